/*
 * Shows the text contents of exactly one selected source-tree entry. The selection strings are
 * checked in order: absent, more than one, and a file type that isIndexableDocument rejects. Each
 * failing check shows a hint, restores the buttons and returns. The accepted entry goes, together
 * with a fresh FileIndexer, to a DisplayContentsWorker started by execute().
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionDspSelF extends AbstractAction {

	private static final long serialVersionUID = 1404L;

	@Override
	public void actionPerformed(ActionEvent e) {

		Logger.log(5, "[actionDspSelF  --  actionPerformed]", "START", "", "[Display Contents (SOURCE)]");

		String[] entriesToProcess = null;

		// Unlike the delete and open actions, an empty selection does not fall back to the combo
		// root; a null or empty result is refused below.
		entriesToProcess = TreeUtils.getSelectionStringsWithRoot(pnl12.tree_1_12);

		yxIxanosMain.disableButtons();

		if (entriesToProcess == null || entriesToProcess.length < 1) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow,
				   "You must select at least one entry!",
				   "HINT");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionDspSelF  --  actionPerformed]", "END", "", "[Display Contents (SOURCE)]");
			return;

		}

		if (entriesToProcess.length > 1) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"Please select only one entry!", "HINT");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionDspSelF  --  actionPerformed]", "END", "", "[Display Contents (SOURCE)]");

			return;

		}

		if (!FileUtils.isIndexableDocument(entriesToProcess[0])) {

			DialogHelper
						.showMessage(yxIxanosMain.mainWindow,
							"For this file-type, there will be no separate index-file created!", "HINT");

				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionDspSelF  --  actionPerformed]", "END", "", "[Display Contents (SOURCE)]");
				return;

		}

		// This path leaves the buttons disabled; no re-enable call follows the start of the
		// worker.
		FileIndexer myFileIndexer = new FileIndexer();

		(new DisplayContentsWorker(entriesToProcess, myFileIndexer)).execute();

	}

}
