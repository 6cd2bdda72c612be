/*
 * Compares a chosen directory against a snapshot saved earlier for it. The user picks a directory,
 * and its snapshot folder name is derived from a hash of the lowercased absolute path. If that
 * folder exists under the run directory's snapshots folder, CompareSnapShotWorker takes over.
 * Otherwise the user is told, and the buttons disabled at the start are enabled again.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.yxIxanosMain;

public class yxActionCompareSnapShot extends AbstractAction {

	private static final long serialVersionUID = 2116L;

	Logger yxL;

	@Override
	public void actionPerformed(ActionEvent ae) {
		yxIxanosMain.disableButtons();
		int resultChoice = 0;
		boolean cancelled = false;
		yxJFileChooser chooser = GuiUtils.getFileChooser();
		// Clears every filter the chooser currently offers, so only the directory filter set next
		// is listed.
		FileFilter[] filters = chooser.getChoosableFileFilters();
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				chooser.removeChoosableFileFilter(filters[i]);
			}
		}
		chooser.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		resultChoice = chooser.showDialog(yxIxanosMain.mainWindow, "select the Directory to compare to a previous SnapShot");
		String rootDir = null, snapShotDir = null, snapShot = null;
		// -1 is JFileChooser.ERROR_OPTION, so an error or a closed dialog counts as a cancel too.
		if ((resultChoice == JFileChooser.CANCEL_OPTION) || (resultChoice == -1) || chooser.getSelectedFile() == null) {
			cancelled = true;
		}
		else {
			rootDir = chooser.getSelectedFile().getAbsolutePath();
		}
		if (cancelled) {
			yxIxanosMain.enableButtons();
			if (FileUtils.verbose) {
				System.out.println("[yxActionCompareSnapShot  --  actionPerformed] START [Compare SnapShots]");
			}
			return;
		}
		if (FileUtils.isBlank(rootDir)) {
			return;
		}
		// The snapshot name is the absolute value of the lowercased path's hashCode, so paths
		// differing only in case share one snapshot. For example, a hash of -12345 gives "12345",
		// which is then padded with '0' to 10 characters.
		snapShot = String.valueOf(Math.abs(rootDir.toLowerCase().hashCode()));
		// snapShot is reassigned to the padded text, so the worker receives exactly the folder's
		// name.
		snapShotDir = AppConfig.getRunDir() + "snapshots" + "/" + (snapShot = FileUtils.padString(snapShot, '0', 10, true));
		if (!(new File(snapShotDir)).exists()) {
			DialogHelper.showMessage(yxIxanosMain.mainWindow, "An existing snapshot of directory:" + "\n\n" + "Root    =[" + rootDir + "]" + "\n" + "SnapShot=[" + snapShotDir + "]" + "\n" + "\ncould not be found", "Confirmation Request");
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxActionSnapShot  --  actionPerformed]", "END", "", "[Compare SnapShots]");
			return;
		}
		new CompareSnapShotWorker(snapShotDir, rootDir, snapShot).execute();
	}
}
