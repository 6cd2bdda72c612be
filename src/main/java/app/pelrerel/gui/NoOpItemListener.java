/*
 * An item listener whose handler does nothing, so item changes are ignored.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NoOpItemListener implements ItemListener {

	public final void itemStateChanged(ItemEvent ie) {
	}

}
