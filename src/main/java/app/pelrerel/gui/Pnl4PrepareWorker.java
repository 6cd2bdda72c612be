package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

final class Pnl4PrepareWorker extends SwingWorker
{
    private String oracleUser;

    Pnl4PrepareWorker(String userName)
    {
        oracleUser = userName;
    }

    /**
     * The "***" name, compared ignoring case, skips loading procedures.
     */
    public final Object doInBackground()
    {
        if (!oracleUser.equalsIgnoreCase("***"))
        {
            // load the procedures of the given user
            SqlRunner.showProcedures2(oracleUser);
        }

        return null;
    }

    protected final void done()
    {
        // The status label is kept while a connection is still running, so its status is not
        // wiped.
        System.gc();
        // ...clear the status label unless a connection is still running
        if (!yxIxanosMain.pnl4Instance.isConnRunning()) statusPanel.label_sp_01.setText("");
        Logger.log(5, "[pnl4  --  preparePnl4]", "END", "", "[Show Procedures]");
    }
}
