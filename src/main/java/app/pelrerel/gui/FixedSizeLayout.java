package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

// Places the first four components of the container at fixed positions

final class FixedSizeLayout implements LayoutManager
{
	public FixedSizeLayout() {}

	public final void addLayoutComponent(String s, Component c) {}
	public final void removeLayoutComponent(Component c) {}

	public final Dimension preferredLayoutSize(Container c)
	{
		// A new Dimension is returned here, so the shared zero size of minimumLayoutSize stays
		// zero.
		Dimension d = new Dimension();

		Insets insets = c.getInsets();

		// 474 is 8 + 456 + 8 and 156 is the fixed height, both plus the container insets.
		d.width = 474 + insets.left + insets.right;
		d.height = 156 + insets.top + insets.bottom;

		return d;
	}

	public final Dimension minimumLayoutSize(Container c)
	{
		return UiResources.zeroSize;
	}

	public final void layoutContainer(Container c)
	{
		Insets insets = c.getInsets();

		Component cmp;

		// The container must hold at least four components, or getComponent throws. Hidden
		// components keep their bounds.
		cmp = c.getComponent(0);
			if (cmp.isVisible()) cmp.setBounds(insets.left+8, insets.top+8, 456, 24);

		cmp = c.getComponent(1);
			// The two 96-pixel components sit side by side on row 56: 272 + 96 = 368, and 368 + 96
			// = 464, the right edge of the 456-wide rows.
			if (cmp.isVisible()) cmp.setBounds(insets.left+272, insets.top+56, 96, 24);
		cmp = c.getComponent(2);
			if (cmp.isVisible()) cmp.setBounds(insets.left+368, insets.top+56, 96, 24);

		// NEXT ROW --------------------------------------------------------------------------------------------------------------------------- ROW ---
		cmp = c.getComponent(3);
			if (cmp.isVisible()) cmp.setBounds(insets.left+8, insets.top+32, 456, 24);
	}
}
