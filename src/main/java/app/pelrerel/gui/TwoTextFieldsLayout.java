/*
 * Lays out six child components in a fixed grid inside the container's insets, with a preferred
 * size of 550 by 120 plus insets and a zero minimum. Children 0 and 1 are 120-pixel labels in a
 * left column, children 2 and 3 are 400-pixel fields on the same rows, and children 4 and 5 are
 * 96-pixel buttons on a third row. The index order must match the order in which children are
 * added.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class TwoTextFieldsLayout 
   implements LayoutManager
{
   public void addLayoutComponent(String name, Component comp) {}


   public void removeLayoutComponent(Component comp) {}


   public final Dimension preferredLayoutSize(Container target) 
   {
      // A new Dimension is filled in, so the shared zero size returned below stays zero.
      Dimension dim = new Dimension();
        
      Insets insets = target.getInsets();
      dim.width = 550 + insets.left + insets.right;
      dim.height = 120 + insets.top + insets.bottom;
        
      return dim;
   }


   /**
    * The shared zero size lets the container shrink without limit.
    */
   public final Dimension minimumLayoutSize(Container target) 
   {
      return UiResources.zeroSize;
   }


   public final void layoutContainer(Container target) 
   {
      Insets insets = target.getInsets();
          
      Component comp;
     
      if ((comp=target.getComponent(0)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+8,120,24);
      
      // The second row at y 32 sits directly under the first, which spans 8 to 32.
      if ((comp=target.getComponent(1)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+32,120,24);
      
      // The x of 128 = 8+120 starts each field where its label ends.
      if ((comp=target.getComponent(2)).isVisible())
         comp.setBounds(
            insets.left+128,
            insets.top+8,400,24);
      
      if ((comp=target.getComponent(3)).isVisible())
         comp.setBounds(
            insets.left+128,
            insets.top+32,400,24);
      
      // The buttons at 336 and 432 end at 528, the same right edge as the fields at 128+400.
      if ((comp=target.getComponent(4)).isVisible())
         comp.setBounds(
            insets.left+336,
            insets.top+56,96,24);
      
      if ((comp=target.getComponent(5)).isVisible())
         comp.setBounds(
            insets.left+432,
            insets.top+56,96,24);
   }
}
