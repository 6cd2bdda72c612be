/*
 * Runs a HealthChecker off the event thread, then re-enables the main window's buttons and logs
 * the end of the health check.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class HealthCheckWorker extends SwingWorker {

	/** Local Reference **/
	private HealthChecker healthChecker;

	HealthCheckWorker (final HealthChecker checker) {
		super();
		this.healthChecker = checker;
	}

	/**
	 * Wrapped Thread (Health-Check Directories)
	 */
	public final Object doInBackground() {

		// The join on the checker's thread makes done, which runs on the event thread, wait for
		// the check itself. If thread is null, no wait happens.
		this.healthChecker.start();
		try { if (this.healthChecker.thread != null) { 
			this.healthChecker.thread.join(); }
		} catch (InterruptedException ie) {
			// An interrupt while waiting is logged as a warning, and done still runs.
			Logger.log(3, "[pnl12ActionListener  --  actionPerformed]" , "", "WARNING",
					"[Health Check Directories]", 
					"Thread-Joining Exception"
					); ie.printStackTrace();
		} return null;
	}

	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl12ActionListener  --  actionPerformed]" , "END", "",
				"[Health Check Directories]"
				);  
	}
}
