/*
 * When the window is asked to close, clears the export dialog's group with setGroup(null), sets
 * its cancelled flag, then disposes the dialog, in that order.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExportFavoritesWindowListener extends WindowAdapter {
    private exportFavoritesDialog dialog;
    ExportFavoritesWindowListener(exportFavoritesDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void windowClosing(WindowEvent e) {
        dialog.setGroup(null);
        dialog.cancelled = true;
        dialog.dispose();
    }
}
