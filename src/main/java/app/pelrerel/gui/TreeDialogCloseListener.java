/*
 * Disposes of the treeDialog when the user closes its window, releasing it instead of only hiding
 * it.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class TreeDialogCloseListener extends WindowAdapter {
    // variables
    private treeDialog dialog;

    // constructor
    TreeDialogCloseListener(treeDialog d) {
        dialog = d;
    }

    // Methods
    @Override
    public final void windowClosing(WindowEvent e) {
        dialog.dispose();
    }
}
