/*
 * Runs SqlRunner.showIndices2 off the event thread, then clears label_sp_01 unless pnl4 reports a
 * running connection.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

final class ShowIndicesWorker extends SwingWorker {
	
	private String path;
	private String name;
	
	ShowIndicesWorker (String path, String name) {
		this.path = path;
		this.name = name;
	}

    public final Object doInBackground() {
		// The path "***" skips the query entirely, and a null path throws here.
		if (!path.equalsIgnoreCase("***")) SqlRunner.showIndices2(path, name);
    	return null;
    }

    protected final void done() {
		System.gc();
		// The label is cleared only when no connection is running.
		if (!yxIxanosMain.pnl4Instance.isConnRunning()) statusPanel.label_sp_01.setText("");
		Logger.log(5, "[pnl4  --  preparePnl4]", "END", "", "[Show Indices]");
    }
}
