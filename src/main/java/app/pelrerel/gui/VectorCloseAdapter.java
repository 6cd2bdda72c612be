/*
 * Closing the window only hides the owner's _dialog with setVisible(false); the dialog is not
 * disposed, so the same dialog object can be shown again.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class used to enable closing the displayFileComparisonVector dialog.
 *
 */
final class VectorCloseAdapter extends WindowAdapter 
{
	private displayFileComparisonVector2 owner;
	
	VectorCloseAdapter(displayFileComparisonVector2 owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) 
	{
		owner._dialog.setVisible(false);
	}
}
