package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * ENTER triggers the OK button of the dialog.
 */
final class OneTextFieldsKeyListener extends KeyAdapter {

	private oneTextFields owner;

	OneTextFieldsKeyListener (oneTextFields owner) {
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e) {
		// Other keys are ignored. ENTER acts exactly like a 50 ms press of the OK button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) owner.button_d_3_1.doClick(50);
	}
}
