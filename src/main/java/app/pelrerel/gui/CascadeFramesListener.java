/*
 * Collects the internal frames in INTFRAME_LAYER of the main desktop and passes them, with the
 * desktop bounds and an argument of 24, to internalFrames.cascade.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

final class CascadeFramesListener implements ActionListener
{
	public final void actionPerformed(java.awt.event.ActionEvent e)
	{
		JInternalFrame[] frames = yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);

		// An empty layer means there is nothing to arrange, so cascade is never called with an
		// empty array.
		if (frames == null || frames.length == 0) return;

		internalFrames.cascade(frames, yxIxanosMain.pnl1Instance.desktop.getBounds(), 24);
	}
}
