/*
 * Stamps the chosen JMenuItem's Action with side SOURCE, mode "0" and label "Files and
 * Directories"; the event source must be a JMenuItem holding an Action.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class SourceFilesAndDirsMenuListener implements ActionListener {
    @Override
    public final void actionPerformed(ActionEvent e) {
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_SIDE", "SOURCE");
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_MODE", "0");
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_MODE_STR", "Files and Directories");
    }
}
