/*
 * On action, passes the internal frames in the frame layer of the desktop held by
 * yxIxanosMain.pnl3Instance, with the desktop bounds, to internalFrames.tileH.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

/**
 * This is the ActionListener that tiles all frames horizontally
 */
final class TileHorizontalListener2 implements ActionListener
{
	public final void actionPerformed(ActionEvent ae)
	{
		JInternalFrame[] open;
		// A null or empty frame array skips the call, so tileH always gets at least one frame.
		if ((open=yxIxanosMain.pnl3Instance.desktop.getAllFramesInLayer(yxThemesPanel.INTFRAME_LAYER))!= null && open.length!=0)
		{
			internalFrames.tileH(open, yxIxanosMain.pnl3Instance.desktop.getBounds());
		}
	}
}
