/*
 * This Delete action removes the selected text of one text component. It is enabled under the same
 * conditions as cutting: editable, enabled and with a selection.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class DeleteAction extends AbstractAction {
	private static final long serialVersionUID = 1565265634L;
	JTextComponent comp;

	public DeleteAction(JTextComponent comp) {
		super("Delete");
		this.comp = comp;
	}

	public void actionPerformed(ActionEvent e) {
		// Replacing the selection with null removes the selected text without touching the
		// clipboard.
		comp.replaceSelection(null);
	}

	public boolean isEnabled() {
		if (this.comp.isEditable() && this.comp.isEnabled() && this.comp.getSelectedText() != null)
			return true;
		else
			return false;
	}
}
