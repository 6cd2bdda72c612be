/*
 * Turns an Enter key press into a 50-millisecond click on the given displayFileDuplicatesVector's
 * button_d_1; every other key is ignored.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DuplicatesEnterKeyAdapter extends KeyAdapter {
    // variables
    private displayFileDuplicatesVector vector;

    // constructor
    DuplicatesEnterKeyAdapter(displayFileDuplicatesVector w) {
        vector = w;
    }

    // Methods
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) vector.button_d_1.doClick(50);
    }
}
