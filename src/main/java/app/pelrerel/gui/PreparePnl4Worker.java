/*
 * Runs SqlRunner.showTables2 with the given command off the event thread, and skips it when the
 * command is *** in any case. Then, in done, it clears the status label unless panel 4's
 * connection is still running, and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

/**
 * Class used to prepare panel 4
 *
 */
final class PreparePnl4Worker extends SwingWorker
{
	private String command;
 
	/**
	 * Constructor 
	 * @param command
	 */
	PreparePnl4Worker(String command)
	{
		super();
		this.command = command;
	}
	
	@Override
	public final Object doInBackground()
	{
		if (!command.equalsIgnoreCase("***"))
		{
			SqlRunner.showTables2(command, null);
		}
		return null;
	}
	
	@Override
	protected final void done() 
	{
		System.gc();
		if (!yxIxanosMain.pnl4Instance.isConnRunning())
		{
			statusPanel.label_sp_01.setText("");
		}
		
		Logger.log(5, "[pnl4  --  preparePnl4]", "END", "", "[Show Tables,Views,etc]");
	}
}
