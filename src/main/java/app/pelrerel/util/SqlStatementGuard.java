package app.pelrerel.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;

import app.pelrerel.Logger;

/**
 * Watches one statement running on a connection: when it still runs after the limit, the
 * connection is closed, which ends the statement with an SQLException in the running thread.
 */
public final class SqlStatementGuard
{
	private final Connection connection;
	private Timer timer;

	public SqlStatementGuard(Connection conn)
	{
		connection = conn;
	}

	/** Starts watching; limit in milliseconds. */
	public void startMonitor(final long limit)
	{
		// A daemon timer, so a pending check does not keep the JVM from exiting.
		timer = new Timer("SqlStatementGuard", true);
		// Runs once, limit ms after this call; stopMonitor before then means the connection is
		// never closed.
		timer.schedule(new TimerTask() {
			public void run()
			{
				Logger.log(3, "[SqlStatementGuard  --  startMonitor]", "", "WARNING", "SQL statement still running after " + limit + " ms: closing its connection");
				try
				{
					connection.close();
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}, limit);
	}

	public void stopMonitor()
	{
		// A cancelled Timer cannot be scheduled again, which is why startMonitor always makes a
		// new one.
		if (timer != null) timer.cancel();
	}

	public void dispose()
	{
		stopMonitor();
		timer = null;
	}
}
