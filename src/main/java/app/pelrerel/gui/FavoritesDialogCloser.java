/*
 * Handles closing the favorites dialog from its window frame as a cancel. It nulls the group,
 * favorites, flat favorites and comment, sets cancelled and disposes the dialog, so code reading
 * the dialog afterwards finds no selection.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FavoritesDialogCloser extends WindowAdapter {

    private favoritesDialog dialog;

    FavoritesDialogCloser(favoritesDialog d) {
        super();
        this.dialog = d;
    }


    @Override
    public final void windowClosing(WindowEvent we) {
        dialog.setGroup(null);
        dialog.setFavorites(null);
        dialog.setFavoritesFlat(null);
        dialog.setFavoritesComment(null);

        // Set before dispose so the cancel flag is already in place when the dialog goes away.
        dialog.cancelled = true;

        dialog.dispose();
    }
}
