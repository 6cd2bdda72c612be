/*
 * Background worker that optimizes and closes a Lanera index, then reports the outcome on the
 * event thread. When there is no index, it shows a "no lexicon" notice, logs a warning, re-enables
 * the buttons and logs the end with the time elapsed since owner.startTime. A failure inside the
 * background step follows the same re-enable and log steps. On success it does not finish the
 * operation itself; it hands off to an OptimizeIndexWorker2 built around a new FileIndexer, and
 * that worker continues the chain.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class LaneraIndexOptimizer extends SwingWorker {
    /**
     * Supplies startTime for the duration logs that close the operation on the failure paths.
     */
    final OptimizeIndexWorker owner;

    LaneraIndexOptimizer(OptimizeIndexWorker owner, LaneraIndex lexiconIndex) {
        super();
        this.owner = owner;
        this.lexiconIndex = lexiconIndex;
    }

    private LaneraIndex lexiconIndex;

    @Override
    protected final void done() {
        System.gc();
        Boolean success = null;

        try {
            // get rethrows anything thrown by doInBackground, so an optimize or close failure ends
            // up in this catch and not in the success checks below.
            success = (Boolean) get();
        } catch (Exception e) {
            e.printStackTrace();
            yxIxanosMain.enableButtons();
            Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Optimize lanera Index]", "duration=" + FileUtils.formatElapsed(owner.startTime));
            return;
        }

        // Unboxing cannot meet null here, because doInBackground returns only Boolean.TRUE or
        // Boolean.FALSE and a thrown exception already returned above.
        if (!success) {
            pnl5.textarea_2_5.setText("\n*** no lexicon loaded! ***");
            // When the yx_indx_loc property is blank, the warning names the missing setting
            // instead of an empty path.
            Logger.log(3, "[pnl5ActionListener  --  actionPerformed]", "", "WARNING", "Could not access a valid Lanera index in : ", "["
                    + (FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")) ? AppConfig.parameters.getProperty("yx_indx_loc")
                            : "The location of the Lanera-indices has not been defined.") + "]");
            yxIxanosMain.enableButtons();
            Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Optimize lanera Index]", "duration=" + FileUtils.formatElapsed(owner.startTime));
        } else {
            // The buttons stay disabled on this path; re-enabling them is left to the chained
            // OptimizeIndexWorker2.
            FileIndexer indexer = new FileIndexer("", AppConfig.parameters.getProperty("yx_indx_loc"), false, false, "optIndx", false, true);
            (new OptimizeIndexWorker2(this, indexer)).execute();
        }
    }

    @Override
    public final Object doInBackground() {
        // A null index is reported as FALSE, which done turns into the "no lexicon loaded" path
        // and not into an exception.
        if (this.lexiconIndex == null) {
            return Boolean.FALSE;
        }
        this.lexiconIndex.optimize();
        // The index is closed right after optimize on this thread, so later steps in the chain
        // must open it again and not reuse this object.
        this.lexiconIndex.close();
        return Boolean.TRUE;
    }
}
