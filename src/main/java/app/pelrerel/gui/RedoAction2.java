/*
 * Redo action put under Ctrl+Y on the errors area; it acts on the same shared pnl6.undoManager as
 * RedoAction.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * Redo functionality for the corresponding textarea in the Log-Panel
 *
 */
final class RedoAction2 extends AbstractAction
{
	private static final long serialVersionUID = 69L;

	RedoAction2(String string)
	{
		super(string);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// An empty redo history does nothing, and a failing redo is swallowed, so the key
			// press just has no effect.
			if (pnl6.undoManager.canRedo())
				pnl6.undoManager.redo();
		}
		catch (CannotRedoException e1)
		{
			//ignore
		}
	}
}
