/*
 * This background task builds a Vector of file names under a directory, passing the progress bar
 * on to the FileUtils methods that fill it. done then reads the Vector with get and shows its size
 * and the names in a confirmList dialog. After that it re-enables the main window's buttons and
 * logs the end.
 */
package yx.pelrerel.actions;

import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.confirmList;
import app.pelrerel.yxIxanosMain;

/** Displays the entries found in a directory,
 * optionally only those matching a search term.
 */
public final class DisplayDirFlatWorker extends SwingWorker{

	private Vector results;
	private final String dir;
	private final String search;
	private final JProgressBar progress;
	
	/**
	 * This constructor sets no search term, so all file names are listed.
	 */
	public DisplayDirFlatWorker(String dir, JProgressBar progress) {
		this.dir=dir;
		results=null;
		this.search=null;
		this.progress=progress;
	}
	
	public DisplayDirFlatWorker(String dir, String search, JProgressBar progress) {
		this.dir=dir;
		results=null;
		this.search=search;
		this.progress=progress;
	}	

	protected final void done() {
		Vector allPaths=null;
		try {
			// Any exception from get, including one thrown in doInBackground, is ignored. allPaths
			// then stays null and no list opens.
			allPaths=(Vector) get();
		} catch(Exception e) {}
		// displays the results
		if(allPaths!=null) new confirmList(yxIxanosMain.mainWindow,"Number of entries found: ["+allPaths.size()+"] in Dir: ["+dir+"]","OK","Close",((FileUtils.isBlank(search))?("The contents of the given root are:"):("Search Results for ["+search+"]")),allPaths);
		yxIxanosMain.enableButtons();
		Logger.log(5,"[yxDisplayDirFlat  --  done]","END","","[Display Dir Flat]");
	}

	protected final Object doInBackground() {
		if(FileUtils.isBlank(dir)){
			// A blank directory shows a hint and returns null. done then opens no list but still
			// re-enables the buttons.
			DialogHelper.showMessage(yxIxanosMain.mainWindow,"You must define the directory you wish to display flat!","HINT");
			return null;
		}
		results = new Vector();
		// A blank search term collects every file name. Otherwise only the names matching the
		// search term are added.
		if(FileUtils.isBlank(search)) {
			FileUtils.addAllFilenames(dir,results,progress);
		} else {
			FileUtils.addMatchingFilenames(dir,search,results,progress);
		}
		return results;
	}

}
