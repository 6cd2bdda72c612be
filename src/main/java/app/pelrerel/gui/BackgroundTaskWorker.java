package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.LogTableCreator;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Does background work and reports the
 * given message to the user when the
 * long time consuming work is finished.
 */
final class BackgroundTaskWorker extends SwingWorker
{
	private String message;
	
	BackgroundTaskWorker(LogTableCreator panel, String message)
	{
		super();
		
		this.message = message;
	}

	public final Object doInBackground()
	{
		//-- perform some longtime work
		LogTableCreator.createLogTable();

		return null;
	}

	/**
	 * This runs on the event dispatch thread after the background work, so the dialog and the
	 * button changes are made from there.
	 */
	protected final void done()
	{
		//-- Report back
		DialogHelper.showMessageSized(yxIxanosMain.mainWindow, message, "Result", 25, 120);
		
		//-- enable buttons
		yxIxanosMain.enableButtons();
		
		Logger.log(5, "[statusPanel  --  actionPerformed]", "END", "", "[Check Ixanos Installation]");
	}
}
