/*
 * Runnable that calls executeSQL on the given pnl4 when run.
 */
package app.pelrerel.gui;

final class PanelActionTask implements Runnable
{
	private pnl4 panel;
	PanelActionTask(pnl4 panelParam)
	{
		panel = panelParam;
	}
	public final void run()
	{
		panel.executeSQL();
	}
}
