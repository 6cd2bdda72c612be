/*
 * Runs a FileIndexer on a SwingWorker thread and waits for its worker thread with join.
 * Afterwards, done reports indexStats in a dialog on the Swing event thread and then re-enables
 * the buttons.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class SearchKeysTask extends SwingWorker<Object, Void> {
	
	private FileIndexer searchState;
	/**
	 * This flag only picks the log text: true gives "Append Search Keys" and false gives "Replace
	 * Search Keys". The indexer itself never sees it here.
	 */
	private boolean append;
	
	SearchKeysTask(FileIndexer searchState, boolean append) {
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
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[" + (append?"Append":"Replace") + " Search Keys]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		// The dialog reads slots 0 to 2 of indexStats after the wait in doInBackground, listing
		// files, archives and archive entries in that order.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"A total of :" + "\n\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[0]), ' ', 7, true) + "] Files" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[1]), ' ', 7, true) + "] Archives" + "\n" +
						"[" + FileUtils.padString(String.valueOf(searchState.indexStats[2]), ' ', 7, true) + "] Archive Entries" + "\n\n" +
						"were added or refreshed" + "\n",
						"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[" + (append?"Append":"Replace") + " Search Keys]");
	}

}
