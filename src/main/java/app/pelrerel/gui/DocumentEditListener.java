package app.pelrerel.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener attached to the editable APPL text document. On any change it enables the save button,
 * disables the other actions and marks the contents as edited.
 */
final class DocumentEditListener implements DocumentListener
{
	/**
	 * Every kind of document change, including attribute-only changes, counts as an edit.
	 */
	public final void changedUpdate(DocumentEvent e)
	{
		markEdited();
	}

	public final void insertUpdate(DocumentEvent e)
	{
		markEdited();
	}

	public final void removeUpdate(DocumentEvent e)
	{
		markEdited();
	}
	
	//---------------------------------------------------------------------------------------------------

	private static void markEdited()
	{
		// Only the save button stays enabled while the text has unsaved edits; the other buttons
		// and menu items are locked until saving.
		pnl2.button_9_2.setEnabled(true);
		pnl2.button_2_2.setEnabled(false);
		pnl2._mI11.setEnabled(false);
		pnl2.button_3_2.setEnabled(false);
		pnl2.button_4_2.setEnabled(false);
		pnl2._mI12.setEnabled(false);
		pnl2.button_5_2.setEnabled(false);
		pnl2.button_6_2.setEnabled(false);
		pnl2._mI13.setEnabled(false);
		pnl2.button_11_2.setEnabled(false);
		pnl2.button_12_2.setEnabled(false);
		pnl2.button_14_2.setEnabled(false);
		pnl2.button_16_2.setEnabled(false);
		pnl2.button_17_2.setEnabled(false);
		pnl2.button_21_2.setEnabled(false);
		pnl2.button_23_2.setEnabled(false);
		pnl2.button_22_2.setEnabled(false);
		pnl2.button_28_2.setEnabled(false);

		// The chooser listener reads this flag to ask whether to save when another item is
		// selected.
		pnl2.appl_Was_Edited=true;
	}  
}
