/*
 * Starts a Searcher from a SwingWorker background thread and blocks on its indexThread when it is
 * set. done then runs on the Swing event thread, re-enables the buttons and writes the "Search in
 * Selected Entries" end entry under the yxThemeDialogActionListener tag.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class ThemeSearchSelectedEntriesTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	ThemeSearchSelectedEntriesTask(Searcher state) {
		super();
		this.state = state;
	}
	
	@Override
	public final Object doInBackground() {
		state.start();
		try {
			if (state.indexThread!=null) {
				// A null indexThread means there is no wait, so done follows at once.
				state.indexThread.join();
			}
		} catch ( InterruptedException e) {
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Search in Selected Entries]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Search in Selected Entries]");
	}

}
