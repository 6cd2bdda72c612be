/*
 * On action, collects the internal frames in the frame layer of the desktop held by
 * yxIxanosMain.pnl3Instance and hands them, with the desktop bounds and the value 24, to
 * internalFrames.cascade.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

/**
 * This is the ActionListener that cascades all frames
 */
final class CascadeFramesListener2 implements ActionListener
{
	public final void actionPerformed(ActionEvent ae)
	{
		JInternalFrame[] open;
		// A null or empty frame array skips the call, so cascade is only ever given at least one
		// frame.
		if ((open=yxIxanosMain.pnl3Instance.desktop.getAllFramesInLayer(yxThemesPanel.INTFRAME_LAYER))!= null && open.length!=0)
		{
			internalFrames.cascade(open,
			                       yxIxanosMain.pnl3Instance.desktop.getBounds(),
						24);
		}
	}
}
