/*
 * Runnable that calls refresh on the given pnl4 when run.
 */
package app.pelrerel.gui;

final class PanelRefreshTask implements Runnable
{
	private pnl4 panel;
	PanelRefreshTask(pnl4 panelParam)
	{
		panel = panelParam;
	}
	public final void run()
	{
		panel.refresh();
	}
}
