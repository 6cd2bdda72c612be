/*
 * Starts a health checker and blocks the worker thread until the checker's own thread ends, so
 * done re-enables buttons only after the check finishes.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class HealthCheckWorker2 extends SwingWorker {

	private HealthChecker service;
	
	HealthCheckWorker2 (HealthChecker service) {
		this.service = service;
	}
	
    public final Object doInBackground() {
		service.start();

		// Manage Threads
		try {
			// A null thread means there is nothing to wait on, and the worker returns at once.
			if (service.thread != null) service.thread.join();
		} catch (InterruptedException e) {
			// An interruption is logged and swallowed, so done still runs.
			Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING", "[Health Check]", "Thread-Joining Exception");
			e.printStackTrace();
		}

    	return null;
    }

    protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "", "[Check Names SOURCE]");
    }
}
