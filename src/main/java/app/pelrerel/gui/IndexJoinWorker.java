/*
 * SwingWorker that starts a FileIndexer and, off the event thread, waits for its worker to finish.
 * done then re-enables the main buttons and logs the end of index creation.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class IndexJoinWorker extends SwingWorker
{
    private FileIndexer indexer;

    IndexJoinWorker(FileIndexer fileIndexer)
    {
        indexer = fileIndexer;
    }

    public final Object doInBackground()
    {
        indexer.start();
        
        try
        {
            // When start leaves worker null the method returns at once. An interrupted wait is
            // logged, and done still runs.
            if (indexer.worker != null)
            {
                indexer.worker.join();
            }
        }
        catch (InterruptedException e)
        {
            Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Create indexes]", "Thread-Joining Exception");
            e.printStackTrace();
        }

        return null;
    }

    protected final void done()
    {
        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Create indexes]");
    }
}
