/*
 * Shows the groups-filter dialog's label and text field, relabelled and focused, when the
 * user-defined groups filter is chosen in the combo, and hides both for any other choice.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.pelrerel.Logger;

final class FilterGroupsComboListener implements ItemListener {
    private favoritesGroupsFilterDialog dialog;
    FilterGroupsComboListener(favoritesGroupsFilterDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void itemStateChanged(ItemEvent e) {
        Logger.log(6, "[favoritesGroupsFilterDialog  --  combo_d_1.addItemListener]", "START");
        Object selVal = dialog.combo_d_1.getModel().getSelectedItem();
        // Acts only on the SELECTED half of a selection change and ignores a null selection.
        if (e.getStateChange() == ItemEvent.SELECTED &&
            selVal != null) {
            // The selected item's text is matched case-insensitively, so a differently cased label
            // still matches.
            if ((selVal + "").equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS")) {
                dialog.userFilterLabel.setText("User-defined Favorite Groups' Filter");
                dialog.userFilterLabel.setVisible(true);
                dialog.userFilterField.setVisible(true);
                dialog.userFilterField.requestFocusInWindow();
            } else {
                dialog.userFilterField.setVisible(false);
                dialog.userFilterLabel.setVisible(false);
            }
        }
        Logger.log(6, "[favoritesGroupsFilterDialog  --  combo_d_1.addItemListener]", "END");
    }
}
