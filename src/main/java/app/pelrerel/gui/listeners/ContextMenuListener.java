/*
 * Turns the items of a context menu into actions on one file-system entry: editing a favorite,
 * building and running index queries, importing or copying files, indexing, health checks, and
 * opening or running the entry. The caller stores the entry with setFilePath before the menu
 * fires, and actionPerformed then picks one branch by the exact text of the clicked item. Most
 * branches follow the same path: disable the main window's buttons, gather input through modal
 * dialogs, build a query string or entry list, and hand the long work to a SwingWorker. Early
 * exits re-enable the buttons where the branch disabled them. The branches share the static search
 * panel, the search-key history in AppConfig and the index location from AppConfig.parameters.
 */
package app.pelrerel.gui.listeners;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.HealthChecker;
import app.pelrerel.IndexHealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import yx.pelrerel.actions.DisplayDirFlatWorker;
import yx.pelrerel.actions.RunFileWorker;
import app.pelrerel.gui.CircleAttributes;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.confirmIndexingList;
import app.pelrerel.gui.confirmList;
import app.pelrerel.gui.descriptionDialog;
import app.pelrerel.gui.favoritesDialog2;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxCircle;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.gui.yxRectangle;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.ixanosRecord;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.ListSelectionUtils;
import app.pelrerel.yxIxanosMain;

/**
 * One instance can serve every item of a menu, because the branch is chosen from the item's text.
 * The label strings below must therefore match the menu labels character for character, including
 * the doubled spaces in "Edit   Selected Favorite" and "Append  Search Keys".
 */
public class ContextMenuListener implements ActionListener {

	/**
	 * The path of the entry the menu was opened on. Most branches copy it into a local variable of
	 * the same name, which hides this field inside those branches, and then adjust the copy (for
	 * example to the parent directory) without changing the field.
	 */
	String filePath;
	
	/**
	 * Must be called before any item fires. Most branches build a File from this path, and new
	 * File(null) throws a NullPointerException. Only the last path set is kept, so the listener
	 * acts on one entry at a time.
	 */
	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * A chain of else-if tests on the source's text; the first match wins. A source that is not a
	 * JMenuItem, or carries an unlisted label, falls through to the final warning and nothing else
	 * happens.
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
		Object source = event.getSource();
		if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Edit   Selected Favorite")) {
			javax.swing.JMenuItem popupItem = (javax.swing.JMenuItem) source;
			Component themeComponent = null;
			// The menu item carries the clicked theme component as the client property
			// "THEMECOMPONENT". If the property is missing, the value is null and the call to
			// getGroupId below throws. If the component does not implement CircleAttributes, the
			// cast on the next line throws a ClassCastException.
			themeComponent = (Component) ((javax.swing.JMenuItem) popupItem)
					.getClientProperty("THEMECOMPONENT");

			CircleAttributes circleAttributes = (CircleAttributes) themeComponent;
			favoritesDialog2 dlg = null;
			dlg = new favoritesDialog2(yxIxanosMain.mainWindow, "Edit Favorite");
			GuiUtils.centerOnParent(dlg);
			dlg.setDirToStartFrom(new File(filePath));
			// A blank group id is shown as "Default", so the dialog never starts with an empty
			// group.
			dlg.setGroup((FileUtils.isBlank(circleAttributes.getGroupId())) ? "Default" : circleAttributes
					.getGroupId());
			dlg.setFavorite(circleAttributes.getFavorite());
			dlg.setComment(circleAttributes.getComment());
			dlg.setAlias(circleAttributes.getAlias());
			dlg.setResizable(false);
			// The values are read as soon as setVisible returns, and the cancelled flag alone
			// decides whether they are written back to the component.
			dlg.setVisible(true);
			if (dlg.cancelled) {
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "",
						"INFO", "[Edit a Favorite] - Cancelled by user.");
				return;
			}
			// The assert is checked only when assertions are enabled. Without them, a component of
			// any other type can still be edited in the dialog, but neither block below runs, so
			// nothing is written back.
			assert themeComponent instanceof yxCircle
					|| themeComponent instanceof yxRectangle : "[yxThemeDialogActionListener]: Unexpected Object -type found";
			if (themeComponent instanceof yxCircle) {
				yxCircle circle = (yxCircle) themeComponent;
				circle.setFavorite(dlg.getFavorite());
				circle.setGroupId(dlg.getGroup());
				circle.setAlias(dlg.getAlias());
				circle.setComment(dlg.getComment());
				// invalidate and repaint make the component redraw with the new alias, group and
				// comment right away.
				circle.invalidate();
				circle.repaint();
				return;
			}
			if (themeComponent instanceof yxRectangle) {
				yxRectangle rectangle = (yxRectangle) themeComponent;
				rectangle.setFavorite(dlg.getFavorite());
				rectangle.setGroupId(dlg.getGroup());
				rectangle.setAlias(dlg.getAlias());
				rectangle.setComment(dlg.getComment());
				rectangle.invalidate();
				rectangle.repaint();
				return;

			}
		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Search in Selected Entries")) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Search in Selected Entries]");
			// From here on, each early return re-enables the buttons and logs END, so the window
			// is not left locked after a cancel.
			yxIxanosMain.disableButtons();
			String searchTokens = "";
			searchTokens = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Search Tokens:",
					searchTokens);
			if (FileUtils.isBlank(searchTokens)) {
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Blank search-token entered. Search process was skipped!");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Search in Selected Entries]");
				return;
			}
			// Splitting on a single space yields empty tokens for runs of spaces; these are
			// trimmed and skipped by hasText. Example: "foo  bar" gives the tokens "foo", "" and
			// "bar", and the query becomes ` +"foo"  +"bar" `, where each word is a required
			// quoted term.
			String[] tokens = searchTokens.split(" ");
			String searchQuery = "";
			for (int i = 0; i < tokens.length; i++) {
				tokens[i] = tokens[i].trim();
				if (FileUtils.hasText(tokens[i]))
					searchQuery = searchQuery + " +\"" + tokens[i] + "\" ";
			}
			searchQuery = searchQuery + " +( ";

			File file = new File(filePath);
			// A directory matches every location under it through the trailing "*". A file matches
			// its parent location together with its lower-cased file name. A path that is neither
			// leaves the group empty.
			if (file.isDirectory()) {
				searchQuery = searchQuery + " location:\"" + filePath + "*\"";
			} else if (file.isFile()) {
				searchQuery = searchQuery + " ( +location:\"" + FileUtils.getParentPath(filePath) + "\"";
				searchQuery = searchQuery + " +filename:\"" + FileUtils.getLowerCaseFileName(filePath) + "\" ) ";
			}

			// When the entry is neither a file nor a directory, the query still ends with the "("
			// opened above. The search is then refused, even if the user entered tokens.
			if (searchQuery.trim().endsWith("(")) {
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"None of the selected entries exist on disc!");
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "None of the selected entries exist on disc!\n",
						"WARNING");

				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Search in Selected Entries]");
				return;
			}

			searchQuery = searchQuery + " ) ";
			// The query is shown in the search panel before confirmation, so it stays there even
			// if the user declines below.
			pnl10.updateSearchString(searchQuery);
			int n = DialogHelper
					.showOkCancel(yxIxanosMain.mainWindow,
							"You are about to execute the following Search-Query:\n\n" + searchQuery
									+ "\n\nDo you want to continue?\n", "Confirmation Request");
			if (n != JOptionPane.YES_OPTION) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Search in Selected Entries]");
				return;
			}

			boolean exists = false;
			String str1 = null;
			// Looks for the current search-field text among the history entries, each lower-cased
			// and trimmed; the loop stops at the first match. Only a new query is added to the
			// history.
			for (int i = 0; i < pnl10.list_2_10.getModel().getSize() && !exists; i++) {
				str1 = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(str1))
					exists = true;
			}
			if (!exists) {
				// Reloads the history list from the user's search-key ini file in the run
				// directory, then inserts the query. The returned key set replaces
				// AppConfig.searchKeys, so later branches see the updated history.
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir()
						+ "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(searchQuery, "");
			}
			Searcher s = new Searcher(indexLocation, searchQuery, "srchIndx", 3, false);
			// The search itself runs in the worker, off the event thread; this method returns as
			// soon as the worker is scheduled.
			SwingWorker swingWorker = new ThemeSearchSelectedEntriesTask(s);

			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Import Files/Dirs here")) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Import Files/Dirs]");
			yxIxanosMain.disableButtons();

			final yxJFileChooser chooser = GuiUtils.getFileChooser();

			// Every filter already on the chooser is removed, so only the catch-all filter added
			// next is offered.
			javax.swing.filechooser.FileFilter ff[] = chooser.getChoosableFileFilters();
			if (ff != null) {
				for (int i = 0; i < ff.length; i++) {
					chooser.removeChoosableFileFilter(ff[i]);
				}
			}
			// Add file-filters
			ExtensionFileFilter fileFilter = null;
			fileFilter = new ExtensionFileFilter("*", "All Files and Directories (*.*)");
			chooser.setFileFilter(fileFilter);
			
			chooser.setFileSelectionMode(yxJFileChooser.FILES_AND_DIRECTORIES);
			chooser.setMultiSelectionEnabled(true);
			final String caption = "select";
			int outcome = chooser.showDialog(yxIxanosMain.mainWindow, caption);
			// 1 and -1 are JFileChooser's CANCEL_OPTION and ERROR_OPTION values. Any other result
			// goes on to read the selection.
			if (outcome == 1 || outcome == -1) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			File[] selectedFiles;
			selectedFiles = chooser.getSelectedFiles();
			if ((selectedFiles == null) || (selectedFiles.length < 1)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			Vector sources = new Vector();
			Vector indexingList = new Vector();
			String sourcePath = null;
			String target = null;
			String dirName = null;
			CopyInstruction copyInstruction = null;
			ixanosRecord rec = null;

			// The import target starts as the entry the menu was opened on. It must exist, and a
			// file is replaced by its parent directory.
			target = filePath;
			File targetFile = new File(target);
			if (!targetFile.exists()) {
				// Drops the references to the chosen files before leaving. The empty loop body is
				// deliberate: all the work is done in the update clause.
				for (int i = 0; selectedFiles != null && i < selectedFiles.length; selectedFiles[i++] = null)
					;
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"The target to import the selected files & dirs does not exist!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			// Normalises the target to a directory path that ends with the separator, so that
			// names can be appended directly. Example: a directory "D:\work" becomes "D:\work\".
			if (targetFile.isFile()) {
				target = FileUtils.getParentPath(target);
				targetFile = new File(target);
			} else if (targetFile.isDirectory() && (!target.endsWith(java.io.File.separator))) {
				target = target + java.io.File.separator;
			}
			String importTarget = target;
			
			for (int i = 0; i < selectedFiles.length; i++) {
				// each entry is placed relative to the import target itself
				target = importTarget;
				sourcePath = selectedFiles[i].getAbsolutePath();
				if (selectedFiles[i].isDirectory()) {
					// A directory is never imported into itself. Such an entry gets neither a copy
					// instruction nor an indexing record.
					if (FileUtils.isSameDirectory(sourcePath, target)) {
						Logger
								.log(
										3,
										"[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
										"[Import Files/Dirs here] : Source and Target directories are identical!",
										target);
						continue;
					}
					// A directory is copied into a subdirectory of the target named after it,
					// unless the target already has that name. Example: if getDirName yields
					// "photos" for the source and "work" for "D:\work\", the target becomes
					// "D:\work\photos". The separator is added only when neither side already
					// supplies one.
					dirName = FileUtils.getDirName(sourcePath);
					String targetDirName = FileUtils.getDirName(target);
					if (FileUtils.hasText(dirName)) {
						if (!dirName.equalsIgnoreCase(targetDirName))
							target = target + ((target.endsWith(java.io.File.separator) || dirName.startsWith(java.io.File.separator)) ? "" : java.io.File.separator) + dirName;
					}
					// For directories the record holds the resulting directory with an empty file
					// name; for files it holds the target directory plus the file name.
					rec = new ixanosRecord(target, "", "", "", 0, "");
					indexingList.addElement(rec);
				} else {
					// A file whose parent is already the target is skipped, because copying it
					// there would copy the file onto itself.
					if (FileUtils.isSameDirectory(FileUtils.getParentPath(sourcePath), target)) {
						Logger
								.log(
										3,
										"[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
										"[Import Files/Dirs here] : Source and Target directories are identical!",
										target);
						continue;
					}
					
					rec = new ixanosRecord(target, FileUtils.getFileName(sourcePath), "", "", 0, "");
					indexingList.addElement(rec);
				}
				// Each entry that passes the checks adds exactly one copy instruction and one
				// indexing record, so the two vectors stay in step. For a directory, the
				// instruction's target is the new subdirectory path computed above.
				copyInstruction = new CopyInstruction(sourcePath, target);
				sources.addElement(copyInstruction);
				Logger.log(4, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"[Import Files/Dirs] Noted for Import= " + sourcePath);
			}
			for (int i = 0; selectedFiles != null && i < selectedFiles.length; selectedFiles[i++] = null)
				;
			confirmIndexingList list = null;
			// The dialog lists the copy instructions, not the indexing records. Its result and
			// options are read right after construction, so the dialog has closed by the time the
			// constructor returns.
			list = new confirmIndexingList(yxIxanosMain.mainWindow,
					"Please confirm Indexing these entries :", sources);
			boolean cancelledByUser = list.cancelledByUser;
			boolean indexingMode = false;
			boolean textExtraction = false;
			boolean reTextExtraction = false;
			int indexingDepth = 0;
			// Cancelling discards both lists before anything has been copied, so no file on disk
			// has changed at this point.
			if (cancelledByUser) {
				try {
					sources.removeAllElements();
					indexingList.removeAllElements();
				} catch (Exception e) {
				}
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Import Files/Dirs]");
				return;
			}
			indexingMode = list.getIndexingMode();
			textExtraction = list.getTextExtraction();
			reTextExtraction = list.getReTextExtraction();
			indexingDepth = list.getIndexingDepth();
			
			// The copies run one after another on the current thread, in selection order, and
			// finish before indexing is scheduled. This order matters because the indexing records
			// point at the copied locations, not at the sources.
			Enumeration e = sources.elements();
			while (e.hasMoreElements()) {
				copyInstruction = (CopyInstruction) e.nextElement();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Copying from [" + copyInstruction.source + "]", " to ", "[" + copyInstruction.target + "]");
				FileUtils.xCopy(copyInstruction.source, copyInstruction.target);
			}
			
			try {
				sources.removeAllElements();
			} catch (Exception e1) {
			}
			// indexingDepth is only logged here; the indexer below is built from the other three
			// options and the records list.
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
					"Indexing Parameters : [Update=" + indexingMode + "][Depth=" + indexingDepth + "]");
			FileIndexer fileIndexer = null;
			fileIndexer = new FileIndexer("", indexLocation, indexingMode, textExtraction, "indxVSel",
					reTextExtraction, true);
			fileIndexer.setEntries(indexingList);
			SwingWorker swingWorker = new ThemeImportFilesTask(fileIndexer);
			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Query Archive Contents")) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Query Archive-Contents]");
			yxIxanosMain.disableButtons();
			String searchQuery = null;
			// Shadows the field for the rest of this branch.
			String filePath = this.filePath;
			// Only an archive path is accepted, because the query below looks for entries whose
			// parent is that archive.
			if (!FileUtils.isArchiveFile(filePath)) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select an archive or an archive-entry!",
						"HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Query Archive-Contents]");
				return;
			}
			// Builds a query on the lower-cased archive file name. Example: "C:\dl\Pack.ZIP" gives
			// parent:"pack.zip".
			searchQuery = "parent:\"" + FileUtils.getLowerCaseFileName(filePath) + "\"";
			pnl10.updateSearchString(searchQuery);
			boolean exists = false;
			String str1 = null;
			for (int i = 0; i < pnl10.list_2_10.getModel().getSize() && !exists; i++) {
				str1 = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(str1))
					exists = true;
			}
			if (!exists) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir()
						+ "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(searchQuery, "");
			}
			Searcher s = null;
			s = new Searcher(indexLocation, searchQuery, "srchIndx",
					3, false);
			SwingWorker swingWorker = new ThemeQueryArchiveContentsTask(s);
			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem 
				&& (((javax.swing.JMenuItem) source).getText().equals("Append  Search Keys")
				|| ((javax.swing.JMenuItem) source).getText().equals("Replace Search Keys"))) {
			// The two labels share one branch; append decides whether the new keys are added to
			// the existing ones or replace them.
			boolean append = ((javax.swing.JMenuItem) source).getText().equals("Append  Search Keys") ? true : false;
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[" + (append ? "Append" : "Replace") + " Search Keys]");
			yxIxanosMain.disableButtons();
			String newSearchKeys = "";
			descriptionDialog dialog = new descriptionDialog(yxIxanosMain.mainWindow, 
					(append ? "Append" : "Replace") + " Search Keys", 
					"Enter your own search keys for the selected files.");
			GuiUtils.centerOnParent(dialog);
			dialog.setDescription(newSearchKeys);
			dialog.setResizable(true);
			dialog.setVisible(true);
			// The keys are normalised before use. Example: "Foo-Bar,  baz" becomes "foo-bar,
			// baz", then "foo bar   baz" once the symbols are replaced, and finally "foo bar baz".
			// Line breaks survive the symbol filter, and the upper-case range in that pattern
			// never matches after lower-casing.
			newSearchKeys = dialog.getDescription().trim();
			newSearchKeys = newSearchKeys.toLowerCase();
			// Any non-character symbols will be turned into spaces
			newSearchKeys = newSearchKeys.replaceAll("[^a-zA-Z0-9_\r\n]", " ");
			newSearchKeys = newSearchKeys.replaceAll("[ ]{2,}", " ");
			dialog.dispose();
			if (FileUtils.isBlank(newSearchKeys)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[" + (append ? "Append" : "Replace") + " Search Keys]");
				return;
			}
			Vector entries = new Vector();
			// An entry that is neither a file nor a directory is only logged; processing goes on
			// with the same path.
			if (!pnl11.favIsFileOrDir(this.filePath)) {
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
						"Entry seems to be a Link and not a File or Directory.");
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
						"Entry = " + this.filePath);
			}
			// The keys are written into the entry's index file below the text-path of its directory
			String path = FileUtils.getParentPath(this.filePath);
			String archiveName = FileUtils.getFileName(this.filePath);
			
			String indexingFilePath = null;
			// Keys are stored only for indexable documents that are not archives. For any other
			// entry the list stays empty and the branch ends at the check below.
			if (!FileUtils.isArchiveFile(archiveName) && FileUtils.isIndexableDocument(archiveName)) {
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Assigning [" + newSearchKeys + "]" + " to [" + path + archiveName + "]");

				// The manual index file lies under the text path of the entry's directory, with
				// "indx" appended to the file name. Example: "report.pdf" gives "<text
				// path>report.pdfindx".
				indexingFilePath = FileUtils.toTxtPath(path);
				indexingFilePath = indexingFilePath + archiveName + "indx";				
				// The keys are written to disk before re-indexing is scheduled, so the indexer can
				// pick up the updated file.
				FileUtils.updateManualIndexFile(indexingFilePath, newSearchKeys, append);
				entries.addElement(path + archiveName);
			}

			if (entries.isEmpty()) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[" + (append ? "Append" : "Replace") + " Search Keys]");
				return;
			}			
			FileIndexer fileIndexer = null;
			// Re-indexes only the changed entry, in update mode and without text extraction.
			fileIndexer = new FileIndexer("", indexLocation,
					/* indexingMode */true, /* textExtraction */false, "indxVSel", false, true);
			fileIndexer.setEntries(entries);
			SwingWorker swingWorker = new ThemeSearchKeysTask(fileIndexer, append);
			swingWorker.execute();
				
		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Copy Files")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Copy Files]");
			yxIxanosMain.disableButtons();

			final yxJFileChooser chooser = GuiUtils.getFileChooser();

			// Clears the chooser's filters and allows directories only, since the user picks a
			// destination folder here.
			javax.swing.filechooser.FileFilter ff[] = chooser.getChoosableFileFilters();
			if (ff != null) {
				for (int i = 0; i < ff.length; i++) {
					chooser.removeChoosableFileFilter(ff[i]);
				}
			}
			// Add file-filters:
			chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
			chooser.setFileSelectionMode(yxJFileChooser.DIRECTORIES_ONLY);			
			final String caption = "Directory to Copy File into";
			int outcome = chooser.showDialog(yxIxanosMain.mainWindow, caption);
			// As in the import branch, the cancel (1) and error (-1) results end the action.
			if (outcome == 1 || outcome == -1) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			if (chooser.getSelectedFile() == null) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			String targetDirectory = chooser.getSelectedFile().getAbsolutePath();
			if (FileUtils.isBlank(targetDirectory)) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Copy Files]");
				return;
			}
			// Adds a trailing separator so the target reads as a directory, both in the
			// confirmation text and in the path handed to the worker.
			if (!targetDirectory.endsWith(java.io.File.separator))
				targetDirectory = targetDirectory + java.io.File.separator;
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO");			
			Vector entries = new Vector();			
			File file = null;
			file = new File(this.filePath);
			// canRead runs first and short-circuits the check; an unreadable entry is left out,
			// and an empty list is still shown for confirmation.
			if (file.canRead() && file.exists())
				entries.addElement(this.filePath + " ==> " + targetDirectory);
			confirmList list = null;
			list = new confirmList(yxIxanosMain.mainWindow,
					"Please confirm Copying of:", entries);
			// The confirmation list is emptied whether or not the user cancels; it only serves as
			// the displayed text.
			boolean cancelledByUser = list.cancelledByUser;
			try {
				entries.removeAllElements();
			} catch (Exception e1) {
			}
			if (cancelledByUser) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				return;
			}
			// The worker gets this listener and the target directory, not the confirmation list,
			// which has just been emptied.
			SwingWorker swingWorker = new ThemeCopyFilesTask(this, targetDirectory);
			swingWorker.execute();
			
		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Health Check Selected Files")) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Health Check Selected Files]");
			yxIxanosMain.disableButtons();

			Vector items = new Vector();
			// The selected entry is the only item checked. Unlike the directory health check, this
			// branch has no test for an empty list after compressVector.
			items.addElement(this.filePath);

			FileIndexer.compressVector(items);
			confirmList list = null;
			list = new confirmList(yxIxanosMain.mainWindow,
					"Please confirm Health-Checking the following entries:", items);
			boolean cancelledByUser = list.cancelledByUser;
			if (cancelledByUser) {
				items.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				return;
			}
			
			// This checker receives only the items and the index location. The option-driven
			// checker is used in the "Health Check" branch below.
			IndexHealthChecker healthChecker = new IndexHealthChecker(items, indexLocation);
			SwingWorker swingWorker = new ThemeHealthCheckSelectedFilesTask(healthChecker);
			swingWorker.execute();

		} else if (source instanceof JMenuItem
				&& ((JMenuItem) source).getText().equals("Health Check")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "START", "",
					"[Health Check Directories]");
			yxIxanosMain.disableButtons();
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");

			Vector dirs = new Vector();
			dirs.addElement(this.filePath);
			// compressVector may leave the vector empty, which is caught by the size check that
			// follows.
			FileIndexer.compressVector(dirs);
			if (dirs.size() == 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no appropriate items to index!",
						"HINT");
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
						"[Health Check Directories]" + " :", "There are no appropriate items to index!");
				yxIxanosMain.enableButtons();
				return;
			}
			confirmList list = null;
			list = new confirmList(yxIxanosMain.mainWindow,
					"Please confirm Health-Checking the following entries:", dirs);
			boolean cancelledByUser = list.cancelledByUser;
			if (cancelledByUser) {
				dirs.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				return;
			}
			// The health-check options are taken from the current check boxes of the options
			// panel, so what runs depends on that panel's state when the item is clicked.
			boolean deadIndexes = pnl5.checkbox_4_5.isSelected();
			boolean missingIndexes = pnl5.checkbox_5_5.isSelected();
			boolean outdatedIndexes = pnl5.checkbox_6_5.isSelected();
			boolean emptyIndexes = pnl5.checkbox_10_5.isSelected();
			boolean deadEntries = pnl5.checkbox_12_5.isSelected();
			boolean missingEntries = pnl5.checkbox_16_5.isSelected();
			boolean duplicateEntries = pnl5.checkbox_13_5.isSelected();
			boolean namingEnforced = pnl5.checkbox_14_5.isSelected();
			boolean deadFavorites = pnl5.checkbox_15_5.isSelected();
			// The chosen options are listed for review. Only YES starts the check; any other
			// answer clears the list and re-enables the buttons.
			int n = DialogHelper.showYesNo(
					yxIxanosMain.mainWindow,
					"The options used will be:\n - Look for dead      indexes "
							+ (deadIndexes ? "[TRUE ]\n" : "[FALSE]\n") + " - Look for missing   indexes "
							+ (missingIndexes ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for outdated  indexes " + (outdatedIndexes ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for empty     indexes " + (emptyIndexes ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for dead      entries " + (deadEntries ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for missing   entries "
							+ (missingEntries ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Look for duplicate entries "
							+ (duplicateEntries ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Enforce naming conventions " + (namingEnforced ? "[TRUE ]\n" : "[FALSE]\n")
							+ " - Dead Favorites             " + (deadFavorites ? "[TRUE ]\n" : "[FALSE]\n")
							+ "\n" + "Do you want to continue ?", "Configuration Request");
			if (n != JOptionPane.YES_OPTION) {
				dirs.removeAllElements();
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				return;
			}
			HealthChecker healthChecker = new HealthChecker(dirs,
					indexLocation,
					deadIndexes, missingIndexes, outdatedIndexes, emptyIndexes,
					deadEntries, missingEntries, duplicateEntries, namingEnforced, deadFavorites,
					false);
			SwingWorker swingWorker = new ThemeHealthCheckDirectoriesTask(healthChecker);

			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Display Directory Flat")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Display Dir Flat]");
			yxIxanosMain.disableButtons();
			// The flat listing runs in a worker that reports progress to the status panel. This
			// branch has no confirmation and no early exit.
			DisplayDirFlatWorker displayDirFlatWorker = new DisplayDirFlatWorker(this.filePath,
					statusPanel.progress);
			displayDirFlatWorker.execute();
			
		} else if (source instanceof javax.swing.JMenuItem
				&& (((javax.swing.JMenuItem) source).getText().equals("Index Selected Files") || 
						((javax.swing.JMenuItem) source).getText().equals("Index Selected Directories") || 
						((javax.swing.JMenuItem) source).getText().equals("Index Selected Files and Directories"))) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			// 1 = files only, 2 = directories only, 0 = files and directories
			int optionCode = ((javax.swing.JMenuItem) source).getText().equals("Index Selected Files") ? 
					1 : (((javax.swing.JMenuItem) source).getText().equals("Index Selected Directories")? 
					2 : 0);
			// Turns the option code into the label used in log lines and handed to the worker.
			String modeText = optionCode == 1 ? "Files" : 
				( optionCode == 0? "Files and Directories" : "Directories" );
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Index Selected " + modeText + "]");			
			yxIxanosMain.disableButtons();

			// Indexing is refused unless the configured index, extracted-text and temporary
			// directories pass this check.
			boolean setFlag = AppConfig.checkUserEnteredLaneraDirs(
					AppConfig.parameters.getProperty("yx_indx_loc"), AppConfig.parameters
							.getProperty("yx_extr_txt_loc"), AppConfig.parameters
							.getProperty("yx_temp_dir"), false);
			if (!setFlag) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"Please make sure the Lanera directories have been defined!", "HINT");
				yxIxanosMain.enableButtons();
				return;
			} else {
				String dirName = AppConfig.parameters.getProperty("yx_indx_loc");
				File file = new File(dirName);
				// Creates the index directory, with any missing parents, before testing it. The
				// write-access helper must answer "Y" for the action to go on.
				file.mkdirs();
				if (!FileUtils.checkWriteAccess(dirName).equalsIgnoreCase("Y")) {
					DialogHelper.showMessage(yxIxanosMain.mainWindow, "No write-access on ["
							+ dirName + "]!", "HINT");
					Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
							"[Index Selected Files] :", "No write-access on [" + dirName + "]!");
					yxIxanosMain.enableButtons();
					return;
				}
			}
			// Stores the entries that are due to be indexed
			Vector entries = null;
			// Expands the single selected path into the entries to index, keeping files,
			// directories or both according to optionCode.
			entries = ListSelectionUtils.getListSelections(new String[] { filePath }, optionCode);
			FileIndexer.compressVector(entries);
			// Any item ?
			if (entries.size() == 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no appropriate items to index!",
						"HINT");
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
						"[Index Selected Files] :", "There are no appropriate items to index!");
				yxIxanosMain.enableButtons();
				return;
			}
			confirmIndexingList list = null;
			list = new confirmIndexingList(yxIxanosMain.mainWindow,
					"Please confirm Indexing these entries :", entries);

			boolean cancelledByUser = list.cancelledByUser;
			boolean indexingMode = false;
			boolean textExtraction = false;
			boolean reTextExtraction = false;
			int indexingDepth = 0;
			if (cancelledByUser) {
				entries.removeAllElements();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
						"Action Cancelled by User");
				yxIxanosMain.enableButtons();
				return;
			}
			// The indexing options come from the confirmation dialog. indexingDepth is logged but
			// not passed to the indexer.
			indexingMode = list.getIndexingMode();
			textExtraction = list.getTextExtraction();
			reTextExtraction = list.getReTextExtraction();
			indexingDepth = list.getIndexingDepth();

			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "", "INFO",
					"Indexing Parameters : " + "[Update=" + indexingMode + "]" + "[Depth="
							+ indexingDepth + "]");
			FileIndexer fileIndexer = null;
			fileIndexer = new FileIndexer("", indexLocation, indexingMode, textExtraction,
					"indxVSel", reTextExtraction, true);
						
			fileIndexer.setEntries(entries);
			SwingWorker swingWorker = new ThemeIndexSelectedTask(fileIndexer, modeText);
			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Query Location")) {
			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Query Location]");
			yxIxanosMain.disableButtons();
			String searchQuery = null;
			String filePath = this.filePath;
			File file = new File(filePath);
			// A file is queried by its parent directory, and the separator is added so the
			// location ends like a directory path.
			if (!file.isDirectory())
				filePath = FileUtils.getParentPath(filePath);
			filePath = filePath + (filePath.endsWith(java.io.File.separator) ? "" : java.io.File.separator);
			int yn = DialogHelper.showOptionsSized(yxIxanosMain.mainWindow,
					"Please choose whether to also query all subdirectories of : \n\n"
							+ "[" + filePath + "]\n\n", "Selection Request",
					15, new Object[] { "Include Sub-Dirs", "Exclude Sub-Dirs" });
			// option 0 includes the subdirectories
			yn = (yn == 0) ? 1 : 0;
			searchQuery = "location:\"" + filePath + (yn != 0 ? "*" : "") + "\"";

			// Unlike the earlier branches, this one sets the search field directly, and the
			// history check below compares against that text.
			pnl10.textfield_1_10.setText(searchQuery);
			boolean exists = false;
			String str1 = null;
			for (int i = 0; i < pnl10.list_2_10.getModel().getSize() && !exists; i++) {
				str1 = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(str1))
					exists = true;
			}
			if (!exists) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir()
						+ "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(searchQuery, "");
			}
			Searcher s = null;
			s = new Searcher(indexLocation, searchQuery, "srchIndx",
					3, false);
			SwingWorker swingWorker = new ThemeQueryLocationTask(s);
			swingWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Query Filename")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "START", "",
					"[Query Filename]");
			yxIxanosMain.disableButtons();

			String indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			String searchQuery = null;
			String filePath = this.filePath;
			File file = new File(filePath);
			// Directories are refused here, because the query matches a file name.
			if (file.isDirectory()) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"The selected entry :\n\n" + "[" + filePath + "]\n\n "
								+ "is a Directory.\n" + "Please select a File!", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Query Filename]");
				return;
			}
			// Example: "C:\a\Notes.TXT" gives filename:"notes.txt".
			searchQuery = "filename:\"" + FileUtils.getLowerCaseFileName(filePath) + "\"";
			pnl10.textfield_1_10.setText(searchQuery);
			boolean exists = false;
			String str1 = null;
			for (int i = 0; i < pnl10.list_2_10.getModel().getSize() && !exists; i++) {
				str1 = String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)).toLowerCase().trim();
				if (pnl10.textfield_1_10.getText().equals(str1)) {
					exists = true;
				}
			}
			if (!exists) {
				ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir()
						+ "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
				AppConfig.searchKeys = ConfigPropertyList.insertProperty(searchQuery, "");
			}
			Searcher searcher = new Searcher(indexLocation, searchQuery,
					"srchIndx", 3, false);
			QueryWorker queryFileNameWorker = new QueryWorker(searcher);
			queryFileNameWorker.execute();

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Run File")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Run File]");
			yxIxanosMain.disableButtons();

			RunFileWorker runFileWorker = null;
			String filePath = this.filePath;
			File file = new File(filePath);
			// The entry must exist and must not be a directory. Each refusal shows a hint and
			// re-enables the buttons.
			if (!file.exists()) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"The selected entry :\n\n" + "[" + filePath + "]\n" + "\n"
								+ "does not exist.\n", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Run File]");
				return;
			}

			if (file.isDirectory()) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"The selected entry :\n\n" + "[" + filePath + "]\n" + "\n"
								+ "is a Directory.\n"
								+ "Please select a File not a Directory!\n", "HINT");
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Run File]");
				return;
			}
			int n = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
					"You are about to run :\n\n" + filePath + "\n\n"
							+ "Do you want to continue?\n", "Confirmation Request");
			if (n != JOptionPane.YES_OPTION) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
						"[Run File]");
				return;
			}
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"", "INFO", "Running File =" + filePath);
			runFileWorker = new RunFileWorker(filePath);
			runFileWorker.execute();
			// END is logged as soon as the worker is scheduled, before the file has actually run.
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"END", "", "[Run File]");

		} else if (source instanceof javax.swing.JMenuItem
				&& (((javax.swing.JMenuItem) source).getText().equals("Open") 
						|| ((javax.swing.JMenuItem) source).getText().equals("Open with")
						|| ((javax.swing.JMenuItem) source).getText().equals("Open index file"))) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[" + (((javax.swing.JMenuItem) source).getText().equals("Open") ? "Open" : 
						(((javax.swing.JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) 
					+ "]");
			// An editor is asked for only for "Open with". A blank choice ends that action before
			// anything is opened. This branch never disables the buttons, so there is nothing to
			// re-enable.
			String editor = "";
			if (((javax.swing.JMenuItem) source).getText().equals("Open with")) {
				fileAssocGDialog dlg = fileAssocGDialog.getSharedInstance(yxIxanosMain.mainWindow, 
						"Select the Editor to use");
				GuiUtils.centerOnParent(dlg);
				dlg.setEditor("");
				dlg.setResizable(false);
				dlg.setVisible(true);
				editor = dlg.getEditor();
				if (FileUtils.isBlank(editor)) {
					Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "",
							"[" + (((javax.swing.JMenuItem) source).getText().equals("Open") ? "Open" : 
								(((javax.swing.JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) 
							+ "]");
					return;
				}
			}

			String filePath = this.filePath;
			// A path that names a file or directory must exist; a missing one is only logged, and
			// the method returns without an END log. Any other path is handed to displayFile
			// unchanged.
			if (pnl11.favIsFileOrDir(filePath)) {
				File file = new File(filePath);
				if (!file.exists()) {
					Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING",
							"Not an existing File or Directory[" + filePath + "]");
					return;
				}
				String path = FileUtils.getParentPath(filePath);
				String fileName = FileUtils.getFileName(filePath);
				if (((javax.swing.JMenuItem) source).getText().equals("Open with")) {					
					FileUtils.displayFile(path, fileName, "", editor, false);
				} else {
					// "Open index file" on an indexable document opens its index file under the
					// text path instead of the document itself. Any other case opens the entry.
					// The last argument is always true here, because "Open with" never reaches
					// this branch.
					FileUtils.displayFile("", (((javax.swing.JMenuItem) source).getText().equals("Open index file") &&
							FileUtils.isIndexableDocument(fileName)) ? 
								FileUtils.toTxtPath(path + fileName + "indx") :
								path + fileName, "", "", ((javax.swing.JMenuItem) source).getText().equals("Open with") ? false : true);
				}
			} else {
				if (((javax.swing.JMenuItem) source).getText().equals("Open with")) {
					FileUtils.displayFile("", filePath, "", editor, false);
				} else {
					FileUtils.displayFile("", filePath, "", "", true);
				}
			}

			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"END", "", "[" + (((javax.swing.JMenuItem) source).getText().equals("Open") ? "Open" : 
						(((javax.swing.JMenuItem) source).getText().equals("Open with") ? "Open with" : "Open index")) 
					+ "]");

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Goto Location")) {
			if (FileUtils.verbose)
				System.out
						.println("[yxThemeDialogActionListener  --  actionPerformed] START [Goto Location]");
			String filePath = this.filePath;
			File file = new File(this.filePath);
			// A missing entry ends the action silently; START and END are printed only when
			// verbose output is on.
			if (!file.exists()) {
				if (FileUtils.verbose)
					System.out
							.println("[yxThemeDialogActionListener  --  actionPerformed] END   [Goto Location]");
				return;
			}
			// A file is shown by opening its parent directory.
			if (!file.isDirectory())
				filePath = FileUtils.getParentPath(this.filePath);
			FileUtils.openInExplorer(filePath);

			if (FileUtils.verbose)
				System.out
						.println("[yxThemeDialogActionListener  --  actionPerformed] END   [Goto Location]"
								+ "[" + filePath + "]");

		} else if (source instanceof javax.swing.JMenuItem
				&& ((javax.swing.JMenuItem) source).getText().equals("Goto Index Location")) {
			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"START", "", "[Goto Index Location]");
			String filePath = this.filePath;
			// There is no existence check here. The directory, or a file's parent, is mapped to
			// its text path, and that location is opened.
			if (!new File(filePath).isDirectory())
				filePath = FileUtils.getParentPath(filePath);
			FileUtils.openInExplorer(FileUtils.toTxtPath(filePath));

			Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]",
					"END", "", "[Goto Index Location]");
		} else {
			// Reached when the source is not a JMenuItem or its label matches none of the branches
			// above.
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]",
					"", "WARNING", "Unknown Source");
		}

	}

}
