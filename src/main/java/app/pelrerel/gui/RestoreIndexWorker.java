/*
 * Runs a FileIndexer on a SwingWorker thread after manual indexes were restored. doInBackground
 * starts the indexer and joins its thread. done() then runs on the event thread: it shows the
 * count together with the report, calls yxIxanosMain.enableButtons and prints the time elapsed
 * since owner.timestamp.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Re-indexes the files whose manual indexes were restored, then reports what could not be
 * restored.
 */
final class RestoreIndexWorker extends SwingWorker {

	private RestoreManualIndexes owner;
	private FileIndexer indexer;
	private StringBuffer report;

	RestoreIndexWorker(RestoreManualIndexes owner, FileIndexer indexer, StringBuffer report) {
		super();
		this.owner = owner;
		this.indexer = indexer;
		this.report = report;
	}

	/**
	 * Waits for the indexer's thread, so done() reads complete counts.
	 */
	@Override
	public final Object doInBackground() {
		indexer.start();
		try {
			// With no worker thread there is nothing to join, and done() follows at once.
			if (indexer.worker != null)
				indexer.worker.join();
		} catch (InterruptedException ie) {
			Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Restore manual indexes]", "Thread-Joining Exception");
			ie.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void done() {
		System.gc();
		// The count is indexStats[0] plus indexStats[1]; after an interrupted join it may be
		// partial.
		DialogHelper.showMessage(yxIxanosMain.mainWindow, "\n[" + (indexer.indexStats[0] + indexer.indexStats[1])
				+ "] files have been re-indexed.\n" + report.toString() + "\n", "Report");
		yxIxanosMain.enableButtons();
		System.out.println("[pnl5ActionListener  --  actionPerformed] END [Restore manual indexes] duration="
				+ FileUtils.formatElapsed(owner.timestamp));
	}
}
