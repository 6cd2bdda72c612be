/*
 * Indexes a selection with a FileIndexer on a SwingWorker thread and then reports the counts.
 * doInBackground calls start and joins the worker thread. done then runs on the Swing event
 * thread, shows indexStats in a dialog and re-enables the buttons.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class IndexSelectedTask extends SwingWorker<Object, Void> {
	
	private FileIndexer searchState;
	/**
	 * Inserted into both log messages as "Index Selected <label>", so the warning and end entries
	 * name what was indexed.
	 */
	private String label;
	
	IndexSelectedTask(FileIndexer searchState, String label) {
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
			// An interrupt is only logged and the method still returns, so done runs as it would
			// after a normal finish.
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Index Selected " + label + "]", "Thread-Joining Exception");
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
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Index Selected " + label + "]");
	}

}
