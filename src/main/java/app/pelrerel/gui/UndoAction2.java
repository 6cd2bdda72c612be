/*
 * Undo action put under Ctrl+Z on the errors area; it acts on the same shared pnl6.undoManager as
 * UndoAction.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

/**
 * Undo functionality for the corresponding textarea in the Log-Panel
 *
 */
final class UndoAction2 extends AbstractAction
{
	private static final long serialVersionUID = 68L;

	UndoAction2(String string)
	{
		super(string);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// An empty undo history does nothing, and a failing undo is swallowed, so the key
			// press just has no effect.
			if (pnl6.undoManager.canUndo())
				pnl6.undoManager.undo();
		}
		catch (CannotUndoException e1)
		{
			//ignore
		}
	}
}
