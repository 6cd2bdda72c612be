/*
 * Forwards any action event, whatever its source, to addNewDesktop on the panel given at
 * construction.
 */
package app.pelrerel.gui;

final class DesktopAddListener implements java.awt.event.ActionListener {

    private pnl3 panel;

    DesktopAddListener(pnl3 pnl) {
        this.panel = pnl;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent ev)   {
        this.panel.addNewDesktop();
    }
}
