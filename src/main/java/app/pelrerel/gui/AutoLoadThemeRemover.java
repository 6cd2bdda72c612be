/*
 * Deletes from the shared AppConfig parameters the first auto-load desktop entry whose value
 * matches the THEMETOAUTOLOAD client property of the panel's dialog, ignoring case, and then saves
 * the parameters. Only keys starting with yx_auto_load_desktop_ are considered, and the key ending
 * in yx_auto_load_desktop_master is never removed.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;

/**
 * Removes the theme of the dialog from the auto-load entries of the configuration.
 */
final class AutoLoadThemeRemover implements ActionListener {

    /** 
     * @parameter ThemesPanel - the appropriate dialog panel
     */
    private yxThemesPanel panel;
    
    AutoLoadThemeRemover (final yxThemesPanel themesPanel) {
        panel = themesPanel;
    }
    
    @Override
    public final void actionPerformed (final ActionEvent ev) {
        // Concatenating with "" turns an absent property into the text "null"; the assert below
        // checks for text only when assertions are enabled.
        String thIn = "" + panel.dlg.getClientProperty("THEMETOAUTOLOAD");
        assert FileUtils.hasText(thIn)
                : "A Theme (Desktop) with no associated filename.";
        System.out.println("...removing [" + thIn + "]");
        for(Enumeration e = AppConfig.parameters.keys();e.hasMoreElements();){
            String key;
            if (((key = (String) e.nextElement()).startsWith("yx_auto_load_desktop_"))
                        && (!key.endsWith("yx_auto_load_desktop_master"))
                        && (AppConfig.parameters.getProperty(key).equalsIgnoreCase(thIn))) {
                AppConfig.parameters.remove(key);
                AppConfig.savePropertiesToIniLight();
                // Only the first match in enumeration order is removed, and returning at once
                // stops the enumeration after the table has changed.
                return;
            }
        }
    }
}
