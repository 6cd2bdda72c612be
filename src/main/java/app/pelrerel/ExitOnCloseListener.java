/*
 * When a window is being closed, this calls yxIxanosMain.terminateYXKNOWDB and passes it false.
 */
package app.pelrerel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter {
	public final void windowClosing(WindowEvent e) {
		yxIxanosMain.terminateYXKNOWDB(false);
	}
}
