/*
 * Runs a Searcher from a SwingWorker: doInBackground calls start and joins the searcher's
 * indexThread when it is set. Once that wait is over, done runs on the Swing event thread,
 * re-enables the buttons and logs the end.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class QueryArchiveContentsTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	QueryArchiveContentsTask(Searcher state) {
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
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Query Archive-Contents]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
	}

}
