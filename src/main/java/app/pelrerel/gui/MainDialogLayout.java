package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-position layout for four components: two stacked areas and two components below them.
 */
final class MainDialogLayout implements LayoutManager {

    public MainDialogLayout () {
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
        // A new Dimension object is returned on each call. Example: with zero insets the preferred
        // size is 662 by 497.
        Dimension d = new Dimension();
        Insets ci = c.getInsets();
        d.width = 662 + ci.left + ci.right;
        d.height = 497 + ci.top + ci.bottom;
        return d;
    }
    
    /**
     * returns Returns the 'minimum' layout size.
     */
    @Override
    public final Dimension minimumLayoutSize (final Container c) {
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
        // Exactly four children are expected in this order; hidden children keep their earlier
        // bounds.
        Insets ci = c.getInsets();
        Component com = null;
        //  upper area
        com = c.getComponent(0);
        if (com.isVisible()) {
            com.setBounds(ci.left + 8, 
                            ci.top + 8 , 
                            640,
                            288);
        }
        //  lower area
        com = c.getComponent(1);
        if (com.isVisible()) {
            // The lower area starts at y 296, where the 288-high upper area ends, so the two stack
            // with no gap.
            com.setBounds(ci.left + 8, 
                            ci.top + 296 , 
                            640,
                            136);
        }
        //  bottom row, left
        com = c.getComponent(2);
        if (com.isVisible()) {
            // The buttons cover x 440 to 648, aligned with the right edge of the 640-wide areas
            // that start at 8.
            com.setBounds(ci.left + 440 , 
                            ci.top + 432, 
                            104,
                            24);
        }
        //  bottom row, right
        com = c.getComponent(3);
        if (com.isVisible()) {
            com.setBounds(ci.left + 544 , 
                            ci.top + 432, 
                            104,
                            24);
        }
    }
    
}
