/*
 * This background task writes one given object to a file path with ObjectOutputStream. Back on the
 * event thread, it reports whether the write worked, re-enables the buttons and logs the end.
 */
package yx.pelrerel.actions;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

final class StoreObjectWorker extends SwingWorker{

	private String path;
	private Object data;

	StoreObjectWorker(String path, Object data) {
		this.path=path;
		this.data=data;
	}

	private Boolean saveObject() {
		FileOutputStream fos=null;
		try{
			// Opening the stream creates or truncates the file. Any failure, including an object
			// that is not serializable, returns FALSE.
			fos= new FileOutputStream(path);
			ObjectOutputStream oos= new ObjectOutputStream(fos);
			oos.writeObject(data);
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
			// A null or FALSE result, or an exception from get, all lead to the "has FAILED!"
			// message.
			b=Boolean.TRUE.equals(get());
		} catch(Exception e){
			e.printStackTrace();
		}
		DialogHelper.showMessage(yxIxanosMain.mainWindow,"\nStoring Object in: \n\nRoot =["+path+"]\n\n"+((b.booleanValue())?("has been successfuly executed."):("has FAILED!")),"Report");
		yxIxanosMain.enableButtons();
		Logger.getInstance();
		Logger.log(5,"[actionStoreObject  --  actionPerformed]","END","","[Store Object]");
	}

	public final Object doInBackground() {
		return saveObject();
	}
}
