/*
 * On action, disposes each closable internal frame in the frame layer of the desktop held by
 * yxIxanosMain.pnl3Instance, leaving frames that are not closable open.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

/**
 * This is the ActionListener that closes all closable frames
 */
final class CloseAllFramesListener implements ActionListener
{
	public final void actionPerformed(ActionEvent ae)
	{
		JInternalFrame[] open;
		if ( (open=yxIxanosMain.pnl3Instance.desktop.getAllFramesInLayer(yxThemesPanel.INTFRAME_LAYER))!= null && open.length!=0)
		{
			for (int i = 0; i < open.length; i++)
			{
				// Null entries are skipped, and isClosable keeps frames not marked closable from
				// being disposed.
				if (open[i]!=null && open[i].isClosable()) open[i].dispose();
			}
		}
	}
}
