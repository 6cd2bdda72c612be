package app.pelrerel.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class used to define the cursor shape when moving the mouse over the rectangle.
 *
 */
final class RectangleCursorListener extends MouseAdapter 
{
	private yxRectangle rectangle;
	
	RectangleCursorListener(yxRectangle rectangle)
	{
		super();
		this.rectangle = rectangle;
	}	
	
	/**
	 * Sets cursor to a hand when the cursor enters the rectangle. 
	 */
	@Override
	public final void mouseEntered(MouseEvent e) 
	{
		// The hand cursor shows while the mouse is over the rectangle.
		rectangle.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * sets cursor back to a normal looking arrow
	 */
	@Override
	public final void mouseExited(MouseEvent e) 
	{
		// Leaving the rectangle restores the default arrow.
		rectangle.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
