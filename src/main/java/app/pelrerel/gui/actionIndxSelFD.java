/*
 * Indexes entries from the source or target tree. It reads a side, a numeric mode and a mode label
 * stored on the action, checks the configured index, text-extraction and temp directories, creates
 * the index directory and requires write access to it. It then gathers entries by mode: 1 takes
 * files, 2 directories, any other value all selections, and the combo root is used when nothing is
 * selected and the mode is not 1. The entries are shown in a confirmIndexingList, whose chosen
 * options configure a FileIndexer that an IndexSelectionWorker runs. Every early exit re-enables
 * the buttons and logs END.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JTree;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionIndxSelFD extends AbstractAction {

	private static final long serialVersionUID = 1400L;

	@Override
	public void actionPerformed(ActionEvent e) {

		yxIxanosMain.disableButtons();

		/*
		 * Leftside or Rightside
		 */

		String currentSide = this.getValue("PNL12_SIDE") + "";

		/*
		 * Files (1), Folders (2) or Both
		 */

		String modeConstant = this.getValue("PNL12_MODE") + "";
		// parseInt throws NumberFormatException unless PNL12_MODE holds an integer; an unset key
		// gives the text "null", so the mode must be stored on the action before it fires.
		int mode1 = Integer.parseInt(modeConstant);
		String modeInfoStr1 = this.getValue("PNL12_MODE_STR") + "";

		Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "START", "", "[" + currentSide + "][Index Selected "
				+ modeInfoStr1 + "]");

		// config values good enough for indexing?

		if (!AppConfig.checkUserEnteredLaneraDirs(

				AppConfig.parameters.getProperty("yx_indx_loc"), AppConfig.parameters
						.getProperty("yx_extr_txt_loc"), AppConfig.parameters
						.getProperty("yx_temp_dir"), false)) {

			yxIxanosMain.enableButtons();

			Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "END", "", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "]");

			return;

		}

		File myFile;

		String currentExtractionPath = AppConfig.parameters
				.getProperty("yx_indx_loc");

		myFile = new File(currentExtractionPath);
		// mkdirs creates the index location and any missing parents; it runs before the
		// write-access check, so the check looks at a directory that has just been created if it
		// was missing.
		myFile.mkdirs();

		// Do we have a write-access to the output directory?

		if (!FileUtils.checkWriteAccess(currentExtractionPath)
				.equalsIgnoreCase("Y")) {

			Logger.log(3, "[actionIndxSelFD  --  actionPerformed]", "", "WARNING", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "] :",
					"No write-access provided");

			yxIxanosMain.enableButtons();

			Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "END", "", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "]");

			return;

		}

		/*
		 * Source or Target ?
		 */

		JTree propertiesTree = null;
		JComboBox baseComboBox = null;

		// Any side value other than SOURCE, compared ignoring case, selects the target tree and
		// combo.
		if (currentSide.equalsIgnoreCase("SOURCE")) {

			propertiesTree = pnl12.tree_1_12;
			baseComboBox = pnl12.combo_1_12;

		} else {

			/* we have the -TARGET side selected -- Tree2 */

			propertiesTree = pnl12.tree_2_12;
			baseComboBox = pnl12.combo_2_12;

		}

		Vector myEntriesToIndex = null;

		// if no selection and the mode is not FILES,
		// the ROOT from the combo is indexed;
		// else all selections of the mode are indexed

		if (propertiesTree.getSelectionModel().getSelectionCount() == 0) {

			// Example: with no selection, mode 1 leaves the vector null, which leads to the "No
			// appropriate entries" hint below; mode 2 or 3 indexes just the combo root.
			if (mode1 != 1) {

				myEntriesToIndex = new Vector();
				myEntriesToIndex.addElement(""
						+ baseComboBox.getModel().getSelectedItem());

			}

		} else {

			// With a selection, mode 1 uses getSelectedFiles, mode 2 getSelectedDirectories and
			// any other value getAllSelections; the combo root is not added in this branch.
			if (mode1 == 1) {

				myEntriesToIndex = TreeUtils.getSelectedFiles(propertiesTree);

			} else if (mode1 == 2) {

				myEntriesToIndex = TreeUtils
						.getSelectedDirectories(propertiesTree);

			} else {

				myEntriesToIndex = TreeUtils.getAllSelections(propertiesTree);

			}

		}

		// An empty vector from the tree helpers is handled like null and ends in the same hint.
		if (myEntriesToIndex != null && !myEntriesToIndex.isEmpty()) {

			// show them to the user for confirmation

			FileIndexer.compressVector(myEntriesToIndex);

			// The dialog receives the vector after compressVector has been called on it, and this
			// same vector object is later passed to setEntries.
			confirmIndexingList myConfirmIndexingList = new confirmIndexingList(
					yxIxanosMain.mainWindow, "Please confirm Indexing these entries :",
					myEntriesToIndex);

			// On cancel the collected entries are cleared and the run ends; the try block discards
			// any exception raised while clearing.
			if (myConfirmIndexingList.cancelledByUser) {

				try {
					if (myEntriesToIndex != null) {
						myEntriesToIndex.removeAllElements();
					}
				} catch (Exception ex) {
				}

				Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "", "INFO", "[" + currentSide
						+ "][Index Selected " + modeInfoStr1 + "]",
						"Action Cancelled by User");

				yxIxanosMain.enableButtons();

				Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "END", "", "[" + currentSide
						+ "][Index Selected " + modeInfoStr1 + "]");

				return;

			}

			/*
			 * The following options are only for the current run.
			 */

			boolean indexUpdateMode = myConfirmIndexingList.getIndexingMode();
			// These options come from the dialog for this run only; nothing here writes them back
			// to AppConfig.parameters.
			boolean textExtractionMode = myConfirmIndexingList.getTextExtraction();
			boolean reTextExtractionMode = myConfirmIndexingList.getReTextExtraction();
			int indexingDepth = myConfirmIndexingList.getIndexingDepth();

			Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "", "INFO", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "]",
					"Indexing Parameters : [Update=" + indexUpdateMode + "]"
					+ "[Depth=" + indexingDepth + "]");

			FileIndexer myFileIndexer;

			// The indexer targets the yx_indx_loc location, read again from the parameters, and
			// gets the "indxVSel" label and a final flag of true from this caller.
			myFileIndexer = new FileIndexer("",
					AppConfig.parameters.getProperty("yx_indx_loc"),
					indexUpdateMode,
					textExtractionMode,
					"indxVSel",
					reTextExtractionMode,
					true);

			// setEntries is called before the worker starts, so the indexer already holds its
			// entries when the worker receives it.
			myFileIndexer.setEntries(myEntriesToIndex);

			(new IndexSelectionWorker(this, myFileIndexer, currentSide,
				modeInfoStr1)).execute();

		} else {

			// Reached for a null or empty entry list: nothing selected in mode 1, or a selection
			// with no entries of the requested kind.
			DialogHelper.showMessage(yxIxanosMain.mainWindow, 
					"No appropriate entries found in the Tree!", "HINT");

			Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "", "INFO", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "]",
					"The Tree has no selected entries.");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionIndxSelFD  --  actionPerformed]", "END", "", "[" + currentSide
					+ "][Index Selected " + modeInfoStr1 + "]");

			return;

		}

	}

}
