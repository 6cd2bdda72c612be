/*
 * Runs the favorites filter: a shared dialog supplies a filter, which is stored in
 * FavoritesConfigList's static filterMode and filterScope, and then both lists of pnl11 are
 * rebound and refilled. Afterwards the earlier group is selected again, along with the first
 * favorite, and that favorite's comment is shown. The list listeners are detached around the
 * refill, so the comment area is filled by hand rather than by a selection event. The main
 * window's buttons are disabled for the run and re-enabled on both the cancel path and the normal
 * path.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

final class FilterFavoritesAction extends AbstractAction {

	private static final long serialVersionUID = 2001L;

	FilterFavoritesAction(final String text) {
		super(text);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		Logger.log(5, "[pnl11  --  preparePnl11]", "START", "", "[Filter Favorites]");

		yxIxanosMain.disableButtons();
		
		// The group to select again after the refill; with no group selected (index -1) it falls
		// back to "Default".
		String groupName = "Default";
		int selectedIndex = pnl11.list_2_11.getSelectedIndex();
		if (selectedIndex != -1 ) {
			groupName = String.valueOf(pnl11.list_2_11.getSelectedValue());
		}
		
		favoritesFilterDialog fvFltDlg = favoritesFilterDialog
				.getSharedInstance(yxIxanosMain.mainWindow,
						"Select a Filter");
		GuiUtils.centerOnParent(fvFltDlg);
		fvFltDlg.setResizable(false);
		fvFltDlg.setVisible(true);
		// cancelled is read straight after setVisible; when it is set, filterMode, the label and
		// the lists are left unchanged.
		if (fvFltDlg.cancelled) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO",
					"[Filtering Favorites] - Cancelled by user.");
			return;
		}

		String newGroup = fvFltDlg.getGroup();
				
		// An empty or text-less dialog result means no filter and is stored as the literal "NO
		// FILTER".
		FavoritesConfigList.filterMode = !FileUtils
				.hasText(newGroup) ? "NO FILTER"
				: newGroup;
				
		// The label shows the short code from toFilterCode, while the tooltip keeps the full
		// filter text.
		pnl11.label_1_11.setText(FavoritesConfigList.toFilterCode(
				FavoritesConfigList.filterMode));
		pnl11.label_1_11.setToolTipText("<html><pre>" +
				FavoritesConfigList.filterMode + "</html>");		

		Logger.log(5, "[pnl11  --  preparePnl11]", "", "INFO",
				"[Filtering Favorites]", "Filter = \""
						+ FavoritesConfigList.filterMode + "\"");

		// reset the filter scope to Favorites and refresh
		FavoritesConfigList.filterScope = 0;

		FavoritesConfigList.bindComponents(AppConfig.favorites,
				pnl11.list_1_11, pnl11.list_2_11,
				pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,
				pnl11.textarea_1_11,
				(AppConfig.getRunDir() + "config/yx_favorites.ini"));

		// The list listeners stay detached while the lists are rebuilt and the selection is set.
		pnl11.removeListListeners("FILTERFAVORITES");

		// refresh lists
		FavoritesConfigList.showProperties(groupName, false, true, 0);

		pnl11.list_1_11.setSelectedIndex(0);
		pnl11.list_2_11.setSelectedValue(groupName, true);

		String firstStr = null;
		// The comment shown is the one for element 0, the entry just selected; an empty list
		// leaves the text area as it was.
		if (pnl11.list_1_11.getModel().getSize() > 0) {
			firstStr = String.valueOf(pnl11.list_1_11.getModel()
					.getElementAt(0));
			if (firstStr != null)
				pnl11.textarea_1_11.setText(FavoritesConfigList
						.getComment(AppConfig.favorites
								.getProperty(pnl11.BRACKETOPEN
										+ firstStr
										+ pnl11.BRACKETCLOSE)));
		}

		pnl11.addListListeners("FILTERFAVORITES");
		yxIxanosMain.enableButtons();
		
		Logger.log(5, "[pnl11  --  preparePnl11]", "END", "",
				"[Filter Favorites]");
		
	}

}
