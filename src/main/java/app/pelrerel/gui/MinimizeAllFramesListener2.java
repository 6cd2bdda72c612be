/*
 * On action, iconifies every non-null internal frame in the frame layer of the desktop held by
 * yxIxanosMain.pnl3Instance.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

/**
 * This is the ActionListener that iconifies all frames
 */
final class MinimizeAllFramesListener2 implements ActionListener
{
	public final void actionPerformed(ActionEvent ae)
	{
		// Returns early when there is no desktop or no desktop manager to act on.
		if (yxIxanosMain.pnl3Instance.desktop == null) return;
		if (yxIxanosMain.pnl3Instance.desktop.getDesktopManager() == null) return;
		
		JInternalFrame[] open;
		
		if ( (open=yxIxanosMain.pnl3Instance.desktop.getAllFramesInLayer(yxThemesPanel.INTFRAME_LAYER))!= null && open.length!=0)
		{
			for (int i = 0; i < open.length; i++)
			{
				if (open[i]!=null)
				{
					// A frame may veto iconifying; the veto is printed and the loop goes on with
					// the next frame.
					try
					{
						open[i].setIcon(true);
					}
					catch (PropertyVetoException e1)
					{
						e1.printStackTrace();
					}
				}
			}
		}
	}
}
