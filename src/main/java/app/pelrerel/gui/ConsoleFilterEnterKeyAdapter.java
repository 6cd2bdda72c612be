/*
 * Enter pressed in a component carrying this listener clicks the owner's button_d_3_1, held for 50
 * ms, so its action listeners run.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ConsoleFilterEnterKeyAdapter extends KeyAdapter {

	private consoleFilterDialog owner;

	ConsoleFilterEnterKeyAdapter (consoleFilterDialog owner) {
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e) {
		// Trap the ENTER key
		if (e.getKeyCode() == KeyEvent.VK_ENTER) owner.button_d_3_1.doClick(50);
	}

}
