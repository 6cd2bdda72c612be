/*
 * Closes a wizardDialog05 from the window's close control, clearing its current selection first.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * [ Custom Events : Wizard Prompt ]
 */
final class WizardCloseListener3 extends WindowAdapter {

	private wizardDialog05 dialog; 

	WizardCloseListener3(final wizardDialog05 dialog) {
		super();
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent e) { 
		// currSelection is set to null before dispose, so code that reads it afterwards finds no
		// selection.
		this.dialog.currSelection = null; this.dialog.dispose();
	} 
}
