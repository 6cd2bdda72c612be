/*
 * Makes the status panel act like a link. It shows a hand cursor while the mouse is over the panel
 * and restores the default cursor when it leaves. A click opens a fixed web page through
 * EditorOpener.
 */
package app.pelrerel.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.pelrerel.EditorOpener;

final class StatusPanelMouseAdapter extends MouseAdapter {

	private statusPanel panel;

	StatusPanelMouseAdapter (statusPanel panel) {
		this.panel = panel;
	}

	public final void mouseEntered(MouseEvent me) {
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent me) {
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void  mouseClicked(MouseEvent me) {
		new EditorOpener().openFile("http://www.vendor.example/index.html");
	}
}
