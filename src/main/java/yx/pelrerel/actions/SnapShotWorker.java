/*
 * This background task records a directory's current file listing. It serializes the Vector from
 * FileUtils.listAllFiles to a file, the same form CompareSnapShotWorker reads back. doInBackground
 * returns TRUE only if both listing and writing succeed. done shows the outcome in a dialog,
 * re-enables the buttons and logs the end.
 */
package yx.pelrerel.actions;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class SnapShotWorker extends SwingWorker{

	private String dirRoot;
	private String snapShotFile;

	SnapShotWorker(String dirRoot, String snapShotFile) {
		this.dirRoot = dirRoot;
		this.snapShotFile = snapShotFile;
	}

	private Boolean saveSnapShot() {
		//initialize
		Vector v=FileUtils.listAllFiles(dirRoot);
		// A null listing skips the write, so no snapshot file is created or overwritten.
		if(v==null) return Boolean.FALSE;
		//save in the file
		try{
			// Opening the stream creates or truncates the file. Any exception while writing
			// returns FALSE.
			FileOutputStream fos= new FileOutputStream(snapShotFile);
			ObjectOutputStream oos= new ObjectOutputStream(fos);
			oos.writeObject(v); 
			oos.close();
		} catch(Exception ex) {
			ex.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	protected final void done() {
		//garbage collect
		System.gc();
		Boolean b=Boolean.FALSE;
		try {
			// Comparing with Boolean.TRUE turns a null or FALSE result into false. If get throws,
			// b stays FALSE.
			b=Boolean.TRUE.equals(get());
		} catch(Exception e){
			e.printStackTrace();
		}
		DialogHelper.showMessage(yxIxanosMain.mainWindow,"\nSnapShot of\n\nRoot    =["+dirRoot+"]\nSnapShot="+"["+snapShotFile+"]\n\n"+((b.booleanValue())?("has been successfuly taken."):("FAILED!")),"Report");
		yxIxanosMain.enableButtons();
		Logger.log(5,"[yxActionSnapShot  --  actionPerformed]","END","","[Take a SnapShot of a Directory]");
	}

	public final Object doInBackground() {
		return saveSnapShot();
	}
}
