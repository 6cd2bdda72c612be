package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.pelrerel.AppConfig;
import app.pelrerel.util.FavoritesConfigList;

/**
 * Shows the comment of the single selected favorite in the text area and allows editing only when
 * exactly one entry is selected.
 */
final class FavoriteSelectionListener implements ListSelectionListener {
    // called when the user selects (clicks on) a favorite producing a LIST_SELECTION_EVENT
    @Override
    public final void valueChanged(ListSelectionEvent e) {
    	// if more than one favorites are selected
    	if (pnl11.list_1_11.getSelectedIndices().length > 1) {
    		// With several favorites selected there is no single comment to show or edit, so the
    		// button is disabled and the text cleared.
    		pnl11.setEnableEditButton(false);
    		pnl11.textarea_1_11.setText("");
    	}
    	else {
    		pnl11.setEnableEditButton(true);
    		// Favorites are looked up under their name wrapped in square brackets, so "Work" is
    		// read from the key "[Work]".
    		pnl11.textarea_1_11.setText(FavoritesConfigList.getComment(AppConfig.favorites.getProperty("[" + pnl11.list_1_11.getSelectedValue() + "]")));
    	}
    }
  }
