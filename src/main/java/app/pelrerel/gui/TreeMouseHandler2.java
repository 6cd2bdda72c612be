/*
 * Handles mouse clicks on panel pnl12's directory tree. A left double-click on a child of the root
 * that names a directory makes that folder the new target. It records the folder in the
 * maintenance settings through the two combo boxes, replaces the tree root and lists one level
 * below it. A right-click builds a new popup menu each time. Its items are stored in pnl12's
 * fields, and each item is enabled or disabled to match the panel button for the same action. When
 * noActivitiesAllowed is set, every click is ignored.
 */
package app.pelrerel.gui;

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
 * Mouse-handler for tree_2_12.
 */
final class TreeMouseHandler2 extends MouseAdapter {

  @Override
  public void mouseClicked(MouseEvent ev) {
    // While this flag is set, every click, whichever the button, does nothing.
    if (yxIxanosMain.noActivitiesAllowed)
      return;
    if (SwingUtilities.isLeftMouseButton(ev)) {
      // leftButton
      if (ev.getClickCount() == 2) {
        // The lead row is turned into an index among the root's children by subtracting 1 when the
        // root is shown. For example, lead row 3 with a visible root gives child 2. This treats
        // the selected row as a direct child of the root.
        int selectedRow = pnl12.tree_2_12.getSelectionModel().getLeadSelectionRow() - (pnl12.tree_2_12.isRootVisible() ? 1 : 0);
        // With no selection the lead row is -1, which gives -1 or -2, so nothing happens.
        if (selectedRow > -1) {
          String basePath = "" + pnl12.combo_2_12.getModel().getSelectedItem();
          // A trailing separator is removed so that appending one does not double it. For example,
          // "/data/" plus "logs" gives "/data/logs".
          if (basePath.endsWith(File.separator)) {
            basePath = basePath.substring(0, basePath.length() - 1);
          }
          // The child node's string form is taken as the folder name.
          String targetFolderName = basePath + File.separator + pnl12.rootNode_2_12.getChildAt(selectedRow);
          File f = new File(targetFolderName);
          Object object = null;
          // A double-click on a plain file or a missing path leaves everything unchanged.
          if (f.isDirectory()) {
            Logger.log(5, "[pnl12  --  yxMouseHandling_2_12]", "", "INFO", "change TARGET-Dir to=" + targetFolderName);

            // The item listeners are detached first so that rebinding and inserting into the
            // combos does not fire them while the tree is being rebuilt.
            pnl12.rootNode_2_12.removeAllChildren();
            pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
            pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);

            // The combos are bound to the maintenance ini file under the run directory, together
            // with the current maintenance settings, before the new entry is inserted.
            PropertyComboBoxes.bind(
                    pnl12.combo_1_12,
                    pnl12.combo_2_12, AppConfig.getRunDir()
                    + "config/yx_maintenance.ini", AppConfig.maintenance);
            // The path is stored as a TARGET entry, and the combos returned replace the panel
            // fields, so the listeners are re-added to the new instances.
            PropsTwoCombos propsTwoCombos = PropertyComboBoxes.insertProperty(targetFolderName,
                    "TARGET");
            AppConfig.maintenance = propsTwoCombos.props;
            pnl12.combo_1_12 = propsTwoCombos.firstCombo;
            pnl12.combo_2_12 = propsTwoCombos.secondCombo;

            // The cleared root is relabelled with the new folder path, and then filled with that
            // folder's direct contents.
            pnl12.rootNode_2_12.setUserObject(targetFolderName);
            TreeUtils.setRoot(pnl12.rootNode_2_12);
            TreeUtils.browseOneLevel(targetFolderName, true);
            // Row 0 is the root, so expanding it makes the newly listed children visible.
            pnl12.tree_2_12.expandRow(0);

            ((DefaultTreeModel) pnl12.tree_2_12.getModel()).reload();

            // The listeners are reattached to the combo instances now held by the panel.
            pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
            pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);
          }
        }
      }else return;
    } else if (SwingUtilities.isMiddleMouseButton(ev)) {
      // middleButton: nothing to do
    } else if (SwingUtilities.isRightMouseButton(ev) && !yxIxanosMain.noActivitiesAllowed) {
      // rightButton
      int i = pnl12.tree_2_12.getRowForLocation(ev.getPoint().x, ev.getPoint().y);
      pnl12.tree_2_12.addSelectionInterval(i, i);
      // One listener instance is shared by every item of this popup.
      Pnl12ActionListener pnl12ActionListener = new Pnl12ActionListener();
      pnl12.popup = new JPopupMenu();

      // "Refresh"
      pnl12.mi18 = new JMenuItem("Refresh");
      pnl12.mi18.addActionListener(pnl12ActionListener);
      pnl12.mi18.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi18);
      // "Up"
      pnl12.mi50 = new JMenuItem("Up");
      pnl12.mi50.addActionListener(pnl12ActionListener);
      pnl12.mi50.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi50);
      // "Create Directory"
      pnl12.mi51 = new JMenuItem("Create Directory");
      pnl12.mi51.addActionListener(pnl12ActionListener);
      pnl12.mi51.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi51);

      pnl12.popup.addSeparator();

      // "Goto Location"
      pnl12.mi12 = new JMenuItem("Goto Location");
      pnl12.mi12.addActionListener(pnl12ActionListener);
      pnl12.mi12.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi12);
      // "Query Directory"
      pnl12.mi8 = new JMenuItem("Query Directory");
      pnl12.mi8.addActionListener(pnl12ActionListener);
      pnl12.mi8.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi8);
      // Index Selected Directory
      pnl12.mi16 = new JMenuItem("Index Selected Directory");
      pnl12.mi16.addActionListener(pnl12ActionListener);
      pnl12.mi16.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi16);
      // Health Check Directory
      pnl12.mi21 = new JMenuItem("Health Check Directory");
      pnl12.mi21.addActionListener(pnl12ActionListener);
      pnl12.mi21.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi21);
      // "Add to Favorites"
      pnl12.mi15 = new JMenuItem("Add to Favorites");
      pnl12.mi15.addActionListener(pnl12ActionListener);
      pnl12.mi15.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi15);

      pnl12.popup.addSeparator();

      // Display Directory Flat
      pnl12.mi56 = new JMenuItem("Display Directory Flat");
      pnl12.mi56.addActionListener(pnl12ActionListener);
      pnl12.mi56.setFont(UiResources.monospacedFont12);
      pnl12.popup.add(pnl12.mi56);

      pnl12.popup.addSeparator();

      JMenu subMenu00 = new JMenu("File/Directory Operations");
      // "Move Directory"
      pnl12.mi32 = new JMenuItem("Move Directory");
      pnl12.mi32.addActionListener(pnl12ActionListener);
      pnl12.mi32.setFont(UiResources.monospacedFont12);
      subMenu00.add(pnl12.mi32);

      // "Remove Directory"
      pnl12.mi22 = new JMenuItem("Remove Directory");
      pnl12.mi22.addActionListener(pnl12ActionListener);
      pnl12.mi22.setFont(UiResources.monospacedFont12);
      subMenu00.add(pnl12.mi22);
      subMenu00.addSeparator();
      // "Delete Directory from Disc"
      pnl12.mi24 = new JMenuItem("!!! Delete Directory from Disc !!!");
      pnl12.mi24.addActionListener(pnl12ActionListener);
      pnl12.mi24.setFont(UiResources.monospacedFont12);
      subMenu00.add(pnl12.mi24);

      pnl12.popup.add(subMenu00);

      // Accelerators
      pnl12.mi18.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 1));

      // SetEnabled
      pnl12.mi8.setEnabled(pnl12.button_16_12.isEnabled());
      pnl12.mi12.setEnabled(pnl12.button_15_12.isEnabled());
      pnl12.mi15.setEnabled(pnl12.actnAddFav.isEnabled());
      pnl12.mi16.setEnabled(pnl12.button_20_12.isEnabled());
      // Each remaining item mirrors its own panel control. For example, Refresh follows
      // button_11_12 and Add to Favorites follows actnAddFav.
      pnl12.mi18.setEnabled(pnl12.button_11_12.isEnabled());
      pnl12.mi21.setEnabled(pnl12.button_27_12.isEnabled());
      pnl12.mi22.setEnabled(pnl12.button_16_12.isEnabled());
      pnl12.mi24.setEnabled(pnl12.button_16_12.isEnabled());
      pnl12.mi32.setEnabled(pnl12.button_16_12.isEnabled());
      pnl12.mi50.setEnabled(pnl12.button_7_12.isEnabled());
      pnl12.mi51.setEnabled(pnl12.button_9_12.isEnabled());
      pnl12.mi56.setEnabled(pnl12.button_24_12.isEnabled());

      // The menu opens at the click point, in the tree's coordinates.
      pnl12.popup.show(pnl12.tree_2_12, ev.getX(), ev.getY());
    }
  }
}
