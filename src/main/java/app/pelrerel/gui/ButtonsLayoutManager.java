/*
 * Places the first eight children of a container at fixed pixel bounds, each offset by the
 * container's insets. Adding and removing components is not tracked, so placement depends only on
 * child order; the preferred size is a fixed 699 by 114 plus insets and the minimum is
 * UiResources.zeroSize.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class ButtonsLayoutManager implements LayoutManager {
    public  ButtonsLayoutManager() { /* nothing */ }
    // Methods

    @Override
    public final void addLayoutComponent(String name, Component comp) { /* nothing */ }

    @Override
    public final void removeLayoutComponent(Component comp) { /* nothing */ }

    @Override
    public final Dimension preferredLayoutSize(Container parent) {
        // The preferred size is built in a new object, so the shared zeroSize returned by
        // minimumLayoutSize keeps its zero width and height.
        Dimension dim = new Dimension();
        Insets insets = parent.getInsets();
        // For insets of 4 on every side the preferred size is 707 by 122.
        dim.width = 699 + insets.left + insets.right;
        dim.height = 114 + insets.top + insets.bottom;
        return dim;
    }

    @Override
    public final Dimension minimumLayoutSize(Container parent) { 
        return UiResources.zeroSize; 
    }

    @Override
    public final void layoutContainer(Container parent) {
        // places the first eight components at fixed positions

        Insets insets = parent.getInsets();
        Component c;
        // The parent must hold at least eight children; a hidden child is skipped and keeps its
        // old bounds.
        c = parent.getComponent(0);
        if (c.isVisible()) {
            c.setBounds(insets.left + 8, insets.top + 8, 120, 24);
        }
        c = parent.getComponent(1);
        if (c.isVisible()) {
            c.setBounds(insets.left + 8, insets.top + 32, 120, 24);
        }
        c = parent.getComponent(2);
        if (c.isVisible()) {
            // Children 2 and 3 begin where the 120-wide first column ends (8 + 120 = 128) and
            // reach x 664, where children 7 and 4 sit.
            c.setBounds(insets.left + 128, insets.top + 8, 536, 24);
        }
        c = parent.getComponent(3);
        if (c.isVisible()) {
            c.setBounds(insets.left + 128, insets.top + 32, 536, 24);
        }
        c = parent.getComponent(4);
        if (c.isVisible()) {
            c.setBounds(insets.left + 664, insets.top + 32, 24, 24);
        }
        c = parent.getComponent(5);
        if (c.isVisible()) {
            // The bottom pair ends at 592 + 96 = 688, matching the right edge of the small buttons
            // at 664 + 24.
            c.setBounds(insets.left + 496, insets.top + 56, 96, 24);
        }
        c = parent.getComponent(6);
        if (c.isVisible()) {
            c.setBounds(insets.left + 592, insets.top + 56, 96, 24);
        }
        c = parent.getComponent(7);
        if (c.isVisible()) {
            c.setBounds(insets.left + 664, insets.top + 8, 24, 24);
        }
    }
}
