/*
 * Enables the back button when position is above 0 and forward when below count-1, with the
 * panel's listeners detached meanwhile.
 */
package app.pelrerel.gui;

/**
 * Controls Navigation buttons in the SqLeditor
 *
 */
final class NavButtonsTask implements Runnable
{		
	private int position = 0;
	private int count = 0;
	private pnl4 panel = null;

	NavButtonsTask(pnl4 pnl, int pos, int cnt)
	{
		panel = pnl;
		position = pos;
		count = cnt;
	}
	
	@Override
	public final void run()
	{
		panel.removeAllListeners();		
		// E.g. position 0 of 3 disables back and enables forward; count 1 disables both.
		panel.button_24_4.setEnabled(position > 0);
		panel.button_26_4.setEnabled(position < count-1);
		panel.addAllListeners();		
	};	
		
}
