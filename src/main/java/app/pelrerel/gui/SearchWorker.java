/*
 * Starts a Searcher, waits for its indexThread, then re-enables buttons and prints the elapsed
 * time to standard output.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class SearchWorker extends SwingWorker {

	private Searcher search;
	private long durationMs;

	SearchWorker (Searcher search, long durationMs) {
		this.search = search;
		// Passed to FileUtils.formatElapsed in done, the same call OptimizeIndexWorker2 makes with
		// a start time.
		this.durationMs = durationMs;
	}
            
    public final Object doInBackground() {
    	
		// #########
		// # Go !  #
		// #########
		search.start();

		// #################
		// # Join Threads  #
		// #################
		try {
			// With a null indexThread there is no wait. An interruption is logged, and done still
			// runs.
			if (search.indexThread != null) search.indexThread.join();
		}
		catch (InterruptedException ex) {
			Logger.log(3, "[pnl10ActionListener  --  actionPerformed]", "", "WARNING", "[Search]", "Thread-Joining Exception");
			ex.printStackTrace();
		}

    	return null;
    }

    protected final void done() {
    	yxIxanosMain.enableButtons();
		System.out.println("[pnl10ActionListener  --  actionPerformed] END   [Search]" + " duration="+FileUtils.formatElapsed(durationMs));
    }
}
