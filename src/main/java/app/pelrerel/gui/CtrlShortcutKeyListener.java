/*
 * Turns Ctrl+N, Ctrl+E and Ctrl+S into clicks on three pnl4 buttons. It tracks the Control key
 * with its own flag instead of reading the event's modifiers, and each click shows the button
 * pressed for 50 ms.
 */
package app.pelrerel.gui;

final class CtrlShortcutKeyListener extends java.awt.event.KeyAdapter {
	
	/**
	 * A Control press sets this flag and any other key clears it, so a shortcut fires only when
	 * its letter is the very next key pressed.
	 */
	private boolean ctrlDown = false;
	private pnl4 panel;
	
	CtrlShortcutKeyListener(pnl4 pnl) {
		super();
		this.panel = pnl;
	}
	
	@Override
	public final void keyPressed(java.awt.event.KeyEvent ke) {
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_CONTROL) {
			ctrlDown = true;
		}
		else if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_N && ctrlDown) {
			ctrlDown = false;
			panel.button_11_4.doClick(50);
			// Consuming the key stops the letter from also being handled as ordinary typed input.
			ke.consume();
		}
		else if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_E && ctrlDown) {
			ctrlDown = false;
			panel.button_19_4.doClick(50);
			ke.consume();
		}
		else if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_S && ctrlDown) {
			ctrlDown = false;
			panel.button_01_4.doClick(50);
			ke.consume();
		}
		else {
			ctrlDown = false;
		}
	}
}
