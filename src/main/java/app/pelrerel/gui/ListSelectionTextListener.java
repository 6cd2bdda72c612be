/*
 * Copies the lowest selected entry of pnl10.list_2_10 into pnl10.textfield_1_10; an empty
 * selection leaves the field unchanged.
 */
package app.pelrerel.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionTextListener implements ListSelectionListener {
    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // The event source is cast, so this must be registered on a ListSelectionModel.
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (!lsm.isSelectionEmpty()) {
            int minIndex = lsm.getMinSelectionIndex();
            pnl10.textfield_1_10.setText("" + pnl10.list_2_10.getModel().getElementAt(minIndex));
        }
    }
}
