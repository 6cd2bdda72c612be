package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutoCompleter$5 extends AbstractAction {
	private static final long serialVersionUID = 562013L;
	final AutoCompleter autoCompleter;

	AutoCompleter$5(AutoCompleter autoCompleter) {
		this.autoCompleter = autoCompleter;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.autoCompleter.popup.isVisible()) {
			int selectedIndex = this.autoCompleter.list.getSelectedIndex();
			if (selectedIndex > 0) {
				this.autoCompleter.list.setSelectedIndex(selectedIndex - 1);
				this.autoCompleter.list.ensureIndexIsVisible(selectedIndex - 1);
			}
			return;
		}
	}
}
