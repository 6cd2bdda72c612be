/*
 * Runs a health check over the entries listed in the dialog. executeAction turns each list entry
 * into a string, passes them with the configured index location and the option checkbox states to
 * a HealthChecker, and hands that checker to a WaitForCheckerWorker. dispose closes the dialog,
 * re-enables the main buttons and logs the end of the run.
 */
package app.pelrerel.gui;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

import app.pelrerel.AppConfig;
import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

class IndexRunDialog extends wizardDialog04
{
    private static final long serialVersionUID = 750L;

    final IndexPanelListener listener;

    IndexRunDialog(IndexPanelListener listener, JFrame parent, String title, String instructions)
    {
        super(parent, title, instructions);
        this.listener = listener;
    } // end of method

    public void dispose()
    {
        super.dispose();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Health Check]");
    } // end of method

    public void executeAction()
    {

        Vector<String> drivesToScan = new Vector<String>();

        DefaultListModel dml = getListModel();
        int len = dml.getSize();
        for (int i = 0; i < len; i++)
        {
            drivesToScan.addElement(String.valueOf(dml.getElementAt(i)));
        }

        // The nine flags are read from pnl5's checkboxes in the order shown, and the last argument
        // is always false. The constructor's parameter order decides which option each flag sets,
        // so reordering them changes the check.
        HealthChecker hc = new HealthChecker(drivesToScan, AppConfig.parameters.getProperty("yx_indx_loc"),
                pnl5.checkbox_4_5.isSelected(), pnl5.checkbox_5_5.isSelected(), pnl5.checkbox_6_5.isSelected(),
                pnl5.checkbox_10_5.isSelected(), pnl5.checkbox_12_5.isSelected(), pnl5.checkbox_16_5.isSelected(),
                pnl5.checkbox_13_5.isSelected(), pnl5.checkbox_14_5.isSelected(), pnl5.checkbox_15_5.isSelected(),
                false);

        WaitForCheckerWorker wfcw = new WaitForCheckerWorker(this, hc);
        wfcw.execute();

    } // end of method

}
