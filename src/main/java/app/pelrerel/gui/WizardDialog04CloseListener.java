/*
 * On window close, clears the wizardDialog04 selection fields, enables the main buttons again if
 * the dialog's flag asks for it, then disposes the dialog.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.pelrerel.yxIxanosMain;

/** This is the FrameListener for the wizardDialog04 Window 
 */
final class WizardDialog04CloseListener
	  extends WindowAdapter
{
	private wizardDialog04 dialog = null;

	WizardDialog04CloseListener(wizardDialog04 dialog)
	{
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent we)
	{
		this.dialog.currSelection = null;
		this.dialog.currSelectionStr = null;
		// The flag is cleared after enableButtons, so a second closing event does not enable the
		// buttons again.
		if (this.dialog.getActivateButtons())
		{
			yxIxanosMain.enableButtons();
			this.dialog.setActivateButtons(false);
		}
		this.dialog.dispose();
	}
}
