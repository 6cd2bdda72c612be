/*
 * Makes the Enter key trigger the export dialog's button_d_3_1 as if it were clicked.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter Key Press Anonymous Call-Back Class 
 */
final class ExportDialogEnterKeyListener extends KeyAdapter {

	private exportResultsDialog dialog;

	ExportDialogEnterKeyListener(final exportResultsDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public final void keyPressed(final KeyEvent e) {
		// doClick(50) shows the button pressed for 50 milliseconds and then fires its action
		// listeners; other keys are ignored.
		if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			this.dialog.button_d_3_1.doClick(50); }
	}
}
