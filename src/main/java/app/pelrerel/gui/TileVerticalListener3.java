/*
 * Deiconifies and maximizes each frame in a pnl3 desktop's internal-frame layer and revalidates
 * the desktop. It then passes the array and the desktop bounds to internalFrames.tileV to arrange
 * the frames vertically. A missing desktop or desktop manager, or an empty frame list, ends the
 * action early.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

/***************************************************************************************************************************************
 * Listener which restores and tiles all internal frames vertically.
 */
final class TileVerticalListener3 implements ActionListener
{
	TileVerticalListener3( final pnl3 subClass)
	{
		this.panel = subClass;
	}

	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		if (this.panel.desktop == null)
		{
			return;
		}
		final DesktopManager d = this.panel.desktop.getDesktopManager();
		if (d == null)
		{
			return;
		}
		final JInternalFrame[] frames = this.panel.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);
		if (frames == null || frames.length == 0)
		{
			return;
		}
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] != null)
			{
				// A vetoed deiconify is printed and the frame is still maximized before tiling.
				try { frames[i].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
				d.maximizeFrame(frames[i]);
			}
		}
		this.panel.desktop.validate();
		// Tiling runs last, after validate, so it positions frames that are already deiconified
		// within the desktop's current bounds.
		internalFrames.tileV(frames, this.panel.desktop.getBounds());
	}

	private pnl3 panel;
}
