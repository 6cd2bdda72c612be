/*
 * Counts wclexicon tokens through LaneraIndex on a SwingWorker thread, then re-enables the main
 * buttons and logs completion on the event thread.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class WclexiconCountWorker extends SwingWorker
{
	private LaneraIndex processor;
	WclexiconCountWorker(LaneraIndex processorParam)
	{
		processor = processorParam;
	}
	public final Object doInBackground()
	{
		processor.countWclexiconTokens(false);
		return null;
	}
	/**
	 * Runs after doInBackground returns or throws, so the buttons come back either way.
	 */
	protected final void done()
	{
		// STEP 1b : Release Memory
		System.gc();
		// STEP 2b : Enable Button
		yxIxanosMain.enableButtons();
		// STEP 3b : Logging
		Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Count wclexicon tokens]");
	}
}
