package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter key presses the dialog's button_1.
 */
final class HideColumnsKeyListener extends KeyAdapter {

    /** 
     * dlg -- The appropriate dialog panel
     */
    private hideDisplayColumnsDialog dlg;
    
    HideColumnsKeyListener (final hideDisplayColumnsDialog hideColumnsDialog) {
        dlg = hideColumnsDialog;
    }
    
    @Override
    public final void keyPressed (final KeyEvent ev) {
        if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            // doClick(50) shows the button pressed for 50 ms and fires its action just as a mouse
            // click would.
            dlg.button_1.doClick(50);
        }
    }
}
