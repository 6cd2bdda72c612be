/*
 * Handles every item of the result table's popup menu by comparing the item's text with fixed
 * labels in one long if-else chain inside actionPerformed. Each branch reads the selected view
 * rows, converts them to model indices, and fetches yxKnowDb records from the owner's table model.
 * It then either acts at once (rename, open, favorites, column widths, row comparison) or asks the
 * user to confirm and hands the work to a SwingWorker. Most branches return first when
 * yxIxanosMain.noActivitiesAllowed is set, and they call disableButtons before their work;
 * branches that start a worker return without calling enableButtons. The handler reads and writes
 * the ResultReporter owner's tableModel, mode, rows, listItems, hasDetails and internalFrame.
 */
package app.pelrerel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.TableModelEvent;
import javax.swing.filechooser.FileFilter;

import yx.pelrerel.actions.DisplayDirFlatWorker;
import yx.pelrerel.actions.ExportFilesWorker;
import yx.pelrerel.actions.RunFileWorker;
import yx.pelrerel.actions.yxDisplayFileContentDifferences;
import yx.pelrerel.actions.yxStoreTheme;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.confirmIndexingList;
import app.pelrerel.gui.confirmList;
import app.pelrerel.gui.descriptionDialog;
import app.pelrerel.gui.displayFileDuplicatesVector;
import app.pelrerel.gui.exportResultsDialog;
import app.pelrerel.gui.favoritesGDialog;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.wizardDialog04;
import app.pelrerel.gui.yxCircle;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.gui.yxJTable;
import app.pelrerel.gui.yxRectangle;
import app.pelrerel.gui.yxThemesPanel;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.ixanosRecord;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxKnowDb;
import yx.pelrerel.types.yxRectangleRecord;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.util.printPreview;

/**
 * Handles the actions chosen from the popup menu of the result table.
 */
final class ResultsMenuHandler implements ActionListener {

	/**
	 * Reporter whose state the branches share: tableModel supplies the records, mode and the
	 * model's type select which branches can run, and rows and listItems are rebuilt here as the
	 * inputs for health checks, indexing and the row comparison. Many branches cast tableModel to
	 * yxTableModel, so they expect that model type whenever their label is chosen.
	 */
	final ResultReporter owner;

	// Variable declaration
	yxJTable table = null;
	/**
	 * Target of the 'Compare Selected Rows' branch, which is the only place it is used; it
	 * receives owner.listItems after the differing columns have been collected.
	 */
	private JList resultList;

	/**
	 * Stores the three references as given; actionPerformed reads table and resultList on every
	 * call, and it reaches all shared state through owner.
	 */
	ResultsMenuHandler(ResultReporter owner, yxJTable table, JList resultList) {

		this.owner = owner;
		this.table = table;
		this.resultList = resultList;
	}

	/**
	 * Runs for every popup item, and the item's text selects the branch. The export and print
	 * branches run before the selection is read, because they handle the whole table or the
	 * selection themselves. Every later branch can use selectedRow, the first selected view row or
	 * 0, and multipleSelected, which is true for two or more rows. Each branch ends with its own
	 * return. Text that matches no branch, or a branch whose mode or model test fails, reaches the
	 * last return and does nothing.
	 */
	@Override
    @SuppressWarnings("UseOfObsoleteCollectionType")
	public final void actionPerformed(ActionEvent e) {

		//	for the popup menu at least one element has to be selected
		if (table != null && table.getSelectedRowCount() < 1) {
			// Reached only when no row is selected. A table without columns cannot have column 0
			// selected below, so the call ends here.
			if (table.getColumnCount() < 1) {
				return;
			}
			// Selects column 0 in the view. The row selection is not changed, so getSelectedRow
			// further down can still return -1.
			table.setColumnSelectionInterval(0, 0);
		}
		Object source = null;

		// Holds a view index. Every use passes it through convertRowIndexToModel before the model
		// is read, because sorting or filtering can make view order and model order differ.
		int selectedRow = 0; //  the relative table row aka the Visible table row
		// Only a menu item carries the text that picks a branch, so an event from any other source
		// ends the call before the cast.
		if (!(e.getSource() instanceof JMenuItem)) {
			return;
		}
		source = e.getSource();
		JMenuItem yxMenuItem = (JMenuItem) source;

		// Export branch for the two export labels. The dialog supplies the target directory, an
		// export type and the indices of the chosen columns, and the path taken afterwards depends
		// on the concrete type of the owner's model.
		if (yxMenuItem.getText().equals("Export All Entries") || yxMenuItem.getText().equals("Export All Entries") || yxMenuItem.getText().equals("Export Selected Files")) {

                    String directory = null;
                    int exportType = -1;

                    int[] nCols = null;

                    // Busy flag that is checked before any change to the UI. Returning here leaves
                    // the buttons as they are, so nothing has to be re-enabled.
                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Export]");
                    // The column names of the owner's model, in model order, are passed to the
                    // dialog so that the user can choose which columns to export.
                    String strCols[] = new String[owner.tableModel.getColumnCount()];
                    for (int iCnt = 0; iCnt < owner.tableModel.getColumnCount(); iCnt++) {
                        strCols[iCnt] = owner.tableModel.getColumnName(iCnt);
                    }
                    exportResultsDialog f;
                    // The dialog's third argument is true unless owner.getContext() returns 4.
                    // Directory, type and columns are read right after setVisible(true).
                    GuiUtils.centerOnParent(f = new exportResultsDialog(yxIxanosMain.mainWindow, "Select the exporting options: ", owner.getContext() != 4, strCols));
                    f.setResizable(false);
                    f.setVisible(true);
                    directory = f.getDirName();
                    exportType = f.getExportType();

                    nCols = f.getColumnNames();

                    // A null directory from the dialog stops the export. The export type and
                    // column choice read just above are then ignored.
                    if (directory == null) {
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Export]");
                        return;
                    }

                    // A yxGeneralTableModel exports through ExportFilesWorker in every case. A
                    // yxTableModel does so only when the dialog returned at least one column
                    // index. A yxTableModel with no chosen columns falls through to the file
                    // export below, and any other model type reaches the END log without exporting
                    // anything.
                    if (owner.tableModel instanceof yxGeneralTableModel || (owner.tableModel instanceof yxTableModel && nCols != null && nCols.length > 0)) {

                        // The buttons are disabled before the worker starts, and this branch
                        // returns without enabling them.
                        yxIxanosMain.disableButtons();
                        ExportFilesWorker efw = new ExportFilesWorker(owner.tableModel, directory, nCols);
                        efw.execute();
                        return;

                    } else if (owner.tableModel instanceof yxTableModel) {

                        yxIxanosMain.disableButtons();
                        // An empty model shows a hint and undoes the disableButtons call made just
                        // before, so the user is not left with disabled controls.
                        if (owner.tableModel.getRowCount() < 1) {
                            DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no entries to export!", "HINT");
                            yxIxanosMain.enableButtons();
                            return;
                        }
                        // Column positions are found by name, ignoring case. A column that is
                        // absent keeps -1, and when a name occurs twice the later column wins. For
                        // example, a model with columns LOCATION, FILENAME gives nLocCol 0,
                        // nFilCol 1 and nPrtCol -1.
                        int nLocCol = -1;
                        int nFilCol = -1;
                        int nPrtCol = -1;
                        for (int iCnt = 0; iCnt < owner.tableModel.getColumnCount(); iCnt++) {

                            if (owner.tableModel.getColumnName(iCnt).equalsIgnoreCase("FILENAME")) {
                                nFilCol = iCnt;
                            } else if (owner.tableModel.getColumnName(iCnt).equalsIgnoreCase("LOCATION")) {
                                nLocCol = iCnt;
                            } else if (owner.tableModel.getColumnName(iCnt).equalsIgnoreCase("PARENTZIP")) {
                                nPrtCol = iCnt;
                            }
                        }
                        // Logs the three positions so that a missing column, shown as -1, can be
                        // seen when an export produces odd paths.
                        Logger.log(5, "[resultReporter  --  actionPerformed(Y)]", "", "INFO", "[LOCATION = " + nLocCol + "][FILENAME = " + nFilCol + "][PARENTZIP = " + nPrtCol + "]");

                        // Exactly one of the two flags is true, because only the labels 'Export
                        // All Entries' and 'Export Selected Files' reach this point.
                        final boolean bExpSel = yxMenuItem.getText().equals("Export Selected Files");
                        final boolean bExpAll = yxMenuItem.getText().equals("Export All Entries");

                        // The selected rows are passed to ExportWorker as view indices, without
                        // conversion to the model.
                        int[] cntRows = table.getSelectedRows();

                        // pad has one empty string per row to export: the selected-row count for a
                        // selection export, otherwise the full row count of the model. With 3 of
                        // 50 rows selected, 'Export Selected Files' gives a length of 3 and
                        // 'Export All Entries' a length of 50.
                        String pad[] = new String[bExpSel ? table.getSelectedRowCount() : owner.tableModel.getRowCount()];
                        Arrays.fill(pad, "");

                        // ExportWorker receives this handler, the padding array, both flags, the
                        // three column positions (each possibly -1), the selected rows, the
                        // directory and the export type. The branch then returns with the buttons
                        // still disabled.
                        ExportWorker ew = new ExportWorker(this, pad, bExpAll, nPrtCol, nLocCol, nFilCol, bExpSel, cntRows, directory, exportType);
                        ew.execute();
                        return;
                    }
                    // Reached only when the model is neither a yxGeneralTableModel nor a
                    // yxTableModel.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Export]");
                    return;

		} else if (yxMenuItem.getText().equals("Print Table Contents") || yxMenuItem.getText().equals("Print Table Contents")) {

			if (yxIxanosMain.noActivitiesAllowed) {
				return;
			}
			Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Print Table Entries]");
			yxIxanosMain.disableButtons();
			MessageFormat headerFormat = new MessageFormat("Page {0}");
			MessageFormat footerFormat = new MessageFormat("- {0} -");

			// Building printPreview is the whole print action. It gets the table, a title and 0,
			// and the buttons are enabled again as soon as the constructor returns.
			printPreview mainPreview = new printPreview(table, "Ixanos Print-Preview  -  (only max [5] pages are shown)", 0);
			headerFormat = null;
			footerFormat = null;
			yxIxanosMain.enableButtons();
			Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Print Table Entries]");
			return;
		}

		// Read only after the export and print branches. A selection of two or more rows counts as
		// multiple, and the single-entry branches refuse it.
		final boolean multipleSelected = table.getSelectedRowCount() >= 2;
		// getSelectedRow returns the first selected view row, or -1 when none is selected. Here -1
		// becomes 0, so the single-row branches read the first view row and pass
		// convertRowIndexToModel a real index whenever the table has rows.
		selectedRow = table.getSelectedRow() < 0 ? 0 : table.getSelectedRow();

		// Renames one stand-alone file on disk, then its companion index file, its Lanera index
		// entry and any favorite that points to it. It finishes by refreshing the results and
		// closing the internal frame.
		if (yxMenuItem.getText().equals("Rename File")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Rename File]");
                    yxIxanosMain.disableButtons();
                    // The record is fetched before the single-selection test. With several rows
                    // selected it is not used, and the branch falls through to the 'select only
                    // one' hint at its end.
                    yxKnowDb yxRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    // A null record also leads to the 'select only one entry' hint below rather
                    // than to a separate message.
                    if (!multipleSelected && yxRec != null) {
                        String location = yxRec.getLocation();
                        String filename = yxRec.getFilename();

                        // An entry inside an archive has text in parentzip. Only files that stand
                        // on their own on disk can be renamed here.
                        if (FileUtils.hasText(yxRec.getParentzip())) {
                            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                    "Archive Entries cannot be renamed!", "HINT");
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }

                        // Keeps the original name for the disk, index-file, Lanera and favorites
                        // steps that follow, all of which need both the old and the new name.
                        final String sRenameFrom = filename;
                        String sRenameTo;

                        // The input dialog opens with the current name filled in. A blank answer
                        // ends the rename before any file is touched.
                        if (FileUtils.isBlank(sRenameTo = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Rename to : ", filename))) {
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }

                        // The location is joined to the name without adding a separator, so it has
                        // to end with one already. For example, 'C:\docs\' and 'a.pdf' give
                        // 'C:\docs\a.pdf'.
                        File file = new File(location + sRenameFrom);

                        if (!file.exists()) {
                            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                    "The File \n\n[" + location + sRenameFrom + "]\n" + "\ndoes not exist!\n", "HINT");
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }

                        // The new name stays in the same directory. A target that already exists
                        // is refused rather than overwritten.
                        File newFile = new File(location + sRenameTo);
                        if (newFile.exists()) {
                            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                    "The File \n\n[" + location + sRenameTo + "]\n" + "\nalready exists!\n", "HINT");
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }
                        // Success is judged by whether the new path exists afterwards, not by the
                        // boolean that File.renameTo returns.
                        file.renameTo(newFile);
                        if (!newFile.exists()) {
                            DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                    "The File \n\n[" + location + filename + "]" + "does not exist!\n",
                                    "HINT");
                            Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Rename File] The File could not be renamed.");
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }
                        File file1 = null;
                        File file2 = null;
                        // Only indexable documents have a companion index file. Its name is the
                        // document name plus 'indx', in the directory that FileUtils.toTxtPath
                        // derives from the location. For example, renaming 'a.pdf' to 'b.pdf'
                        // renames 'a.pdfindx' to 'b.pdfindx'.
                        if (FileUtils.isIndexableDocument(sRenameFrom)) {
                            file1 = new File(FileUtils.toTxtPath(location) + sRenameFrom + "indx");
                            file2 = new File(FileUtils.toTxtPath(location) + sRenameTo + "indx");
                            file1.renameTo(file2);
                        }
                        // The Lanera index is opened from the yx_indx_loc parameter. When no index
                        // is returned, the stats panel shows the no-lexicon text, and the log
                        // gives the location or says that it is undefined.
                        LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
                        if (laneraIndex == null) {
                            pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                            Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING",
                                    "[Rename File]",
                                    "Could not access a valid Lanera index in : ",
                                    "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc"))
                                            ? AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera indices has not been defined.") + "]");
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                            return;
                        }

                        // If renameEntry throws, the stack trace is printed, the buttons are
                        // enabled and END is logged. Execution then still continues to commit and
                        // to the favorites update below.
                        try {
                            // The index entry moves from the old name to the new name. The
                            // location stays the same.
                            laneraIndex.renameEntry(location, sRenameFrom, location, sRenameTo);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            yxIxanosMain.enableButtons();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                        }

                        // commit follows the rename of the entry, and the local references are
                        // released afterwards.
                        laneraIndex.commit();
                        laneraIndex = null;
                        file1 = null;
                        file2 = null;
                        // Favorite keys are full paths inside square brackets, for example
                        // '[C:\docs\a.pdf]'. The stored value is what refreshFavorites is given
                        // later on.
                        if (AppConfig.favorites.containsKey("[" + location + sRenameFrom + "]")) {
                            // also rename if necessary in the favorites array
                            String oldFavoriteString = AppConfig.favorites.getProperty("[" + location + sRenameFrom + "]");
                            // A blank stored value becomes 'Default', so the key added under the
                            // new name always carries a group text.
                            if (FileUtils.isBlank(oldFavoriteString)) {
                                oldFavoriteString = "Default";
                            }
                            // The old key is removed before the new one is set, which moves the
                            // favorite to the new path and keeps its value.
                            AppConfig.favorites.remove("[" + location + sRenameFrom + "]");
                            AppConfig.favorites.setProperty("[" + location + sRenameTo + "]", oldFavoriteString);
                            // bindComponents is called with the pnl11 lists, their models, the
                            // text area and config/yx_favorites.ini under AppConfig.getRunDir(),
                            // before saveProperties and refreshFavorites run.
                            FavoritesConfigList.bindComponents(AppConfig.favorites,
                                    pnl11.list_1_11, pnl11.list_2_11, pnl11.listModel_list_1_11,
                                    pnl11.listModel_list_2_11, pnl11.textarea_1_11,
                                    AppConfig.getRunDir()
                                            + "config/yx_favorites.ini");
                            FavoritesConfigList.saveProperties();
                            pnl11.refreshFavorites(oldFavoriteString);
                        }
                        yxIxanosMain.enableButtons();
                        // The refresh is a recursive call to actionPerformed with a freshly built
                        // 'Refresh' menu item. That call reaches the Refresh branch, which
                        // searches again with owner.getSqlStatement(). The internal frame is
                        // disposed after that call returns.
                        actionPerformed(new ActionEvent(new JMenuItem("Refresh"), ActionEvent.ACTION_PERFORMED, "Refresh"));
                        owner.internalFrame.dispose();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                        return;
                    }
                    // Reached when several rows are selected or when no record was found for the
                    // row.
                    DialogHelper.showMessage(yxIxanosMain.mainWindow,
                            "Please select only one entry!", "HINT");
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Rename File]");
                    return;

                } else if ((yxMenuItem.getText().equals("Copy Files") || yxMenuItem.getText().equals("Copy Index-Files"))
                        && owner.mode == 3
                        && owner.tableModel instanceof yxTableModel) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Two labels share this branch, and it runs only in mode 3 with a
                    // yxTableModel. 'Copy Files' copies the documents, or the archives that hold
                    // them. 'Copy Index-Files' copies the companion index files of the indexable
                    // documents.
                    final String logtitle = yxMenuItem.getText().equals("Copy Files") ? "[Copy Files]" : "[Copy Index Files]";
                    final boolean isInternalCopying = yxMenuItem.getText().equals("Copy Files");

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", logtitle);

                    yxIxanosMain.disableButtons();
                    String target = "";
                    // Every filter on the chooser from GuiUtils.getFileChooser is removed before
                    // the directory filter is added, so filters set earlier do not stay in its
                    // list.
                    yxJFileChooser chooser = GuiUtils.getFileChooser();
                    FileFilter[] fFilterArr = chooser.getChoosableFileFilters();
                    if (fFilterArr != null) {
                        for (int iCnt = 0; iCnt < fFilterArr.length; iCnt++) {
                            chooser.removeChoosableFileFilter(fFilterArr[iCnt]);
                        }
                    }
                    chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
                    fFilterArr = null;
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                    // The title is built from the two flags. Several index files give 'Directory
                    // to Copy Index Files into', and one document gives 'Directory to Copy File
                    // into'.
                    int fileChooserOption = chooser.showDialog(yxIxanosMain.mainWindow, "Directory to Copy "
                            + (isInternalCopying ? "" : "Index ")
                            + "File" + (multipleSelected ? "s" : "") + " into");
                    // Only CANCEL and ERROR count as an abort. Any other result goes on, and a
                    // missing or blank choice is caught by the tests just below.
                    if (fileChooserOption == JFileChooser.CANCEL_OPTION || fileChooserOption == JFileChooser.ERROR_OPTION) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", logtitle);
                        return;
                    }

                    if (chooser.getSelectedFile() != null) {
                        target = chooser.getSelectedFile().getAbsolutePath();
                    }

                    if (FileUtils.isBlank(target)) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", logtitle);
                        return;
                    }
                    // Ensures that the target ends with a separator, so that paths built from it
                    // by plain concatenation stay valid.
                    if (!target.endsWith(File.separator)) {
                        target = target + File.separator;
                    }
                    String finalTarget = target;
                    String src = null; // path to source files

                    yxKnowDb obj = null;
                    String filename, location;
                    // The selection is walked twice. The first pass builds 'source => target'
                    // lines for the confirmation dialog, and the second, run after the user
                    // agrees, builds the bare source paths for the worker.
                    int[] cntRows = table.getSelectedRows();
                    int[] cntRows2 = new int[cntRows.length];
                    Vector<String> allFiles = new Vector<String>();
                    String bufZip = null;
                    int cntRowsZip = 0;
                    int i = 0;
                    // The loop counts i from 1 to n and indexes with i - 1, which visits every
                    // selected row once, in selection order.
                    for (i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                        obj = ((yxTableModel) owner.tableModel).getYxRowAt(cntRows2[i - 1]);

                        assert obj != null : "01 Tablemodel contains null row objects!";

                        // An archive entry is stood in for by its archive file, so copying any
                        // entry copies the whole archive named in parentzip.
                        filename = FileUtils.isBlank(obj.getParentzip()) ? obj.getFilename() : obj.getParentzip();
                        location = obj.getLocation();

                        // For index copying, archive entries and files that cannot be indexed are
                        // skipped. The source then becomes the companion file, found at
                        // toTxtPath(location) plus filename + 'indx'.
                        if (!isInternalCopying) {

                            if (FileUtils.hasText(obj.getParentzip()) || !FileUtils.isIndexableDocument(filename)) {
                                continue;
                            }
                            location = FileUtils.toTxtPath(location);
                            filename = filename + "indx";
                        }
                        // A display line has the form 'source => target', for example
                        // 'C:\docs\a.pdf => D:\out\'. Several entries of one archive give the same
                        // line, and it is listed only once.
                        bufZip = location + "" + filename + " => " + finalTarget;

                        if (!allFiles.contains(bufZip)) {
                            allFiles.addElement(bufZip);
                        }
                    }
                    confirmList cl = new confirmList(yxIxanosMain.mainWindow,
                            "Please confirm Copying of the listed files: ", allFiles);
                    // cancelledByUser is true when the user backed out, so a true confirm means
                    // the user cancelled.
                    boolean confirm = cl.cancelledByUser;
                    cl = null;

                    try {
                        // The display lines are cleared, and a new vector is created below for the
                        // real source list.
                        allFiles.removeAllElements();
                    } catch (Exception e1) {
                    }

                    if (confirm) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;
                    }
                    allFiles = new Vector<String>();
                    cntRowsZip = 0;
                    // The second pass repeats the conversion and the skipping, so the list holds
                    // bare source paths without the ' => target' part.
                    for (i = 1; i <= cntRows.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                        obj = ((yxTableModel) owner.tableModel).getYxRowAt(cntRows2[i - 1]);
                        assert obj != null : "02 Tablemodel contains null row objects!";
                        filename = FileUtils.isBlank(obj.getParentzip()) ? obj.getFilename() : obj.getParentzip();
                        location = obj.getLocation();

                        if (!isInternalCopying) {
                            if (FileUtils.hasText(obj.getParentzip()) || !FileUtils.isIndexableDocument(filename)) {
                                continue;
                            }
                            location = FileUtils.toTxtPath(location);
                            filename = filename + "indx";
                        }

                        src = location;
                        // A source that is already in the target directory is logged and left out
                        // instead of being copied onto itself.
                        if (FileUtils.isSameDirectory(location, finalTarget)) {
                            Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Copy Files] : Source and Target directories are identical!",
                                    finalTarget);
                        } else {
                            // cntRowsZip counts archive rows only for the verbose summary. In
                            // index mode it stays 0, because archive entries were skipped above.
                            if (FileUtils.hasText(obj.getParentzip())) {
                                cntRowsZip++;
                            }
                            bufZip = src + filename;
                            // Avoid duplicates
                            if (!allFiles.contains(bufZip)) {
                                allFiles.addElement(bufZip);
                            }
                        }
                    }
                    // The 'Standalone' count is the selected rows minus the archive rows, so rows
                    // that were skipped or that sit in the target directory are still part of it.
                    if (FileUtils.verbose) {
                        System.out.println("[resultReporter  --  actionPerformed] INFO Total number of Files [" + cntRows.length + "] ");
                    }
                    if (FileUtils.verbose) {
                        System.out.println("[resultReporter  --  actionPerformed] INFO ZIP/JAR Files         [" + cntRowsZip + "] ");
                    }
                    if (FileUtils.verbose) {
                        System.out.println("[resultReporter  --  actionPerformed] INFO Standalone Files      [" + (cntRows.length - cntRowsZip) + "] ");
                    }
                    // FileArchiveWorker gets the source paths without duplicates, the target with
                    // its trailing separator and the log title. The branch returns with the
                    // buttons still disabled.
                    SwingWorker faw = new FileArchiveWorker(allFiles, finalTarget, logtitle);
                    faw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Move Directories")
                        && owner.mode == 3
                        && owner.tableModel instanceof yxTableModel) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Moves whole directories in mode 3 with a yxTableModel. After the user
                    // confirms, MoveDirectoriesWorker gets the list of directories and the Lanera
                    // index.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Move Selected Directories]");

                    SwingWorker thread = null;

                    String sLanera = AppConfig.parameters.getProperty("yx_indx_loc");

                    yxJFileChooser chooser = null;

                    yxIxanosMain.disableButtons();

                    String target = "";
                    int option = -1;
                    chooser = GuiUtils.getFileChooser();
                    FileFilter[] fFilterArr = chooser.getChoosableFileFilters();
                    if (fFilterArr != null) {
                        for (int iCnt = 0; iCnt < fFilterArr.length; iCnt++) {
                            chooser.removeChoosableFileFilter(fFilterArr[iCnt]);
                        }
                    }
                    chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
                    fFilterArr = null;
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                    if ((option = chooser.showDialog(yxIxanosMain.mainWindow, "Directory to Move the selected Directories to")) == JFileChooser.CANCEL_OPTION || option == JFileChooser.ERROR_OPTION) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Move Selected Directories]");
                        return;
                    }

                    if (chooser.getSelectedFile() != null) {
                        target = chooser.getSelectedFile().getAbsolutePath();
                    }

                    // The selected view rows are converted and sorted in model order, so the list
                    // follows the model and not the current sort of the view.
                    int[] cntRows = table.getSelectedRows(); // selected list elements
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    String src = null;
                    yxKnowDb obj = null;

                    Vector<String> allFiles = new Vector<String>();

                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        if ((obj = yxtmodel.getYxRowAt(cntRows2[i - 1])) != null) {
                            // src is the record's location passed through String.valueOf, so a
                            // null location becomes the text 'null'. A directory equal to the
                            // target is logged and skipped.
                            if (FileUtils.isSameDirectory(src = String.valueOf(obj.getLocation()), target)) {
                                Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Move Directories] : Source and Target directories are identical!", target);
                                continue;
                            }
                            allFiles.addElement(src);
                        }
                    }
                    // attempt to eliminate subpaths of other paths
                    if (allFiles.size() > 1) {
                        // compressVector runs only when there are at least two paths to compare
                        // with each other.
                        FileIndexer.compressVector(allFiles);
                    }
                    Vector<String> olist = new Vector<String>();
                    Vector<String> iList = new Vector<String>();
                    String tmpDir = null, srcDir, dstDir;

                    // For each source, the destination is the target plus the source's last
                    // directory name when that name differs from the target's own name. If
                    // getDirName gives 'pics' for 'C:\a\pics\' and 'store' for 'D:\store', the
                    // destination becomes 'D:\store\pics'.
                    for (String tmp : allFiles) {
                        dstDir = target;
                        tmpDir = FileUtils.getDirName(tmp);
                        srcDir = FileUtils.getDirName(target);
                        if (FileUtils.hasText(tmpDir)) {
                            if (!tmpDir.equalsIgnoreCase(srcDir)) {
                                // A separator is added only when neither the end of the
                                // destination nor the start of the appended name already supplies
                                // one.
                                dstDir = dstDir + (dstDir.endsWith(File.separator) || tmpDir.startsWith(File.separator) ? "" : File.separator) + tmpDir;
                            }
                        }
                        // olist holds the confirmation lines 'source ==> destination', and iList
                        // holds the destinations alone.
                        olist.addElement(tmp + " ==> " + dstDir);
                        iList.addElement(dstDir);
                    }

                    confirmIndexingList cl = new confirmIndexingList(yxIxanosMain.mainWindow, "Please confirm Movement of the following entries:", olist);
                    // True when the user cancelled, in which case the three lists are cleared and
                    // the buttons enabled.
                    boolean confirm = cl.cancelledByUser;

                    if (confirm) { // if confirmation request was
                        // not confirmed...

                        try {
                            olist.removeAllElements();
                            allFiles.removeAllElements();
                            iList.removeAllElements();
                        } catch (Exception e1) {
                        }

                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "INFO", "Action Cancelled by User");
                        return;

                    }
                    cl.getIndexingMode();
                    cl.getTextExtraction();
                    cl.getReTextExtraction();
                    cl.getIndexingDepth();

                    try {
                        olist.removeAllElements();
                    } catch (Exception e1) {
                    }
                    cl = null;

                    // The index is opened only after the user has confirmed, so a cancel never
                    // touches it.
                    LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
                    if (laneraIndex == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                        yxIxanosMain.enableButtons();
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Move Selected Directories]",
                                "Could not access a valid Lanera index in : ",
                                "[" + AppConfig.parameters.getProperty("yx_indx_loc") + "]");
                        return;
                    }
                    // MoveDirectoriesWorker gets the directories as compressVector left them, the
                    // raw target and the opened index. The buttons stay disabled on return.
                    thread = new MoveDirectoriesWorker(allFiles, target, laneraIndex);
                    thread.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Move Files")
                        && owner.mode == 3
                        && owner.tableModel instanceof yxTableModel) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Moves the selected files in mode 3 with a yxTableModel. A file inside an
                    // archive moves as its whole archive file.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Move Files]");

                    yxIxanosMain.disableButtons();

                    SwingWorker thread = null;
                    String target = "";
                    int option = -1;

                    yxKnowDb obj = null;
                    yxJFileChooser chooser = GuiUtils.getFileChooser();

                    FileFilter[] fFilterArr = chooser.getChoosableFileFilters();
                    if (fFilterArr != null) {
                        for (int iCnt = 0; iCnt < fFilterArr.length; iCnt++) {
                            chooser.removeChoosableFileFilter(fFilterArr[iCnt]);
                        }
                    }
                    chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
                    fFilterArr = null;
                    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                    // The title uses the plural 'Files' when two or more rows are selected.
                    if ((option = chooser.showDialog(yxIxanosMain.mainWindow, "Directory to Move File" + (multipleSelected ? "s" : "") + " into")) == JFileChooser.CANCEL_OPTION || option == JFileChooser.ERROR_OPTION) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "INFO", "Action Cancelled by User");
                        return;
                    }
                    if (chooser.getSelectedFile() != null) {
                        target = chooser.getSelectedFile().getAbsolutePath();
                    }

                    if (FileUtils.isBlank(target)) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "INFO", "Action Cancelled by User");
                        return;
                    }

                    // The rows are converted and sorted in model order, and these sorted model
                    // indices are what the worker receives.
                    int[] cntRows = table.getSelectedRows(); // selected list elements
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    String src = null;
                    Vector<String> allFiles = new Vector<String>();

                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        if ((obj = yxtmodel.getYxRowAt(cntRows2[i - 1])) != null) {
                            // A null parentzip is treated as blank. Archive entries move as their
                            // whole archive file.
                            if (obj.getParentzip() == null || FileUtils.isBlank("" + obj.getParentzip())) {
                                src = "" + obj.getLocation();
                                src = src + "" + obj.getFilename();
                            } else {
                                src = "" + obj.getLocation();
                                src = src + "" + obj.getParentzip();
                            }
                            // The 'source => target' strings are only shown for confirmation,
                            // while MoveFilesWorker below gets the model indices instead.
                            src = src + " => ";
                            src = src + target;
                            if (!allFiles.contains(src)) {
                                allFiles.addElement(src);
                            }
                        }
                    }
                    // An empty list means that no selected row had a record, and the branch stops
                    // with a hint.
                    if (allFiles.size() < 1) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "There are no Files to move! \n\n", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Move Files]");
                        return;
                    }

                    // The indexing options of this dialog are read after the user confirms.
                    confirmIndexingList cl = new confirmIndexingList(yxIxanosMain.mainWindow, "Please confirm Movement of:", allFiles);
                    boolean confirm = cl.cancelledByUser;

                    // if confirmation request was not confirmed...
                    if (confirm) {
                        try {
                            allFiles.removeAllElements();
                        } catch (Exception e1) {
                        }

                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;

                    }
                    cl.getIndexingMode();
                    cl.getTextExtraction();
                    cl.getReTextExtraction();
                    cl.getIndexingDepth();

                    LaneraIndex laneraIndex = null;
                    if ((laneraIndex = IndexerFactory.getIndexerInstance2(
                            AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress)) == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                        Logger.log(2, "[resultReporter  --  actionPerformed]", "", "ERROR", "[Move Files]",
                                "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc"))
                                        ? "Could not access a valid Lanera index in : "
                                        + AppConfig.parameters.getProperty("yx_indx_loc")
                                        : "The Lanera index location has not been defined.") + "]");
                        yxIxanosMain.enableButtons();
                        return;
                    }

                    // MoveFilesWorker receives the sorted model rows, the model, the target and
                    // the index, not the strings shown for confirmation.
                    thread = new MoveFilesWorker(cntRows2, owner.tableModel, target, laneraIndex);
                    thread.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Remove all Entries of the selected Archives")
                        && owner.tableModel instanceof yxTableModel
                        && owner.mode == 3) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Handles archive files in mode 3 with a yxTableModel. After the user
                    // confirms, the archive paths and the index go to AddRecordsWorker.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Remove all Entries of the selected Archives]");
                    yxIxanosMain.disableButtons();
                    int[] cntRows = table.getSelectedRows(); // selected list elements
                    int[] cntRows2 = new int[cntRows.length];

                    Vector<String> allFiles = new Vector<String>();
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    for (int i = 1; i <= cntRows.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        // Only archive files that stand on their own qualify; rows inside an
                        // archive and non-archive files are skipped. For example, 'x.zip' with a
                        // blank parentzip is listed as location + 'x.zip'.
                        if (FileUtils.isBlank(obj.getParentzip()) && FileUtils.isArchiveFile(obj.getFilename())) {
                            allFiles.addElement(obj.getLocation() + obj.getFilename());
                        }
                    }

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Total number of Files      [" + cntRows.length + "] ");
                    // The 'contained in ZIP/JAR' figure is simply the selected rows minus the
                    // listed archives, so plain files are counted in it as well.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Files contained in ZIP/JAR [" + (cntRows.length - allFiles.size()) + "] ");
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Files to be processed      [" + allFiles.size() + "] ");
                    // The row index arrays are zeroed once allFiles has been built from them.
                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);
                    confirmList cl = new confirmList(yxIxanosMain.mainWindow,
                            "Please confirm Removal of the following entries:",
                            allFiles);
                    boolean confirm = cl.cancelledByUser;
                    cl = null;
                    if (confirm) { // if confirmation request was
                        // not confirmed...
                        try {
                            allFiles.removeAllElements();
                        } catch (Exception e1) {
                        }
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;
                    }

                    // obtain Lanera indexer instance
                    LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(
                            AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
                    if (laneraIndex == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Remove all Entries of the selected Archives]",
                                "Could not access a valid Lanera index in : ",
                                "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc"))
                                        ? AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;
                    }

                    // AddRecordsWorker gets the archive paths and the opened index, and the branch
                    // returns with the buttons disabled.
                    SwingWorker thread = new AddRecordsWorker(allFiles, laneraIndex);
                    thread.execute();
                    return;

                } else if ((yxMenuItem.getText().equals("Remove Files from Index")
                        || yxMenuItem.getText().equals("!!! Delete Files from Disc"))
                        && owner.tableModel instanceof yxTableModel
                        && owner.mode == 3) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Serves 'Remove Files from Index' and '!!! Delete Files from Disc' in mode 3
                    // with a yxTableModel. The log text and the worker flag follow from which of
                    // the two labels was chosen.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[" + (yxMenuItem.getText().equals("!!! Delete Files from Disc") ? "Delete" : "Remove") + " Files from Index]");
                    yxIxanosMain.disableButtons();

                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    // The first selected row is checked for a record before anything else. A null
                    // record logs an error, fails the assertion when assertions are on, and
                    // returns.
                    yxKnowDb obj = yxtmodel.getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    if (obj == null) {
                        Logger.log(2, "[resultReporter  --  actionPerformed]", "END", "ERROR", "[" + (yxMenuItem.getText().equals("!!! Delete Files from Disc") ? "Delete" : "Remove") + " Files from Index]");
                        assert obj != null : "[" + (yxMenuItem.getText().equals("!!! Delete Files from Disc") ? "Delete" : "Remove") + " Files from Index] -- ERROR";
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Remove Files from Index]");
                        return;
                    }

                    int[] cntRows = table.getSelectedRows(); // selected list
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    Vector<String> allFiles = new Vector<String>();
                    String location = null;
                    // Each path is location + filename, so an archive entry is listed under its
                    // own name and not under its archive.
                    for (int i = 1; i <= cntRows2.length; i++) {
                        if ((obj = yxtmodel.getYxRowAt(cntRows2[i - 1])) != null) {
                            location = obj.getLocation();
                            allFiles.addElement(location + obj.getFilename());
                        }
                    }

                    obj = null;
                    // compressVector thins the list only when it holds two or more paths.
                    if (allFiles.size() > 1) {
                        FileIndexer.compressVector(allFiles);
                    }

                    confirmList cl = new confirmList(yxIxanosMain.mainWindow,
                            "Please confirm " +
                            (yxMenuItem.getText().equals("!!! Delete Files from Disc") ? "Deletion " : "Removal ")
                            + "of the following entries:",
                            allFiles);
                    boolean confirm = cl.cancelledByUser;
                    cl = null;
                    // The confirmation list is cleared whether or not the user agreed, because
                    // RemoveRowsWorker works from the model indices and not from these strings.
                    try {
                        allFiles.removeAllElements();
                    } catch (Exception e1) {
                    }

                    // if confirmation request was not confirmed...
                    if (confirm) {
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (yxMenuItem.getText().equals("!!! Delete Files from Disc") ? "Delete" : "Remove") + " Files from Index]");
                        return;
                    }
                    // bDelete is true only for '!!! Delete Files from Disc', and it is passed on
                    // to RemoveRowsWorker.
                    boolean bDelete = yxMenuItem.getText().equals("!!! Delete Files from Disc");
                    yxTableModel tableModel = (yxTableModel) owner.tableModel;
                    LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
                    if (laneraIndex == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[" + (bDelete ? "Delete" : "Remove") + " Files from Index]",
                                "Could not access a valid Lanera index in : ",
                                "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ? AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Remove Files from Index]");
                        return;
                    }

                    // RemoveRowsWorker gets this handler, the sorted model rows, the model, the
                    // flag and the index.
                    SwingWorker thread = new RemoveRowsWorker(this, cntRows2, tableModel, bDelete, laneraIndex);
                    thread.execute();
                    return;

                } else if ((yxMenuItem.getText().equals("Remove Directories from Index")
                        || yxMenuItem.getText().equals("!!! Delete Directories from Disc"))
                        && owner.tableModel instanceof yxTableModel
                        && owner.mode == 3) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Serves 'Remove Directories from Index' and '!!! Delete Directories from
                    // Disc' in mode 3 with a yxTableModel. Model rows and favorites are changed
                    // here, and the directory work goes to DirectoryRemover.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[" + (yxMenuItem.getText().equals("!!! Delete Directories from Disc") ? "Delete" : "Remove") + " Directories from Index]");
                    yxIxanosMain.disableButtons();
                    Vector<String> allFiles = new Vector<String>();
                    int[] cntRows = table.getSelectedRows();
                    // An empty selection enables the buttons again and returns at once.
                    if (cntRows == null || cntRows.length < 1) {
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (yxMenuItem.getText().equals("!!! Delete Directories from Disc") ? "Delete" : "Remove") + " Directories from Index]");
                        yxIxanosMain.enableButtons();
                        return;
                    }

                    int[] cntRows2 = new int[cntRows.length];
                    yxKnowDb obj = null;

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    String location = null;
                    // First pass: collects the location of each selected row with a record, for
                    // the confirmation dialog.
                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        if (obj == null) {
                            continue;
                        }
                        location = obj.getLocation();
                        allFiles.addElement(location);
                    }
                    // compressVector runs on two or more locations before they are shown.
                    if (allFiles.size() > 1) {
                        FileIndexer.compressVector(allFiles);
                    }

                    confirmList cl = new confirmList(yxIxanosMain.mainWindow,
                            "Please confirm " + (yxMenuItem.getText().equals("!!! Delete Directories from Disc") ? "Deletion " : "Removal ") + "of the following entries:",
                            allFiles);
                    boolean confirm = cl.cancelledByUser;
                    cl = null;
                    // if confirmation request was
                    // not confirmed...
                    if (confirm) {
                        try {
                            allFiles.removeAllElements();
                        } catch (Exception e1) {
                        }
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (yxMenuItem.getText().equals("!!! Delete Directories from Disc") ? "Delete" : "Remove") + " Directories from Index]");
                        yxIxanosMain.enableButtons();
                        return;

                    }

                    // Rows are removed from the model one by one in ascending model order. Each
                    // removal shifts the later rows up by one, so every later index is reduced by
                    // the count already handled.
                    int nIndex = 0;

                    for (int i = 1; i <= cntRows2.length; i++) {
                        // Sorted rows 3, 7 and 9 are removed at 3, 6 and 7 in turn. This holds
                        // while each multiRemoveYxRowAt call removes exactly one row.
                        nIndex = cntRows2[i - 1] - (i - 1);
                        obj = yxtmodel.getYxRowAt(nIndex);
                        if (obj == null) {
                            continue;
                        }
                        location = obj.getLocation();

                        /**
                         * Remove relevant favorites
                         */
                        for (Enumeration<?> en = AppConfig.favorites.propertyNames(); en.hasMoreElements();) {
                            String buf = String.valueOf(en.nextElement());
                            // A favorite is dropped when its key contains the location, whatever
                            // the case of either.
                            if (buf.toLowerCase().indexOf(location.toLowerCase()) > -1) {
                                // The test is a case-insensitive substring match against the whole
                                // key. A location of 'C:\docs\' drops '[c:\docs\sub\x.pdf]' as
                                // well as '[C:\docs\a.pdf]'.
                                AppConfig.favorites.remove(buf);
                            }
                        }
                        // The model row is removed after its favorites have been dropped, using
                        // the same shifted index.
                        yxtmodel.multiRemoveYxRowAt(nIndex);
                    }

                    // The model rows and favorites have already been changed at this point, and
                    // only the work handed to the worker depends on the index obtained here.
                    LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);

                    if (laneraIndex == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[" + (yxMenuItem.getText().equals("!!! Delete Directories from Disc") ? "Delete" : "Remove") + " Directories from Index]",
                                "Could not access a valid Lanera index in : ",
                                "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc"))
                                        ? AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]");
                        yxIxanosMain.enableButtons();
                        return;
                    }

                    // The results frame is disposed before the worker starts. DirectoryRemover
                    // receives the locations, the index, the chosen menu item and this handler.
                    owner.internalFrame.dispose();

                    SwingWorker thread = new DirectoryRemover(allFiles, laneraIndex, yxMenuItem, this);
                    thread.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Import Files/Dirs here")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Imports chosen files or directories into the directory of the first selected
                    // row. After the user confirms, ImportWorker copies and indexes them.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Import Files/Dirs]");
                    yxIxanosMain.disableButtons();
                    yxJFileChooser chooser = GuiUtils.getFileChooser();
                    FileFilter[] fFilterArr = chooser.getChoosableFileFilters();
                    if (fFilterArr != null) {
                        for (int iCnt = 0; iCnt < fFilterArr.length; iCnt++) {
                            chooser.removeChoosableFileFilter(fFilterArr[iCnt]);
                        }
                    }
                    // The chooser is set up so that several files and directories can be chosen at
                    // once.
                    chooser.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));
                    fFilterArr = null;
                    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                    chooser.setMultiSelectionEnabled(true);

                    int i;
                    // A single condition ends the branch on cancel, on error, or when the chooser
                    // returns a null or empty selection.
                    if ((i = chooser.showDialog(yxIxanosMain.mainWindow, "select")) == JFileChooser.CANCEL_OPTION || i == JFileChooser.ERROR_OPTION || chooser.getSelectedFiles() == null || chooser.getSelectedFiles().length < 1) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Import Files/Dirs]", "");
                        return;
                    }
                    File fileArr16[] = chooser.getSelectedFiles();
                    Vector filesToCopy = new Vector();
                    // transform the files to the relevant archiverecords
                    Vector vec1 = new Vector();
                    String mySrcPath = null;
                    String myDstPath = null;

                    // The destination is the location of the first selected row's record, and
                    // every chosen source is imported there.
                    yxTableModel t = ((yxTableModel) owner.tableModel);
                    yxKnowDb obj = t.getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    t = null;
                    for (i = 0; i < fileArr16.length; i++) {
                        myDstPath = obj.getLocation();
                        mySrcPath = fileArr16[i].getAbsolutePath();
                        // A chosen directory is skipped when it already is the destination.
                        // Otherwise its last directory name is appended to the destination when it
                        // differs from the destination's own name, the same rule that Move
                        // Directories uses.
                        if (fileArr16[i].isDirectory()) {
                            if (FileUtils.isSameDirectory(mySrcPath, myDstPath)) {
                                Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs here] : Source and Target directories are identical!", myDstPath);
                                continue;
                            }
                            // change target path if it was specified in the source path
                            String recentFolder = FileUtils.getDirName(mySrcPath);
                            String lastDstFolder = FileUtils.getDirName(myDstPath);
                            if (FileUtils.hasText(recentFolder) && !recentFolder.equalsIgnoreCase(lastDstFolder)) {
                                // A separator is added only when neither the end of the
                                // destination nor the start of the appended name already has one.
                                myDstPath = myDstPath + (myDstPath.endsWith(File.separator) || recentFolder.startsWith(File.separator) ? "" : File.separator) + recentFolder;
                            }
                            // A directory becomes an ixanosRecord with only the destination path
                            // filled in.
                            vec1.addElement(new ixanosRecord(myDstPath, "", "", "", 0, ""));
                        } else {
                            // A file whose parent directory already is the destination is skipped,
                            // because it would be copied onto itself.
                            if (FileUtils.isSameDirectory(FileUtils.getParentPath(mySrcPath), myDstPath)) {
                                Logger.log(3, "[resultReporter  --  actionPerformed]", "",
                                        "WARNING", "[Import Files/Dirs here] : Source and Target directories are identical!", myDstPath);
                                continue;
                            }
                            // A file becomes a record made of the destination path and the bare
                            // file name, while the full source path goes into the CopyInstruction.
                            vec1.addElement(new ixanosRecord(myDstPath,
                                    FileUtils.getFileName(mySrcPath),
                                    "", ""));
                        }
                        // A skipped source adds neither a record nor a copy instruction, so
                        // filesToCopy and vec1 stay in step with each other.
                        filesToCopy.addElement(new CopyInstruction(mySrcPath, myDstPath));
                        Logger.log(4, "[resultReporter  --  actionPerformed]", "", "INFO",
                                "[Import Files/Dirs] Noted for Import= " + mySrcPath);
                    }// for
                    if (fileArr16 != null) {
                        Arrays.fill(fileArr16, null);
                    }

                    // The confirmation dialog lists the CopyInstruction objects themselves.
                    confirmIndexingList cl = new confirmIndexingList(yxIxanosMain.mainWindow,
                            "Please confirm Indexing these entries :", filesToCopy);
                    boolean confirm = cl.cancelledByUser;

                    // if confirmation request was not confirmed...
                    if (confirm) {
                        try {
                            filesToCopy.removeAllElements();
                            vec1.removeAllElements();
                        } catch (Exception e1) {
                        }
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;
                    }
                    // The dialog's choices (update mode, text extraction, re-extraction and depth)
                    // go to ImportWorker together with the copy instructions and the records.
                    boolean updateMode = cl.getIndexingMode();
                    boolean docExtraction = cl.getTextExtraction();
                    boolean reindexMode = cl.getReTextExtraction();
                    int depth = cl.getIndexingDepth();
                    SwingWorker thread = new ImportWorker(filesToCopy, updateMode, depth, docExtraction, reindexMode, vec1);

                    thread.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Add File(s) To Favorites") || yxMenuItem.getText().equals("Add Dir(s)  To Favorites")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Adds the selected rows to a favorites group. bFiles chooses between file
                    // paths and directory paths.
                    boolean bFiles = yxMenuItem.getText().equals("Add File(s) To Favorites");
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To Favorites]");
                    yxIxanosMain.disableButtons();

                    // The current selection in the first favorites list is saved here and restored
                    // once the favorites have been rebound.
                    int[] favoriteSelection = pnl11.list_1_11.getSelectedIndices();

                    favoritesGDialog f;
                    GuiUtils.centerOnParent(f = new favoritesGDialog(yxIxanosMain.mainWindow, "Select or enter a Favorite-Group"));
                    f.setResizable(false);
                    f.setVisible(true);
                    // getGroup is trimmed before the cancel test, so the dialog has to return a
                    // non-null group even when it was cancelled.
                    String enteredGroup = f.getGroup().trim();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To Favorites] - group = " + enteredGroup);
                    if (f.cancelled) {
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Cancelled by user.");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To Favorites]");
                        return;
                    }

                    int[] cntRows = table.getSelectedRows();
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    // List listeners are removed under 'ADDFAVORITE' before the rebind and insert,
                    // and are added back under 'RENAMEFAVORITE' at the end of the branch.
                    pnl11.removeListListeners("ADDFAVORITE");
                    FavoritesConfigList.bindComponents(AppConfig.favorites,
                            pnl11.list_1_11, pnl11.list_2_11,
                            pnl11.listModel_list_1_11, pnl11.listModel_list_2_11,
                            pnl11.textarea_1_11,
                            AppConfig.getRunDir() + "config/yx_favorites.ini");
                    String[] arrSelectedEntries = new String[cntRows2.length];
                    String fileName, dirName, rarName;
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        dirName = obj.getLocation();
                        fileName = obj.getFilename();
                        rarName = obj.getParentzip();

                        // Directories store the location. Files store location + filename, or
                        // location + parentzip for archive entries, so an entry adds its archive.
                        // When several rows share a location the array holds repeats.
                        if (!bFiles) {
                            arrSelectedEntries[i - 1] = dirName;
                        } else if (FileUtils.isBlank(rarName)) {
                            arrSelectedEntries[i - 1] = dirName + fileName;
                        } else {
                            arrSelectedEntries[i - 1] = dirName + rarName;
                        }
                    }
                    // insertProperties returns the updated store, and that store replaces
                    // AppConfig.favorites.
                    AppConfig.favorites = FavoritesConfigList.insertProperties(enteredGroup, arrSelectedEntries, "");
                    pnl11.list_1_11.setSelectedIndices(favoriteSelection);
                    // If the restored indices select nothing, for example because the list got
                    // shorter, the first group is selected.
                    if (pnl11.list_1_11.getSelectedIndex() == -1) {
                        pnl11.list_1_11.setSelectedIndex(0);
                    }
                    // The chosen group is selected in the second list, and the true argument
                    // scrolls it into view.
                    pnl11.list_2_11.setSelectedValue(enteredGroup, true);
                    pnl11.addListListeners("RENAMEFAVORITE");

                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To Favorites]");
                    return;

                } else if (yxMenuItem.getText().equals("Add File(s) To New Desktop") || yxMenuItem.getText().equals("Add Dir(s)  To New Desktop")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Builds a new desktop theme: one rectangle for each distinct selected path,
                    // plus one circle, handed to yxStoreTheme.
                    boolean bFiles = yxMenuItem.getText().equals("Add File(s) To New Desktop");
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To New Desktop]");
                    yxIxanosMain.disableButtons();

                    int[] cntRows = table.getSelectedRows();
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    // take care of information being stored...
                    String zF = null;
                    String bF = null;

                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxThemesPanel dDesk = new yxThemesPanel(false);
                    // checkList holds each added path once, so a repeated path is skipped before
                    // it is given a position.
                    Vector checkList = new Vector();
                    Point point = null;
                    int nOffset = 0;
                    yxKnowDb obj = null;

                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        String location = obj.getLocation();
                        String filename = obj.getFilename();
                        String parentzip = obj.getParentzip();
                        if (!bFiles) {
                            zF = location;
                            if (checkList.contains(zF)) {
                                continue;
                            }
                            checkList.addElement(zF);

                            // nOffset grows only for new paths, so the rectangles stack 12 pixels
                            // apart, starting at y = 112.
                            nOffset++;

                            // Directory labels keep the last 13 characters of a long path.
                            // 'C:\projects\alpha\' has 18 characters and becomes 'ojects\alpha\'.
                            int l = zF.length();
                            if (l > 13) {
                                bF = zF.substring(l - 13);
                            } else {
                                bF = zF;
                            }
                        } else if (FileUtils.isBlank(parentzip)) {
                            zF = location + filename;
                            if (checkList.contains(zF)) {
                                continue;
                            }
                            checkList.addElement(zF);

                            nOffset++;
                            int l = 0;
                            // File labels use the bare file name, shortened the same way.
                            // 'annual-report-final.pdf' has 23 characters and becomes
                            // 'ort-final.pdf'.
                            bF = FileUtils.getFileName(zF);
                            if ((l = bF.length()) > 13) {
                                bF = bF.substring(l - 13);
                            }
                        } else {
                            zF = location + parentzip;
                            if (checkList.contains(zF)) {
                                continue;
                            }
                            checkList.addElement(zF);

                            nOffset++;
                            int l;
                            if ((l = (bF = FileUtils.getFileName(zF)).length()) > 13) {
                                bF = bF.substring(l - 13);
                            }
                        }
                        // Each rectangle is 120 by 20 at x = 100. It shows the short label and
                        // keeps the full path in its record.
                        point = new Point(100, 100 + nOffset * 12);
                        dDesk.addRectangle(new yxRectangleRecord(point, 120, 20, bF, zF, "", ""));
                    }
                    point = new Point(80, 80);
                    // After the rectangles, one circle with size 60 and the text CHANGE_ME is
                    // added at (80, 80).
                    dDesk.addCircle(new yxCircleRecord(point, 60, "CHANGE_ME", "", "", ""));

                    // copy content to Master Vector
                    dDesk.cArr.removeAllElements();
                    // cArr is rebuilt from the components on dDesk.dlg, and each record takes its
                    // component's current x and y, so the stored records match the laid-out
                    // positions.
                    for (int i = 0; i < dDesk.dlg.getComponents().length; i++) {
                        Component t = dDesk.dlg.getComponents()[i];
                        if (FileUtils.verbose) {
                            System.out.println("...exporting Component [" + i + "]="
                                    + (t == null ? "null" : t.getName())
                                    + " HASH="
                                    + t.hashCode());
                        }
                        // Only yxCircle and yxRectangle are expected. Any other component reaches
                        // the else branch and its cast to yxCircle.
                        assert t instanceof yxCircle || t instanceof yxRectangle : "[yxMenuItem]: Unexpected Object -type found";
                        if (t instanceof yxRectangle) {
                            yxRectangle rect = (yxRectangle) t;
                            yxRectangleRecord cRec = rect.getIntRecord();
                            cRec.base.setLocation(rect.getX(), rect.getY());
                            dDesk.cArr.addElement(cRec);
                        } else {
                            yxCircle circ = (yxCircle) t;
                            yxCircleRecord cRec = circ.getIntRecord();
                            cRec.base.setLocation(circ.getX(), circ.getY());
                            dDesk.cArr.addElement(cRec);
                        }
                    }

                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);

                    // assembly completed...
                    yxStoreTheme d2 = new yxStoreTheme();
                    // yxStoreTheme receives the record vector and the panel's THEMETOAUTOLOAD
                    // client property, and is then run with this same event.
                    d2.putValue("THEMEVECTOR", dDesk.cArr);
                    d2.putValue("THEMETOAUTOLOAD", dDesk.dlg.getClientProperty("THEMETOAUTOLOAD"));
                    d2.actionPerformed(e);

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Add " + (bFiles ? "File(s)" : "Dir(s)") + " To New Desktop]");
                    return;

                } else if (yxMenuItem.getText().equals("Append  Search Keys") || yxMenuItem.getText().equals("Replace Search Keys")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Writes search keys that the user typed into the index files of the selected
                    // documents, either appended or replacing what is there, and then re-indexes
                    // those documents.
                    final boolean bIsAppend = yxMenuItem.getText().equals("Append  Search Keys");
                    AppConfig.parameters.getProperty("yx_indx_loc");
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[" + (bIsAppend ? "Append" : "Replace") + " Search Keys]");

                    yxIxanosMain.disableButtons();
                    descriptionDialog dlg;
                    // The dialog's parent is the window that holds the owner's internal frame,
                    // cast to JFrame, so that window has to be a JFrame.
                    GuiUtils.centerOnParent(dlg = new descriptionDialog((JFrame) SwingUtilities.getWindowAncestor(owner.internalFrame), (bIsAppend ? "Append" : "Replace") + " Search Keys", "Enter your own search keys for the selected files."));
                    dlg.setDescription("");
                    dlg.setResizable(true);
                    dlg.setVisible(true);
                    // The keys are trimmed and lower-cased. Then every character other than a
                    // letter, digit, underscore or line break becomes a space, and runs of spaces
                    // shrink to one. 'Tax-Return  Final!' ends up as 'tax return final ', with a
                    // trailing space because the trim ran first.
                    String sKeys = dlg.getDescription().trim().toLowerCase();
                    sKeys = sKeys.replaceAll("[^a-zA-Z0-9_\r\n]", " ");
                    sKeys = sKeys.replaceAll("[ ]{2,}", " ");
                    dlg.dispose();
                    dlg = null;
                    // A model that is not a yxTableModel, or keys that are blank after cleaning
                    // such as '!!!', end the branch.
                    if (!(owner.tableModel instanceof yxTableModel) || FileUtils.isBlank(sKeys)) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (bIsAppend ? "Append" : "Replace") + " Search Keys]", "");
                        return;
                    }
                    String sLoc = null, sFil = null, sRar = null;
                    Vector<String> tmp = null;

                    int[] cntRows = table.getSelectedRows();
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    tmp = new Vector<String>();
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        sLoc = obj.getLocation();
                        sFil = obj.getFilename();
                        sRar = obj.getParentzip();

                        //	only process files which can be indexed
                        if (!FileUtils.isIndexableDocument(sFil)) {
                            continue;
                        }
                        //	exclude archive entries and archive files
                        if (!FileUtils.isBlank(sRar) || FileUtils.isArchiveFile(sFil)) {
                            continue;
                        }
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Assigning [" + sKeys + "] to [" + sLoc + sFil + "]");
                        //	append or replace the content of the index file
                        FileUtils.updateManualIndexFile(FileUtils.toTxtPath(sLoc) + sFil + "indx", sKeys, bIsAppend);
                        // Only rows whose index file was written are collected for re-indexing.
                        tmp.addElement(sLoc + sFil);
                    }

                    if (tmp.isEmpty()) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (bIsAppend ? "Append" : "Replace") + " Search Keys]", "");
                        return;
                    }
                    // The FileIndexer works on the index location with tmp as its entries.
                    // IndexReportWorker2 also gets the append flag and the same list.
                    FileIndexer fi = new FileIndexer("", AppConfig.parameters.getProperty("yx_indx_loc"),
                            true, false,
                            "indxVSel", false, true);
                    fi.setEntries(tmp);

                    SwingWorker rw = new IndexReportWorker2(fi, bIsAppend, tmp);
                    rw.execute();
                    return;
                } else if (yxMenuItem.getText().equals("Display Directory Flat")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Display Dir Flat]");

                    // A multiple selection returns before the buttons are disabled, so nothing has
                    // to be enabled again.
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display Dir Flat]");
                        return;
                    }

                    yxIxanosMain.disableButtons();
                    // DisplayDirFlatWorker below gets this record's location and the status
                    // panel's progress bar, and the branch returns with the buttons disabled.
                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String location = yRec.getLocation();
                    DisplayDirFlatWorker fw = new DisplayDirFlatWorker(location, statusPanel.progress);
                    fw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Display Directory's likely Duplicates")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Display Dir's Likely Duplicates]");
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display Dir's Likely Duplicates]");
                        return;
                    }
                    yxIxanosMain.disableButtons();

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String location = yRec.getLocation();

                    // findDuplicateFiles can return null. In that case vec stays empty and the
                    // title shows 'No=0'.
                    Vector vec = new Vector();
                    Vector res = FileUtils.findDuplicateFiles(location);
                    if (res != null) {
                        vec.addAll(res);
                    }

                    // Building the dialog is what shows it. The buttons are enabled again as soon
                    // as the constructor returns.
                    displayFileDuplicatesVector md = new displayFileDuplicatesVector(yxIxanosMain.mainWindow, "Duplicates found: [No=" + vec.size() + "]", "OK", "Duplicates in: [" + location + "]", vec);

                    md = null;
                    yxIxanosMain.enableButtons();
                    return;

                } else if (yxMenuItem.getText().equals("Display the File's parsed tokens")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Display parsed tokens and offsets]");

                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display parsed tokens and offsets]");
                        return;
                    }

                    yxIxanosMain.disableButtons();

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String location = yRec.getLocation();
                    String filename = yRec.getFilename();

                    // The index is opened from yx_indx_loc. On failure the message goes straight
                    // into pnl5.textarea_2_5 instead of through updateLaneraStats.
                    LaneraIndex laneraIndex = IndexerFactory.getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
                    if (laneraIndex == null) {
                        pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "Could not access a valid Lanera index in : ",
                                "[" + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ? AppConfig.parameters.getProperty("yx_indx_loc") : "The location of the Lanera-indices has not been defined.") + "]");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display parsed tokens and offsets]");
                        return;
                    }
                    // TokenAnalysisWorker gets the index and the full path location + filename of
                    // the single selected record.
                    SwingWorker tw = new TokenAnalysisWorker(laneraIndex, location + filename);

                    tw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Run File")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Run File]");
                    // Here the buttons are disabled before the single-selection test, so the
                    // multiple-selection path has to enable them again itself.
                    yxIxanosMain.disableButtons();
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Run File]");
                        return;
                    }
                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    String location = yRec.getLocation();
                    String filename = yRec.getFilename();
                    String parentzip = yRec.getParentzip();
                    String path = location + filename;

                    // is the selected entry located in an archive?
                    if (FileUtils.hasText(parentzip)) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please do not select Archive-Entries!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Run File]");
                        return;
                    }
                    // The file must exist and must not be a directory, and the user must answer
                    // YES before RunFileWorker is started with the path.
                    File file = new File(path);
                    // does the selected entry exist at all?
                    if (!file.exists()) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                "The selected entry :\n\n[" + path + "]\n" + "\n"
                                + "does not exist.\n", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Run File]");
                        return;
                    }

                    // is the selected entry a directory instead of a file?
                    if (file.isDirectory()) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                "The selected entry :\n\n[" + path + "]\n" + "\n"
                                + "is a Directory.\n" + "Please select a File not a Directory!\n", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Run File]");
                        return;
                    }
                    // get Confirmation
                    if (DialogHelper.showYesNoDefault(yxIxanosMain.mainWindow,
                            "You are about to run :\n\n" + path + "\n\n" + "Do you want to continue?\n",
                            "Confirmation Request") != JOptionPane.YES_OPTION) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Run File]");
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Running File =" + path);
                    RunFileWorker fw = new RunFileWorker(path);
                    fw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Health Check Selected Files")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Health Check Selected Files]");
                    yxIxanosMain.disableButtons();
                    int[] cntRows = table.getSelectedRows(); // selected rows
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    // owner.rows is replaced by a new vector that collects the paths that exist;
                    // an archive entry is checked through its archive file. Missing paths are
                    // printed and skipped.
                    owner.rows = new Vector<>();
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    String location, filename, parentzip, buf;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        location = obj.getLocation();
                        filename = obj.getFilename();
                        parentzip = obj.getParentzip();
                        if (FileUtils.isBlank(parentzip)) {
                            buf = location + filename;
                        } else {
                            buf = location + parentzip;
                        }
                        File file = new File(buf);
                        if (file.exists()) {
                            owner.rows.addElement(buf);
                        } else {
                            System.out.println("[resultReporter  --  actionPerformed] Skipping File=[" + buf + "]");
                        }
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Health Checking File=[" + buf + "]");
                    }

                    // If no selected path exists, a warning is logged and the buttons are enabled.
                    if (owner.rows == null || owner.rows.isEmpty()) {
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "No appropriate Files selected.");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Health Check Selected Files]", "");
                        return;
                    }
                    confirmList cl = new confirmList(yxIxanosMain.mainWindow,
                            "Please confirm Health-Checking the following entries:",
                            owner.rows);
                    boolean confirm = cl.cancelledByUser;
                    cl = null;

                    // if confirmation request was not confirmed...
                    if (confirm) {
                        owner.rows.removeAllElements();
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Health Check Selected Files]", "");
                        return;
                    }

                    // IndexHealthChecker gets the confirmed paths in owner.rows and the index
                    // location, and SelectedFilesHealthWorker runs it.
                    IndexHealthChecker hc = new IndexHealthChecker(owner.rows, AppConfig.parameters.getProperty("yx_indx_loc"));
                    SwingWorker hw = new SelectedFilesHealthWorker(hc);
                    hw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Health Check Directories")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Health Check Directories]");
                    yxIxanosMain.disableButtons();
                    int[] cntRows = table.getSelectedRows(); // selected rows
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    // Only locations that exist go into owner.rows, and compressVector then
                    // reduces them, even when only one path is present.
                    owner.rows = new Vector<>();
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    String location;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                        location = obj.getLocation();
                        File file = new File(location);
                        if (file.exists()) {
                            owner.rows.addElement(location);
                        }
                    }
                    FileIndexer.compressVector(owner.rows);

                    // The options shown in the note are read from the panel now; HealthCheckDialog
                    // reads the checkboxes again when the check is started.
                    final boolean opt1 = pnl5.checkbox_4_5.isSelected();
                    final boolean opt2 = pnl5.checkbox_5_5.isSelected();
                    final boolean opt3 = pnl5.checkbox_6_5.isSelected();
                    final boolean opt4 = pnl5.checkbox_10_5.isSelected();
                    final boolean opt5 = pnl5.checkbox_12_5.isSelected();
                    final boolean opt6 = pnl5.checkbox_16_5.isSelected();
                    final boolean opt7 = pnl5.checkbox_13_5.isSelected();
                    final boolean opt8 = pnl5.checkbox_14_5.isSelected();
                    final boolean opt9 = pnl5.checkbox_15_5.isSelected();

                    // HealthCheckDialog gets this handler and a note listing nine option states
                    // read from the checkboxes. The last two lines show opt9 (checkbox 15) before
                    // opt8 (checkbox 14). The branch returns after setVisible and leaves the
                    // buttons disabled.
                    HealthCheckDialog dlg = new HealthCheckDialog(this, yxIxanosMain.mainWindow, "Select the Directories you wish to health check",
                            "Modify and Confirm the directories mentioned below.\n"
                            + "All listed directories will be health-checked. \n\n"
                            + "The options used will be:\n"
                            + " - Look for dead      indexes " + (opt1 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for missing   indexes " + (opt2 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for outdated  indexes " + (opt3 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for empty     indexes " + (opt4 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for dead      entries " + (opt5 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for missing   entries " + (opt6 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Look for duplicate entries " + (opt7 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Dead Favorites             " + (opt9 ? "[TRUE ]\n" : "[FALSE]\n")
                            + " - Enforce naming conventions " + (opt8 ? "[TRUE ]\n" : "[FALSE]\n"));
                    // The dialog's own property-change listener is attached to its change support
                    // before the dialog is shown.
                    dlg.pcsWzrd04.addPropertyChangeListener(dlg.pclWzrd04);
                    dlg.setAcceptableInputType(1);
                    dlg.setRunButtonToolTip("Start Health Checking all entered directories.");
                    dlg.setDialogTitle("Select the Directories you wish to Health Check:");

                    // The dialog's list model is filled with the reduced directories, so the user
                    // can change them before starting the check.
                    DefaultListModel lm = dlg.getListModel();
                    for (Enumeration<?> es = owner.rows.elements(); es.hasMoreElements();) {
                        lm.addElement(String.valueOf(es.nextElement()));
                    }
                    lm = null;
                    GuiUtils.centerOnParent(dlg);
                    dlg.setResizable(true);
                    /**
                     * Display dialog
                     */
                    dlg.setVisible(true);
                    return;

                } else if (yxMenuItem.getText().equals("Index Selected Directories")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Index Selected Directories]");
                    yxIxanosMain.disableButtons();
                    // Works only with a yxTableModel; any other model logs a warning and returns.
                    boolean modeIsDatabase = owner.tableModel instanceof yxTableModel;
                    if (!modeIsDatabase) {
                        yxIxanosMain.enableButtons();
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "END", "WARNING", "[Index Selected Directories]", "This functionality is not available in this context.");
                        return;
                    }
                    int[] cntRows = table.getSelectedRows(); // selected list
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    Vector<String> allFiles = new Vector<String>();
                    yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                    yxKnowDb obj = null;
                    String location;
                    // Locations are added only once each, and compressVector then removes
                    // redundant paths when two or more remain.
                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                        if ((obj = yxtmodel.getYxRowAt(cntRows2[i - 1])) == null) {
                            continue;
                        }
                        location = obj.getLocation();
                        if (!allFiles.contains(location)) {
                            allFiles.addElement(location);
                        }
                    }

                    if (allFiles.size() > 1) {
                        FileIndexer.compressVector(allFiles);
                    }
                    confirmIndexingList cl = new confirmIndexingList(yxIxanosMain.mainWindow,
                            "Please confirm Indexing these entries :", allFiles);
                    // The branch also ends when the list is empty. The log text depends on the
                    // cancel flag, giving 'No indexable Files found.' when the user did not
                    // cancel.
                    boolean confirm = cl.cancelledByUser;

                    // if confirmation request was not confirmed...
                    if (allFiles.isEmpty() || confirm) {
                        try {
                            allFiles.removeAllElements();
                        } catch (Exception e1) {
                        }
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", confirm ? "Action Cancelled by User" : "No indexable Files found.");
                        return;
                    }

                    boolean updateMode = cl.getIndexingMode();
                    boolean docExtraction = cl.getTextExtraction();
                    boolean reindexMode = cl.getReTextExtraction();
                    int depth = cl.getIndexingDepth();

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Indexing Parameters : [Update=" + updateMode + "][Depth=" + depth + "]");
                    // The FileIndexer is set up with the dialog's update, extraction and
                    // re-extraction choices. Depth is read, but it appears only in the log line
                    // above.
                    FileIndexer fi = new FileIndexer("", AppConfig.parameters.getProperty("yx_indx_loc"),
                            updateMode, docExtraction, "indxVSel", reindexMode, true);
                    fi.setEntries(allFiles);

                    SwingWorker rw = new IndexReportWorker(fi);
                    rw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Index Selected Files")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Index Selected Files]");

                    yxIxanosMain.disableButtons();

                    String sDstDir = AppConfig.parameters.getProperty("yx_indx_loc");

                    boolean modeIsDatabase = owner.tableModel instanceof yxTableModel;
                    if (!modeIsDatabase) {
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Index Selected Files]", "This functionality is not available in this context.");
                        yxIxanosMain.enableButtons();
                        return;
                    }

                    String filter = null;
                    Vector<String> extensions = new Vector<String>();

                    // The extensions shown in pnl5.list_1_5 are copied as strings. A row is
                    // indexed only when its extension equals one of them exactly.
                    ListModel lm = pnl5.list_1_5.getModel();
                    int nSize = lm.getSize();
                    for (int i = 0; i < nSize; i++) {
                        filter = String.valueOf(lm.getElementAt(i));
                        extensions.addElement(filter);
                    }

                    int[] cntRows = table.getSelectedRows(); // selected list
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    Vector<String> allFiles = new Vector<String>();

                    String src = null;
                    String rarName = null;
                    yxKnowDb obj = null;
                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                        obj = ((yxTableModel) owner.tableModel).getYxRowAt(cntRows2[i - 1]);
                        if (obj == null) {
                            continue;
                        }
                        // Confirmation text: location + filename, followed by [parentzip][intPath]
                        // when the archive name has text. The "" + prefix turns a null field into
                        // the text 'null'.
                        src = "" + obj.getLocation();
                        src = src + "" + obj.getFilename();
                        rarName = "" + obj.getParentzip();
                        String intPath = "" + obj.getIntPath();
                        if (FileUtils.hasText(rarName)) {
                            src = src + "[" + rarName + "]";
                            src = src + "[" + intPath + "]";
                        }
                        if (!allFiles.contains(src)) {
                            allFiles.addElement(src);
                        }
                    }

                    confirmIndexingList cl = new confirmIndexingList(yxIxanosMain.mainWindow,
                            "Please confirm Indexing these entries :",
                            allFiles);
                    boolean confirm = cl.cancelledByUser;

                    // if confirmation request was
                    // not confirmed...
                    if (confirm) {
                        // On cancel owner.rows is cleared and set to null, so no list is left
                        // behind from an earlier action.
                        try {
                            allFiles.removeAllElements();
                            if (owner.rows != null) {
                                owner.rows.removeAllElements();
                            }
                        } catch (Exception e1) {
                        } finally {
                            owner.rows = null;
                        }
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Action Cancelled by User");
                        return;
                    }

                    boolean updateMode = cl.getIndexingMode();
                    boolean docExtraction = cl.getTextExtraction();
                    boolean reindexMode = cl.getReTextExtraction();
                    int depth = cl.getIndexingDepth();
                    allFiles.removeAllElements();
                    // owner.rows is rebuilt as the entry list for FileIndexer. It holds plain path
                    // strings for files that stand on their own and ixanosRecord objects for
                    // archive entries.
                    owner.rows = new Vector<>();
                    int nRowsLen = cntRows2.length;
                    // With pnl10.fastSearch set, the extension comes from the file name; otherwise
                    // it comes from the record's extension field.
                    boolean fastSearch = pnl10.fastSearch;
                    String location, filename, parentzip, extension;

                    for (int i = 1; i <= nRowsLen; i++) {
                        // The progress bar moves forward by one for each row handled.
                        statusPanel.setProgressbarValue(statusPanel.progress, (statusPanel.progress.getValue() + 1));
                        obj = ((yxTableModel) owner.tableModel).getYxRowAt(cntRows2[i - 1]);
                        location = obj.getLocation();
                        filename = obj.getFilename();
                        parentzip = obj.getParentzip();
                        String intPath = obj.getIntPath();

                        // is fast search enabled
                        extension = fastSearch ? FileUtils.getFileExtension(filename) : obj.getExtension();

                        if (FileUtils.verbose) {
                            System.out.println("yxRec      =" + obj);
                            System.out.println("location   =" + location);
                            System.out.println("filename   =" + filename);
                            System.out.println("parentzip  =" + parentzip);
                            System.out.println("intpath    =" + intPath);
                            System.out.println("extension  =" + extension);
                            System.out.println("extensions =" + Arrays.toString(extensions.toArray()));
                        }
                        // A row whose extension is not in the list is only logged. Archive entries
                        // are logged as intPath + filename inside location + parentzip.
                        if (!extensions.contains(extension)) {
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Ignoring File=" + (FileUtils.isBlank(parentzip) ? "[" + location + filename + "]" : "[" + intPath + filename + "]/[" + location + parentzip + "]") + " due to a non-indexable extension.");
                        } else {
                            // not a part of an archive
                            if (FileUtils.isBlank(parentzip)) {
                                if (!owner.rows.contains(location + filename)) {
                                    owner.rows.addElement(location + filename);
                                }
                                Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Indexing File=[" + location + filename + "]");
                            } else {
                                ixanosRecord yxRec = new ixanosRecord(location, filename, parentzip, intPath, 0, "");

                                // Vector.contains relies on ixanosRecord.equals to detect a record
                                // that was already added.
                                if (!owner.rows.contains(yxRec)) {
                                    owner.rows.addElement(yxRec);
                                }
                                Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Indexing File=[" + intPath + filename + "] in [" + location + parentzip + "]");
                            }
                        }
                    }
                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);
                    extensions.removeAllElements();
                    if (owner.rows == null || owner.rows.isEmpty()) {
                        yxIxanosMain.enableButtons();
                        Logger.log(3, "[resultReporter  --  actionPerformed]", "END", "WARNING", "No indexable Files found.");
                        return;
                    }

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Indexing Parameters : [Update=" + updateMode + "][Depth=" + depth + "]");
                    // sDstDir was read from yx_indx_loc at the start of the branch, so the index
                    // location used here is the one from that moment.
                    FileIndexer fi = new FileIndexer("", sDstDir, updateMode, docExtraction,
                            "indxVSel", reindexMode, true);
                    fi.setEntries(owner.rows);

                    SwingWorker rw = new IndexSelectedFilesWorker(fi);
                    rw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Open") || yxMenuItem.getText().equals("Open With") || yxMenuItem.getText().equals("Open Index Files")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    // Serves 'Open', 'Open With' and 'Open Index Files' and opens every selected
                    // row, not just the first one.
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[" + (yxMenuItem.getText().equals("Open") ? "Open" : (yxMenuItem.getText().equals("Open With") ? "Open with" : "Open index")) + "]");

                    // The first selected record is read here, but the loop below overwrites these
                    // fields for each row.
                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    String filename = yRec.getFilename();
                    String location = yRec.getLocation();
                    String parentzip = yRec.getParentzip();

                    int[] cntRows = table.getSelectedRows(); // selected rows
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);
                    String params = "";

                    // 'Open With' asks for an editor through the shared fileAssocGDialog instance,
                    // cleared first, and the answer becomes params.
                    if (yxMenuItem.getText().equals("Open With")) {
                        fileAssocGDialog dlg;
                        GuiUtils.centerOnParent(dlg = fileAssocGDialog.getSharedInstance(yxIxanosMain.mainWindow, "Select the Editor to use"));
                        dlg.setEditor("");
                        dlg.setResizable(false);
                        dlg.setVisible(true);
                        params = dlg.getEditor();
                    }
                    // Evaluates as (params has text AND Open With) OR (not Open With). 'Open' and
                    // 'Open Index Files' therefore always go on, and 'Open With' goes on only when
                    // an editor was chosen.
                    if (FileUtils.hasText(params) && yxMenuItem.getText().equals("Open With") || !yxMenuItem.getText().equals("Open With")) {
                        yxTableModel yxtmodel = (yxTableModel) owner.tableModel;
                        yxKnowDb obj = null;
                        for (int i = 1; i <= cntRows2.length; i++) {

                            obj = yxtmodel.getYxRowAt(cntRows2[i - 1]);
                            filename = obj.getFilename();
                            location = obj.getLocation();
                            parentzip = obj.getParentzip();
                            Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "[filename]=" + filename, "[location]=" + location, "[parentzip]=" + parentzip);

                            if (yxMenuItem.getText().equals("Open With")) {
                                FileUtils.displayFile(location, filename, parentzip, params, false);
                            } else {
                                String suffix = "";
                                // For indexable documents, 'Open Index Files' opens the companion
                                // file at toTxtPath(location) + filename + 'indx'; other files
                                // open as themselves.
                                if (yxMenuItem.getText().equals("Open Index Files") && FileUtils.isIndexableDocument(filename)) {
                                    suffix = "indx";
                                    location = FileUtils.toTxtPath(location);
                                }
                                FileUtils.displayFile(location, filename + suffix, parentzip, "", true);
                            }
                        }
                    }

                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);

                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[" + (yxMenuItem.getText().equals("Open") ? "Open" : (yxMenuItem.getText().equals("Open With") ? "Open with" : "Open index")) + "]");
                    return;

                } else if (yxMenuItem.getText().equals("Query Archive-Contents")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Query Archive-Contents]");
                    yxIxanosMain.disableButtons();
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
                        return;
                    }

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    String filename = yRec.getFilename();
                    String parentzip = yRec.getParentzip();
                    String buf = null;

                    // case ii : an entry from within an archive (rar, zip, cab...) was selected
                    if (FileUtils.hasText(parentzip)) {
                        // For example, a parentzip of 'x.zip' gives the query parent:"x.zip", so
                        // every entry of that archive is searched.
                        buf = "parent:\"" + parentzip + "\"";

                    } else if (FileUtils.isArchiveFile(filename)) {
                        // case iii : an archive (rar, zip, cab...) was selected

                        buf = "parent:\"" + filename + "\"";

                    } else {
                        // case i : a non-archive entry was selected
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select an archive or an archive-entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
                        return;
                    }

                    // The query is put into the search field before the saved-key check, which
                    // compares against that field's text.
                    pnl10.updateSearchString(buf);

                    boolean found = false;
                    String val = null;
                    JList selfSearch = pnl10.list_2_10;
                    ListModel lModel = selfSearch.getModel();
                    int nSize = lModel.getSize();
                    // Each saved key is trimmed and lower-cased and then compared with the field
                    // text, case-sensitively. The loop stops at the first match.
                    for (int iCnt = 0; iCnt < nSize && !found; iCnt++) {
                        val = String.valueOf(lModel.getElementAt(iCnt));
                        val = val.toLowerCase().trim();

                        if (pnl10.textfield_1_10.getText().equals(val)) {
                            found = true;
                        }
                    }
                    selfSearch = null;
                    if (!found) {
                        // init binds the list, yx_user_searchkeys.ini under the run directory and
                        // the current keys. insertProperty then adds buf, and the store it returns
                        // replaces AppConfig.searchKeys.
                        ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
                        AppConfig.searchKeys = ConfigPropertyList.insertProperty(buf, "");
                    }

                    // The search runs against yx_indx_loc with the built query, and
                    // ArchiveContentsWorker runs it.
                    Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
                            buf, "srchIndx", 5, false);
                    SwingWorker aw = new ArchiveContentsWorker(search);
                    aw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Query Filename")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Query Filename]");
                    yxIxanosMain.disableButtons();
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Filename]");
                        return;
                    }

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String filename = yRec.getFilename();

                    // For example, 'a.pdf' becomes filename:"a.pdf", which FilenameQueryWorker
                    // searches for.
                    String buf = "filename:\"" + filename + "\"";

                    pnl10.updateSearchString(buf);

                    boolean found = false;
                    String val = null;
                    JList searchBox = pnl10.list_2_10;
                    ListModel lModel = searchBox.getModel();
                    int nSize = lModel.getSize();
                    for (int iCnt = 0; iCnt < nSize && !found; iCnt++) {
                        val = String.valueOf(lModel.getElementAt(iCnt));
                        val = val.toLowerCase().trim();

                        if (pnl10.textfield_1_10.getText().equals(val)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
                        AppConfig.searchKeys = ConfigPropertyList.insertProperty(buf, "");
                    }
                    searchBox = null;

                    Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
                            buf, "srchIndx", 5, false);
                    SwingWorker fw = new FilenameQueryWorker(search);
                    fw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Query Location")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Query Location]");
                    yxIxanosMain.disableButtons();
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Location]", "");
                        return;
                    }

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String location = yRec.getLocation();

                    boolean checkSubs = false;
                    // Option 0 is 'Include Sub-Dirs'. Any other result, including closing the
                    // dialog, searches the location alone.
                    int i = DialogHelper.showOptionsSized(yxIxanosMain.mainWindow,
                            "Please choose whether to also query all subdirectories of : \n\n[" + location + "]\n\n",
                            "Selection Request", 15, new Object[]{"Include Sub-Dirs", "Exclude Sub-Dirs"});

                    if (i == 0) {
                        checkSubs = true;
                    }

                    // For example, 'C:\docs\' with subdirectories gives location:"C:\docs\*", and
                    // without them location:"C:\docs\".
                    String buf = "location:\"" + location + (checkSubs ? "*" : "") + "\"";

                    pnl10.updateSearchString(buf);

                    boolean found = false;
                    String val = null;
                    JList searchBox = pnl10.list_2_10;
                    ListModel lModel = searchBox.getModel();
                    int nSize = lModel.getSize();
                    for (int iCnt = 0; iCnt < nSize && !found; iCnt++) {
                        val = String.valueOf(lModel.getElementAt(iCnt));
                        val = val.toLowerCase().trim();

                        if (pnl10.textfield_1_10.getText().equals(val)) {
                            found = true;
                        }
                    }
                    searchBox = null;
                    if (!found) {
                        ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
                        AppConfig.searchKeys = ConfigPropertyList.insertProperty(buf, "");
                    }
                    Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
                            buf, "srchIndx", 5, false);

                    SwingWorker lw = new LocationQueryWorker(search);
                    lw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Query Filesize")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Query Filesize]");
                    yxIxanosMain.disableButtons();
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Filesize]", "");
                        return;
                    }

                    yxKnowDb yRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));

                    String filesize;
                    // A blank filesize is explained to the user as fast search mode, and the
                    // branch ends.
                    if (FileUtils.isBlank(filesize = yRec.getFilesize())) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "In \"Fast Search Mode\" no filesize information is shown!", "HINT");
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Query Filesize]", "");
                        return;
                    }

                    // The third character of the size is replaced by the ? wildcard, so "1234567"
                    // becomes filesize:"12?4567". A size of one or two characters is queried as is.
                    String buf = "filesize:\"" + (filesize.length() < 3 ? filesize : filesize.substring(0, 2) + "?" + filesize.substring(3)) + "\"";

                    pnl10.updateSearchString(buf);

                    boolean found = false;
                    String val = null;
                    JList searchBox = pnl10.list_2_10;
                    ListModel lModel = searchBox.getModel();
                    int nSize = lModel.getSize();
                    for (int iCnt = 0; iCnt < nSize && !found; iCnt++) {
                        val = String.valueOf(lModel.getElementAt(iCnt));
                        val = val.toLowerCase().trim();

                        if (pnl10.textfield_1_10.getText().equals(val)) {
                            found = true;
                        }
                    }
                    searchBox = null;
                    if (!found) {
                        ConfigPropertyList.init(pnl10.list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
                        AppConfig.searchKeys = ConfigPropertyList.insertProperty(buf, "");
                    }

                    Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
                            buf, "srchIndx", 5, false);
                    SwingWorker fw = new FilesizeQueryWorker(search);
                    fw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Refresh")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Refresh]");
                    yxIxanosMain.disableButtons();

                    // Searches again with the owner's current statement. Rename reaches this
                    // branch through its recursive call.
                    Searcher search = new Searcher(AppConfig.parameters.getProperty("yx_indx_loc"),
                            owner.getSqlStatement(), "srchIndx", 5, false);
                    SwingWorker fw = new RefreshWorker(search);
                    fw.execute();
                    return;

                } else if (yxMenuItem.getText().equals("Display File Contents Differences")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Compare File Contents]");

                    int[] selectedRows = table.getSelectedRows();

                    String filename1 = null;
                    String filename2 = null;

                    yxKnowDb yxRec = null;
                    String location = null;
                    String file = null;
                    String rar = null;
                    // Only one or two selected rows are handled. With three or more, both names
                    // stay null and are passed on as they are.
                    int jCnt = 0;
                    // only one or two selected entries are compared
                    if (selectedRows.length == 1) {
                        yxTableModel ryTm = (yxTableModel) owner.tableModel;
                        yxRec = ryTm.getYxRowAt(table.convertRowIndexToModel(selectedRows[jCnt]));
                        location = yxRec.getLocation();
                        file = yxRec.getFilename();
                        rar = yxRec.getParentzip();

                        // Each row maps to one path. An indexable document, judged by the archive
                        // name for an archive entry, compares its index file toTxtPath(location) +
                        // toIndexFileName(name). Any other file compares location + name.
                        String lcFile = FileUtils.isBlank(rar) ? file : rar;

                        if (FileUtils.isIndexableDocument(lcFile)) {
                            lcFile = FileUtils.toTxtPath(location) + FileUtils.toIndexFileName(lcFile);
                        } else {
                            lcFile = location + lcFile;
                        }
                        filename1 = lcFile;
                    } else if (selectedRows.length == 2) {
                        yxTableModel ryTm = (yxTableModel) owner.tableModel;

                        yxRec = ryTm.getYxRowAt(table.convertRowIndexToModel(selectedRows[jCnt]));
                        location = yxRec.getLocation();
                        file = yxRec.getFilename();
                        rar = yxRec.getParentzip();

                        String lcFile = FileUtils.isBlank(rar) ? file : rar;

                        if (FileUtils.isIndexableDocument(lcFile)) {
                            lcFile = FileUtils.toTxtPath(location) + FileUtils.toIndexFileName(lcFile);
                        } else {
                            lcFile = location + lcFile;
                        }
                        filename1 = lcFile;

                        jCnt = 1;

                        yxRec = ryTm.getYxRowAt(table.convertRowIndexToModel(selectedRows[jCnt]));
                        location = yxRec.getLocation();
                        file = yxRec.getFilename();
                        rar = yxRec.getParentzip();

                        lcFile = FileUtils.isBlank(rar) ? file : rar;

                        if (FileUtils.isIndexableDocument(lcFile)) {
                            lcFile = FileUtils.toTxtPath(location) + FileUtils.toIndexFileName(lcFile);
                        } else {
                            lcFile = location + lcFile;
                        }
                        filename2 = lcFile;

                    }
                    // The viewer gets both names, with filename2 null for a single row. Its RESET
                    // value is cleared, and it is run with the triggering event.
                    yxDisplayFileContentDifferences fd = new yxDisplayFileContentDifferences(filename1, filename2);
                    fd.putValue("RESET", null);
                    fd.actionPerformed(e);
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Compare File Contents]");
                    return;

                } else if (yxMenuItem.getText().equals("Goto Location")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Goto Location]");
                    // There is no single-selection test here; the location of the first selected
                    // row is opened.
                    yxKnowDb yxRec = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    FileUtils.openInExplorer(yxRec.getLocation());
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Goto Location]");
                    return;

                } else if (yxMenuItem.getText().equals("Goto Index Location")) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Goto Index Location]");
                    if (multipleSelected) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Goto Index Location]");
                        return;
                    }

                    yxKnowDb yxRecord = ((yxTableModel) owner.tableModel).getYxRowAt(table.convertRowIndexToModel(selectedRow));
                    String filename = yxRecord.getFilename();
                    // special case -- not all files are indexable...
                    if (!FileUtils.isIndexableDocument(filename)) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select an indexable file (ie.: *.pdf)!", "HINT");
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Goto Index Location]");
                        return;
                    }
                    // The index location is toTxtPath of the record's location, the same directory
                    // that the companion index files use.
                    FileUtils.openInExplorer(FileUtils.toTxtPath(yxRecord.getLocation()));
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Goto Index Location]");
                    return;
                } else if (yxMenuItem.getText().equals("Toggle Column-Selection On/Off")
                        && owner.mode == 1) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Toggle Column-Selection]");
                    yxIxanosMain.disableButtons();
                    // Runs only in mode 1 with a yxGeneralTableModel. hasDetails switches between
                    // cell selection and row-only selection.
                    if (owner.tableModel instanceof yxGeneralTableModel) {
                        if (owner.hasDetails) {
                            owner.hasDetails = false;
                            table.setCellSelectionEnabled(false);
                            table.setRowSelectionAllowed(true);
                        } else {
                            owner.hasDetails = true;
                            table.setCellSelectionEnabled(true);
                        }
                    }
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Toggle Column-Selection]");
                    return;
                } else if (yxMenuItem.getText().equals("Display only not-empty columns")
                        && owner.mode == 1) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Display only non-empty columns]");

                    yxIxanosMain.disableButtons();
                    if (owner.tableModel instanceof yxGeneralTableModel) {

                        yxGeneralTableModel tm = null;
                        Integer nRealColumnModelIndices[] = null;
                        String columnNames[] = null;

                        // getColumnIndicesWithNullValues returns model indices, which are
                        // converted to view indices before those columns are narrowed.
                        nRealColumnModelIndices = (tm = (yxGeneralTableModel) owner.tableModel).getColumnIndicesWithNullValues();//	retrieve extra columns to be hidden...
                        columnNames = tm.getYXColumns();//	retrieve columns...

                        if (FileUtils.verbose) {
                            System.out.println("[ALL COLS = " + columnNames.length + "][COLS EXCLUDED = " + (nRealColumnModelIndices == null ? "NULL" : Integer.valueOf(nRealColumnModelIndices.length)) + "]");
                        }

                        // First every view column 0..n-1 is reset to min 10, max 3000 and
                        // preferred 100, where n is the number of names from getYXColumns.
                        for (int i = 0; i < columnNames.length; i++) {
                            table.getColumnModel().getColumn(i).setMinWidth(10);
                            table.getColumnModel().getColumn(i).setMaxWidth(3000);
                            table.getColumnModel().getColumn(i).setPreferredWidth(100);
                        }
                        // The listed columns are hidden by setting their min, max and preferred
                        // widths to 0.
                        for (int i = 0; i < nRealColumnModelIndices.length; i++) {
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setMinWidth(0);
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setMaxWidth(0);
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setPreferredWidth(0);
                        }
                        table.tableChanged(new TableModelEvent(tm));
                        table.repaint();
                    }
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display only non-empty columns]");
                    return;

                } else if (yxMenuItem.getText().equals("Display only     empty columns")
                        && owner.mode == 1) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Display only empty columns]");

                    yxIxanosMain.disableButtons();
                    if (owner.tableModel instanceof yxGeneralTableModel) {

                        yxGeneralTableModel tm = null;
                        Integer nRealColumnModelIndices[] = null;
                        String columnNames[] = null;

                        nRealColumnModelIndices = (tm = (yxGeneralTableModel) owner.tableModel).getColumnIndicesWithNullValues();//	retrieve the columns without values...
                        columnNames = tm.getYXColumns();//	retrieve columns...

                        if (FileUtils.verbose) {
                            System.out.println("[ALL COLS = " + columnNames.length + "][COLS EXCLUDED = " + (nRealColumnModelIndices == null ? "NULL" : Integer.valueOf(nRealColumnModelIndices.length)) + "]");
                        }
                        // The reverse of the previous branch: every column is set to width 0
                        // first, and then only the listed columns get 10/3000/100 back.
                        for (int i = 0; i < columnNames.length; i++) {
                            table.getColumnModel().getColumn(i).setMinWidth(0);
                            table.getColumnModel().getColumn(i).setMaxWidth(0);
                            table.getColumnModel().getColumn(i).setPreferredWidth(0);
                        }
                        for (int i = 0; i < nRealColumnModelIndices.length; i++) {
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setMinWidth(10);
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setMaxWidth(3000);
                            table.getColumnModel().getColumn(
                                    table.convertColumnIndexToView(nRealColumnModelIndices[i])).setPreferredWidth(100);
                        }
                        table.tableChanged(new TableModelEvent(tm));
                        table.repaint();
                    }
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display only empty columns]");
                    return;

                } else if (yxMenuItem.getText().equals("Reset  All Filters")
                        && owner.mode == 1) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Reset all Filters]");
                    yxIxanosMain.disableButtons();
                    if (owner.tableModel instanceof yxGeneralTableModel) {
                        String columnNames[] = null;
                        yxGeneralTableModel tm = (yxGeneralTableModel) owner.tableModel;

                        columnNames = tm.getYXColumns(); // retrieve columns...
                        if (FileUtils.verbose) {
                            System.out.println("[ALL COLS = " + columnNames.length + "]");
                        }
                        // Columns are looked up by name here, not by position, and each one gets
                        // 10/3000/100 back.
                        for (int i = 0; i < columnNames.length; i++) {
                            table.getColumn(columnNames[i]).setMinWidth(10);
                            table.getColumn(columnNames[i]).setMaxWidth(3000);
                            table.getColumn(columnNames[i]).setPreferredWidth(100);
                        }
                        // A TableModelEvent built from the model alone reports that all rows
                        // changed, so the table lays out again before the repaint.
                        table.tableChanged(new TableModelEvent(tm));
                        table.repaint();
                    }
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Reset all Filters]");
                    return;

                } else if (yxMenuItem.getText().equals("Compare Selected Rows")
                        && owner.mode == 1) {

                    if (yxIxanosMain.noActivitiesAllowed) {
                        return;
                    }
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "START", "", "[Compare Selected Rows]");
                    yxIxanosMain.disableButtons();
                    // owner.listItems is emptied first because it collects the result that
                    // resultList shows.
                    owner.listItems.removeAllElements();

                    int[] cntRows = table.getSelectedRows(); // selected rows
                    int[] cntRows2 = new int[cntRows.length];

                    for (int i = 1; i <= cntRows2.length; i++) {
                        cntRows2[i - 1] = table.convertRowIndexToModel(cntRows[i - 1]);
                    }
                    java.util.Arrays.sort(cntRows2);

                    // At least two rows and one column are needed for a comparison.
                    if (table.getColumnCount() < 1 || cntRows2.length < 2) {
                        yxIxanosMain.enableButtons();
                        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "WARNING", "[Compare Selected Rows]", "No meaningful comparison can be made.");
                        return;
                    }
                    String buffer = "";
                    // arrFilter marks each view column whose value differs, ignoring case, between
                    // the first selected row and any later row. 'a.pdf' and 'A.PDF' count as
                    // equal, while 10 and 12 mark the column.
                    boolean[] arrFilter = new boolean[table.getColumnCount()];
                    for (int jCnt = 0; jCnt < table.getColumnCount(); jCnt++) {
                        for (int iCnt = 0; iCnt < cntRows2.length; iCnt++) {
                            if (iCnt == 0) {
                                buffer = "" + owner.tableModel.getValueAt(cntRows2[iCnt], table.convertColumnIndexToModel(jCnt));
                            } else if (!buffer.equalsIgnoreCase("" + owner.tableModel.getValueAt(cntRows2[iCnt], table.convertColumnIndexToModel(jCnt)))) {
                                arrFilter[jCnt] = true;
                                break;
                            }
                        }
                    }
                    // For each differing column the output is a '[ name ]' header followed by the
                    // row values. The loop stops after position 500, which gives at most 501
                    // values per column.
                    final int maxElements = 500;
                    for (int jCnt = 0; jCnt < table.getColumnCount(); jCnt++) {
                        if (arrFilter[jCnt]) {
                            for (int iCnt = 0; iCnt < cntRows2.length; iCnt++) {
                                if (iCnt == 0) {
                                    owner.listItems.addElement("[ " + table.getColumnName(jCnt) + " ]");
                                    buffer = "" + owner.tableModel.getValueAt(cntRows2[iCnt], table.convertColumnIndexToModel(jCnt));
                                    owner.listItems.addElement(buffer);
                                } else {
                                    buffer = "" + owner.tableModel.getValueAt(cntRows2[iCnt], table.convertColumnIndexToModel(jCnt));
                                    owner.listItems.addElement(buffer);
                                    if (iCnt >= maxElements) {
                                        break; // break for loop to avoid massive data
                                    }
                                }
                            }
                        }
                    }
                    if (cntRows != null) {
                        Arrays.fill(cntRows, 0);
                    }
                    Arrays.fill(cntRows2, 0);

                    // When no column differs, listItems is empty and gets the single
                    // identical-rows line.
                    if (owner.listItems.size() < 1) {
                        owner.listItems.addElement("[ *** SELECTED ROWS ARE IDENTICAL *** ]");
                    }
                    // setListData gives resultList the values of owner.listItems.
                    resultList.setListData(owner.listItems);
                    yxIxanosMain.enableButtons();
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Compare Selected Rows]");
                }

                // Items whose text matches no branch, or whose mode or model test fails, end here
                // without any action.
                return;
	}
}
