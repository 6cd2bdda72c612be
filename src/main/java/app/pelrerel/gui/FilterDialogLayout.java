/*
 * Lays out ten components at fixed pixel positions, each offset by the container's top-left
 * insets, and ignores the container's actual size. The preferred size is a fixed size plus the
 * insets, and the minimum is the shared zero size. Components are identified only by their index,
 * so the order in which they were added to the container decides where each one goes.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-position layout for ten components.
 */
final class FilterDialogLayout implements LayoutManager {

    public FilterDialogLayout () {
    }
    
    /**
     * we don't use this one
     */
    @Override
    public final void addLayoutComponent (final String s, final Component c) {
    }
    
    /**
     * we don't use this one
     */
    @Override
    public final void removeLayoutComponent (final Component c) {
    }
    
    /**
     * returns Returns the 'preferred' layout size.
     */
    @Override
    public final Dimension preferredLayoutSize (final Container c) {
        // A new Dimension is filled in and returned. Example: with zero insets the preferred
        // size is 484 by 250.
        Dimension d = new Dimension();
        Insets ci = c.getInsets();
        d.width = 484 + ci.left + ci.right;
        d.height = 250 + ci.top + ci.bottom;
        return d;
    }
    
    /**
     * returns Returns the 'minimum' layout size.
     */
    @Override
    public final Dimension minimumLayoutSize (final Container c) {
        // The shared UiResources.zeroSize object itself is returned.
        Dimension d = UiResources.zeroSize;
        return d;
    }
    
    /**
     * Start laying out the Components....
     * 
     * @param c Container
     */
    @Override
    public final void layoutContainer (final Container c) {
        // Only the left and top insets shift positions; the right and bottom insets matter only
        // for the preferred size.
        Insets ci = c.getInsets();
        // The container must hold at least ten components or getComponent throws; an invisible
        // component is skipped and keeps its previous bounds.
        Component com = null;
        //  bottom row, left
        com = c.getComponent(0);
        if (com.isVisible()) {
            // The two bottom buttons sit side by side: the first ends at 272+96 = 368, where the
            // second starts, and the second ends at 464, 20 px short of the 484 preferred width.
            com.setBounds(ci.left + 272, 
                            ci.top + 192,
                            96,
                            24);
        }
        //  bottom row, right
        com = c.getComponent(1);
        if (com.isVisible()) {
            com.setBounds(ci.left + 368, 
                            ci.top + 192,
                            96,
                            24);
        }
        //  top left
        com = c.getComponent(2);
        if (com.isVisible()) {
            com.setBounds(ci.left + 8, 
                            ci.top + 8, 
                            144,
                            16);
        }
        com = c.getComponent(3);
        if (com.isVisible()) {
            com.setBounds(ci.left + 160, 
                            ci.top + 8, 
                            192,
                            16);
        }
        com = c.getComponent(4);
        if (com.isVisible()) {
            com.setBounds(ci.left + 160, 
                            ci.top + 24, 
                            192,
                            16);
        }
        com = c.getComponent(5);
        if (com.isVisible()) {
            com.setBounds(ci.left + 8, 
                            ci.top + 152, 
                            144,
                            16);
        }
        com = c.getComponent(6);
        if (com.isVisible()) {
            // Components 6 and 7 share the row at y 168: 8+432 = 440, so component 7 starts
            // exactly where 6 ends, and it also ends at 464.
            com.setBounds(ci.left + 8, 
                            ci.top + 168, 
                            432,
                            16);
        }
        com = c.getComponent(7);
        if (com.isVisible()) {
            com.setBounds(ci.left + 440, 
                            ci.top + 168, 
                            24,
                            16);
        }
        com = c.getComponent(8);
        if (com.isVisible()) {
            com.setBounds(ci.left + 8, 
                            ci.top + 40, 
                            144,
                            16);
        }
        com = c.getComponent(9);
        if (com.isVisible()) {
            // Component 9 spans y 40 to 144 (40+104), which ends above the row at y 152, and it
            // shares the x 160 column with components 3 and 4.
            com.setBounds(ci.left + 160, 
                            ci.top + 40, 
                            304,
                            104);
        }
    }
    
}
