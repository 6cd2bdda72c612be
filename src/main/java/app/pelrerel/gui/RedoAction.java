/*
 * Action put under Ctrl+Y on the system output area; it redoes one step of pnl6's shared undo
 * manager.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * Redo functionality for the corresponding textarea in the Log-Panel
 *
 */
final class RedoAction extends AbstractAction
{
	private static final long serialVersionUID = 67L;

	RedoAction(String string)
	{
		super(string);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// Checking canRedo first makes an empty redo history a no-op; the catch covers a redo
			// that still fails.
			if (pnl6.undoManager.canRedo())
				pnl6.undoManager.redo();
		}
		catch (CannotRedoException e1)
		{
			//ignore
		}
	}
}
