/*
 * Selection listener that enables a twoEntries2 frame's remove-row and show-diff buttons only
 * while at least one syncTable row is selected.
 */
package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class TwoEntriesSelectionListener.
 */
final class TwoEntriesSelectionListener implements ListSelectionListener {

    private twoEntries2 xFrame;

    TwoEntriesSelectionListener(twoEntries2 owner) {
        xFrame = owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {

    	// enable if row(s) is&are selected. Otherwise disable.
        final boolean       oneRowOrMoreSelected=xFrame.syncTable.getSelectedRowCount()>0?true:false;

        // It acts on every selection event, including those fired mid-drag, so the buttons follow
        // the selection as it changes.
        xFrame.removeRowButton.setEnabled(oneRowOrMoreSelected);
        xFrame.showDiffButton.setEnabled(oneRowOrMoreSelected);
    }
}
