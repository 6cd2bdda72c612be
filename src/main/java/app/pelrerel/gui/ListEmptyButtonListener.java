/*
 * Keeps the wizardDialog04 dialog's button_d_7 enabled exactly while the watched list model has at
 * least one entry. All three list data callbacks route to one check, so adds, removals and content
 * changes each recompute the state.
 */
package app.pelrerel.gui;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Enables the dialog's button while the list
 * has entries and disables it otherwise
 */
final class ListEmptyButtonListener implements ListDataListener
{
	private wizardDialog04 dialog;
	private ListModel model;

	ListEmptyButtonListener( wizardDialog04 dialog, ListModel model )
	{
		this.dialog = dialog;
		this.model = model;
	}
	
	public final void intervalAdded(ListDataEvent lde)
	{
		this.entriesHandler();
	}
	
	public final void intervalRemoved(ListDataEvent lde)
	{
		this.entriesHandler();
	}

	public final void contentsChanged(ListDataEvent lde)
	{
		this.entriesHandler();
	}
	
	private void entriesHandler()
	{
		// The size is read fresh rather than taken from the event interval; removing the last of 1
		// entry gives size 0 and disables the button.
		boolean b = this.model.getSize() > 0;
		this.dialog.button_d_7.setEnabled(b);
	}
}
