package app.pelrerel.gui;

final class StatusRefreshTask implements Runnable
{
	/**
	 * Gives the focus to the main component of the visible panel.
	 */
	public final void run()
	{
		statusPanel.requestFocusOnVisiblePanel();
	}
}
