/*
 * Positions eleven children of a search bar at fixed pixel offsets from the container insets, and
 * reports a preferred size of 537 by 134 plus insets. Each child is picked only by its index, so
 * the add order decides its slot. At least eleven children are needed, because getComponent is
 * called for indices 0 to 10. Hidden children are skipped, and add or remove notices are ignored.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class SearchBarLayout implements LayoutManager {

    public SearchBarLayout() {}

    public final void addLayoutComponent(String name, Component comp) {
    }

    public final void removeLayoutComponent(Component comp) {
    }

    public final Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        // Uses its own instance, so the shared UiResources.zeroSize returned by
        // minimumLayoutSize keeps its values.
        Dimension dim = new Dimension();
        // The widest rows end at 80 + 448 = 528, leaving 9 pixels inside 537. The lowest row ends
        // at 80 + 24 = 104, leaving 30 pixels inside 134.
        dim.width = 537 + insets.left + insets.right;
        dim.height = 134 + insets.top + insets.bottom;        
        return dim;
    }

    public final Dimension minimumLayoutSize(Container parent) {
        return UiResources.zeroSize;
    }

    public final void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();

        Component myComp; 
        
        myComp = parent.getComponent(0);
        // Components 0, 1, 7 and 10 form a 72-wide left column at y 8, 32, 56 and 80. It ends at x
        // 80, where the fields begin.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 8, 72, 24); }

        myComp = parent.getComponent(1);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 32, 72, 24); }
        
        myComp = parent.getComponent(2);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 80, insets.top + 8, 448, 24); }
        
        myComp = parent.getComponent(3);
        // Component 3 is 24 pixels short of the 448-wide rows so that component 4 fits right after
        // it, at 80 + 424 = 504.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 80, insets.top + 32, 424, 24); }
        
        myComp = parent.getComponent(4);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 504, insets.top + 32,  24, 24); }

        myComp = parent.getComponent(5);
        // Components 5 and 6 share the bottom row with component 9. Component 5 ends at 336 + 96 =
        // 432, and component 6 ends at 432 + 96 = 528, flush with the fields above.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 336, insets.top + 80, 96, 24); }
        
        myComp = parent.getComponent(6);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 432, insets.top + 80, 96, 24); }

        myComp = parent.getComponent(7);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 56, 72, 24); }
        
        myComp = parent.getComponent(8);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 80, insets.top + 56, 448, 24); }

        myComp = parent.getComponent(9);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 80, insets.top + 80, 160, 24); }
        
        myComp = parent.getComponent(10);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 80, 72, 24); }

    }
}
