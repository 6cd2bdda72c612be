/*
 * On window close, it clears the fileAssocDialog's extension and editor to null before disposing
 * it, so no choice remains after the close.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FileAssocWindowListener extends WindowAdapter {
	
	private fileAssocDialog dialog;
	
	FileAssocWindowListener(fileAssocDialog dialog2)
	{
		dialog=dialog2;
	}
	
	@Override
	public final void windowClosing(WindowEvent evt)
	{
		dialog.setExtension(null);
		dialog.setEditor(null);
		dialog.dispose();
	}
}
