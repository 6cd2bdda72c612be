/*
 * Background task that reads the YXML binds from the chosen application's folder under the run
 * directory, then re-enables the main window's buttons and logs the end of the action.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * <p/>
 * Reads the YXML binds of the selected application.
 */

final class AutoLoadBindsTask extends SwingWorker {

    /**
     * Read when the task is built, so later combo changes do not alter which application is read.
     */
    private String appName = "" + pnl2.combo_1_2.getModel().getSelectedItem();

    @Override
    public final Object doInBackground() {
        pnl2.autoReadYXMLBinds(AppConfig.getRunDir() + "apps/" + appName);

        return null;
    }

    @Override
    protected final void done() {
        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Auto-Load Binds]");
    }
}
