package yx.pelrerel.yxmath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;

/**
 * This class is responsible for opening the calculator's configuration file
 *
 */
final class SaveConfigListener implements ActionListener {

    /**
     * This is the event handler.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The path is relative to the run directory.
        FileUtils.displayFile(AppConfig.getRunDir(), "config/yx_calculator.ini", "", "", true);
    } // End of actionPerformed();

} // end of class SaveConfigListener
