/*
 * Records each undoable edit in pnl2's shared undoManager.
 */
package app.pelrerel.gui;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

final class UndoListener implements UndoableEditListener
{
	public final void undoableEditHappened(UndoableEditEvent e)
	{
		pnl2.undoManager.addEdit(e.getEdit());
	}
}
