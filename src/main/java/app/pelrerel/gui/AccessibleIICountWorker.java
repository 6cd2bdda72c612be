/*
 * Counts accessible II bytes through LaneraIndex on a SwingWorker thread, then re-enables the main
 * buttons and logs completion on the event thread.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class AccessibleIICountWorker extends SwingWorker
{
	private LaneraIndex processor;
	AccessibleIICountWorker(LaneraIndex processorParam)
	{
		processor = processorParam;
	}
	/**
	 * Runs after doInBackground returns or throws, so the buttons come back either way.
	 */
	protected final void done()
	{
		// STEP 1c : Release Memory
		System.gc();
		// STEP 2c : Enable Button
		yxIxanosMain.enableButtons();
		// STEP 3c : Logging
		Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Count accessible II-bytes]");
	}
	public final Object doInBackground()
	{
		processor.countAccessibleIIBytes(false);
		return null;
	}
}
