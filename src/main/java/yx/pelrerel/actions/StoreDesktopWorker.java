/*
 * Serializes one desktopRecord to the given path in the background and answers TRUE or FALSE.
 * done() reads that flag, counting an exception from get() as failure, then shows a success or
 * FAILED report, re-enables the buttons and logs the end. The file holds a single object, which is
 * the form LoadObjectWorker reads back.
 */
package yx.pelrerel.actions;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.SwingWorker;

import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.types.desktopRecord;

final class StoreDesktopWorker extends SwingWorker {

	private String path;
	private desktopRecord data;

	StoreDesktopWorker(String path, desktopRecord data) {
		this.path = path;
		this.data = data;
	}

	public final Object doInBackground() {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
			oos.writeObject(data);
			oos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	protected final void done() {
		System.gc();
		boolean b = false;
		try {
			b = Boolean.TRUE.equals(get());
		} catch (Exception e) {
			e.printStackTrace();
		}
		DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nStoring Desktop-Object in: \n\nRoot =[" + path + "]\n\n" + (b ? "has been successfuly executed." : "has FAILED!"), "Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[actionStoreDesktop  --  actionPerformed]", "END", "", "[Store Desktop]");
	}
}
