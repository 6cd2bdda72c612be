package app.pelrerel;

import javax.swing.SwingWorker;

/**
 * Runs a filename search off the event thread and waits for the search thread to end.
 */
final class FilenameQueryWorker extends SwingWorker {
    private Searcher searcher;
    FilenameQueryWorker (Searcher searcher) {
            super();
            this.searcher = searcher;
    } 

    
    public final Object doInBackground() {
       searcher.start();   //starts the search thread
        try {
            // The search thread clears indexThread in stop(), so a fast search leaves nothing to
            // join.
            if (searcher.indexThread != null)
                 searcher.indexThread.join();
        } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
                        "", "WARNING",
                        "[Query Filename]",
                        "Thread-Joining Exception");
            e.printStackTrace();
        } 

        return null;
    }  // doInBackground()

    
    protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        System.gc();  // run the garbage collector
        // Called on the event dispatch thread after the join, so buttons stay disabled for the
        // whole search.
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                "END", "",
                "[Query Filename]", "");
     }  // done()
	
}
