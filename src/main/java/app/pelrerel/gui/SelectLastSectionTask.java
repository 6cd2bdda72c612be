package app.pelrerel.gui;

/**
 * Selects the last section in the SqLeditor history
 *
 */
final class SelectLastSectionTask implements Runnable
{		
	private pnl4 panel = null;

	SelectLastSectionTask(pnl4 pnl)
	{
		panel = pnl;
	}
	
	@Override
	public final void run()
	{
		// Listeners are detached so the programmatic selection does not fire selection handlers.
		panel.removeAllListeners();		
		// Selects the last entry; an empty list gives index -1, which clears the selection.
		panel.list_1_4.setSelectedIndex(panel.sqlSections.size()-1); 
		panel.addAllListeners();		
	};	
	
}
