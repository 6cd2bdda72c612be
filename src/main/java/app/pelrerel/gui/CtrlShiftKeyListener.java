/*
 * Turns F5 and Ctrl-O key presses into Refresh and Open actions on an ActionDispatcher by tracking
 * the modifier keys in two flags across keyPressed calls. A Ctrl or Shift press sets its flag, and
 * any other key clears both, so Ctrl-O only fires when the key pressed just before O was Ctrl.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

/*****************************************************************************************************************************************
 * Key listener for F5 (refresh, without ctrl or shift) and ctrl-O (open)
 */
final class CtrlShiftKeyListener extends KeyAdapter
{
	@Override
    public final void keyPressed(final KeyEvent e)
	{
		ActionDispatcher p12a = new ActionDispatcher();

		// Key codes 17, 16, 116 and 79 are Control, Shift, F5 and O; Shift-F5 and Ctrl-F5 fall to
		// the last branch and only clear the flags.
		if (e.getKeyCode() == 17)
		{
			// Control key
			this.ctrlPressed = true;

		}
		else if (e.getKeyCode() == 16)
		{
			// Shift key
			this.shiftPressed = true;

		}
		else if (e.getKeyCode() == 116 && !this.shiftPressed && !this.ctrlPressed)
		{
			// F5
			this.ctrlPressed = false;
			this.shiftPressed = false;
			pnl12.mi18 = new JMenuItem("Refresh");
			p12a.actionPerformed(new ActionEvent(pnl12.mi18, ActionEvent.ACTION_PERFORMED, "Refresh"));
			// Consuming the key event stops later listeners from also handling this F5 after the
			// refresh has been dispatched.
			e.consume();

		}
		else if (e.getKeyCode() == 79 && this.ctrlPressed)
		{
			// Ctrl open
			this.ctrlPressed = false;
			this.shiftPressed = false;
			pnl12.mi1 = new JMenuItem("Open");
			p12a.actionPerformed(new ActionEvent(pnl12.mi1, ActionEvent.ACTION_PERFORMED, "Open"));
			e.consume();

		}
		else
		{
			this.ctrlPressed = false;
			this.shiftPressed = false;
		}
	}

	private boolean	ctrlPressed	= false;
	private boolean	shiftPressed = false;
}
