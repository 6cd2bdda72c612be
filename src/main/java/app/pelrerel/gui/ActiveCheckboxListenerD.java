/*
 * Keeps pnl5.button_16_5 disabled while pnl5.chckboxesActive() is false, and enables it otherwise
 * unless yxIxanosMain.noActivitiesAllowed is set.
 */
package app.pelrerel.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.pelrerel.yxIxanosMain;

final class ActiveCheckboxListenerD implements ChangeListener {
	@Override
	public final void stateChanged(ChangeEvent e) {
		if (!pnl5.chckboxesActive()) pnl5.button_16_5.setEnabled(false);
		else if (!yxIxanosMain.noActivitiesAllowed) pnl5.button_16_5.setEnabled(true);
	}
}
