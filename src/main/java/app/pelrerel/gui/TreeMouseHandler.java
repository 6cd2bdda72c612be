/*
 * Mouse handler for the pnl12 file tree that browses directories and opens files, working entirely
 * on pnl12's static fields. A left double click on a child of the root either opens it, by sending
 * a made-up "Open" action straight to an ActionDispatcher, or, for a directory, records the path
 * as a SOURCE entry in the combo settings. In that case it swaps in the new combo boxes and
 * rebuilds the tree one level deep at that path. A right click builds a new popup menu each time,
 * wires every item to one dispatcher and enables each item to match the panel's own buttons and
 * actions. Nothing happens while yxIxanosMain.noActivitiesAllowed is set.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.types.PropsTwoCombos;
import app.pelrerel.util.PropertyComboBoxes;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

/**
 * Class TreeMouseHandler.
 */
final class TreeMouseHandler extends MouseAdapter {

    @Override
    public final void mouseClicked(MouseEvent e) {

        // Every button is ignored while noActivitiesAllowed is set, so the tree neither browses
        // nor shows a menu then.
        if (yxIxanosMain.noActivitiesAllowed) {
            return;
        }

        if (SwingUtilities.isLeftMouseButton(e)) {

            // Single left clicks do nothing here; only a click count of exactly 2 acts, so a third
            // quick click is ignored.
            if (1 != e.getClickCount()) {

                // double click...
                if (2 == e.getClickCount()) {

                    // The lead row is turned into an index among the root's children. With the
                    // root shown, row 0 is the root itself, so lead row 3 becomes child 2.
                    // Selecting the root, or having no selection (lead row -1), gives a negative
                    // index and nothing happens.
                    int yRow = pnl12.tree_1_12.getSelectionModel().getLeadSelectionRow();
                    if (pnl12.tree_1_12.isRootVisible()) {
                        yRow--;
                    }
                    if (yRow>-1) {

                        boolean             fileNotDirectory = false;

                        // Concatenating with "" turns a null selection into the text "null". A
                        // trailing separator is cut so the join below gives just one, e.g.
                        // "/data/" plus child "a.txt" becomes "/data/a.txt", not "/data//a.txt".
                        String currentPrefix = "" + pnl12.combo_1_12.getModel().getSelectedItem();
                        if (currentPrefix.endsWith(File.separator)) {
                            currentPrefix = currentPrefix.substring(0, currentPrefix.length() - 1);
                        }
                        // Row n is taken as child n of rootNode_1_12, and the child's toString()
                        // supplies the name, so the rows must list the root's direct children in
                        // order.
                        String currentEntry = currentPrefix + File.separator + pnl12.rootNode_1_12.getChildAt(yRow);
                        File cur = new File(currentEntry);

                        // Anything that is not a directory, including a path that no longer
                        // exists, takes the file branch.
                        if (!cur.isDirectory()) {

                            fileNotDirectory = true;
                        }

                        if (fileNotDirectory) {

                            // Open the file...
                            ActionDispatcher        al01 = new ActionDispatcher();

                            Logger.log(5, "[pnl12  --  yxMouseHandling_1_12]", "", "INFO", "[SOURCE] Open File=" + currentEntry);

                            // A new Open item is stored in pnl12.mi1 and used as the event source,
                            // so the dispatcher sees the same object as the panel's field; 1001 is
                            // ActionEvent.ACTION_PERFORMED.
                            pnl12.mi1 = new JMenuItem("Open");
                            al01.actionPerformed(new ActionEvent(pnl12.mi1, 1001, "Open"));
                            // Consuming marks the double click as handled for any listeners after
                            // this one.
                            e.consume();

                        } else

                        // try changing directories..

                        {

                            Logger.log(5, "[pnl12  --  yxMouseHandling_1_12]", "", "INFO", "[SOURCE] change dir to=" + currentEntry);

                            // The old entries are dropped first; browseOneLevel below fills the
                            // root with the new directory's entries.
                            pnl12.rootNode_1_12.removeAllChildren();

                            // unbind ItemListeners...
                            pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
                            // Both item listeners stay off while the combos are rebound and
                            // replaced, so those changes do not fire them.
                            pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);

                            // Binds the two combos to the maintenance settings file under the run
                            // directory and to the in-memory AppConfig.maintenance properties.
                            PropertyComboBoxes.bind(pnl12.combo_1_12, pnl12.combo_2_12, AppConfig.getRunDir() + "config/yx_maintenance.ini", AppConfig.maintenance);

                            // The new directory is saved as the file system gives it, which the combo
                            // lists from here on.
                            PropsTwoCombos yxTwoCombos = PropertyComboBoxes.insertProperty(currentEntry, "SOURCE");

                            // insertProperty returns new properties and new combo instances. The
                            // panel's combo fields are replaced, so the listeners must be added to
                            // these new combos, not the old ones.
                            AppConfig.maintenance = yxTwoCombos.props;

                            pnl12.combo_1_12 = yxTwoCombos.firstCombo;
                            pnl12.combo_2_12 = yxTwoCombos.secondCombo;

                            // The root node now holds the new path; once browseOneLevel has filled
                            // its children, expanding row 0 and reloading the model make the tree
                            // show them.
                            pnl12.rootNode_1_12.setUserObject(currentEntry);
                            TreeUtils.setRoot(pnl12.rootNode_1_12);

                            TreeUtils.browseOneLevel(currentEntry, false);
                            pnl12.tree_1_12.expandRow(0);

                            ((DefaultTreeModel) pnl12.tree_1_12.getModel()).reload();

                            // rebind ItemListeners...
                            pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
                            // The listeners come back only after every combo change, so they react
                            // only to the user's next selection.
                            pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);

                        }

                    }

                }

            }

        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            // nothing to do for the middle button
        } else if (SwingUtilities.isRightMouseButton(e)) {
            // pop-Up menu (create/delete directories/files, etc.)

            if (!yxIxanosMain.noActivitiesAllowed) {


                // The row under the pointer is added to the selection, keeping rows already
                // selected, so the menu's actions see it along with them.
                int                 row = pnl12.tree_1_12.getRowForLocation(e.getPoint().x, e.getPoint().y);
                pnl12.tree_1_12.addSelectionInterval(row, row);

                // One dispatcher serves every item. The popup and all mi fields of pnl12 are
                // rebuilt on each right click, so nothing carries over from the last menu.
                ActionDispatcher    yxLocalActionListener = new ActionDispatcher();

                // Create the popup menu.
                pnl12.popup =new JPopupMenu();

                // subMenu is reused for the Open, Index, Display and File/Directory Operations
                // submenus, each added to the popup before the variable is replaced.
                JMenu               subMenu = null;


                // 18
                pnl12.mi18 = new JMenuItem("Refresh");
                // Every item gets the same three steps: the shared dispatcher, the
                // monospacedFont12 font, then an add to the popup or a submenu. Menu order is the
                // order of these adds.
                pnl12.mi18.addActionListener(yxLocalActionListener);
                pnl12.mi18.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi18);


                // 50
                pnl12.mi50 = new JMenuItem("Up");
                pnl12.mi50.addActionListener(yxLocalActionListener);
                pnl12.mi50.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi50);


                // 51
                pnl12.mi51 = new JMenuItem("Create Directory");
                pnl12.mi51.addActionListener(yxLocalActionListener);
                pnl12.mi51.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi51);


                // separator
                pnl12.popup.addSeparator();

                //  Subsection  --  Open | Open With
                subMenu = new JMenu("Open");


                // 1
                pnl12.mi1 = new JMenuItem("Open");
                // Here mi1 gets a listener, while the double-click path calls the dispatcher
                // directly.
                pnl12.mi1.addActionListener(yxLocalActionListener);
                pnl12.mi1.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi1);

                // 3
                pnl12.mi3 = new JMenuItem("Open With");
                pnl12.mi3.addActionListener(yxLocalActionListener);
                pnl12.mi3.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi3);


                // Add Subsection  --  Open/Open With  to Options-Menu
                pnl12.popup.add(subMenu);

                //  End Of Subsection  --  Open | Open With


                // 12
                pnl12.mi12 = new JMenuItem("Goto Location");
                pnl12.mi12.addActionListener(yxLocalActionListener);
                pnl12.mi12.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi12);


                // 8
                pnl12.mi8 = new JMenuItem("Query Filenames and Directories");
                pnl12.mi8.addActionListener(yxLocalActionListener);
                pnl12.mi8.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi8);


                // for menu items in submenu 'Index', see below


                subMenu = new JMenu("Index");

                // 11
                pnl12.mi11 = new JMenuItem("Index Selected Files");
                pnl12.mi11.addActionListener(yxLocalActionListener);
                pnl12.mi11.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi11);

                // 16
                pnl12.mi16 = new JMenuItem("Index Selected Directories");
                pnl12.mi16.addActionListener(yxLocalActionListener);
                pnl12.mi16.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi16);

                // 57
                pnl12.mi57 = new JMenuItem("Index Selected Files and Directories");
                pnl12.mi57.addActionListener(yxLocalActionListener);
                pnl12.mi57.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi57);


                // Add Submenu 'Index' to Options-Menu
                pnl12.popup.add(subMenu);


                // 15
                pnl12.mi15 = new JMenuItem("Add to Favorites");
                pnl12.mi15.addActionListener(yxLocalActionListener);
                pnl12.mi15.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi15);


                // 54
                pnl12.mi54 = new JMenuItem("Check Naming Conventions");
                pnl12.mi54.addActionListener(yxLocalActionListener);
                pnl12.mi54.setFont(UiResources.monospacedFont12);
                pnl12.popup.add(pnl12.mi54);


                // separator
                pnl12.popup.addSeparator();


                //  Subsection  --  Displays
                subMenu = new JMenu("Display");

                // 55
                pnl12.mi55 = new JMenuItem("Display File's Text Contents");
                pnl12.mi55.addActionListener(yxLocalActionListener);
                pnl12.mi55.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi55);

                // 56
                pnl12.mi56 = new JMenuItem("Display Directory Flat");
                pnl12.mi56.addActionListener(yxLocalActionListener);
                pnl12.mi56.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi56);

                // add Subsection - Displays to main popup menu
                pnl12.popup.add(subMenu);

                //  End Of Subsection  --  Displays


                // separator
                pnl12.popup.addSeparator();


                //  Subsection  --  Operations on files/directories
                subMenu = new JMenu("File/Directory Operations");

                // 53
                pnl12.mi53 = new JMenuItem("Rename Selected Entry");
                pnl12.mi53.addActionListener(yxLocalActionListener);
                pnl12.mi53.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi53);

                // 17
                pnl12.mi17 = new JMenuItem("Run Selected File");
                pnl12.mi17.addActionListener(yxLocalActionListener);
                pnl12.mi17.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi17);


                // separator
                subMenu.addSeparator();

                // 52
                pnl12.mi52 = new JMenuItem("Delete Selected Entries");
                pnl12.mi52.addActionListener(yxLocalActionListener);
                pnl12.mi52.setFont(UiResources.monospacedFont12);
                subMenu.add(pnl12.mi52);


                // add subsection to main popup menu
                pnl12.popup.add(subMenu);
                //  End Of Subsection  --  Operations on files/directories


                pnl12.mi1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
                // Open carries Ctrl+O and Refresh carries F5 as accelerators, shown beside them in
                // the menu.
                pnl12.mi18.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));


                // Open and Open With are always enabled, even when the click hit no row; every
                // other item copies the enabled state of the panel button or action it matches.
                pnl12.mi1.setEnabled(true);
                pnl12.mi3.setEnabled(true);

                // mirror the enabled state of the panel's buttons and actions
                pnl12.mi8.setEnabled(pnl12.button_22_12.isEnabled());
                // The three index items (mi11, mi16 and mi57) all follow actnIndxSel.
                pnl12.mi11.setEnabled(pnl12.actnIndxSel.isEnabled());
                pnl12.mi12.setEnabled(pnl12.button_14_12.isEnabled());
                pnl12.mi15.setEnabled(pnl12.actnAddFav.isEnabled());
                pnl12.mi16.setEnabled(pnl12.actnIndxSel.isEnabled());
                pnl12.mi17.setEnabled(pnl12.actnRunSel.isEnabled());
                pnl12.mi18.setEnabled(pnl12.button_10_12.isEnabled());
                pnl12.mi50.setEnabled(pnl12.button_6_12.isEnabled());
                pnl12.mi51.setEnabled(pnl12.button_8_12.isEnabled());
                pnl12.mi52.setEnabled(pnl12.actnDelSel.isEnabled());
                pnl12.mi53.setEnabled(pnl12.actnRenSel.isEnabled());
                pnl12.mi54.setEnabled(pnl12.button_18_12.isEnabled());
                pnl12.mi55.setEnabled(pnl12.actnDspSel.isEnabled());
                pnl12.mi56.setEnabled(pnl12.button_23_12.isEnabled());
                pnl12.mi57.setEnabled(pnl12.actnIndxSel.isEnabled());

                // The event's coordinates are relative to the clicked component, so the popup
                // opens at the pointer.
                int x = e.getX();
                int y = e.getY();

                // Display the popup menu. (tree_1_12 is the source of the call)
                pnl12.popup.show(pnl12.tree_1_12, x, y);


            }

        }

    }

}
