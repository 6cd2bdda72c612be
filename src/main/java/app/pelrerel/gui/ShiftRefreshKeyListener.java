/*
 * Sends a Refresh action to a new Pnl12ActionListener when F5 (code 116) is pressed right after
 * Shift (code 16).
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/*****************************************************************************************************************************************
 * Key listener for shift-F5
 */
final class ShiftRefreshKeyListener extends KeyAdapter
{
	@Override
    public final void keyPressed(final KeyEvent e)
	{
		Pnl12ActionListener p12a = new Pnl12ActionListener();

		// Any key other than Shift or a qualifying F5 clears the flag, so Shift must be the press
		// just before F5; repeated Shift presses keep it set.
		if (e.getKeyCode() == 16) // Shift key
		{
			this.shiftPressed = true;
		}
		else if (e.getKeyCode() == 116 && this.shiftPressed) // F5
		{
			this.shiftPressed = false;
			pnl12.mi18 = new JMenuItem("Refresh");
			p12a.actionPerformed(new ActionEvent(pnl12.mi18, ActionEvent.ACTION_PERFORMED, "Refresh"));
			// Consuming the event stops later listeners from seeing this F5.
			e.consume();
		}
		else
		{
			this.shiftPressed = false;
		}
	}

	private boolean	shiftPressed = false;
}
