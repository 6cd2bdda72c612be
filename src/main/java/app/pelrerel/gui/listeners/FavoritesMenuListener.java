/*
 * Handles every command of a favorites list's popup menu, choosing the command by the exact text
 * of the JMenuItem that fired the event. Each command reads the list selection through the
 * accessor methods, which unwrap FavoriteEntry values when the listener was built in wrapped mode.
 * It then gathers options through dialogs and either does the work in this call (export, file
 * copying for import, opening files) or hands a prepared Searcher, FileIndexer or health checker
 * to a SwingWorker task. Many commands disable the main buttons through yxIxanosMain first and
 * re-enable them before each early return. The add, edit, delete and move commands reuse pnl11
 * buttons, passing this list through their "TRANSFORM" client property. The query commands share
 * one sequence: build the query, put it in pnl10, save it as a search key unless already listed,
 * then run it.
 */
package app.pelrerel.gui.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.HealthChecker;
import app.pelrerel.IndexHealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.actions.DisplayDirFlatWorker;
import yx.pelrerel.actions.RunFileWorker;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.confirmIndexingList;
import app.pelrerel.gui.confirmList;
import app.pelrerel.gui.descriptionDialog;
import app.pelrerel.gui.exportFavoritesDialog;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxJFileChooser;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.FavoriteEntry;
import yx.pelrerel.types.ixanosRecord;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.ListSelectionUtils;

/**
 * One instance is bound to one list for its whole life; all state is the two final-in-practice
 * fields set by the constructor, so the same listener can be attached to many menu items of that
 * list.
 */
public final class FavoritesMenuListener implements ActionListener {

	/**
	 * The list whose selection every command reads; the export command may also change its
	 * selection by selecting every row.
	 */
	private JList list = null;
	/**
	 * When true, model elements may be FavoriteEntry objects whose value field holds the real
	 * item, and the accessors unwrap them; when false the model values are returned unchanged.
	 */
	private boolean wrapped = false;

	public FavoritesMenuListener(final JList list, final boolean wrapped) {
		this.list = list;
		this.wrapped = wrapped;
	}

	/**
	 * Returns the element at the given model index, replaced by its value field only in wrapped
	 * mode and only when it is a FavoriteEntry; the two Goto commands call it with the first
	 * selected index.
	 */
	private Object getItemAt(final int index) {
		if (this.wrapped) {
			if (this.list.getModel().getElementAt(index) instanceof FavoriteEntry) {
				return ((FavoriteEntry) this.list.getModel().getElementAt(index)).value;
			}
			else {
				return this.list.getModel().getElementAt(index);
			}
		}
		else {
			return this.list.getModel().getElementAt(index);
		}
	}

	/**
	 * Returns the selected values in ascending index order. In wrapped mode an empty selection
	 * yields null instead of an empty array, while unwrapped mode returns the empty array.
	 * Package-private, so other classes in this package can read the selection through the same
	 * unwrapping rules.
	 */
	final Object[] getSelectedItems() {
		Object[] selected = null;
		if (this.wrapped) {
			selected = this.list.getSelectedValues();
			if (selected.length == 0) {
				selected = null;
			}
			else if (selected[0] instanceof FavoriteEntry) {
				// The array returned by getSelectedValues is overwritten in place, each entry
				// replaced by its value field.
				for (int i = 0; i < selected.length; i++) {
					selected[i] = ((FavoriteEntry) selected[i]).value;
				}
			}
			else {
				selected = this.list.getSelectedValues();
			}
		}
		else {
			selected = this.list.getSelectedValues();
		}
		return selected;
	}

	/**
	 * Returns the value at the lowest selected index, unwrapped in wrapped mode, or null when
	 * nothing is selected; callers that pass the result to String.valueOf then get the text
	 * "null", which later fails the File checks.
	 */
	private Object getSelectedItem() {
		Object selected = null;
		if (this.wrapped) {
			selected = this.list.getSelectedValue();
			if (selected == null) {
				return null;
			}
			else if (selected instanceof FavoriteEntry) {
				return ((FavoriteEntry) selected).value;
			}
			else {
				return this.list.getSelectedValue();
			}
		}
		else {
			return this.list.getSelectedValue();
		}
	}

	/* actionPerformed */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Only the archive query sets this; it becomes the field prefix of that query.
		String action = null;
		boolean multiple = false;
		// Counted once, before any command changes the selection, and used by the archive query
		// and Copy Files; for three selected rows numSel is 3 and multiple is true.
		final int numSel = this.list.getSelectedIndices().length;
		if (numSel > 1) {
			multiple = true; /* multiple selections */
		}
		final Object source = e.getSource();
		// Commands are matched by exact label text, so the runs of spaces inside labels such as
		// "Add             Favorite" must match character for character or the event falls through
		// to the unknown-source warning.
		if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Export files")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Export]");
			yxIxanosMain.disableButtons();
			String dirName = null;
			String filter = null;
			int exportType = -1;
			int tokenType = -1;
			exportFavoritesDialog expDialog = null;
			// The export options are read from the shared dialog instance straight after
			// setVisible returns.
			expDialog = exportFavoritesDialog.getSharedInstance(yxIxanosMain.mainWindow, "Select the exporting options: ");
			/** Center Dialog on Parent **/
			GuiUtils.centerOnParent(expDialog);
			expDialog.setResizable(false);
			expDialog.setVisible(true);
			/** --------- User canceled Activity -----------**/
			if (expDialog.cancelled) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "[Export] - Cancelled by user.");
				return;
			}
			String msg = null;
			String exportFile = null;
			// exportType 0, 1 and 2 mean HTML, TEXT and IXN, and tokenType 0 and 1 filter
			// favorites or favorites' groups, as the log labels built below show.
			dirName = expDialog.getDirName();
			filter = expDialog.getGroup(); /** get the group that user selected **/
			exportType = expDialog.getExportType();
			tokenType = expDialog.getTarget();
			/** Log What user clicked **/
			msg = "[dir=" + dirName + "]";
			msg += "[group=" + filter + "]";
			msg += "[target=" + (tokenType == 0 ? "FILTERING FAVORITES" : tokenType == 1 ? "FILTERING FAVORITES' GROUPS" : "UNKNOWN FILTER") + "]";
			msg += "[export type=" + (exportType == 0 ? "HTML" : exportType == 1 ? "TEXT" : exportType == 2 ? "IXN" : "UNKNOWN") + "]";
			/** ----------- EXPORT ----------- **/
			if (filter.equalsIgnoreCase("NO FILTER")) {
				Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Export 01]", msg);
				// Extension follows exportType, and any value other than 0, 1 or 2 falls back to
				// ".TXT"; the token type is passed as 0 in this route.
				exportFile = FileUtils.exportFavorites(AppConfig.favorites, dirName, (exportType == 0 ? ".HTM" : (exportType == 1 ? ".TXT" : (exportType == 2 ? ".IXN" : ".TXT"))), "NO FILTER",
						0);
			}
			else if (filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED FAVORITES") || filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED GROUP")) {
				// Group mode is turned into favorites mode over every row, so the rest of this
				// branch only deals with a selection.
				if (filter.equalsIgnoreCase("ONLY THE HIGHLIGHTED GROUP")) {
					// getFirstVisibleIndex returns -1 when no row is visible, which is taken as an
					// empty group and ends the export with a hint.
					if (this.list.getFirstVisibleIndex() <= -1) {
						DialogHelper.showMessage(yxIxanosMain.mainWindow, "The Group is Empty!", "HINT");
						yxIxanosMain.enableButtons();
						Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Export]");
						return;
					}
					// Selecting the range 0 to size minus one makes getSelectedItems return the
					// whole group; the user's previous selection is not restored afterwards.
					this.list.setSelectionInterval(0, this.list.getModel().getSize() - 1);/* select all elements in list */
					filter = "ONLY THE HIGHLIGHTED FAVORITES";
				}
				/** Export all ordinary list items **/
				if (exportType != 2) {
					Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Export 02]", msg);
					exportFile = FileUtils.exportArrayToFile(FileUtils.toStringArray(getSelectedItems()), dirName, (exportType == 0 ? ".HTM" : ".TXT"));
				}
				else {
					Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Export 03]", msg);
					// The IXN export builds a Properties subset from the selection so the same
					// exportFavorites writer can be used as for the full table.
					String values[] = FileUtils.toStringArray(getSelectedItems());
					// A null array, as from an empty wrapped selection, ends the export without a
					// file.
					if (values == null) {
						yxIxanosMain.enableButtons();
						Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Export]");
						return;
					}
					final Properties exportTable = new Properties();
					for (int i = 0; i <= (values.length - 1); i++) {
						// Favorites are stored under the item text wrapped in brackets, so a
						// selected value C:\docs is looked up and stored under the key
						// "[C:\docs]".
						exportTable.setProperty("[" + values[i] + "]", AppConfig.favorites.getProperty("[" + values[i] + "]"));
					}
					// filter here always reads "ONLY THE HIGHLIGHTED FAVORITES" in some letter
					// case, because group mode was rewritten above.
					exportFile = FileUtils.exportFavorites(exportTable, dirName, ".IXN", filter, tokenType);
					// The temporary table and array are emptied once the file is written, so
					// neither keeps the exported data.
					exportTable.clear();
					if (values != null) {
						Arrays.fill(values, null);
					}
				}
			}
			else {
				Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Export 04]", msg);
				exportFile = FileUtils.exportFavorites(AppConfig.favorites, dirName, (exportType == 0 ? ".HTM" : (exportType == 1 ? ".TXT" : (exportType == 2 ? ".IXN" : ".TXT"))), filter, tokenType);
			}
			/** Display complete message and show export file **/
			if (FileUtils.hasText(exportFile)) {
				msg = "Filenames exported to [" + exportFile + "]";
				final int iChoice = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, msg, "Exporting Table of Results", 15, new Object[] {
						"OK", "View File-Contents" });
				// Index 1 is the second button, "View File-Contents"; any other answer, including
				// closing the dialog, only dismisses it.
				if (iChoice == 1) {
					FileUtils.displayFile("", exportFile, "", "", true);
				}
			}
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Export]");
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Add             Favorite")) {
			// The button's enabled state is saved and the button enabled, because a disabled
			// button ignores doClick and would not fire its own listener.
			final boolean status = pnl11.button_1_11.isEnabled();
			pnl11.button_1_11.setEnabled(true);
			// The target button's listener gets this list through the "TRANSFORM" client property,
			// so it can act on the list the menu was opened from.
			pnl11.button_1_11.putClientProperty("TRANSFORM", this.list);
			// doClick(50) holds the press for 50 milliseconds and fires the button's action in
			// this call, after which the saved state is put back.
			pnl11.button_1_11.doClick(50);
			pnl11.button_1_11.setEnabled(status);
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Edit   Selected Favorite")) {
			// Edit uses pnl11's own getter and setter for the enabled state instead of the button,
			// but follows the same save, enable, click and restore order.
			final boolean status = pnl11.getEnableEditButton();
			pnl11.setEnableEditButton(true);
			pnl11.button_3_11.putClientProperty("TRANSFORM", this.list);
			pnl11.button_3_11.doClick(50);
			pnl11.setEnableEditButton(status);
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Delete Selected Favorite")) {
			// Delete and move use the same pattern with the default press time of doClick.
			final boolean status = pnl11.button_2_11.isEnabled();
			pnl11.button_2_11.setEnabled(true);
			pnl11.button_2_11.putClientProperty("TRANSFORM", this.list);
			pnl11.button_2_11.doClick();
			pnl11.button_2_11.setEnabled(status);
		} /** Delete Selected **/
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Move   Selected Favorite")) {
			final boolean status = pnl11.button_11_11.isEnabled();
			pnl11.button_11_11.setEnabled(true);
			pnl11.button_11_11.putClientProperty("TRANSFORM", this.list);
			pnl11.button_11_11.doClick();
			pnl11.button_11_11.setEnabled(status);
		} /** Move Selected **/
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Search in Selected Entries")) {
			// The index directory comes from the "yx_indx_loc" parameter and is given to the
			// Searcher once the query is confirmed.
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			File targetFile = null;
			String targetDir = null;
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Search in Selected Entries]");
			yxIxanosMain.disableButtons();
			String searchLine = null;
			searchLine = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Search Tokens:", "");
			if (FileUtils.isBlank(searchLine)) {
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Blank search-token entered. Search process was skipped!");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Search in Selected Entries]");
				return;
			}
			// The input is split on single spaces; empty pieces left by repeated spaces fail
			// hasText after trimming and are dropped. Each remaining token becomes a required
			// quoted term, so "tax  report" gives +"tax" +"report" with padding spaces.
			String[] tokens = searchLine.split(" ");
			searchLine = "";
			for (int i = 0; i < tokens.length; i++) {
				tokens[i] = tokens[i].trim();
				if (FileUtils.hasText(tokens[i])) {
					searchLine += " +\"" + tokens[i] + "\" ";
				}
			}
			String query = searchLine;
			// A required group follows with one clause per selected item; the group is closed only
			// after at least one clause has been added.
			query += " +( ";
			// The selection is read again through getSelectedItems on every pass of this loop.
			for (int i = 0; i < this.getSelectedItems().length; i++) {
				targetDir = String.valueOf(this.getSelectedItems()[i]);
				targetFile = new File(targetDir);
				// A directory adds a location clause ending in *, e.g. C:\a\ gives
				// location:"C:\a\*"; a file adds a nested clause requiring both its parent
				// location and the name from getLowerCaseFileName. Items that are neither, such as
				// missing paths, add nothing.
				if (targetFile.isDirectory()) {
					query += " location:\"" + targetDir + "*\"";
				}
				else if (targetFile.isFile()) {
					query += " ( +location:\"" + FileUtils.getParentPath(targetDir) + "\"";
					query += " +filename:\"" + FileUtils.getLowerCaseFileName(targetDir) + "\" ) ";
				}
			} /* end of for loop */
			// If no item added a clause the query still ends with the opening "+( ", which is how
			// a selection with nothing on disk is detected.
			if (query.trim().endsWith("(")) {
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "None of the selected entries exist on disc!");
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "None of the selected entries exist on disc!\n", "WARNING");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Search in Selected Entries]");
				return;
			}
			query += " ) ";
			// The query is placed in pnl10 before confirmation, so it stays there even if the user
			// then cancels.
			pnl10.updateSearchString(query);
			//--Display Search String
			final int output = DialogHelper.showOkCancel(yxIxanosMain.mainWindow, "You are about to execute the following Search-Query:" + "\n\n"
					+ query + "\n" + "\n" + "Do you want to continue?\n", "Confirmation Request");
			// Any answer other than 0 (OK) cancels the search.
			if (output != 0) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Search in Selected Entries]");
				return; //--cancelled
			}
			//--Configuration, avoid unnecessary duplicates
			boolean duplicate = false;
			String p_key = null;
			for (int i = 0; ((i < pnl10.list_2_10.getModel().getSize()) && (!duplicate)); i++) {
				p_key = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(p_key)) {
					duplicate = true;
				}
			}
			if (!duplicate) {
				// init binds the list, the key file under the run directory and the current keys
				// before insertProperty adds the query, and the table it returns replaces
				// AppConfig.searchKeys.
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(query, "");
			}
			//--Run Query
			Searcher search = null;
			search = new Searcher(indexLocation, query, "srchIndx", 3, false);
			// The search itself runs through the task's SwingWorker execution rather than in this
			// event handler.
			final SwingWorker worker = new SearchSelectedEntriesTask(search);
			worker.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Import Files/Dirs here")) {
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Import Files/Dirs]");
			yxIxanosMain.disableButtons();
			yxJFileChooser dlg = null;
			File[] selItems = null;
			// Every filter already on the chooser is removed so that only the catch-all filter set
			// below is offered.
			dlg = GuiUtils.getFileChooser();
			final FileFilter[] filters = dlg.getChoosableFileFilters();
			if (filters != null) {
				for (int i = 0; i < filters.length; i++) {
					dlg.removeChoosableFileFilter(filters[i]);
				}
			}
			dlg.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));
			dlg.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			dlg.setMultiSelectionEnabled(true); //-multiple selection on
			int iChoice = dlg.showDialog(yxIxanosMain.mainWindow, "select");
			// Only cancel and error end the command here; every other return value continues to
			// read the selection.
			if ((iChoice == JFileChooser.CANCEL_OPTION) || (iChoice == JFileChooser.ERROR_OPTION)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			selItems = dlg.getSelectedFiles();
			// An empty selection after approval is treated as a cancel.
			if ((selItems == null) || (selItems.length < 1)) { /* Cancelled by User */
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			final Vector<CopyInstruction> instructions = new Vector<CopyInstruction>();
			String importEntry = null;
			String target = null;
			final Vector<ixanosRecord> importEntries = new Vector<ixanosRecord>();
			ixanosRecord importRecord = null;
			File f1 = null;
			/**
			 * get target for import
			 */
			target = String.valueOf(this.getSelectedItem());
			f1 = new File(target);
			// A missing target, including the text "null" when nothing is selected, ends the
			// import before anything is copied.
			if (!f1.exists()) {
				if (selItems != null) {
					Arrays.fill(selItems, null);
				}
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "The target to import the selected files & dirs does not exist!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			} /* poor target entry */
			if (f1.isFile()) {
				target = FileUtils.getParentPath(target);
				f1 = new File(target);
			} /* target is a file so get parent */
			else if (f1.isDirectory()) {
				if (!target.endsWith(File.separator)) {
					target += File.separator;
				}
			} /* complete it correctly */
			/**
			 * Prepare lists for 1) Indexing and 2) Copying
			 **/
			for (int i = 0; i < selItems.length; i++) {
				importEntry = selItems[i].getAbsolutePath();/* get an entry */
				String entryTarget = target;
				if (selItems[i].isDirectory()) {/* directory import so ... */
					// A directory is compared with the target as a whole, so importing the target
					// directory into itself is only logged.
					if (FileUtils.isSameDirectory(importEntry, target)) {
						Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs here] : Source and Target directories are identical!", target);
						continue;
					}
					/** get dirname and target dir */
					final String importDirName = FileUtils.getDirName(importEntry);
					final String targetDirName = FileUtils.getDirName(target);
					// A directory is placed in a subdirectory of the target named after it, unless
					// that name equals the target's own name ignoring case. If getDirName gives
					// "photos" for the source and "docs" for C:\docs\, entryTarget becomes
					// C:\docs\photos.
					if (FileUtils.hasText(importDirName) && !importDirName.equalsIgnoreCase(targetDirName)) {
						// A separator is inserted only when neither the target ends with one nor
						// the name starts with one, so no doubled or missing separator is
						// produced.
						entryTarget += (((!entryTarget.endsWith(File.separator)) && (!importDirName.startsWith(File.separator))) ? File.separator : "");
						entryTarget += importDirName;
					}
					/** store in ixanos record list **/
					importRecord = new ixanosRecord(entryTarget, "", "", "", 0, "");
					importEntries.addElement(importRecord); /* store import record */
				} /* store directory in 'importEntries' list */
				else { /* single file import so ... */
					final String importFilePath = FileUtils.getParentPath(importEntry);
					// For a single file the comparison uses the file's parent directory, and the
					// record holds the target directory with the file name.
					if (FileUtils.isSameDirectory(importFilePath, target)) {
						Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs here] : Source and Target directories are identical!", target);
						continue;
					}
					importRecord = new ixanosRecord(entryTarget, FileUtils.getFileName(importEntry), "", "", 0, "");
					importEntries.addElement(importRecord); /* store import record */
				} /* store single file in 'importEntries' list */
				/**
				 * store in copying instructions
				 **/
				final CopyInstruction instruction = new CopyInstruction(importEntry, entryTarget);
				instructions.addElement(instruction);
				Logger.log(4, "[pnl11  --  actionPerformed]", "", "INFO", "[Import Files/Dirs] Noted for Import= " + importEntry);
			} /* end of for loop */
			// The chooser's File array is cleared once its paths have been copied into the
			// instructions.
			if (selItems != null) {
				Arrays.fill(selItems, null);
			}
			/**
			 * Confirm targeting Get indexing parameters
			 **/
			final confirmIndexingList c = new confirmIndexingList(yxIxanosMain.mainWindow, "Please confirm Indexing these entries :", instructions);
			if (c.cancelledByUser) {
				// On cancel both prepared lists are emptied and no file has been copied yet.
				try {
					instructions.removeAllElements();
					importEntries.removeAllElements();
				}
				catch (final Exception x) {/* do nothing */
				}
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			final boolean indxMode = c.getIndexingMode();
			final boolean textExtr = c.getTextExtraction();
			final boolean reExtr = c.getReTextExtraction();
			final int indxDepth = c.getIndexingDepth();
			String logTxt = null;
			/** log and run copying instructions **/
			final Enumeration enm = instructions.elements();
			CopyInstruction copyInstruction = null;
			while (enm.hasMoreElements()) {
				copyInstruction = (CopyInstruction) enm.nextElement();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Copying from [" + copyInstruction.source + "]", " to ", "[" + copyInstruction.target + "]");
				FileUtils.xCopy(copyInstruction.source, copyInstruction.target);
			}
			try {
				instructions.removeAllElements();
			}
			catch (final Exception x) {/* do nothing */
			}
			/** kick off Import, that will index the copied files **/
			logTxt = "Indexing Parameters : [Update=" + indxMode + "][Depth=" + indxDepth + "]";
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", logTxt);
			// Update mode, text extraction and re-extraction come from the confirmation dialog;
			// the indexer's entries are the target records built above, not the source paths.
			final FileIndexer fileIndexer = new FileIndexer("", indexLocation, indxMode, textExtr, "indxVSel", reExtr, true);
			fileIndexer.setEntries(importEntries);
			final SwingWorker indexSelectedActivity = new ImportFilesTask(fileIndexer);
			indexSelectedActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Query Archive Contents")) {
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			String targetDir = null;
			String query = null;
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Query Archive-Contents]");
			yxIxanosMain.disableButtons();
			// The archive query works on exactly one entry; a multiple selection ends it with a
			// hint.
			if (multiple) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
				return;
			}
			targetDir = String.valueOf(this.getSelectedItem());
			action = null;
			// Only a path that FileUtils.isArchiveFile accepts continues, and the query then reads
			// parent:"name" with the name from getLowerCaseFileName.
			if (FileUtils.isArchiveFile(targetDir)) {
				action = "parent";
			}
			else {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select an archive or an archive-entry!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
				return;
			}
			query = action + ":\"" + FileUtils.getLowerCaseFileName(targetDir) + "\"";
			pnl10.updateSearchString(query);
			//--Configuration, avoid unecessary duplicates
			boolean duplicate = false;
			String p_key = null;
			// Same duplicate check as the other queries, against the text currently in
			// pnl10.textfield_1_10.
			for (int i = 0; ((i < pnl10.list_2_10.getModel().getSize()) && (!duplicate)); i++) {
				p_key = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(p_key)) {
					duplicate = true;
				}
			}
			if (!duplicate) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(query, "");
			}
			//--Query
			Searcher search = null;
			search = new Searcher(indexLocation, query, "srchIndx", 3, false);
			final SwingWorker queryArchiveActivity = new QueryArchiveContentsTask(search);
			queryArchiveActivity.execute();
		}
		else if ((source instanceof JMenuItem) && (((JMenuItem) source).getText().equals("Append  Search Keys") || ((JMenuItem) source).getText().equals("Replace Search Keys"))) {
			// Replace mode is true only for the "Replace Search Keys" label; the "Append  Search
			// Keys" label, with its two spaces, gives append mode.
			final boolean replaceMode = !((JMenuItem) source).getText().equals("Append  Search Keys");
			descriptionDialog d = null;
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[" + (replaceMode ? "Replace" : "Append") + " Search Keys]");
			yxIxanosMain.disableButtons();
			// An empty selection ends the command quietly after restoring the buttons.
			if (this.list.isSelectionEmpty()) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[" + (replaceMode ? "Replace" : "Append") + " Search Keys]");
				return;
			}
			/** --------- get keywords -----------**/
			d = new descriptionDialog(yxIxanosMain.mainWindow, "" + (replaceMode ? "Replace" : "Append") + " Search Keys", "Enter your own search keys for the selected files.");
			/** Center Dialog on Parent **/
			GuiUtils.centerOnParent(d);
			d.setDescription("");
			d.setResizable(true);
			d.setVisible(true);
			String keywords = d.getDescription();
			// The keys are trimmed and lower-cased, every character other than ASCII letters,
			// digits, underscore, CR and LF becomes a space, and runs of spaces collapse to one.
			// E.g. "Tax-Report, 2nd" becomes "tax report  2nd" and then "tax report 2nd".
			keywords = keywords.trim().toLowerCase();
			keywords = keywords.replaceAll("[^a-zA-Z0-9_\r\n]", " ");
			keywords = keywords.replaceAll("[ ]{2,}", " ");
			// The dialog is disposed only after its text has been read.
			d.dispose();
			if (FileUtils.isBlank(keywords)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[" + (replaceMode ? "Replace" : "Append") + " Search Keys]");
				return;
			}
			/** --------- get all files --------------**/
			Vector<String> v_files = new Vector<String>();
			String entry = null;
			String parent = null;
			String fileName = null;
			// The loop count comes from the selected indices, matching the length of the array
			// that getSelectedItems returns.
			for (int i = 0; i <= (this.list.getSelectedIndices().length - 1); i++) {
				entry = String.valueOf(this.getSelectedItems()[i]);
				// Entries that favIsFileOrDir rejects are logged as links and receive no keys.
				if (!pnl11.favIsFileOrDir(entry)) {
					Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Entry seems to be a Link and not a File or Directory.");
					Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Entry = " + entry);
				}
				else {
					parent = FileUtils.getParentPath(entry);
					fileName = FileUtils.getFileName(entry);
					// Only indexable documents that are not archives get keys; others are passed
					// over without a message.
					if (!FileUtils.isArchiveFile(fileName) && FileUtils.isIndexableDocument(fileName)) {
						Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Assigning [" + keywords + "] to [" + parent + fileName + "]");
						/* the flag is true when appending, false when replacing */
						FileUtils.updateManualIndexFile(FileUtils.toTxtPath(parent) + fileName + "indx", keywords, !replaceMode);
						// Each updated file is collected so it can be re-indexed with its new
						// keys.
						v_files.addElement(parent + fileName);
					}
				}
			} /* end of for loop */
			/** --------- import files --------------**/
			v_files.isEmpty();
			// This indexer uses fixed flags instead of asking the user, and the task is told
			// whether keys were appended or replaced.
			final FileIndexer fileIndexer = new FileIndexer("", indexLocation, true, false, "indxVSel", false, true);
			fileIndexer.setEntries(v_files);
			final SwingWorker appendSearchKeysActivity = new SearchKeysTask(fileIndexer, !replaceMode);
			appendSearchKeysActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Copy Files")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Copy Files]");
			yxIxanosMain.disableButtons();
			yxJFileChooser dlg = null;
			File[] selItems = null;
			// Counted from the selected indices, so an empty selection gives 0 in either mode.
			if (numSel < 1) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select one or more entries!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			dlg = GuiUtils.getFileChooser();
			final FileFilter[] filters = dlg.getChoosableFileFilters();
			if (filters != null) {
				for (int i = 0; i < filters.length; i++) {
					dlg.removeChoosableFileFilter(filters[i]);
				}
			}
			// The chooser is restricted to directories so the user picks one destination for all
			// selected entries.
			dlg.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
			dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// The dialog button text becomes plural when more than one entry is selected, e.g.
			// "Directory to Copy Files into".
			final int iChoice = dlg.showDialog(yxIxanosMain.mainWindow, "Directory to Copy File" + (multiple ? "s" : "") + " into");
			if ((iChoice == JFileChooser.CANCEL_OPTION) || (iChoice == JFileChooser.ERROR_OPTION)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			// The single chosen directory is held in a one-element array; a null selection counts
			// as a cancel.
			selItems = new File[1];
			selItems[0] = dlg.getSelectedFile(); /* selected Directory --single selection */
			if (selItems[0] == null) { /* Cancelled by User */
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			String indexTarget = null;
			indexTarget = selItems[0].getAbsolutePath();
			if (FileUtils.isBlank(indexTarget)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			// A trailing separator makes the target a directory prefix for the confirmation lines,
			// e.g. D:\backup becomes D:\backup\.
			if (!indexTarget.endsWith(File.separator)) {
				indexTarget += File.separator;
			}
			final String target = indexTarget;
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Files to process: [" + numSel + "]");
			/**
			 * 1_List Files confirmation area
			 **/
			final Vector<String> instructionList = new Vector<String>();
			// The loop runs 1 to numSel and reads element i - 1, so the first selected item is
			// element 0.
			for (int i = 1; i <= numSel; i++) {
				final File f6 = new File(String.valueOf(this.getSelectedItems()[i - 1]));
				// Entries that cannot be read, or which do not exist, are left out of the
				// confirmation list.
				if (!f6.canRead() || !f6.exists()) {
					continue;
				}
				// Each line reads "source ==> target" and is shown only for confirmation.
				instructionList.addElement(String.valueOf(this.getSelectedItems()[i - 1]) + " ==> " + target);
			}
			// The answer is read, then the list is emptied before acting, so nothing later depends
			// on the confirmation list.
			final confirmList confirmationList = new confirmList(yxIxanosMain.mainWindow, "Please confirm Copying of:", instructionList);
			final boolean cancelledByUser = confirmationList.cancelledByUser;
			try {
				instructionList.removeAllElements();
			}
			catch (final Exception x) {/* do nothing */
			}
			if (cancelledByUser) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				return;
			}
			/**
			 * 2_Final actions area
			 **/
			final SwingWorker copyFilesActivity = new CopyFilesTask(this, target);
			copyFilesActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Health Check Selected Files")) {
			final String indxDir = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Health Check Selected Files]");
			// An empty selection ends this command before the buttons are disabled, so nothing
			// needs re-enabling.
			if (this.list.isSelectionEmpty()) {
				return;
			}
			yxIxanosMain.disableButtons();
			/* 1 = files only */
			final Vector<String> entries = ListSelectionUtils.getListSelections(this.getSelectedItems(), 1);
			FileIndexer.compressVector(entries);
			/** select entries to confirm then close **/
			final confirmList c = new confirmList(yxIxanosMain.mainWindow, "Please confirm Health-Checking the following entries:", entries);
			final boolean cancelledByUser = c.cancelledByUser;
			if (cancelledByUser) {
				entries.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				return;
			}
			/** create a Health-Checker object and execute job **/
			final IndexHealthChecker indexHealthChecker = new IndexHealthChecker(entries, indxDir);
			final SwingWorker healthCheckSelectedFilesActivity = new HealthCheckSelectedFilesTask(indexHealthChecker);
			healthCheckSelectedFilesActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Health Check")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Health Check Directories]");
			yxIxanosMain.disableButtons();
			final String indxDir = AppConfig.parameters.getProperty("yx_indx_loc");
			/* 2 = directories only */
			final Vector<String> entries = ListSelectionUtils.getListSelections(this.getSelectedItems(), 2);
			/** validate input **/
			FileIndexer.compressVector(entries);
			// An empty list after filtering, e.g. when only files were selected, ends the check
			// with a hint before any dialog.
			if (entries.size() == 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no appropriate items to index!", "HINT");
				Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Health Check Directories] :", "There are no appropriate items to index!");
				yxIxanosMain.enableButtons();
				return;
			}
			/** select dirs to confirm then close **/
			final confirmList c = new confirmList(yxIxanosMain.mainWindow, "Please confirm Health-Checking the following entries:", entries);
			final boolean cancelledByUser = c.cancelledByUser;
			if (cancelledByUser) {
				entries.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				return;
			}
			// The options are read from pnl5 checkboxes at this moment, listed in the confirmation
			// dialog, and passed to HealthChecker in the same order, with a fixed false as the
			// final argument.
			final boolean deadIndxs = pnl5.checkbox_4_5.isSelected();
			final boolean missingIndxs = pnl5.checkbox_5_5.isSelected();
			final boolean outdatedIndxs = pnl5.checkbox_6_5.isSelected();
			final boolean emptyIndxs = pnl5.checkbox_10_5.isSelected();
			final boolean deadEntries = pnl5.checkbox_12_5.isSelected();
			final boolean missingEntries = pnl5.checkbox_16_5.isSelected();
			final boolean duplicateEntries = pnl5.checkbox_13_5.isSelected();
			final boolean namingConventions = pnl5.checkbox_14_5.isSelected();
			final boolean deadFavorites = pnl5.checkbox_15_5.isSelected();
			final int o = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
					"The options used will be:\n" + " - Look for dead      indexes " + (deadIndxs ? "[TRUE ]\n" : "[FALSE]\n") + " - Look for missing   indexes "
							+ (missingIndxs ? "[TRUE ]\n" : "[FALSE]\n") + " - Look for outdated  indexes " + (outdatedIndxs ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for empty     indexes " + (emptyIndxs ? "[TRUE ]\n" : "[FALSE]\n") + " - Look for dead      entries "
							+ (deadEntries ? "[TRUE ]\n" : "[FALSE]\n") + " - Look for missing   entries " + (missingEntries ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for duplicate entries " + (duplicateEntries ? "[TRUE ]\n" : "[FALSE]\n") + " - Enforce naming conventions "
							+ (namingConventions ? "[TRUE ]\n" : "[FALSE]\n") + " - Dead Favorites             " + (deadFavorites ? "[TRUE ]\n" : "[FALSE]\n") + "\n"
							+ "Do you want to continue ?", "Configuration Request");
			// Any answer other than 0 (Yes) cancels, emptying the entries first.
			if (o != 0) { /* cancelled by User */
				entries.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				return;
			}
			/** create a Health-Checker object and execute job **/
			final HealthChecker fileHealthChecker = new HealthChecker(entries, indxDir, deadIndxs, missingIndxs, outdatedIndxs, emptyIndxs, deadEntries, missingEntries, duplicateEntries,
					namingConventions, deadFavorites, false);
			final SwingWorker healthCheckDirectoriesActivity = new HealthCheckDirectoriesTask(fileHealthChecker);
			healthCheckDirectoriesActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Display Directory Flat")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Display Dir Flat]");
			// The flat display needs exactly one selected entry; any other selection ends it
			// silently, before the buttons are disabled.
			if (this.list.isSelectionEmpty() || (this.list.getSelectedIndices().length > 1)) {
				return;
			}
			yxIxanosMain.disableButtons();
			SwingWorker displayDirFlatActivity = null;
			// The selected item is turned into text by string concatenation and displayed by the
			// worker, which also receives the status panel's progress bar.
			displayDirFlatActivity = new DisplayDirFlatWorker(this.getSelectedItem() + "", statusPanel.progress);
			displayDirFlatActivity.execute();
		}
		else if ((source instanceof JMenuItem)
				&& (((JMenuItem) source).getText().equals("Index Selected Files") || ((JMenuItem) source).getText().equals("Index Selected Directories") || ((JMenuItem) source).getText().equals(
						"Index Selected Files and Directories"))) {
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			/* 1 = files, 2 = directories, 0 = files and directories */
			final int iueType = (((JMenuItem) source).getText().equals("Index Selected Directories") ? 2 : (((JMenuItem) source).getText().equals(
					"Index Selected Files") ? 1 : 0));
			// selType is the plural label used in log lines and passed to the indexing task.
			final String selType = (iueType == 1 ? "Files" : (iueType == 0 ? "Files and Directories" : "Directories"));
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Index Selected " + selType + "]");
			yxIxanosMain.disableButtons();
			/**
			 * Preparation of application
			 **/
			boolean status = AppConfig.checkUserEnteredLaneraDirs(AppConfig.parameters.getProperty("yx_indx_loc"), AppConfig.parameters.getProperty("yx_extr_txt_loc"),
					AppConfig.parameters.getProperty("yx_temp_dir"), false);
			if (!status) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please make sure the Lanera directories have been defined!", "HINT");
				yxIxanosMain.enableButtons();
				return;
			}
			/**
			 * Create Lanera directories as needed and display proper messages
			 **/
			File indx_file = new File(indexLocation);
			boolean indxCreated = false;
			String errorTxt = null;
			// mkdirs creates the index directory with its parents if missing; success is judged
			// only by checkWriteAccess answering "Y", ignoring case.
			indx_file.mkdirs(); /* create full path */
			indxCreated = FileUtils.checkWriteAccess(indexLocation).equalsIgnoreCase("Y"); /* file write access area */
			if (!indxCreated) {
				errorTxt = "[" + indexLocation + "]";
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "No write-access on " + errorTxt + "!", "HINT");
				Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Index Selected Files] :", "No write-access on " + errorTxt + "!");
				yxIxanosMain.enableButtons();
				return;
			}
			Vector<String> entries = null;
			// Each branch passes the same selection code as iueType, so only matching files,
			// directories or both reach the indexer.
			if (iueType == 1) {
				entries = ListSelectionUtils.getListSelections(this.getSelectedItems(), 1);
			}
			else if (iueType == 2) {
				entries = ListSelectionUtils.getListSelections(this.getSelectedItems(), 2);
			}
			else {
				entries = ListSelectionUtils.getListSelections(this.getSelectedItems(), 0);
			}
			/** validate input **/
			FileIndexer.compressVector(entries);
			if (entries.size() == 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no appropriate items to index!", "HINT");
				Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Index Selected Files] :", "There are no appropriate items to index!");
				yxIxanosMain.enableButtons();
				return;
			}
			/** select dirs to confirm then close **/
			final confirmIndexingList c = new confirmIndexingList(yxIxanosMain.mainWindow, "Please confirm Indexing these entries :", entries);
			final boolean cancelledByUser = c.cancelledByUser;
			if (cancelledByUser) {
				entries.removeAllElements();
				Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
				yxIxanosMain.enableButtons();
				return;
			}
			final boolean indxMode = c.getIndexingMode();
			final boolean textExtr = c.getTextExtraction();
			final boolean reExtr = c.getReTextExtraction();
			final int indxDepth = c.getIndexingDepth();
			String logTxt = null;
			logTxt = "Indexing Parameters : [Update=" + indxMode + "][Depth=" + indxDepth + "]";
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", logTxt); /* create a File-Indexer object and execute job */
			// Built the same way as for importing, with the confirmed entries instead of copied
			// records.
			final FileIndexer fileIndexer = new FileIndexer("", indexLocation, indxMode, textExtr, "indxVSel", reExtr, true);
			fileIndexer.setEntries(entries);
			final SwingWorker indexSelectedActivity = new IndexSelectedTask(fileIndexer, selType);
			indexSelectedActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Query Location")) {
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Query Location]");
			yxIxanosMain.disableButtons();
			// Exactly one entry must be selected; otherwise a hint is shown and the buttons
			// restored.
			if ((this.list.isSelectionEmpty()) || (this.list.getSelectedIndices().length > 1)) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select one and only one entry!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Location]");
				return;
			}
			/** --------- get the location that user requested --------------**/
			String entry = String.valueOf(this.getSelectedItem()); /* get the directory */
			final File f1 = new File(entry);
			// Anything that is not an existing directory, including a missing path, is replaced by
			// its parent, so C:\docs\a.txt queries C:\docs\.
			if (!f1.isDirectory()) {
				entry = FileUtils.getParentPath(entry);
			}
			// A trailing separator is added only when absent, so the location never ends in two
			// separators.
			final String location = entry + (entry.endsWith(File.separator) ? "" : File.separator);
			boolean includeSubDirs = false;
			/**
			 * get if sub-dirs included
			 **/
			includeSubDirs = DialogHelper.showOptionsSized(yxIxanosMain.mainWindow, "Please choose whether to also query all subdirectories of :" + " \n\n" + "[" + location + "]" + "\n\n",
					"Selection Request", 15, new Object[] {
							"Include Sub-Dirs", "Exclude Sub-Dirs" }) == 0;
			/** --------- form search string --------------**/
			final String query = "location:\"" + location + (includeSubDirs ? "*" : "") + "\"";
			// The text field is set directly, so the duplicate check below compares exactly this
			// query.
			pnl10.textfield_1_10.setText(query);
			//--Configuration, avoid unecessary duplicates
			boolean duplicate = false;
			String p_key = null;
			for (int i = 0; ((i < pnl10.list_2_10.getModel().getSize()) && (!duplicate)); i++) {
				p_key = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(p_key)) {
					duplicate = true;
				}
			}
			if (!duplicate) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(query, "");
			}
			//--Query
			Searcher search = null;
			search = new Searcher(indexLocation, query, "srchIndx", 3, false);
			final SwingWorker queryLocationActivity = new QueryLocationTask(search);
			queryLocationActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Query Filename")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Query Filename]");
			yxIxanosMain.disableButtons();
			String query = null;
			final String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			if ((this.list.isSelectionEmpty()) || (this.list.getSelectedIndices().length > 1)) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select one and only one entry!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Filename]");
				return;
			}
			/** --------- get the filename that user requested --------------**/
			final String entry = String.valueOf(this.getSelectedItem()); /* get the file */
			final File f1 = new File(entry);
			// Only directories are rejected; a missing file still produces a filename query.
			if (f1.isDirectory()) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "The selected entry :" + "\n\n" + "[" + entry + "]" + "\n" + "\n " + "is a Directory." + "\n" + "Please select a File!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Filename]");
				return;
			}
			/** --------- form search string --------------**/
			query = "filename:\"" + FileUtils.getLowerCaseFileName(entry) + "\"";
			pnl10.textfield_1_10.setText(query);
			//--Configuration, avoid unecessary duplicates
			boolean duplicate = false;
			String p_key = null;
			for (int i = 0; ((i < pnl10.list_2_10.getModel().getSize()) && (!duplicate)); i++) {
				p_key = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(p_key)) {
					duplicate = true;
				}
			}
			if (!duplicate) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(query, "");
			}
			//--Query
			Searcher search = null;
			search = new Searcher(indexLocation, query, "srchIndx", 3, false);
			final SwingWorker queryFilenameActivity = new QueryFilenameTask(search);
			queryFilenameActivity.execute();
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Run File")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Run File]");
			yxIxanosMain.disableButtons();
			// Exactly one entry must be selected before anything is checked on disk.
			if ((this.list.isSelectionEmpty()) || (this.list.getSelectedIndices().length > 1)) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Run File]");
				return;
			}
			/** --------- get the filename that user requested --------------**/
			final String entry = String.valueOf(this.getSelectedItem()); /* get the file */
			final File f1 = new File(entry);
			// The entry must exist and must not be a directory, and each failure gets its own
			// hint.
			if (!f1.exists()) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "The selected entry :" + "\n\n" + "[" + entry + "]" + "\n" + "\n" + "does not exist." + "\n", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Run File]");
				return;
			}
			if (f1.isDirectory()) {
				DialogHelper
						.showMessage(yxIxanosMain.mainWindow, "The selected entry :" + "\n\n" + "[" + entry + "]" + "\n" + "\n" + "is a Directory." + "\n" + "Please select a File not a Directory!" + "\n",
								"HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Run File]");
				return;
			}
			// Any answer other than 0 (Yes) cancels before the worker is created.
			final int o = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "You are about to run :" + "\n\n" + entry + "\n" + "\n" + "Do you want to continue?\n", "Confirmation Request");
			if (o != 0) { /* cancelled by User */
				yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Run File]");
				return;
			}
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Running File =" + entry);
			final SwingWorker runFileActivity = new RunFileWorker(entry);
			runFileActivity.execute();
			Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Run File]");
		} /* Run File */
		else if ((source instanceof JMenuItem)
				&& (((JMenuItem) source).getText().equals("Open") || ((JMenuItem) source).getText().equals("Open with") || ((JMenuItem) source).getText().equals("Open index file"))) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[" + (((JMenuItem) source).getText().equals("Open") ? "Open"
					: (((JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) + "]");
			String editor = "";
			fileAssocGDialog dlg4 = null;
			// Only "Open with" asks for an editor; a blank answer ends the command, and since this
			// branch never disabled the buttons nothing needs restoring.
			if (((JMenuItem) source).getText().equals("Open with")) {
				dlg4 = fileAssocGDialog.getSharedInstance(yxIxanosMain.mainWindow, "Select the Editor to use");
				/** Center Dialog on Parent **/
				GuiUtils.centerOnParent(dlg4);
				dlg4.setEditor(""); /* forward text to Dialog */
				dlg4.setResizable(false);
				dlg4.setVisible(true);
				editor = dlg4.getEditor();
				if (FileUtils.isBlank(editor)) {
					Logger.log(5, "[pnl11  --  actionPerformed]", "END", "",
							"[" + (((JMenuItem) source).getText().equals("Open") ? "Open" : (((JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) + "]");
					return;
				}
			}
			String entry = null;
			File f1 = null;
			String parent = null;
			String fileName = null;
			// Every selected entry is opened in turn; entries accepted by favIsFileOrDir but
			// missing on disk are logged and skipped.
			for (int i = 0; i < this.list.getSelectedIndices().length; i++) {
				entry = String.valueOf(this.getSelectedItems()[i]);
				if (pnl11.favIsFileOrDir(entry)) {
					f1 = new File(entry);
					if (!f1.exists()) {
						Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Not an existing File or Directory[" + entry + "]");
						continue;
					}
					parent = FileUtils.getParentPath(entry);
					fileName = FileUtils.getFileName(entry);
					// "Open with" passes the parent and file name separately together with the
					// chosen editor.
					if (((JMenuItem) source).getText().equals("Open with")) {
						FileUtils.displayFile(parent, fileName, "", editor, false);
					}
					else {
						// For "Open index file" an indexable document is replaced by toTxtPath of
						// its full path plus "indx"; other files open as they are, and the last
						// argument is always true here because this branch never sees "Open with".
						FileUtils.displayFile("", (((JMenuItem) source).getText().equals("Open index file") && FileUtils.isIndexableDocument(fileName))
								? FileUtils.toTxtPath(parent + fileName + "indx")
								: parent + fileName, "", "", (!((JMenuItem) source).getText().equals("Open with")));
					}
				}
				else {
					// Entries that favIsFileOrDir rejects are handed to displayFile unchanged,
					// with the editor only for "Open with".
					if (((JMenuItem) source).getText().equals("Open with")) {
						FileUtils.displayFile("", entry, "", editor, false);
					}
					else {
						FileUtils.displayFile("", entry, "", "", true);
					}
				}
			} /* end of for loop */
			Logger.log(5, "[pnl11  --  actionPerformed]", "END", "",
					"[" + (((JMenuItem) source).getText().equals("Open") ? "Open" : (((JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) + "]");
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Goto Location")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Goto Location]");
			// getSelectedIndex is -1 only when nothing is selected; with several selected only the
			// first selected index is used.
			if (this.list.getSelectedIndex() == -1) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select one entry!", "HINT");
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Goto Location]");
				return;
			}
			FileUtils.openInExplorer(String.valueOf(this.getItemAt(this.list.getSelectedIndices()[0])));
			Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Goto Location]");
		}
		else if ((source instanceof JMenuItem) && ((JMenuItem) source).getText().equals("Goto Index Location")) {
			Logger.log(5, "[pnl11  --  actionPerformed]", "START", "", "[Goto Index Location]");
			if (this.list.getSelectedIndex() == -1) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select one entry!", "HINT");
				Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Goto Index Location]");
				return;
			}
			File f1 = null;
			final int[] indexes = this.list.getSelectedIndices();
			final String entry = String.valueOf(this.getItemAt(indexes[0]));
			f1 = new File(entry);
			String indxFile = null;
			// A file is replaced by its parent, a directory is kept, and the result is mapped
			// through toTxtPath before being opened.
			if (!f1.isDirectory()) {
				indxFile = FileUtils.getParentPath(entry);
			}
			else {
				indxFile = entry;
			}
			indxFile = FileUtils.toTxtPath(indxFile);
			FileUtils.openInExplorer(indxFile);
			Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Goto Index Location]");
		}
		else {
			// Reached by a non-menu source or a label that matches no command; nothing else
			// happens.
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Unknown Source");
		}
	}
}
