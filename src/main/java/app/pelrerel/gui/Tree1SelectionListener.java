/*
 * Calls pnl12.updateLeftScenario on every selection change of the observed tree.
 */
package app.pelrerel.gui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class Tree1SelectionListener implements TreeSelectionListener
{
    public final void valueChanged(TreeSelectionEvent e)
    {
        pnl12.updateLeftScenario();
    }
}
