/*
 * Forwards any action to pnl5.button_34_5 by clicking it programmatically for 50 ms.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Button34ClickListener implements ActionListener {

    public final void actionPerformed (ActionEvent e) {
        pnl5.button_34_5.doClick(50);
    }
}
