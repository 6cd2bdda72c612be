/*
 * Closing the description dialog's window sets its description to an empty string and then
 * disposes the dialog.
 */
package app.pelrerel.gui;

final class DescriptionWindowListener extends java.awt.event.WindowAdapter {
	
	private descriptionDialog dialog;
	
	DescriptionWindowListener(descriptionDialog d0) {
		super();
		dialog = d0;
	}
	
	@Override
	public final void windowClosing(java.awt.event.WindowEvent we){
		dialog.setDescription("");
		dialog.dispose();
	}
}
