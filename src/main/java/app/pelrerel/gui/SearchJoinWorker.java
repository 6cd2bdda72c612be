/*
 * Runs a Searcher off the event thread and waits for its index thread to finish. Afterwards it
 * clears the shared indexer, reloads the apps file selected in the panel 2 combo box, reattaches
 * that panel's document listeners, re-enables the buttons and logs the end of the search.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.lanera.IndexerFactory;

final class SearchJoinWorker extends SwingWorker {
    private Searcher indexer;

    SearchJoinWorker(Searcher indexer) {
        super();
        this.indexer = indexer;
    }

    @Override
    public final Object doInBackground() {
        indexer.start();
        try {
            if (indexer.indexThread != null) {
                // Blocks only this worker thread, so done runs after the search completes; if
                // start left indexThread null, the wait is skipped and done runs at once.
                indexer.indexThread.join();
            }
        } catch (InterruptedException e) {
            Logger.log(3, "[pnl2ActionListener  --  actionPerformed]", "", "WARNING", "[Search in YXML Files]", "Thread-Joining Exception");
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    protected final void done() {
        IndexerFactory.clearIndexer();
        int index;
        // A value of -1 means nothing is selected, and then no file is reloaded; otherwise the
        // path is the run directory plus "apps/" plus the selected item's text.
        if ((index = pnl2.combo_1_2.getSelectedIndex()) > -1) {
            pnl2.displayAPPLFileContents(AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getItemAt(index));
        }
        pnl2.addDocListeners();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Search in YXML Files]");
    }
}
