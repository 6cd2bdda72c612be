/*
 * This Paste action inserts the clipboard contents into one text component. It is enabled only
 * when the component is editable and enabled and the system clipboard holds data readable as a
 * string.
 */
package yx.pelrerel.actions;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

public class PasteAction extends AbstractAction {
	private static final long serialVersionUID = 654764564L;
	JTextComponent comp;

	public PasteAction(JTextComponent comp) {
		super("Paste");
		this.comp = comp;
	}

	public void actionPerformed(ActionEvent e) {
		comp.paste();
	}

	public boolean isEnabled() {
		if (this.comp.isEditable() && this.comp.isEnabled()) {
			// The system clipboard is queried on every isEnabled call, so the enabled state
			// follows the clipboard's current contents.
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Clipboard clipboard = toolkit.getSystemClipboard();
			// Get the clipboard contents and check that they can be read as a string (text).
			Transferable clipData = clipboard.getContents(this);
			// A null clipboard content counts as disabled, just like content with no string
			// flavor.
			return clipData != null && clipData.isDataFlavorSupported(DataFlavor.stringFlavor);
		} else
			return false;
	}
}
