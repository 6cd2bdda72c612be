package app.pelrerel;

import javax.swing.SwingWorker;

/**
 * Same as the other search workers: run the Searcher, wait for its thread, then restore the
 * buttons.
 */
final class FilesizeQueryWorker extends SwingWorker {
    private Searcher searcher;
    
    FilesizeQueryWorker(Searcher searcher) {
       super();
       this.searcher = searcher;
    } 

     
    public final Object doInBackground() {
        searcher.start();   //starts the search thread
        try {
            // indexThread may already be null if the search thread called stop() before this
            // check.
            if (searcher.indexThread != null)
                searcher.indexThread.join();
        } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
                "", "WARNING",
                "[Query Filesize]", "Thread-Joining Exception");
             e.printStackTrace();
        }
        return null;
    }

    
    protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        System.gc();  // run the garbage collector
        // Done runs on the event dispatch thread, after the join, so the UI is touched only from
        // there.
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                "END", "",
                "[Query Filesize]", "");
     } //done()

}
