/*
 * Window listener that, when a twoEntries2 frame is closing, clears its two file fields and its
 * table rows. It saves the settings if an instructions file was loaded, then disposes the frame.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import app.pelrerel.AppConfig;

/**
 * Class TwoEntries2CloseListener.
 */
final class TwoEntries2CloseListener extends WindowAdapter {

    private twoEntries2 xFrame;

    TwoEntries2CloseListener(twoEntries2 owner) {

            xFrame=owner;

    }

        @Override
    public final void windowClosing(WindowEvent e){

        xFrame.setFile01(null);
        xFrame.setFile02(null);


        if(xFrame.tableModel!=null) {

                // The model and its data list may each be null, and each is checked before
                // clearing.
                List<?>        vn=xFrame.tableModel.getDataVector();

                if (vn!=null) {

                        vn.clear();

                }


        }


// The settings are written only when instructionsFileWasLoaded is set, and always before
// dispose().
if (xFrame.instructionsFileWasLoaded) {

        AppConfig.savePropertiesToIniLight();

        }


        xFrame.dispose();

    }

}
