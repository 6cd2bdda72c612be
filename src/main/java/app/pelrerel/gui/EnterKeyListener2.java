package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Turns an Enter key press in the three-field dialog into a 50 ms programmatic click on its
 * button_d_3_1.
 */
final class EnterKeyListener2 extends KeyAdapter {
    
    private threeTextFields fields;

    EnterKeyListener2 (threeTextFields f) {
        super();
        this.fields = f;
    }

    @Override
    public final void keyPressed (KeyEvent ke) {

        // '\n' has code 10, the same value as KeyEvent.VK_ENTER.
        if (ke.getKeyCode() == (char)'\n') {
           this.fields.button_d_3_1.doClick(50);
        }    
    }
}
