package yx.pelrerel.actions;

import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.displayFileComparisonVector2;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.yxIxanosMain;

/**
 * Lists the files under the action's first root and under the second root, relative to each
 * root, and shows their differences; done() re-enables the buttons.
 */
final class DisplayRootDifferencesWorker extends SwingWorker {

	private yxDisplayRootDifferences action;
	private String secondRoot;

	DisplayRootDifferencesWorker(yxDisplayRootDifferences action, String secondRoot) {
		this.action = action;
		this.secondRoot = secondRoot;
	}

	public final Object doInBackground() {
		return compareRoots(action._fRoot, secondRoot, action._ext);
	}

	/** Differences of two roots: -1 only in the first, 1 only in the second, 0/10 newer in first/second. */
	static Vector compareRoots(String firstRoot, String secondRoot, String ext) {
		// A blank extension becomes null, meaning all files; the log line below reports this as
		// "ALL".
		String filter = FileUtils.isBlank(ext) ? null : ext;
		// Both listings report to the same progress bar, one after the other.
		Vector vFirst = FileUtils.listFileRecords(firstRoot, filter, true, statusPanel.progress);
		Vector vSecond = FileUtils.listFileRecords(secondRoot, filter, true, statusPanel.progress);
		return FileUtils.getVectorDifferencesPlain(vFirst, vSecond);
	}

	static void show(Object result, String firstRoot, String secondRoot) {
		// A null result shows no window.
		if (result != null) {
			Vector vDiff = (Vector) result;
			new displayFileComparisonVector2(yxIxanosMain.mainWindow, "Root Differences : [No=" + vDiff.size() + "]", "OK",
					"The differences are:", "[ROOT 01] -- " + firstRoot, "[ROOT 02] -- " + secondRoot, vDiff);
		}
	}

	protected final void done() {
		try {
			// get throws when doInBackground failed. The trace is printed, and the buttons are
			// re-enabled anyway.
			show(get(), action._fRoot, secondRoot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		yxIxanosMain.enableButtons();
		// Runs on the event dispatch thread, after the results window has been opened.
		Logger.log(5, "[yxDisplayRootDifferences  --  actionPerformed]", "END", "", "[Display Differences: [" + (FileUtils.isBlank(action._ext) ? "ALL" : action._ext) + "] Files]");
	}
}
