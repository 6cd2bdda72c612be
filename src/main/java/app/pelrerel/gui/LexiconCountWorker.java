/*
 * Counts lexicon tokens through LaneraIndex on a SwingWorker thread, then re-enables the main
 * buttons and logs completion on the event thread.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class LexiconCountWorker extends SwingWorker
{
	private LaneraIndex processor;
	LexiconCountWorker(LaneraIndex processorParam)
	{
		processor = processorParam;
	}
	public final Object doInBackground()
	{
		processor.countLexiconTokens(false);
		return null;
	}
	/**
	 * Runs after doInBackground returns or throws, so the buttons come back either way.
	 */
	protected final void done()
	{
		// STEP 1a : Release Memory
		System.gc();
		// STEP 2a : Enable Button
		yxIxanosMain.enableButtons();
		// STEP 3a : Logging
		Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Count lexicon tokens]");
	}
}
