package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import yx.pelrerel.actions.yxStoreDesktop;

/**
 * Creates a fresh yxStoreDesktop for every event and passes the event to it.
 */
final class StoreDesktopListener implements ActionListener{
    
    public final void actionPerformed (ActionEvent e) {
        yxStoreDesktop ysd = new yxStoreDesktop();
        ysd.actionPerformed(e);
    }
}
