/*
 * Builds a fresh popup for the file comparison table on each right click; left and middle clicks
 * do nothing. The 19 new menu items are stored in the view's mi fields, replacing those from the
 * previous click. All of them are wired to one new FileTableActionListener built on the same view,
 * and the popup opens at the click point over view.tableD01.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.pelrerel.UiResources;

final class FileComparisonPopupListener extends MouseAdapter
{
	/**
	 * The comparison view whose popup and menu-item fields are overwritten on every right click.
	 */
	private displayFileComparisonVector2 view;
	FileComparisonPopupListener(displayFileComparisonVector2 viewParam)
	{
		view = viewParam;
	}
	public final void mouseClicked(MouseEvent me)
	{
		if (SwingUtilities.isLeftMouseButton(me))
		{
		}
		else if (SwingUtilities.isMiddleMouseButton(me))
		{
		}
		else if (SwingUtilities.isRightMouseButton(me))
		{
			// STEP 1 : create the popup menu.
			FileTableActionListener menuListener = new FileTableActionListener(view);
			// Rebuilt on each click rather than reused, so an earlier view.popup or mi item no
			// longer matches the view's fields after the next click.
			view.popup = new JPopupMenu();
			// STEP 2 : add menu items to the popup.
			view.mi1 = new JMenuItem("Open   Selected Files");
			view.mi1.addActionListener(menuListener);
			view.popup.add(view.mi1);
			view.mi2 = new JMenuItem("GoTo   Selected Directories");
			view.mi2.addActionListener(menuListener);
			view.popup.add(view.mi2);
			view.mi3 = new JMenuItem("Delete Selected Files");
			view.mi3.addActionListener(menuListener);
			view.popup.add(view.mi3);
			view.popup.addSeparator(); // Line --------
			view.mi7 = new JMenuItem("Remove all Filters");
			view.mi7.addActionListener(menuListener);
			view.popup.add(view.mi7);
			view.popup.addSeparator(); // Line --------
			// The padding makes each qualifier eleven characters long ("ending     ", "starting
			// ", "containing "), so "with String" lines up in the monospaced font set below.
			view.mi4 = new JMenuItem("Hide Files ending     with String");
			view.mi4.addActionListener(menuListener);
			view.popup.add(view.mi4);
			view.mi5 = new JMenuItem("Hide Files starting   with String");
			view.mi5.addActionListener(menuListener);
			view.popup.add(view.mi5);
			view.mi6 = new JMenuItem("Hide Files containing String");
			view.mi6.addActionListener(menuListener);
			view.popup.add(view.mi6);
			// "existing ONLY  " and "that are NEWER " are both fifteen characters, which aligns
			// "in SOURCE" and "in TARGET" the same way.
			view.mi16 = new JMenuItem("Hide Files existing ONLY  in SOURCE");
			view.mi16.addActionListener(menuListener);
			view.popup.add(view.mi16);
			view.mi17 = new JMenuItem("Hide Files existing ONLY  in TARGET");
			view.mi17.addActionListener(menuListener);
			view.popup.add(view.mi17);
			view.mi18 = new JMenuItem("Hide Files that are NEWER in SOURCE");
			view.mi18.addActionListener(menuListener);
			view.popup.add(view.mi18);
			view.mi19 = new JMenuItem("Hide Files that are NEWER in TARGET");
			view.mi19.addActionListener(menuListener);
			view.popup.add(view.mi19);
			view.popup.addSeparator(); // Line --------
			view.mi8 = new JMenuItem("Show Files ending     with String");
			view.mi8.addActionListener(menuListener);
			view.popup.add(view.mi8);
			view.mi9 = new JMenuItem("Show Files starting   with String");
			view.mi9.addActionListener(menuListener);
			view.popup.add(view.mi9);
			view.mi10 = new JMenuItem("Show Files containing String");
			view.mi10.addActionListener(menuListener);
			view.popup.add(view.mi10);
			view.mi12 = new JMenuItem("Show Files existing ONLY  in SOURCE");
			view.mi12.addActionListener(menuListener);
			view.popup.add(view.mi12);
			view.mi13 = new JMenuItem("Show Files existing ONLY  in TARGET");
			view.mi13.addActionListener(menuListener);
			view.popup.add(view.mi13);
			view.mi14 = new JMenuItem("Show Files that are NEWER in SOURCE");
			view.mi14.addActionListener(menuListener);
			view.popup.add(view.mi14);
			view.mi15 = new JMenuItem("Show Files that are NEWER in TARGET");
			view.mi15.addActionListener(menuListener);
			view.popup.add(view.mi15);
			view.popup.addSeparator(); // Line --------
			view.mi11 = new JMenuItem("Export entries");
			view.mi11.addActionListener(menuListener);
			view.popup.add(view.mi11);
			// STEP 3 : enable all menu items.
			view.mi1.setEnabled(true);
			view.mi6.setEnabled(true);
			view.mi11.setEnabled(true);
			view.mi16.setEnabled(true);
			view.mi2.setEnabled(true);
			view.mi7.setEnabled(true);
			view.mi12.setEnabled(true);
			view.mi17.setEnabled(true);
			view.mi3.setEnabled(true);
			view.mi8.setEnabled(true);
			view.mi13.setEnabled(true);
			view.mi18.setEnabled(true);
			view.mi4.setEnabled(true);
			view.mi9.setEnabled(true);
			view.mi14.setEnabled(true);
			view.mi19.setEnabled(true);
			view.mi5.setEnabled(true);
			view.mi10.setEnabled(true);
			view.mi15.setEnabled(true);
			// STEP 4 : set the font of all menu items.
			view.mi1.setFont(UiResources.monospacedFont12);
			view.mi6.setFont(UiResources.monospacedFont12);
			view.mi11.setFont(UiResources.monospacedFont12);
			view.mi16.setFont(UiResources.monospacedFont12);
			view.mi2.setFont(UiResources.monospacedFont12);
			view.mi7.setFont(UiResources.monospacedFont12);
			view.mi12.setFont(UiResources.monospacedFont12);
			view.mi17.setFont(UiResources.monospacedFont12);
			view.mi3.setFont(UiResources.monospacedFont12);
			view.mi8.setFont(UiResources.monospacedFont12);
			view.mi13.setFont(UiResources.monospacedFont12);
			view.mi18.setFont(UiResources.monospacedFont12);
			view.mi4.setFont(UiResources.monospacedFont12);
			view.mi9.setFont(UiResources.monospacedFont12);
			view.mi14.setFont(UiResources.monospacedFont12);
			view.mi19.setFont(UiResources.monospacedFont12);
			view.mi5.setFont(UiResources.monospacedFont12);
			view.mi10.setFont(UiResources.monospacedFont12);
			view.mi15.setFont(UiResources.monospacedFont12);
			// The event coordinates are relative to the clicked component and are used
			// unconverted, so they land correctly only when this listener sits on tableD01 itself.
			view.popup.show(view.tableD01, me.getX(), me.getY());
		}
	}
}
