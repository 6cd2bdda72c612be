/*
 * Enables the wizard's button_d_3 only while list_d_1 has a selection.
 */
package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionEnableListener implements ListSelectionListener
{
	private wizardDialog04 dialog;
	SelectionEnableListener(wizardDialog04 dialogParam)
	{
		dialog = dialogParam;
	}
	public final void valueChanged(ListSelectionEvent e)
	{
		// getSelectedIndex returns -1 when nothing is selected, which disables the button.
		boolean include = (dialog.list_d_1.getSelectedIndex() > -1);
		dialog.button_d_3.setEnabled(include);
	}
}
