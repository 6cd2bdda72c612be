/*
 * This background task runs FileIndexer.extractTextFromIndxFiles for one path. Back on the event
 * thread, it looks for the index file that should result. If the file exists it is displayed;
 * otherwise a message explains that it could not be created.
 */
package yx.pelrerel.actions;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class IndexTextWorker extends SwingWorker{

	private FileIndexer indexer;
	private String path;

	IndexTextWorker(FileIndexer indexer, String path) {
		this.indexer=indexer;
		this.path=path;
	}

	public final Object doInBackground() {
		indexer.extractTextFromIndxFiles(path);
		return null;
	}

	protected final void done() {
		// When the path has no text, nothing is checked, but the buttons are still re-enabled.
		if(FileUtils.hasText(path)){
			// The index file's path is the result of FileUtils.toTxtPath with "indx" appended.
			// Whether that file exists is the only test of success.
			String txtPath=FileUtils.toTxtPath(path),indxPath=txtPath+"indx";
			//check if it was a success
			if(new File(indxPath).exists()) FileUtils.displayFile("",indxPath,"","",true);
			else DialogHelper.showMessage(yxIxanosMain.mainWindow,"The index-File :\n\n["+indxPath+"]\n\n could not be created. Make sure the directory :\n\n["+txtPath+"]\n\n can be created.","INFORMATION");
		}
		System.gc();
		//activate buttons
		yxIxanosMain.enableButtons();
		Logger.log(5,"[yxDisplayTextContents  --  actionPerformed]","END","","[Display File's Text Contents]");
	}
}
