/*
 * Runs the groups filter with the same steps as the favorites filter, but it uses the groups
 * filter dialog and builds the label code with toGroupFilterCode. It sets filterScope to 1 and
 * passes that scope to showProperties. FavoritesConfigList's static filterMode and filterScope
 * carry the choice to later refills. List listeners stay detached while the lists are rebuilt and
 * the group selection is restored, and the main window's buttons are re-enabled on both the cancel
 * path and the normal path.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

final class FilterGroupsAction extends AbstractAction {

	private static final long serialVersionUID = 2002L;

	FilterGroupsAction(final String text) {
		super(text);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		Logger.log(5, "[pnl11  --  preparePnl11]", "START", "", "[Filter Groups]");

		yxIxanosMain.disableButtons();		
		
		Logger.log(5, "[pnl11  --  preparePnl11]", "START", "",
				"[Filtering Favorites' Groups]");

		// The current group is kept so it can be selected again after the refill; "Default" is
		// used when nothing is selected.
		String groupName = "Default";
		int selectedIndex = pnl11.list_2_11.getSelectedIndex();
		if (selectedIndex != -1 ) {
			groupName = String.valueOf(pnl11.list_2_11.getSelectedValue());
		}
		
		favoritesGroupsFilterDialog fvFltDlg = favoritesGroupsFilterDialog
				.getSharedInstance(yxIxanosMain.mainWindow,
						"Select a Filter");
		GuiUtils.centerOnParent(fvFltDlg);
		fvFltDlg.setResizable(false);
		fvFltDlg.setVisible(true);
		// On cancel the filter state, the label and both lists stay as they were.
		if (fvFltDlg.cancelled) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO",
					"[Filtering Favorites' Groups] - Cancelled by user.");
			return;
		}

		String newGroup = fvFltDlg.getGroup();
				
		// A result without text becomes "NO FILTER", the same value the reset action stores.
		FavoritesConfigList.filterMode = !FileUtils
				.hasText(newGroup) ? "NO FILTER"
				: newGroup;
		
		// The group filter has its own short code for the label; the tooltip shows the whole
		// filter text.
		pnl11.label_1_11.setText(FavoritesConfigList.toGroupFilterCode(
				FavoritesConfigList.filterMode));
		pnl11.label_1_11.setToolTipText("<html><pre>" +
				FavoritesConfigList.filterMode + "</html>");		

		Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO",
				"[Filtering Favorites' Groups]", "Filter = \""
						+ FavoritesConfigList.filterMode + "\"");

		// set the filter scope to Groups and refresh
		FavoritesConfigList.filterScope = 1;
		
		FavoritesConfigList.bindComponents(AppConfig.favorites,
				pnl11.list_1_11, pnl11.list_2_11,
				pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,
				pnl11.textarea_1_11,
				(AppConfig.getRunDir() + "config/yx_favorites.ini"));

		// The list listeners stay detached while the lists are rebuilt and the selection is set.
		pnl11.removeListListeners("FILTERGROUPS");

		// refresh lists
		FavoritesConfigList.showProperties(groupName, false, true, 1);

		pnl11.list_1_11.setSelectedIndex(0);
		pnl11.list_2_11.setSelectedValue(groupName, true);

		String firstStr = null;
		// The comment area is set directly because the selection listeners are still detached;
		// with an empty favorites list it keeps its old text.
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

		pnl11.addListListeners("FILTERGROUPS");
		yxIxanosMain.enableButtons();
		
		Logger.log(5, "[pnl11  --  preparePnl11]", "END", "",
				"[Filter Groups]");		
	}

}
