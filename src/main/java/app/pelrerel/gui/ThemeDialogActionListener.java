/*
 * When clicked, calls pnl3Instance.addNewDesktop and stores its result under the key "THEMEDIALOG"
 * in the button's Action, so the button must have an Action set or a NullPointerException follows.
 */
package app.pelrerel.gui;

import app.pelrerel.yxIxanosMain;

final class ThemeDialogActionListener implements java.awt.event.ActionListener {

    private javax.swing.JButton button;

    ThemeDialogActionListener(javax.swing.JButton button) {
        this.button = button;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent ev)   {
        button.getAction().putValue("THEMEDIALOG",(yxIxanosMain.pnl3Instance.addNewDesktop()));
    }
}
