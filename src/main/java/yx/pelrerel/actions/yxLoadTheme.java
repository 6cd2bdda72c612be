/*
 * Loads a theme file into the themes panel stored in this action under "THEMEDIALOG", using a
 * background LoadThemeWorker. If the action holds a file name under "THEMETOAUTOLOAD", that file
 * is used without a dialog; otherwise the user picks a .thm file in the shared chooser. The chosen
 * name is saved on the panel's dlg, and the master flag read from the panel is passed to the
 * worker. The buttons are disabled at the start and re-enabled on every early exit.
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
import app.pelrerel.gui.yxThemesPanel;
import app.pelrerel.yxIxanosMain;

public class yxLoadTheme extends AbstractAction {
	private static final long serialVersionUID = 9223422L;

	public yxLoadTheme() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Logger.log(5, "[yxLoadTheme  --  actionPerformed]",
				"START", "", "[Load Theme]");
		yxIxanosMain.disableButtons();
		yxThemesPanel thmp = (yxThemesPanel) getValue("THEMEDIALOG");
		// When a panel is present it must carry a Boolean under "MASTERvsNONMASTER", because the
		// cast unboxes it; with no panel, master is false.
		boolean master = thmp != null && (Boolean) thmp
				.getClientProperty("MASTERvsNONMASTER");
		Object autoFile = getValue("THEMETOAUTOLOAD");
		// The auto-load value must be a String when set; null turns into an empty name, which
		// leads to the chooser.
		String szFName = autoFile == null ? "" : (String) autoFile;
		// Without a panel there is nowhere to load the theme into, so the action ends here.
		if (thmp == null) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxLoadTheme  --  actionPerformed]",
					"END", "", "[Load Theme]");
			return;
		}
		String theme_filename = szFName;
		// The chooser is shown only when no auto-load name was given.
		if (FileUtils.isBlank(szFName)) {
			yxJFileChooser dc = GuiUtils.getFileChooser();
			// Clean Up the fileFilters (of JFileChooser)
			FileFilter job_ff[] = dc.getChoosableFileFilters();
			if (job_ff != null) {
				for (int i = 0; i < job_ff.length; i++) {
					dc.removeChoosableFileFilter(job_ff[i]);
				}
			}
			dc.setFileFilter(new ExtensionFileFilter("thm",
					"THM Files (*.THM)"));
			dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int returnVal = dc.showDialog(yxIxanosMain.mainWindow,
					"Select the Filename to load:");
			if (returnVal != JFileChooser.CANCEL_OPTION
					&& returnVal != JFileChooser.ERROR_OPTION) {
				if (dc.getSelectedFile() == null) {
					yxIxanosMain.enableButtons();
					Logger.log(5,
							"[yxLoadTheme  --  actionPerformed]",
							"END", "", "[Load Theme]");
					return;
				}
				theme_filename = dc.getSelectedFile().getAbsolutePath();
			} else {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[yxLoadTheme  --  actionPerformed]",
						"END", "", "[Load Theme]");
				return;
			}
		}

		// This covers both ways of getting a name, the auto-load value and the chooser's path.
		if (FileUtils.isBlank(theme_filename)) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[yxLoadTheme  --  actionPerformed]",
					"END", "", "[Load Theme]");
			return;
		}
		/*
		 * KEEP the Theme that we last loaded FOR FUTURE USE !!!!!!
		 */
		thmp.dlg.putClientProperty("THEMETOAUTOLOAD", theme_filename);
		// load the theme in the background
		final LoadThemeWorker tw = new LoadThemeWorker(theme_filename, master,
				thmp, autoFile);
		tw.execute();
	}

}
