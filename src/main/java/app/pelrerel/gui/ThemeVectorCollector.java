/*
 * Rebuilds the panel's cArr vector with one record per component in the panel's dialog, each
 * record carrying the component's current position. It then hands that vector and the dialog's
 * THEMETOAUTOLOAD property to the given Action as values.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;

/**
 * Collects the Current Theme -Components in the Parent Frame - and fills vector in the Parent.
 */
final class ThemeVectorCollector implements ActionListener {

    /** 
     * @parameter ThemesPanel - the appropriate dialog panel
     */
    private yxThemesPanel panel;
    
    /**
     * @parameter Action - receives the collected theme vector
     */
    private Action action;
    
    ThemeVectorCollector (final yxThemesPanel themesPanel, final Action favAction) {
        panel = themesPanel;
        action = favAction;
    }
    
    @Override
    public final void actionPerformed (final ActionEvent ev) {
        // Clearing first keeps repeated actions from piling up records from earlier runs.
        panel.cArr.removeAllElements();                             
        int j = panel.dlg.getComponents().length;
        for (int i = 0; i < j; ++i) {
            Component cC = ((Component) panel.dlg.getComponents()[i]);
            if (FileUtils.verbose) {
                System.out.println("...exporting Component [" + i + "]="
                                        + (cC == null
                                                ? "null"
                                                : cC.getName())
                                        + " HASH=" + cC.hashCode());
            }
            assert (((cC instanceof yxCircle)) || ((cC instanceof yxRectangle))
                        ? true
                        : false) 
                    : "[yxMenuItem]: Unexpected Object -type found";
            // Any component that is not a yxRectangle is cast to yxCircle, so another component
            // type raises ClassCastException whether or not assertions are on.
            if (cC instanceof yxRectangle) {
                yxRectangle x = (yxRectangle) cC;
                yxRectangleRecord r = x.getIntRecord();
                // The record's base point is set to the component's current location, so moves
                // made in the dialog are captured.
                r.base.setLocation(x.getX(), x.getY());
                panel.cArr.addElement(r);
            } else {
                yxCircle x = (yxCircle) cC;
                yxCircleRecord r = x.getIntRecord();
                r.base.setLocation(x.getX(), x.getY());
                panel.cArr.addElement(r);
            }
        }
        // The Action receives the panel's vector itself, so later changes to cArr are visible
        // through this value.
        action.putValue("THEMEVECTOR", panel.cArr);
        action.putValue("THEMETOAUTOLOAD", panel.dlg.getClientProperty("THEMETOAUTOLOAD"));
    }
}
