/*
 * Places thirteen children of a fixed form at hard-coded pixel offsets from the container insets,
 * and reports a preferred size of 484 by 222 plus insets. Each child is picked only by its index,
 * so the order of adding decides where it lands. At least thirteen children are needed, because
 * getComponent is called for indices 0 to 12. Hidden children are skipped and keep their old
 * bounds, and add or remove notices are ignored because nothing is stored per component.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class DialogFormLayout implements LayoutManager {

    public DialogFormLayout() {
    }

    public final void addLayoutComponent(String name, Component comp) {
    }

    public final void removeLayoutComponent(Component comp) {
    }

    public final Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        // Uses its own Dimension; minimumLayoutSize returns the shared UiResources.zeroSize.
        Dimension dim = new Dimension();
        // The furthest right edge is 8 + 456 = 464, the same as 368 + 96, so 484 leaves 20 pixels
        // spare. The lowest edge is 152 + 24 = 176, well inside 222.
        dim.width = 484 + insets.left + insets.right;
        dim.height = 222 + insets.top + insets.bottom;

        return dim;
    }

    public final Dimension minimumLayoutSize(Container parent) {
        // This always returns the one shared UiResources.zeroSize object, so changing it would
        // change the minimum that all three layouts here report.
        return UiResources.zeroSize;
    }

    public final void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();

        Component myComp; 

        myComp = parent.getComponent(0);
        // Components 0, 3, 4 and 5 form a full-width stack of 16-pixel rows at y 88, 104, 120 and
        // 136.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 88, 456, 16); }

        myComp = parent.getComponent(1);
        // Components 1 and 2 share one row. Component 1 ends at 272 + 96 = 368, where component 2
        // starts, and component 2 ends at 464, in line with the full-width rows.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 272, insets.top + 152, 96, 24); }

        myComp = parent.getComponent(2);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 368, insets.top + 152, 96, 24); }

        myComp = parent.getComponent(3);
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 8, insets.top + 104, 456, 16); }

        myComp = parent.getComponent(4);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 120, 456, 16); }

        myComp = parent.getComponent(5);
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 8, insets.top + 136, 456, 16); }

        myComp = parent.getComponent(6);
        // Component 6 is a 144-wide cell at the top left. Components 7 to 9 stack beside it at x
        // 160, at y 8, 24 and 40.
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 8, insets.top + 8, 144, 16); }

        myComp = parent.getComponent(7);
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 160, insets.top + 8, 192, 16); }

        myComp = parent.getComponent(8);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 160, insets.top + 24,  192, 16); }

        myComp = parent.getComponent(9);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 160, insets.top + 40, 192, 16); }

        myComp = parent.getComponent(10);
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 8, insets.top + 56, 456, 16); }

        myComp = parent.getComponent(11);
        // Component 11 is 24 pixels narrower than the full rows so that component 12 fits right
        // after it, at 8 + 432 = 440.
        if (myComp.isVisible()) { myComp.setBounds(insets.left + 8, insets.top + 72, 432, 16); }

        myComp = parent.getComponent(12);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 440, insets.top + 72, 24, 16); }
    } //layoutContainer(Container)
} //DialogFormLayout
