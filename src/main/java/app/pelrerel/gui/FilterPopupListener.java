/*
 * Shows a filter menu when one of the two lists of a displayListCompareResults is right-clicked.
 * Each right click builds a new JPopupMenu and seven new items and stores them in the popup and mi
 * fields of results. One shared ListFilterHandler receives the actions of all seven items. Left
 * and middle clicks show nothing.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

final class FilterPopupListener extends MouseAdapter
{
	private displayListCompareResults results;

	/**
	 * Selects the invoker of the popup: true places it over listD01, false over listD02; the
	 * constructor always overwrites this initial value.
	 */
	private boolean						firstListActive = true;

    public FilterPopupListener(displayListCompareResults results, boolean firstListActive)
    {
		super();
		this.results = results;
		this.firstListActive = firstListActive;
    }

    public final void mouseClicked(MouseEvent e)
    {
		// A left click returns at once and builds no menu.
		if (SwingUtilities.isLeftMouseButton(e))
		{
			return;
		}
		else if (SwingUtilities.isMiddleMouseButton(e))
		{
			// no popup for the middle button
		}
		else if (SwingUtilities.isRightMouseButton(e))
		{
			// A single handler built around results receives the actions of all seven items.
			ListFilterHandler filterHandler = new ListFilterHandler(results);

			// These fields are replaced on each right click, so results only keeps the most
			// recently built menu and items.
			results.popup = new JPopupMenu();

			results.mi7 = new JMenuItem("Remove all Filters");	// CLEAR
			results.mi7.addActionListener(filterHandler);
			results.popup.add(results.mi7);

				results.popup.addSeparator();

			results.mi1 = new JMenuItem("Show only Differences");
			results.mi1.addActionListener(filterHandler);
			results.popup.add(results.mi1);

				results.popup.addSeparator();

			// Hide LINES with a STRING (items 4, 5, 6)
			results.mi4 = new JMenuItem("Hide Lines ending     with String");		// Hide lines which END with ...
			results.mi4.addActionListener(filterHandler);
			results.popup.add(results.mi4);

			results.mi5 = new JMenuItem("Hide Lines starting   with String");		// Hide lines which START with ...
			results.mi5.addActionListener(filterHandler);
			results.popup.add(results.mi5);

			results.mi6 = new JMenuItem("Hide Lines containing String");
			results.mi6.addActionListener(filterHandler);
			results.popup.add(results.mi6);

				results.popup.addSeparator();

			// Show LINES with a STRING (items 8, 9, 10)
			results.mi8 = new JMenuItem("Show Lines ending     with String");		// Show lines which END with ...
			results.mi8.addActionListener(filterHandler);
			results.popup.add(results.mi8);

			results.mi9 = new JMenuItem("Show Lines starting   with String");		// Show lines which START with ...
			results.mi9.addActionListener(filterHandler);
			results.popup.add(results.mi9);

			results.mi10 = new JMenuItem("Show Lines containing String");
			results.mi10.addActionListener(filterHandler);
			results.popup.add(results.mi10);

			results.mi4.setEnabled(true);
			results.mi8.setEnabled(true);
			results.mi5.setEnabled(true);
			results.mi9.setEnabled(true);
			results.mi6.setEnabled(true);
			results.mi10.setEnabled(true);
			results.mi7.setEnabled(true);

			// The click coordinates are in the event source's space while the popup is placed
			// relative to the chosen list. The menu therefore appears at the pointer when this
			// listener is registered on that same list.
			results.popup.show(firstListActive ? results.listD01 : results.listD02, e.getX(), e.getY());
		}
	}
}
