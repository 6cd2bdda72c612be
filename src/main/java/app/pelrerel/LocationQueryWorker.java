package app.pelrerel;

import javax.swing.SwingWorker;

/**
 * Runs a location search off the event thread and waits for the search thread to end.
 */
final class  LocationQueryWorker extends SwingWorker {
    private Searcher searcher;
    LocationQueryWorker (Searcher searcher) {
            super();
            this.searcher = searcher;
    } 

    
    public final Object doInBackground() {
       searcher.start();   //starts the search thread
        try {
            // indexThread can be nulled by the search thread itself, in which case no join
            // happens.
            if (searcher.indexThread != null)
                 searcher.indexThread.join();
        } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
                        "", "WARNING",
                        "[Query Location]", "Thread-Joining Exception");
            e.printStackTrace();
        } 

        return null;
    }  // doInBackground()

     protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        System.gc();  // run the garbage collector
        // Re-enables buttons on the event dispatch thread only after the search has finished.
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                "END", "",
                "[Query Location]", "");
     }  // done()
	
}
