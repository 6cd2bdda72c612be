/*
 * This action moves the AutoCompleter's list selection one row up while the popup is visible, and
 * scrolls that row into view. While the popup is hidden it does nothing.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutoCompleterUpAction extends AbstractAction {
	private static final long serialVersionUID = 562013L;
	final AutoCompleter autoCompleter;

	AutoCompleterUpAction(AutoCompleter autoCompleter) {
		this.autoCompleter = autoCompleter;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.autoCompleter.popup.isVisible()) {
			int selectedIndex = this.autoCompleter.list.getSelectedIndex();
			// Index 0 is the top row. A selected index of -1 (no selection) also fails this test,
			// so nothing changes.
			if (selectedIndex > 0) {
				this.autoCompleter.list.setSelectedIndex(selectedIndex - 1);
				this.autoCompleter.list.ensureIndexIsVisible(selectedIndex - 1);
			}
			return;
		}
	}
}
