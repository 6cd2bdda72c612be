/*
 * Pressing Enter clicks button_d_1_2 of the connections list, showing it pressed for 50
 * milliseconds.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener extends KeyAdapter
{
	private connectionsList connections;
	EnterKeyListener(connectionsList conns)
	{
		this.connections=conns;
	}
	public final void keyPressed(KeyEvent evt)
	{
		if(evt.getKeyCode()==KeyEvent.VK_ENTER) connections.button_d_1_2.doClick(50);
	}
}
