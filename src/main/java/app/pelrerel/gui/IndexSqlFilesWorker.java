/*
 * Runs a FileIndexer on a SwingWorker thread and, once it has finished, reports on the event
 * dispatch thread how many files, archives and archive entries were added or refreshed.
 * doInBackground starts the indexer and blocks on its worker thread, so done normally runs after
 * indexing ends; done then clears the shared indexer, shows the three counts from indexStats and
 * re-enables the main window's buttons.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.yxIxanosMain;

final class IndexSqlFilesWorker extends SwingWorker {
	private FileIndexer indexer;
	private long startTime;
	IndexSqlFilesWorker(FileIndexer indexer, long startTime) {
		this.indexer = indexer;
		this.startTime = startTime;
	}
	// runs in a background thread: starts the indexer and waits for its thread to finish
	@Override
	public final Object doInBackground() {
		indexer.start();
		// If worker is still null after start there is nothing to wait for, and done follows at
		// once.
		try {if (indexer.worker != null) indexer.worker.join();} 
		catch (InterruptedException ie) { Logger.log(3, "[pnl4ActionListener  --  actionPerformed]", "", "WARNING", "[Index Internal -- SQL FILES]", "Thread-Joining Exception"); ie.printStackTrace(); }
		return null;
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		IndexerFactory.clearIndexer();
		System.gc();
		// The duration is measured from the startTime the caller passed in, not from when this
		// worker began.
		if (FileUtils.verbose) System.out.println("[Index Internal -- SQL FILES] -- Duration = "+FileUtils.formatElapsed(startTime));
		DialogHelper.showMessage(
	       		     yxIxanosMain.mainWindow,
	       		     "A total of :\n\n"+
	       		     "[" + FileUtils.padString(String.valueOf(indexer.indexStats[0]), ' ', 7, true) + "] Files\n" +
	       		     "[" + FileUtils.padString(String.valueOf(indexer.indexStats[1]), ' ', 7, true) + "] Archives\n" +
	       		     "[" + FileUtils.padString(String.valueOf(indexer.indexStats[2]), ' ', 7, true) + "] Archive Entries\n\n" +
	       		     "were added or refreshed\n",
	       		     "Report");
		// Enabling the Buttons
		yxIxanosMain.enableButtons();
		if (FileUtils.verbose) System.out.println("[pnl4ActionListener  --  actionPerformed] END " );
		}
}
