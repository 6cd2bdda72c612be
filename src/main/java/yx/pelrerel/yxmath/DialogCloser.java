package yx.pelrerel.yxmath;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * This class is responsible for closing the dialog
 */
final class DialogCloser extends WindowAdapter {

    /** The JDialog to close **/
    private JDialog dialog;

    /** The constructor specifies the dialog to close **/
    DialogCloser(JDialog dialog) {
        this.dialog = dialog;
    }

    /** The event handler **/
    @Override
    public final void windowClosing(WindowEvent e) {
        // Releases the dialog's native resources when the user closes its window; the dialog is
        // not reusable after this.
        dialog.dispose();
    }

} // end of class DialogCloser
