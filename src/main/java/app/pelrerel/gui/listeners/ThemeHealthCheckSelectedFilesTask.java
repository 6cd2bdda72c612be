/*
 * Starts an IndexHealthChecker from a SwingWorker background thread and waits on its thread field
 * with join. As a result, done on the Swing event thread re-enables the buttons only once the
 * check thread has ended or the wait was interrupted.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.IndexHealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class ThemeHealthCheckSelectedFilesTask extends SwingWorker<Object, Void> {
	
	private IndexHealthChecker selection;
	
	ThemeHealthCheckSelectedFilesTask(IndexHealthChecker selection) {
		super();
		this.selection = selection;
	}
	
	@Override
	public final Object doInBackground() {
		selection.start();
		try {
			// With no thread set, the wait is skipped.
			if (selection.thread!=null) {
				selection.thread.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Health Check Selected Files]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Health Check Selected Files]");
	}

}
