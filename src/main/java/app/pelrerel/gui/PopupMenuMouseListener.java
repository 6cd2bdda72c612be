/*
 * Builds a context menu for the duplicates list of a displayFileDuplicatesVector on each right
 * click and shows it at the click position. Every click creates a new popup and new items, stores
 * them in the view's popup and mi1 to mi11 fields, and wires all of them to one new
 * FileDuplicatesMenuListener that handles the chosen entry. The view's fields therefore always
 * refer to the menu built most recently.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/***************************************************************************************************************************************
 * MouseListener for Popup Menu
 *
 */
@SuppressWarnings("boxing")
final class PopupMenuMouseListener extends MouseAdapter
{
	PopupMenuMouseListener(final displayFileDuplicatesVector subClass)
	{
		this.view = subClass;
	}

	/*******************************************************************************************************************************************
	 * Builds and shows the popup menu on a right click.
	 */
	@Override
    public final void mouseClicked(final MouseEvent e)
	{
		// Left and middle clicks are ignored; a click that reports none of the three buttons also
		// passes through without showing a menu.
		if (SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isMiddleMouseButton(e))
		{
			return;
		}
		if (SwingUtilities.isRightMouseButton(e))
		{
			// One listener is shared by every item of this menu, and it gets the view so it can
			// act on the view's list and menu fields.
			final FileDuplicatesMenuListener popupMenuMouseListener = new FileDuplicatesMenuListener(this.view); // New instance for each menu created...

			this.view.popup = new JPopupMenu();

			this.view.mi1 = new JMenuItem("Open   Selected Files");
			this.view.mi1.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi1);

			this.view.mi2 = new JMenuItem("GoTo   Selected Directories");
			this.view.mi2.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi2);

			this.view.mi3 = new JMenuItem("Delete Selected Files");
			this.view.mi3.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi3);

			this.view.popup.addSeparator();
			this.view.mi7 = new JMenuItem("Remove all Filters");
			this.view.mi7.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi7);

			this.view.popup.addSeparator();
			this.view.mi4 = new JMenuItem("Hide Files ending     with String");
			this.view.mi4.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi4);

			this.view.mi5 = new JMenuItem("Hide Files starting   with String");
			this.view.mi5.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi5);

			this.view.mi6 = new JMenuItem("Hide Files containing String");
			this.view.mi6.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi6);

			this.view.popup.addSeparator();
			this.view.mi8 = new JMenuItem("Show Files ending     with String");
			this.view.mi8.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi8);

			this.view.mi9 = new JMenuItem("Show Files starting   with String");
			this.view.mi9.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi9);

			this.view.mi10 = new JMenuItem("Show Files containing String");
			this.view.mi10.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi10);

			this.view.popup.addSeparator();
			this.view.mi11 = new JMenuItem("Export entries");
			this.view.mi11.addActionListener(popupMenuMouseListener);
			this.view.popup.add(this.view.mi11);

			// Every item is enabled without any condition, so the menu looks the same whatever is
			// selected in the list.
			this.view.mi1.setEnabled(true);
			this.view.mi6.setEnabled(true);
			this.view.mi11.setEnabled(true);

			this.view.mi2.setEnabled(true);
			this.view.mi7.setEnabled(true);

			this.view.mi3.setEnabled(true);

			this.view.mi8.setEnabled(true);
			this.view.mi4.setEnabled(true);

			this.view.mi9.setEnabled(true);
			this.view.mi5.setEnabled(true);

			this.view.mi10.setEnabled(true);

			// The event's coordinates are used as offsets relative to listD01, which is where the
			// popup is anchored.
			this.view.popup.show(this.view.listD01, e.getX(), e.getY());
		}
	} // end mouseClicked

	private displayFileDuplicatesVector view;
} // PopupMenuMouseListener
