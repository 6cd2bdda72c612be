/*
 * Builds an empty results table and hands it to ResultReporter. The "TABLEMODEL" action value
 * picks the model. A missing value or a yxTableModel gives a fresh yxTableModel. A
 * yxGeneralTableModel leads to a prompt for a column count and a new general model that keeps the
 * old column names. Any other TableModel is passed on as it is.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.ResultReporter;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;

public class yxDisplayNewResultsTable extends AbstractAction {

	private static final long serialVersionUID = 222145L;

	@Override
	public void actionPerformed(ActionEvent ae) {
		Logger.log(5, "[yxDisplayNewResultsTable  --  actionPerformed]", "START", "", "[Create New Empty Results Table]");
		int colNum = 0;
        String tmpIn = null;
		TableModel model = null;
		Object fromAction = this.getValue("TABLEMODEL");
		// A value that is not a TableModel throws ClassCastException here and ends up with the
		// default model.
		try {
			model = (TableModel) fromAction;
		}
		catch (Exception ee) {
			model = null;
		}
		boolean isYXTableModel = false;
		if (model == null || model instanceof yxTableModel) {
			model = new yxTableModel();
			isYXTableModel = true;
		}
		else if (model instanceof yxGeneralTableModel) {
			String[] oldColumns = ((yxGeneralTableModel) model).getYXColumns();
			colNum = model.getColumnCount();
			// An old model without columns suggests 500 and drops its names.
			if (colNum < 1) {
				colNum = 500;
				oldColumns = null;
			}
			tmpIn = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, "Enter the number of columns you wish to create", "" + colNum);
			// A blank answer or a cancelled prompt ends the action without the END log.
			if (FileUtils.isBlank(tmpIn)) {
				return;
			}
			try {
				colNum = Integer.parseInt(tmpIn);
			}
			catch (Exception pe) {
				// Non-numeric input falls back to 500, and so does a count below 1.
				colNum = 500;
			}
			if (colNum < 1) {
				colNum = 500;
			}
			String[] newColumns = new String[colNum];
			// For example, old columns A,B with a count of 4 give A, B, then COL plus index 3 and
			// index 4 formatted to width 3.
			for (int ii = 1; ii <= colNum; ii++) {
				if (oldColumns != null && ii <= oldColumns.length) {
					newColumns[ii - 1] = oldColumns[ii - 1];
				}
				else {
					newColumns[ii - 1] = "COL" + FileUtils.formatFixedWidth(ii, 3);
				}
			}
			model = new yxGeneralTableModel(new ArrayList(), newColumns);
		}
		// The two int arguments depend on the model kind: 1 and 4 for a general or passed-through
		// model, 3 and 1 for a yxTableModel.
		new ResultReporter("", "NEW TABLE", model, !isYXTableModel ? 1 : 3, "NEW TABLE", !isYXTableModel ? 4 : 1);
		Logger.log(5, "[yxDisplayNewResultsTable  --  actionPerformed]", "END", "", "[Create New Empty Results Table]");
	}
}
