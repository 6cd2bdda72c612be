package app.pelrerel;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingWorker;

///////////////////////////////////////////////////////////////////////////////
final class FileArchiveWorker extends SwingWorker {
	///////////////////////////////////////////////////////////////////////////////
	private Vector files;
	private String targetDir;
	private String doneMessage;
	///////////////////////////////////////////////////////////////////////////////
	FileArchiveWorker(final Vector files, final String targetDir
			, final String doneMessage) {
		super();
		this.files = files;
		this.targetDir = targetDir;
		this.doneMessage = doneMessage;
	}
	///////////////////////////////////////////////////////////////////////
	public final Object doInBackground() {
		String fileStr=null;  File aFile=null; int i=0; String newName=null;
		// Copies each path in files into targetDir and logs any source it cannot use.
		final Enumeration en = files.elements();
		while (en.hasMoreElements()) {
			fileStr = (String) en.nextElement();
			aFile = new File(fileStr);
			if ( !aFile.exists() ) {
				Logger.log(3
						, "[resultReporter  --  actionPerformed]", "", "WARNING"
						, "File [" + fileStr 
						+ "] does not exist!"									
						);
				// Missing files are skipped, so one bad path does not stop the rest of the batch.
				continue;
			}
			// Files that cannot be read are skipped rather than copied.
			if ( !aFile.canRead() ) {
				Logger.log(3
						,"[resultReporter  --  actionPerformed]", "", "WARNING"
						, "File [" + fileStr 
						+ "] is not readable!"
						);
				continue;						
			}
			i=0;
			newName = FileUtils.getFileName(fileStr);
			// getConflictIndex is appended to the name so an existing file in targetDir is not
			// overwritten.
			String targetdir = targetDir + newName 
								+ FileUtils.getConflictIndex(targetDir
															, newName);
			FileUtils.fileCopy(fileStr, targetdir);
			targetdir = null;
		}//end of While Loop
		// Empties the caller's Vector once the copy is finished, so the same list cannot be copied
		// twice.
		if (files != null )
			files.removeAllElements();
		return null;
	}//end of doInBackground()
	///////////////////////////////////////////////////////////////////////////////
	protected final void done() {
		System.gc();
		// Runs on the EDT once the copy loop ends and gives the controls back to the user.
		yxIxanosMain.enableButtons();
		Logger.log(5
					,"[resultReporter  --  actionPerformed]", "END", ""
					,this.doneMessage);
	}
	///////////////////////////////////////////////////////////////////////////////
}//end of class FileArchiveWorker
