/*
 * Iconifies every internal frame in INTFRAME_LAYER of the main desktop. It returns early when
 * there is no desktop, no desktop manager or no frame in that layer. Null entries in the frame
 * array are skipped.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

final class MinimizeAllFramesListener implements ActionListener
{
	public final void actionPerformed(ActionEvent evt)
	{
		if (yxIxanosMain.pnl1Instance.desktop == null) return;

		DesktopManager manager = yxIxanosMain.pnl1Instance.desktop.getDesktopManager();

			if (manager == null) return;

		JInternalFrame[] frames = yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);

		if (frames == null || frames.length == 0) return;

		for (int xi=0; xi<frames.length; xi++)
		{
			if (frames[xi] == null) continue;

			try
			{
					// A VetoableChangeListener on the frame can refuse iconifying; the veto is
					// printed and the loop moves on to the next frame.
					frames[xi].setIcon(true);
			}
			catch (PropertyVetoException ignore)
			{
				ignore.printStackTrace();
			}
		}
	}
}
