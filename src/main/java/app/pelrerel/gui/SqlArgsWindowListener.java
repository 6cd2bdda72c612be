package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Clears the dialog's model and disposes the dialog when it is closed.
 */
final class SqlArgsWindowListener extends WindowAdapter {

    /** 
     * dlg -- The appropriate dialog panel
     */
    private getSqlArgsFromUser dlg;
    
    SqlArgsWindowListener (final getSqlArgsFromUser getSqlArgsFromUser) {
        dlg = getSqlArgsFromUser;
    }
    
    @Override
    public final void windowClosing (final WindowEvent ev) {
        // Closing clears model_d_1 before disposal, so a closed window leaves a null model for
        // whatever reads it afterwards.
        dlg.model_d_1 = null;
        dlg.dispose();
    }
}
