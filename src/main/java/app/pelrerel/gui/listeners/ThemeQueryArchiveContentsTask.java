/*
 * Starts a Searcher from a SwingWorker background thread and joins its indexThread when it is set.
 * done then runs on the Swing event thread, re-enables the buttons and logs the end under the
 * yxThemeDialogActionListener tag, whether the wait ended normally or by interruption.
 */
package app.pelrerel.gui.listeners;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.Searcher;
import app.pelrerel.yxIxanosMain;

final class ThemeQueryArchiveContentsTask extends SwingWorker<Object, Void> {
	
	private Searcher state;
	
	ThemeQueryArchiveContentsTask(Searcher state) {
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
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "[Query Archive-Contents]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Query Archive-Contents]");
	}

}
