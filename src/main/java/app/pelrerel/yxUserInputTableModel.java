/*
 * This is a table model built from a vector of rows and a vector of column names. Every cell can
 * be edited except those in the first column.
 */
package app.pelrerel;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class yxUserInputTableModel
extends DefaultTableModel
implements Serializable {
	
	private static final long serialVersionUID = 70010L;

	public yxUserInputTableModel(Vector theData, Vector theNames) {
		super(theData, theNames);
	}

	public boolean isCellEditable(int row, int col) {
		//first column not editable
		if (col==0) return false;
		else return true;
	}
}
