/*
 * Handles closing the confirmIndexingList window by setting cancelledByUser and hiding its dialog,
 * rather than disposing of it.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class IndexingListCloseListener extends WindowAdapter {
    // variables
    private confirmIndexingList list;

    // constructor
    IndexingListCloseListener(confirmIndexingList l) {
        list = l;
    }

    // Methods
    @Override
    public final void windowClosing(WindowEvent e) {
        list.cancelledByUser = true;
        list._dialog.setVisible(false);
    }
}
