package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.pelrerel.Logger;

/** 
 * Shows the user-defined filter field when the matching combo entry is selected.
 */
final class FilterComboListener implements ItemListener {

    /** 
     * dlg -- the appropriate dialog panel that hosts the combo.
     */
    private favoritesFilterDialog dlg;
    
    FilterComboListener (final favoritesFilterDialog favoritesFilterDialog) {
        dlg = favoritesFilterDialog;
    }
    
    /**
     * Once an item has been selected let the user apply the appropriate 'change'...
     */
    @Override
    public final void itemStateChanged (final ItemEvent ev) {
        Logger.log(6, 
                        "[favoritesFilterDialog  --  combo_d_1.addItemListener]",
                                "START");
        // The selected item is read from the model instead of the event; null means no selection,
        // and nothing changes.
        Object sxX = dlg.combo_d_1.getModel().getSelectedItem();
        if ((ev.getStateChange() == ItemEvent.SELECTED) && (sxX != null)) {
            // This compares against the exact combo text, ignoring case; renaming that entry
            // silently keeps the field hidden.
            if (("" + sxX).equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS")) {
                dlg.userFilterLabel.setText("User-defined Favorites' Filter");
                dlg.userFilterLabel.setVisible(true);
                dlg.userFilterField.setVisible(true);
                dlg.userFilterField.requestFocusInWindow();
                
            } else {
                // Deselect events are ignored, so visibility changes only when a new item is
                // selected.
                dlg.userFilterField.setVisible(false);
                dlg.userFilterLabel.setVisible(false);
            }
        }
        Logger.log(6, 
                        "[favoritesFilterDialog  --  combo_d_1.addItemListener]",
                                "END");
    }
}
