/*
 * Runs a Searcher from a SwingWorker: doInBackground starts it and waits for its indexThread when
 * that is set, then done, which SwingWorker runs on the event dispatch thread, requests garbage
 * collection, calls yxIxanosMain.enableButtons and logs the end.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

/**
* Runs a search in the background and re-enables the buttons when it is done.
*/
final class QueryWorker extends SwingWorker {

    private Searcher target;

    QueryWorker(Searcher thread) {
        super();
        target = thread;
    }

    @Override
    public final Object doInBackground() {

        target.start();
        try {
            if (target.indexThread != null) {
                target.indexThread.join();
            }
        } catch (java.lang.InterruptedException ie) {
            // An interrupted wait is only logged and printed, so doInBackground still returns null
            // and done still runs.
            Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]",
                       "", "WARNING", "[Query Filename]", "Thread-Joining Exception");
            ie.printStackTrace();
        }
        return null;

    }

    @Override
    protected final void done() {

        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
                   "END", "", "[Query Filename]");

    }

}
