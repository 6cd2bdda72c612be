/*
 * Shows or hides the export dialog's filter label and text field as the filter combo changes.
 * Either of the two user-defined choices reveals both, sets the label text to match and moves
 * focus into the field, and every other choice hides them.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.pelrerel.Logger;

final class ExportFilterComboListener implements ItemListener {
    private exportFavoritesDialog dialog;
    ExportFilterComboListener(exportFavoritesDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void itemStateChanged(ItemEvent e) {
        Logger.log(6, "[exportFavoritesDialog  --  combo_d_1.addItemListener]", "START");
        Object selVal = dialog.combo_d_1.getModel().getSelectedItem();
        // Only the newly selected item counts: the DESELECTED event the combo also fires is
        // ignored, as is a null selection.
        if (e.getStateChange() == ItemEvent.SELECTED &&
            selVal != null) {
            // Choices are matched case-insensitively against the selected item's string form, so a
            // differently cased label still matches.
            if (String.valueOf(selVal).equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS")) {
                dialog.label_d_2.setText("User-defined Favorites' Filter");
                dialog.label_d_2.setVisible(true);
                dialog.textfield_d_1.setVisible(true);
                dialog.textfield_d_1.requestFocusInWindow();
            } else if (String.valueOf(selVal).equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS")) {
                dialog.label_d_2.setText("User-defined Favorite Groups' Filter");
                dialog.label_d_2.setVisible(true);
                dialog.textfield_d_1.setVisible(true);
                dialog.textfield_d_1.requestFocusInWindow();
            } else {
                dialog.textfield_d_1.setVisible(false);
                dialog.label_d_2.setVisible(false);
            }
        }
        Logger.log(6, "[exportFavoritesDialog  --  combo_d_1.addItemListener]", "END");
    }
}
