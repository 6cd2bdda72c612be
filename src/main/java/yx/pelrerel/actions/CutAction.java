/*
 * This Cut action moves the selection of one text component to the clipboard. It is enabled only
 * when the component is editable, enabled and has a selection.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class CutAction extends AbstractAction {
	private static final long serialVersionUID = 468273648L;
	JTextComponent comp;

	public CutAction(JTextComponent comp) {
		super("Cut");
		this.comp = comp;
	}

	public void actionPerformed(ActionEvent e) {
		comp.cut();
	}

	public boolean isEnabled() {
		if (this.comp.isEditable() && this.comp.isEnabled() && this.comp.getSelectedText() != null)
			return true;
		else
			return false;
	}
}
