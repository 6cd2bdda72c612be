/*
 * Background worker that loads the details of one procedure, given its name and target, off the
 * event thread, then clears the status label and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

/* NOTE: Once you create a SwingWorker instance, you can execute it only
once. */

/**
 * Worker.
 */
final class ProcedureDetailsWorker extends SwingWorker {

    private String procedureName;
    private String procedureTarget;

    ProcedureDetailsWorker(String p1, String p2)
    {
        procedureName = p1;
        procedureTarget = p2;
    }

    @Override
    public final Object doInBackground()
    {
        // The name "***" skips the query, but done() still runs and still logs the end.
        if (!procedureName.equalsIgnoreCase("***")) {
            SqlRunner.showProceduresDetails2(procedureName, procedureTarget);
        }
        return null;
    }


    @Override
    protected final void done() {

        System.gc();

        // The status text is left alone while pnl4Instance reports a connection running, so that
        // message is not wiped.
        if (!yxIxanosMain.pnl4Instance.isConnRunning()) {
            statusPanel.label_sp_01.setText("");
        }

        Logger.log(5, "[pnl4  --  preparePnl4]", "END", "", "[Show Procedures' Details]");
    }
}
