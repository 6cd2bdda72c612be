package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window stores the cancel marker, the same as the Cancel button.
 */
final class OneTextFieldsWindowListener extends WindowAdapter {

	private oneTextFields owner;

	OneTextFieldsWindowListener (oneTextFields owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		// The marker is stored before dispose, so whoever reads the field after the dialog closes
		// sees a cancel.
		owner.setTxtFld01(oneTextFields.CANCELLED);
		owner.dispose();
	}
}
