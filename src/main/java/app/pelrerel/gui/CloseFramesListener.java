/*
 * Disposes every internal frame found in the desktop's frame layer when the action fires; an empty
 * layer leaves the desktop unchanged.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

/***************************************************************************************************************************************
 * Listener which disposes all internal frames.
 */
final class CloseFramesListener implements ActionListener
{
	CloseFramesListener(final pnl1 subClass)
	{
		this.panel = subClass;
	}

	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		// Requires a non-null desktop; only frames in internalFrames.INTFRAME_LAYER are closed, so
		// frames in other layers stay open.
		final JInternalFrame[] frames = this.panel.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);
		if (frames == null || frames.length == 0)
		{
			return;
		}
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] != null)
			{
				frames[i].dispose();
			}
		}
	}

	private pnl1 panel;
}
