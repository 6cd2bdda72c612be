/*
 * Lets the user list directories to search for files that share a name. A wizard dialog collects
 * the directories. Its run action starts FindDuplicatesWorker with that dialog and then disposes
 * it. The main buttons are disabled as the dialog opens.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.Logger;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.wizardDialog04;
import app.pelrerel.yxIxanosMain;

public class yxActionDisplayFileDuplicates extends AbstractAction {

	private static final long serialVersionUID = 2120L;

	Logger yxL;

	public yxActionDisplayFileDuplicates() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		yxIxanosMain.disableButtons();
		wizardDialog04 dialog = new wizardDialog04(yxIxanosMain.mainWindow, "Select the Directories you wish to check for duplicates", "All given directories will be checked for likely duplicate fles." + "\n" + "Two files are considered to be likely duplicates if they have the same name." + "\n" + "\n" + "This process will highlight such files in the directories entered in this dialog." + "\n" + "Sub-directories will be checked too.") {
			private static final long serialVersionUID = 751L;

			@Override
			public void executeAction() {
				// The worker is handed this dialog and started before the dialog is disposed.
				new FindDuplicatesWorker(this).execute();
				this.dispose();
			}
		};
		// The dialog's own listener is attached to its change support before anything is set or
		// shown.
		dialog.pcsWzrd04.addPropertyChangeListener(dialog.pclWzrd04);
		dialog.setAcceptableInputType(1);
		dialog.setRunButtonToolTip("Start Checking all entered directories.");
		dialog.setDialogTitle("Select the Directories to Check for duplicates files:");
		GuiUtils.centerOnParent(dialog);
		dialog.setActivateButtons(true);
		dialog.setResizable(true);
		dialog.setVisible(true);
	}
}
