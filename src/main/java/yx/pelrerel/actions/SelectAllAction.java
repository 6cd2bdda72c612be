/*
 * This Select All action selects the whole text of one text component. It is enabled while the
 * component is enabled and holds at least one character, even if it is not editable.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class SelectAllAction extends AbstractAction {
	private static final long serialVersionUID = 2048476462L;
	JTextComponent comp;

	public SelectAllAction(JTextComponent comp) {
		super("Select All");
		this.comp = comp;
	}

	public void actionPerformed(ActionEvent e) {
		comp.selectAll();
	}

	public boolean isEnabled() {
		if (this.comp.isEnabled() && this.comp.getText().length()>0)
			return true;
		else
			return false;
	}
}
