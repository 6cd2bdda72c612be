/*
 * The save runs inside actionPerformed itself, not in a worker. The buttons stay disabled from
 * just after the vector check until the report has been shown. A non-blank THEMETOAUTOLOAD value
 * skips the chooser entirely. Every path that leaves the method logs END.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.yxJFileChooser;
import app.pelrerel.yxIxanosMain;

/**
 * Writes the shape records under "THEMEVECTOR" to a .thm file: the file under "THEMETOAUTOLOAD"
 * when one is given, else one the user picks. LoadThemeWorker reads it back.
 */
public class yxStoreTheme extends AbstractAction {
	private static final long serialVersionUID = 9223421L;

	public yxStoreTheme() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Logger.log(5, "[yxStoreTheme  --  actionPerformed]", "START", "", "[Store Theme]");
		Vector shapes = (Vector) getValue("THEMEVECTOR");
		Object autoFile = getValue("THEMETOAUTOLOAD");
		// String.valueOf turns any stored value into a path; no value gives an empty name, which
		// opens the chooser below.
		String theme_filename = autoFile == null ? "" : String.valueOf(autoFile);
		// A missing vector ends the action before the buttons are disabled, so there is nothing to
		// re-enable.
		if (shapes == null) {
			Logger.log(5, "[yxStoreTheme  --  actionPerformed]", "END", "", "[Store Theme]");
			return;
		}
		yxIxanosMain.disableButtons();
		if (FileUtils.isBlank(theme_filename)) {
			yxJFileChooser dc = GuiUtils.getFileChooser();
			// Clean Up the fileFilters (of JFileChooser)
			FileFilter job_ff[] = dc.getChoosableFileFilters();
			if (job_ff != null) {
				for (int i = 0; i < job_ff.length; i++) {
					dc.removeChoosableFileFilter(job_ff[i]);
				}
			}
			dc.setFileFilter(new ExtensionFileFilter("thm", "THM Files (*.THM)"));
			dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = dc.showDialog(yxIxanosMain.mainWindow, "Select the Filename to store the Desktop in:");
			// Cancel, error, no selection or a blank path restore the buttons and end the action
			// without writing.
			if (returnVal == JFileChooser.CANCEL_OPTION || returnVal == JFileChooser.ERROR_OPTION
					|| dc.getSelectedFile() == null || FileUtils.isBlank(dc.getSelectedFile().getAbsolutePath())) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxStoreTheme  --  actionPerformed]", "END", "", "[Store Theme]");
				return;
			}
			theme_filename = dc.getSelectedFile().getAbsolutePath();
			// For example, "office" becomes "office.thm"; a path given under THEMETOAUTOLOAD is
			// written as it stands, without this check.
			if (!theme_filename.endsWith("thm")) {
				theme_filename = theme_filename + "." + "thm";
			}
		}
		boolean ok = true;
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(theme_filename));
			oos.writeObject(shapes);
			oos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			ok = false;
		}
		// The report appears for automatic and chosen files alike, and it shows FAILED when
		// writing threw.
		DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nStoring Desktop in: \n\nFile =[" + theme_filename + "]\n\n" + (ok ? "has been successfuly executed." : "has FAILED!"), "Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxStoreTheme  --  actionPerformed]", "END", "", "[Store Theme]");
	}
}
