/*
 * Shows a right-click popup on the column-name/value list of a result window. It offers list
 * filters, printing, and export of all entries, column names, column values or selected entries.
 * The menu is rebuilt on every qualifying click, so nothing is kept between popups. Every item
 * reports to one RecordMenuListener built from the owner, table and list.
 */
package app.pelrerel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.pelrerel.gui.yxJTable;

final class ResultListPopupListener extends MouseAdapter
{
    private yxJTable table = null;
    private JList list = null;
    private ResultReporter owner = null;
    ResultListPopupListener(final ResultReporter owner, final yxJTable table, final JList list)
    {
        super();
        this.owner = owner;
        this.table = table;
        this.list  = list;
    }

    public final void mouseClicked(final MouseEvent e)
    {
        // Opens only for a plain right click, with no left or middle button held, and only while
        // yxIxanosMain.noActivitiesAllowed is false.
        if((!SwingUtilities.isLeftMouseButton(e)
                 && !SwingUtilities.isMiddleMouseButton(e)
                 && SwingUtilities.isRightMouseButton(e))
                 && !yxIxanosMain.noActivitiesAllowed)
        {
            // An empty list gets no popup at all.
            if(list.getModel().getSize() > 0)
            {
                JPopupMenu popup = new JPopupMenu();
                // No action command is set, so JMenuItem reports its label as the command;
                // renaming an item changes what this shared listener receives.
                final RecordMenuListener popupListener = new RecordMenuListener(owner, table, list);
                final JMenuItem subMenuItem = new JMenuItem("All");
                subMenuItem.addActionListener(popupListener);
                subMenuItem.setFont(UiResources.monospacedFont12);
                popup.add(subMenuItem);
                final JMenuItem subMenuNonEmpty = new JMenuItem("Non-Empty");
                subMenuNonEmpty.addActionListener(popupListener);
                subMenuNonEmpty.setFont(UiResources.monospacedFont12);
                popup.add(subMenuNonEmpty);
                final JMenuItem subMenuEmpty = new JMenuItem("Empty");
                subMenuEmpty.addActionListener(popupListener);
                subMenuEmpty.setFont(UiResources.monospacedFont12);
                popup.add(subMenuEmpty);
                popup.addSeparator();
                final JMenuItem subMenuPrint = new JMenuItem("Print Contents");
                subMenuPrint.addActionListener(popupListener);
                subMenuPrint.setFont(UiResources.monospacedFont12);
                popup.add(subMenuPrint);
                popup.addSeparator();
                final JMenu subMenuExport = new JMenu("Export");
                // The submenu and its first item share the text "All Entries", but only the item
                // has a listener, so only subM22 ever fires with that label.
                final JMenu subMenuAllG = new JMenu("All Entries");
                final JMenuItem subM22 = new JMenuItem("All Entries");
                subM22.addActionListener(popupListener);
                subM22.setFont(UiResources.monospacedFont12);
                subMenuAllG.add(subM22);
                final JMenuItem subM4  = new JMenuItem("All Column-Names");
                subM4.addActionListener(popupListener);
                subM4.setFont(UiResources.monospacedFont12);
                subMenuAllG.add(subM4);
                final JMenuItem subMColValues  = new JMenuItem("All Column-Values");
                subMColValues.addActionListener(popupListener);
                subMColValues.setFont(UiResources.monospacedFont12);
                subMenuAllG.add(subMColValues);
                subMenuExport.add (subMenuAllG);
                final JMenuItem subM5  = new JMenuItem("Selected Entries");
                subM5.addActionListener(popupListener);
                subM5.setFont(UiResources.monospacedFont12);
                subMenuExport.add(subM5);
                popup.add(subMenuExport);
                // Every item is enabled whatever the current row selection or list content.
                subMenuItem.setEnabled(true);
                subMenuNonEmpty.setEnabled(true);
                subMenuEmpty.setEnabled(true);
                subM22.setEnabled(true);
                subM4.setEnabled(true);
                subMColValues.setEnabled(true);
                subM5.setEnabled(true);
                subMenuPrint.setEnabled(true);
                // The popup is placed at the click point in the list's coordinates.
                popup.show(list, e.getX(), e.getY());
            }
        } // mouse click if
    } // method
} // class
