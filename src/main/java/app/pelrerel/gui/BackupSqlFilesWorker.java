package app.pelrerel.gui;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Copies the SQL folder into a new backup folder, warning the user when the copy fails.
 */
final class BackupSqlFilesWorker extends SwingWorker {
	private  String backupPath;
	/**
	 * The path is fixed at construction and named after the current time in milliseconds, giving
	 * each backup its own folder.
	 */
	BackupSqlFilesWorker() {
		// Generating Backup Path
		backupPath = AppConfig.getRunDir() + "backup/" + "sql/" + System.currentTimeMillis();
	}
	// runs in a background thread: copies the SQL files into the backup folder
	@Override
	public final Object doInBackground() {
		    boolean copyOK;
		    int i = 0;
	        // Making the path
	        File bPath = new File(backupPath); bPath.mkdirs();
	        // Checking whether all goes OK 
	        copyOK = FileUtils.xCopy(AppConfig.getRunDir() + "sql/", backupPath);
	        return new Boolean(copyOK);
	}
	// this is called from the EDT, when doInBackground() finishes
	@Override
	protected final void done() {
		Boolean copyOK = null;
		try {copyOK = (Boolean) get();} catch (Exception e) { e.printStackTrace(); }
	    // The warning appears only when the copy reported false; when get() throws, copyOK stays
	    // null and nothing is shown.
	    if (copyOK != null && !copyOK.booleanValue()) {
		      DialogHelper.showMessage(
	       		     yxIxanosMain.mainWindow,
	       		     "\n WARNING : Could not backup the SQL files!" +	"\n\n [" + AppConfig.getRunDir() + "sql/" + "]\n\n" +
	       		     " to:\n\n" +
	       		     " [" + backupPath + "]",
	       		     "WARNING" );
	    }
	    // Enabling the Buttons
	    yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl4ActionListener  --  actionPerformed]", "END", "", "[Backup SQL Files]" ); 
		}

}
