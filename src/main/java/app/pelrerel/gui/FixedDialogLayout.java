/*
 * Lays out a content pane at fixed pixel positions. Two 24-pixel rows each hold a 120-wide column,
 * a 376-wide column and a 24-wide column. A third row holds two 96-wide components on the right.
 * Children are placed by index, so the container needs at least eight components added in that
 * order. Hidden children keep whatever bounds they had.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class FixedDialogLayout implements LayoutManager {

    public FixedDialogLayout() {}

    public final void addLayoutComponent(String name, Component comp) {}

    public final void removeLayoutComponent(Component comp) {}

    public final Dimension preferredLayoutSize(Container parent) {
        // A new Dimension is returned, so the shared zero size of minimumLayoutSize stays zero.
        Dimension dim = new Dimension();
        Insets insets = parent.getInsets();
        // 542 is the right edge of the widest row (504 + 24 = 528) plus a 14-pixel margin; 124
        // leaves room below the last row, which ends at 56 + 24 = 80.
        dim.width = 542 + insets.left + insets.right;
        dim.height = 124 + insets.top + insets.bottom;
        return dim;
    }

    public final Dimension minimumLayoutSize(Container parent) {
        // The layout demands no minimum size.
        return UiResources.zeroSize;
    }

    public final void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Component c;

        // Each child is offset by the insets; rows start at y = 8, 32 and 56, so with zero insets
        // child 2 spans x 128 to 504 and meets child 4.
        c = parent.getComponent(0);
        if (c.isVisible()) { c.setBounds(insets.left+8, insets.top+8, 120, 24); }
        c = parent.getComponent(1);
        if (c.isVisible()) { c.setBounds(insets.left+8, insets.top+32, 120, 24); }
        c = parent.getComponent(2);
        if (c.isVisible()) { c.setBounds(insets.left+128, insets.top+8, 376, 24); }
        c = parent.getComponent(3);
        if (c.isVisible()) { c.setBounds(insets.left+128, insets.top+32, 376, 24); }
        c = parent.getComponent(4);
        if (c.isVisible()) { c.setBounds(insets.left+504, insets.top+8, 24, 24); }
        c = parent.getComponent(5);
        if (c.isVisible()) { c.setBounds(insets.left+504, insets.top+32, 24, 24); }
        c = parent.getComponent(6);
        if (c.isVisible()) { c.setBounds(insets.left+336, insets.top+56, 96, 24); }
        c = parent.getComponent(7);
        if (c.isVisible()) { c.setBounds(insets.left+432, insets.top+56, 96, 24); }
    }
}
