/*
 * Indexes a selection with a FileIndexer on a SwingWorker thread: doInBackground calls start and
 * joins the worker thread. done then runs on the Swing event thread, shows indexStats in a report
 * dialog and re-enables the buttons.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class ThemeIndexSelectedTask extends SwingWorker<Object, Void> {
	
	private FileIndexer searchState;
	/**
	 * The label is appended after "Index Selected " in the warning and end log text, so "Dirs"
	 * gives "[Index Selected Dirs]".
	 */
	private String label;
	
	ThemeIndexSelectedTask(FileIndexer searchState, String label) {
		super();
		this.searchState = searchState;
		this.label = label;
	}
	
	@Override
	public final Object doInBackground() {
		searchState.start();
		try {
			if (searchState.worker!=null) {
				searchState.worker.join();
			}
		} catch ( InterruptedException e) {
			// An interrupted wait is logged together with the label, but the method still returns
			// and done runs as usual.
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Index Selected " + label + "]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"A total of :" + "\n\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[0]), ' ', 7, true) + "] Files" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[1]), ' ', 7, true) + "] Archives" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[2]), ' ', 7, true) + "] Archive Entries" + "\n\n" +
						"were added or refreshed" + "\n",
						"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Index Selected " + label + "]");
	}

}
