/*
 * Attached to the main window's tabbed pane in yxIxanosMain.prepareMain, it asks
 * statusPanel.determineFocus to re-evaluate focus on every tab change.
 */
package app.pelrerel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.pelrerel.gui.statusPanel;

///////////////////////////////////////////////////////////////////////////////
final class TabFocusListener implements ChangeListener {
	///////////////////////////////////////////////////////////////////////////////
	public final void stateChanged(final ChangeEvent event) {		
		statusPanel.determineFocus();
	}//end of stateChanged
	///////////////////////////////////////////////////////////////////////////////
}//end of class
