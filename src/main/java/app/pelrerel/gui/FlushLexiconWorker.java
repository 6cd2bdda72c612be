/*
 * Flushes a LaneraIndex on a background thread by calling flush and then finishFlush. Afterwards,
 * on the event thread, it requests garbage collection, re-enables the main window's buttons and
 * logs the end of the operation.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class FlushLexiconWorker extends SwingWorker {
    
    private LaneraIndex lexicon;
    
    FlushLexiconWorker (LaneraIndex lexicon) {
        super();
        this.lexicon = lexicon;
    }

    @Override
    public final Object doInBackground() {

        lexicon.flush();
        lexicon.finishFlush();
        
        return null;
    }

    
    @Override
    protected final void done() {

        System.gc();
        yxIxanosMain.enableButtons();

        Logger.log (5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Flush Lexicon]");
    }
}
