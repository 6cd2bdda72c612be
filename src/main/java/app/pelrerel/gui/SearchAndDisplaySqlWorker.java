package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.yxIxanosMain;

/**
 * Runs a search off the event thread, then shows the selected SQL file again and restores
 * listeners and buttons.
 */
final class SearchAndDisplaySqlWorker extends SwingWorker {
	private Searcher search;
	private pnl4 panel;
	SearchAndDisplaySqlWorker(Searcher search, pnl4 pnl) {
		this.search = search;
		this.panel = pnl;
	}
	// runs in a background thread: starts the search and waits for its thread to finish
	@Override
	public final Object doInBackground() {
		search.start();	
		// The join makes doInBackground last until the search thread ends, so done() runs only
		// after the search is over.
		try {if (search.indexThread != null) search.indexThread.join();} 
		catch (InterruptedException ie) { Logger.log(3, "[pnl4ActionListener  --  actionPerformed]", "", "WARNING", "[Search in SQL Files]", "Thread-Joining Exception"); ie.printStackTrace(); }
		return null;
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		// Clearing the Indexer
		IndexerFactory.clearIndexer();

		// Redisplaying the currently selected Sql file
		int selIdx = panel.combo_1_4.getSelectedIndex();
		// Nothing is shown when no SQL file is selected in the combo box.
		if (selIdx > -1) {
			panel.displaySQLFileContents(AppConfig.getRunDir() + "sql/"+panel.combo_1_4.getItemAt(selIdx)); 
		}
		
		// Reactivating the Listeners
		panel.addAllListeners();
		// Enabling the Buttons
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl4ActionListener  --  actionPerformed]", "END", "", "[Search & Display in SQL Browser]" ); 
		}
}
