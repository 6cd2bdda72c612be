/*
 * Disposes the internal frame given at construction each time the action it is registered on
 * fires.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

final class CloseFrameListener implements ActionListener
{
	private JInternalFrame frame;

	CloseFrameListener(JInternalFrame frame)
	{
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent evt) {
		frame.dispose();
	}
}
