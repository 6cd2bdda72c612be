/*
 * Sets button_d_7 from the Boolean carried by an instructionsExist property event, with the name
 * matched case-insensitively. Other property names only reach the verbose console log.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

final class WizardPropertyListener implements PropertyChangeListener
{
	private wizardDialog04 dialog;
	WizardPropertyListener(wizardDialog04 dialogParam)
	{
		dialog = dialogParam;
	}
	public final void propertyChange(PropertyChangeEvent pce)
	{
		if (FileUtils.verbose)
		{
			System.out.println("Custom Properties : [PROPERTY=" + pce.getPropertyName() + "][OLD=" + pce.getOldValue() + "][NEW=" + pce.getNewValue() + "][SOURCE=" + pce.getSource() + "]");
		}
		if (pce.getPropertyName().equalsIgnoreCase("instructionsExist"))
		{
			// A null or non-Boolean new value throws here.
			boolean flag = ((Boolean) pce.getNewValue()).booleanValue();
			dialog.button_d_7.setEnabled(flag);
		}
	}
}
