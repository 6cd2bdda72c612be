package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a circle with default settings through the panel held by the owning mouse listener.
 */
final class AddCircleListener implements ActionListener {
	// variables
	private ThemesPanelMouseListener owner;
	
	// constructor
	AddCircleListener(ThemesPanelMouseListener tp) { owner = tp; }
	// Methods
	// adds a new circle with default settings
	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.panel.addCircle("", "", "Default", "");
     }
}
