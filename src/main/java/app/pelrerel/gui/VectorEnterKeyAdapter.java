package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Class used to enable the actions triggered by key depressions.
 */
final class VectorEnterKeyAdapter extends KeyAdapter
{
	/**
	 * The dialog whose button is clicked when ENTER is pressed.
	 */
	private displayFileComparisonVector2 owner;
	
	VectorEnterKeyAdapter(displayFileComparisonVector2 owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) 
	{
		if ((e.getKeyCode() == KeyEvent.VK_ENTER))
		{
			// ENTER clicks the dialog's button, so it runs the same action as a mouse click.
			owner.button_d_1.doClick(50);
		}
	} 
}
