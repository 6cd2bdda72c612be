/*
 * Turns an Enter key press into a click on the export dialog's button_d_3_1, with doClick holding
 * the button visibly pressed for 50 milliseconds.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ExportFavoritesKeyListener extends KeyAdapter {
    private exportFavoritesDialog dialog;
    ExportFavoritesKeyListener(exportFavoritesDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.button_d_3_1.doClick(50);
        }
    }
}
