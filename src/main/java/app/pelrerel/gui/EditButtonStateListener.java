package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Disable the edit button if the selected row
 * is more than one.
 */
final class EditButtonStateListener implements PropertyChangeListener
{
	public final void propertyChange(PropertyChangeEvent pce)
	{
		// This reacts only to "enabled" changes; a selection of zero or one row enables editing.
		if ( pce.getPropertyName().equals("enabled") )
		{
			//--Disable the edit button if the selected row is more than one 
			if (pnl11.list_1_11.getSelectedIndices().length>1)
			{
				pnl11.setEnableEditButton(false);
			}
			else
			{
				pnl11.setEnableEditButton(true);
			}
		}
	}
}
