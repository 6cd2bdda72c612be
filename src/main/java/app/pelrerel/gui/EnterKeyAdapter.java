/*
 * Key listener that clicks the owner window's button_d_3_1 whenever Enter is pressed in a
 * component it is attached to.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Class EnterKeyAdapter.
 */
final class EnterKeyAdapter extends KeyAdapter {

    private    yxIxanosKleidiSingle owner;

    EnterKeyAdapter(yxIxanosKleidiSingle xFrame) {

            owner   = xFrame;

    }

    @Override
    public final void keyPressed(KeyEvent e){

        if (e.getKeyCode() == KeyEvent.VK_ENTER){

                // doClick(50) shows the button pressed for 50 ms and fires its action listeners,
                // as a mouse click would.
                owner.button_d_3_1.doClick(50);

        }

    }

}
