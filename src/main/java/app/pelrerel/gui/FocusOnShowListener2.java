/*
 * Moves keyboard focus to pnl11.list_1_11 whenever the watched component is shown; hide, move and
 * resize events are ignored.
 */
package app.pelrerel.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class FocusOnShowListener2 implements ComponentListener
{
	public final void componentHidden(ComponentEvent e)
	{
	}
	public final void componentShown(ComponentEvent e)
	{
		pnl11.list_1_11.requestFocusInWindow();
	}
	public final void componentMoved(ComponentEvent e)
	{
	}
	public final void componentResized(ComponentEvent e)
	{
	}
}
