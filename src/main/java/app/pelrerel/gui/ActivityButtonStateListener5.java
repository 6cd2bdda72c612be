package app.pelrerel.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.pelrerel.yxIxanosMain;

/**
 * Disable or Enable the Activity button as
 * the state of the checkboxes change
 */
final class ActivityButtonStateListener5 implements ChangeListener
{
	public final void stateChanged(ChangeEvent ce)
	{
		if (!pnl5.chckboxesActive())
		{
			pnl5.button_16_5.setEnabled(false);
		}
		else
		{
			if (!yxIxanosMain.noActivitiesAllowed) pnl5.button_16_5.setEnabled(true);
		}
	}
}
