/*
 * Restores every iconified internal frame in INTFRAME_LAYER and maximizes each one through the
 * desktop manager. The desktop is validated once, after the loop.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

final class RestoreAndMaximizeFramesListener implements ActionListener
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

			// A vetoed restore is printed, and the frame is still passed to maximizeFrame.
			try { frames[xi].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
			manager.maximizeFrame(frames[xi]);
		}

		// Validating once after all frames have changed size lays out the desktop a single time.
		yxIxanosMain.pnl1Instance.desktop.validate();
	}
}
