package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

/**
 * Background worker that lists table columns for the selected database object. Runs 
 * SqlRunner.showColumns2 off the event dispatch thread and clears the status label when the work 
 * completes and no connection is running.
 */
final class ShowColumnsWorker extends SwingWorker
{
	private String target;
	private String option;
	ShowColumnsWorker(String tgt,String opt)
	{
		super();
		this.target=tgt;
		this.option=opt;
	}
	public Object doInBackground()
	{
		// A target of "***" (any case) skips the query, but done() still runs and resets the
		// status label.
		if(!target.equalsIgnoreCase("***"))
		{
			SqlRunner.showColumns2(target,option);
		}
		return null;
	}
	protected void done()
	{
		System.gc();
		// The status label is left as it is while a connection is still running, so its message is
		// not erased.
		if(!yxIxanosMain.pnl4Instance.isConnRunning()) statusPanel.label_sp_01.setText("");
		Logger.log(5,"[pnl4  --  preparePnl4]","END","","[Show Columns]");
	}
}
