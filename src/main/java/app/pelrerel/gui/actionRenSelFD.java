/*
 * Renames exactly one selected source-tree entry. Zero or several selections only show a hint.
 * With one selection the user confirms and enters a new name, prefilled with the current file
 * name, and the entry is renamed inside its parent directory. After a successful rename the source
 * tree is rebuilt from the combo root. All outcomes end at the same code that re-enables the
 * buttons.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionRenSelFD extends AbstractAction {

	private static final long serialVersionUID = 1402L;

	@Override
	public void actionPerformed(ActionEvent e) {

		Logger.log(5, "[actionRenSelFD  --  actionPerformed]", "START", "", "[Rename selected Entry (SOURCE)]");

		yxIxanosMain.disableButtons();

		int treeEntriesSelected = pnl12.tree_1_12
				.getSelectionModel().getSelectionCount();

		String oldEntry = null;

		if (treeEntriesSelected < 1) {

			DialogHelper.showMessage(yxIxanosMain.mainWindow, 
					"Please make a selection!", "HINT");

		} else {

			if (treeEntriesSelected > 1) {

				DialogHelper.showMessage(yxIxanosMain.mainWindow, 
						"Please select only one entry!", "HINT");

			} else {

				// The selection count is exactly 1 here, so the first selection is the only one.
				oldEntry = TreeUtils.getFirstSelection(pnl12.tree_1_12);

				int dialogRET = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
								"You are about to rename the following File/Directory :"
										+ "\n\n" + oldEntry
										+
										"\n\n" +
										"Do you want to continue ?",
									"Confirmation Request");

				if (dialogRET == 0) {

					// The suggested name is the old name.
					String newEntry = DialogHelper.showTextInputDefault(
							yxIxanosMain.mainWindow, "New Filename:",
							FileUtils.getFileName(oldEntry));

					// A name for which hasText is false, such as empty input, leaves the entry
					// untouched.
					if (FileUtils.hasText(newEntry)) {

						File orgEntry = new File(oldEntry);
						// The parent path and the new name are joined with no separator in
						// between, so getParentPath must return a path that already ends in a
						// separator.
						File newEntryFile = new File(
								FileUtils.getParentPath(oldEntry)
										+ newEntry);

						if (FileUtils.renameFile(oldEntry, newEntryFile
								.getAbsolutePath())) {

							// Only a successful rename refreshes the tree; a failure is logged as
							// a warning and the tree keeps showing the old name.
							TreeUtils.refreshTree("" + pnl12.combo_1_12.getModel()
									.getSelectedItem(), pnl12.tree_1_12, false);

						} else {

							Logger.log(3, "[actionRenSelFD  --  actionPerformed]", "", "WARNING", "renaming file:["
									+ orgEntry.getAbsolutePath() + "] to ", "["
									+ newEntryFile.getAbsolutePath()
									+ "] was not possible!");

						}

					}

				}

			}

		}

		System.gc();

		yxIxanosMain.enableButtons();

		Logger.log(5, "[actionRenSelFD  --  actionPerformed]", "END", "", "[Rename selected Entry (SOURCE)]");

	} // end actionPerformed

}
