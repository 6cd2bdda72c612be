/*
 * Runs an already configured FileIndexer to completion off the event thread, then shows its three
 * counters in a report dialog. appendMode only selects the Append or Replace label in the log
 * messages. The pendingKeys vector is emptied once the wait on the indexer ends, whether or not
 * that wait was interrupted.
 */
package app.pelrerel;

/**
 * Hintergrund-Worker für Append/Replace Search Keys. {@link #doInBackground()} startet den
 * {@link FileIndexer} und wartet, bis dessen Thread fertig ist; {@link #done()} zeigt
 * danach die Statistik an.
 */
final class IndexReportWorker2 extends javax.swing.SwingWorker {

    private FileIndexer indexer;
    private boolean appendMode;
    private java.util.Vector pendingKeys;

    IndexReportWorker2(FileIndexer indexer, boolean appendMode, java.util.Vector pendingKeys) {
        super();
        this.indexer = indexer;
        this.appendMode = appendMode;
        this.pendingKeys = pendingKeys;
    }

    @Override
    public final Object doInBackground() {
        indexer.start();
        try {
            // Waiting on the indexer's own thread keeps done() from reading indexStats before
            // indexing has finished. After an interrupt, done() may show counts from a run that is
            // still going.
            if (indexer.worker!=null) indexer.worker.join();
        }
        catch (InterruptedException ithrd) {
            Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "["+(appendMode?"Append":"Replace")+" Search Keys]","Thread-Joining Exception");
            ithrd.printStackTrace();
        }
        finally {
            // Because this is in finally, the caller's key vector is cleared on both the normal
            // path and the interrupted path.
            pendingKeys.removeAllElements();
        }

        return null;
    }

    @Override
    protected final void done() {
        System.gc();
        // Bericht: Anzahl der Dateien, Archive und Archiv-Einträge
        app.pelrerel.gui.DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                       "A total of :\n\n["+
                                     FileUtils.padString(String.valueOf(indexer.indexStats[0]), ' ', 7, true)+
                                              "] Files\n["+
                                     FileUtils.padString(String.valueOf(indexer.indexStats[1]), ' ', 7, true)+
                                              "] Archives\n["+
                                     FileUtils.padString(String.valueOf(indexer.indexStats[2]), ' ', 7, true)+
                                              "] Archive Entries\n\n"+
                                              "were added or refreshed\n",
                                              "Report");
        // The buttons are re-enabled only after the dialog call returns, and this happens
        // regardless of what the counters show.
        yxIxanosMain.enableButtons();
        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "["+(appendMode?"Append":"Replace")+" Search Keys]", "");

    }

}
