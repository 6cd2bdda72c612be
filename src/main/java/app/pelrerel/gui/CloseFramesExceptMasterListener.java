/*
 * Disposes every internal frame in the desktop's frame layer whose title is not "Master Desktop",
 * so only that frame stays open.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

/*****************************************************************************************************************************************
 * Listener which disposes all internal frames except the "Master Desktop" frame.
 */
final class CloseFramesExceptMasterListener implements ActionListener
{
	CloseFramesExceptMasterListener(final pnl3 subClass)
	{
		this.panel = subClass;
	}

	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		// The desktop is not checked for null here, so the panel's desktop must be set before this
		// action fires.
		final JInternalFrame[] frames = this.panel.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);
		if (frames == null || frames.length == 0)
		{
			return;
		}
		for (int i = 0; i < frames.length; i++)
		{
			final String title = frames[i].getTitle();
			// The title check is exact and case-sensitive; a frame titled with any other spelling
			// is disposed.
			if (frames[i] != null && !title.equals("Master Desktop"))
			{
				frames[i].dispose();
			}
		}
	}

	private pnl3 panel;
}
