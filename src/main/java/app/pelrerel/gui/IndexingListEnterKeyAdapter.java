/*
 * Clicks the confirmIndexingList's button_d_1 for 50 milliseconds whenever Enter is pressed; other
 * keys do nothing.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class IndexingListEnterKeyAdapter extends KeyAdapter {
    // variables
    private confirmIndexingList list;

    // constructor
    IndexingListEnterKeyAdapter(confirmIndexingList l) {
        list = l;
    }

    // Methods
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) list.button_d_1.doClick(50);
    }
}
