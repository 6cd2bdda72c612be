/*
 * Runs a FileIndexer import on a SwingWorker thread and reports the result. doInBackground calls
 * start and joins the indexer's worker thread. done then runs on the Swing event thread, shows a
 * dialog of indexStats and re-enables the buttons.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class ThemeImportFilesTask extends SwingWorker<Object, Void> {
	
	private FileIndexer searchState;
	
	ThemeImportFilesTask(FileIndexer searchState) {
		super();
		this.searchState = searchState;
	}
	
	@Override
	public final Object doInBackground() {
		searchState.start();
		try {
			if (searchState.worker!=null) {
				searchState.worker.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		// Slots 0, 1 and 2 of indexStats fill the Files, Archives and Archive Entries rows. Values
		// of 5, 0 and 0 show five files and no archives, and each count is passed through
		// padString with width 7.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"A total of :" + "\n\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[0]), ' ', 7, true) + "] Files" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[1]), ' ', 7, true) + "] Archives" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[2]), ' ', 7, true) + "] Archive Entries" + "\n\n" +
						"were added or refreshed" + "\n",
						"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
	}

}
