package yx.pelrerel.actions;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Runs one file as an external process off the event thread; done() re-enables the buttons.
 */
public final class RunFileWorker extends SwingWorker {

	private String path;

	public RunFileWorker(String path) {
		this.path = path;
	}

	/**
	 * Runs on a worker thread, so a long runFile call does not freeze the GUI.
	 */
	public final Object doInBackground() {
		FileUtils.runFile(path, true);
		return null;
	}

	/**
	 * Runs on the event thread once the run ends, however it ended.
	 */
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[RunFileWorker  --  done]", "END", "", "[Run File]");
	}
}
