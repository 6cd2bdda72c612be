/*
 * Handles a window-frame close on a regexDialog by recording null as its user input and disposing
 * it, so callers treat the close as a cancel.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter {
    DialogCloseListener(regexDialog dialog) {
        this.dialog = dialog;
    }

    private regexDialog dialog;

    @Override
    public final void windowClosing(WindowEvent event) {
        dialog.setUserInput(null);
        dialog.dispose();
    }
}
