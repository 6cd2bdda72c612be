/*
 * Each action flips pnl6.forward_2 and updates button_2_6 to match. When the flag turns false the
 * button shows the down icon with a tip that newest messages go on top, and when it turns true the
 * up icon with a tip that they go at the bottom.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.UiResources;

final class ForwardToggleListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        if (pnl6.forward_2)
        {
            pnl6.forward_2 = false;
            pnl6.button_2_6.setIcon(UiResources.downIcon);
            pnl6.button_2_6.setToolTipText ("<html><pre><br>Newest Error/Warning-Messages are written at the top.</html>");
        }
        else if (!pnl6.forward_2)
        {
            pnl6.forward_2 = true;
            pnl6.button_2_6.setIcon(UiResources.upIcon);
            pnl6.button_2_6.setToolTipText ("<html><pre><br>Newest Error/Warning-Messages are written at the bottom.</html>");
        }
    }
}
