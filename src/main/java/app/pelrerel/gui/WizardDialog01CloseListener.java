/*
 * When the wizardDialog01 window is closed, drops its yxmlRec record, resets scrNo to 0 and
 * disposes the dialog.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This is the FrameListener for wizardDialog01
 */
final class WizardDialog01CloseListener extends WindowAdapter
{
	private wizardDialog01 dialog = null;

	WizardDialog01CloseListener(wizardDialog01 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent we)
	{
		// The cleared fields stay readable on the dialog object after dispose.
		this.dialog.yxmlRec = null;
		this.dialog.scrNo = 0;

		this.dialog.dispose();
	}
}
