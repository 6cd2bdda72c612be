/*
 * Fetches a table's primary keys in the background through SqlRunner.showPrimaryKeys2. Afterwards
 * it clears the status label unless a connection is still running.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

final class PrimaryKeysWorker extends SwingWorker {

	private String 
	query,
	database;

	PrimaryKeysWorker (final String                _query, 
			final String                _database) {
		super();
		this.query                = _query;
		this.database             = _database;
	}

	public final Object doInBackground() {

		/* Execute : Show Table Primary Keys unless "***" was given ("%" means all) */
		if (!query.equalsIgnoreCase("***")) {
			// The query maps as follows: "***" (any case, untrimmed) skips the call; "%" after
			// trimming becomes null; a blank value becomes an empty string; anything else is
			// trimmed, so " EMP " is passed as "EMP".
			SqlRunner.showPrimaryKeys2((query.trim().equals("%") ? null : 
				(FileUtils.isBlank(query) ? "" : query.trim())), database);
		} return null;
	}

	protected final void done() {
		System.gc();
		// The status label is left as is while pnl4 reports a running connection.
		if (!yxIxanosMain.pnl4Instance.isConnRunning()) {
			statusPanel.label_sp_01.setText(""); 
		} Logger.log(5, "[pnl4  --  preparePnl4]", "END", "","[Show Primary Keys of Table]");
	}
}
