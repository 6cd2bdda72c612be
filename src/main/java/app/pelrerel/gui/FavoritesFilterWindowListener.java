package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Marks the dialog as cancelled and disposes it when it is closed.
 */
final class FavoritesFilterWindowListener extends WindowAdapter {

    /** 
     * dlg -- the favoritesFilterDialog GUI -object.
     */
    private favoritesFilterDialog dlg;
    
    FavoritesFilterWindowListener (final favoritesFilterDialog favoritesFilterDialog) {
        dlg = favoritesFilterDialog;
    }
    
    @Override
    public final void windowClosing (final WindowEvent ev) {
        // Closing the window clears the group and sets cancelled, so callers can tell a closed
        // window from a confirmed one.
        dlg.setGroup(null);
        dlg.cancelled = true;
        dlg.dispose();
    }
    
}
