package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-position layout manager for a panel of six components. The preferred size is written into a
 * new dimension object and returned.
 */
final class ButtonPanelLayout implements LayoutManager
{
	public ButtonPanelLayout() {};

	public final void addLayoutComponent(String str, Component comp)
	{}
	public final void removeLayoutComponent(Component comp)
	{}

	public final Dimension preferredLayoutSize(Container parent)
	{
		// A new object is filled in on each call, so callers never share an instance.
		Dimension dim=new Dimension();
		Insets insets = parent.getInsets();
		// The width is the 8-pixel margin plus the 456-pixel rows plus a trailing margin, giving
		// 474 before insets.
		dim.width=474 + insets.left + insets.right;
		dim.height=170 + insets.top + insets.bottom;
		return dim;
	}

	public final Dimension minimumLayoutSize(Container parent)
	{
		return UiResources.zeroSize;
	}

	/**
	 * Components are placed by index, so the panel must hold at least six children in this exact
	 * order.
	 */
	public final void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Component c = null;

		// Rows 0, 3, 4 and 5 are full-width lines stacked at y = 8, 32, 56 and 80; hidden
		// components keep their old bounds.
		if((c = parent.getComponent(0)).isVisible())
			c.setBounds(8+insets.left,8+insets.top,456,24);

		// Components 1 and 2 sit side by side on the bottom row, right-aligned: 272 + 96 = 368 and
		// 368 + 96 = 464.
		if((c = parent.getComponent(1)).isVisible())
			c.setBounds(272+insets.left,104+insets.top,96,24);

		if((c = parent.getComponent(2)).isVisible())
			c.setBounds(368+insets.left,104+insets.top,96,24);

		if((c = parent.getComponent(3)).isVisible())
			c.setBounds(8+insets.left,32+insets.top,456,24);

		if((c = parent.getComponent(4)).isVisible())
			c.setBounds(8+insets.left,56+insets.top,456,24);

		if((c = parent.getComponent(5)).isVisible())
			c.setBounds(8+insets.left,80+insets.top,456,24);

	}
}
