/*
 * Disposes every internal frame in INTFRAME_LAYER of the main desktop, skipping null entries.
 * Frames in other layers are left untouched.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

final class DisposeAllFramesListener implements ActionListener
{
	public final void actionPerformed(java.awt.event.ActionEvent e)
	{
		JInternalFrame[] frames = yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);

		if (frames == null || frames.length == 0) return;

		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] == null) continue;

			frames[i].dispose();
		}
	}
}
