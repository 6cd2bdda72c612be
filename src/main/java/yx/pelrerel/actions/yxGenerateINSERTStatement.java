/*
 * Builds a template INSERT statement from the columns of the yxGeneralTableModel stored in this
 * action under "TABLEMODEL" and shows it in a sized dialog. The table name is the placeholder
 * XXXXX, and each value is an empty string literal followed by an SQL comment that names its
 * column. Any other model type, or no model at all, produces no dialog, only the START and END log
 * entries.
 */
package yx.pelrerel.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableModel;

import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;

public class yxGenerateINSERTStatement extends AbstractAction {

	private static final long serialVersionUID = 2271859L;

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		Logger
				.log(5,
						"[yxGenerateINSERTStatement  --  actionPerformed]",
						"START", "", "[Generate INSERT-statement]");

		Object tmOBJ = getValue("TABLEMODEL");
		TableModel tm;
		try {
			// A value that is not a TableModel makes the cast fail, so tm becomes null and the
			// instanceof test below skips the statement.
			tm = (TableModel) tmOBJ;
		} catch (Exception e) {
			tm = null;
		}

		if (tm instanceof yxGeneralTableModel) {
			yxGeneralTableModel myModel = (yxGeneralTableModel) tm;

			// Names come from getYXColumns() but the loop bound comes from getColumnCount(), so
			// the names array must have at least count entries.
			String columnNames[] = myModel.getYXColumns();
			int count = tm.getColumnCount();
			if (count < 1) {
				// hint
				DialogHelper
						.showMessage(yxIxanosMain.mainWindow,
								"The currently displayed Table does not contain any columns!",
								"HINT");
				Logger
						.log(
								5,
								"[yxGenerateINSERTStatement  --  actionPerformed]",
								"END", "", "[Generate INSERT-statement]");
				return;
			}
			StringBuffer sqlINS = new StringBuffer(
					"INSERT INTO XXXXX (\n "), sqlCNT = new StringBuffer(
					"\n)\nVALUES\n(\n ");
			String comma = ",";
			// A newline and comma go after every column except the last, so no comma trails. With
			// columns A and B the text is INSERT INTO XXXXX (, then A, then ,B, then ) VALUES (,
			// then ''          --A, then ,''          --B, then ).
			for (int i = 0; i < count; i++) {
				sqlINS.append(columnNames[i]);
				sqlCNT.append("''").append("          --").append(columnNames[i]);
				if (i != (count - 1)) {
					sqlINS.append("\n").append(comma);
					sqlCNT.append("\n").append(comma);
				}
			}
			sqlINS.append(sqlCNT).append("\n)");
			DialogHelper.showMessageSized(yxIxanosMain.mainWindow, sqlINS.toString(),
					"Auto-generated INSERT-statement", 20, 60);
		}
		Logger.log(5, "[yxGenerateINSERTStatement  --  actionPerformed]",
				"END", "", "[Generate INSERT-statement]");
	}
}
