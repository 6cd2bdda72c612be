package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the dialog's checkBoxes and disposes the dialog when it is closed.
 */
final class HideColumnsWindowListener extends WindowAdapter {

    /** 
     * dlg -- The appropriate dialog panel
     */
    private hideDisplayColumnsDialog dlg;
    
    HideColumnsWindowListener (final hideDisplayColumnsDialog hideColumnsDialog) {
        dlg = hideColumnsDialog;
    }
    
    @Override
    public final void windowClosing (final WindowEvent ev) {
        // The checkBoxes reference is cleared before disposal, so code that reads it afterwards sees null
        // for a closed window.
        dlg.checkBoxes = null;
        dlg.dispose();
    }
}
