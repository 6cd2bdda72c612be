package app.pelrerel.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 * Records undoable edits in the undo manager of pnl6
 */
final class UndoEditListener implements UndoableEditListener
{
	public final void undoableEditHappened(UndoableEditEvent uee)
	{
		pnl6.undoManager.addEdit(uee.getEdit());
	}
}
