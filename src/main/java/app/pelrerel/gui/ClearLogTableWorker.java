/*
 * Runs a SqlRunner away from the event thread for the Clear Log Table action. doInBackground
 * starts the runner and waits for its thread. done then re-enables the main buttons and logs the
 * end of the action.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

final class ClearLogTableWorker extends SwingWorker
{
	private SqlRunner reporter;

	ClearLogTableWorker(SqlRunner reporter)
	{
		this.reporter = reporter;
	}

	public final Object doInBackground()
	{
		try
		{
			reporter.start();

			try
			{
				// Joining blocks this worker thread until the runner's thread ends, so done
				// follows the SQL work; a null thread skips the wait.
				if (reporter.thread != null) reporter.thread.join();
			}
			catch (InterruptedException exc)
			{
				Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Clear Log Table]", "Thread-Joining Exception");
				exc.printStackTrace();
			}

			return null;
		}
		finally
		{
		}
	}

	protected final void done()
	{
		System.gc();

	    yxIxanosMain.enableButtons();

		Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Clear Log Table]");
	}
}
