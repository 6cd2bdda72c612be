/*
 * Calls pnl12.updateRightScenario on every selection change of the observed tree.
 */
package app.pelrerel.gui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class Tree2SelectionListener implements TreeSelectionListener
{
    public final void valueChanged(TreeSelectionEvent e)
    {
        pnl12.updateRightScenario();
    }
}
