/*
 * Runs a FileIndexer job in the background and shows a dialog with its counts once it ends.
 * doInBackground starts the job and waits on its worker thread. done runs on the event dispatch
 * thread, clears the shared indexer, builds the report from the job's indexStats and re-enables
 * the buttons.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * <p/>
 * Runs the file/archive indexing and displays the results.
 */

final class IndexReportTask extends SwingWorker {
    private FileIndexer indexJob;

    IndexReportTask(FileIndexer indexJob) {
        super();
        this.indexJob = indexJob;
    }

    @Override
    public final Object doInBackground() {
        indexJob.start();

        try {
            // With no worker thread there is nothing to wait on, so the task returns at once and
            // done follows.
            if (indexJob.worker != null) {
                indexJob.worker.join();
            }
        } catch (InterruptedException ie) {
            // An interrupt while waiting is only logged, so done still runs and reports whatever
            // counts are present.
            Logger.log(3, "[pnl2ActionListener  --  actionPerformed]", "", "WARNING",
                        "[Index Internal -- YXML FILES]", "Thread-Joining Exception");
            ie.printStackTrace();
        }

        return null;
    }

    @Override
    protected final void done() {
        app.pelrerel.lanera.IndexerFactory.clearIndexer();
        System.gc();

        // indexStats holds files, archives and archive entries at indexes 0, 1 and 2; each count
        // is padded with spaces to 7 characters so the brackets line up.
        StringBuffer sb = new StringBuffer()
                .append("A total of :\n\n")
                .append("[")
                .append(FileUtils.padString(String.valueOf(indexJob.indexStats[0]), ' ', 7, true))
                .append("] Files\n")
                .append("[")
                .append(FileUtils.padString(String.valueOf(indexJob.indexStats[1]), ' ', 7, true))
                .append("] Archives\n")
                .append("[")
                .append(FileUtils.padString(String.valueOf(indexJob.indexStats[2]), ' ', 7, true))
                .append("] Archive Entries\n\n")
                .append("were added or refreshed\n");

        DialogHelper.showMessage(
            yxIxanosMain.mainWindow,
            sb.toString(),
            "Report");

        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl2ActionListener  --  actionPerformed]", "END", "", "[Index Internal -- YXML FILES]");
    }

}
