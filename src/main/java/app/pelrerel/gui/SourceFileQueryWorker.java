/*
 * Runs a Searcher off the event thread and waits for its index thread to end. Then done re-enables
 * the main buttons and logs the end of the source file query.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class SourceFileQueryWorker extends SwingWorker {

	/** Local Reference **/
	private Searcher fileQuerier;

	SourceFileQueryWorker (Searcher querier) {
		super();
		this.fileQuerier = querier;
	}

	/**
	 * Wrapped Thread (Query File (SOURCE))
	 */
	public final Object doInBackground() {

		/* PROCESS */

		this.fileQuerier.start();
		// Without this join, doInBackground would return right after start and done would
		// re-enable the buttons while indexing still ran. A null indexThread skips the wait.
		try { if (this.fileQuerier.indexThread != null) { 
			this.fileQuerier.indexThread.join(); } 
		} catch (InterruptedException ie) {
			// An interrupt is logged as a warning, and the worker still completes.
			Logger.log(3, "[pnl12ActionListener  --  actionPerformed]" , "", "WARNING",
					"[Query File (SOURCE)]", 
					"Thread-Joining Exception"
					); ie.printStackTrace();
		}

		return null;
	}

	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl12ActionListener  --  actionPerformed]" , "END", "",
				"[Query File (SOURCE)]"
				); 
	}
}
