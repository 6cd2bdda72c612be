/*
 * Pressing Enter in the description dialog clicks its button_d_1_2, which shows as pressed for 50
 * ms.
 */
package app.pelrerel.gui;

final class DescriptionEnterKeyListener extends java.awt.event.KeyAdapter {
	
	private descriptionDialog dialog;
	
	DescriptionEnterKeyListener(descriptionDialog d0) {
		super();
		dialog = d0;
	}
	
	@Override
	public final void keyPressed(java.awt.event.KeyEvent ke) {
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			dialog.button_d_1_2.doClick(50);
		}
	}
}
