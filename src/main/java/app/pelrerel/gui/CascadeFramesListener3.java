/*
 * Restores every frame in the desktop's internal-frame layer and then cascades them when the
 * action fires. Each frame is deiconified and maximized through the desktop manager, and the
 * desktop is revalidated. Then internalFrames.cascade repositions the whole array within the
 * desktop's bounds.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

/***************************************************************************************************************************************
 * Listener which restores and cascades all internal frames of the desktop.
 */
final class CascadeFramesListener3 implements ActionListener
{
	CascadeFramesListener3(final pnl3 subClass)
	{
		this.panel = subClass;
	}

	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		// Without a desktop or a desktop manager there is nothing to arrange, so the action does
		// nothing.
		if (this.panel.desktop == null)
		{
			return;
		}
		final DesktopManager d = this.panel.desktop.getDesktopManager();
		if (d == null)
		{
			return;
		}
		final JInternalFrame frames[] = this.panel.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);
		if (frames == null || frames.length == 0)
		{
			return;
		}
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] != null)
			{
				// If a listener vetoes the deiconify, the stack trace is printed and the frame is
				// still maximized.
				try { frames[i].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
				d.maximizeFrame(frames[i]);
			}
		}
		this.panel.desktop.validate();
		// Cascading comes after the maximize and validate pass, so it works on frames that are
		// already deiconified, within the desktop's current bounds.
		internalFrames.cascade(frames, this.panel.desktop.getBounds(), 24);
	}

	private pnl3 panel;
}
