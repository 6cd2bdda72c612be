/*
 * Each action event asks yxIxanosMain.pnl3Instance for a new desktop and stores the result in the
 * theme action under THEMEDIALOG.
 */
package app.pelrerel.gui;

import yx.pelrerel.actions.yxLoadTheme;
import app.pelrerel.yxIxanosMain;

final class AddThemeDesktopListener implements java.awt.event.ActionListener {
	
	private yxLoadTheme theme;
	
	AddThemeDesktopListener(yxLoadTheme loadTheme) {
		theme = loadTheme;
	}
	
	public final void actionPerformed(java.awt.event.ActionEvent ae) {
		theme.putValue("THEMEDIALOG", yxIxanosMain.pnl3Instance.addNewDesktop());
	}
}
