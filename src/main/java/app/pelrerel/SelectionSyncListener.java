package app.pelrerel;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import app.pelrerel.gui.yxJTable;

/**
 * Mirrors table selection changes into the owner's list through ResultReporter.populateJList.
 */
final class SelectionSyncListener implements ListSelectionListener {
    private TableModel model;
    private yxJTable table;
    private JList list;
    private ResultReporter owner;

    SelectionSyncListener(ResultReporter owner, TableModel model, yxJTable table, JList list) {
        this.owner = owner;
        this.model = model;
        this.table = table;
        this.list = list;
    }

    @Override
    public final void valueChanged(final ListSelectionEvent event) {
                //skip intermediate events while the selection is still adjusting
                if (event.getValueIsAdjusting()) {
                return;
            }
                // This runs once per finished selection change. Otherwise the list would be
                // resynchronized for every intermediate row during a drag.
                owner.populateJList(model, 0, table, list);
    }
}
