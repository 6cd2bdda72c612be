package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Tags the button's action so its handler treats the request as choosing a directory for the
 * target side.
 */
final class TargetActionListener implements ActionListener {
    // Methods
    // marks the button's action for the TARGET side in directory mode
    @Override
    public final void actionPerformed(ActionEvent e) {
      ((JButton) e.getSource()).getAction().putValue("PNL12_SIDE", "TARGET");
      ((JButton) e.getSource()).getAction().putValue("PNL12_MODE", "2");
      ((JButton) e.getSource()).getAction().putValue("PNL12_MODE_STR", "Directories");
    }
}
