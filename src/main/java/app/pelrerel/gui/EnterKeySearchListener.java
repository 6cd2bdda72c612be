/*
 * Pressing Enter clicks pnl10's static button_1_10, which runs the same search as a mouse click.
 */
package app.pelrerel.gui;

final class EnterKeySearchListener extends java.awt.event.KeyAdapter {
	public final void keyPressed(java.awt.event.KeyEvent ke) {
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			pnl10.button_1_10.doClick(50);
		}
	}
}
