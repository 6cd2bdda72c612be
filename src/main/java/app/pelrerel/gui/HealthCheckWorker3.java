/*
 * Runs a health check off the event thread and re-enables the main window's buttons when it ends.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class HealthCheckWorker3 extends SwingWorker
{
    private HealthChecker host;

    HealthCheckWorker3(HealthChecker host)
    {
        this.host = host;
    }

    public final Object doInBackground()
    {
        // host.start() is followed by a join on host.thread, when set, so done() runs only after
        // that thread finishes; an interruption is logged and the worker still completes with
        // null.
        host.start();

        try
        {
            try
            {
                if (host.thread != null) { host.thread.join(); }
            }
            catch(InterruptedException e)
            {
                Logger.log(3, "[pnl11ActionListener" + "  --  " + "actionPerformed" + "]", "", "WARNING", "[Health Check]", "Thread-Joining Exception");
                e.printStackTrace();
            }
            return null;
        }
        catch (Throwable throwable1) {
            throw throwable1;
        }
    }

    protected final void done()
    {
        final String p_name = "pnl11ActionListener";
        final String p_fnct = "actionPerformed";

        System.gc();
        // done() runs on the Swing event thread after doInBackground returns or throws, so the
        // buttons come back either way.
        yxIxanosMain.enableButtons();

        Logger.log(5, "[" + p_name + "  --  " + p_fnct + "]", "END", "", "[Health Check Favorites]");
    }
}
