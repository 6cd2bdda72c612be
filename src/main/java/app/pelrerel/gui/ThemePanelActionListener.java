/*
 * Clears the themes panel's rectangle selection first, then stores that panel in the theme action
 * under THEMEDIALOG.
 */
package app.pelrerel.gui;

import yx.pelrerel.actions.yxLoadTheme;

final class ThemePanelActionListener implements java.awt.event.ActionListener {
	
	private yxLoadTheme theme;
	private yxThemesPanel panel;
	
	ThemePanelActionListener(yxThemesPanel themesPanel, yxLoadTheme loadTheme) {
		panel = themesPanel;
		theme = loadTheme;
	}
	
	public final void actionPerformed(java.awt.event.ActionEvent ae) {
		panel.clearRectSelection();
		theme.putValue("THEMEDIALOG", panel);
	}
}
