/*
 * Window listener that, when a twoEntries frame is closing, sets both of its file fields to null
 * and then disposes the frame.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class TwoEntriesCloseListener.
 */
final class TwoEntriesCloseListener extends WindowAdapter {
    private twoEntries xFrame;

    TwoEntriesCloseListener(twoEntries owner) {
        xFrame = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        xFrame.setFile01(null);
        xFrame.setFile02(null);
        xFrame.dispose();
    }
}
