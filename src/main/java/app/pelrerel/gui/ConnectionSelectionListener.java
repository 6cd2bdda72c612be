/*
 * Shows the label and buffered text of the selected pooled connection in the two text areas of the
 * connections list, or clears both when nothing is selected.
 */
package app.pelrerel.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import yx.pelrerel.types.DbConnectionRecord;

final class ConnectionSelectionListener implements ListSelectionListener
{
	private connectionsList connections;
	ConnectionSelectionListener(connectionsList conns)
	{
		this.connections=conns;
	}
	public final void valueChanged(ListSelectionEvent evt)
	{
		int index=-1;

		// Events still marked as adjusting are skipped, so only the final settled selection event
		// is handled.
		if (evt.getValueIsAdjusting()) return;

		index = connections.list_d_2.getSelectedIndex();
		// The list index is used directly as the index into pooledConnections, so both must stay
		// in the same order; -1 means no selection.
		if (index > -1)
        {
        	connections.txtArea_1.setText(((DbConnectionRecord)connectionsList.pooledConnections.elementAt(index)).label);
        	connections.txtArea_1.setCaretPosition(0);
        	connections.txtArea_2.setText(((DbConnectionRecord)connectionsList.pooledConnections.elementAt(index)).buffer.toString());
        	connections.txtArea_2.setCaretPosition(0);
        }
        else
        {
        	connections.txtArea_1.setText("");
        	connections.txtArea_2.setText("");
        }
	}
}
