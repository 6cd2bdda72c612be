/*
 * Table listener that enables the OK and Save buttons of a twoEntries2 frame only while its
 * syncTable holds at least one row.
 */
package app.pelrerel.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Class TwoEntries2RowCountListener.
 */
final class TwoEntries2RowCountListener implements TableModelListener {

    private twoEntries2 xFrame;

    TwoEntries2RowCountListener(twoEntries2 owner) {

        xFrame = owner;

    }

    @Override
    public final void tableChanged(TableModelEvent e) {

    	// enable if there are rows in the table...
        final boolean		threQueryHasRows=xFrame.syncTable.getRowCount()>0?true:false;
        // It runs on every model change, deletes included, so removing the last row disables both
        // buttons again.
        xFrame.okButton.setEnabled(threQueryHasRows);
        xFrame.saveButton.setEnabled(threQueryHasRows);

    }

}
