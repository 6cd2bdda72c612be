/*
 * Handles every button press on the index panel inside one method, by comparing the event source
 * with the pnl5 button fields and running the matching branch. The branches share static state:
 * AppConfig.parameters (yx_indx_loc, yx_data_loc, yx_extr_txt_loc, yx_temp_dir), the include,
 * exclude and libraries property sets, the pnl5 widgets, and yxIxanosMain.holdLastSelectedDir. A
 * typical branch logs START, disables the main window's buttons, then checks the configuration or
 * asks the user through dialogs. It then either finishes inline, re-enables the buttons and logs
 * END, or obtains a LaneraIndex from IndexerFactory and starts a worker with execute(). Most early
 * returns re-enable the buttons before leaving, so any new exit path has to restore them too.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.lanera.PostingLists;
import yx.pelrerel.types.CountChoice;
import yx.pelrerel.types.FileCounts;
import yx.pelrerel.types.ixanosRecord;
import app.pelrerel.util.ComboBoxConfig;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.actions.DisplayDirFlatWorker;

/**
 * Is invoked when user presses a button in the Index Panel (panel5).
 */
public final class IndexPanelListener implements ActionListener
  {
  ////////////////////////////////////////////////////////////////////////////
  // PANEL5 ACTION
  ////////////////////////////////////////////////////////////////////////////
  @Override
  public final void actionPerformed(ActionEvent evnt)
    {
    // Used only by the token-analysis branch and the restore-backup branch, and each of them
    // builds a new wizardDialog05 into it. Branches are chosen by comparing evnt.getSource() by
    // identity, in order, with the pnl5 button fields. Only the first match runs, and an event
    // from a source that matches none of them does nothing.
    wizardDialog05 pnlDialog05;
    ////////////////////////////////
    // [Refresh Lanera Statistics]
    ////////////////////////////////
    if (evnt.getSource() == pnl5.button_1_5) {
      // Refresh statistics disables the buttons and starts the worker, but never re-enables them
      // itself, so the buttons are still disabled when this method returns.
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Refresh Lanera Statistics] ");
      yxIxanosMain.disableButtons();
      // The statistics are gathered by LaneraStatsWorker once execute() is called. This branch
      // does no work of its own beyond starting it.
      final LaneraStatsWorker stats = new LaneraStatsWorker();;
      stats.execute();
    }
    ////////////////////////////////
    // [Index Data Root]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_2_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Index Data Root] ");
      yxIxanosMain.disableButtons();
      // The three required paths are checked in a fixed order: index, then text, then temp. The
      // first blank one shows a hint naming its field, re-enables the buttons, logs END and
      // returns, so a single click shows at most one hint.
      if (FileUtils.isBlank(AppConfig.parameters.getProperty("yx_indx_loc"))) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the Directory where the generated Index Files shall be saved to! \n\n"
                + "Define the Directory by editing the Field : [Index Root]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index Data Root]");
        return;
      }
      if (FileUtils.isBlank(AppConfig.parameters.getProperty("yx_extr_txt_loc"))) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the Directory where extracted text will be saved to!\n\n"
                + "Define the root by editing the Field : [Text Root]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index Data Root]");
        return;
      }
      if (FileUtils.isBlank(AppConfig.parameters.getProperty("yx_temp_dir"))) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the temporary Directory for ZIP/JAR handling!\n\n"
                + "Define the root by editing the Field : [Temp Root]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index Data Root]");
        return;
      }
      // validate the configured index, text and temp directories
      boolean rc = AppConfig.checkUserEnteredLaneraDirs(
          AppConfig.parameters.getProperty("yx_indx_loc"),
          AppConfig.parameters.getProperty("yx_extr_txt_loc"),
          AppConfig.parameters.getProperty("yx_temp_dir"), false);
      // When checkUserEnteredLaneraDirs rejects the three directories, this branch shows no
      // message of its own. It only restores the buttons and logs END.
      if (!rc) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index Data Root]");
        return;
      }
      String path = AppConfig.parameters.getProperty("yx_indx_loc");
      File cf = new File(path);
      // mkdirs creates the index directory and any missing parents before the write test runs. Its
      // boolean result is ignored, so a directory that already exists goes on to the access check
      // unchanged.
      cf.mkdirs();
      // checkWriteAccess returns a string, and only "Y" in any letter case counts as writable. Any
      // other answer logs a level-3 warning and stops with no dialog shown.
      if (!FileUtils.checkWriteAccess(path).equalsIgnoreCase("Y")) {
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "[Index Data Root] :","No write-access provided");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index Data Root]");
        return;
      }
      // The wizard's description ends with the current states of four indexing check boxes
      // (re-index, re-extract, extract, index all contents), so the user sees them before choosing
      // files. A selected re-index box, for example, shows as "Re-Index Existing Entries =
      // [true]".
      wizardDialog04 wizardDialog04 = new wizardDialog04(yxIxanosMain.mainWindow,
          "Select the Files and Directories to index",
          "Using this option you can import new files and directories into Ixanos.\n"
              + "You must be cautious not to import files that you will definitely not search for.\n"
              + "Such files can be .BAK or images or log files etc. Try to avoid files or directories\n"
              + "that do not contain meaningful data. Try to keep your index tidy and only\n"
              + "containing important information. Though, Ixanos has been tuned thoroughly,\n"
              + "still you should be cautious to only add important files to it.\n\n"
              + "CURRENT INDEXING SETTINGS\n"
              + "Re-Index Existing Entries = ["
              + pnl5.checkbox_1_5.isSelected()
              + "]\nRe-Extract Text           = ["
              + pnl5.checkbox_2_5.isSelected()
              + "]\nExtract Text              = ["
              + pnl5.checkbox_3_5.isSelected()
              + "]\nIndex all files' contents = ["
              + pnl5.checkbox_9_5.isSelected() + "]");
      // The wizard's own property-change listener is attached to its change support before the
      // dialog is shown, so changes fired while the dialog is open reach that listener.
      wizardDialog04.pcsWzrd04.addPropertyChangeListener(wizardDialog04.pclWzrd04);
      GuiUtils.centerOnParent(wizardDialog04);
      wizardDialog04.setResizable(true);
      wizardDialog04.setVisible(true);
      // The buttons come back as soon as setVisible returns. This branch starts no worker itself.
      yxIxanosMain.enableButtons();
    }
    ////////////////////////////////
    // [Add File-Extension (+)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_3_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Add File-Extension (+)] ");
      yxIxanosMain.disableButtons();
      String extension = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow,
          "Enter Extension to include:", "");
      // Only input with text changes the include list. A cancelled or empty entry skips straight
      // to re-enabling the buttons.
      if (FileUtils.hasText(extension)) {
        // init binds ConfigPropertyList to the include JList, to config/yx_include.ini under the
        // run directory, and to the current include properties. It must run before insertProperty.
        // The set that insertProperty returns replaces AppConfig.includes, which keeps the shared
        // copy in step with the list. Each extension is stored as a key with an empty value.
        ConfigPropertyList.init(pnl5.list_1_5, AppConfig.getRunDir()+"config/yx_include.ini",
          AppConfig.includes);
        AppConfig.includes = ConfigPropertyList.insertProperty(extension, "");
      }
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Add File-Extension (+)]");
    }
    ////////////////////////////////
    // [Remove File-Extension (+)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_4_5) {
      String confirmMsg = "You are about to remove the selected File Extension. \n\nDo you want to continue ?\n";
      String title = "Confirmation Request";
      int response = DialogHelper.showYesNo(yxIxanosMain.mainWindow, confirmMsg, title);
      // The confirmation comes before START is logged and before the buttons are disabled, so
      // declining returns with no log entry and no button change. Only 0 counts as Yes.
      if (response != 0) { // 'No' chosen
        return;
      }
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Remove File-Extension (+)] ");
      yxIxanosMain.disableButtons();
      ConfigPropertyList.init(pnl5.list_1_5, AppConfig.getRunDir()+"config/yx_include.ini",
          AppConfig.includes);
      // removeProperties works on the list, file and properties that init bound just above. Its
      // result replaces AppConfig.includes.
      AppConfig.includes = ConfigPropertyList.removeProperties();
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Remove File-Extension (+)]");
    }
    ////////////////////////////////
    // [Edit File-Extension (+)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_5_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Edit File-Extension (+)] ");
      yxIxanosMain.disableButtons();
      // Editing requires exactly one selected row. One selected row opens the editor, two or more
      // show a hint to pick only one, and none shows a hint to pick the entry.
      if (pnl5.list_1_5.getSelectedIndices().length == 1) {
        // The "" + prefix turns the model element, whatever its type, into text. That text is both
        // the key being edited and the default shown in the input box. For example, editing the
        // row ".txt" to ".text" calls editProperty(".txt", ".text", "").
        String srcExt = "" + pnl5.list_1_5.getModel().getElementAt(pnl5.list_1_5.getSelectedIndex());
        String destExt = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Edit Extension:", srcExt);
        if (FileUtils.hasText(destExt)) {
          ConfigPropertyList.init(pnl5.list_1_5, AppConfig.getRunDir()+"config/yx_include.ini",
            AppConfig.includes);
          AppConfig.includes = ConfigPropertyList.editProperty(srcExt, destExt,"");
        }
      }
      else if (pnl5.list_1_5.getSelectedIndices().length > 1) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please select only one entry!", "HINT");
      }
      else {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please select the entry to edit!", "HINT");
      }
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Edit File-Extension (+)]");
    }
    ////////////////////////////////
    // [Browse Data Root]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_6_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Browse Data Root] ");
      yxIxanosMain.disableButtons();
      yxJFileChooser dlg = GuiUtils.getFileChooser();
      // Every filter the chooser already offers is removed, so only the directory filter set below
      // is listed. The null check guards the loop against a missing array.
      FileFilter flt[] = dlg.getChoosableFileFilters();
      if (flt != null) {
        for (int i = 0; i < flt.length; i++) {
          dlg.removeChoosableFileFilter(flt[i]);
        }
      }
      dlg.setFileFilter(new ExtensionFileFilter("*","All Directories (*.)"));
      // The chooser opens at the combo's current selection, or at AppConfig.getParentDir when that
      // text is blank. With "" + a null selection becomes the text "null", which is not blank, so
      // it is used as a path.
      String path = "" + pnl5.combo_2_5.getModel().getSelectedItem();
      dlg.setCurrentDirectory(FileUtils.isBlank(path) ? AppConfig.getParentDir() : new File(path));
      dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int button = dlg.showDialog(yxIxanosMain.mainWindow, "select Data-Root");
      // Cancel and error both leave without changing anything. An approved dialog that still has
      // no selected file is handled the same way just below.
      if (button == JFileChooser.CANCEL_OPTION || button == JFileChooser.ERROR_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Data Root] ");
        return;
      }
      if (dlg.getSelectedFile() == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Data Root] ");
        return;
      }
      // The chosen absolute path goes into AppConfig.libraries under the key "[path]" with the
      // value DATA_ROOT. Choosing /data/docs, for example, stores "[/data/docs]" = DATA_ROOT.
      ComboBoxConfig.configure(pnl5.combo_2_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      AppConfig.libraries.setProperty("[" + dlg.getSelectedFile().getAbsolutePath() + "]", "DATA_ROOT");
      // The combo's item listeners are detached while the new path is added and selected, so those
      // two calls deliver no ItemEvents to them. restoreItemListeners puts them back, and the
      // combo it returns is written back to the pnl5 field.
      ItemListener[] iL = ComboBoxConfig.removeItemListeners(pnl5.combo_2_5);
      pnl5.combo_2_5.addItem(dlg.getSelectedFile().getAbsolutePath());
      pnl5.combo_2_5.setSelectedItem(dlg.getSelectedFile().getAbsolutePath());
      ComboBoxConfig.configure(pnl5.combo_2_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      // saveProperties runs only after configure has bound the combo again to yx_libraries.ini and
      // to AppConfig.libraries, which by now holds the new root.
      ComboBoxConfig.saveProperties();
      pnl5.combo_2_5 = ComboBoxConfig.restoreItemListeners(pnl5.combo_2_5, iL);
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Data Root] ");
    }
    ////////////////////////////////
    // [Browse Text Root]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_24_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Browse Text Root] ");
      yxIxanosMain.disableButtons();
      yxJFileChooser dlg = GuiUtils.getFileChooser();
      FileFilter flt[] = dlg.getChoosableFileFilters();
      if (flt != null) {
        for (int i = 0; i < flt.length; i++) {
          dlg.removeChoosableFileFilter(flt[i]);
        }
      }
      dlg.setFileFilter(new ExtensionFileFilter("*","All Directories (*.)"));
      String path = "" + pnl5.combo_3_5.getModel().getSelectedItem();
      dlg.setCurrentDirectory(FileUtils.isBlank(path) ? AppConfig.getParentDir() : new File(path));
      dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int button = dlg.showDialog(yxIxanosMain.mainWindow, "select Text-Extraction Root");
      if (button == JFileChooser.CANCEL_OPTION || button == JFileChooser.ERROR_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Text Root] ");
        return;
      }
      if (dlg.getSelectedFile() == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Text Root] ");
        return;
      }
      ComboBoxConfig.configure(pnl5.combo_3_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      // Same sequence as the data root, but with combo_3_5 and the value TXT_ROOT. For example,
      // "[/data/text]" = TXT_ROOT.
      AppConfig.libraries.setProperty("[" + dlg.getSelectedFile().getAbsolutePath() + "]", "TXT_ROOT");
      ItemListener[] iL = ComboBoxConfig.removeItemListeners(pnl5.combo_3_5);
      pnl5.combo_3_5.addItem(dlg.getSelectedFile().getAbsolutePath());
      pnl5.combo_3_5.setSelectedItem(dlg.getSelectedFile().getAbsolutePath());
      ComboBoxConfig.configure(pnl5.combo_3_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      ComboBoxConfig.saveProperties();
      // The restored combo replaces the field, as in the other browse branches. Any code holding
      // the old combo reference should read the field again.
      pnl5.combo_3_5 = ComboBoxConfig.restoreItemListeners(pnl5.combo_3_5, iL);
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Text Root] ");
    }
    ////////////////////////////////
    // [Browse Temp Root]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_25_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Browse Temp Root] ");
      yxIxanosMain.disableButtons();
      yxJFileChooser dlg = GuiUtils.getFileChooser();
      FileFilter flt[] = dlg.getChoosableFileFilters();
      if (flt != null) {
        for (int i = 0; i < flt.length; i++) {
          dlg.removeChoosableFileFilter(flt[i]);
        }
      }
      dlg.setFileFilter(new ExtensionFileFilter("*","All Directories (*.)"));
      String path = "" + pnl5.combo_4_5.getModel().getSelectedItem();
      dlg.setCurrentDirectory(FileUtils.isBlank(path) ? AppConfig.getParentDir() : new File(path));
      dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int button = dlg.showDialog(yxIxanosMain.mainWindow, "select Temporary Extraction Root");
      if (button == JFileChooser.CANCEL_OPTION || button == JFileChooser.ERROR_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Temp Root] ");
        return;
      }
      if (dlg.getSelectedFile() == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Temp Root] ");
        return;
      }
      ComboBoxConfig.configure(pnl5.combo_4_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      // Same sequence again, with combo_4_5 and the value ZIP_TEMP_ROOT for the directory used for
      // ZIP/JAR handling.
      AppConfig.libraries.setProperty("[" + dlg.getSelectedFile().getAbsolutePath() + "]", "ZIP_TEMP_ROOT");
      ItemListener[] iL = ComboBoxConfig.removeItemListeners(pnl5.combo_4_5);
      pnl5.combo_4_5.addItem(dlg.getSelectedFile().getAbsolutePath());
      pnl5.combo_4_5.setSelectedItem(dlg.getSelectedFile().getAbsolutePath());
      ComboBoxConfig.configure(pnl5.combo_4_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      ComboBoxConfig.saveProperties();
      pnl5.combo_4_5 = ComboBoxConfig.restoreItemListeners(pnl5.combo_4_5, iL);
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Temp Root] ");
    }
    ////////////////////////////////
    // [Edit Stop List]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_26_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Edit Stop List] ");
      yxIxanosMain.disableButtons();
      // Only this branch passes false as the second argument to getIndexerInstance2; every other
      // branch passes true. A null instance means no lexicon is available. That is reported in the
      // panel's text area, in a warning dialog and in a level-3 log entry.
      LaneraIndex idx = IndexerFactory.getIndexerInstance2(
        AppConfig.parameters.getProperty("yx_indx_loc"),false,statusPanel.progress);
      if (idx == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        DialogHelper.showMessage(yxIxanosMain.mainWindow,"Could not obtain a valid Indexer-instance.","WARNING");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "[Edit Stop List]",
            "Could not obtain a valid Indexer-instance." );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Edit Stop List] ");
        return;
      }
      String[] sw = idx.stopList.getWords();
      // The stop words are sorted in place only when there are two or more. They are then shown in
      // the dialog joined by single spaces.
      if (sw.length > 1) {
        Arrays.sort(sw,0,sw.length);
      }
      descriptionDialog dlg =
          new descriptionDialog(yxIxanosMain.mainWindow,
          "Edit the Stop List","Enter the tokens you wish not to get indexed");
      GuiUtils.centerOnParent(dlg);
      dlg.setDescription(FileUtils.joinLines(sw, ' '));
      dlg.setResizable(true);
      dlg.setVisible(true);
      // The edited text is trimmed and lower-cased. Every character other than a letter, digit,
      // underscore, CR or LF becomes a space, and runs of two or more spaces shrink to one. For
      // example, " The, A-B  x " becomes "the a b x". Line breaks survive this cleanup.
      String stopping = dlg.getDescription();
      stopping = stopping.trim();
      stopping = stopping.toLowerCase();
      stopping = stopping.replaceAll("[^a-zA-Z0-9_\r\n]", " ");
      stopping = stopping.replaceAll("[ ]{2,}", " ");
      dlg.dispose();
      // A blank result ends the edit before anything is stored. Clearing the dialog therefore
      // leaves both the in-memory stop list and the file as they were.
      if (FileUtils.isBlank(stopping) || stopping == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Edit Stop List] ");
        return;
      }
      // The cleaned text is split on single spaces, and the resulting array replaces the index's
      // stop words before the file is rewritten below.
      String[] analyzed = FileUtils.splitTokens(stopping, "\\ ");
      idx.stopList.setWords(analyzed);
      // The cleaned text is written to the stop-list file with the append flag false, so the file
      // holds only the latest edit. The in-memory stop list was already updated on the line above.
      FileUtils.appendLineToFile(AppConfig.getRunDir()+"config/yx_stop_list.ini",stopping,false);
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Edit Stop List] ");
    }
    ////////////////////////////////
    // [Open Ixanos Libraries .ini-File]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_7_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Open Ixanos Libraries .ini-File]");
      // Shows the libraries configuration file. This branch neither disables nor re-enables the
      // buttons.
      FileUtils.displayFile(AppConfig.getRunDir(),"config/yx_libraries.ini","","",true);
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Open Ixanos Libraries .ini-File]");
    }
    ////////////////////////////////
    // [Create Index]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_8_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Create indexes]");
      yxIxanosMain.disableButtons();
      // The data-root combo must hold text before indexing starts. The directory actually offered
      // in the confirmation below, however, comes from yx_data_loc, not from the combo.
      if (FileUtils.isBlank("" + pnl5.combo_2_5.getModel().getSelectedItem())) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the Root of the Tree-structure you wish to process!\n\n"
                + "Define the root by editing the Field : [Data Root]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Create indexes]");
        return;
      }
      // CONFIRMATION //
      String option1_5 = "OK";
      String option2_5 = "CANCEL";
      String option3_5 = "Choose other Dir";
      String whatRoot;
      whatRoot = AppConfig.parameters.getProperty("yx_data_loc");
      // The result is compared with JOptionPane constants. CLOSED_OPTION (-1) and NO_OPTION (1,
      // the second button "CANCEL") abort. CANCEL_OPTION (2, the third button "Choose other Dir")
      // opens a directory chooser. Any other value, such as OK at 0, leaves the loop. A chosen
      // directory replaces whatRoot and the question is asked again with the new path. A blank
      // choice resets whatRoot to yx_data_loc.
      while (true) {
        int response = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, "You are about to extract the text contents of all indexable files \n"
              + "in the Directory : \n\n" + whatRoot + "\n" + "\n" + "Do you want to continue ?",
            "Configuration Request",15, new Object[] {option1_5,option2_5,option3_5});
        // User closed the dialog or selected Cancel
        if (response == JOptionPane.CLOSED_OPTION || response == JOptionPane.NO_OPTION) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Create indexes]");
          return;
        }
        // Chooses other Directory
        else if (response == JOptionPane.CANCEL_OPTION) {
          String start = FileUtils.getFileNameFromUser("Enter Directory to extract text from",
              JFileChooser.DIRECTORIES_ONLY, new File(AppConfig.parameters.getProperty("yx_data_loc")),
                  new ExtensionFileFilter("*", "All Directories (*.)"), null);
          if (FileUtils.isBlank(start)) {
            whatRoot = AppConfig.parameters.getProperty("yx_data_loc");
            continue;
          }
          whatRoot = start;
        }
        // clicked Ok
        else {
          break;
        }
      }; // until Ok button clicked
      // The confirmed root and the tag "xTxtIndx" build the FileIndexer, and the join worker runs
      // it. The buttons stay disabled when this branch returns.
      FileIndexer fileIndexer = new FileIndexer(whatRoot, "xTxtIndx");
      final IndexJoinWorker joinIndex = new IndexJoinWorker(fileIndexer);
      joinIndex.execute();
    }
    ////////////////////////////////
    // [Browse Location of lanera Indexes]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_10_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Browse Location of lanera Indexes]");
      yxIxanosMain.disableButtons();
      yxJFileChooser dlg = GuiUtils.getFileChooser();
      FileFilter flt[] = dlg.getChoosableFileFilters();
      if (flt != null) {
        for (int i = 0; i < flt.length; i++) {
          dlg.removeChoosableFileFilter(flt[i]);
        }
      }
      dlg.setFileFilter(new ExtensionFileFilter("*","All Directories (*.)"));
      String path = "" + pnl5.combo_1_5.getModel().getSelectedItem();
      dlg.setCurrentDirectory(FileUtils.isBlank(path) ? AppConfig.getParentDir() : new File(path));
      dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int button = dlg.showDialog(yxIxanosMain.mainWindow, "select lanera Indexes' Location");
      if (button == JFileChooser.CANCEL_OPTION || button == JFileChooser.ERROR_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Location of lanera Indexes]");
        return;
      }
      if (dlg.getSelectedFile() == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Location of lanera Indexes]");
        return;
      }
      ComboBoxConfig.configure(pnl5.combo_1_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      // Same browse sequence for the index location, stored with the value INDEX_ROOT. For
      // example, "[/data/idx]" = INDEX_ROOT.
      AppConfig.libraries.setProperty("[" + dlg.getSelectedFile().getAbsolutePath() + "]", "INDEX_ROOT");
      ItemListener[] iL = ComboBoxConfig.removeItemListeners(pnl5.combo_1_5);
      pnl5.combo_1_5.addItem(dlg.getSelectedFile().getAbsolutePath());
      pnl5.combo_1_5.setSelectedItem(dlg.getSelectedFile().getAbsolutePath());
      // Unlike the other browse branches, this one also puts the chosen path into the status
      // panel's label so the active index location is visible.
      statusPanel.label_sp_06.setText(dlg.getSelectedFile().getAbsolutePath());
      ComboBoxConfig.configure(pnl5.combo_1_5,AppConfig.getRunDir()+"config/yx_libraries.ini", AppConfig.libraries);
      ComboBoxConfig.saveProperties();
      pnl5.combo_1_5 = ComboBoxConfig.restoreItemListeners(pnl5.combo_1_5, iL);
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Browse Location of lanera Indexes]");
    }
    ////////////////////////////////
    // [Seek into laneraDB or II-File]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_29_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Seek into laneraDB or II-File]");
      yxIxanosMain.disableButtons();
      String title = "Select the Destination File.";
      Object[] options = new Object[] { "Seek Into", "CANCEL" };
      // The user's answer comes back as a FileCounts, or null when the dialog was cancelled. Its
      // mode picks the branch below and its value is the position or id being sought.
      FileCounts user = PostingLists.getSeekPointFromUser(yxIxanosMain.mainWindow,title,options );
      if (FileUtils.verbose) {
        System.out.println("USER Request: " + (user == null ? "[NULL]" : user));
      }
      // A cancelled request ends here with the buttons restored. This path prints to stdout only
      // in verbose mode and writes no Logger entry.
      if (user == null) {
        yxIxanosMain.enableButtons();
        if (FileUtils.verbose) {
          System.out.println("[pnl5ActionListener  --  actionPerformed] END [Seek into laneraDB or II-File]");
        }
        return;
      }
      // The index is loaded only after the user has chosen a seek point, so cancelling earlier
      // costs no index load.
      LaneraIndex idx =  IndexerFactory.getIndexerInstance2(
          AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Seek into laneraDB or II-File]");
        return;
      }
      // Mode 1 reads posting lists from the inverted-index file starting at user.value. It passes
      // the file's length and idx.yxDocUpdates along with the offset.
      if (user.mode == 1) {
        long A = FileUtils.now();
        try {
          ArrayList postings = PostingLists.retrieveAllPostingLists(user.value,
            idx.invIndexFile,idx.invIndexFile.length(),idx.yxDocUpdates);
          // The batch size defaults to 3000 and is replaced by yx_batch_size when that property
          // parses as an int. "500" gives 500, while "abc" or a missing property throws
          // NumberFormatException and keeps 3000.
          int batchSize = 3000;
          try {
            batchSize = Integer.parseInt(AppConfig.parameters.getProperty("yx_batch_size"));
          }
          catch (NumberFormatException ex) {
          }
          idx.displayQuery("Direct II-File Query", postings, batchSize);
        }
        catch (Exception ex) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","WARNING","[Seek into II-File]");
          return;
        }
        if (FileUtils.verbose) {
          System.out.println("[pnl5ActionListener  --  actionPerformed] INFO [Seek into II-File] " +
            "duration="+FileUtils.formatElapsed(A));
        }
      }
      else if (user.mode == 2) {
        // Mode 2 uses user.value directly as the record position in the LaneraDB file. A null
        // record displays nothing but still counts as done.
        long A = FileUtils.now();
        try {
          ixanosRecord record = idx.writerLdb.readRecord(user.value);
          if (record != null) {
            idx.displayQuery("Direct LaneraDB-File Query", record);
          }
        }
        catch (Exception ex) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","WARNING","[Seek into laneraDB]");
          return;
        }
        if (FileUtils.verbose) {
          System.out.println("[pnl5ActionListener  --  actionPerformed] INFO [Seek into laneraDB or II-File] " +
            "duration="+FileUtils.formatElapsed(A));
        }
      }
      else if (user.mode == 3) {
        long A = FileUtils.now();
        try {
          String key = ""+user.value;
          String offset = idx.invDocIds.getProperty(key);
          if (FileUtils.isBlank(offset)) {
            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                "Document ID ["+user.value+"] was not found!", "INFO");
            yxIxanosMain.enableButtons();
            return;
          }
          // An offset that is not a number throws NumberFormatException here, which the catch
          // below handles like any read failure.
          int pos = Integer.parseInt(offset);
          ixanosRecord record = idx.writerLdb.readRecord(pos);
          if (record != null) {
            idx.displayQuery("Direct LaneraDB-File Query", record);
          }
        }
        catch (Exception ex) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","WARNING",
            "[Seek into laneraDB based on given DOCID]");
          return;
        }
        if (FileUtils.verbose) {
          System.out.println("[pnl5ActionListener  --  actionPerformed] INFO [Seek into laneraDB based on given DOCID] " +
            "duration="+FileUtils.formatElapsed(A));
        }
      } // user mode selection
      // Reached after mode 1, 2 or 3 succeeds, or for any other mode value, which runs no query at
      // all.
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Seek into laneraDB or II-File]");
    }
    ////////////////////////////////
    // [display parsed tokens and offsets]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_33_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[display parsed tokens and offsets]");
      yxIxanosMain.disableButtons();
      // The include list's entries are copied into strings. They drive both the file filter and
      // the list printed in the dialog text.
      ListModel model = pnl5.list_1_5.getModel();
      int cnt = model.getSize();
      String[] val = new String[cnt];
      for (int i = 0; i < cnt; i++) {
        val[i] = String.valueOf(model.getElementAt(i));
      }
      // start the dialog window
      pnlDialog05 = new wizardDialog05(yxIxanosMain.mainWindow, "Select the file to parse:","");
      pnlDialog05.setRunButtonToolTip("Accept Input");
      pnlDialog05.setResizable(true);
      // With an empty include list the dialog falls back to the all-directories filter. Otherwise
      // it accepts only files whose extensions are in the include list.
      ExtensionFileFilter startFilter = val.length == 0
        ? new ExtensionFileFilter("*", "All Directories (*.)")
        : new ExtensionFileFilter(val, "extensions as in [indexing/include]");
      pnlDialog05.setApplicableFileFilter(startFilter);
      pnlDialog05.pcsWzrd05.addPropertyChangeListener(pnlDialog05.pclWzrd05);
      pnlDialog05.setDialogComment(
        "Select the file you wish to parse and analyze the tokens that would be identified\n"
        + "by Ixanos. This process will show you all the distinct words (tokens) as well as \n"
        + "their exact offsets and number or occurances within the given document. Note that \n"
        + "the offsets are differencially encoded.\n\n"
        + "ATTENTION: Only indexable files can be selected. \"Acceptable\" are all files having\n"
        + "           extensions included in the [included]-list of the \"indexing\"-panel.\n"
        + "           see below: \n\n"
        + Arrays.toString(val));
      GuiUtils.centerOnParent(pnlDialog05);
      pnlDialog05.setVisible(true);
      // The selection is read after setVisible returns. Blank means nothing was picked, and the
      // branch ends before any index is loaded.
      String fileToCount = pnlDialog05.getSelection();
      if (FileUtils.isBlank(fileToCount)) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Count lexicon or wclexicon tokens]");
        return;
      }
      // obtain an Indexer instance
      LaneraIndex idx4 = IndexerFactory.getIndexerInstance2(
          AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx4 == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Count lexicon or wclexicon tokens]");
        return;
      }
      // The worker gets the loaded index and the chosen file's path, and does the tokenizing and
      // the display of offsets.
      final TokenAnalysisWorker worker = new TokenAnalysisWorker(idx4, fileToCount);
      worker.execute();
    }
    ////////////////////////////////
    // [Health Check Lanera internal Files]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_32_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Health Check Lanera internal Files]");
      yxIxanosMain.disableButtons();
      // CONFIRMATION ////
      String msg  = "\nYou are about to Health Check the Lanera index-files.\nThis can be a long running process (aprx. 5 min).\n"
          + "Do you want to continue?\n\n";
      String title = "User Interaction";
      Object[] options = new Object[] {"OK","Cancel"};
      int conf = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,msg,title,15,options);
      if (conf == JOptionPane.CLOSED_OPTION || conf == JOptionPane.NO_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Health Check Lanera internal Files]");
        return;
      }
      LaneraIndex idx2 =  IndexerFactory.getIndexerInstance2(
          AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx2 == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Health Check Lanera internal Files]");
        return;
      }
      // runHealthCheck is called directly rather than through a worker. This branch does not
      // re-enable the buttons afterwards.
      idx2.runHealthCheck();
    }
    ////////////////////////////////
    // [display longest posting lists]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_31_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[display longest posting lists]");
      yxIxanosMain.disableButtons();
      // Same OK/Cancel mapping as the health check. Only after OK is the index loaded and the
      // worker started.
      String msg1  = "\nYou are about to search for the longest Postings Lists in the inverted index\n"
          + "files. This can be a long running process (aprx. 5 min).\nDo you want to continue?\n\n";
      String title1 = "User Interaction";
      Object[] options1 = new Object[] {"OK","Cancel"};
      int opt = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, msg1,title1,15, options1);
      if (opt == JOptionPane.CLOSED_OPTION || opt == JOptionPane.NO_OPTION) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[display longest posting lists]");
          return;
      }
      // obtain an Indexer instance
      LaneraIndex idx3 = IndexerFactory.getIndexerInstance2(
        AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx3 == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[display longest posting lists]");
        return;
      }
      // The worker receives the loaded index and searches it for the longest posting lists.
      final PostingListsWorker worker = new PostingListsWorker(idx3);
      worker.execute();
    }
    ////////////////////////////////
    // [Count tokens or accessible II-bytes]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_30_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Count tokens or accessible II-bytes]");
      yxIxanosMain.disableButtons();
      // take options
      String title = "Count (Wc)Lexicon-token and II-accessible Bytes";
      String subject = "Select an option";
      Object[] options = new Object[] {"Process", "CANCEL"};
      // ask the user for an option
      CountChoice choice = PostingLists.showCountDialogSafely(yxIxanosMain.mainWindow,
          title,subject,options );
      if (!choice.accepted) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Count lexicon or wclexicon tokens]");
        return;
      }
      // obtain an Indexer instance
      LaneraIndex idx5 =  IndexerFactory.getIndexerInstance2(
          AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx5 == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Count lexicon or wclexicon tokens]");
        return;
      }
      // Option 1 counts lexicon tokens, 2 counts wclexicon tokens and 3 counts accessible
      // inverted-index bytes. Any other option value starts no worker.
      if (choice.option == 1) {
        final LexiconCountWorker worker = new LexiconCountWorker(idx5);
        worker.execute();
      }
      else if (choice.option == 2) {
        final WclexiconCountWorker worker = new WclexiconCountWorker(idx5);
        worker.execute();
      }
      else if (choice.option == 3) {
        final AccessibleIICountWorker worker = new AccessibleIICountWorker(idx5);
        worker.execute();
      }
    }
    ////////////////////////////////
    // [Optimize lanera Index]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_11_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Optimize lanera Index]");
      // The start time is taken before any dialog. The durations logged on every exit, and the one
      // handed to the worker, therefore include the time spent answering dialogs.
      final long A = FileUtils.now();
      yxIxanosMain.disableButtons();
      // Button indices: 0 "Continue with Debug=Off" flips FileUtils.verbose, which is true inside
      // this block, so it becomes false. 1 "Continue" keeps debug on. 2 "Exit now", or closing the
      // dialog, aborts. The verbose change is global and outlasts this branch.
      if (FileUtils.verbose) { // if in debug mode suggest to turn it off
        String msg2  = "You are initiating the Optimization process in DEBUG mode.\n"
            + "This is a long-running process when initiated in DEBUG mode.\nWe advize you to deactivate Debug mode [/debug:N] or exit.";
        String title2 = "Important Recommendation";
        Object[] option2 = new Object[] {"Continue with Debug=Off","Continue","Exit now"};
        int RC = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,msg2,title2,15,option2);
        if (RC == JOptionPane.CLOSED_OPTION || RC == 2) { // "Exit now"
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Optimize lanera Index]","duration="+FileUtils.formatElapsed(A));
          return;
        }
        if (RC == 0) { // "Continue with Debug=Off"
          FileUtils.verbose = !FileUtils.verbose;
        }
      }
      // This check comes after the debug prompt, so verbose may already be switched off even when
      // the branch stops here.
      if (FileUtils.isBlank(AppConfig.parameters.getProperty("yx_indx_loc"))) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the Location of the lanera Indexes you would like to optimize! \n\n"
                + "Define the Location by editing the Field : [Dir to save index]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Optimize lanera Index]","duration="+FileUtils.formatElapsed(A));
        return;
      }
      String option1_4_5 = "Choose other Root";
      String option1 = "Accept";
      String option2_4_5 = "Skip Health Check";
      String option4 = "Cancel";
      boolean forceHealthCheck = true;
      String whatRoot1 = AppConfig.parameters.getProperty("yx_data_loc");
      // The options are ordered Accept (0), Choose other Root (1, NO_OPTION), Cancel (2,
      // CANCEL_OPTION) and Skip Health Check (3). Cancel or closing aborts. Choosing a root loops
      // back and shows the new path, and a blank choice resets it to yx_data_loc. Accept and Skip
      // both leave the loop with the current root.
      while (true) {
        int response = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,
            "\nYou should now confirm or determine the root of your Knowledge Database,\n" +
            "so all files are properly health checked prior to running optimization.\n" +
            "According to your configuration-files the root is :\n\n" + whatRoot1 + "\n" + "\n",
            "Configuration Request",15, new Object[] {option1,option1_4_5,option4,option2_4_5});
        // User closed the dialog or clicked Cancel
        if (response == JOptionPane.CLOSED_OPTION || response == JOptionPane.CANCEL_OPTION) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Optimize lanera Index]","duration="+FileUtils.formatElapsed(A));
          return;
        }
        // Chooses other Directory
        if (response == JOptionPane.NO_OPTION) {
          String start = FileUtils.getFileNameFromUser("Enter Directory to Health-Check",
              JFileChooser.DIRECTORIES_ONLY,new File(AppConfig.parameters.getProperty("yx_data_loc")),
              new ExtensionFileFilter("*","All Directories (*.)"),null);
          if (FileUtils.isBlank(start)) {
            whatRoot1 = AppConfig.parameters.getProperty("yx_data_loc");
            continue;
          }
          whatRoot1 = start;
          continue;
        }
        // User clicked Skip Health Check
        if (response == 3) {
          // Skip only clears the flag. The chosen root is still carried forward, but no
          // HealthChecker is built from it.
          forceHealthCheck = false;
        }
        break;
      } // until Ok button clicked
      // The root is wrapped as the only entry of a Vector, which is the start list that
      // HealthChecker receives.
      Vector startSearch = new Vector<>();
      startSearch.addElement(whatRoot1);
      String title0 = "Confirmation Request";
      String message0  = "You are about to optimize the lanera-indexes residing in : \n\n"
          + AppConfig.parameters.getProperty("yx_indx_loc") + "\n\n"
          + "Firstly,a backup of all existing Lanera-indices will be made.\n"
          + "This process may take some time to finish.\n\n"
          + "Do you want to continue ?\n";
      // A last yes/no confirmation, which mentions the backup, comes before any work starts. Only
      // 0 continues.
      if (DialogHelper.showYesNo(yxIxanosMain.mainWindow,message0,title0) != 0) { // 0 = YES BUTTON HIT
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Optimize lanera Index]","duration="+FileUtils.formatElapsed(A));
        return;
      }
      // The checker stays null when the health check is skipped. The worker therefore receives
      // null exactly when forceHealthCheck is false.
      HealthChecker checker = null;
      // Initialize a file Health-Check worker instance
      if (forceHealthCheck) {
        checker = new HealthChecker(
            startSearch, AppConfig.parameters.getProperty("yx_indx_loc"),
            true, true, true, true, true, true, false, false, false, true);
      }
      // The worker gets the flag, the checker and the start time A, so its timing continues from
      // the first click.
      final OptimizeIndexWorker worker = new OptimizeIndexWorker(forceHealthCheck,checker,A);
      worker.execute();
    }
    ////////////////////////////////
    // [Add File-Extension (-)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_13_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Add File-Extension (-)] ");
      yxIxanosMain.disableButtons();
      String dstExt = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Enter Extension to exclude:", "");
      if (FileUtils.hasText(dstExt)) {
        ConfigPropertyList.init(pnl5.list_3_5, AppConfig.getRunDir()+"config/yx_exclude.ini",
            AppConfig.excludes);
        AppConfig.excludes = ConfigPropertyList.insertProperty(dstExt, "");
      }
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Add File-Extension (-)] ");
    }
    ////////////////////////////////
    // [Remove File-Extension (-)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_14_5) {
      String confirmMsg2 = "You are about to remove the selected File Extension. \nDo you want to continue ?";
      String title2 = "Configuration Request";
      int response2 = DialogHelper.showYesNo(yxIxanosMain.mainWindow, confirmMsg2, title2);
      // As with the include list, the confirmation runs before the buttons are disabled, and any
      // answer other than 0 returns with nothing changed.
      if (response2 != 0) { // 'No' chosen
        return;
      }
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Remove File-Extension (-)] ");
      yxIxanosMain.disableButtons();
      ConfigPropertyList.init(pnl5.list_3_5, AppConfig.getRunDir()+"config/yx_exclude.ini",
          AppConfig.excludes);
      AppConfig.excludes = ConfigPropertyList.removeProperties();
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Remove File-Extension (-)]");
    }
    ////////////////////////////////
    // [Edit File-Extension (-)]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_15_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Edit File-Extension (-)] ");
      yxIxanosMain.disableButtons();
      // The same single-selection rule applies to the exclude list: exactly one row is edited, and
      // two or more rows, or none, produce a hint.
      if (pnl5.list_3_5.getSelectedIndices().length == 1) {
        String srcExt2 = "" + pnl5.list_3_5.getModel().getElementAt(pnl5.list_3_5.getSelectedIndex());
        String destExt2 = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Edit Extension:", srcExt2);
        if (FileUtils.hasText(destExt2)) {
          ConfigPropertyList.init(pnl5.list_3_5, AppConfig.getRunDir()+"config/yx_exclude.ini",
            AppConfig.excludes);
          AppConfig.excludes = ConfigPropertyList.editProperty(srcExt2, destExt2,"");
        }
      }
      else if (pnl5.list_3_5.getSelectedIndices().length > 1) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please select only one entry!", "HINT");
      }
      else {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please select the entry to edit!", "HINT");
      }
      yxIxanosMain.enableButtons();
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Edit File-Extension (-)]");
    }
    ////////////////////////////////
    // [Health Check]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_16_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Health Check]");
      yxIxanosMain.disableButtons();
      // The health-check wizard is an IndexRunDialog built with this listener and held as a
      // wizardDialog04. It accepts directories only, and its change listener is attached before it
      // is shown.
      wizardDialog04 wizardDialog = new IndexRunDialog(this, yxIxanosMain.mainWindow,
          "Select the Directories you wish to health check",
          "All given directories will be checked for :\n\n"
          + "Look for dead      indexes : index files linking to non-existing files \n"
          + "Look for missing   indexes : files without indices \n"
          + "Look for outdated  indexes : indices that are older than the file itself \n"
          + "Look for empty     indexes : indices without contents \n"
          + "Look for dead      entries : entries in Ixanos that do not exist on disc \n"
          + "Look for missing   entries : entries on disc that do not exist in Ixanos \n"
          + "Look for duplicate entries : entries in Ixanos that seem to exist more than ones \n"
          + "Enforce naming conventions : file-names with symbols not conforming to the Ixanos conventions \n"
          + "Look for dead favorites    : favorites representing files that do not exist on disc");
      wizardDialog.pcsWzrd04.addPropertyChangeListener(wizardDialog.pclWzrd04);
      wizardDialog.setAcceptableInputType(JFileChooser.DIRECTORIES_ONLY);
      wizardDialog.setRunButtonToolTip("Start Health Checking all entered directories.");
      wizardDialog.setDialogTitle("Select the Directories you wish to Health Check:");
      GuiUtils.centerOnParent(wizardDialog);
      wizardDialog.setResizable(true);
      wizardDialog.setVisible(true);
      yxIxanosMain.enableButtons();
    }
    ////////////////////////////////
    // [Index File of Files]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_17_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Index File of Files] ");
      yxIxanosMain.disableButtons();
      // File Open Selection Dialog 1
      yxJFileChooser dlgSelectionFile = GuiUtils.getFileChooser();
      // The chooser's filters are cleared, one all-files filter is set, and selection is limited
      // to files, because the input here is a single list file.
      FileFilter flt3[] = dlgSelectionFile.getChoosableFileFilters();
      if (flt3 != null) {
        for (int i = 0; i < flt3.length; i++) {
          dlgSelectionFile.removeChoosableFileFilter(flt3[i]);
        }
      }
      dlgSelectionFile.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));
      // holdLastSelectedDir holds the path of the last selected file.
      // JFileChooser.setCurrentDirectory uses the parent of a path that is not a directory, so the
      // chooser opens in that file's folder.
      dlgSelectionFile.setCurrentDirectory(FileUtils.isBlank(yxIxanosMain.holdLastSelectedDir)
          ? AppConfig.getParentDir() : new File(yxIxanosMain.holdLastSelectedDir));
      dlgSelectionFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
      int buttonSelectionFile = dlgSelectionFile.showDialog(yxIxanosMain.mainWindow, "select");
      if (buttonSelectionFile == JFileChooser.CANCEL_OPTION
          || buttonSelectionFile == JFileChooser.ERROR_OPTION) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index File of Files] ");
        return;
      }
      if (dlgSelectionFile.getSelectedFile() == null) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index File of Files] ");
        return;
      }
      // The selected path is remembered before the confirmation, so even a run the user declines
      // updates the next starting folder.
      yxIxanosMain.holdLastSelectedDir = dlgSelectionFile.getSelectedFile().getAbsolutePath();
      // confirm
      String title3 = "Configuration Request";
      String message3 = "This process assumes the file mentioned below,"
          + "contains fully-qualified filenames\n"
          + "that shall be indexed. The file you indicated is: \n\n"
          + yxIxanosMain.holdLastSelectedDir + "\n\n"
          + "Do you want to continue ?";
      if (DialogHelper.showYesNo(yxIxanosMain.mainWindow, message3, title3) != 0) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index File of Files] ");
          return;
      }
      // validate the configured index, text and temp directories
      boolean rc = AppConfig.checkUserEnteredLaneraDirs(
          AppConfig.parameters.getProperty("yx_indx_loc"),
          AppConfig.parameters.getProperty("yx_extr_txt_loc"),
          AppConfig.parameters.getProperty("yx_temp_dir"), false);
      // The same directory validation as for indexing a data root. On failure the branch ends
      // silently after restoring the buttons.
      if (!rc) {
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Index File of Files] ");
        return;
      }
      // prepare indexer for this job
      FileIndexer pairIndexer = new FileIndexer("",
          AppConfig.parameters.getProperty("yx_indx_loc"), true,true,"indxSel",
          pnl5.checkbox_2_5.isSelected(),true);
      // The chosen file is handed over as the list to index. The confirmation text describes it as
      // holding fully qualified file names.
      pairIndexer.setFileListPath(yxIxanosMain.holdLastSelectedDir);
      // start indexer
      final IndexFilesWorker index = new IndexFilesWorker(pairIndexer);
      index.execute();
    }
    ////////////////////////////////
    // [Open Ixanos Included-Extensions File]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_18_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Open Ixanos Included-Extensions File]");
      FileUtils.displayFile(AppConfig.getRunDir(),"config/yx_include.ini","","",true);
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Open Ixanos Included-Extensions File]");
    }
    ////////////////////////////////
    // [Open Ixanos Excluded-Extensions File]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_22_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Open Ixanos Excluded-Extensions File]");
      FileUtils.displayFile(AppConfig.getRunDir(),"config/yx_exclude.ini","","",true);
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Open Ixanos Excluded-Extensions File]");
    }
    ////////////////////////////////
    // [Goto Lanera Indices Location]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_27_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Goto Lanera Indices Location]");
      // Opens the index location, or the run directory when yx_indx_loc is blank.
      FileUtils.openInExplorer(FileUtils.isBlank(AppConfig.parameters.getProperty("yx_indx_loc")) ?
          AppConfig.getRunDir() : AppConfig.parameters.getProperty("yx_indx_loc")
          );
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Goto Lanera Indices Location]");
    }
    ////////////////////////////////
    // [Display the Root-Directory flat]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_28_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Display the Root-Directory flat]");
      yxIxanosMain.disableButtons();
      // CONFIRMATION ////
      String option1_5 = "OK";
      String option2_5 = "CANCEL";
      String option3_5 = "Choose other Dir";
      // skip tells the loop to keep the current start instead of reloading yx_data_loc. It is set
      // when yx_data_loc is blank, so the run directory is offered first, and again after a
      // directory is chosen. Each pass clears it, so a later pass reloads the configured path.
      boolean skip = false;
      String start = null;
      if (FileUtils.isBlank(AppConfig.parameters.getProperty("yx_data_loc"))) {
        start = AppConfig.getRunDir();
        skip = true;
      }
      while (true) {
        if (!skip) {
          start = AppConfig.parameters.getProperty("yx_data_loc");
        }
        skip = false;
        int response = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,"You are about to display the following Directory flat:\n\n"
            + start + "\n\n" + "Do you want to continue ?",
            "Configuration Request" ,15,new Object[] {option1_5 ,option2_5 ,option3_5 });
        // Same button mapping as Create Index: -1 or 1 aborts, 2 chooses another directory, and
        // anything else accepts.
        if (response == JOptionPane.CLOSED_OPTION || response == JOptionPane.NO_OPTION) {
          yxIxanosMain.enableButtons();
          Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Display the Root-Directory flat]");
          return;
        }
        if (response == JOptionPane.CANCEL_OPTION) {
          start = FileUtils.getFileNameFromUser("Enter Directory to display flat",
              JFileChooser.DIRECTORIES_ONLY,
              new File(AppConfig.parameters.getProperty("yx_data_loc")),
              new ExtensionFileFilter("*","All Directories (*.)"),null);
          // A blank choice loops with skip false, so start goes back to yx_data_loc. If that is
          // blank too, the run-directory default is not restored.
          if (FileUtils.isBlank(start)) {
            continue;
          }
          // ask again for the chosen directory
          skip = true;
          continue;
        }
        break;
      }; // until Ok button clicked
      // The worker receives the confirmed directory and the status panel's progress widget.
      final DisplayDirFlatWorker dspDir = new DisplayDirFlatWorker(start, statusPanel.progress);
      dspDir.execute();
    }
    ////////////////////////////////
    // [Flush lexicon]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_23_5) {
      Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","START","","[Flush Lexicon] ");
      yxIxanosMain.disableButtons();
      // An index of -1 means the index-location combo has nothing selected. The path used below,
      // however, comes from yx_indx_loc.
      if (pnl5.combo_1_5.getSelectedIndex() == -1) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
            "Please enter the Directory where the generated Index Files shall be saved to! \n\n"
                + "Define the Directory by editing the Field : [Index Root]", "HINT");
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Flush Lexicon]");
        return;
      }
      String root = AppConfig.parameters.getProperty("yx_indx_loc");
      // The lexicon path is joined without doubling the separator. For example, "/data/idx/" gives
      // "/data/idx/yxlexicon.txt", and "/data/idx" gives the same result.
      String lexiPath = root.endsWith(File.separator) ?  root+"yxlexicon.txt" : root+File.separator+"yxlexicon.txt" ;
      // CONFIRM
      String title6 = "Confirmation Request";
      String message6 =
          new StringBuilder().append("This process will save your yxlexicon.txt file into read-only files on disc.\nThe affected file is:\n\n").append(lexiPath).append("\n\n").append("Do you want to continue ?").toString();
      if (DialogHelper.showYesNo(yxIxanosMain.mainWindow,message6,title6) != 0) { // 0 = YES BUTTON HIT
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Flush Lexicon]");
        return;
      }
      // obtain an Indexer instance
      LaneraIndex idx6 =  IndexerFactory.getIndexerInstance2(
        AppConfig.parameters.getProperty("yx_indx_loc"),true,statusPanel.progress);
      if (idx6 == null) {
        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
        Logger.log(3,"[pnl5ActionListener  --  actionPerformed]","","WARNING",
            "Could not access a valid Lanera index in : ",
            "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ?
                AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]" );
        yxIxanosMain.enableButtons();
        Logger.log(5,"[pnl5ActionListener  --  actionPerformed]","END","","[Flush Lexicon]");
        return;
      }
      // The worker receives the loaded index. The buttons stay disabled when this branch returns.
      final FlushLexiconWorker flushLexicon = new FlushLexiconWorker(idx6);
      flushLexicon.execute();
    }
    ////////////////////////////////
    // [Backup/Restore manual indexes]
    ////////////////////////////////
    else if (evnt.getSource() == pnl5.button_34_5) {
      // This branch logs to stdout instead of Logger, and it disables the buttons only after an
      // option is chosen, so cancelling has nothing to restore.
      System.out.println("[pnl5ActionListener  --  actionPerformed] START [Backup/Restore manual indexes]");
      final String title = "";
      String subject = "Select an option";
      final Object[] options = new Object[] {"Process", "CANCEL"};
      int RC = PostingLists.showBackupRestoreDialog(yxIxanosMain.mainWindow, title,subject,options );
      // -1 means cancelled, 0 backs up, and 1 restores. Any other value falls through and does
      // nothing.
      if (RC == -1) {
        System.out.println("[pnl5ActionListener  --  actionPerformed] END [Backup/Restore manual indexes] Cancelled by User");
        return;
      }
      if (RC == 0) {
        System.out.println("[pnl5ActionListener  --  actionPerformed] START [Backup manual indexes]");
        long AA = FileUtils.now();
        yxIxanosMain.disableButtons();
        String craftedTextNewQuery = "+(extension:\"doc\"extension:\"pdf\"extension:\"xls\""
            + "extension:\"ppt\"extension:\"htm*\"extension:\"mht\")+ixanosmanualindexfile"
            + " +ixanosmanualindexfile_edited";
        // show the crafted query in the search field
        pnl10.textfield_1_10.setText(craftedTextNewQuery);
        // The Searcher runs the query over the index location with the tag "srchMIndx".
        // BackupWorker receives it together with the start time AA.
        Searcher srcher = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
          craftedTextNewQuery,"srchMIndx",1,false);
        final BackupWorker backupMIndexes = new BackupWorker(srcher,AA);
        backupMIndexes.execute();
      }
      else if (RC == 1) { // RESTORE
        System.out.println("[pnl5ActionListener  --  actionPerformed] START [Restore manual indexes]");
        long AA = FileUtils.now();
        yxIxanosMain.disableButtons();
        String INIT_DIR = AppConfig.parameters.getProperty("yx_indx_loc");
        pnlDialog05 = new wizardDialog05(yxIxanosMain.mainWindow, "Select the backup-file to restore:","");
        pnlDialog05.setRunButtonToolTip("Accept Input");
        pnlDialog05.setResizable(true);
        // The dialog opens at the index location. Its filter combines the "dat" extension with the
        // "manindx_" prefix, matching the naming pattern described in the dialog text.
        pnlDialog05.setLastDir(new File(INIT_DIR));
        ExtensionFileFilter startFilter =
            new ExtensionFileFilter("dat", "manindx_", "Ixanos manual index backup-files");
        pnlDialog05.setApplicableFileFilter(startFilter);
        pnlDialog05.pcsWzrd05.addPropertyChangeListener(pnlDialog05.pclWzrd05);
        pnlDialog05.setDialogComment(
          "Select the manual indices backup file you wish to restore.\n\n"
          + "The file should obey to the following naming-convention: \n      manindx_1234567890123.dat  \n\n");
        GuiUtils.centerOnParent(pnlDialog05);
        pnlDialog05.setVisible(true);
        String backupfile = pnlDialog05.getSelection();
        // A blank selection ends the restore with the buttons re-enabled, and no worker is
        // created.
        if (FileUtils.isBlank(backupfile)) {
          yxIxanosMain.enableButtons();
          System.out.println("[pnl5ActionListener  --  actionPerformed] END [Restore manual indexes]");
          return;
        }
        // The worker receives the chosen backup file and the start time AA.
        final RestoreManualIndexes restoreMIndexes = new RestoreManualIndexes(backupfile, AA);
        restoreMIndexes.execute();
      }
    }
  }
  } // end class
