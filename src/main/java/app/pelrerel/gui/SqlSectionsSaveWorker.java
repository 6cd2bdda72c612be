package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.util.SqlFileUtil;
import app.pelrerel.yxIxanosMain;

/**
 * Runs a search in the background, then saves the SQL sections to the given file and resets the
 * editor state.
 */
final class SqlSectionsSaveWorker extends SwingWorker {
	private Searcher search;
	private boolean includeSections;
	private String fileName;
	private pnl4 panel;
	SqlSectionsSaveWorker(Searcher search, boolean includeSections, String fileName, pnl4 pnl) {
		this.search = search;
		this.includeSections = includeSections;
		this.fileName = fileName;
		this.panel = pnl;
	}
	// runs in a background thread: starts the search and waits for its thread to finish
	@Override
	public final Object doInBackground() {
		search.start();	
		// Waiting for the search thread makes sure the sections are complete before done() saves
		// them.
		try {if (search.indexThread != null) search.indexThread.join();} 
		catch (InterruptedException ie) { Logger.log(3, "[pnl4ActionListener  --  actionPerformed]", "", "WARNING", "[Search & Display in SQL Section"+(includeSections?"s":"")+"]", "Thread-Joining Exception"); ie.printStackTrace(); }
		return null;
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		// Clearing the Indexer
		IndexerFactory.clearIndexer();

		if (FileUtils.verbose) System.out.println("Saving into File = ["+fileName+"]");
		SqlFileUtil.saveSqlFile(panel.sqlSections, fileName); 
		// Listeners are removed so selecting the first entry fires no handlers.
		panel.removeAllListeners(); 
		panel.list_1_4.setSelectedIndex(0);
		panel.addAllListeners();
		// Resetting the Undo Manager
		panel.undoMgr.initialize();
		// The undo history and edited flag are reset because the saved sections now match the
		// file.
		panel.setSqlWasEdited(false);
		// Enabling the Buttons
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl4ActionListener  --  actionPerformed]", "END", "", "[Search & Display in SQL Section"+(includeSections?"s":"")+"]" ); 
		}
}
