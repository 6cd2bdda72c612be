/*
 * Asks for two directories to compare and starts DisplayRootDifferencesWorker with this action and
 * the second root. The dialog is preset from the stored first root and the optional master root. A
 * RESET value clears the first root and the extension before the dialog opens. A blank entry
 * re-enables the buttons and returns.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.twoEntries;
import app.pelrerel.yxIxanosMain;

public class yxDisplayRootDifferences extends AbstractAction {

	private static final long serialVersionUID = 2331L;

	public static final String RESET = "RESET";

	Logger yxL;

	protected String _fRoot;

	protected String _sRoot;

	protected String _ext;

	protected boolean _reset;

	public yxDisplayRootDifferences(String root, String extension) {
		_fRoot = root;
		_ext = extension;
		_sRoot = null;
	}

	public yxDisplayRootDifferences(String root, String extension, String master) {
		_fRoot = root;
		_ext = extension;
		_sRoot = master;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Any non-null RESET value clears them, even Boolean.FALSE.
		if (this.getValue(RESET) != null) {
			_fRoot = null;
			_ext = null;
			if (FileUtils.verbose) {
				System.out.println("ACTION IS     RESET [" + _ext + "][" + _fRoot + "]");
			}
		}
		else {
			if (FileUtils.verbose) {
				System.out.println("ACTION IS NOT RESET [" + _ext + "][" + _fRoot + "]");
			}
		}
		Logger.log(5, "[yxDisplayRootDifferences  --  actionPerformed]", "START", "", "[Display Differences: [" + (FileUtils.isBlank(_ext) ? "ALL" : _ext) + "] Files]");
		yxIxanosMain.disableButtons();
		twoEntries grDialog = new twoEntries(yxIxanosMain.mainWindow, "Select the Directories to compare : ", _fRoot, _sRoot, 1, 1, false);
		GuiUtils.centerOnParent(grDialog);
		grDialog.setResizable(false);
		grDialog.setVisible(true);
		// The first root is stored back into the field for later calls. The second root lives only
		// in a local that shadows _sRoot and is passed explicitly, so the field keeps its
		// constructor value.
		_fRoot = grDialog.getFile01();
		String _sRoot = grDialog.getFile02();
		if (FileUtils.isBlank(_fRoot) || FileUtils.isBlank(_sRoot)) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxSynchronizeFiles  --  actionPerformed]", "END", "", "[Cancelled by User]");
			return;
		}
		new DisplayRootDifferencesWorker(this, _sRoot).execute();
	}
}
