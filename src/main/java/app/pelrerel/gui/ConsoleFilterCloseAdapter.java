/*
 * When the dialog's window is closed, this resets the owner's user input to null and its filter
 * type to 0, then disposes the dialog.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ConsoleFilterCloseAdapter extends WindowAdapter {

	private consoleFilterDialog owner;

	ConsoleFilterCloseAdapter (consoleFilterDialog owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent we) {
		owner.setUserInput(null);
		owner.setFilterType(0);
		owner.dispose();
	}
}
