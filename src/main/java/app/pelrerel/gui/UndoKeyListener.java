/*
 * Watches key events and calls registerUndoableChange on the first key release that follows a
 * qualifying press. The keyPending flag links the two callbacks.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.pelrerel.FileUtils;

final class UndoKeyListener extends KeyAdapter
{
	private pnl4 panel;
	/**
	 * Set by keyPressed and cleared by keyReleased, so several presses before one release register
	 * a single change.
	 */
	private boolean keyPending = false;
	UndoKeyListener(pnl4 panelParam)
	{
		panel = panelParam;
	}
	public final void keyPressed(KeyEvent e)
	{
		// Only KEY_LOCATION_STANDARD keys qualify, so numeric-keypad keys and the left or right
		// Shift, Control and Alt keys never mark a change.
		int location = e.getKeyLocation();
		int keyCode = e.getKeyCode();
		// With Control held no key passes, since the clauses together would need the key code to
		// be C, V, X, Z and Y at once, so Control shortcuts register nothing.
		boolean isControlDown = e.isControlDown();
		// Only editing keys mark a pending undoable change; navigation and function keys are ignored.
		if ((location == KeyEvent.KEY_LOCATION_STANDARD) && (!isControlDown || keyCode == KeyEvent.VK_C) && (!isControlDown || keyCode == KeyEvent.VK_V) && (!isControlDown || keyCode == KeyEvent.VK_X) && (!isControlDown || keyCode == KeyEvent.VK_Z) && (!isControlDown || keyCode == KeyEvent.VK_Y) && (keyCode != KeyEvent.VK_DOWN) && (keyCode != KeyEvent.VK_UP) && (keyCode != KeyEvent.VK_F1) && (keyCode != KeyEvent.VK_F10) && (keyCode != KeyEvent.VK_END) && (keyCode != KeyEvent.VK_F2) && (keyCode != KeyEvent.VK_F11) && (keyCode != KeyEvent.VK_HOME) && (keyCode != KeyEvent.VK_F3) && (keyCode != KeyEvent.VK_F12) && (keyCode != KeyEvent.VK_LEFT) && (keyCode != KeyEvent.VK_F4) && (keyCode != KeyEvent.VK_CONTEXT_MENU) && (keyCode != KeyEvent.VK_PAGE_DOWN) && (keyCode != KeyEvent.VK_F5) && (keyCode != KeyEvent.VK_ESCAPE) && (keyCode != KeyEvent.VK_PAGE_UP) && (keyCode != KeyEvent.VK_F6) && (keyCode != KeyEvent.VK_RIGHT) && (keyCode != KeyEvent.VK_F7) && (keyCode != KeyEvent.VK_UP) && (keyCode != KeyEvent.VK_F8) && (keyCode != KeyEvent.VK_DOWN) && (keyCode != KeyEvent.VK_F9) && (keyCode != KeyEvent.VK_CAPS_LOCK) && (keyCode != KeyEvent.VK_F1))
		{
			keyPending = true;
			if (FileUtils.verbose)
			{
				System.out.println("*** KEY TYPED ***[" + e.getID() + "][" + KeyEvent.KEY_TYPED + "][" + e.getKeyCode() + "][" + e.paramString() + "]");
			}
		}
	}
	public final void keyReleased(KeyEvent e)
	{
		if (keyPending)
		{
			if (FileUtils.verbose)
			{
				System.out.println("*** KEY RELEASED*[" + e.getID() + "][" + KeyEvent.KEY_TYPED + "][" + e.getKeyCode() + "][" + e.paramString() + "]");
			}
			// Reached once per release after a qualifying press; a release without one does
			// nothing.
			panel.registerUndoableChange();
			keyPending = false; // reset for next round.
		}
	}
}
