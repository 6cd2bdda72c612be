package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class used to enable the closing of the favorite dialog.
 *
 */
final class FavoritesCloseAdapter extends WindowAdapter 
{
	private favoritesGDialog dialog;
	
	FavoritesCloseAdapter(favoritesGDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// Closing by the window frame clears the group and marks the dialog cancelled before
		// disposing it, so callers can tell it from a normal close.
		dialog.setGroup("");
		dialog.cancelled = true;
		dialog.dispose();
	}
}
