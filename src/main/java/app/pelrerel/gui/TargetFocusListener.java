/*
 * Shows focus on pnl12.tree_2_12 through a titled etched border. The title reads "TARGET" while
 * the tree holds focus and "target" after the tree loses it, placed top left.
 */
package app.pelrerel.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

final class TargetFocusListener extends FocusAdapter
{
    public final void focusGained(FocusEvent e)
    {
        pnl12.tree_2_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "TARGET", TitledBorder.LEFT, TitledBorder.TOP));
    }

    public final void focusLost(FocusEvent e)
    {
        pnl12.tree_2_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "target", TitledBorder.LEFT, TitledBorder.TOP));
    }
}
