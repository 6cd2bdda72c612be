/*
 * Tags the clicked menu item's Action with PNL12_SIDE "SOURCE", PNL12_MODE "2" and PNL12_MODE_STR
 * "Directories"; the source must be a JMenuItem with an Action.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class SourceActionListener implements ActionListener {
    @Override
    public final void actionPerformed(ActionEvent e) {
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_SIDE", "SOURCE");
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_MODE", "2");
        ((JMenuItem) e.getSource()).getAction().putValue("PNL12_MODE_STR", "Directories");
    }
}
