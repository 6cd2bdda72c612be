/*
 * Deletes the given entries off the Swing event thread, then refreshes the tree, re-enables the
 * main buttons and logs the end of the deletion.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.TreeUtils;

/**
 * Swing Worker that performs the Deletion of selected Entries
 */
final class DeleteSelectedWorker extends SwingWorker {
    
    /**
     * the entries to delete
     */
    private String[] as;
    
    DeleteSelectedWorker (final String[] aS) {
        as = aS;
    }
    
    /**
     * Perform actual FS -deletion
     */
    @Override
    public final Object doInBackground() {
        // Runs on the worker thread, so the deletion does not block the event thread; there is no
        // result, so null is returned.
        TreeUtils.deleteSelected(as);
        return null;
    }
    
    /**
     * done runs on the event thread after doInBackground has finished, so the tree refresh sees
     * the deletions already made.
     */
    @Override
    protected final void done() {
        //  First: refresh caller dialog
        TreeUtils.refreshTree("" + pnl12.combo_1_12.getModel().getSelectedItem(), 
                                pnl12.tree_1_12, 
                                    false);
        yxIxanosMain.enableButtons();
        Logger.log(5, 
                        "[actionDelSelFD  --  actionPerformed]",
                            "END",
                                "",
                                    "[Delete selected Entries (SOURCE)]");
    }
    
}
