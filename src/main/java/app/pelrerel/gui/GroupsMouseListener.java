package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.pelrerel.yxIxanosMain;

/**
 * A double click on a group of the groups list renames the selected group.
 */
final class GroupsMouseListener extends MouseAdapter {

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (yxIxanosMain.noActivitiesAllowed || pnl11.list_2_11.getSelectedIndex() == -1) return;
		// The double click goes through the rename button, so it runs only while that button is
		// enabled.
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && pnl11.button_6_11.isEnabled())
			pnl11.button_6_11.doClick(50);
	}
}
