/*
 * Lays out six child components of a container at fixed pixel bounds inside its insets, with a
 * fixed preferred size of 474 by 170 plus insets and a zero minimum size. Children are placed by
 * index: 0, 3, 4 and 5 are 456-pixel-wide rows stacked 24 pixels apart from the top, and 1 and 2
 * are two 96-pixel cells side by side below them. The container needs at least six children, or
 * getComponent throws.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class FiveRowLayout 
   implements LayoutManager
{
   /**
    * Names are ignored because children are placed only by their index.
    */
   public void addLayoutComponent(String name, Component comp) {}


   public void removeLayoutComponent(Component comp) {}


   public final Dimension preferredLayoutSize(Container target) 
   {
      // A new Dimension is filled in, so the shared zero size returned below stays zero.
      Dimension dim = new Dimension();
        
      Insets insets = target.getInsets();
      dim.width = 474 + insets.left + insets.right;
      dim.height = 170 + insets.top + insets.bottom;
        
      return dim;
   }


   /**
    * Returns the shared zero size, so the container can be shrunk without limit.
    */
   public final Dimension minimumLayoutSize(Container target) 
   {
      return UiResources.zeroSize;
   }


   public final void layoutContainer(Container target) 
   {
      Insets insets = target.getInsets();
          
      Component comp;

      // Rows start at y 8, 32, 56 and 80, and the cell pair sits at 104, so the last cell ends at
      // 128, inside the preferred height of 170.
      if ((comp=target.getComponent(0)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+8,456,24);
      
      // The x of 8+264 = 272 lets the next cell at 368 end at 464, the same right edge as the
      // 456-wide rows that end at 8+456.
      if ((comp=target.getComponent(1)).isVisible())
         comp.setBounds(
            insets.left+8+264,
            insets.top+8+96,96,24);
      if ((comp=target.getComponent(2)).isVisible())
         comp.setBounds(
            insets.left+8+360,
            insets.top+8+96,96,24);
      if ((comp=target.getComponent(3)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+8+24,456,24);
      if ((comp=target.getComponent(4)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+8+48,456,24);
      if ((comp=target.getComponent(5)).isVisible())
         comp.setBounds(
            insets.left+8,
            insets.top+8+72,456,24);
   }
}
