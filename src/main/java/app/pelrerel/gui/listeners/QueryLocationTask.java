/*
 * Calls start on a Searcher from a SwingWorker background thread and joins its indexThread if it
 * is set. done then runs on the Swing event thread, re-enables the buttons and logs the "Query
 * Location" end entry. An interrupt is logged and the method still returns.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class QueryLocationTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	QueryLocationTask(Searcher state) {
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
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Query Location]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Query Location]");
	}

}
