package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

/**
 * Background worker that lists foreign keys for the selected database object. Runs SqlRunner.showForeignKeys2
 * off the event dispatch thread and clears the status label when the work completes and no connection is running.
 */
final class ShowForeignKeysWorker extends SwingWorker
{
	private String target;
	private String option;
	private String detail;
	ShowForeignKeysWorker(String tgt,String opt,String desc)
	{
		super();
		this.target=tgt;
		this.option=opt;
		this.detail=desc;
	}
	public Object doInBackground()
	{
		// A target of "***" skips the lookup, but done() still clears the status label.
		if(!target.equalsIgnoreCase("***"))
		{
			SqlRunner.showForeignKeys2(target,option,detail);
		}
		return null;
	}
	protected void done()
	{
		// Status is cleared only when no connection is running, so an active connection's message
		// survives.
		System.gc();
		if(!yxIxanosMain.pnl4Instance.isConnRunning()) statusPanel.label_sp_01.setText("");
		Logger.log(5,"[pnl4  --  preparePnl4]","END","","[Show Foreign Keys]");
	}
}
