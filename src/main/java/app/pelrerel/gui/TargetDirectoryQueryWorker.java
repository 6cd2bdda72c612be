/*
 * Runs a Searcher over the selected target directory off the event thread. It waits for the index
 * thread to end before done re-enables the main buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class TargetDirectoryQueryWorker extends SwingWorker {

	/** Local Reference **/
	private Searcher directoryQuerier;

	TargetDirectoryQueryWorker (final Searcher querier) {
		super();
		this.directoryQuerier = querier;
	}

	/**
	 * Wrapped Thread (Query Selected Directory (TARGET))
	 */
	public final Object doInBackground() {

		/* PROCESS */

		this.directoryQuerier.start();
		// The join keeps done from running until indexing has finished. If indexThread is null,
		// start is followed by no wait.
		try { if (this.directoryQuerier.indexThread != null) { 
			this.directoryQuerier.indexThread.join(); } 
		} catch (InterruptedException ie) {
			// An interrupt is logged as a warning, and null is still returned, so done runs.
			Logger.log(3, "[pnl12ActionListener  --  actionPerformed]" , "", "WARNING",
					"[Query Selected Directory (TARGET)]", 
					"Thread-Joining Exception"
					); ie.printStackTrace();
		} return null;
	}

	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl12ActionListener  --  actionPerformed]" , "END", "",
				"[Query Selected Directory (TARGET)]"
				); 
	}
}
