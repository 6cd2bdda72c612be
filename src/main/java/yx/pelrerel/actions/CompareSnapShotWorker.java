/*
 * This background task compares a directory listing saved earlier as a serialized Vector with the
 * directory's current listing. doInBackground reads the old Vector from oldSnapShotFile, lists the
 * directory again with FileUtils.listAllFiles, and diffs the two with getVectorDifferencesPlain,
 * all off the event thread. done then runs on the event thread and opens a comparison dialog when
 * there is a result. Whatever the result, done re-enables the main window's buttons and logs the
 * end.
 */
package yx.pelrerel.actions;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.displayFileComparisonVector2;
import app.pelrerel.yxIxanosMain;

final class CompareSnapShotWorker extends SwingWorker{

	private String oldSnapShotFile;
	private String dir;
	private String snapShotName;

	CompareSnapShotWorker(String oldSnapShotFile, String dir, String snapShotName) {
		this.oldSnapShotFile=oldSnapShotFile;
		this.dir=dir;
		this.snapShotName=snapShotName;
	}

	private Vector compareSnapShot() {
		Vector vOld,vNew=null,vDiff;
		FileInputStream fis=null;
		ObjectInputStream ois=null;
		try{
			// A file that is missing, unreadable or does not hold a Vector is caught below and
			// makes this method return null.
			fis= new FileInputStream(oldSnapShotFile);
			ois= new ObjectInputStream(fis);
			vOld=(Vector)ois.readObject();
			ois.close();
		} catch(Exception ex0){
			vOld=null;
			ex0.printStackTrace();
			// After a null result, done shows no dialog but still re-enables the buttons.
			return null;
		}
		//build vector of current files
		if(FileUtils.verbose) System.out.println("[yxActionCompareSnapShot  --  actionPerformed] INFO [OLD Vector Size="+((vOld==null)?("NULL"):(vOld.size()))+"]");
		vNew=FileUtils.listAllFiles(dir);
		if(FileUtils.verbose) System.out.println("[yxActionCompareSnapShot  --  actionPerformed] INFO [NEW Vector Size="+((vNew==null)?("NULL"):(vNew.size()))+"]");
		//compare the two and get the difference
		vDiff=FileUtils.getVectorDifferencesPlain(vOld,vNew);
		if(FileUtils.verbose)System.out.println("[yxActionCompareSnapShot  --  actionPerformed] INFO [Differences ="+((vDiff==null)?("NULL"):(vDiff.size()))+"]");
		return vDiff;
	}

	protected final void done() {
		Vector vDiff=null;
		try {
			// get returns the Vector from doInBackground. An exception thrown in the background
			// arrives here wrapped, and it is only printed.
			vDiff=(Vector)get();
			if(vDiff!=null){
				new displayFileComparisonVector2(yxIxanosMain.mainWindow,"Snapshot File ["+snapShotName+"] Directory Root : ["+dir+"]","OK","The differences are:","[SNAPSHOT FILE] -- "+dir,"[ON  DISC  NOW] -- "+dir,vDiff);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		System.gc();
		// This runs on every path, so the buttons come back even after a failed read or a failed
		// comparison.
		yxIxanosMain.enableButtons();
		Logger.log(5,"[yxActionCompareSnapShot  --  actionPerformed]","END","","[Compare two SnapShots of the same Directory]");
	}

	public final Object doInBackground() {
		return compareSnapShot();
	} 
}
