/*
 * Adds the edit from each undoable edit event to the shared pnl6.undoManager.
 */
package app.pelrerel.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

final class UndoEditForwarder implements UndoableEditListener
{
	public final void undoableEditHappened(UndoableEditEvent e)
	{
		pnl6.undoManager.addEdit(e.getEdit());
	}
}
