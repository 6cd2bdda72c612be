/*
 * Shows focus on pnl12.tree_1_12 through a titled etched border. The title reads "SOURCE" while
 * the tree holds focus and "source" after the tree loses it, placed top left.
 */
package app.pelrerel.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

final class SourceFocusListener extends FocusAdapter
{
    public final void focusGained(FocusEvent e)
    {
        pnl12.tree_1_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SOURCE", TitledBorder.LEFT, TitledBorder.TOP));
    }

    public final void focusLost(FocusEvent e)
    {
        pnl12.tree_1_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "source", TitledBorder.LEFT, TitledBorder.TOP));
    }
}
