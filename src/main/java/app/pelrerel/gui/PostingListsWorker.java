/*
 * Background worker that runs the index's longest-posting-lists display off the event thread, then
 * re-enables the main buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

/**
 * Worker.
 */
final class PostingListsWorker extends SwingWorker {

    private LaneraIndex    index;

    PostingListsWorker(LaneraIndex p) {

        index = p;

    }

    @Override
    public final Object doInBackground() {

            index.displayLongestPostingLists();
        return null;

    }

    @Override
    protected final void done() {

        System.gc();


        // done() also runs when doInBackground throws, so the buttons come back either way.
        yxIxanosMain.enableButtons();


        Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[display longest posting lists]");
    }
}
