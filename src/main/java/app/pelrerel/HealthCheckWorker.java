/*
 * Runs a health check off the event dispatch thread and closes its dialog afterwards.
 * doInBackground starts the HealthChecker and joins its thread field, so done, which runs on the
 * dispatch thread, disposes the dialog only after the check ends. A null thread means there is no
 * wait.
 */
package app.pelrerel;

import javax.swing.SwingWorker;

final class HealthCheckWorker extends SwingWorker
{
   private HealthChecker session;
   private HealthCheckDialog dialog = null;
   HealthCheckWorker(final HealthCheckDialog dialog, final HealthChecker session)
   {
     super();
     this.dialog = dialog;
     this.session = session;
   }
   
   public final Object doInBackground()
   {
     session.start();
        try
        {
             // wait for the health check thread to finish
             if(session.thread != null)
                session.thread.join();
        }
        catch(InterruptedException t)
        {
           // Interruption is only logged; done still runs and disposes the dialog.
           Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "" , "WARNING", "[Health Check]", "Thread-Joining Exception");
           t.printStackTrace();
        }
      return null;
   } // doInBackground

    protected final void done()
    {
      System.gc();
      dialog.dispose();
    }
}
