/*
 * Makes sure a text-extraction directory exists, then lets the user pick a document and hands it
 * to a background IndexTextWorker. If the directory from pnl5 cannot be made, the JVM temp
 * directory is tried and stored back into pnl5 as the new extraction directory. If both fail, a
 * dialog is shown and the action stops before any buttons are disabled. Otherwise the main
 * window's buttons are disabled while the file chooser is open; they are re-enabled here only when
 * no file is chosen.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.pnl5;
import app.pelrerel.yxIxanosMain;

public class yxDisplayTextContents extends AbstractAction {

	private static final long serialVersionUID = 21161416L;

	Logger yxL;

	/**
	 * Creates an instance of this Action class.
	 */
	public yxDisplayTextContents() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// verify that the text-extraction folder exists
		try {
			String szTempFolder = pnl5.getTxtExtractionDir();
			String javaDefault = null;
			File fExtractionDir = new File(szTempFolder);
			// mkdirs() also returns false when the directory already exists, so the exists() check
			// below is what separates "already there" from "could not be created".
			boolean bMakeDirs = fExtractionDir.mkdirs();
			if (!bMakeDirs && !fExtractionDir.exists()) {
				if (FileUtils.verbose) {
					System.out
							.println("[yxDisplayTextContents  --  actionPerformed] "
									+ "WARNING -1- The Dir could not be created!"
									+ " [" + bMakeDirs + "][" + szTempFolder
									+ "]");
				}

				Properties sysProps = System.getProperties();
				javaDefault = sysProps.getProperty("java.io.tmpdir");
				if (FileUtils.verbose) {
					System.out
							.println("[yxDisplayTextContents  --  actionPerformed] "
									+ "INFO    -1- Defaulting to Java temp Dir ."
									+ " ["
									+ javaDefault
									+ "]");
				}
				File fDefExtr = new File(javaDefault);
				bMakeDirs = fDefExtr.mkdirs();
				// The fallback is tried the same way; if it also neither exists nor can be
				// created, the user is told about both paths.
				if (!bMakeDirs && !fDefExtr.exists()) { // if both fail then...
					// hint to create
					String message = "The following temporary directories :\n"
							+ "\n" + "[" + szTempFolder + "]" + "\n" + "["
							+ javaDefault + "]" + "\n" + "\n"
							+ " do not exist and could not be created."
							+ " Make sure one of them exists." + "\n";
					DialogHelper
							.showMessage(yxIxanosMain.mainWindow, message, "INFORMATION");
					return;
				} else {
					// From here on the JVM temp directory is the extraction directory for later
					// calls, because it is written back into pnl5.
					pnl5.setTxtExtractionDir(javaDefault);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Buttons are disabled only after the directory check has passed; the early return above
		// leaves them as they were.
		yxIxanosMain.disableButtons();
		// Display a file dialog
		String fileToIndexName = FileUtils.getFileNameFromUser(
				"Select a file to view its text-contents",
				JFileChooser.FILES_ONLY, new File(AppConfig.getRunDir()),
				new ExtensionFileFilter(new String[] { ".pdf", ".doc", ".xls",
						".ppt", ".htm", ".html", ".mht" },
						"*.PDF,*.DOC,*.XLS,*.PPT,*.MHT,*.HTM,*.HTML"), null);
		// A blank name means nothing was chosen, so the buttons come back and the END entry is
		// logged.
		if (FileUtils.isBlank(fileToIndexName)) {
			yxIxanosMain.enableButtons();
			Logger
					.log(
							5,
							"[yxDisplayTextContents  --  actionPerformed]",
							"END", "", "[Display File's Text Contents]");
			return;
		}

		FileIndexer indexer = new FileIndexer();
		IndexTextWorker textWorker = new IndexTextWorker(indexer,
				fileToIndexName);
		// The worker runs off the event thread and this method returns at once; the buttons are
		// not re-enabled on this path.
		textWorker.execute();
		return;
	}
}
