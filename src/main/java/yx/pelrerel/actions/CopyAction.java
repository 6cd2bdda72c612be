/*
 * This Copy action works on one text component and copies its selection to the clipboard. It
 * reports itself enabled only while the component is enabled and has selected text.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class CopyAction extends AbstractAction {
	private static final long serialVersionUID = 236446734L;
	JTextComponent comp;

	public CopyAction(JTextComponent comp) {
		super("Copy");
		this.comp = comp;
	}

	public void actionPerformed(ActionEvent e) {
		comp.copy();
	}

	public boolean isEnabled() {
		if (this.comp.isEnabled() && this.comp.getSelectedText() != null)
			return true;
		else
			return false;
	}
}
