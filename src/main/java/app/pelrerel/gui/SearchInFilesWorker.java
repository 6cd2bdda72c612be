/*
 * Starts a Searcher and waits for its indexThread to end. done then runs on the event thread,
 * clears the indexer held by IndexerFactory, re-enables buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.yxIxanosMain;

/**
 * SwingWorker that carries out searching in the yxml Files.
 */
final class SearchInFilesWorker extends SwingWorker {

	private Searcher owner;

	SearchInFilesWorker (Searcher owner) {
		this.owner = owner;
	}
            
    public final Object doInBackground() {
    	
		// ###########################
		// # Search in All The Files #
		// ###########################
		owner.start();

		// #################
		// # Join Threads  #
		// #################
		try {
			// With no indexThread the worker returns at once. An interruption is logged, and done
			// still follows.
			if (owner.indexThread != null) owner.indexThread.join();
		}
		catch (InterruptedException ex) {
			Logger.log(3, "[pnl2ActionListener  --  actionPerformed]", "", "WARNING", "[Search in YXML Files]", "Thread-Joining Exception");
			ex.printStackTrace();
		}

    	return null;
    }

    protected final void done() {
		// ###########################
		// # Release Resources : mem #
		// ###########################
		IndexerFactory.clearIndexer();
    	// Runs after the indexer has been cleared, so the buttons come back only once its
    	// resources are released.
    	yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Search in YXML Files]");
    }
}
