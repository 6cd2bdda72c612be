/*
 * Shows a hand cursor while the mouse is over the yxCircle given at construction and restores the
 * default cursor when the mouse leaves it.
 */
package app.pelrerel.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CircleCursorListener extends MouseAdapter {
	// variables
	private yxCircle circle; 
	// constructor
	CircleCursorListener(yxCircle c) { circle = c; }
    // Methods
	@Override
	public final void mouseEntered(MouseEvent e)	{
		circle.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	@Override
	public final void mouseExited(MouseEvent e)	{
		circle.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}
