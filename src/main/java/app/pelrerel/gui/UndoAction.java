/*
 * Action put under Ctrl+Z on the system output area; it undoes one step of pnl6's shared undo
 * manager.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

/**
 * Undo functionality for the corresponding textarea in the Log-Panel
 *
 */
final class UndoAction extends AbstractAction
{
	private static final long serialVersionUID = 66L;

	UndoAction(String string)
	{
		super(string);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// Checking canUndo first makes an empty history a no-op; the catch covers an undo that
			// still fails.
			if (pnl6.undoManager.canUndo())
				pnl6.undoManager.undo();
		}
		catch (CannotUndoException e1)
		{
			//ignore
		}
	}
}
