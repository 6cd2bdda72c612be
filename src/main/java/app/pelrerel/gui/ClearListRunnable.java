package app.pelrerel.gui;

import java.util.Vector;

/******************************************************************************************************************************************
 * Runnable which clears the list and disables two buttons.
 */
final class ClearListRunnable implements Runnable
{
	@Override
    public final void run()
	{
		// An empty Vector empties the list.
		pnl12.list_1_12.setListData(new Vector<Object>());
		// Buttons 3 and 4 are disabled together with the cleared list.
		pnl12.button_3_12.setEnabled(false);
		pnl12.button_4_12.setEnabled(false);
	}
}
