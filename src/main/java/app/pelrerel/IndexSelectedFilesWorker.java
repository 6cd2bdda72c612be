/*
 * Runs a FileIndexer in the background and reports its totals afterwards. doInBackground starts
 * the indexer and joins its worker thread, so done only runs once indexing has ended. done then
 * shows indexStats[0], [1] and [2] as files, archives and archive entries, hides the status
 * progress bar and re-enables the main window buttons.
 */
package app.pelrerel;

import javax.swing.SwingWorker;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.statusPanel;

final class IndexSelectedFilesWorker extends SwingWorker
{
   private FileIndexer indexer = null;
   IndexSelectedFilesWorker(final FileIndexer indexer)
   {
     super();
     this.indexer = indexer;
   }
   
    public final Object doInBackground()
    {
        indexer.start();
        try
        {
             // wait for the indexing thread to finish
             if(indexer.worker != null)
                indexer.worker.join();
        }
        catch(InterruptedException t)
        {
           // Interruption is only logged; done still runs and reports whatever counts indexStats
           // holds at that moment.
           Logger.log(3, "[resultReporter  --  actionPerformed]", "" , "WARNING", "[Index Selected Files]", "Thread-Joining Exception");
           t.printStackTrace();
        }
      return null;
   } // doInBackground

    protected final void done()
    {
        System.gc();
        // Each count is padded with spaces to 7 characters inside brackets so the three lines
        // align.
        DialogHelper.showMessage(yxIxanosMain.mainWindow, "A total of :" + "\n\n" + 
            "[" + FileUtils.padString(String.valueOf(indexer.indexStats[0]), ' ', 7, true) + "] Files\n" +
            "[" + FileUtils.padString(String.valueOf(indexer.indexStats[1]), ' ', 7, true) + "] Archives\n" +
            "[" + FileUtils.padString(String.valueOf(indexer.indexStats[2]), ' ', 7, true) + "] Archive Entries\n\n" +
            "were added or refreshed\n"
            , "Report");
        // Hides the progress bar and re-enables the buttons only after the dialog is dismissed,
        // when showMessage blocks.
        statusPanel.hideProgressBar(statusPanel.progress);
        yxIxanosMain.enableButtons();
        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Index Selected Files]", "");
    }	
 } //final class IndexSelectedFilesWorker extends SwingWorker
