/*
 * Turns an Enter key press into a click on the favorites dialog's btn_3, so Enter acts like
 * pressing that button.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This is the KeyAdapter for the enter key.
 */
final class FavoritesDialogEnterKeyListener extends KeyAdapter
{
	private favoritesDialog2 dialog = null;

	FavoritesDialogEnterKeyListener(favoritesDialog2 dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	public final void keyPressed(KeyEvent e)
	{
		// doClick(50) shows the button pressed for 50 milliseconds before firing its action.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) this.dialog.btn_3.doClick(50);
	}
}
