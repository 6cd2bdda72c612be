/*
 * Runs a HealthChecker from a SwingWorker: doInBackground calls start and then blocks on the
 * checker's thread field until that thread ends. As a result, done runs on the Swing event thread
 * afterwards and re-enables the buttons only after the check has finished.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class HealthCheckDirectoriesTask extends SwingWorker<Object, Void> {
	
	private HealthChecker directories;
	
	HealthCheckDirectoriesTask(HealthChecker directories) {
		super();
		this.directories = directories;
	}
	
	@Override
	public final Object doInBackground() {
		directories.start();
		try {
			if (directories.thread!=null) {
				directories.thread.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Health Check Directories]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Health Check Directories]");
	}

}
