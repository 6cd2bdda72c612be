package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

/**
 * PropertyChangeListener that enables or disables the edit button
 * according to the boolean value of the enableEditButton property
 * (true/false) => (enable/disable)
 */
final class EnableEditButtonListener implements PropertyChangeListener
{
	public final void propertyChange(PropertyChangeEvent pce)
	{
		if (FileUtils.verbose)
		{
			System.out.println( "Custom Properties : [PROPERTY=" + pce.getPropertyName() +
					                                "][OLD=" + pce.getOldValue() +
					                                "][NEW=" + pce.getNewValue() +
					                                "][SOURCE=" + pce.getSource() + "]");
		}
		
		// The property name is compared without regard to case; the new value must be a Boolean,
		// or the cast fails.
		if ( pce.getPropertyName().equalsIgnoreCase("enableEditButton") )
		{
			boolean bnVal = ((Boolean) pce.getNewValue()).booleanValue();
			pnl11.button_3_11.setEnabled(bnVal);
		}

	}
}
