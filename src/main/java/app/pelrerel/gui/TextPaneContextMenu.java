/*
 * On a right click builds a fresh popup of editing actions bound to pnl2.textpane_1_2 and shows it
 * at the click point.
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

/**
 * Right-click popup menu for the editor text pane. Shows Cut, Copy, Paste, Delete and Select-All actions.
 */
final class TextPaneContextMenu extends MouseAdapter
{
	public final void mouseClicked(MouseEvent evt)
	{
		if (SwingUtilities.isRightMouseButton(evt))
		{
			JPopupMenu popup = new JPopupMenu();
			popup.add(new CutAction(pnl2.textpane_1_2));
			popup.add(new CopyAction(pnl2.textpane_1_2));
			popup.add(new PasteAction(pnl2.textpane_1_2));
			popup.add(new DeleteAction(pnl2.textpane_1_2));
			popup.addSeparator();
			popup.add(new SelectAllAction(pnl2.textpane_1_2));
			// The point is converted from the event's source component to text pane coordinates,
			// because the popup is shown relative to the text pane and the listener may be
			// attached to another component.
			Point pt = SwingUtilities.convertPoint(evt.getComponent(), evt.getPoint(), pnl2.textpane_1_2);
			popup.show(pnl2.textpane_1_2, pt.x, pt.y);
		}
	}
}
