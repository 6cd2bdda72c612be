/*
 * Calls start on a Searcher from a SwingWorker thread and waits on its indexThread if it is
 * non-null. The buttons are re-enabled in done, on the Swing event thread, so they return only
 * after that thread ends; an interrupt is just logged.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class ThemeQueryLocationTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	ThemeQueryLocationTask(Searcher state) {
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
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Query Location]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Query Location]");
	}

}
