/*
 * This action hides the AutoCompleter's popup without inserting anything, and leaves the list
 * selection as it was.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutoCompleterHideAction extends AbstractAction {
	private static final long serialVersionUID = 562014L;
	final AutoCompleter autoCompleter;

	AutoCompleterHideAction(AutoCompleter autoCompleter) {
		this.autoCompleter = autoCompleter;
	}

	public void actionPerformed(ActionEvent e) {
		this.autoCompleter.popup.setVisible(false);
	}
}
