package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.twoEntries2;
import app.pelrerel.yxIxanosMain;

/**
 * Asks for pairs of source and target directories and copies the files that differ (optionally
 * both ways) in the background; the given button, if any, is clicked when syncing ends.
 */
public class yxSynchronizeFiles extends AbstractAction {

	private static final long serialVersionUID = 2332L;

	protected String _fRoot;

	protected String _ext;

	/**
	 * May be null.
	 */
	protected AbstractButton _btn;

	public yxSynchronizeFiles(String root, String extension, AbstractButton button) {
		_fRoot = root;
		_ext = extension;
		_btn = button;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		Logger.log(5, "[yxSynchronizeFiles  --  actionPerformed]", "START", "", "[Synchronize [" + (FileUtils.isBlank(_ext) ? "ALL" : _ext) + "] Files]");
		yxIxanosMain.disableButtons();
		twoEntries2 grDialog = new twoEntries2(yxIxanosMain.mainWindow, "Select the Directories to synchronize : ", _fRoot, null, 1, 1, null, true);
		GuiUtils.centerOnParent(grDialog);
		grDialog.setResizable(false);
		// The pairs are read as soon as setVisible returns, so this relies on the dialog blocking
		// until it is closed.
		grDialog.setVisible(true);
		// each row of the dialog's table: source, target, full sync, attribute reset, quiet mode
		ArrayList pairs = grDialog.getSyncPairs();
		// A dialog closed without any pair counts as a cancel.
		if (pairs == null || pairs.size() == 0) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxSynchronizeFiles  --  actionPerformed]", "END", "", "[Cancelled by User]");
			return;
		}
		// The buttons stay disabled here; re-enabling them is left to the worker.
		new FileSyncWorker(this, pairs, statusPanel.progress).execute();
	}
}
