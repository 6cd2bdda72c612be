/*
 * Places six children by index at fixed sizes and ignores their preferred sizes. Children 0, 3, 4
 * and 5 become 516-wide, 24-high rows at y 8, 32, 56 and 80. Children 1 and 2 become two 96-wide
 * buttons side by side at y 104.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

final class DialogRowLayout implements LayoutManager
{
	public final void addLayoutComponent(String name, Component comp)
	{
	}

	public final void removeLayoutComponent(Component comp)
	{
	}

	public final Dimension preferredLayoutSize(Container parent)
	{
		Dimension dim = new Dimension();
		Insets insets = parent.getInsets();
		// With zero insets this gives 536 by 170; the widest row ends at x 8 + 516 = 524.
		dim.width = 504 + insets.left + insets.right + 32;
		dim.height = 170 + insets.top + insets.bottom;
		return dim;
	}

	public final Dimension minimumLayoutSize(Container parent)
	{
		return UiResources.zeroSize;
	}

	/**
	 * Needs at least six children, since getComponent throws for a missing index; a hidden child
	 * keeps its previous bounds.
	 */
	public final void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Component d0;
		if ((d0 = parent.getComponent(0)).isVisible())
		{
			d0.setBounds(insets.left + 8, insets.top + 8, 500 + 16, 24);
		}
		Component d1;
		if ((d1 = parent.getComponent(1)).isVisible())
		{
			d1.setBounds(insets.left + 332, insets.top + 104, 96, 24);
		}
		Component d2;
		if ((d2 = parent.getComponent(2)).isVisible())
		{
			d2.setBounds(insets.left + 428, insets.top + 104, 96, 24);
		}
		Component d3;
		if ((d3 = parent.getComponent(3)).isVisible())
		{
			d3.setBounds(insets.left + 8, insets.top + 32, 500 + 16, 24);
		}
		Component d4;
		if ((d4 = parent.getComponent(4)).isVisible())
		{
			d4.setBounds(insets.left + 8, insets.top + 56, 500 + 16, 24);
		}
		Component d5;
		if ((d5 = parent.getComponent(5)).isVisible())
		{
			d5.setBounds(insets.left + 8, insets.top + 80, 500 + 16, 24);
		}
	}

}
