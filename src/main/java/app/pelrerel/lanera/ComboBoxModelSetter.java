/*
 * Wraps one JComboBox.setModel call in a Runnable, holding the combo box and model until run is
 * called.
 */
package app.pelrerel.lanera;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

final class ComboBoxModelSetter implements Runnable {

	private JComboBox comboBox;
	private ComboBoxModel model;

	ComboBoxModelSetter(JComboBox c, ComboBoxModel m) {
		comboBox = c;
		model = m;
	}

	@Override
	public final void run() {
		comboBox.setModel(model);
	}
}
