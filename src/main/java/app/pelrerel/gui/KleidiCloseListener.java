/*
 * On window close, empties the yxIxanosKleidiSingle window's kleidi value, hides the window and
 * disposes it.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This is the FrameListener for the yxIxanosKleidiSingle Window
 */
final class KleidiCloseListener
		  extends WindowAdapter
{
	private yxIxanosKleidiSingle kleidiWindow = null;

	KleidiCloseListener(yxIxanosKleidiSingle frame)
	{
		super();
		this.kleidiWindow = frame;
	}

	public final void windowClosing(WindowEvent we)
	{
		// An empty string, not null, is left as the value after a close.
		kleidiWindow.setKleidi("");
		kleidiWindow.setVisible(false);
		kleidiWindow.dispose();
	}
}
