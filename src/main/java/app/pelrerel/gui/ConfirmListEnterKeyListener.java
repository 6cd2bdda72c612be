/*
 * Turns an Enter key press into a click on the confirm list's button_d_1; any other key is
 * ignored.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ConfirmListEnterKeyListener extends KeyAdapter {

    private confirmList confirmList;

    ConfirmListEnterKeyListener(confirmList confirmList) {
        this.confirmList = confirmList;
    }

    @Override
    public final void keyPressed(KeyEvent ev)  {
        if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            // doClick(50) shows the button as pressed for 50 ms and then fires its action
            // listeners, as a mouse click would.
            confirmList.button_d_1.doClick(50);
        }
    }
}
