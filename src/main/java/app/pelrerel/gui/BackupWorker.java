/*
 * Runs a Searcher on a SwingWorker background thread and waits for its index thread. Then, on the
 * event thread, it re-enables the main window's buttons and prints the time elapsed since
 * startTime. SwingWorker calls done only after doInBackground returns, so the printed duration
 * covers the whole run.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class BackupWorker extends SwingWorker {

    private Searcher search;
    private long startTime;

    BackupWorker (Searcher search, long startTime) {
        super();
        this.search = search;
        this.startTime = startTime;
    }

    @Override
    public final Object doInBackground() {

        search.start();

        try {
            if (search.indexThread != null) {
                // Joining holds doInBackground, and so done, until the index thread ends; if start
                // left indexThread null, nothing is waited on.
                search.indexThread.join();
            }
        }
        catch (InterruptedException ie) {
            Logger.log (3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Search]", "Thread-Joining Exception");
            ie.printStackTrace();
        }

        return null;
    }

    @Override
    protected final void done() {

        yxIxanosMain.enableButtons();

        System.out.println("[pnl5ActionListener  --  actionPerformed] END [Backup manual indexes] duration=" + FileUtils.formatElapsed(startTime));
    }
    
}
