package app.pelrerel.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Gives the focus back to the focus owner of the selected
 * internal frame when the panel is shown (helper class)
 */
final class FocusOnShowListener implements ComponentListener
{
	private pnl1 panel;
	
	FocusOnShowListener(pnl1 panelArg)
	{
		this.panel = panelArg;
	}
	
	public final void componentHidden(ComponentEvent ce)
	{
		//EMPTY
	}

	public final void componentShown(ComponentEvent ce)
	{
		// Focus is restored only when a frame is selected and that frame has a focus owner.
		if( this.panel.desktop.getSelectedFrame() != null &&
				this.panel.desktop.getSelectedFrame().getFocusOwner() != null )
		{
			this.panel.desktop.getSelectedFrame().getFocusOwner().requestFocusInWindow();
		}
    }

	public final void componentMoved(ComponentEvent ce)
	{
		//EMPTY
	}
	
	public final void componentResized(ComponentEvent ce)
	{
		//EMPTY
	}
}
