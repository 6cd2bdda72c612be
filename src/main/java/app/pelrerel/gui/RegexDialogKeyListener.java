/*
 * Key listener for a regexDialog that clicks its button_d1 when Enter is pressed, so Enter submits
 * the dialog just as a mouse click does.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RegexDialogKeyListener extends KeyAdapter {
    private regexDialog dialog;

    RegexDialogKeyListener(regexDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
        // Enter key
        if (event.getKeyCode() == 10)
            dialog.button_d1.doClick(50);
    }
}
