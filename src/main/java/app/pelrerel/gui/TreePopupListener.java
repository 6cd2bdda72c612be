/*
 * On a right click selects the tree row under the pointer and builds a new popup in pnl2's popup
 * fields, with all three items sharing one TreeMenuActionListener given the same tree. Nothing
 * happens while yxIxanosMain.noActivitiesAllowed is set or for left and middle clicks.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.pelrerel.yxIxanosMain;

/**
 * Mouse listener for tree popup actions. Right-clicking a tree row selects it and opens options such as Open,
 * Goto Location and Display Directory Flat.
 */
final class TreePopupListener extends MouseAdapter
{
	/**
	 * Must be assigned before any click arrives, since mouseClicked uses it directly.
	 */
	public JTree tree;
	public final void mouseClicked(MouseEvent evt)
	{
		if (yxIxanosMain.noActivitiesAllowed) return;

		if (SwingUtilities.isLeftMouseButton(evt) || SwingUtilities.isMiddleMouseButton(evt)) return;

		if (SwingUtilities.isRightMouseButton(evt) && !yxIxanosMain.noActivitiesAllowed)
		{
			int x = evt.getPoint().x;
			int y = evt.getPoint().y;
			int row = tree.getRowForLocation(x, y);
			// addSelectionInterval adds the row to any existing selection rather than replacing
			// it.
			tree.addSelectionInterval(row, row);
			TreeMenuActionListener listener=new TreeMenuActionListener();
			listener.tree=tree;
			pnl2.popup = new JPopupMenu();
			pnl2.mi1 = new JMenuItem("Open");
			pnl2.mi1.addActionListener(listener);
			pnl2.popup.add(pnl2.mi1);
			pnl2.mi12 = new JMenuItem("Goto Location");
			pnl2.mi12.addActionListener(listener);
			pnl2.popup.add(pnl2.mi12);
			pnl2.mi56 = new JMenuItem("Display Directory Flat");
			pnl2.mi56.addActionListener(listener);
			pnl2.popup.add(pnl2.mi56);
			pnl2.popup.show(tree, evt.getX(), evt.getY());
		}
	}
}
