/*
 * Runs a HealthChecker from a SwingWorker: doInBackground calls start and then joins the checker's
 * thread field if it is set. Once the wait is over, done runs on the Swing event thread,
 * re-enables the buttons and logs under the yxThemeDialogActionListener tag.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class ThemeHealthCheckDirectoriesTask extends SwingWorker<Object, Void> {
	
	private HealthChecker directories;
	
	ThemeHealthCheckDirectoriesTask(HealthChecker directories) {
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
			// An interruption is logged and its stack trace printed, and the method still returns
			// normally.
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Health Check Directories]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Health Check Directories]");
	}

}
