/*
 * When the window closes, the owner's editor is set to an empty string before the dialog is
 * disposed.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FileAssocCloseAdapter extends WindowAdapter {

	private fileAssocGDialog owner;

	FileAssocCloseAdapter (fileAssocGDialog owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		owner.setEditor("");
		owner.dispose();
	}
}
