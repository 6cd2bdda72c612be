package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a rectangle with default settings through the panel held by the owning mouse listener.
 */
final class AddRectangleListener implements ActionListener {
	// variables
	private ThemesPanelMouseListener owner;
	
	// constructor
	AddRectangleListener(ThemesPanelMouseListener tp) { owner = tp; }
	// Methods
	// adds a new rectangle with default settings
	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.panel.addRectangle("", "", "Default", "");
     }
}
