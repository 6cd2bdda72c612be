/*
 * Layout manager that puts the first twelve children of a container at fixed pixel rectangles,
 * shifted by the container's insets, and reports a fixed preferred size. It keeps no list of
 * components, so add and remove calls do nothing. layoutContainer finds each child only by its
 * index, so children must be added in the order the rectangles expect. The container must hold at
 * least twelve children, since getComponent throws for a missing index.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class FixedGridLayout implements LayoutManager {

    public FixedGridLayout() {
    }

    @Override
    public final void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public final void removeLayoutComponent(Component comp) {
    }

    @Override
    public final Dimension preferredLayoutSize(Container parent) {
        // Returns a new object each call, so no caller shares or changes another's size.
        Dimension pref = new Dimension();
        Insets insets = parent.getInsets();
        // For example, the widest rows end at x = 528 (80 + 448, 504 + 24 and 432 + 96), leaving
        // 14 pixels to 542. The lowest cells end at y = 104 (80 + 24 and 88 + 16), leaving 32
        // pixels to 136.
        pref.width = 542 + insets.left + insets.right;
        pref.height = 136 + insets.top + insets.bottom;
        return pref;
    }

    @Override
    public final Dimension minimumLayoutSize(Container parent) {
        // A zero minimum lets the parent shrink this container freely; the children still get
        // their fixed bounds.
        return new Dimension();
    }

    @Override
    public final void layoutContainer(Container parent) {

        Component           comp;
        Insets insets = parent.getInsets();
        // Hidden children keep whatever bounds they had; only visible ones are moved. Indexes 0, 1
        // and 7 form a left column 72 wide at y = 8, 32 and 56, with indexes 2, 3 and 8 beside
        // them from x = 80.
        if ((comp = parent.getComponent(0)).isVisible()) {
            comp.setBounds(8 + insets.left, 8 + insets.top, 72, 24);
        }
        if ((comp = parent.getComponent(1)).isVisible()) {
            comp.setBounds(8 + insets.left, 32 + insets.top, 72, 24);
        }
        if ((comp = parent.getComponent(2)).isVisible()) {
            comp.setBounds(80 + insets.left, 8 + insets.top, 448, 24);
        }
        if ((comp = parent.getComponent(3)).isVisible()) {
            // Index 3 is 24 pixels narrower than index 2 (424 against 448), so index 4, a 24-pixel
            // square at x = 504, fits at its end on the same row.
            comp.setBounds(80 + insets.left, 32 + insets.top, 424, 24);
        }
        if ((comp = parent.getComponent(4)).isVisible()) {
            comp.setBounds(504 + insets.left, 32 + insets.top, 24, 24);
        }
        if ((comp = parent.getComponent(5)).isVisible()) {
            // Indexes 5 and 6 are two 96-wide cells side by side at y = 80, ending at the same 528
            // edge as the rows above.
            comp.setBounds(336 + insets.left, 80 + insets.top, 96, 24);
        }
        if ((comp = parent.getComponent(6)).isVisible()) {
            comp.setBounds(432 + insets.left, 80 + insets.top, 96, 24);
        }
        if ((comp = parent.getComponent(7)).isVisible()) {
            comp.setBounds(8 + insets.left, 56 + insets.top, 72, 24);
        }
        if ((comp = parent.getComponent(8)).isVisible()) {
            comp.setBounds(80 + insets.left, 56 + insets.top, 448, 24);
        }
        if ((comp = parent.getComponent(9)).isVisible()) {
            // Indexes 9, 10 and 11 form a row of 16-high cells at y = 88, starting at x = 8, 112
            // and 208, left of cells 5 and 6.
            comp.setBounds(8 + insets.left, 88 + insets.top, 96, 16);
        }
        if ((comp = parent.getComponent(10)).isVisible()) {
            comp.setBounds(112 + insets.left, 88 + insets.top, 96, 16);
        }
        if ((comp = parent.getComponent(11)).isVisible()) {
            comp.setBounds(208 + insets.left, 88 + insets.top, 96, 16);
        }
    }
}
