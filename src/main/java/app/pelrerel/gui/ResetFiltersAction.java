/*
 * Clears all filters without asking: it resets the label and tooltip to "NO FILTER", sets
 * filterMode to that value and filterScope to 0, then rebinds and refills both lists of pnl11 as
 * the filter actions do. The earlier group and the first favorite are selected again, and that
 * favorite's comment is shown, while the list listeners are detached.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

final class ResetFiltersAction extends AbstractAction {

	private static final long serialVersionUID = 2003L;

	ResetFiltersAction(final String text) {
		super(text);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		Logger.log(5, "[pnl11  --  preparePnl11]", "START", "",
				"[Reset all Filters]");

		yxIxanosMain.disableButtons();				
		
		// The label is reset first, from the same "NO FILTER" text that filterMode receives below.
		pnl11.label_1_11.setText(FavoritesConfigList.toFilterCode(
				"NO FILTER"));
		pnl11.label_1_11.setToolTipText("<html><pre>" + "NO FILTER" + "</html>");		
		
		// The group to select again after the refill; "Default" is used when no group is selected.
		String groupName = "Default";
		int selectedIndex = pnl11.list_2_11.getSelectedIndex();
		if (selectedIndex != -1 ) {
			groupName = String.valueOf(pnl11.list_2_11.getSelectedValue());
		}

		FavoritesConfigList.filterMode = "NO FILTER";

		Logger.log(5,
				"[pnl11  --  preparePnl11]",
				"",
				"INFO",
				"[Filtering Favorites]",
				"Filter = \"" + FavoritesConfigList.filterMode + "\"");

		// reset the filter scope to Favorites and refresh
		FavoritesConfigList.filterScope = 0;

		FavoritesConfigList.bindComponents(AppConfig.favorites,
				pnl11.list_1_11, pnl11.list_2_11,
				pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,
				pnl11.textarea_1_11,
				(AppConfig.getRunDir() + "config/yx_favorites.ini"));

		// Detaching here keeps the refill and the two selections below from reaching the list
		// handlers; addListListeners puts them back afterwards.
		pnl11.removeListListeners("RESETFILTERS");

		FavoritesConfigList.showProperties(groupName, false, true, 0);

		pnl11.list_1_11.setSelectedIndex(0);
		pnl11.list_2_11.setSelectedValue(groupName, true);

		String firstStr = null;
		// Element 0 is read only when the list has entries; otherwise firstStr stays null and the
		// comment area is left as it is.
		if (pnl11.list_1_11.getModel().getSize() > 0)
			firstStr = String.valueOf(pnl11.list_1_11.getModel()
					.getElementAt(0));

		if (firstStr != null)
			pnl11.textarea_1_11.setText(FavoritesConfigList
					.getComment(AppConfig.favorites
							.getProperty(pnl11.BRACKETOPEN
									+ firstStr + pnl11.BRACKETCLOSE)));

		pnl11.addListListeners("RESETFILTERS");
		yxIxanosMain.enableButtons();
		
		Logger.log(5, "[pnl11  --  preparePnl11]", "END", "",
				"[Reset all Filters]");

	}

}
