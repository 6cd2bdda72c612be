package yx.pelrerel.actions;

import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

/**
 * Writes the rows of a table model (all columns, or the chosen ones) to a file in the given
 * directory and offers to show it.
 */
public final class ExportFilesWorker extends SwingWorker {

	private TableModel model;
	private String directory;
	private int[] columns;

	public ExportFilesWorker(TableModel model, String directory, int[] columns) {
		this.model = model;
		this.directory = directory;
		this.columns = columns;
	}

	public final Object doInBackground() {
		return FileUtils.exportTableToFile(model, directory, columns);
	}

	protected final void done() {
		String resFile = null;
		try {
			// On failure resFile stays null, and the dialog still shows, naming "[null]".
			resFile = (String) get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		int n = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, "Table exported to [" + resFile + "]",
				"Exporting Table of Results", 15, new Object[]{"OK", "View File-Contents"});
		// Index 1 is the "View File-Contents" button.
		if (n == 1) {
			FileUtils.displayFile("", resFile, "", "", true);
		}
		System.gc();
		// The buttons are re-enabled whatever the outcome of the export.
		yxIxanosMain.enableButtons();
		Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Export]");
	}
}
