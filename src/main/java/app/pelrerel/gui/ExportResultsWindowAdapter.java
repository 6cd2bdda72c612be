package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window stores a null directory, the same as Cancel, so the caller sees no export.
 */
final class ExportResultsWindowAdapter extends WindowAdapter {

	private exportResultsDialog dialog;

	ExportResultsWindowAdapter(final exportResultsDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The directory is cleared before dispose, so it is already null when the window goes away.
	 */
	public final void windowClosing(WindowEvent we) {
		this.dialog.setDirName(null);
		this.dialog.dispose();
	}
}
