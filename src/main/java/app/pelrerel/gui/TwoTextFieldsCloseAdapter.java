/*
 * When the window closes, both text-field values are set to "***" before the dialog is disposed.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class TwoTextFieldsCloseAdapter extends WindowAdapter {

	private twoTextFields owner;

	TwoTextFieldsCloseAdapter (twoTextFields owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		owner.setTxtFld01("***");
		owner.setTxtFld02("***");
		owner.dispose();
	}
}
