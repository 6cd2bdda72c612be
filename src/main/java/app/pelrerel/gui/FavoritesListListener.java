package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.pelrerel.AppConfig;
import app.pelrerel.util.FavoritesConfigList;

/**
 * Reloads the favorites list when the selection in the second list changes, keeping the chosen
 * entry selected.
 */
final class FavoritesListListener implements ListSelectionListener {
	@Override
	public final  void valueChanged(ListSelectionEvent e) {
		// remember the visible area of the list (keep the top item from moving)
		pnl11._visibleRectList_2_11 = pnl11.list_2_11.getCellBounds(pnl11.list_2_11.getFirstVisibleIndex(), pnl11.list_2_11.getLastVisibleIndex());	
		// if we are already inside this handler --> return
		if (pnl11.debugFlag) return;
		// Intermediate events while the user drags are only flagged, so the reload happens once,
		// on the final event.
		if (e.getValueIsAdjusting()) { 
			pnl11.startedFlag = true; // item change in progress
			return;
		}
		// The flag and the listener removal keep the selection changes below from re-entering this
		// handler.
		pnl11.debugFlag = true;
		pnl11.removeListListeners("LIST_2_11");
		// Load Properties, etc.
		String dummyStr = (pnl11.list_2_11.getSelectedValue() == null)? "Default" : String.valueOf(pnl11.list_2_11.getSelectedValue());
		// Rebinding the lists and reloading the properties can rebuild the models, so the
		// selection is restored afterwards.
		FavoritesConfigList.bindComponents(AppConfig.favorites, pnl11.list_1_11, pnl11.list_2_11, pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,pnl11.textarea_1_11, AppConfig.getRunDir() + "config/" + "yx_favorites.ini");
		FavoritesConfigList.showProperties(dummyStr,false,true, FavoritesConfigList.filterScope);
		pnl11.list_2_11.setSelectedValue(dummyStr, true);
		// The selection is tried a second time when the first attempt left nothing selected.
		if (pnl11.list_2_11.getSelectedIndex() == -1) pnl11.list_2_11.setSelectedValue(dummyStr, true);
		// After the reload the first entry of the first list becomes selected.
		pnl11.list_1_11.setSelectedIndex(0);
		pnl11.addListListeners("LIST_2_11");
		pnl11.debugFlag = false;
	}
}
