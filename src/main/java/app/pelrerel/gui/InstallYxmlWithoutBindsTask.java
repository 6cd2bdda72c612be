/*
 * Runs the YXML install for the application chosen in the combo box on a background thread,
 * passing true and ignoring the returned record, so no bind replacement follows.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * <p/>
 * Installs the YXML of the selected application without replacing the binds.
 */

final class InstallYxmlWithoutBindsTask extends SwingWorker {

    /**
     * Read when the task is built, so the application is fixed before the work starts.
     */
    private String appName = "" + pnl2.combo_1_2.getModel().getSelectedItem();

    @Override
    public final Object doInBackground() {
        pnl2.installYXMLWithoutBinds(AppConfig.getRunDir() + "apps/" + appName, true);

        return null;
    }

    @Override
    protected final void done() {
        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Install YXML without Binds]");
    }

}
