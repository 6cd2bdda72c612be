/*
 * Reacts to an instructionsExist property change, matched case-insensitively, by enabling or
 * disabling okButton and saveButton of a twoEntries2 from the new value.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

final class InstructionsPropertyListener implements PropertyChangeListener		// Instructions Existing Property
{
	private twoEntries2 entries;

	InstructionsPropertyListener(twoEntries2 entries) { this.entries = entries; }

	public final void propertyChange(PropertyChangeEvent evt)
	{
		// Each change, of any property, is printed when FileUtils.verbose is set.
		if (FileUtils.verbose) System.out.println(
			"Custom Properties : [PROPERTY=" + evt.getPropertyName() + "]" +
								 "[OLD=" + evt.getOldValue() + "]" +
								 "[NEW=" + evt.getNewValue() + "]" +
								 "[SOURCE=" + evt.getSource() + "]"
			);

		if (evt.getPropertyName().equalsIgnoreCase("instructionsExist"))
		{
			// The new value must be a Boolean: any other type throws ClassCastException, and null
			// throws NullPointerException when it is unboxed.
			boolean enable = ((Boolean)evt.getNewValue()).booleanValue();

			entries.okButton.setEnabled(enable);
			entries.saveButton.setEnabled(enable);
		}
	}
}
