/*
 * Adds tree entries from one side to a favorites group that the user chooses. After a yes/no
 * confirmation it reads the side stored under the action key PNL12_SIDE and picks that side's tree
 * and root combo from pnl12. It then asks for a group in a favoritesGDialog and binds the
 * favorites list to the panel-11 widgets. Each selected tree entry, or the combo root if nothing
 * is selected, is inserted into the group. The main-window buttons are disabled for the whole run
 * and re-enabled on each exit path.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JTree;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.util.TreeUtils;
import app.pelrerel.yxIxanosMain;

class actionAddSelFavFD extends AbstractAction {

	private static final long serialVersionUID = 1406L;

	@Override
	public void actionPerformed(ActionEvent e) {

		yxIxanosMain.disableButtons();

		int dialogRET = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
										"You are about to create favorites for all selected Entries." +
										"\n\n" +
										"Do you want to continue?",
										"Confirmation Request");

		// Only a return of 0 from the yes/no dialog continues; any other answer restores the
		// buttons and stops.
		if (dialogRET != 0) {

			yxIxanosMain.enableButtons();
			return;

		}

		JTree myTree = null;
		JComboBox comboWillBeKept = null;

		// Concatenating with "" turns an unset key into the text "null", which fails the SOURCE
		// test below, so any value other than SOURCE (in any letter case) selects the target tree.
		String currentSide = this.getValue("PNL12_SIDE")

		+ "";

		if (currentSide.equalsIgnoreCase("SOURCE")) {

			myTree = pnl12.tree_1_12;
			comboWillBeKept = pnl12.combo_1_12;

		} else {

			myTree = pnl12.tree_2_12;
			comboWillBeKept = pnl12.combo_2_12;

		}

		favoritesGDialog myFavoritesGroup =
			new favoritesGDialog(yxIxanosMain.mainWindow, "Select or enter a Favorite-Group");

		GuiUtils.centerOnParent((Container) myFavoritesGroup);
		myFavoritesGroup.setResizable(false);
		myFavoritesGroup.setVisible(true);

		// may be a new group

		String currentFavoritesGroup = myFavoritesGroup.getGroup()
				.trim();

		Logger.log(5, "[pnl12  --  actionAddSelFavFD]", "", "INFO",

		"Add Selected Entries To Favorites-Group : [" + currentFavoritesGroup
				+ "]");

		// The group is read and logged before this check, so the cancel branch still logs the
		// trimmed group text first.
		if (myFavoritesGroup.cancelled) {

			Logger.log(5, "[pnl12  --  actionAddSelFavFD]", "", "INFO", "Cancelled by user.");
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl12  --  actionAddSelFavFD]", "END", "");
			return;

		}

		// The favorites data is bound to the panel-11 lists, their models, the text area and
		// yx_favorites.ini under the run directory before any entry is inserted.
		FavoritesConfigList.bindComponents(AppConfig.favorites,
				pnl11.list_1_11, pnl11.list_2_11,
				pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,
				pnl11.textarea_1_11, AppConfig.getRunDir()
						+ "config/yx_favorites.ini");

		// With zero entries selected, the root shown in the combo becomes the only favorite;
		// otherwise each selected entry is added, fetched by index from 0 to count-1.
		int myEntriesSelected = myTree.getSelectionModel().getSelectionCount();

		/* put the SELECTED entries into the group */

		if (myEntriesSelected == 0) {

			/* no selection: the root from the combo is added */

			String entryStr = "" + comboWillBeKept.getModel().getSelectedItem();

			// insertProperty2 returns the updated favorites, which replace AppConfig.favorites
			// after every insertion, so each later call builds on the previous result.
			AppConfig.favorites = FavoritesConfigList.insertProperty2(
					currentFavoritesGroup, entryStr, "");

		} else {

			for (int i = 0; i < myEntriesSelected; i++) {

					String entryStr = "" + TreeUtils.getSelectionAt(myTree, i);

					AppConfig.favorites = FavoritesConfigList.insertProperty2(
						currentFavoritesGroup, entryStr, "");

			}

		}

		yxIxanosMain.enableButtons();

		Logger.log(5, "[pnl12  --  actionAddSelFavFD]", "END", "");

	} // end actionPerformed

}
