/*
 * Starts a FileIndexer and blocks this worker thread on the indexer's worker thread. done
 * therefore runs on the event thread only after loading has ended, and it then re-enables buttons
 * and logs the elapsed time.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Runs the index load in the background and logs the elapsed time since owner.owner.startTime.
 */
final class OptimizeIndexWorker2 extends SwingWorker {
	
	private FileIndexer index;
	/**
	 * Used only to reach owner.owner.startTime for the duration in the final log.
	 */
	private LaneraIndexOptimizer owner;

	OptimizeIndexWorker2 (LaneraIndexOptimizer owner, FileIndexer indexer) {
		this.owner = owner;
		this.index = indexer;
	}

    public final Object doInBackground() {
    		
		// ###################################
		// # Load Optimized lanera Index #
		// ###################################
		index.start();

		// #################
		// # Join Threads  #
		// #################
		try {
			// A null worker means there is nothing to wait on, and loading is treated as finished
			// at once.
			if (index.worker != null) index.worker.join();
		}
		
		catch (InterruptedException ex) {
			// An interruption is logged and swallowed, so done still runs.
			Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Optimize lanera Index]", "Thread-Joining Exception");
			ex.printStackTrace();
		}

    	return null;
    }

    protected final void done() {
		yxIxanosMain.enableButtons();
		Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Optimize lanera Index]", "duration="+FileUtils.formatElapsed(owner.owner.startTime));
    }
}
