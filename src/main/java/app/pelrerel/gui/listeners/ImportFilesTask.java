/*
 * Runs a FileIndexer import from a SwingWorker and reports its counts. doInBackground calls start
 * and joins the indexer's worker thread. done then runs on the Swing event thread, shows a report
 * dialog built from indexStats and re-enables the buttons, so the counts are read only after the
 * worker has ended.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class ImportFilesTask extends SwingWorker<Object, Void> {
	
	private FileIndexer state;
	
	ImportFilesTask(FileIndexer state) {
		super();
		this.state = state;
	}
	
	@Override
	public final Object doInBackground() {
		state.start();
		try {
			if (state.worker!=null) {
				state.worker.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		// Slots 0, 1 and 2 of indexStats become the Files, Archives and Archive Entries rows.
		// Counts of 12, 3 and 40 give three rows with those numbers, each passed through padString
		// with width 7.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"A total of :" + "\n\n" +
						"[" + FileUtils.padString(String.valueOf(state.indexStats[0]), ' ', 7, true) + "] Files" + "\n" +
						"[" + FileUtils.padString(String.valueOf(state.indexStats[1]), ' ', 7, true) + "] Archives" + "\n" +
						"[" + FileUtils.padString(String.valueOf(state.indexStats[2]), ' ', 7, true) + "] Archive Entries" + "\n\n" +
						"were added or refreshed" + "\n",
						"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
	}

}
