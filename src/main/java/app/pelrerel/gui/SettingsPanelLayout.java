/*
 * Lays out ten children of a settings panel at fixed offsets from the insets, with a preferred
 * size of 518 by 504 plus insets. Each child is found by an index from 0 to 9, so the add order
 * decides its placement. Fewer than ten children make getComponent throw. Hidden children are
 * skipped and keep whatever bounds they had.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class SettingsPanelLayout implements LayoutManager {

    public SettingsPanelLayout(){}

    public final void addLayoutComponent(String name, Component comp) {
    }

    public final void removeLayoutComponent(Component comp) {
    }

    public final Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        // Uses its own Dimension, leaving the shared UiResources.zeroSize untouched.
        Dimension dim = new Dimension();
        // Every full-width block ends at 8 + 496 = 504, leaving 14 pixels inside 518. The buttons
        // end lowest, at 440 + 24 = 464, leaving 40 pixels inside 504.
        dim.width = 518 + insets.left + insets.right;
        dim.height = 504 + insets.top + insets.bottom;
        
        return dim;
    }

    public final Dimension minimumLayoutSize(Container parent) {
        return UiResources.zeroSize;
    }

    public final void layoutContainer(Container parent) {
        
        Insets insets = parent.getInsets();

        Component myComp; 
        
        myComp = parent.getComponent(0);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 8,496, 128); }

        myComp = parent.getComponent(1);
        // The row at y 144 pairs component 1 with component 9, which runs 256 wide from x 248 and
        // ends at 504.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 144,240, 16); }

        myComp = parent.getComponent(2);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 160,240, 16); }

        myComp = parent.getComponent(3);
        // The row at y 160 is split into 240, 232 and 24 pixels: 8 + 240 = 248, 248 + 232 = 480,
        // and 480 + 24 = 504.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 248, insets.top + 160,232, 16); }

        myComp = parent.getComponent(4);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 480, insets.top + 160,24, 16); }

        myComp = parent.getComponent(5);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 184,496, 144); }

        myComp = parent.getComponent(6);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 8, insets.top + 336,496, 104); }

        myComp = parent.getComponent(7);
        // Buttons 7 and 8 sit directly under component 6, which ends at 336 + 104 = 440. Button 8
        // ends flush right at 400 + 104 = 504.
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 296, insets.top + 440,104, 24); }
        
        myComp = parent.getComponent(8);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 400, insets.top + 440,104, 24); }

        myComp = parent.getComponent(9);
        if (myComp.isVisible()) {myComp.setBounds(insets.left + 248, insets.top + 144,256, 16); }
        
    }
}
