/*
 * Installs the selected application's YXML in the background with false as the second argument,
 * then replaces the binds in the copied files using the returned record; done re-enables the
 * buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import yx.pelrerel.types.YxmlRecord;
import app.pelrerel.yxIxanosMain;

final class InstallYxmlWithBindsTask extends SwingWorker {

    private String appName = "" + pnl2.combo_1_2.getModel().getSelectedItem();

    @Override
    public final Object doInBackground() {
        YxmlRecord yxmlRecord = null;

        yxmlRecord = pnl2.installYXMLWithoutBinds(AppConfig.getRunDir() +
                "apps/" + appName, false);

        // When the install returns no record, the bind replacement step is skipped.
        if (yxmlRecord != null) {
            pnl2.replaceBindsInCopiedFiles(yxmlRecord);
        }

        return null;
    }

    @Override
    protected final void done() {
        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Install YXML]");
    }

}
