package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Class used to define the action to be carried out when the ENTER-key has been pressed
 * in the favorites dialog.
 *
 */
final class FavoritesEnterKeyAdapter2 extends KeyAdapter 
{
	private favoritesGDialog dialog;
	
	/**
	 * Constructor
	 * @param dialog
	 */
	FavoritesEnterKeyAdapter2(favoritesGDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	/**
	 * overridden to click the dialog's button when ENTER is pressed
	 */
	@Override
	public final void keyPressed(KeyEvent e) 
	{
		// Only ENTER is handled; all other keys are ignored here.
		if ((e.getKeyCode() == KeyEvent.VK_ENTER))
		{
			dialog.okButton.doClick(50);
		}
	} 
}
