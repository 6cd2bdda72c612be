package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.HealthChecker;
import app.pelrerel.Logger;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

/**
 * Worker.
 */
final class OptimizeIndexWorker extends SwingWorker {

    private boolean waitForJoin;
    private HealthChecker indexManager;
    final long startTime;

    OptimizeIndexWorker(boolean p, HealthChecker t, long startTime) {
        waitForJoin = p;
        indexManager = t;
        this.startTime = startTime;
    }

    /**
     * Returns FALSE without touching the index when the backup copy fails, so done() never starts
     * the optimizer on an index with no backup.
     */
    private Boolean optimizeIndex() {

        // make a backup of the Lanera index before starting the actual optimization process..

        String				backupName;
        String				laneraIndexDir;

        laneraIndexDir = AppConfig.parameters.getProperty("yx_indx_loc");
        // The backup goes beside the index directory, under its parent prefix plus "lanerabup";
        // each run copies over the same place.
        backupName = FileUtils.getParentDirPrefix(laneraIndexDir) + "lanerabup";

        if (!FileUtils.xCopy(laneraIndexDir, backupName)) {

            if (FileUtils.verbose) {
                System.out.println("[yxIndexingUtils  --  optimize] ERROR Could not backup the lanera index-files from: [" + laneraIndexDir + "] to: [" + FileUtils.getParentDirPrefix(laneraIndexDir) + "lanerabup" + "]" );
            }

            DialogHelper.showMessage(yxIxanosMain.mainWindow, "\n WARNING : Could not backup the lanera index-files!\n\n [" + laneraIndexDir + "]\n\n" + " to:\n\n" + " [" + FileUtils.getParentDirPrefix(laneraIndexDir) + "lanerabup" + "]", "WARNING");

            return Boolean.FALSE;

        }

        // if all is fine, start the index manager and wait for its thread to finish

        if (waitForJoin) {

            // With waitForJoin false the backup is made but the index manager is never started,
            // and TRUE is still returned.
            indexManager.start();

            try {

                // start() may leave thread null; then there is nothing to wait for and the method
                // goes straight on.
                if (indexManager.thread != null) {
                    indexManager.thread.join();
                }

            } catch (InterruptedException e01) {

                // An interrupt while waiting is only logged, and TRUE is still returned, so the
                // optimizer may start while the manager thread runs.
                Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "[Optimize lanera Index]", "Thread-Joining Exception");
                e01.printStackTrace();

            }

        }

        return Boolean.TRUE;
    }

    //Executed in event dispatcher thread
    @Override
    protected final void done() {

        System.gc();

        // if the backup or the optimization failed...

        Boolean			Result = null;

        try {
            // get() rethrows any exception from doInBackground; that path re-enables the buttons
            // and logs the end, then stops.
            Result = (Boolean) get();
        } catch(Exception e01) {
            e01.printStackTrace();

            yxIxanosMain.enableButtons();

            Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Optimize lanera Index]", "duration=" + FileUtils.formatElapsed(startTime));

            return;
        }

        // On FALSE the buttons are re-enabled here and the end entry is logged.
        if (!Result) {

            yxIxanosMain.enableButtons();

            Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Optimize lanera Index]", "duration=" + FileUtils.formatElapsed(startTime));

            return;

        } else {

            LaneraIndex             indexer = null;

            String  A = AppConfig.parameters.getProperty("yx_indx_loc");

            // open the Lanera index and run the optimizer in a background worker

            indexer = IndexerFactory.getIndexerInstance2(A, true, statusPanel.progress);

            (new LaneraIndexOptimizer(this, indexer)).execute();

        }
    }

    @Override
    public final Object doInBackground() {

        return optimizeIndex();

    }
}
