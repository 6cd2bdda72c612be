/*
 * Rebuilds pnl12's left file tree from the directory chosen in its left combo box and logs entry
 * and exit around each item event.
 */
package app.pelrerel.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.pelrerel.Logger;
import app.pelrerel.util.TreeUtils;

final class LeftComboSelectionListener implements ItemListener
{
	LeftComboSelectionListener()
	{
	}
	public final void itemStateChanged(ItemEvent e)
	{
		// STEP 1 : itemStateChanged() brought into View.
		Logger.log(5, "[pnl12  --  combo_1_12.addItemListener]", "START", "INFO", "JComboBox Event = [" + ((e.getStateChange() == ItemEvent.SELECTED) ? "PNL12 Left  JComboBox SELECTED" : ((e.getStateChange() == ItemEvent.DESELECTED) ? "PNL12 Left  JComboBox DESELECTED" : ((e.getStateChange() == ItemEvent.ITEM_STATE_CHANGED) ? "PNL12 Left  JComboBox ITEM_STATE_CHANGED" : ((e.getStateChange() == ItemEvent.ITEM_FIRST) ? "PNL12 Left  JComboBox ITEM_FIRST" : ((e.getStateChange() == ItemEvent.ITEM_LAST) ? "PNL12 Left  JComboBox ITEM_LAST" : "UNKNOWN"))))) + "]");
		// STEP 2 : ItemEvent.DESELECTED triggers before ItemEvent.SELECTED.
		if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			// Skipping the deselect event means the tree is built once per change, from the new
			// item.
			Logger.log(8, "[pnl12  --  combo_1_12.addItemListener]", "END");
			return;
		}
		// STEP 3 : Generate Hierarchical Tree of Files.
		Logger.log(7, "[pnl12  --  combo_1_12.addItemListener]", "", "INFO", "itemStateChange Logic is executed.");
		// The selection is read from the model, not the event, and "" + turns a null selection
		// into the text "null". The false flag is the only difference from the right-hand
		// listener's call.
		TreeUtils.refreshTree("" + pnl12.combo_1_12.getModel().getSelectedItem(), pnl12.tree_1_12, false);
		// STEP 4 : itemStateChanged() dropped from View.
		Logger.log(8, "[pnl12  --  combo_1_12.addItemListener]", "END");
	}
}
