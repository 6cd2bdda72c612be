/*
 * Turns an F1 key press into a call of the first action listener of statusPanel.btnHlp, using an
 * ACTION_PERFORMED event whose source is that button.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HelpKeyAdapter extends KeyAdapter
{
	public final void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_F1)
		{
			if (statusPanel.btnHlp.getActionListeners() == null) return;

			statusPanel.btnHlp.getActionListeners()[0].actionPerformed(
				new ActionEvent(statusPanel.btnHlp, java.awt.event.ActionEvent.ACTION_PERFORMED, "ixanos help"));

			// Consuming the event stops other key listeners from handling the same F1 press; other
			// keys pass through untouched.
			e.consume();
		}
	}
}
