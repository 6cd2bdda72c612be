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
 * Pops up a textPane context menu
 */
final class TextPanePopupListener extends MouseAdapter
{
	private pnl4 panel = null;

	TextPanePopupListener(pnl4 panel)
	{
		super();
		this.panel= panel;
	}
	
	/**
	 * A new menu is built on every right click, with actions bound to this panel's text pane.
	 */
	public final void mouseClicked(MouseEvent me)
	{
		if (SwingUtilities.isRightMouseButton(me))
		{
			//-- Initialize
			JPopupMenu menu = new JPopupMenu();

			//-- Create Actions
			menu.add(new CutAction(this.panel.textpane_1_4));
			menu.add(new CopyAction(this.panel.textpane_1_4));
			menu.add(new PasteAction(this.panel.textpane_1_4));
			menu.add(new DeleteAction(this.panel.textpane_1_4));
			menu.addSeparator();
			menu.add(new SelectAllAction(this.panel.textpane_1_4));

			//-- Get the Source
			Point point = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), this.panel.textpane_1_4);
			
			//-- Pops up the menu
			menu.show(this.panel.textpane_1_4, point.x, point.y);
		}//-- end of <if> right mouse clicked -- build the menu
	}
}
