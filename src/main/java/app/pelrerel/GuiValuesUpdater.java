/*
 * Copies the settings held in AppConfig.parameters into the configuration widgets of pnl7, pnl4,
 * pnl5, pnl12 and the status bar, and applies the logging mode and level to Logger. Text fields
 * receive property values directly. The spool-file combo on pnl4 is rebuilt from every key that
 * starts with yx_sql_spool_file. For five combos on pnl5 and pnl12, the first item listener is
 * detached, the stored selection is applied, and the same listener is attached again, so restoring
 * a value does not trigger that listener's handling.
 */
package app.pelrerel;

import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.pnl7;
import app.pelrerel.gui.statusPanel;

final class GuiValuesUpdater implements Runnable {

  public final void run() {
    final String mn = "[yxIxanosMain  --  updateGUIValues]";
    Logger.log(5, mn, "START");
    // A missing key gives null, and JTextComponent.setText(null) clears the field, so absent
    // settings show as empty fields rather than stale text.
    pnl7.textfield_1_7.setText(AppConfig.parameters.getProperty("yx_driver"));
    pnl7.textfield_2_7.setText(AppConfig.parameters.getProperty("yx_connect"));
    pnl7.textfield_3_7.setText(AppConfig.parameters.getProperty("yx_schema"));
    pnl7.textfield_4_7.setText(AppConfig.parameters.getProperty("yx_user"));
    pnl7.textfield_5_7.setText(AppConfig.parameters.getProperty("yx_pwd"));
    pnl7.textfield_6_7.setText(AppConfig.parameters.getProperty("yx_logtable"));
    pnl7.textfield_7_7.setText(AppConfig.parameters.getProperty("yx_auto_load_desktop_master"));
    pnl7.textfield_10_7.setText(AppConfig.parameters.getProperty("yx_htm2txt"));
    pnl7.textfield_11_7.setText(AppConfig.parameters.getProperty("yx_file_explorer"));
    pnl7.textfield_13_7.setText(AppConfig.parameters.getProperty("yx_editor"));
    pnl7.textfield_12_7.setText(AppConfig.parameters.getProperty("yx_pdf_tool"));
    pnl7.textfield_14_7.setText(AppConfig.parameters.getProperty("yx_doc2txt"));
    pnl7.textfield_15_7.setText(AppConfig.parameters.getProperty("yx_xls2txt"));
    pnl7.textfield_16_7.setText(AppConfig.parameters.getProperty("yx_ppt2txt"));
    pnl7.textfield_22_7.setText(AppConfig.parameters.getProperty("yx_pdf_cmd_line"));
    pnl7.textfield_23_7.setText(AppConfig.parameters.getProperty("yx_doc_cmd_line"));
    pnl7.textfield_24_7.setText(AppConfig.parameters.getProperty("yx_xls_cmd_line"));
    pnl7.textfield_25_7.setText(AppConfig.parameters.getProperty("yx_ppt_cmd_line"));
    pnl7.textfield_26_7.setText(AppConfig.parameters.getProperty("yx_htm_cmd_line"));
    pnl7.combo_d_3_1.setSelectedItem(AppConfig.parameters.getProperty("yx_logging"));
    // Logger receives the combo's resulting position and not the property text: when the stored
    // value is the second item, the mode becomes "1".
    Logger.setMode(pnl7.combo_d_3_1.getSelectedIndex() + "");
    pnl7.combo_d_4_1.setSelectedItem(AppConfig.parameters.getProperty("yx_db_type"));
    pnl7.combo_d_2_1.setSelectedItem(AppConfig.parameters.getProperty("yx_logging_level"));
    // Unlike the mode, the level is passed to Logger as the raw property text.
    Logger.setLevel(AppConfig.parameters.getProperty("yx_logging_level"));
    pnl7.textfield_20_7.setText(AppConfig.parameters.getProperty("yx_max_console_rows"));
    pnl7.textfield_21_7.setText(AppConfig.parameters.getProperty("yx_batch_size"));
    yxIxanosMain.pnl4Instance.combo_2_4.removeAllItems();
    final Vector<String> myVec = new Vector<String>();
    // The keys of a Properties table come in hash order, so the spool files appear in the combo in
    // no sorted order.
    final Enumeration<?> propertiesEnum = AppConfig.parameters.keys();
    while (propertiesEnum.hasMoreElements()) {
      final String key = String.valueOf(propertiesEnum.nextElement());
      // This is a case-sensitive prefix test, so "yx_sql_spool_file", "yx_sql_spool_file2" and
      // "yx_sql_spool_file_old" all add their values.
      if (key.startsWith("yx_sql_spool_file")) {
        myVec.add(AppConfig.parameters.getProperty(key));
      }
    }
    final DefaultComboBoxModel myModel = new DefaultComboBoxModel(myVec);
    yxIxanosMain.pnl4Instance.combo_2_4.setModel(myModel);
    // Only the first registered listener is detached; any further item listeners on the combo
    // still fire when the selection changes.
    final ItemListener[] theItemListeners_10 = pnl5.combo_1_5.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_10 == null ? "combo1_10 is null" : (theItemListeners_10.length == 0 ? "combo1_10 is empty" : (theItemListeners_10[0] == null ? "combo1_10_0 is null" : "combo1_10_0 is OK"))) + "]");
    // The selection is only restored inside this block, so a combo with no item listeners keeps
    // whatever item it already shows.
    if (theItemListeners_10 != null && theItemListeners_10.length > 0) {
      pnl5.combo_1_5.removeItemListener(theItemListeners_10[0]);
      // A missing or blank yx_indx_loc leaves the current selection unchanged.
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc"))) {
        pnl5.combo_1_5.setSelectedItem(AppConfig.parameters.getProperty("yx_indx_loc"));
      }
      // The listener is added back after the change; with several listeners, its position in the
      // listener list is now different.
      pnl5.combo_1_5.addItemListener(theItemListeners_10[0]);
    }
    final ItemListener[] theItemListeners_15 = pnl5.combo_2_5.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_15 == null ? "combo2_10 is null" : (theItemListeners_15.length == 0 ? "combo2_10 is empty" : (theItemListeners_15[0] == null ? "combo2_10_0 is null" : "combo2_10_0 is OK"))) + "]");
    if (theItemListeners_15 != null && theItemListeners_15.length > 0) {
      pnl5.combo_2_5.removeItemListener(theItemListeners_15[0]);
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_data_loc"))) {
        pnl5.combo_2_5.setSelectedItem(AppConfig.parameters.getProperty("yx_data_loc"));
      }
      pnl5.combo_2_5.addItemListener(theItemListeners_15[0]);
    }
    final ItemListener[] theItemListeners_20 = pnl5.combo_3_5.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_20 == null ? "combo3_10 is null" : (theItemListeners_20.length == 0 ? "combo3_10 is empty" : (theItemListeners_20[0] == null ? "combo3_10_0 is null" : "combo3_10_0 is OK"))) + "]");
    if (theItemListeners_20 != null && theItemListeners_20.length > 0) {
      pnl5.combo_3_5.removeItemListener(theItemListeners_20[0]);
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_extr_txt_loc"))) {
        pnl5.combo_3_5.setSelectedItem(AppConfig.parameters.getProperty("yx_extr_txt_loc"));
      }
      pnl5.combo_3_5.addItemListener(theItemListeners_20[0]);
    }
    final ItemListener[] theItemListeners_25 = pnl5.combo_4_5.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_25 == null ? "combo4_10 is null" : (theItemListeners_25.length == 0 ? "combo4_10 is empty" : (theItemListeners_25[0] == null ? "combo4_10_0 is null" : "combo4_10_0 is OK"))) + "]");
    if (theItemListeners_25 != null && theItemListeners_25.length > 0) {
      pnl5.combo_4_5.removeItemListener(theItemListeners_25[0]);
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_temp_dir"))) {
        // This combo's value is applied through pnl5.setTemporaryDir rather than setSelectedItem,
        // while its first listener is still detached.
        pnl5.setTemporaryDir(AppConfig.parameters.getProperty("yx_temp_dir"));
      }
      pnl5.combo_4_5.addItemListener(theItemListeners_25[0]);
    }
    // The label gets yx_indx_loc as stored, even when it is blank or when combo_1_5 was not
    // updated above.
    statusPanel.label_sp_06.setText(AppConfig.parameters.getProperty("yx_indx_loc"));
    final ItemListener[] theItemListeners_30 = pnl12.combo_1_12.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_30 == null ? "combo1_12 is null" : (theItemListeners_30.length == 0 ? "combo1_12 is empty" : (theItemListeners_30[0] == null ? "combo1_12_0 is null" : "combo1_12_0 is OK"))) + "]");
    if (theItemListeners_30 != null && theItemListeners_30.length > 0) {
      // pnl12's source and target combos follow the same detach, select and reattach pattern,
      // keyed by yx_source and yx_target.
      pnl12.combo_1_12.removeItemListener(theItemListeners_30[0]);
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_source"))) {
        pnl12.combo_1_12.setSelectedItem(AppConfig.parameters.getProperty("yx_source"));
      }
      pnl12.combo_1_12.addItemListener(theItemListeners_30[0]);
    }
    final ItemListener[] theItemListeners_35 = pnl12.combo_2_12.getItemListeners();
    Logger.log(4, mn, "", "INFO", "[" + (theItemListeners_35 == null ? "combo2_12 is null" : (theItemListeners_35.length == 0 ? "combo2_12 is empty" : (theItemListeners_35[0] == null ? "combo2_12_0 is null" : "combo2_12_0 is OK"))) + "]");
    if (theItemListeners_35 != null && theItemListeners_35.length > 0) {
      pnl12.combo_2_12.removeItemListener(theItemListeners_35[0]);
      if (FileUtils.hasText(AppConfig.parameters.getProperty("yx_target"))) {
        pnl12.combo_2_12.setSelectedItem(AppConfig.parameters.getProperty("yx_target"));
      }
      pnl12.combo_2_12.addItemListener(theItemListeners_35[0]);
    }
    Logger.log(5, mn, "END");
  }
}
