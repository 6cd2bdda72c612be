package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selected columns are exported column-wise, where the export type has no effect, so the type
 * buttons are enabled only while no column is selected. HTML stays off if the dialog disabled it.
 */
final class ExportTypeSelectionListener implements ListSelectionListener {

	private exportResultsDialog dialog;
	private boolean htmlEnabled;

	ExportTypeSelectionListener(final exportResultsDialog dialog) {
		this.dialog = dialog;
		// The HTML state is read once here, so the dialog must disable HTML before creating this
		// listener. Later changes to it are not seen.
		this.htmlEnabled = dialog.radio_d_1.isEnabled();
	}

	public final void valueChanged(ListSelectionEvent e) {
		boolean noColumns = this.dialog.list_d_1.isSelectionEmpty();
		this.dialog.radio_d_1.setEnabled(noColumns && this.htmlEnabled);
		this.dialog.radio_d_2.setEnabled(noColumns);
	}
}
