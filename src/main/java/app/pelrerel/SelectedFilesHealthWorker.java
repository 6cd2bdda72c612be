/*
 * Runs an IndexHealthChecker off the event dispatch thread and joins its thread field, so done
 * waits for the check to finish. done then requests garbage collection, re-enables the main window
 * buttons and logs the end.
 */
package app.pelrerel;

import javax.swing.SwingWorker;

final class SelectedFilesHealthWorker extends SwingWorker
{
   private IndexHealthChecker healthCheck = null;
   SelectedFilesHealthWorker(final IndexHealthChecker h)
   {
     super();
     healthCheck = h;
   }
   
    public final Object doInBackground()
    {
      healthCheck.start();
        try
        {
             // wait for the health check thread to finish
             if(healthCheck.thread != null)
                healthCheck.thread.join();
        }
        catch(InterruptedException t)
        {
           // Interruption is only logged; done still runs and re-enables the buttons.
           Logger.log(3, "[resultReporter  --  actionPerformed]", "" , "WARNING", "[Health Check Selected Files]", "Thread-Joining Exception");
           t.printStackTrace();
        }
      return null;
   } // doInBackground

    protected final void done()
    {
      System.gc();
      yxIxanosMain.enableButtons();
      Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Health Check Selected Files]", "");
    }	
 }
