/*
 * Runs one selected source-tree file through a RunFileWorker. The selection must be exactly one
 * entry, confirmed by the user, present on disk and not a directory. Each failing check shows a
 * hint, re-enables the buttons, logs END and returns. The accepted path starts the worker with
 * execute() and does not re-enable the buttons in this method.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import app.pelrerel.Logger;
import yx.pelrerel.actions.RunFileWorker;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionRunSelF extends AbstractAction {

	private static final long serialVersionUID = 1405L;

	@Override
	public void actionPerformed(ActionEvent e) {

		Logger.log(5, "[actionRunSelF  --  actionPerformed]", "START", "", "[Run (SOURCE)]");

		yxIxanosMain.disableButtons();

		String[] entriesToProcess = null;

		// There is no fallback to the combo root: with nothing selected, the helper's result is
		// refused below.
		entriesToProcess = TreeUtils.getSelectionStringsWithRoot(pnl12.tree_1_12);

		// Zero entries and several entries both get the same "only one entry" hint.
		if (entriesToProcess == null || entriesToProcess.length < 1 || entriesToProcess.length > 1) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow, 
					"Please select only one entry!", "HINT");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionRunSelF  --  actionPerformed]", "END", "", "[Run (SOURCE)]");
			return;

		} else {

			int dialogRET = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
							"You are about to run :" + "\n\n" + entriesToProcess[0] +
							"\n\n" +
							"Do you want to continue?" + "\n",
							"Confirmation Request");

			if (dialogRET != 0) {

				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionRunSelF  --  actionPerformed]", "END", "", "[Run (SOURCE)]");
				return;

			}

		}

		// Reached only after a yes answer, so entriesToProcess holds exactly one path here.
		File myFile = new File(entriesToProcess[0]);

		if (!myFile.exists()) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"The selected entry :" + "\n\n" +

				'[' + entriesToProcess[0] + ']' + "\n" +

				"\n" +

				"does not exist." + "\n",

				"HINT");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionRunSelF  --  actionPerformed]", "END", "", "[Run (SOURCE)]");
			return;

		}

		// The existence test runs first, so this branch only sees paths that exist.
		if (myFile.isDirectory()) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow,
				"The selected entry :" + "\n\n" +

				'[' + entriesToProcess[0] + ']' + "\n" +

				"\n" +

				"is a Directory." + "\n" +

				"Please select a File not a Directory!" + "\n",

				"HINT");

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionRunSelF  --  actionPerformed]", "END", "", "[Run (SOURCE)]");
			return;

		}

		Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Running File =" + entriesToProcess[0]);

		(new RunFileWorker(entriesToProcess[0])).execute();

	}

}
