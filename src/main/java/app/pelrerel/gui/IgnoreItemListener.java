/*
 * Ignores every item state change, because itemStateChanged has an empty body.
 */
package app.pelrerel.gui;

final class IgnoreItemListener implements java.awt.event.ItemListener {
	public final void itemStateChanged(java.awt.event.ItemEvent e){
	}
}
