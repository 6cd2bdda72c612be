package app.pelrerel;

import javax.swing.SwingWorker;

/**
 * Runs a Searcher for a refresh and restores the buttons when its thread ends.
 */
final class RefreshWorker extends SwingWorker {
    private Searcher searcher;
    RefreshWorker(Searcher searcher) {
       super();
       this.searcher = searcher;
    } 

    
    public final Object doInBackground() {
       searcher.start();   //starts the search thread
       try {
           // Skipped when the search thread has already nulled indexThread through stop().
           if (searcher.indexThread != null) searcher.indexThread.join();
       } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
                         "", "WARNING",
                         "[Refresh]", "Thread-Joining Exception");
            e.printStackTrace();
       }
        return null;
    }

    protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        System.gc();  // run the garbage collector
        // Executed on the event dispatch thread once doInBackground has returned.
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                      "END", "",
                      "[Refresh]", "");
     } // done()
	
}
