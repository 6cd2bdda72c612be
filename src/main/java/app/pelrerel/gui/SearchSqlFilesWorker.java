package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.yxIxanosMain;

/**
 * Runs a search over the SQL files in the background, then clears the indexer and enables the
 * buttons.
 */
final class SearchSqlFilesWorker extends SwingWorker {
	private Searcher  search;
	SearchSqlFilesWorker(Searcher search) {
		this.search = search;
	}
	// runs in a background thread: starts the search and waits for its thread to finish
	@Override
	public final Object doInBackground() {
		search.start();	
		// Without the join, done() would clear the indexer while the search thread was still
		// running.
		try {if (search.indexThread != null) search.indexThread.join();} 
		catch (InterruptedException ie) { Logger.log(3, "[pnl4ActionListener  --  actionPerformed]", "", "WARNING", "[Search in SQL Files]", "Thread-Joining Exception"); ie.printStackTrace(); }
		return null;
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		// Clearing the Indexer
		IndexerFactory.clearIndexer();
		// Enabling the Buttons
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl4ActionListener  --  actionPerformed]", "END", "", "[Search in SQL Files]" ); 
		}
}
