/*
 * Action listener that un-iconifies and maximizes every internal frame in the main desktop's frame
 * layer through the desktop's manager, then revalidates the desktop once.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

import app.pelrerel.yxIxanosMain;

/**
 * Class MaximizeFramesAction.
 */
final class MaximizeFramesAction implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {

        JInternalFrame[] jFrames = null;
        int i;

        // It returns quietly when the desktop or its manager is absent, or when the layer holds no
        // frames.
        if (yxIxanosMain.pnl3Instance.desktop == null) {
            return;
        }
        DesktopManager manager = yxIxanosMain.pnl3Instance.desktop.getDesktopManager();

        if (manager != null) {

            jFrames
                    = yxIxanosMain.pnl3Instance.desktop.getAllFramesInLayer(yxThemesPanel.INTFRAME_LAYER);
            if (jFrames == null || jFrames.length == 0) {
                return;
            } else {
                for (i = 0; i < jFrames.length; i++) {
                    if (jFrames[i] != null) {
                        // If a listener vetoes the un-iconify, the stack trace is printed and
                        // maximizeFrame is still called for that frame.
                        try { jFrames[i].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
                        manager.maximizeFrame(jFrames[i]);
                    }
                }
                // One validate after the loop lays out all the resized frames together.
                yxIxanosMain.pnl3Instance.desktop.validate();
            }
        }

    }

}
