package app.pelrerel;

import javax.swing.SwingWorker;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.statusPanel;

/**
 * Runs one FileIndexer off the event thread, then reports its three counts in a dialog.
 */
final class IndexReportWorker extends SwingWorker {
    private FileIndexer indexer;
    IndexReportWorker(FileIndexer indexer) {
            super();
            this.indexer = indexer;
    } 

    
    public final Object doInBackground() {

      indexer.start();   //starts the indexing thread
        try {
          // A null worker means nothing is joined, and the report may then show counts from an
          // unfinished run.
          if (indexer.worker != null)  indexer.worker.join();
        } catch (InterruptedException e) {
            Logger.log(3, "[resultReporter  --  actionPerformed]",
              "", "WARNING",
              "[Index Selected Directories]", "Thread-Joining Exception");
            e.printStackTrace();
        } 

        return null;
     }  // doInBackground()

     /**
      * indexStats must hold at least three entries: files, archives and archive entries, in that
      * order.
      */
     protected final void done() {
       // Here we can call methods to manipulate UI components
       // in the swing event dispatch thread.
       // This method will be called when the thread finishes executing.
        statusPanel.hideProgressBar(statusPanel.progress);   // hide progress bar
        // ---- Formatted Report ----
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            new StringBuilder().append("A total of :\n\n").append("[")
            .append(FileUtils.padString(String.valueOf(indexer.indexStats[0]), ' ', 7, true)).append("] Files\n")
            .append("[")
            .append(FileUtils.padString(String.valueOf(indexer.indexStats[1]), ' ', 7, true)).append("] Archives\n")
            .append("[")
            .append(FileUtils.padString(String.valueOf(indexer.indexStats[2]), ' ', 7, true)).append("] Archive Entries\n\n")
            .append("were added or refreshed\n")
            .toString(),
            "Report");
        // ---- Formatted Report ----
        
        System.gc();  // run the garbage collector
        yxIxanosMain.enableButtons(); // Button-Enabling Interface (BEI)
        Logger.log(5, "[resultReporter  --  actionPerformed]",
                "END", "",
                "[Index Selected Directories]", "");

     } // done()
	
}
