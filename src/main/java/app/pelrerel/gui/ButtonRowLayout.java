/*
 * Fixed-pixel layout for a container with at least four children: two 512x24 rows stacked at the
 * top and two 96x24 buttons side by side below them, ending at the rows' right edge. The preferred
 * size and the minimum size are the same constant box plus the insets.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class ButtonRowLayout implements LayoutManager
{
    @Override
    public final void addLayoutComponent(String name, Component comp) { }

    @Override
    public final void removeLayoutComponent(Component comp) { }

    @Override
    public final Dimension preferredLayoutSize(Container parent)
    {
        // A new object is returned each time; minimumLayoutSize returns the same size.
        Dimension dim = new Dimension();
        Insets insets = parent.getInsets();
        dim.width = 549 + insets.left + insets.right;
        // The height is 96 + 16 + 12 = 124 pixels plus the top and bottom insets, while the
        // laid-out children end at y = 80.
        dim.height = 96 + 16 + 12 + insets.top + insets.bottom;
        return dim;
    }

    @Override
    public final Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }
    
    public final void layoutContainer(Container parent)
    {
        int x, y, w, h;
        Insets insets = parent.getInsets();
        // getComponent throws if the container has fewer than four children, and a hidden child
        // keeps its old bounds.
        Component c0 = parent.getComponent(0);

        if (c0.isVisible())
        {
            h = 24;
            w = 512;
            x = insets.left + 8;
            y = insets.top + 8;
            c0.setBounds(x, y, w, h);
        }

        Component c1 = parent.getComponent(1);

        if (c1.isVisible())
        {
            h = 24;
            w = 512;
            x = insets.left + 8;
            y = insets.top + 8 + 24;
            c1.setBounds(x, y, w, h);
        }

        Component c2 = parent.getComponent(2);

        if (c2.isVisible())
        {
            h = 24;
            w = 96;
            // 336 - 8 = 328, so this button spans x 328 to 424 and the next spans 424 to 520,
            // which matches the rows' right edge at 8 + 512 = 520.
            x = insets.left + 336 - 8;
            y = insets.top + 24 + 24 + 8;
            c2.setBounds(x, y, w, h);
        }

        Component c3 = parent.getComponent(3);

        if (c3.isVisible())
        {
            h = 24;
            w = 96;
            x = insets.left + 432 - 8;
            y = insets.top + 24 + 24 + 8;
            c3.setBounds(x, y, w, h);
        }
    }

    public ButtonRowLayout()
    {
    }
}
