package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Marks the action of the pressed button as belonging to the source side
 */
final class SourceSideActionListener implements ActionListener
{
	/**
	 * The side marker is stored on the button's Action, so the button must have an Action
	 * attached.
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		((JButton) ae.getSource()).getAction().putValue("PNL12_SIDE", "SOURCE");
	}
}
