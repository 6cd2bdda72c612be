/*
 * Lays out seven components of a container at fixed pixel positions, shifted by the container's
 * insets, in 24-pixel rows at y 8, 32 and 56. The preferred size is fixed at 542 by 124 plus
 * insets, and the minimum size is the shared zero size. No constraints are kept when components
 * are added or removed.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import app.pelrerel.UiResources;

/**
 * [ Places seven components at fixed positions ]
 */
final class FixedBoundsLayout implements LayoutManager { 

	/** Constructor **/
	public FixedBoundsLayout() {
		super();
	}

	public final void addLayoutComponent(String name, Component comp) { }

	public final void removeLayoutComponent(Component comp) {  }

	public final Dimension preferredLayoutSize(Container target) {

		// A new Dimension is returned, so the shared zero size of minimumLayoutSize stays zero.
		Dimension dim = new Dimension();
		Insets insets = target.getInsets();
		dim.width = 542 + insets.left + insets.right;
		dim.height = 124 + insets.top + insets.bottom;

		return dim;
	}

	public final Dimension minimumLayoutSize(Container target) {
		return UiResources.zeroSize;
	}

	public final void layoutContainer(final Container container){

		Insets insets = container.getInsets();
		Component c;

		// Components are fetched by index 0 to 6, so the container must hold at least seven or
		// getComponent throws. Hidden components keep their previous bounds.
		if ((c = container.getComponent(0)).isVisible()) {
			c.setBounds(8 + insets.left, 8 + insets.top, 120, 24);  
		}

		if ((c = container.getComponent(1)).isVisible()) {
			c.setBounds(8 + insets.left, 32 + insets.top, 120, 24);  
		}

		if ((c = container.getComponent(2)).isVisible()) {
			c.setBounds(128 + insets.left, 8 + insets.top, 136, 24);  
		} 

		if ((c = container.getComponent(3)).isVisible()) {
			// Component 3 spans x 128 to 504 and ends where the 24-pixel component 4 begins, so
			// the row ends at 528.
			c.setBounds(128 + insets.left, 32 + insets.top, 376, 24);  
		} 

		if ((c = container.getComponent(4)).isVisible()) {
			c.setBounds(504 + insets.left, 32 + insets.top, 24, 24);  
		} 

		if ((c = container.getComponent(5)).isVisible()) {
			// Components 5 and 6 sit side by side, 96 pixels wide at x 336 and 432, so the last
			// one also ends at 528.
			c.setBounds(336 + insets.left, 56 + insets.top, 96, 24);  
		} 

		if ((c = container.getComponent(6)).isVisible()) {
			c.setBounds(432 + insets.left, 56 + insets.top, 96, 24);  
		}
	}
}
