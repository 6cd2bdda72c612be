package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the FrameListener for wizardDialog02
 */
final class WizardWindowListener02 extends WindowAdapter {

	private wizardDialog02 dialog;

	WizardWindowListener02(wizardDialog02 dialog) {
		this.dialog = dialog;
	}

	/**
	 * The pattern and screen number are reset, the same as a confirmed Cancel.
	 */
	public final void windowClosing(WindowEvent we) {
		this.dialog.yxmlRec = null;
		this.dialog.scrNo = 0;
		// The fields are reset before dispose, so anything read after closing sees null and 0.
		this.dialog.dispose();
	}
}
