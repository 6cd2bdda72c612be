package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Fixed layout for the four components of oneTextFields, placed by add order: label, field,
 * Cancel, OK.
 */
final class oneTextFieldsLayout implements LayoutManager
{
   public void addLayoutComponent(String name, Component comp) {}

   public void removeLayoutComponent(Component comp) {}

   public final Dimension preferredLayoutSize(Container target)
   {
      Insets insets = target.getInsets();
      // The width of 550 covers the 8-pixel margin, the 120-pixel label and the 400-pixel field,
      // which end at 528, plus a right margin of 22.
      return new Dimension(550 + insets.left + insets.right, 96 + insets.top + insets.bottom);
   }

   public final Dimension minimumLayoutSize(Container target)
   {
      return new Dimension(0, 0);
   }

   public final void layoutContainer(Container target)
   {
      Insets insets = target.getInsets();
      Component comp;

      // The container must hold at least four components; getComponent throws for a missing index.
      if ((comp = target.getComponent(0)).isVisible())
         comp.setBounds(insets.left + 8, insets.top + 8, 120, 24);

      // The field starts where the label ends: 8 + 120 = 128.
      if ((comp = target.getComponent(1)).isVisible())
         comp.setBounds(insets.left + 128, insets.top + 8, 400, 24);

      // Cancel and OK share the row below the field and end where the field ends.
      if ((comp = target.getComponent(2)).isVisible())
         comp.setBounds(insets.left + 336, insets.top + 32, 96, 24);

      if ((comp = target.getComponent(3)).isVisible())
         comp.setBounds(insets.left + 432, insets.top + 32, 96, 24);
   }
}
