/*
 * Turns an Enter key press into a click on the groups-filter dialog's okButton, with doClick
 * holding it visibly pressed for 50 milliseconds.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FilterGroupsKeyListener extends KeyAdapter {
    private favoritesGroupsFilterDialog dialog;
    FilterGroupsKeyListener(favoritesGroupsFilterDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.okButton.doClick(50);
        }
    }
}
