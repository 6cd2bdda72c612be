/*
 * Flips the static pnl6.forward_1 flag on each click and swaps button_1_6's icon and tooltip to
 * match. When the flag becomes true, the button shows the up icon and newest messages go at the
 * bottom; when it becomes false, it shows the down icon and newest messages go at the top.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.UiResources;

final class LogOrderToggleListener implements ActionListener {
    @Override
    public final void actionPerformed(ActionEvent e) {
        if (pnl6.forward_1) {
            pnl6.forward_1 = false;
            pnl6.button_1_6 .setIcon(UiResources.downIcon);
            pnl6.button_1_6 .setToolTipText("<html><pre><br>Newest Log-Messages are written at the top.</html>");
        } else {
            pnl6.forward_1 = true;
            pnl6.button_1_6 .setIcon(UiResources.upIcon);
            pnl6.button_1_6 .setToolTipText("<html><pre><br>Newest Log-Messages are written at the bottom.</html>");
        }
    }
}
