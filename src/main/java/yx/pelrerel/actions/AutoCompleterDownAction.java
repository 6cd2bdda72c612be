/*
 * This handles the down key for an AutoCompleter. While the popup is visible, it moves the list
 * selection one row down and scrolls that row into view. Otherwise it opens the popup through
 * showPopup.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutoCompleterDownAction extends AbstractAction {
	private static final long serialVersionUID = 562012L;
	final AutoCompleter autoCompleter;

	AutoCompleterDownAction(AutoCompleter autoCompleter) {
		this.autoCompleter = autoCompleter;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.autoCompleter.popup.isVisible()) {
			int selectedIndex = this.autoCompleter.list.getSelectedIndex();
			// The selection stops at the last row. With 5 items and index 4 selected, 4 < 4 fails
			// and nothing moves. With no selection the index is -1, so row 0 becomes selected.
			if (selectedIndex < this.autoCompleter.list.getModel().getSize() - 1) {
				this.autoCompleter.list.setSelectedIndex(selectedIndex + 1);
				this.autoCompleter.list.ensureIndexIsVisible(selectedIndex + 1);
			}
			return;
		}
		this.autoCompleter.showPopup();
	}
}
