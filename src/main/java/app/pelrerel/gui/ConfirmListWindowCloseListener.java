/*
 * Treats closing the confirm list's window as a cancel by the user. The flag is set before the
 * dialog is hidden, so whatever reads cancelledByUser after the dialog closes sees true.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ConfirmListWindowCloseListener extends WindowAdapter {

    private confirmList confirmList;

    ConfirmListWindowCloseListener(confirmList confirmList) {
        this.confirmList = confirmList;
    }

    @Override
    public final void windowClosing(WindowEvent ev)  {
        confirmList.cancelledByUser = true;
        confirmList._dialog.setVisible(false);
    }
}
