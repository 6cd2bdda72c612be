/*
 * Runs an IndexHealthChecker from a SwingWorker: doInBackground calls start and then waits on the
 * checker's thread field with join. As a result, done on the Swing event thread re-enables the
 * buttons only once the check is over.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.IndexHealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class HealthCheckSelectedFilesTask extends SwingWorker<Object, Void> {
	
	private IndexHealthChecker selection;
	
	HealthCheckSelectedFilesTask(IndexHealthChecker selection) {
		super();
		this.selection = selection;
	}
	
	@Override
	public final Object doInBackground() {
		selection.start();
		try {
			// A null thread means there is nothing to wait for, so done follows at once.
			if (selection.thread!=null) {
				selection.thread.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Health Check Selected Files]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Health Check Selected Files]");
	}

}
