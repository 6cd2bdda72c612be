/*
 * Saves a snapshot of a chosen directory. The snapshot folder name is built from the same path
 * hash as in yxActionCompareSnapShot. If that folder already exists, the user must confirm an
 * overwrite. Then SnapShotWorker is started with the root and the folder. A cancel or a declined
 * overwrite re-enables the buttons and logs the end.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.yxIxanosMain;

public class yxActionSnapShot extends AbstractAction {

	private static final long serialVersionUID = 2115L;

	Logger yxL;

	@Override
	public void actionPerformed(ActionEvent ae) {
		Logger.log(5, "[yxActionSnapShot  --  actionPerformed]", "START", "", "[Taking a SnapShot of a Dir]");
		yxIxanosMain.disableButtons();
		int resultChoice = 0;
		boolean cancelled = false;
		yxJFileChooser chooser = GuiUtils.getFileChooser();
		FileFilter[] filters = chooser.getChoosableFileFilters();
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				chooser.removeChoosableFileFilter(filters[i]);
			}
		}
		chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		resultChoice = chooser.showDialog(yxIxanosMain.mainWindow, "select the Directory to take a SnapShot of");
		String rootDir = null, snapShotDir = null;
		// -1 is JFileChooser.ERROR_OPTION, so an error or a closed dialog ends the action like a
		// cancel.
		if ((resultChoice == JFileChooser.CANCEL_OPTION) || (resultChoice == -1) || chooser.getSelectedFile() == null) {
			cancelled = true;
		}
		else {
			rootDir = chooser.getSelectedFile().getAbsolutePath();
		}
		int ret = 0;
		if (cancelled) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxActionSnapShot  --  actionPerformed]", "END", "", "[Taking a SnapShot of a Dir]");
			return;
		}
		if (FileUtils.isBlank(rootDir)) {
			return;
		}
		// This naming must stay identical to yxActionCompareSnapShot, or comparisons will not find
		// the folder. The name is the absolute lowercased-path hash padded with '0' to 10
		// characters.
		snapShotDir = AppConfig.getRunDir() + "snapshots/" + FileUtils.padString(String.valueOf(Math.abs(rootDir.toLowerCase().hashCode())), '0', 10, true);
		if ((new File(snapShotDir)).exists()) {
			final String MESSAGE = "A snapshot already exist for the selected directory:" + "\n\n" + "Root    =[" + rootDir + "]" + "\n" + "SnapShot=[" + snapShotDir + "]" + "\n" + "\nDo you want to continue and overwrite it?";
			// Any answer other than OK leaves the existing snapshot untouched.
			if ((ret = DialogHelper.showOkCancel(yxIxanosMain.mainWindow, MESSAGE, "Confirmation Request")) != JOptionPane.OK_OPTION) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxActionSnapShot  --  actionPerformed]", "END", "", "[Taking a SnapShot of a Dir]");
				return;
			}
		}
		new SnapShotWorker(rootDir, snapShotDir).execute();
	}
}
