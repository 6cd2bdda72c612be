/*
 * Lets the user pick a .res file through the shared file chooser and loads it with a background
 * LoadObjectWorker. The main window's buttons are disabled when the action starts. Every path that
 * does not start the worker re-enables them and logs END: cancel, error, no selected file, or a
 * blank path. The worker path does neither here and leaves that to the work that follows.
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

public class yxLoadObject extends AbstractAction {
	private static final long serialVersionUID = 2221L;

	public yxLoadObject() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {

		Logger.log(5, "[yxLoadObject  --  actionPerformed]",
				"START", "", "[Load Object]");
		yxIxanosMain.disableButtons();
		yxJFileChooser dc = GuiUtils.getFileChooser();
		// Clean Up the fileFilters (of JFileChooser)
		FileFilter job_ff[] = dc.getChoosableFileFilters();
		if (job_ff != null) {
			for (int i = 0; i < job_ff.length; i++) {
				dc.removeChoosableFileFilter(job_ff[i]);
			}
		}
		dc.setFileFilter(new ExtensionFileFilter("res", "RES Files (*.RES)"));
		dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = dc.showDialog(yxIxanosMain.mainWindow, "Select the Filename to load:");
		// Any result other than cancel or error counts as a choice.
		if (returnVal != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION) {
			if (dc.getSelectedFile() != null) {
				String job_filename = dc.getSelectedFile().getAbsolutePath();
				if (FileUtils.isBlank(job_filename)) {
					/*
					 * If the file name is empty, return.
					 */
					yxIxanosMain.enableButtons();
					Logger.log(5, "[yxLoadObject  --  actionPerformed]",
							"END", "", "[Load Object]");
					return;
				}
				// load the object in the background
				LoadObjectWorker lw = new LoadObjectWorker(job_filename);
				// Neither END logging nor re-enabling the buttons happens on this path, unlike
				// every other exit of this method.
				lw.execute();
			} else {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxLoadObject  --  actionPerformed]",
						"END", "", "[Load Object]");
				return;
			}
		} else {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxLoadObject  --  actionPerformed]",
					"END", "", "[Load Object]");
			return;
		}
	}

}
