package app.pelrerel.gui;

final class StatusRefreshTask implements Runnable
{
	/**
	 * Asks statusPanel to refresh its status.
	 */
	public final void run()
	{
		statusPanel.refreshStatus();
	}
}
