/*
 * Maps the Enter key to a 50-millisecond click on the treeDialog's button_d_1; any other key has
 * no effect.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TreeDialogEnterKeyAdapter extends KeyAdapter {
    // variables
    private treeDialog dialog;

    // constructor
    TreeDialogEnterKeyAdapter(treeDialog d) {
        dialog = d;
    }

    // Methods
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) dialog.button_d_1.doClick(50);
    }
}
