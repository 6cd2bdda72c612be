/*
 * Maps Ctrl+S, Ctrl+T, Ctrl+H, Ctrl+L and Ctrl+W to clicks on pnl2 buttons, tracking Ctrl with a
 * flag set when the Ctrl key itself is pressed rather than by reading the event's modifiers.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ShortcutKeyListener extends KeyAdapter
{
	// set when Ctrl was the last key pressed, cleared by any other key
	private boolean ctrlPressed=false;
	public final void keyPressed(KeyEvent evt)
	{
		if(evt.getKeyCode()==KeyEvent.VK_CONTROL)
		{
			this.ctrlPressed=true;
			return;
		}
		else if(evt.getKeyCode()==KeyEvent.VK_S && this.ctrlPressed)
		{
			this.ctrlPressed=false;
			pnl2.button_9_2.doClick(50);
			evt.consume();
			return;
		}
		else if(evt.getKeyCode()==KeyEvent.VK_T && this.ctrlPressed)
		{
			this.ctrlPressed=false;
			pnl2.button_14_2.doClick(50);
			evt.consume();
			return;
		}
		else if(evt.getKeyCode()==KeyEvent.VK_H && this.ctrlPressed)
		{
			this.ctrlPressed=false;
			pnl2.button_3_2.doClick(50);
			evt.consume();
			return;
		}
		else if(evt.getKeyCode()==KeyEvent.VK_L && this.ctrlPressed)
		{
			this.ctrlPressed=false;
			pnl2.button_5_2.doClick(50);
			evt.consume();
			return;
		}
		else if(evt.getKeyCode()==KeyEvent.VK_W && this.ctrlPressed)
		{
			this.ctrlPressed=false;
			pnl2.button_16_2.doClick(50);
			evt.consume();
			return;
		}
		else
		{
			// For example Ctrl, then Shift, then S does nothing, because the Shift press resets
			// the flag before S arrives.
			this.ctrlPressed=false;
		}
	}
}
