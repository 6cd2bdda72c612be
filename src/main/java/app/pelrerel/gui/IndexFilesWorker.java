/*
 * Runs a FileIndexer on a background thread and waits for its worker thread. Afterwards, on the
 * event thread, it reports the files, archives and archive entries counted in indexStats, then
 * re-enables the main buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class IndexFilesWorker extends SwingWorker {

    private FileIndexer job;

    IndexFilesWorker (FileIndexer job) {
        super();
        this.job = job;
    }

    @Override
    public final Object doInBackground() {

        job.start();

        try {
            if (job.worker != null) {
                // Waiting here keeps done from reporting counts before indexing ends; when
                // job.worker is null, done follows as soon as start returns.
                job.worker.join();
            }
        }
        catch (InterruptedException ie) {
            Logger.log (3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Index File of Files]", "Thread-Joining Exception");
            ie.printStackTrace();
        }
     
        return null;
    }

    @Override
    protected final void done() {

        System.gc();
        // indexStats needs at least three entries; each count goes through FileUtils.padString
        // with ' ' and 7 so the three lines align in the report.
        DialogHelper.showMessage(yxIxanosMain.mainWindow,
                "A total of :\n\n" +
                "[" + FileUtils.padString(String.valueOf(job.indexStats[0]), ' ', 7, true) + "] Files\n" +
                "[" + FileUtils.padString(String.valueOf(job.indexStats[1]), ' ', 7, true) + "] Archives\n" +
                "[" + FileUtils.padString(String.valueOf(job.indexStats[2]), ' ', 7, true) + "] Archive Entries\n\n" +
                "were added or refreshed\n",
                "Report");

        // Buttons are re-enabled only after the modal report has been dismissed.
        yxIxanosMain.enableButtons();

        Logger.log (5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Index File of Files] ");
    }
    
}
