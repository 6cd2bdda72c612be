/*
 * Refreshes the icon and tooltip of pnl10.button_38_10 from pnl10.fastSearch each time an
 * "enabled" property change arrives, ignoring all other properties. With fastSearch set it shows
 * the speed-on icon and its tooltip offers switching to full search; otherwise the speed-off icon
 * offers fast search.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.UiResources;

final class SearchModeIconListener implements PropertyChangeListener {
    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("enabled")) {
            if (pnl10.fastSearch) {
                pnl10.button_38_10.setIcon(UiResources.searchSpeedOnIcon);
                pnl10.button_38_10.setToolTipText("<html><pre>"
                        + "Switch to FULL SEARCH MODE. <BR><BR>" + "<B>FULL SEARCH MODE IS OFF</B><BR></html>");
            }
            else {
                pnl10.button_38_10.setIcon(UiResources.searchSpeedOffIcon);
                pnl10.button_38_10.setToolTipText("<html><pre>"
                        + "Switch to FAST SEARCH MODE. <BR><BR>" + "<B>FAST SEARCH MODE IS OFF</B><BR></html>");
            }
            pnl10.button_38_10.repaint();
        }
    }
}
