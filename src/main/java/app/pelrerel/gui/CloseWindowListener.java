package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that resets the connection list's selection and connection, clears its text areas and
 * disposes the dialog when it is closed.
 */
final class CloseWindowListener extends WindowAdapter
{
	private connectionsList connections;
	CloseWindowListener(connectionsList conns)
	{
		this.connections=conns;
	}
	public final void windowClosing(WindowEvent evt)
	{
		// The selection and connection are reset to -1 so a closed dialog leaves nothing selected.
		connections.setSelection(-1);
		connections.setConn(-1);
		connections.txtArea_1.setText("");
		connections.txtArea_2.setText("");
		connections.dispose();
	}
}
