/*
 * Reacts to item events from a pnl4 panel's SQL file combo. When the previous file is deselected
 * with unsaved edits, it offers to save, copies the editor fields into the selected SqlSection and
 * rewrites the whole file. When a file is selected, it records it in a five-entry history, sets
 * the prev/next buttons and loads the file into the panel. JComboBox fires the deselection before
 * the selection, so the old file is saved before the new one is shown.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import yx.pelrerel.types.SqlSection;
import app.pelrerel.util.SqlFileUtil;
import app.pelrerel.yxIxanosMain;

/**
 * This Listener reacts on combo-selection of files.
 */
public final class SqlFileComboListener implements ItemListener {

  private pnl4 panel;

  protected SqlFileComboListener(final pnl4 aPnl) {
    super();
    panel = aPnl;
  }

  public final void itemStateChanged(final ItemEvent ev) {
    // The asserts require one section per list row, because the list's selected index is used
    // directly as an index into sqlSections.
    assert(panel.sqlSections != null): "[yxItemListener] sqlSections is NULL!";
    assert(panel.list_1_4.getModel().getSize() == panel.sqlSections.size()): "[yxItemListener] sqlSections's size deviates from the Listmodel " +
                                                                             "[LM:" + panel.list_1_4.getModel().getSize() + "]" +
                                                                             "[Sections:" + panel.sqlSections.size() + "]";

    if (ev.getStateChange() == ItemEvent.DESELECTED && panel.getSqlWasEdited()) {
      if (FileUtils.verbose)
        System.out.println("[pnl4  --  combo_1_4.itemStateChanged] START");
      final String txt = "The SQL-File has been modified! \n" +
                         "\n" +
                         "Save changes ?\n";
      // On deselection, ev.getItem() is the file being left, so the changes are saved to that file
      // and not to the newly chosen one.
      String sqlPath = AppConfig.getRunDir() + "sql/" + ev.getItem();

      if (panel.sqlSections != null && panel.sqlSections.size() > 0 && panel.list_1_4.getModel().getSize() > 0 && panel.list_1_4.getSelectedIndex() > -1 && panel.combo_1_4.getItemCount() > 0 && FileUtils.hasText("" + ev.getItem())) {
        // Only a reply of 0 from the dialog saves; any other reply drops the edits.
        if (DialogHelper.showYesNo(yxIxanosMain.mainWindow, txt, "Confirmation Request") == 0) {
          final int selectedIndex = panel.list_1_4.getSelectedIndex();
          // Only the section selected in the list is refreshed from the editor fields, and then
          // saveSqlFile writes every section.
          try {
            ((SqlSection)panel.sqlSections.elementAt(selectedIndex)).body = FileUtils.getTextOf(panel.textpane_1_4);
            ((SqlSection)panel.sqlSections.elementAt(selectedIndex)).comment = panel.textfield_1_4.getText();
            ((SqlSection)panel.sqlSections.elementAt(selectedIndex)).sqlText = panel.textfield_5_4.getText();
            ((SqlSection)panel.sqlSections.elementAt(selectedIndex)).separator = panel.textfield_2_4.getText();
            if (!SqlFileUtil.saveSqlFile(panel.sqlSections, sqlPath))
              DialogHelper.showMessage(yxIxanosMain.mainWindow, "The SQL-File could not be saved:\n" + sqlPath, "ERROR");
          } catch (final Exception e) {
            e.printStackTrace();
          }
        }
      }
      // The edited flag is cleared whether the user saved, declined, or the guard failed, so the
      // same edits never prompt twice.
      panel.setSqlWasEdited(false);
      if (FileUtils.verbose)
        System.out.println("[pnl4  --  combo_1_4.itemStateChanged] 1 END");
    } else if (ev.getStateChange() == ItemEvent.SELECTED) {
      if (FileUtils.verbose)
        System.out.println("[pnl4  --  combo_1_4.itemStateChanged] START");

      if (panel.combo_1_4.getSelectedItem() != null) {
        final String selectedFile = String.valueOf(panel.combo_1_4.getSelectedItem());
        if (FileUtils.verbose)
          System.out.println("Selected File: [" + selectedFile + "]");

        int selIndx = panel.history.indexOf(selectedFile);
        if (selIndx == -1) {
          // The history holds at most five names. With [a,b,c,d,e], selecting f drops a and gives
          // [b,c,d,e,f] with selIndx 4, so next is disabled and prev is enabled.
          if (panel.history.size() >= 5) {
            panel.history.removeElementAt(0);
          }
          panel.history.addElement(selectedFile);
          selIndx = panel.history.size() - 1;
        }

        final int histSize = panel.history.size();
        panel.button_24_4.setEnabled(selIndx > 0);    // prev
        panel.button_26_4.setEnabled(selIndx < histSize - 1);    // next

        panel.displaySQLFileContents(AppConfig.getRunDir() + "sql/" + selectedFile);
        // Undo state is reset after loading, so undo cannot step back into the previous file's
        // text.
        panel.undoMgr.initialize();
      }
      if (FileUtils.verbose)
        System.out.println("[pnl4  --  combo_1_4.itemStateChanged] 2 END");
    }
  }


}
