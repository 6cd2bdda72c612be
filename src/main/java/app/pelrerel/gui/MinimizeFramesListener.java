/*
 * Iconifies each non-null internal frame in the desktop's frame layer when the action fires. It
 * returns early if the desktop or its desktop manager is missing, or if the frame list is empty.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/***************************************************************************************************************************************
 * Listener which iconifies all internal frames.
 */
final class MinimizeFramesListener implements ActionListener
{
	MinimizeFramesListener(final pnl1 subClass)
	{
		this.panel = subClass;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		if (this.panel.desktop == null)
		{
			return;
		}
		if (this.panel.desktop.getDesktopManager() == null)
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
				try
				{
					// A vetoed iconify prints its stack trace and the loop moves on, so one frame
					// that refuses does not stop the others from being minimized.
					frames[i].setIcon(true);
				}
				catch (final PropertyVetoException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	private pnl1 panel;
}
