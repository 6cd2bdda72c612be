/*
 * Opens source-tree entries with FileUtils.displayFile after confirmation. It opens the combo root
 * when nothing is selected, and the selections with their root otherwise. Every path falls through
 * to the same end, which requests garbage collection, re-enables the buttons and logs END.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionOpnSelFD extends AbstractAction {

	private static final long serialVersionUID = 1403L;

	@Override
	public void actionPerformed(ActionEvent e) {

		Logger.log(5, "[actionOpnSelFD  --  actionPerformed]", "START", "", "[Open selecte entries (SOURCE)]");

		yxIxanosMain.disableButtons();

		int treeEntriesSelected = pnl12.tree_1_12
				.getSelectionModel().getSelectionCount();

		String[] entriesToOpen = null;

		if (treeEntriesSelected == 0) {

			/* add root ONLY to the list */

			entriesToOpen = new String[] { ""
					+ pnl12.combo_1_12.getModel().getSelectedItem() };

		} else {

			/* add tree selected entries along with root as leafs */

			entriesToOpen = TreeUtils
					.getSelectionStringsWithRoot(pnl12.tree_1_12);

		}

		// A null array skips the dialog entirely, and a no answer skips the loop; neither case
		// shows a message.
		if (entriesToOpen != null) {

			int dialogRET = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
					TreeUtils.buildConfirmText(
					"You are about to open the following Entries :" + "\n\n",
					entriesToOpen),
					"Confirmation Request");

			if (dialogRET == 0) {

				// Entries are opened one after another on the calling thread, so the loop ends
				// only after every displayFile call has returned.
				for (int i = 0; i < entriesToOpen.length; i++) {

					FileUtils.displayFile("", entriesToOpen[i], "", "", true);

				}

			}

		}

		System.gc();

		yxIxanosMain.enableButtons();
		Logger.log(5, "[actionOpnSelFD  --  actionPerformed]", "END", "", "[Open selecte entries (SOURCE)]");

	} // end actionPerformed

}
