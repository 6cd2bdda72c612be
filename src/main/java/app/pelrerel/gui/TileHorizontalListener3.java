/*
 * Deiconifies and maximizes each frame in a pnl1 desktop's internal-frame layer and revalidates
 * the desktop. It then hands the whole array and the desktop bounds to internalFrames.tileH to
 * arrange the frames horizontally. A missing desktop or desktop manager, or an empty frame list,
 * ends the action early.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

/***************************************************************************************************************************************
 * Listener which restores and tiles all internal frames horizontally.
 */
final class TileHorizontalListener3 implements ActionListener
{
	TileHorizontalListener3(final pnl1 subClass)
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
		// Tiling runs after validate, so it works on the desktop after the maximized frames have
		// been laid out, using its current bounds.
		internalFrames.tileH(frames, this.panel.desktop.getBounds());
	}

	private pnl1 panel;
}
