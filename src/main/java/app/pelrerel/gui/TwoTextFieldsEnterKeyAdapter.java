/*
 * Enter clicks the owner's button_d_3_1, held for 50 ms, and then disposes the dialog.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TwoTextFieldsEnterKeyAdapter extends KeyAdapter {

	private twoTextFields owner;

	TwoTextFieldsEnterKeyAdapter (twoTextFields owner) {
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e) {
		// Trap the ENTER key
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			owner.button_d_3_1.doClick(50);
			// doClick fires the button's action listeners before returning, so they run before the
			// dialog is disposed.
			owner.dispose();
		}
	}

}
