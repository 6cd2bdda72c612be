package app.pelrerel.gui;

/*
 * Passes each yxUndoableEdit to the panel's undo manager for the current section
 */
final class UndoEditListener2 implements javax.swing.event.UndoableEditListener {
    private pnl4 panel;

    UndoEditListener2(pnl4 panel) {
		this.panel = panel;
	}
	
    public final void undoableEditHappened(javax.swing.event.UndoableEditEvent evt){
		// The cast fails for any edit that is not a yxUndoableEdit.
		yxUndoableEdit e = (yxUndoableEdit)evt.getEdit();
		// Edits are stored per section, keyed by the index current when the edit happens.
		panel.undoMgr.addEdit(panel.getSectionIndex(), e );
    }
}
