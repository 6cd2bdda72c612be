/*
 * Starts a Searcher from a SwingWorker background thread and blocks on its indexThread when that
 * is non-null. done then runs on the Swing event thread, re-enables the buttons and writes the end
 * log entry, even after an interrupted wait.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class SearchSelectedEntriesTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	SearchSelectedEntriesTask(Searcher state) {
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
			Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "[Search in Selected Entries]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Search in Selected Entries]");
	}

}
