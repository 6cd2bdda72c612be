package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter key presses the dialog's button_d_1.
 */
final class SqlArgsKeyListener extends KeyAdapter {

    /** 
     * dlg -- The appropriate dialog panel
     */
    private getSqlArgsFromUser dlg;
    
    SqlArgsKeyListener (final getSqlArgsFromUser getSqlArgsFromUser) {
        dlg = getSqlArgsFromUser;
    }
    
    @Override
    public final void keyPressed (final KeyEvent ev) {
        if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter fires button_d_1 through doClick, so it runs the same action as a mouse click.
            dlg.button_d_1.doClick(50);
        }
    }
}
