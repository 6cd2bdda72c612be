/*
 * Deserializes one object from the path off the event thread, and in done() turns each entry of a
 * desktopRecord into an imported results frame. The record's arrays are parallel, so index k of
 * type, title, sqls, data, header, connDtl and rect together describe one table. A read failure
 * gives null. A null result, or any object that is not a desktopRecord, is reported as FAILED in
 * the closing dialog, after which the buttons come back and the end is logged.
 */
package yx.pelrerel.actions;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.ResultReporter;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.internalFrames;
import yx.pelrerel.types.desktopRecord;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;

/**
 * Reads a .res file (a desktopRecord written by yxStoreObject) and opens a results frame for each
 * table in it.
 */
final class LoadObjectWorker extends SwingWorker {

	private String path;

	LoadObjectWorker(String path) {
		this.path = path;
	}

	public final Object doInBackground() {
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected final void done() {
		System.gc();
		Object obj = null;
		try {
			obj = get();
			if (obj instanceof desktopRecord) {
				desktopRecord dr = (desktopRecord) obj;
				// The loop runs to type.length, so every other array must be at least that long,
				// and entries whose type names neither model are skipped silently.
				for (int k = 0; k < dr.type.length; k++) {
					String title = (FileUtils.isBlank(dr.title[k]) ? "" : dr.title[k] + " *** ") + "IMPORTED FROM [" + path + "]";
					if ("yxTableModel".equalsIgnoreCase(dr.type[k])) {
						new ResultReporter("", dr.sqls[k], new yxTableModel((ArrayList) dr.data[k]), 3, title, internalFrames.ICON_IMP_RESULTS, dr.rect[k]);
					} else if ("yxGeneralTableModel".equalsIgnoreCase(dr.type[k])) {
						// A general model needs its column names, rebuilt from header[k]; the
						// plain model is built from its data list alone and gets an empty
						// connection string.
						yxGeneralTableModel gmodel = new yxGeneralTableModel((ArrayList) dr.data[k], FileUtils.toStringArray(dr.header[k].toArray()));
						new ResultReporter(dr.connDtl[k], dr.sqls[k], gmodel, 1, title, internalFrames.ICON_IMP_RESULTS, dr.rect[k]);
					}
				}
			} else {
				if (FileUtils.verbose) System.out.println("UNKNOWN or NULL Serialized Object !!");
				// Cleared so the report below shows FAILED.
				obj = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nLoading Object from: \n\nRoot =[" + path + "]\n\n" + ((obj != null) ? "has been successfuly executed." : "has FAILED!"), "Report");
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxLoadObject  --  actionPerformed]", "END", "", "[Load Object]");
	}
}
