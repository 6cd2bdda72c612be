/*
 * This action accepts the AutoCompleter's current choice. It hides the popup, then passes the
 * list's selected value to insertItem.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutoCompleterAcceptAction extends AbstractAction {
	private static final long serialVersionUID = 562011L;
	final AutoCompleter autoCompleter;

	AutoCompleterAcceptAction(AutoCompleter autoCompleter) {
		this.autoCompleter = autoCompleter;
	}

	public void actionPerformed(ActionEvent e) {
		this.autoCompleter.popup.setVisible(false);
		// The value is cast to String. If nothing is selected, getSelectedValue returns null and
		// that null is passed to insertItem.
		this.autoCompleter.insertItem((String) this.autoCompleter.list
				.getSelectedValue());
	}
}
