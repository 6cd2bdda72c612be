package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Marks the action of the pressed button as belonging to the target side
 */
final class TargetSideActionListener implements ActionListener
{
	public final void actionPerformed(ActionEvent ae)
	{
		((JButton) ae.getSource()).getAction().putValue("PNL12_SIDE", "TARGET");
	}
}
