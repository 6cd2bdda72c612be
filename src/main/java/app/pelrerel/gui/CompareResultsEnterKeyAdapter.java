/*
 * Enter pressed in a component carrying this listener clicks the owner's button_d_1, held for 50
 * ms, so its action listeners run.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CompareResultsEnterKeyAdapter extends KeyAdapter {

	private displayListCompareResults owner;

	CompareResultsEnterKeyAdapter (displayListCompareResults owner) {
		this.owner = owner;
	}

	public final void keyPressed(KeyEvent e) {
		// Trap the ENTER key
		if (e.getKeyCode() == KeyEvent.VK_ENTER) owner.button_d_1.doClick(50);
	}
}
