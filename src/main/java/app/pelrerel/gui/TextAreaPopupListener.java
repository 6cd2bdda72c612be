package app.pelrerel.gui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import yx.pelrerel.actions.CopyAction;
import yx.pelrerel.actions.CutAction;
import yx.pelrerel.actions.DeleteAction;
import yx.pelrerel.actions.PasteAction;
import yx.pelrerel.actions.SelectAllAction;

/**
 * Pops up a text area context menu
 */
final class TextAreaPopupListener extends MouseAdapter
{
	/**
	 * A new menu is built on every right click, with actions bound to the text area.
	 */
	public final void mouseClicked(MouseEvent me)
	{
		if (SwingUtilities.isRightMouseButton(me))
		{
			//-- Initialize
			JPopupMenu menu = new JPopupMenu();

			//-- Create Actions
			menu.add(new CutAction(pnl6.textarea_1_6));
			menu.add(new CopyAction(pnl6.textarea_1_6));
			menu.add(new PasteAction(pnl6.textarea_1_6));
			menu.add(new DeleteAction(pnl6.textarea_1_6));
			menu.addSeparator();
			menu.add(new SelectAllAction(pnl6.textarea_1_6));

			//-- Get the Source
			Point point = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), pnl6.textarea_1_6);
			
			//-- Pops up the menu
			menu.show(pnl6.textarea_1_6, point.x, point.y);
		}//-- end of <if> right mouse clicked -- build the menu
	}
}
