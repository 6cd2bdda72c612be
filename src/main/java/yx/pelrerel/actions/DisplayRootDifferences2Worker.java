/*
 * Compares the action's two roots over all files, with no extension filter, using the shared
 * compareRoots off the event thread. done() then shows the result on the event thread, and a
 * failed get() only prints its trace.
 */
package yx.pelrerel.actions;

import javax.swing.SwingWorker;

/**
 * Compares the two roots stored on the action and shows their differences.
 */
final class DisplayRootDifferences2Worker extends SwingWorker {

	private yxDisplayRootDifferences2 action;

	DisplayRootDifferences2Worker(yxDisplayRootDifferences2 action) {
		this.action = action;
	}

	public final Object doInBackground() {
		return DisplayRootDifferencesWorker.compareRoots(action._fRoot, action._sRoot, null);
	}

	protected final void done() {
		try {
			DisplayRootDifferencesWorker.show(get(), action._fRoot, action._sRoot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
}
