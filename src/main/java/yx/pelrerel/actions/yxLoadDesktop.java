/*
 * Lets the user pick a .desk file through the shared file chooser and loads it with a background
 * LoadDesktopWorker. The main window's buttons are disabled when the action starts. Cancelling, an
 * error, or no selected file re-enables them and logs END. When a file is picked, the worker is
 * started and the method returns without doing either.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.yxIxanosMain;

public class yxLoadDesktop extends AbstractAction {
	private static final long serialVersionUID = 2302L;

	public yxLoadDesktop() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {

		Logger.log(5, "[actionLoadDesktopObject  --  actionPerformed]",
				"START", "", "[Load Desktop]");
		yxIxanosMain.disableButtons();
		yxJFileChooser dc = GuiUtils.getFileChooser();
		// Clean Up the fileFilters (of JFileChooser)
		FileFilter job_ff[] = dc.getChoosableFileFilters();
		if (job_ff != null) {
			for (int i = 0; i < job_ff.length; i++) {
				dc.removeChoosableFileFilter(job_ff[i]);
			}
		}
		dc.setFileFilter(new ExtensionFileFilter("desk", "DESK Files (*.DESK)"));
		dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = dc.showDialog(yxIxanosMain.mainWindow, "Select the Filename to load:");
		// Any result other than cancel or error, which is normally approve, goes on to read the
		// selected file.
		if (returnVal != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION) {
			if (dc.getSelectedFile() != null) {
				String job_filename = dc.getSelectedFile().getAbsolutePath();
				if (FileUtils.isBlank(job_filename)) {
					/*
					 * If the file name is empty, return.
					 */
					return;
				}
				// load the desktop in the background
				LoadDesktopWorker dw = new LoadDesktopWorker(job_filename);
				// The method returns here, so the END entry below is written only on the cancel,
				// error and no-selection paths.
				dw.execute();
				return;
			} else {
				yxIxanosMain.enableButtons();
			}
		} else {
			yxIxanosMain.enableButtons();
		}
		Logger.log(5, "[actionLoadDesktopObject  --  actionPerformed]",
				"END", "", "[Load Desktop]");
	}

}
