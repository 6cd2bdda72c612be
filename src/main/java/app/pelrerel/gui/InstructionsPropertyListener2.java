/*
 * Enables or disables the wizard's button_d_7 whenever an instructionsExist property change
 * arrives. When verbose mode is on, every property change is printed to standard output.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

////////////////////////////////////////
//[ Custom Events : Instructions Exist]//
////////////////////////////////////////
final class InstructionsPropertyListener2 implements PropertyChangeListener {

	private wizardDialog05 dialog;

	InstructionsPropertyListener2(final wizardDialog05 dialog) {
		super();
		this.dialog = dialog;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		if (FileUtils.verbose) {
			System.out.println("Custom Properties : [PROPERTY=" + e.getPropertyName() + "]" +
					"[OLD=" + e.getOldValue() + "]" +
					"[NEW=" + e.getNewValue() + "]" +
					"[SOURCE=" + e.getSource() + "]");
		} if (e.getPropertyName().equalsIgnoreCase("instructionsExist")) {
			// The property name is matched without regard to case, and other names are ignored.
			// The new value must be a non-null Boolean for the cast and unboxing.
			boolean response = (Boolean)e.getNewValue();
			this.dialog.button_d_7.setEnabled(response);
		}
	}
}
