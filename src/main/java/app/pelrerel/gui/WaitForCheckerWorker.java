package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;

/**
 * Swing -Worker that runs a Health Check, waits for its thread and then disposes the host dialog.
 */
final class WaitForCheckerWorker extends SwingWorker {
    
    /** 
     * dlg -- the dialog disposed when the check is done
     */
    private IndexRunDialog dlg;
    
    /**
     * checker -- this is the object that performs the Health Check one by one...
     */
    private HealthChecker checker;
    
    WaitForCheckerWorker (final IndexRunDialog hostDialog, 
                                    final HealthChecker hcr) {
        dlg = hostDialog;
        checker = hcr;
    }
    
    @Override
    public final Object doInBackground() {
        // The check is started and its thread joined on this worker thread, so the event thread
        // stays free; a null thread means nothing is waited for.
        checker.start();
        try {
            if (checker.thread != null) {
                checker.thread.join();
            }
        } catch (InterruptedException iX) {
            Logger.log(3, 
                        "[pnl5ActionListener  --  actionPerformed]", 
                                "", 
                                    "WARNING",
                                        "[Health Check]",
                                            "Thread-Joining Exception");
            iX.printStackTrace();
        }
        return null;
    }
    
    @Override
    protected final void done() {
        // done() runs on the event thread after doInBackground ends, whether or not the join was
        // interrupted.
        System.gc();
        dlg.dispose();
    }
}
