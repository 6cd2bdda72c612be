/*
 * Runs an array of SQL statements in order on a SwingWorker thread, trimming each and dropping one
 * trailing semicolon. If the connection record, its connection or the executor's connection is
 * null, each statement goes to the shared Pnl4ActionListener.sqlExecutor and the loop joins that
 * runner's thread; otherwise it runs through SqlExecutor.runAndDisplaySql and logs each previous
 * statement with its time into the record's buffer. done logs the last statement, marks the record
 * OK and re-enables buttons only on the no-connection path.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.SqlExecutor;
import yx.pelrerel.types.DbConnectionRecord;
import app.pelrerel.yxIxanosMain;

final class RunMultipleSqlWorker extends SwingWorker {
	private String [] statements;
	private DbConnectionRecord connection;
	private SqlExecutor resultSet;
	private long startTime;
	private pnl4 panel;
	private int flags;
	private long statementNumber;
	RunMultipleSqlWorker(String [] yxStmnts, DbConnectionRecord yxConn, SqlExecutor rs, long stTime, pnl4 pnl, int f, long stmnt) {
		this.statements = yxStmnts;
		this.connection = yxConn;
		this.resultSet = rs;
		this.startTime = stTime;
		this.panel = pnl;
		this.flags = f;
		this.statementNumber = stmnt;
	}
	// runs the statements one after another in a background thread
	@Override
	public final Object doInBackground() {
			for (int i = 0; i < statements.length; i++) {
				// Blank entries are skipped without being run or trimmed.
				if (FileUtils.isBlank(statements[i])) continue;
				if (connection == null || connection.connection == null || resultSet.getConnection() == null) {
					statements[i] = statements[i].trim();
					Pnl4ActionListener.sqlExecutor.setSql(statements[i].endsWith(";")
							? statements[i].substring(0, statements[i].length() - 1)
							: statements[i]);
					Pnl4ActionListener.sqlExecutor.setMode("runAndDisplaySQL");
					Pnl4ActionListener.sqlExecutor.start();
					// The runner takes one statement at a time: its thread ends before the next is set.
					try { Thread t = Pnl4ActionListener.sqlExecutor.thread; if (t != null) t.join(); } catch (InterruptedException ie) { }
				}
				else {
					// The duration appended is measured from startTime, so it is cumulative, not
					// per statement.
					if (statements.length > 1 && i > 0) {
						connection.buffer.append(statements[i-1]).append("\n[DURATION : " + FileUtils.formatElapsed(startTime) + "]------------------------------------------\n");
						panel.setSqlOfConnInPool(connection.id, statements[i]);
					}
					panel.button_17_4.putClientProperty("THREAD", this);
					statements[i] = statements[i].trim();
					SqlExecutor.runAndDisplaySql(connection.params.describe() + "[" + connection.id + "]", resultSet.getConnection(), statements[i].endsWith(";") ? statements[i].substring(0, statements[i].length() - 1) : statements[i], flags);
					}
			}
			return null;
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		if (connection != null && connection.connection != null) {
			// The loop logs a statement only when the next begins, so the last is logged here,
			// even if blank; this needs at least one statement.
			connection.buffer.append(statements[statements.length - 1]).append("\n[DURATION : " + FileUtils.formatElapsed(startTime) + "]------------------------------------------\n");
			panel.setConnInPoolToOK(connection);
		} 
		System.gc();
		// Cleared only when the panel reports no connection still running.
		if (!panel.isConnRunning()) statusPanel.label_sp_01.setText("");
		if (connection == null || connection.connection == null) yxIxanosMain.enableButtons();
		Logger.log(4, "[pnl4ActionListener  --  actionPerformed]", "",  "INFO", "SQL-statement ["+statementNumber+"] finished" ); 
		Logger.log(5, "[pnl4ActionListener  --  actionPerformed]", "END", "", "[run multiple SQLs]" ); 
		}
}
