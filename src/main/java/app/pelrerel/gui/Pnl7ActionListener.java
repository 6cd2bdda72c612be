/*
 * Handles every button press on the configuration panel pnl7 by comparing the event source against
 * the panel's buttons in one if/else-if chain, where each matched branch logs START and END at
 * level 5 and returns. The save, apply and reload branches ask for confirmation, disable the main
 * window's buttons, call one AppConfig operation, refresh the GUI values and enable the buttons
 * again. The browse branches open a file chooser and copy a non-blank choice into the matching
 * text field. The file-association branches change AppConfig.fileAssociations through
 * ConfigPropertyList, which is re-initialised with the list, the ini path and the properties
 * before every call.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import app.pelrerel.AppConfig;
import app.pelrerel.DbInfoDisplay;
import app.pelrerel.FileUtils;
import app.pelrerel.LogTableCreator;
import app.pelrerel.Logger;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.yxIxanosMain;

/**
 * Holds no state of its own: everything it reads or changes lives in static members of pnl7, pnl5,
 * AppConfig and yxIxanosMain, so one instance behaves like any other.
 */
public final class Pnl7ActionListener implements ActionListener {
	/**
	 * Only one branch runs per event, because every branch returns or ends the chain. A source
	 * that matches no button is ignored without logging.
	 */
	public final void actionPerformed (ActionEvent e) {


		/* *****************************************************************
		 *
		 *   Save Configuration
		 *
		 * *****************************************************************/
		if (e.getSource() == pnl7.button_1_7) {
			// If the user answers anything but YES, the branch ends without logging and nothing is
			// saved.
			if (DialogHelper.showYesNo (
				yxIxanosMain.mainWindow, "This will permanently change your configuration File ! \n\nContinue ?",
				"Confirmation Request") == JOptionPane.YES_OPTION) {


				// Level 5 is used for every START and END pair in this listener, so each action is
				// bracketed in the log.
				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Save Configuration]");

				/* disable buttons */
				yxIxanosMain.disableButtons();


				/* persist properties in the .ini file */
				AppConfig.savePropertiesToIni();


				/* save current comboboxes entries */
				pnl5.saveCurrentComboboxEntry (pnl5.combo_1_5, "INDEX_ROOT");
				// The four root comboboxes are stored after the ini write. Keep this order
				// together with updateGUIValues, which runs after them and redraws the panel from
				// the current values.
				pnl5.saveCurrentComboboxEntry (pnl5.combo_2_5, "DATA_ROOT");
				pnl5.saveCurrentComboboxEntry (pnl5.combo_3_5, "TXT_ROOT");
				pnl5.saveCurrentComboboxEntry (pnl5.combo_4_5, "ZIP_TEMP_ROOT");


				/* update GUI */
				yxIxanosMain.updateGUIValues();


				/* enable buttons */
				yxIxanosMain.enableButtons();


				// The return ends the handler, so no later branch can also match this event.
				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Save Configuration]");
				return;
			}
		}


		 /* *****************************************************************
 		 *   Browse to HTM2TXT-Tool
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_3_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse HTM2TXT-Tool]");

			// Both locals start empty and are overwritten before use; the same pattern repeats in
			// every browse branch.
			String fileName = "";
			String title = "";


			/* get filename */
			title = "select HTM2TXT-Tool";
			// The chooser starts in the run directory when the text field is blank, otherwise at
			// the path already typed. For example, an empty field opens at new
			// File(AppConfig.getRunDir()), while "C:\tools\h2t.exe" opens at that path. The
			// unfiltered ExtensionFileFilter, the 0 and the null are passed through unchanged.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_10_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_10_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_10_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse HTM2TXT-Tool]");
			return;
		}


		 /* *****************************************************************
		 *   Browse to the Master Desktop file
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_19_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse Master Desktop]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select the Master Desktop";
			// Same flow as the other browse branches, but the filter restricts the chooser to .thm
			// files, and the result goes into textfield_7_7.
			fileName = FileUtils.getFileNameFromUser(
				title, 0,
				FileUtils.isBlank (pnl7.textfield_7_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_7_7.getText()),
				new ExtensionFileFilter ("thm", "THM Files (*.THM)"), null
			);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_7_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse Master Desktop]");
			return;
		}


		 /* *****************************************************************
 		 *   Browse to File-Explorer
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_4_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse File-Explorer]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select File-Explorer";
			// The same start-directory rule as the HTM2TXT branch, applied to textfield_11_7.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_11_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_11_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_11_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse File-Explorer]");
			return;
		}


		 /* *****************************************************************
		 *   Browse to PDF-Tool
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_5_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse PDF-Tool]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select PDF-Tool";
			// The same browse flow for textfield_12_7. If the user cancels or picks nothing,
			// hasText fails and the field keeps its old path.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_12_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_12_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_12_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse PDF-Tool]");
			return;
		}


		 /* *****************************************************************
 		 *   Browse to Default Text Editor
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_6_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse Default Text Editor]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select Default Text Editor";
			// The same browse flow for textfield_13_7.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_13_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_13_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_13_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse Default Text Editor]");
			return;
		}


		 /* *****************************************************************
		 *   Browse to DOC2TXT-Tool
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_7_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse DOC2TXT-Tool]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select DOC2TXT-Tool";
			// The same browse flow for textfield_14_7.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_14_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_14_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_14_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse DOC2TXT-Tool]");
			return;
		}


		 /* *****************************************************************
 		 *   Browse to XLS2TXT-Tool
 		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_8_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse XLS2TXT-Tool]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select XLS2TXT-Tool";
			// The same browse flow for textfield_15_7.
			fileName = FileUtils.getFileNameFromUser (title, 0,
				FileUtils.isBlank (pnl7.textfield_15_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_15_7.getText()),
				new ExtensionFileFilter(), null);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_15_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse XLS2TXT-Tool]");
			return;
		}


		 /* *****************************************************************
		 *   Browse to PPT2TXT-Tool
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_9_7) {
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Browse PPT2TXT-Tool]");

			String fileName = "";
			String title = "";


			/* get filename */
			title = "select PPT2TXT-Tool";
			// The same browse flow for textfield_16_7.
			fileName = FileUtils.getFileNameFromUser(
				title, 0,
				FileUtils.isBlank (pnl7.textfield_16_7.getText()) == true ? new File (AppConfig.getRunDir()) : new File (pnl7.textfield_16_7.getText()),
				new ExtensionFileFilter(), null
			);


			/* update filename */
			if (FileUtils.hasText (fileName) == true)
				pnl7.textfield_16_7.setText (fileName);


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Browse PPT2TXT-Tool]");
			return;
		}




		/* *****************************************************************
		 *
		 *   Apply Configuration
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_10_7) {
			// Declining leaves the session unchanged. Accepting calls applyProperties, which
			// writes nothing to the ini; only the save branch does that.
			if (DialogHelper.showYesNo (
				yxIxanosMain.mainWindow, "This will apply changes only to current session! \n\nAfter exiting the application changes will be lost.\n\nContinue ?",
				"Confirmation Request") == JOptionPane.YES_OPTION) {


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Apply Configuration]");

				/* disable buttons */
				yxIxanosMain.disableButtons();


				/* apply properties to the current session */
				AppConfig.applyProperties();


				/* update GUI */
				yxIxanosMain.updateGUIValues();


				/* enable buttons */
				yxIxanosMain.enableButtons();


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Apply Configuration]");
				return;
			}
		}




		/* *****************************************************************
		 *
		 *   Reload Configuration
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_11_7) {
			// Accepting calls loadPropertiesFromIni and then updateGUIValues, so the panel shows
			// the file's values again in place of this session's edits.
			if (DialogHelper.showYesNo (
				yxIxanosMain.mainWindow, "This will reload the properties from the .ini file! \n\nAll Configuration changes made in this session will be lost.\n\nContinue ?",
				"Confirmation Request") == JOptionPane.YES_OPTION) {


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Reload Configuration]");

				/* disable buttons */
				yxIxanosMain.disableButtons();


				/* reload properties from the .ini file */
				AppConfig.loadPropertiesFromIni();


				/* update GUI */
				yxIxanosMain.updateGUIValues();


				/* enable buttons */
				yxIxanosMain.enableButtons();


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Reload Configuration]");
				return;
			}
		}




		/* *****************************************************************
		 *
		 * 		Display Database Info
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_12_7) {
			// This branch needs no confirmation and does not disable the buttons; the current
			// connection goes straight to DbInfoDisplay.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Show DB-Info]");

			/* display DB-Info */
			DbInfoDisplay.display (AppConfig.getConnection());


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Show DB-Info]");
			return;
		}




		/* *****************************************************************
		 *
		 * 		Create Tables
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_13_7) {
			// Only a YES answer builds the creator and the worker. A NO answer falls through, and
			// nothing is disabled.
			if (DialogHelper.showYesNo (
				yxIxanosMain.mainWindow, "This option creates new Database-Tables for the Knowledge Database ! \n\nDo you want to continue ?\n",
				"Confirmation Request") == JOptionPane.YES_OPTION) {


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Create new DB-Tables]");

				/* disable non-required buttons */
				yxIxanosMain.disableButtons();

				/* create the table creator */
				LogTableCreator creator = new LogTableCreator();


				/* build worker */
				CreateTablesWorker worker = new CreateTablesWorker (creator);
				// execute() starts the background work and returns at once. This branch never
				// re-enables the buttons or logs END; that is left to CreateTablesWorker.
				worker.execute();


				/* stop processing - the worker will take care of the rest ... */
				return;
			}
		}




		/* *****************************************************************
		 *
		 *  Insert File Association
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_14_7) {
			// No confirmation is asked here; an empty or half-filled dialog simply changes
			// nothing.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Insert File Association]");


			/* display dialog */
			fileAssocDialog dialog = new fileAssocDialog (yxIxanosMain.mainWindow, "Insert new File Association");
			// The dialog is positioned and filled before setVisible, because its values are read
			// only after setVisible returns.
			GuiUtils.centerOnParent (dialog);
			// Both fields are cleared, so the dialog opens empty for a new association.
			dialog.setExtension ("");
			dialog.setEditor ("");
			dialog.setResizable (false);
			dialog.setVisible (true);


			/* entries have been made: continue */
			if (FileUtils.hasText (dialog.getExtension()) && FileUtils.hasText (dialog.getEditor())) {


				/* init ConfigPropertyList */
				ConfigPropertyList.init (
					pnl7.list_1_7,
					AppConfig.getRunDir() + "config/yx_file_associations.ini",
					AppConfig.fileAssociations);


				// ConfigPropertyList.init must come first, with the current fileAssociations. The
				// Properties it returns then replaces AppConfig.fileAssociations, so later
				// branches work on the updated set.
				AppConfig.fileAssociations = ConfigPropertyList.insertProperty (dialog.getExtension(), dialog.getEditor());
			}


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Insert File Association]");
			return;
		}




		/* *****************************************************************
		 *
		 *  Remove File Association
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_15_7) {
			// Declining skips init and removal completely.
			if (DialogHelper.showYesNo (
				yxIxanosMain.mainWindow, "You are about to delete the selected File Association. \n\nDo you want to continue ?\n",
				"Confirmation Request") == JOptionPane.YES_OPTION) {


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Remove File Association]");


				/* init ConfigPropertyList */
				ConfigPropertyList.init (
					pnl7.list_1_7,
					AppConfig.getRunDir() + "config/yx_file_associations.ini",
					AppConfig.fileAssociations);


				// removeProperties takes no arguments, so what it removes comes from the list and
				// properties given to init just before.
				ConfigPropertyList.removeProperties();


				Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Remove File Association]");
				return;
			}
		}




		/* *****************************************************************
		 *
		 *  Replace Editor across all File-Association
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_2_7) {
			// This branch rewrites every association that uses one editor path so that it uses
			// another.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Replace Editor Across All File Association]");


			/* display dialog */
			fileAssocReplaceEditorDialog dialog = new fileAssocReplaceEditorDialog (yxIxanosMain.mainWindow, "Replace Editor");
			GuiUtils.centerOnParent (dialog);
			dialog.setResizable (false);
			dialog.setVisible (true);


			/* entries have been made: continue */
			String editor1 = dialog.getEditor1();
			// Both entries are trimmed before they are compared, so surrounding blanks do not
			// count as a difference.
			String editor2 = dialog.getEditor2();
			String oldEditor = editor1.trim();
			String newEditor = editor2.trim();
			if (
				FileUtils.hasText (oldEditor) == true &&
				FileUtils.hasText (newEditor) == true &&
				oldEditor.equalsIgnoreCase (newEditor) == false) {


				/* updating file-associations */
				Enumeration keys = AppConfig.fileAssociations.keys();
				String key = "";
				String value = "";

				// The loop runs while holding the monitor of the shared fileAssociations object,
				// so other code that synchronizes on it cannot change it during the rewrite.
				synchronized (AppConfig.fileAssociations) {
					while (keys.hasMoreElements () == true) {
						// String.valueOf turns the key object into text for getProperty and for
						// the console message.
						key = String.valueOf (keys.nextElement());

						value = AppConfig.fileAssociations.getProperty (key);
						// The match ignores case. For example, a stored "C:\Edit.EXE" matches an
						// old editor typed as "c:\edit.exe" and is replaced by newEditor exactly
						// as typed.
						if (value.toLowerCase().equalsIgnoreCase (oldEditor) == true) {
							AppConfig.fileAssociations.setProperty (key, newEditor);

							// Each replaced key is printed to standard output, one line per
							// change.
							System.out.println ("...editor for " + key + " is [" + newEditor + "]");
						}
					}
				}



				/* init ConfigPropertyList */
				ConfigPropertyList.init (
					pnl7.list_1_7,
					AppConfig.getRunDir() + "config/yx_file_associations.ini",
					AppConfig.fileAssociations);


				/* reload the file associations */
				ConfigPropertyList.reload();
			}


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Replace Editor Across All File Association]");
			return;
		}




		/* *****************************************************************
		 *
		 *   Edit File Association
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_16_7) {
			// Edits need exactly one selected row; the three selection counts are handled in the
			// branches below.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Edit File Association]");


			/* get selected entry */
			if (pnl7.list_1_7.getSelectedIndices().length == 1) {


				/* display dialog */
				fileAssocDialog dialog = new fileAssocDialog (yxIxanosMain.mainWindow, "Edit existing File Association");
				GuiUtils.centerOnParent (dialog);
				dialog.setResizable (false);


				/* preload */
				String entry = String.valueOf (pnl7.list_1_7.getModel().getElementAt (pnl7.list_1_7.getSelectedIndex()));
				String extension = "";
				String editor = "";

				if (FileUtils.hasText (entry) == true) {
					// The text is split at the first "=". For example, "txt=notepad.exe" gives
					// extension "txt". A row without "=" is taken whole as the extension.
					extension = entry.indexOf ("=") > -1 ? entry.substring (0, entry.indexOf ("=")) : entry;
				}
				// The editor is everything after the first "=". For example, "txt=notepad.exe"
				// gives "notepad.exe", and "a=b=c" gives "b=c". A row without "=" gives "".
				editor = FileUtils.hasText (entry) == true && entry.indexOf ("=") > -1 ? entry.substring (entry.indexOf ("=") + "=".length()) : "";


				/* display modal dialog */
				dialog.setExtension (extension);
				dialog.setEditor (editor);
				dialog.setVisible (true);


				/* entries have been made: continue */
				if (FileUtils.hasText (dialog.getExtension()) && FileUtils.hasText (dialog.getEditor())) {


					/* init ConfigPropertyList */
					ConfigPropertyList.init (
						pnl7.list_1_7,
						AppConfig.getRunDir() + "config/yx_file_associations.ini",
						AppConfig.fileAssociations);


					// The extension parsed before the dialog opened is passed as the old key,
					// along with the possibly changed extension and editor. This lets editProperty
					// find the existing entry even when the extension was renamed.
					AppConfig.fileAssociations = ConfigPropertyList.editProperty (extension, dialog.getExtension(), dialog.getEditor());
				}
			}


			/* multiple selections */
			else if (pnl7.list_1_7.getSelectedIndices().length > 1) {
				// More than one selected row opens a hint and edits nothing.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
			}


			/* no selection */
			else if (pnl7.list_1_7.getSelectedIndices().length < 1) {
				// No selection opens a hint instead of an empty dialog.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "Please select the entry to edit!", "HINT");
			}


			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Edit File Association]");
			return;
		}




		/* *****************************************************************
		 *
		 *  Check File Associations
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_17_7) {
			// The check runs on the event thread while the buttons are disabled, and its report is
			// shown in a message box.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Check File Associations]");

			/* disable buttons */
			yxIxanosMain.disableButtons();

			/* check file associations - and store result */
			String healthReport = AppConfig.checkEditors();


			/* message to user */
			DialogHelper.showMessage (yxIxanosMain.mainWindow, healthReport, "Health Check");


			/* enable buttons */
			yxIxanosMain.enableButtons();


			// Buttons are enabled again before END is logged, so the panel is usable once the
			// report box closes.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Check File Associations]");
			return;
		}




		/* *****************************************************************
		 *
		 *  Open File Associations' file
		 *
		 * *****************************************************************/
		else if (e.getSource() == pnl7.button_18_7) {
			// The associations ini is opened for viewing. The empty strings and true are passed to
			// displayFile as they stand.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "START", "", "[Open File-Associations' Configuration file]");

  		/* display file in editor */
			FileUtils.displayFile ("", AppConfig.getRunDir() + "config/yx_file_associations.ini", "" , "", true);


			// This is the last branch; an unmatched source ends the method here without logging.
			Logger.log (5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Open File-Associations' Configuration file]");
			return;
		}
	}
}
