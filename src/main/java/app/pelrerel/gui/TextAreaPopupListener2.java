/*
 * On a right click, shows an edit popup with cut, copy, paste, delete and select-all actions for
 * pnl6.textarea_2_6; other buttons are ignored.
 */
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

final class TextAreaPopupListener2 extends MouseAdapter
{
	public final void mouseClicked(MouseEvent e)
	{
		if (SwingUtilities.isRightMouseButton(e))
		{
			// A new popup and new action objects are created on every right click.
			JPopupMenu popup = new JPopupMenu();
			popup.add(new CutAction(pnl6.textarea_2_6));
			popup.add(new CopyAction(pnl6.textarea_2_6));
			popup.add(new PasteAction(pnl6.textarea_2_6));
			popup.add(new DeleteAction(pnl6.textarea_2_6));
			popup.addSeparator();
			popup.add(new SelectAllAction(pnl6.textarea_2_6));
			// This will show the popup at the correct location with respect to textarea_2_6.
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), pnl6.textarea_2_6);
			// Because the point is converted, the listener can sit on any component and still open
			// the menu at the pointer over the text area.
			popup.show(pnl6.textarea_2_6, p.x, p.y);
		}
	}
}
