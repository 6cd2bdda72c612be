package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-position layout for five components in two rows.
 */
final class ButtonBarLayout implements LayoutManager {

    public ButtonBarLayout () {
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
        // A new Dimension is filled and returned, so each caller gets its own object. Example:
        // with zero insets the preferred size is 542
        // by 124.
        Dimension d = new Dimension();
        Insets ci = c.getInsets();
        d.width = 542 + ci.left + ci.right;
        d.height = 124 + ci.top + ci.bottom;
        return d;
    }
    
    /**
     * returns Returns the 'minimum' layout size.
     */
    @Override
    public final Dimension minimumLayoutSize (final Container c) {
        // This returns the shared zeroSize object, which preferredLayoutSize does not modify, so it
        // stays zero.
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
        // The layout expects exactly five children in this order; fewer throw on getComponent.
        // Hidden children keep their old bounds.
        Insets ci = c.getInsets();
        Component com = null;
        //  top row, left
        com = c.getComponent(0);
        if (com.isVisible()) {
            com.setBounds(ci.left + 8, 
                            ci.top + 8, 
                            80,
                            24);
        }
        //  top row, middle
        com = c.getComponent(1);
        if (com.isVisible()) {
            // The top row is contiguous: 8 to 88, 88 to 504 and 504 to 528, plus an 8 pixel margin
            // that reaches 536 of the 542 width.
            com.setBounds(ci.left + 88, 
                            ci.top + 8, 
                            416,
                            24);
        }
        //  top row, right
        com = c.getComponent(2);
        if (com.isVisible()) {
            com.setBounds(ci.left + 504, 
                            ci.top + 8, 
                            24,
                            24);
        }
        //  second row, left
        com = c.getComponent(3);
        if (com.isVisible()) {
            // The second row starts at y 32, right under the 24-high top row, and ends at 528 so
            // it lines up with the right edge of the top row.
            com.setBounds(ci.left + 336, 
                            ci.top + 32, 
                            96,
                            24);
        }
        //  second row, right
        com = c.getComponent(4);
        if (com.isVisible()) {
            com.setBounds(ci.left + 432, 
                            ci.top + 32, 
                            96,
                            24);
        }
    }
    
}
