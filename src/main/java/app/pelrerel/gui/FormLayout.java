/*
 * Places eight children at fixed pixel positions: indexes 0 to 2 form a left column 104 wide, 3 to
 * 5 a right column 408 wide starting at x 112, and 6 and 7 share the row at y 80 with 7 to the
 * left of 6.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * Fixed-position layout for a form of labels, fields and two buttons. Computes bounds from fixed column
 * widths and the parent container's insets.
 */
final class FormLayout implements LayoutManager
{
	public FormLayout() {};

	public final void addLayoutComponent(String str, Component comp)
	{}
	public final void removeLayoutComponent(Component comp)
	{}

	public final Dimension preferredLayoutSize(Container parent)
	{
		// Preferred size is the fixed 537 by 135 area plus insets; with insets of 4 on every side
		// that gives 545 by 143.
		Dimension dim=new Dimension();
		Insets insets = parent.getInsets();
		dim.width=537 + insets.left + insets.right;
		dim.height=135 + insets.top + insets.bottom;
		return dim;
	}

	public final Dimension minimumLayoutSize(Container parent)
	{
		return UiResources.zeroSize;
	}

	public final void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		Component c = null;

		// Children are fetched by index, so the container must hold at least eight; hidden
		// children keep their old bounds.
		if((c = parent.getComponent(0)).isVisible())
			c.setBounds(8+insets.left,8+insets.top,104,24);

		if((c = parent.getComponent(1)).isVisible())
			c.setBounds(8+insets.left,32+insets.top,104,24);

		if((c = parent.getComponent(2)).isVisible())
			c.setBounds(8+insets.left,56+insets.top,104,24);

		if((c = parent.getComponent(3)).isVisible())
			c.setBounds(112+insets.left,8+insets.top,408,24);

		if((c = parent.getComponent(4)).isVisible())
			c.setBounds(112+insets.left,32+insets.top,408,24);

		if((c = parent.getComponent(5)).isVisible())
			c.setBounds(112+insets.left,56+insets.top,408,24);

		if((c = parent.getComponent(6)).isVisible())
			c.setBounds(424+insets.left,80+insets.top,96,24);

		if((c = parent.getComponent(7)).isVisible())
			c.setBounds(328+insets.left,80+insets.top,96,24);

	}
}
