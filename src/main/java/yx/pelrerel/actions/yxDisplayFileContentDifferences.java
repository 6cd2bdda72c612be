/*
 * Compares the contents of two files chosen by the user. A dialog opens preset with the stored
 * paths. If both fields are filled, the files are compared, optionally after
 * extractIndexableContents has turned each into another value, and a results dialog is built. The
 * RESET and CONVERT action values decide on every call whether the presets are cleared and whether
 * conversion runs.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.FolderScanner;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.displayListCompareResults;
import app.pelrerel.gui.twoFiles;
import yx.pelrerel.types.twoVectors;
import app.pelrerel.yxIxanosMain;

public class yxDisplayFileContentDifferences extends AbstractAction {

	private static final long serialVersionUID = 2332L;

	/**
	 * Keys for putValue; only Boolean.TRUE stored under them has any effect.
	 */
	public static final String  RESET = "RESET";

	public static final String  CONVERT = "CONVERT";

	protected String _fFile;

	protected String _sFile;

	protected boolean _reset;

	protected boolean _conversion;

	/**
	 * The stored paths serve only as dialog defaults; the user's choices are never written back
	 * into them.
	 */
	public yxDisplayFileContentDifferences(String firstFile, String secondFile) {
		this._fFile = firstFile;
		this._sFile = secondFile;
	}

	public void setFirstFile(String str) {
		_fFile = str;
	}

	public void setSecondFile(String str) {
		_sFile = str;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// RESET clears both presets before the dialog opens, and they stay null for later calls
		// until a setter fills them.
		if (this.getValue(RESET) != null && Boolean.TRUE.equals(this.getValue(RESET))) {
			_fFile = null;
			_sFile = null;
			if (FileUtils.verbose) {
				System.out.println("ACTION's INPUT IS     RESETED [" + _fFile + "][" + _sFile + "]");
			}
		}
		else {
			if (FileUtils.verbose) {
				System.out.println("ACTION's INPUT IS NOT RESETED [" + _fFile + "][" + _sFile + "]");
			}
		}
		// Conversion is decided afresh on each call, so removing CONVERT turns it off the next
		// time.
		_conversion = false;
		if (this.getValue(CONVERT) != null && Boolean.TRUE.equals(this.getValue(CONVERT))) {
			_conversion = true;
			if (FileUtils.verbose) {
				System.out.println("CONVERSION is switched ON : [yxDisplayFileContentDifferences]");
			}
		}
		yxIxanosMain.disableButtons();
		twoFiles grDialog = new twoFiles(yxIxanosMain.mainWindow, "Select the Files to compare : ", _fFile, _sFile);
		GuiUtils.centerOnParent(grDialog);
		grDialog.setResizable(false);
		grDialog.setVisible(true);
		// Both fields must be non-blank; anything else is treated as a cancel.
		if (!FileUtils.isBlank(grDialog.getFile01()) && !FileUtils.isBlank(grDialog.getFile02())) {
			String _file1 = grDialog.getFile01();
			String _file2 = grDialog.getFile02();
			if (FileUtils.verbose) {
				System.out.println("BEFORE CONVERSION: Displaying Differences between : [" + _file1 + "] AND [" + _file2 + "]");
			}
			if (_conversion) {
				// The converted values replace the chosen paths for both the comparison and the
				// result dialog.
				_file1 = FolderScanner.extractIndexableContents(grDialog.getFile01(), true);
				_file2 = FolderScanner.extractIndexableContents(grDialog.getFile02(), true);
			}
			if (FileUtils.verbose) {
				System.out.println("AFTER  CONVERSION: Displaying Differences between : [" + _file1 + "] AND [" + _file2 + "]");
			}
			twoVectors results = FileUtils.compareFileContents(_file1, _file2);
			displayListCompareResults results_dialog = new displayListCompareResults(yxIxanosMain.mainWindow, "File Contents' Comparison", "OK", "Close", "", _file1, _file2, results);
		}
		else {
			yxIxanosMain.enableButtons();
			if (FileUtils.verbose) {
				System.out.println("[yxDisplayFileContentDifferences  --  actionPerformed] END [Cancelled by User]");
			}
			return;
		}
		yxIxanosMain.enableButtons();
		if (FileUtils.verbose) {
			System.out.println("[yxDisplayFileContentDifferences] END");
		}
	}
}
