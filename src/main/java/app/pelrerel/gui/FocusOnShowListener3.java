/*
 * Gives keyboard focus back to the focused component of the desktop's selected internal frame
 * whenever the watched component is shown. Hide, move and resize events are ignored.
 */
package app.pelrerel.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/***************************************************************************************************************************************
 * Listener for setting focus
 */
final class FocusOnShowListener3 implements ComponentListener
{
	/**
	 * The panel supplies the desktop whose selected frame is looked up on each show event.
	 */
	FocusOnShowListener3(final pnl3 subClass)
	{
		this.panel = subClass;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	@Override
    public final void componentHidden(final ComponentEvent ce)
	{

	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	@Override
    public final void componentShown(final ComponentEvent ce)
	{
		// Nothing happens when no frame is selected or the selected frame has no focus owner.
		// requestFocusInWindow asks for focus without bringing another window forward, and the
		// request may be refused.
		if (this.panel.desktop.getSelectedFrame() != null && this.panel.desktop.getSelectedFrame().getFocusOwner() != null)
		{
			this.panel.desktop.getSelectedFrame().getFocusOwner().requestFocusInWindow();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	@Override
    public final void componentMoved(final ComponentEvent ce)
	{
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	@Override
    public final void componentResized(final ComponentEvent ce)
	{
	}

	private pnl3 panel;
}
