package app.pelrerel;

import javax.swing.SwingWorker;

/**
 * Runs one Searcher off the event thread and re-enables the buttons once the search thread has
 * ended.
 */
final class ArchiveContentsWorker extends SwingWorker {
    private Searcher searcher;

    ArchiveContentsWorker(Searcher searcher) {
        super();
        this.searcher = searcher;
    }

     
    public final Object doInBackground() {
        searcher.start();   //starts the search thread
        try {
            // start() sets indexThread, but the search thread's own stop() can null it first, so
            // the join is skipped if the search has already finished.
            if (searcher.indexThread != null) {
                searcher.indexThread.join();
            }
        } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
                    "", "WARNING",
                    "[Query Archive-Contents]", "Thread-Joining Exception");
            e.printStackTrace();
        }
        return null;
    }

    protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        System.gc();  // run the garbage collector
        // Runs on the event dispatch thread only after doInBackground returns, so buttons come
        // back after the search thread is joined.
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                "END", "",
                "[Query Archive-Contents]", "");
 
    } // done()
	
}
