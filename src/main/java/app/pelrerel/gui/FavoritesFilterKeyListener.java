/*
 * Makes the Enter key act as a click on the dialog's OK button.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** 
 * Listener for Enter -key:
 * presses button_d_3_1.
 */
final class FavoritesFilterKeyListener extends KeyAdapter {

    /** 
     * dlg -- the favoritesFilterDialog GUI -object.
     */
    private favoritesFilterDialog dlg;
    
    FavoritesFilterKeyListener (final favoritesFilterDialog favoritesFilterDialog) {
        dlg = favoritesFilterDialog;
    }
    
    @Override
    public final void keyPressed (final KeyEvent ev) {
        if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            // doClick shows the button pressed for 50 ms and fires its action listeners; all other
            // keys are ignored.
            dlg.okButton.doClick(50);
        }
    }
    
}
