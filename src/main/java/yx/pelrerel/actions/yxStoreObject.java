/*
 * actionPerformed disables the buttons and picks the data by model class. It then asks for a
 * target file and hands a one-entry record to StoreObjectWorker. Each early return (an unsupported
 * model or a cancelled chooser) re-enables the buttons and logs END itself, because no worker is
 * started on those paths.
 */
package yx.pelrerel.actions;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.yxJFileChooser;
import yx.pelrerel.types.desktopRecord;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;

/**
 * Saves the table model held under "TABLEMODEL", with its SQL, title and connection details, as a
 * one-entry desktopRecord to a .res file in the background.
 */
public class yxStoreObject extends AbstractAction {
	private static final long serialVersionUID = 2220L;

	public yxStoreObject() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Logger.log(5, "[actionStoreObject  --  actionPerformed]", "START", "", "[Store Object]");
		yxIxanosMain.disableButtons();
		Object obj = getValue("TABLEMODEL");
		String type;
		Object dta;
		ArrayList cNames = null;
		// Only two model classes can be stored. A yxTableModel gives its datalist and no column
		// names; a yxGeneralTableModel gives its data vector plus its columns, which
		// LoadObjectWorker needs to rebuild the header.
		if (obj instanceof yxTableModel) {
			type = "yxTableModel";
			dta = ((yxTableModel) obj).datalist;
		} else if (obj instanceof yxGeneralTableModel) {
			type = "yxGeneralTableModel";
			dta = ((yxGeneralTableModel) obj).getDataVector();
			cNames = new ArrayList(Arrays.asList(((yxGeneralTableModel) obj).getYXColumns()));
		} else {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionStoreObject  --  actionPerformed]", "END", "", "[Store Object]");
			return;
		}
		yxJFileChooser dc = GuiUtils.getFileChooser();
		// Clean Up the fileFilters (of JFileChooser)
		FileFilter job_ff[] = dc.getChoosableFileFilters();
		// All choosable filters are removed first, so the .res filter set next is the only one
		// listed.
		if (job_ff != null) {
			for (int i = 0; i < job_ff.length; i++) {
				dc.removeChoosableFileFilter(job_ff[i]);
			}
		}
		dc.setFileFilter(new ExtensionFileFilter("res", "RES Files (*.RES)"));
		dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = dc.showDialog(yxIxanosMain.mainWindow, "Select the Filename to store the Object in:");
		// Cancel, error or no selection all give null, which the blank check below treats as a
		// cancelled store.
		String job_filename = (returnVal == JFileChooser.CANCEL_OPTION || returnVal == JFileChooser.ERROR_OPTION
				|| dc.getSelectedFile() == null) ? null : dc.getSelectedFile().getAbsolutePath();
		if (FileUtils.isBlank(job_filename)) {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionStoreObject  --  actionPerformed]", "END", "", "[Store Object]");
			return;
		}
		// For example, "report" becomes "report.res", while "report.res" is kept as it is.
		if (!job_filename.endsWith("res")) {
			job_filename = job_filename + "." + "res";
		}
		// Each array has one element, so index 0 describes this table. Its single Rectangle is
		// left null, and the SQL, connection and title come from the action's values, which may be
		// null.
		desktopRecord robj = new desktopRecord(new String[] {type}, new Rectangle[1],
				new String[] {(String) getValue("SQLSTATEMENT")}, new String[] {(String) getValue("CONNDETAILS")},
				new String[] {(String) getValue("TITLE")}, new Object[] {dta}, new ArrayList[] {cNames});
		new StoreObjectWorker(job_filename, robj).execute();
	}
}
