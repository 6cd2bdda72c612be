/*
 * Deiconifies and maximizes every frame in the internal-frame layer of a pnl1 desktop, then
 * revalidates it. Apart from the panel type, its steps match RestoreAllFramesListener.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

/*****************************************************************************************************************************************
 * Listener which deiconifies and maximizes all internal frames.
 */
@SuppressWarnings("all")
final class RestoreFramesListener implements ActionListener
 {
	RestoreFramesListener(final pnl1 subclass)
	{
		this.panel = subclass;
	}

	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		if (this.panel.desktop == null)
		{
			return;
		}
		// The desktop manager does the maximizing, so the desktop's own frame handling applies;
		// without a manager the action does nothing.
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
				// A PropertyVetoException from a listener that refuses the deiconify is printed,
				// and the frame is still passed to maximizeFrame.
				try { frames[i].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
				d.maximizeFrame(frames[i]);
			}
		}
		this.panel.desktop.validate();
	}

	private pnl1 panel;
}
