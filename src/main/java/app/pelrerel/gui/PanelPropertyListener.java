/*
 * Keeps pnl4's buttons in step with its property events. An edit flag enables button_01_4; a file
 * change updates the two history buttons and resets the undo manager.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

final class PanelPropertyListener implements PropertyChangeListener
{
	private pnl4 panel;
	PanelPropertyListener(pnl4 panelParam)
	{
		panel = panelParam;
	}
	public final void propertyChange(PropertyChangeEvent pce)
	{
		if (FileUtils.verbose)
		{
			System.out.println("Custom Properties : [PROPERTY=" + pce.getPropertyName() + "][OLD=" + pce.getOldValue() + "][NEW=" + pce.getNewValue() + "][SOURCE=" + pce.getSource() + "]");
		}
		if (pce.getPropertyName().equalsIgnoreCase("sqlWasEdited"))
		{
			// The new value must be a Boolean; null or any other type throws here.
			boolean flag = ((Boolean) pce.getNewValue()).booleanValue();
			panel.button_01_4.setEnabled(flag);
		}
		else if (pce.getPropertyName().equalsIgnoreCase("fileHasChanged"))
		{
			boolean flag2 = ((Boolean) pce.getNewValue()).booleanValue();
			int file = panel.combo_1_4.getSelectedIndex();
			int historySize = panel.combo_1_4.getItemCount();
			// With three history entries and index 2 selected, button_30_4 turns off and
			// button_29_4 stays on; an empty history disables both.
			panel.button_30_4.setEnabled(historySize != 0 && file != (historySize - 1));
			panel.button_29_4.setEnabled(historySize != 0 && file != 0);
			panel.undoMgr.initialize();
		}
	}
}
