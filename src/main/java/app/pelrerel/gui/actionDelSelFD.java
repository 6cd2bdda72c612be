/*
 * Deletes the selected entries of the source tree after confirmation. It collects the combo root
 * when nothing is selected, or the selected paths together with their root otherwise, and lists
 * them in the confirmation text. On yes it hands them to a DeleteSelectedWorker started with
 * execute(). On no, or when no entries were collected, it re-enables the buttons itself.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionDelSelFD extends AbstractAction {

	private static final long serialVersionUID = 1401L;

	@Override
	public void actionPerformed(ActionEvent e) {

		Logger.log(5, "[actionDelSelFD  --  actionPerformed]", "START", "", "[Delete selected Entries (SOURCE)]");

		yxIxanosMain.disableButtons();

		int treeEntriesSelected = pnl12.tree_1_12
				.getSelectionModel().getSelectionCount();

		String[] entriesToRemove = null;

		if (treeEntriesSelected < 1) {

			/* add root ONLY to the list */

			entriesToRemove = new String[] { ""
					+ pnl12.combo_1_12.getModel().getSelectedItem() };

		} else {

			/* add tree selected entries along with root as leafs */

			entriesToRemove = TreeUtils
					.getSelectionStringsWithRoot(pnl12.tree_1_12);

		}

		// getSelectionStringsWithRoot may return null; stopping here keeps a null array away from
		// the dialog and the worker.
		if (entriesToRemove == null) {

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionDelSelFD  --  actionPerformed]", "END", "",
					"[Delete selected Entries (SOURCE)]");
			return;

		}

		int dialogRET = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
				TreeUtils.buildConfirmText(
				  "You are about to permanently DELETE the following Entries :" 
						+ "\n\n",
						entriesToRemove),
						"Confirmation Request");

		// On the yes path this method does not re-enable the buttons or log END.
		if (dialogRET == 0) {

			(new DeleteSelectedWorker(entriesToRemove)).execute();

		} else {

			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionDelSelFD  --  actionPerformed]", "END", "",
					"[Delete selected Entries (SOURCE)]");

		}


	} // end actionPerformed

}
