/*
 * Lays out a container whose 17 children are placed by index at hard-coded pixel rectangles, each
 * offset by the container's insets. The rectangles form three 24-pixel rows at top 8, 32 and 56
 * and one large area from top 88. The preferred size is a fixed 699 by 385 plus insets, and the
 * minimum size is the shared zero size. Because placement depends only on child order, the add and
 * remove hooks keep no state. The container must hold at least 17 children, or getComponent
 * throws.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * class used to define a layout that positions the components (widgets) of its container
 * at fixed places.
 *
 */
final class FixedBoundsLayout2 implements LayoutManager 
{
	
	/**
	 * Constructor
	 */
	public FixedBoundsLayout2() 
	{
    	super();
    }
    
    /**
     * Nothing is recorded here, since layoutContainer finds each child by its index rather than by
     * name.
     */
    @Override
    public final void addLayoutComponent(String name, Component comp) 
    {
    	
    }
    
    @Override
    public final void removeLayoutComponent(Component comp) 
    {
    	
    }
  
    @Override
    public final Dimension preferredLayoutSize(Container parent) 
    {
        // A new Dimension is filled in and returned, so UiResources.zeroSize keeps its values.
        Dimension dim = new Dimension();
        Insets insets = parent.getInsets();
        // With insets of 5 on each side this gives 709 by 395; the widest children end at left +
        // 688 and the lowest one at top + 352.
        dim.width = 699 + insets.left + insets.right;
        dim.height = 385 + insets.top + insets.bottom;
        return dim;
    }

    @Override
    public final Dimension minimumLayoutSize(Container parent) 
    {
        // This returns the shared zero size, which preferredLayoutSize does not change.
        Dimension dim = UiResources.zeroSize;
        return dim; 
    }

    @Override
    public final void layoutContainer(Container parent) 
    {
        Insets insets = parent.getInsets();
        Component c;
        
        int left = insets.left;
        int top = insets.top;
      							          
        // A hidden child is skipped and keeps its last bounds; every visible child has its bounds
        // set again on each layout pass.
        if ((c = parent.getComponent(0)).isVisible() == true)
        {
			c.setBounds(left + 8, top + 8, 120, 24);
        }
		if ((c = parent.getComponent(1)).isVisible() == true)
		{
			c.setBounds(left + 8, top + 32, 120, 24);
        }
		if ((c = parent.getComponent(2)).isVisible() == true)
		{
			c.setBounds(left + 128, top + 8, 536, 24);
		}
		if ((c = parent.getComponent(3)).isVisible() == true)
		{
			c.setBounds(left + 128, top + 32, 536, 24);
		}
		if ((c = parent.getComponent(4)).isVisible() == true)
		{
			c.setBounds(left + 664, top + 32, 24, 24);
		}
		if ((c = parent.getComponent(5)).isVisible() == true)
		{
			c.setBounds(left + 664, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(6)).isVisible() == true)
		{
			c.setBounds(left + 640, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(7)).isVisible() == true)
		{
			c.setBounds(left + 664, top + 8, 24, 24);
		}
		if ((c = parent.getComponent(8)).isVisible() == true)
		{
			// Components 8, 9 and 13, followed by the 24-pixel buttons 15, 14, 16, 11, 10, 6 and
			// 5, fill the third row without gaps from left + 128 to left + 688.
			c.setBounds(left + 128, top + 56, 160, 24);
		}
		if ((c = parent.getComponent(9)).isVisible() == true)
		{
			c.setBounds(left + 288, top + 56, 128, 24);
		}
		if ((c = parent.getComponent(10)).isVisible() == true)
		{
			c.setBounds(left + 616, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(11)).isVisible() == true)
		{
			c.setBounds(left + 592, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(12)).isVisible() == true)
		{
			c.setBounds(left + 8, top + 88, 680, 264);
		}
		if ((c = parent.getComponent(13)).isVisible() == true)
		{
			c.setBounds(left + 416, top + 56, 104, 24);
		}
		if ((c = parent.getComponent(14)).isVisible() == true)
		{
			c.setBounds(left + 544, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(15)).isVisible() == true)
		{
			c.setBounds(left + 520, top + 56, 24, 24);
		}
		if ((c = parent.getComponent(16)).isVisible() == true)
		{
			c.setBounds(left + 568, top + 56, 24, 24);
		}
    }
}
