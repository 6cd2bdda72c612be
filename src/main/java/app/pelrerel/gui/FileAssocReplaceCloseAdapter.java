/*
 * When the window closes, both of the owner's editor values are set to null before the dialog is
 * disposed.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FileAssocReplaceCloseAdapter extends WindowAdapter {

	private fileAssocReplaceEditorDialog owner;

	FileAssocReplaceCloseAdapter (fileAssocReplaceEditorDialog owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		owner.setEditor1(null);
		owner.setEditor2(null);
		owner.dispose();
	}
}
