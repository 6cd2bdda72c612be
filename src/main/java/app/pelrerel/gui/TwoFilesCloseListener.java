/*
 * When the twoFiles window is closed, sets both of its file values to null and disposes it, so a
 * close leaves no file selection behind.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This is the FrameListener for the twoFiles Window 
 */
final class TwoFilesCloseListener
		  extends WindowAdapter
{
	private twoFiles files = null;

	TwoFilesCloseListener(twoFiles frame)
	{
		super();
		files = frame;
	}

	public final void windowClosing(WindowEvent we)
	{
		files.setFile01(null);
		files.setFile02(null);
		files.dispose();
	}
}
