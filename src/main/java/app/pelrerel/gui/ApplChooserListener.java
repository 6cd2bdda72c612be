/*
 * Handles item events from the APPL file combo box, which reports DESELECTED for the old item
 * before SELECTED for the new one. Leaving an edited file offers to save it first; choosing a file
 * shows the shared glass pane and loads that file into the panel.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class ApplChooserListener implements ItemListener
{
	public void itemStateChanged(ItemEvent evt)
	{
		Logger.log(9,"[pnl2  --  changedUpdate]","START","INFO","[wasEdited=" + pnl2.appl_Was_Edited + "][" + pnl2.button_9_2.isEnabled() + "][" + evt.getStateChange() + "]");
		// Only a deselection with unsaved edits is handled here; the return keeps this path out of
		// the load code below.
		if(evt.getStateChange() == ItemEvent.DESELECTED && pnl2.appl_Was_Edited == true)
		{
			int answer=0;
			// The file path is built under the run directory's apps folder.
			String file=AppConfig.getRunDir() + "apps/" + evt.getItem();

			if (FileUtils.hasText(file))
			{
				answer=DialogHelper.showYesNo(yxIxanosMain.mainWindow,"The currently displayed XAppl-File and its parameters have been modified! \n\nSave changes ?\n","Confirmation Request");
				if (answer==JOptionPane.YES_OPTION) pnl2.saveIxanosAPPL(file);
			}
			GuiUtils.enableComponents(pnl2.pnl2);

			pnl2.appl_Was_Edited=false;

			pnl2.button_9_2.setEnabled(false);

        	Logger.log(6,"[pnl2  --  combo_1_2.addItemListener]","END");
			return;
		}
		if(evt.getStateChange() == ItemEvent.SELECTED)
		{
			pnl2.pnl2.getRootPane().setGlassPane(yxIxanosMain.yxGP);
			pnl2.pnl2.getRootPane().getGlassPane().setVisible(true);
			yxIxanosMain.yxGP.setContentPaneToUse(pnl2.pnl2);
				if(pnl2.combo_1_2.getSelectedItem()!=null)
				{
					try
					{
						// Document listeners are detached while the file loads so the inserted
						// text is not reported to them as edits, and they are reattached in the
						// finally block.
						pnl2.removeDocListeners();
						pnl2.displayAPPLFileContents(AppConfig.getRunDir() + "apps/" + pnl2.combo_1_2.getModel().getSelectedItem());
					}
					catch (Exception bbx)
					{
						bbx.printStackTrace();
					}
					finally
					{
						pnl2.addDocListeners();
						// The glass pane is hidden whether or not loading succeeded.
						pnl2.pnl2.getRootPane().getGlassPane().setVisible(false);
					}
				}
		}
		Logger.log(6,"[pnl2  --  combo_1_2.addItemListener]","END");
	}
}
