/*
 * Runs a FileIndexer on a SwingWorker thread and waits on its worker thread. done then runs on the
 * Swing event thread, shows the indexStats report dialog and re-enables the buttons.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class ThemeSearchKeysTask extends SwingWorker<Object, Void> {
	
	private FileIndexer searchState;
	/**
	 * This flag is used only in log text: true yields "Append Search Keys" and false yields
	 * "Replace Search Keys".
	 */
	private boolean append;
	
	ThemeSearchKeysTask(FileIndexer searchState, boolean append) {
		super();
		this.searchState = searchState;
		this.append = append;
	}
	
	@Override
	public final Object doInBackground() {
		searchState.start();
		try {
			if (searchState.worker!=null) {
				searchState.worker.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[" + (append?"Append":"Replace") + " Search Keys]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		// indexStats is read here after the join in doInBackground, with slots 0, 1 and 2 giving
		// files, archives and archive entries. Counts of 7, 1 and 12 show seven files, one archive
		// and twelve entries.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"A total of :" + "\n\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[0]), ' ', 7, true) + "] Files" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[1]), ' ', 7, true) + "] Archives" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[2]), ' ', 7, true) + "] Archive Entries" + "\n\n" +
						"were added or refreshed" + "\n",
						"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[" + (append?"Append":"Replace") + " Search Keys]");
	}

}
