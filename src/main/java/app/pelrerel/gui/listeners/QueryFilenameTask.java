/*
 * Starts a Searcher and waits on its indexThread from a SwingWorker thread. The buttons are
 * re-enabled in done, on the Swing event thread, so they stay off until that thread ends; a null
 * indexThread skips the wait.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class QueryFilenameTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	QueryFilenameTask(Searcher state) {
		super();
		this.state = state;
	}
	
	@Override
	public final Object doInBackground() {
		state.start();
		try {
			if (state.indexThread!=null) {
				state.indexThread.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Query Filename]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Filename]");
	}

}
