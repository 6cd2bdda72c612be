/*
 * Handles the buttons of a maintenance screen that shows a source directory tree and a target
 * directory tree, each with a root combo box. The single actionPerformed method compares the event
 * source with each pnl12 button in turn and runs only the first branch that matches. Most branches
 * disable the shared buttons through yxIxanosMain, do their work and enable them again. Branches
 * that start a SwingWorker return right after execute() and leave the buttons disabled. Move fills
 * the shared yxIxanosMain.maintenanceVec, Index reads it and stops when it is empty, and Unselect
 * clears it, so Move must run before Index can do anything.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.HealthChecker;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.actions.DisplayDirFlatWorker;
import yx.pelrerel.types.PropsTwoCombos;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.PropertyComboBoxes;
import app.pelrerel.util.TreeUtils;

/**
 * Stateless apart from the static pnl12, pnl5, pnl10, statusPanel, AppConfig and yxIxanosMain
 * fields it reads and writes, so one instance can serve every button it compares against.
 */
public final class FileTreeActionListener implements ActionListener {
	

	// ACTION LISTENER that handles various actions for "Maintenance"
	// ========================================================================
	@Override
	public final void actionPerformed(final ActionEvent ae) {

		// BROWSE Root Directory (Source)
		if (ae.getSource() == pnl12.button_1_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "","[Browse Root (SOURCE)]");
			
			// Buttons stay disabled while the modal chooser is open, and both the cancel path and
			// the success path below enable them again.
			yxIxanosMain.disableButtons();
			yxJFileChooser dirDialog = GuiUtils.getFileChooser();
			// The chooser comes from GuiUtils, so any choosable filters it already has are removed
			// first; after that only the directory filter set below is offered.
			FileFilter[] fileFilters = dirDialog.getChoosableFileFilters();
			if (fileFilters != null) {
				for (int i = 0; i < fileFilters.length; i++)
					dirDialog.removeChoosableFileFilter(fileFilters[i]);
			}
			dirDialog.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
			// A blank combo makes the chooser open at AppConfig.getParentDir(); otherwise it opens
			// at the current root.
			dirDialog.setCurrentDirectory(FileUtils.isBlank("" + pnl12.combo_1_12.getModel().getSelectedItem())?
							AppConfig.getParentDir() : new File("" + pnl12.combo_1_12.getModel().getSelectedItem()));
			dirDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int retVal = dirDialog.showDialog(yxIxanosMain.mainWindow, "Select Source Tree Root");
			// JFileChooser.ERROR_OPTION is -1, so a dialog that fails or is closed is treated like
			// Cancel; a null selected file is also treated like Cancel.
			if (retVal == JFileChooser.CANCEL_OPTION || retVal == -1 || dirDialog.getSelectedFile() == null) {
				yxIxanosMain.enableButtons();
				return;
			} else {
				String newRoot = dirDialog.getSelectedFile().getAbsolutePath();
				// Both item listeners are detached before the combos are rebound and replaced, so
				// the changes made while rebinding do not reach them, and they are attached again
				// to the new combo objects at the end of this block.
				pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);
				// bind must run before insertProperty, because insertProperty works on the combos,
				// ini file path and properties bound here and returns the updated set.
				PropertyComboBoxes.bind(pnl12.combo_1_12,
									   pnl12.combo_2_12,
						AppConfig.getRunDir() + "config/yx_maintenance.ini",
						AppConfig.maintenance);
				// The root is stored under the SOURCE key, and the tree is refreshed, with the
				// path exactly as chosen.
				PropsTwoCombos rts = PropertyComboBoxes.insertProperty(newRoot, "SOURCE");
				// insertProperty hands back new properties and two combo references; all three
				// must replace the old ones, or later branches would read stale combos and
				// settings.
				AppConfig.maintenance = rts.props; 
				pnl12.combo_1_12 = rts.firstCombo;
				pnl12.combo_2_12 = rts.secondCombo;
				// Only the source tree is rebuilt, from the chosen absolute path; the target tree
				// is left as it was.
				TreeUtils.refreshTree(newRoot, pnl12.tree_1_12, false);
				pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);
			}
			
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Browse Root (SOURCE)]");
			return;
		}

		// BROWSE Root Directory (Target)
		if (ae.getSource() == pnl12.button_2_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Browse Root (TARGET)]");
			yxIxanosMain.disableButtons();
			yxJFileChooser dirDialog = GuiUtils.getFileChooser();
			FileFilter[] fileFilters = dirDialog.getChoosableFileFilters();
			if (fileFilters != null) {
				for (int i = 0; i < fileFilters.length; i++)
					dirDialog.removeChoosableFileFilter(fileFilters[i]);
			}
			dirDialog.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
			dirDialog.setCurrentDirectory(FileUtils.isBlank("" +  pnl12.combo_2_12.getModel().getSelectedItem())?
							AppConfig.getParentDir() : new File("" + pnl12.combo_2_12.getModel().getSelectedItem()));
			dirDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int retVal = dirDialog.showDialog(yxIxanosMain.mainWindow, "Select Target Tree Root");
			// Cancel, -1 (a closed or failed dialog) or no selected file ends the action without
			// touching the combos.
			if (retVal == JFileChooser.CANCEL_OPTION || retVal == -1 || dirDialog.getSelectedFile() == null) {
				yxIxanosMain.enableButtons();
				return;
			} else {
				String newRoot = dirDialog.getSelectedFile().getAbsolutePath();
				// Both listeners are detached even though only the target root changes, because
				// bind and insertProperty replace both combos.
				pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);
 				PropertyComboBoxes.bind(pnl12.combo_1_12,
						pnl12.combo_2_12,
						AppConfig.getRunDir() + "config/yx_maintenance.ini",
						AppConfig.maintenance);
				PropsTwoCombos rts = PropertyComboBoxes.insertProperty(newRoot, "TARGET");
				AppConfig.maintenance = rts.props;
				pnl12.combo_1_12 = rts.firstCombo;
				pnl12.combo_2_12 = rts.secondCombo;
				TreeUtils.refreshTree(newRoot, pnl12.tree_2_12, true);
				pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);
			}
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Browse Root (TARGET)]");
			return;
		}
		
		// Index Selected Entries
		if (ae.getSource() == pnl12.button_3_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Index Selected Files]");
			// The source/target flag is cleared first, so it is false on every exit path of this
			// branch.
			pnl12.setSourceTargetSet(false);
			yxIxanosMain.disableButtons();
			// maintenanceVec is null until a Move adds entries and becomes null again after
			// Unselect, so there is nothing to index in either case.
			if ((yxIxanosMain.maintenanceVec == null) || (yxIxanosMain.maintenanceVec.isEmpty())) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Index Selected Files]");
				return;
			}
			
			// The index, extracted-text and temp locations are checked together; the trailing
			// false is passed through to checkUserEnteredLaneraDirs unchanged.
			boolean isValidDirs = AppConfig.checkUserEnteredLaneraDirs(AppConfig.parameters.getProperty("yx_indx_loc"),
					AppConfig.parameters.getProperty("yx_extr_txt_loc"),
					AppConfig.parameters.getProperty("yx_temp_dir"), false);
			if (!isValidDirs) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Index Selected Files]");
				return;
			}		
			String theIndexDir = AppConfig.parameters.getProperty("yx_indx_loc");
			File fIndexDir = new File(theIndexDir);
			// The index directory is created, parents included, before write access is tested, so
			// a missing directory is not reported as unwritable; mkdirs does nothing if it already
			// exists.
			fIndexDir.mkdirs();
			int mustBreakLoop = 0;

			final String mayWrite = FileUtils.checkWriteAccess(theIndexDir);
			// checkWriteAccess returns a flag string, and any value other than Y, in any letter
			// case, stops the action with a warning.
			if (!mayWrite.equalsIgnoreCase("Y")) {
				Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING",
						"[Index Selected Files] :", "No write-access provided");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Index Selected Files]");
				return;
			}
			// The wait indicator and the indeterminate progress bar are started here on the event
			// thread, before the worker starts.
			yxIxanosMain.yxwait.start();
			// Each item of pnl5's list_3_5 is copied as text into a new vector, which is the
			// exclusion list handed to the worker.
			Vector<String> vExcl = new Vector<String>();
			for (int i = 0; i < pnl5.list_3_5.getModel().getSize(); i++)
				vExcl.addElement("" + pnl5.list_3_5.getModel().getElementAt(i));
			statusPanel.showProgressBar(statusPanel.progress, "Maintenance Screen Definition Stage", 10, statusPanel.progress.getValue());
			statusPanel.progress.setIndeterminate(true);
			final SwingWorker indexSelectedFiles = new IndexSelectedFilesWorker(vExcl);
			// Only this local reference is dropped; the worker keeps the vector it was given.
			vExcl = null;
			indexSelectedFiles.execute();

			return;
		}


		// UnSelect Files
		if (ae.getSource() == pnl12.button_4_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Unselect Files]");
			pnl12.list_1_12.setListData(new Vector());
			if (yxIxanosMain.maintenanceVec != null)
				yxIxanosMain.maintenanceVec.removeAllElements();
			yxIxanosMain.maintenanceVec = null;
			pnl12.setSourceTargetSet(false);
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Unselect Files]");
			return;
		}

		// MOVE Selected Files to Target Tree
		if (ae.getSource() == pnl12.button_5_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Move selected Entries from SOURCE to TARGET]");
			
			yxIxanosMain.disableButtons();
			// The flag is set first and cleared again below if the target turns out to be invalid.
			pnl12.setSourceTargetSet(true);
			String targetDir = "";
			int trgDepth = 0;
			boolean isValid = true;
			// The depth of the first selected target path picks the case: 0 (no selection) uses
			// the target combo's root, 1 uses the single path component, and deeper paths join
			// their components.
			if ((trgDepth = pnl12.tree_2_12.getSelectionCount() > 0 ? pnl12.tree_2_12.getSelectionModel().getSelectionPaths()[0].getPathCount() : 0) == 0)
				targetDir += ("" +  pnl12.combo_2_12.getModel().getSelectedItem());
			else if (trgDepth == 1) {
				targetDir += String.valueOf(pnl12.tree_2_12.getSelectionModel().getSelectionPaths()[0].getPathComponent(0));
			} else {
				// A separator is added between components only when the text does not already end
				// with one, and never after the last one. Example: components C:\, data, docs give
				// C:\ then C:\data\ then C:\data\docs.
				for (int i = 0; i < trgDepth; i++) {
					targetDir += String.valueOf(pnl12.tree_2_12.getSelectionModel().getSelectionPaths()[0].getPathComponent(i));
					if ((i < (trgDepth - 1)) && (!targetDir.endsWith(File.separator)))
						targetDir += File.separator;
				}
			}
			// The target is accepted only if it has text and names an existing directory;
			// otherwise the flag is reset and the action ends with a warning.
			if (!FileUtils.hasText(targetDir))
				isValid = false;
			File fTarget = new File(targetDir);
			if ((!fTarget.exists()) || (!fTarget.isDirectory()))
				isValid = false;
			if (!isValid) {
				pnl12.setSourceTargetSet(false);
				yxIxanosMain.enableButtons();
				Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING",
						"Target Directory does not exist.", "[" + targetDir + "]");
				return;
			}

			// With a source tree selection, every selected node is copied; with no selection, the
			// source combo root alone is copied as one entry.
			if (pnl12.tree_1_12.getSelectionCount() > 0) {
				// New entries are appended when the shared vector exists; otherwise the returned
				// vector becomes the shared vector. A null result leaves an existing vector as it
				// was.
				if (yxIxanosMain.maintenanceVec != null) {
					Vector<String> vec = null;
					if ((vec = TreeUtils.copySelectionToList(pnl12.tree_1_12,
							targetDir,
							pnl12.list_1_12)) != null)
						yxIxanosMain.maintenanceVec.addAll(vec);
				} else {
					yxIxanosMain.maintenanceVec = TreeUtils.copySelectionToList(pnl12.tree_1_12,
							targetDir,
							pnl12.list_1_12);
				}
			} else {
				if (yxIxanosMain.maintenanceVec != null) {
					Vector<String> vec = null;
					if ((vec = TreeUtils.copySingleSelectionToList("" + pnl12.combo_1_12.getModel().getSelectedItem(),
							targetDir,
							pnl12.list_1_12)) != null)
						yxIxanosMain.maintenanceVec.addAll(vec);
				} else {
					yxIxanosMain.maintenanceVec = TreeUtils.copySingleSelectionToList("" + pnl12.combo_1_12.getModel().getSelectedItem(),
							targetDir,
							pnl12.list_1_12);
				}
			}
			// The count shows 0 when no vector exists, for example when the first copy returned
			// null.
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
					"Number of selected Files/Directories to process = " + (yxIxanosMain.maintenanceVec == null ? 0 : yxIxanosMain.maintenanceVec.size()));
			// Both tree selections are cleared so that the next Move starts from an empty
			// selection instead of adding the same nodes again.
			pnl12.tree_1_12.getSelectionModel().clearSelection();
			pnl12.tree_2_12.getSelectionModel().clearSelection();
			pnl12.list_1_12.setEnabled(true);
			pnl12.exceptionsPnl12();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Move selected Entries from SOURCE to TARGET]");
			return;
		}

		// Goto Parent Directory of Source Tree
		if (ae.getSource() == pnl12.button_6_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Goto Parent Dir (SOURCE)]");
			// This check runs before the buttons are disabled, so returning here needs no
			// enableButtons call.
			if ( pnl12.combo_1_12.getSelectedItem() == null) {
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Goto Parent Dir (SOURCE)]");
				return;
			}
			yxIxanosMain.disableButtons();
			String currentDir = "" + pnl12.combo_1_12.getModel().getSelectedItem();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
					"Current Dir = " + currentDir);
			String parentDirPrefix = FileUtils.getParentDirPrefix(currentDir);
			// One trailing separator is removed before the prefix is stored and used as the root.
			// Example: a prefix of /home/u/ becomes /home/u.
			if (parentDirPrefix.endsWith(File.separator))
				parentDirPrefix = parentDirPrefix.substring(0, parentDirPrefix.length() - 1);
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
					"Parent  Dir = " + parentDirPrefix);
			// An empty prefix means no parent was found, so the combos and the tree stay as they
			// are, but the buttons are still enabled again below.
			if ((FileUtils.hasText(parentDirPrefix))) {
				pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);
 				PropertyComboBoxes.bind( pnl12.combo_1_12,
						 pnl12.combo_2_12,
						AppConfig.getRunDir() + "config/yx_maintenance.ini",
						AppConfig.maintenance);
 				
				PropsTwoCombos rts = PropertyComboBoxes.insertProperty(parentDirPrefix, "SOURCE");
				AppConfig.maintenance = rts.props;
				pnl12.combo_1_12 = rts.firstCombo;
				pnl12.combo_2_12 = rts.secondCombo;
				TreeUtils.refreshTree(parentDirPrefix, pnl12.tree_1_12, false);
				pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);
			}
			System.gc();
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Goto Parent Dir (SOURCE)]");
			return;
		}

		// Goto Parent Directory of Target Tree
		if (ae.getSource() == pnl12.button_7_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Goto Parent Dir (TARGET)]");
			if ( pnl12.combo_2_12.getSelectedItem() == null) {
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Goto Parent Dir (TARGET)]");
				return;
			}
			yxIxanosMain.disableButtons();
			String currentDir = "" +  pnl12.combo_2_12.getModel().getSelectedItem();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
					"Current Dir = " + currentDir);
			String parentDirPrefix = FileUtils.getParentDirPrefix(currentDir);
			if (parentDirPrefix.endsWith(File.separator))
				parentDirPrefix = parentDirPrefix.substring(0, parentDirPrefix.length() - 1);
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
					"Parent  Dir = " + parentDirPrefix);
			if ((FileUtils.hasText(parentDirPrefix))) {
				pnl12.combo_1_12.removeItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.removeItemListener(pnl12.itemListener_2_12);
				PropertyComboBoxes.bind(pnl12.combo_1_12,
									   pnl12.combo_2_12,
									   AppConfig.getRunDir() + "config/yx_maintenance.ini",
									   AppConfig.maintenance);
				
				PropsTwoCombos rts = PropertyComboBoxes.insertProperty(parentDirPrefix, "TARGET");
				AppConfig.maintenance = rts.props;
				pnl12.combo_1_12 = rts.firstCombo;
				pnl12.combo_2_12 = rts.secondCombo;
				TreeUtils.refreshTree(parentDirPrefix, pnl12.tree_2_12, true);
				pnl12.combo_1_12.addItemListener(pnl12.itemListener_1_12);
				pnl12.combo_2_12.addItemListener(pnl12.itemListener_2_12);
			}
			System.gc();
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Goto Parent Dir (TARGET)]");
			return;
		}


		// Create Sub-Directory in Source Tree
		if (ae.getSource() == pnl12.button_8_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Create Sub-Directory (SOURCE)]");
			if (pnl12.combo_1_12.getSelectedItem() == null) {
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Create Sub-Directory (SOURCE)]");
				return;
			}
			yxIxanosMain.disableButtons();
			String newSubDir = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Enter the Sub-Directory to create:",
					"");
			// The parent path is trimmed before it is used for the new directory and the refresh.
			String parentDir = ("" + pnl12.combo_1_12.getModel().getSelectedItem()).trim();
			// Nothing happens when either the entered name or the root has no text, and cancelling
			// the input dialog takes the same path.
			if (FileUtils.hasText(newSubDir) && (FileUtils.hasText(parentDir))) {
				int answ = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "You are about to create the following Directory :\n\n" +
						parentDir + (parentDir.endsWith(File.separator) ? "" : File.separator) +
						newSubDir + "\n\n"
						+ "Do you want to continue ?", "Configuration Request");
				// 0 is the first (Yes) answer of the confirmation; any other answer skips
				// creation.
				if (answ == 0) {
					// The separator is always inserted here, while the confirmation text adds one
					// only when the root does not already end with one.
					String fullSubDir = parentDir + File.separator + newSubDir;
					File dir = new File(fullSubDir);
					// mkdirs also creates missing parents of the entered name and returns false
					// when the directory already exists, so an existing directory is logged as not
					// created.
					boolean dirsCreated = dir.mkdirs();
					if (dirsCreated)
						Logger.log(4, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
								"Directory : [" + fullSubDir + "] has been created.");
					else
						Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING",
								"Directory : [" + fullSubDir + "] could NOT be created!");
					// The tree is rebuilt from the root only after a successful create.
					if (dirsCreated)
						TreeUtils.refreshTree(parentDir, pnl12.tree_1_12, false);
				}
			}
			System.gc();

			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Create Sub-Directory (SOURCE)]");
			return;
		}

		// Create Sub-Directory in Target Tree
		if (ae.getSource() == pnl12.button_9_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Create Sub-Directory (TARGET)]");
			if ( pnl12.combo_2_12.getSelectedItem() == null) {
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Create Sub-Directory (TARGET)]");
				return;
			}
			yxIxanosMain.disableButtons();
			String newSubDir = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Enter the Sub-Directory to create:",
					"");
			String parentDir = ("" + pnl12.combo_2_12.getModel().getSelectedItem()).trim();
			if (FileUtils.hasText(newSubDir) && (FileUtils.hasText(parentDir))) {
				int answ = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "You are about to create the following Directory :\n\n" +
						parentDir + (parentDir.endsWith(File.separator) ? "" : File.separator) +
						newSubDir + "\n\n"
						+ "Do you want to continue ?", "Confirmation Request");
				if (answ == 0) {
					String fullSubDir = parentDir + File.separator + newSubDir;
					File dir = new File(fullSubDir);
					boolean dirsCreated = dir.mkdirs();
					if (dirsCreated)
						Logger.log(4, "[pnl12ActionListener  --  actionPerformed]", "", "INFO",
								"Directory : [" + fullSubDir + "] has been created.");
					else
						Logger.log(2, "[pnl12ActionListener  --  actionPerformed]", "", "ERROR",
								"Directory : [" + fullSubDir + "] could NOT be created!");
					if (dirsCreated)
						TreeUtils.refreshTree(parentDir, pnl12.tree_2_12, true);
				}
			}
			System.gc();

			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Create Sub-Directory (TARGET)]");
			return;
		}


		// REFRESH Source-Tree
		if (ae.getSource() == pnl12.button_10_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Refresh (SOURCE)]");
			yxIxanosMain.disableButtons();
			TreeUtils.refreshTree("" +pnl12.combo_1_12.getModel().getSelectedItem(), pnl12.tree_1_12, false);
			System.gc();
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Refresh (SOURCE)]");
			return;
		}

		// REFRESH Target-Tree
		if (ae.getSource() == pnl12.button_11_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Refresh (TARGET)]");
			yxIxanosMain.disableButtons();
			TreeUtils.refreshTree("" + pnl12.combo_2_12.getModel().getSelectedItem(), pnl12.tree_2_12, true);
			System.gc();
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Refresh (TARGET)]");
			return;
		}


		// GOTO: Single Source-Tree Directory
		if (ae.getSource() == pnl12.button_14_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Goto Directory (SOURCE)]");
			yxIxanosMain.disableButtons();
			int selCount = pnl12.tree_1_12.getSelectionModel().getSelectionCount();
			boolean proceed = true;
			// A missing root matters only when nothing is selected in the tree, because a selected
			// node supplies its own path.
			if (selCount == 0) {
				if ( pnl12.combo_1_12.getSelectedItem() == null) {
					proceed = false;
				}
			}
			if (!proceed) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please define a Root!", "HINT");
			} else if (selCount > 1) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
			} else {
				String locDir = "";
				if (selCount == 0)
					locDir = "" + pnl12.combo_1_12.getModel().getSelectedItem();
				else
					locDir = TreeUtils.getFirstSelection(pnl12.tree_1_12);
				File fl = new File(locDir);
				// A path that is not a directory, such as a file, is replaced by its parent path.
				// Example: /data/a.txt is opened as its parent directory.
				if (!fl.isDirectory()) {
					locDir = FileUtils.getParentPath(locDir);
				}
				FileUtils.openInExplorer(locDir);
			}
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
					"[Goto Directory (SOURCE)]");
			return;
		}

		// GOTO: Single Target-Tree Directory
		if (ae.getSource() == pnl12.button_15_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Goto Directory (TARGET)]");
			yxIxanosMain.disableButtons();
			int selCount = pnl12.tree_2_12.getSelectionModel().getSelectionCount();
			boolean proceed = true;
			if (selCount == 0) {
				if ( pnl12.combo_2_12.getSelectedItem() == null) {
					proceed = false;
				}
			}
			if (!proceed) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please define a Root or make a selection!", "HINT");
			} else if (selCount > 1) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
			} else {
				String locDir = "";
				if (selCount == 0)
					locDir = "" +  pnl12.combo_2_12.getModel().getSelectedItem();
				else
					locDir = TreeUtils.getFirstSelection(pnl12.tree_2_12);
				File fl = new File(locDir);
				if (!fl.isDirectory()) {
					locDir = FileUtils.getParentPath(locDir);
				}
				FileUtils.openInExplorer(locDir);
			}
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "ENd", "",
					"[Goto Directory (TARGET)]");
			return;
		}


		// Query Selected Target Tree Directory
		if (ae.getSource() == pnl12.button_16_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "",
					"[Query Selected Directory (TARGET)]");

			yxIxanosMain.disableButtons();
			if (pnl12.combo_2_12.getSelectedItem() == null) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please define a Root or make a selection!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "",
						"[Query Selected Directory (TARGET)]");
				return;
			}
			boolean includeSubDirs = false;
			int selCount = pnl12.tree_2_12.getSelectionModel().getSelectionCount();
			String selDir = "";
			if (selCount == 0)
				selDir = "" + pnl12.combo_2_12.getModel().getSelectedItem();
			else
				selDir = TreeUtils.getFirstSelection(pnl12.tree_2_12);
			// A separator is appended before the directory test; File ignores a trailing
			// separator, so an existing directory still passes isDirectory.
			if (!selDir.endsWith(File.separator))
				selDir += File.separator;
			File fl = new File(selDir);
			if (!fl.isDirectory()) {
				selDir = FileUtils.getParentPath(selDir);
			}
			String warningMsg =
				"Please choose whether to also query all subdirectories of : \n\n[" + selDir + "]\n\n";
			// Answer 0 includes sub-directories; any other answer, closing the dialog included,
			// queries only this directory.
			int answer = DialogHelper.showOptionsSized(yxIxanosMain.mainWindow, warningMsg, "Selection Request", 15,
					new Object[] { "Include Sub-Dirs", "Exclude Sub-Dirs" });
			if (answer == 0) {
				includeSubDirs = true;
			}
			StringBuffer fBuf = new StringBuffer("location:\"" + selDir + (includeSubDirs ? "*" : "") + "\"");
			pnl10.textfield_1_10.setText(fBuf.toString());
			boolean jobExistsAlready = false;
			// Linear scan of the saved search keys, which are lower-cased and trimmed before being
			// compared with the query text; the labelled break stops at the first match.
			jobHit: for (int i = 0; i < pnl10.list_2_10.getModel().getSize(); i++) {
				String currJob = ("" + pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(currJob)) {
					jobExistsAlready = true;
					break jobHit;
				}
			}
			if (!jobExistsAlready) {
				// init binds the list, the ini file and the current keys, and must run before
				// insertProperty, whose returned properties replace AppConfig.searchKeys.
				ConfigPropertyList.init(pnl10.list_2_10,
									   AppConfig.getRunDir() + "config/yx_user_searchkeys.ini",
									   AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(fBuf.toString(), "");
			}
			// The query text is passed to the Searcher together with the index location; the
			// remaining arguments are passed unchanged.
			final Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
						fBuf.toString(),
						"srchIndx",
						2,
						false);
			final SwingWorker queryTargetDirectory = new TargetDirectoryQueryWorker(search);
			queryTargetDirectory.execute();

			return;
		}

		// Health Check
		if (ae.getSource() == pnl12.button_27_12) {
			// Runs a health check on the target root or on the directories selected in the target
			// tree, after a confirmation that can switch to another directory.
			final String theIndexDir = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", "","[Health Check Directories]");
			yxIxanosMain.disableButtons();
			Vector<String> vTarget = new Vector<String>();
			// No tree selection falls back to the combo root; otherwise getSelectedDirectories
			// supplies the list, which may be null or empty.
			if (pnl12.tree_2_12.getSelectionModel().getSelectionCount() == 0)
				vTarget.addElement("" + pnl12.combo_2_12.getModel().getSelectedItem());
			else
				vTarget = TreeUtils.getSelectedDirectories(pnl12.tree_2_12);
			if ((vTarget == null) || (vTarget.isEmpty())) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "No appropriate entries found in the Tree!", "HINT");
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "", "INFO"
			, "[Health Check Directories]", "The Tree has no selected entries.");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
							, "[Health Check Directories]");
				return;
			}
    		// The nine check options come from checkboxes on the pnl5 screen and are both shown in
    		// the dialog and passed to HealthChecker in the same order.
    		boolean bDeadIndexes = pnl5.checkbox_4_5.isSelected();
    		boolean bMissingIndexes = pnl5.checkbox_5_5.isSelected();
    		boolean bKnownFiles = pnl5.checkbox_6_5.isSelected();
    		boolean bDeadFiles = pnl5.checkbox_10_5.isSelected();
    		boolean bDeadEntries = pnl5.checkbox_12_5.isSelected();
    		boolean bDiscoverNewFiles = pnl5.checkbox_16_5.isSelected();
    		boolean bDuplicatesFiles = pnl5.checkbox_13_5.isSelected();
    		boolean bCheckNaming = pnl5.checkbox_14_5.isSelected();
    		boolean bFavoritesFiles = pnl5.checkbox_15_5.isSelected();
			// Only the first target is shown in the dialog, and only that one can be replaced by
			// the Choose other Dir answer.
			String zTargDir = vTarget.get(0);
    		int msgStatus;
    		// CANCEL (1) or closing the dialog (-1) ends the action, "Choose other Dir" (2) asks again
    		while ((msgStatus =
    			DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow,
				"You are about to health check all entries in :\n\n"
				+ zTargDir
				+ "\n"
				+ "\n"
				+ "The Health-Check options used will be:\n"
				+ " - Look for dead      indexes " + (bDeadIndexes ?		"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for missing   indexes " + (bMissingIndexes ?		"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for outdated  indexes " + (bKnownFiles ?			"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for empty     indexes " + (bDeadFiles ?			"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for dead      entries " + (bDeadEntries ?		"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for missing   entries " + (bDiscoverNewFiles ?	"[TRUE ]\n" : "[FALSE]\n")
				+ " - Look for duplicate entries " + (bDuplicatesFiles ?	"[TRUE ]\n" : "[FALSE]\n")
				+ " - Enforce naming conventions " + (bCheckNaming ?			"[TRUE ]\n" : "[FALSE]\n")
				+ " - Dead Favorites             " + (bFavoritesFiles  ?	"[TRUE ]\n" : "[FALSE]\n")
				+ "\n"
				+ "Do you want to continue ?",
				"Configuration Request",
				15,
				new Object[] { "OK", "CANCEL", "Choose other Dir" })) != 1 && msgStatus != -1) {
	    		// Answer 0 (OK) starts the check: element 0 is set to the shown directory, and any
	    		// further selected directories are checked as well. The method returns at once
	    		// after execute(), leaving the buttons disabled.
	    		if (msgStatus != 2) {
	    			vTarget.set(0, zTargDir);
	    			final HealthChecker checker =
	    				new HealthChecker(vTarget,
							theIndexDir,
							bDeadIndexes,
							bMissingIndexes,
							bKnownFiles,
							bDeadFiles,
							bDeadEntries,
							bDiscoverNewFiles,
							bDuplicatesFiles,
							bCheckNaming,
							bFavoritesFiles,
							false);

	    			final SwingWorker healthCheck = new HealthCheckWorker(checker);
	    			healthCheck.execute();
	    			return;
	    		}
	    		// Answer 2 asks for another directory; a blank result falls back to the
	    		// yx_data_loc setting, and the loop shows the dialog again with that directory.
	    		zTargDir = FileUtils.getFileNameFromUser("Enter Directory to Health-Check",
	    				JFileChooser.DIRECTORIES_ONLY,
	    				new File(AppConfig.parameters.getProperty("yx_data_loc")),
	    				new ExtensionFileFilter("*", "All Directories (*.)"),
	    				null);
	    		if (FileUtils.isBlank(zTargDir))
	    			zTargDir = AppConfig.parameters.getProperty("yx_data_loc");
    		}
    		// Reached only after CANCEL or a closed dialog, so the buttons are enabled again here.
    		yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
					, "[Health Check Directories]");
			return;
		}

		// Check Names
		if (ae.getSource() == pnl12.button_18_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", ""
					, "[Check Names SOURCE]");
			yxIxanosMain.disableButtons();
			// A blank index location ends the action with a hint before any selection is read.
			if ( FileUtils.isBlank(AppConfig.parameters.getProperty("yx_indx_loc"))) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
								"You must enter a valid Lanera-location in the [Search-Engine] Screen.",
								"HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Check Names SOURCE]");
				return;
			}
			int selCount = pnl12.tree_1_12.getSelectionModel().getSelectionCount();
			int inf = 0;
			String[] theSels = null;
			if (selCount == 0) {
				theSels = new String[] { "" + pnl12.combo_1_12.getModel().getSelectedItem() };
			} else {
				// The selection strings come from TreeUtils.getSelectionStringsWithRoot; a null
				// result ends the action quietly.
				theSels = TreeUtils.getSelectionStringsWithRoot(pnl12.tree_1_12);
			}
			if ((theSels == null)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Check Names SOURCE]");
				return;
			} else {
				int answ = DialogHelper.showYesNo(yxIxanosMain.mainWindow, TreeUtils.buildConfirmText("You are about to check the names of the following Entries :\n\n",
						theSels), "Confirmation Request");
				if (answ == 0) {
					Vector<String> vTarget = new Vector<String>();
					for (int i = 0; i < theSels.length; i++)
						vTarget.addElement(theSels[i]);
					// Of the ten flags, only the eighth (naming conventions) is true; it matches
					// the position of bCheckNaming in the full health check above.
					HealthChecker checker = new HealthChecker(vTarget, AppConfig.parameters.getProperty("yx_indx_loc"),
							false,
							false,
							false,
							false,
							false,
							false,
							false,
							true,
							false,
							false);
					// On Yes the method returns right after the worker starts, leaving the buttons
					// disabled; any other answer falls through to enable them.
					final SwingWorker healthCheck2 = new HealthCheckWorker2(checker);
					healthCheck2.execute();
					return;
				}
			}
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
					, "[Check Names SOURCE]");
			return;
		}


		// Query selected file(s)
		if (ae.getSource() == pnl12.button_22_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", ""
					, "[Query File (SOURCE)]");
			yxIxanosMain.disableButtons();
			if ( pnl12.combo_1_12.getModel().getSelectedItem() == null) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please define a Root or make a selection!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Query File (SOURCE)]");
				return;
			}
			int selCount = pnl12.tree_1_12.getSelectionModel().getSelectionCount();
			int inf = 0;
			String[] theSels = null;
			if (selCount == 0) {
				theSels = new String[] { "" +  pnl12.combo_1_12.getModel().getSelectedItem() };
			} else {
				theSels = TreeUtils.getSelectionStringsWithRoot(pnl12.tree_1_12);
			}
			// An empty array is rejected as well as null, because the query needs at least one
			// entry.
			if ((theSels == null || theSels.length < 1)) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select one or more Entries to utilize this option!",
						"HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Query File (SOURCE)]");
				return;
			}
			StringBuffer bufQuery = new StringBuffer();
			// Files become filename terms using FileUtils.getLowerCaseFileName, directories become
			// location terms that end in a separator, and paths that are neither are skipped.
			// Example: /d/A.TXT and /d/sub give filename:"a.txt" and location:"/d/sub/".
			for (int i = 0; i < theSels.length; i++) {
				File tmpFile = new File(theSels[i]);
				if (tmpFile.isFile())
					bufQuery.append(" filename:\"" + FileUtils.getLowerCaseFileName(theSels[i]) + "\" ");
				else if (tmpFile.isDirectory())
					bufQuery.append( " location:\""
							+ theSels[i] +
							(theSels[i].endsWith(File.separator) ? "" : File.separator) + "\" ");
			}	
			StringBuffer text = new StringBuffer();
			text.append("You are about to run the query below : \n\n" + bufQuery.toString() + "\n\n");
			int answ = DialogHelper.showOptionsSized(yxIxanosMain.mainWindow, text.toString(), "Selection Request", 15, new Object[] { "OK",
							"Cancel" });
			// Only answer 0 (OK) goes on; Cancel or closing the dialog enables the buttons and
			// stops.
			if (answ != 0) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Query File (SOURCE)]");
				return;
			}
			// The selection strings are cleared once the query text is built, since only bufQuery
			// is used from here on.
			if (theSels != null && theSels.length > 0) {
				for (int i = 0; i < theSels.length; i++)
					theSels[i] = null;
			}
			pnl10.textfield_1_10.setText(bufQuery.toString());
			boolean jobExistsAlready = false;
			// Same duplicate check as the target query: a new key is stored only when no saved key
			// matches the query text.
			jobHit: for (int i = 0; i < pnl10.list_2_10.getModel().getSize(); i++) {
				String currJob = ("" + pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(currJob)) {
					jobExistsAlready = true;
					break jobHit;
				}
			}
			if (!jobExistsAlready) {
				ConfigPropertyList.init(pnl10.list_2_10,
						AppConfig.getRunDir() + "config/yx_user_searchkeys.ini",
						AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(bufQuery.toString(),
						"");
			}
			Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
					bufQuery.toString(),
					"srchIndx",
					2,
					false);
			final SwingWorker sourceFileQuery = new SourceFileQueryWorker(search);
			sourceFileQuery.execute();
			return;
		}



		// Display Dir Flat (SOURCE or TARGET tree)
		if (ae.getSource() == pnl12.button_23_12 || ae.getSource() == pnl12.button_24_12) {
			Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "START", ""
					, "[Display Dir Flat]");
			JTree touchedTree = (ae.getSource() == pnl12.button_23_12 ? pnl12.tree_1_12 : pnl12.tree_2_12);
			JComboBox touchedCombo = (ae.getSource() == pnl12.button_23_12 ? pnl12.combo_1_12 : pnl12.combo_2_12);
			// The action is blocked only when the tree does not have exactly one selection and the
			// combo is also blank. A non-blank combo lets any selection count through, and then
			// the first selected entry is used.
			if (touchedTree.getSelectionCount() != 1 && (FileUtils.isBlank("" + touchedCombo.getModel().getSelectedItem()))) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "One single entry must be selected!", "HINT");
				Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
						, "[Display Dir Flat]");
				return;
			}
			yxIxanosMain.disableButtons();
			String selectedDir = null;

			if (touchedTree.getSelectionModel().getSelectionCount() == 0)
				selectedDir = "" + touchedCombo.getModel().getSelectedItem();
			else
				selectedDir = TreeUtils.getFirstSelection(touchedTree);

			boolean retry = true;
			// The starting directory is kept so that a blank choice from the directory prompt
			// falls back to it.
			String eventDir = new String(selectedDir);
			while (true) {
				if (!retry) break;
				// Answer 0 breaks out and starts the worker, 1 or -1 ends the action, and 2 asks
				// for another directory and shows the dialog again.
				int answ = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, "You are about to display the following Directory flat: \n\n"
						+ selectedDir + "\n\n"
						+ "Do you want to continue ?",
						"Configuration Request",
						15,
						new Object[] { "OK", "CANCEL", "Choose other Directory" });
				// CANCEL or closing the dialog ends the action
				if ((answ == 1) || (answ == -1)) {
					retry = false;
					yxIxanosMain.enableButtons();
					Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", ""
							, "[Display Dir Flat]");
					return;
				}

				if (answ != 2)
					break;

				selectedDir = FileUtils.getFileNameFromUser("Enter Directory to display flat",
						JFileChooser.DIRECTORIES_ONLY,
						new File(selectedDir),
						new ExtensionFileFilter("*", "All Directories (*.)"),
						null);
				if (FileUtils.isBlank(selectedDir))
					selectedDir = eventDir;
			}
			// The worker receives a final copy of the chosen directory together with the status
			// panel's progress bar, and the method returns with the buttons still disabled.
			final String zTargetDir = selectedDir;
			final SwingWorker displayDirFlat = new DisplayDirFlatWorker(zTargetDir, statusPanel.progress);
			displayDirFlat.execute();

			return;
		}

	}
}
