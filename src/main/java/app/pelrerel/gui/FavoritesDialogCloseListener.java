/*
 * When the favorites dialog window is closed, clears its group, favorite and comment, marks it
 * cancelled and disposes it.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This is the FrameListener for the favoritesDialog2 Window 
 */
final class FavoritesDialogCloseListener
		  extends WindowAdapter
{
	private favoritesDialog2 dialog = null;

	FavoritesDialogCloseListener(favoritesDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void windowClosing(WindowEvent we)
	{
		this.dialog.setGroup(null);
		this.dialog.setFavorite(null);
		this.dialog.setComment(null);

		// The cleared fields and the cancelled flag stay readable on the dialog object after
		// dispose.
		this.dialog.cancelled = true;
		this.dialog.dispose();
	}
}
