/*
 * Saves the current desktop layout to a .desk file. After the user picks a file name, each
 * internal frame in INTFRAME_LAYER of the main desktop is read. Its table model data, column
 * names, SQL, connection details, title and bounds go into parallel arrays that share one running
 * index. These arrays are packed into a desktopRecord, and a StoreDesktopWorker writes the record
 * in the background. Buttons are disabled at the start and re-enabled on every early exit, but not
 * on the worker path.
 */
package yx.pelrerel.actions;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.internalFrames;
import app.pelrerel.gui.yxJFileChooser;
import yx.pelrerel.types.desktopRecord;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;

public class yxStoreDesktop extends AbstractAction {
	private static final long serialVersionUID = 2301L;

	public yxStoreDesktop() {
		super();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
				"START", "", "[Store Desktop]");
		yxIxanosMain.disableButtons();
		yxJFileChooser dc = GuiUtils.getFileChooser();
		// Clean Up the fileFilters (of JFileChooser)
		FileFilter job_ff[] = dc.getChoosableFileFilters();
		// The chooser is shared, so older filters are removed and only the DESK filter is offered.
		if (job_ff != null) {
			for (int i = 0; i < job_ff.length; i++) {
				dc.removeChoosableFileFilter(job_ff[i]);
			}
		}
		dc.setFileFilter(new ExtensionFileFilter("desk", "DESK Files (*.DESK)"));
		dc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal = dc.showDialog(yxIxanosMain.mainWindow,
				"Select the Filename to store the Desktop in:");
		// Anything but cancel or error is taken as a chosen target file.
		if (returnVal != JFileChooser.CANCEL_OPTION
				&& returnVal != JFileChooser.ERROR_OPTION) {
			if (dc.getSelectedFile() == null) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
						"END", "", "[Store Desktop]");
				return;
			}
			String job_filename = dc.getSelectedFile().getAbsolutePath();
			if (FileUtils.isBlank(job_filename)) {
				/*
				 * If the file name is empty, return.
				 */
				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
						"END", "", "[Store Desktop]");
				return;
			}
			// check if it ends in DESK
			if (!job_filename.endsWith(".desk")) {
				job_filename = job_filename + "." + "desk";
			}
			/*
			 * 1. CAPTURE THE DESKTOP OBJECTS TO TRANSFER THEM TO A THREAD.
			 * 
			 * (a) you begin with the desktop, you get all the frames of the
			 * internalFrames.INTFRAME_LAYER
			 * 
			 * (b) you get all its clientProperties -> if none has been set then
			 * go to next
			 * 
			 * (c) you get all the 4 properties required from (b)
			 * 
			 * (d) you get their bounds (x,y,width,height)
			 * 
			 * (e) then you save these to our object
			 */
			// (a)
			JInternalFrame all_frames[] = yxIxanosMain.pnl1Instance.desktop
					.getAllFramesInLayer(internalFrames.INTFRAME_LAYER);
			// With no frames in the layer there is nothing to store, and the action ends without a
			// file.
			if (all_frames == null || all_frames.length == 0) {
				// hint...
				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
						"END", "", "[Store Desktop]");
				return;
			}
			// these will store the info :
			// (b)
			String title[] = new String[all_frames.length];
			Rectangle bounds[] = new Rectangle[all_frames.length];
			String sql[] = new String[all_frames.length];
			String cncts[] = new String[all_frames.length];
			String types[] = new String[all_frames.length];
			Object dta[] = new Object[all_frames.length];
			ArrayList cNames[] = new ArrayList[all_frames.length];
			int iStoredIndex = -1;
			// iStoredIndex moves on for every non-null frame before the model is checked. A frame
			// with no model, or a model of another type, keeps its slot with all entries null. For
			// example, a yxTableModel frame followed by a frame with no model gives iStoredIndex
			// 1, and slot 1 stays empty.
			for (int i = 0; i < all_frames.length; i++) {
				if (all_frames[i] == null) {
					continue;
				}
				iStoredIndex++;
				Object obj = all_frames[i].getClientProperty("TABLEMODEL");
				String res_sql = (String) (String) all_frames[i]
						.getClientProperty("SQLSTATEMENT");
				String res_title = (String) (String) all_frames[i]
						.getClientProperty("TITLE");
				String res_conndetails = (String) (String) all_frames[i]
						.getClientProperty("CONNDETAILS");
				if (obj == null) { // if <no TableModel> then go to next
					continue;
				}
				// (c)
				if (obj instanceof yxTableModel) {
					yxTableModel ytm = (yxTableModel) obj;
					types[iStoredIndex] = "yxTableModel";
					dta[iStoredIndex] = ytm.datalist;
					cNames[iStoredIndex] = null;
					sql[iStoredIndex] = res_sql;
					cncts[iStoredIndex] = null;
					title[iStoredIndex] = res_title;
					bounds[iStoredIndex] = all_frames[i].getBounds();
				} else if (obj instanceof yxGeneralTableModel) {
					yxGeneralTableModel ygtm = (yxGeneralTableModel) obj;
					types[iStoredIndex] = "yxGeneralTableModel";
					dta[iStoredIndex] = ygtm.getDataVector();
					// The ArrayList constructor copies the elements of the Arrays.asList view, so
					// the stored list does not depend on the model's array.
					cNames[iStoredIndex] = (new ArrayList(Arrays.asList(ygtm
							.getYXColumns())));
					sql[iStoredIndex] = res_sql;
					cncts[iStoredIndex] = res_conndetails;
					title[iStoredIndex] = res_title;
					bounds[iStoredIndex] = all_frames[i].getBounds();
				}
			}
			// This happens only when every frame in the array was null.
			if (iStoredIndex < 0) {
				yxIxanosMain.enableButtons();
				Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
						"END", "", "[Store Desktop]");
				return;
			}
			// Arrays are trimmed only when null frames were skipped. For example, with three
			// frames of which one is null, iStoredIndex ends at 1 and each array is cut to length
			// 2.
			if (iStoredIndex < (all_frames.length - 1)) {
				types = (String[]) Arrays.copyOf(types, iStoredIndex + 1);
				cNames = (ArrayList[]) Arrays.copyOf(cNames, iStoredIndex + 1);
				dta = Arrays.copyOf(dta, iStoredIndex + 1);
				sql = (String[]) Arrays.copyOf(sql, iStoredIndex + 1);
				cncts = (String[]) Arrays.copyOf(cncts, iStoredIndex + 1);
				title = (String[]) Arrays.copyOf(title, iStoredIndex + 1);
				bounds = (Rectangle[]) Arrays.copyOf(bounds, iStoredIndex + 1);
			}
			/*
			 * (e)
			 */
			desktopRecord robj = new desktopRecord(types, bounds, sql, cncts,
					title, dta, cNames);
			/*
			 * 2. THREAD FORWARD THE INFORMATION TO THE RESPECTIVE COMPONENT
			 */
			StoreDesktopWorker sdw = new StoreDesktopWorker(job_filename,
					robj);
			// The method returns right after starting the worker, so no END entry is logged and
			// the buttons stay disabled on this path.
			sdw.execute();
			return;
		} else {
			yxIxanosMain.enableButtons();
			Logger.log(5, "[actionStoreDesktop  --  actionPerformed]",
					"END", "", "[Store Desktop]");
		}
	}
}
