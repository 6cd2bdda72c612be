package app.pelrerel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class yxGeneralTableModel
		extends AbstractTableModel implements Serializable {

	private static final long serialVersionUID = 2300L;
	/**
	 * Each element is a String[] row that is indexed by column position.
	 */
	private ArrayList datalist;
	private String[] headers;
	public yxGeneralTableModel(ArrayList datalist, String[] headers) {
		this.datalist = datalist;
		this.headers = headers;
	}

	/**
	 * Returns the indices of columns that are null or have no text in every row. Example: rows
	 * {"a",null,""} and {"b",null,"x"} with 3 headers give [1].
	 */
	public Integer[] getColumnIndicesWithNullValues() {
		int ncol = headers.length;
		String[] record = null;
		Integer[] emptyColIDs = null;
		final int n = datalist.size();
		// Starts as every column index, and a column is dropped as soon as one row holds text in
		// it.
		final Vector dispCols = new Vector(ncol);
		for (int i = 0; i < ncol; i++) 
			dispCols.add(new Integer(i));
		synchronized (dispCols){
		synchronized(datalist){
			rowloop:
			for (int i=0; i < n; i++) {
				for (int pos=0;pos < dispCols.size(); pos++) {
					Integer colID = (Integer) dispCols.get(pos);
					/*
					* If there are entries in-table remove those columns
					* keeping only those fully-empty from the dispCols vec
					*/
					record = (String[]) datalist.get(i);
					if ((record[colID.intValue()] != null ) 
							&& ( FileUtils.hasText("" 
							+ record[colID.intValue()]) )) {
						dispCols.remove(pos);
						// Steps back so the element shifted into pos after the removal is still
						// checked.
						pos--;
						// Once every column has shown text, no row can change the result, so the
						// scan stops.
						if (dispCols.size() == 0) break rowloop;
					} //end of If
				}//end of pos For Loop
			}//end of rowloop/datalist For Loop
		}//end of sync datalist
		}//end of sync dispCols
		if (dispCols.size() > 0) {
			emptyColIDs = (Integer[]) 
					dispCols.toArray(UiResources.emptyIntegerArray);
		} else {
			// Returns an empty array rather than null when no column is fully empty.
			emptyColIDs = UiResources.emptyIntegerArray;
		}
		return emptyColIDs;
	}//end of method getColumnIndicesWithNullValues
	
	/**
	 * get current table data as ArrayList
	 * @return - ArrayList of data
	 */
	public ArrayList getDataVector() {
		return datalist;
	}//end of method getDataVector

	/**
	 * get current table headers as String[]
	 * @return String[]
	 */
	public String[] getYXColumns() {
		return headers;
	}//end of method getYXColumns

	/**
	 * set headers to String[]
	 */
	public void setYXColumns(String[] xcolumns) {
		this.headers = xcolumns;
	}

	/**
	 * add a new row of data to table model (datalist)
	 * @param data
	 */
	public void addRow(String[] data) {
		datalist.add(data);
		fireTableRowsInserted(datalist.size() - 1, datalist.size() - 1);
	}//end of addRow

	public void remove(final int row) {
		if ((datalist != null) && (datalist.size() > 0)) {
			// Does nothing on an empty list. On a non-empty list an out-of-range row still throws
			// from ArrayList.
			datalist.remove(row);
			fireTableRowsDeleted(row, row);
		}
	}//end of method remove

	public void removeAll() {
		if ((datalist != null) && (datalist.size() > 0)) {
			int last = datalist.size() - 1;
			datalist.clear();
			fireTableRowsDeleted(0, last);
		}
	}//end of removeAll

	public String getColumnName(int i) {
		// Columns past the header count get an empty name instead of an exception.
		if (i < headers.length) {
			return (String) headers[i];
		} else {
			return "";
		}
	}

	public int getRowCount() {
		return datalist.size();
	}

	public int getColumnCount() {
		if (headers == null) {
			return 0;
		} else {
			return headers.length;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Out-of-range rows or columns give null rather than an exception.
		if ((datalist.size() == 0) || (datalist.size() <= rowIndex) 
				|| (headers.length <= columnIndex)) {
			return null;
		}
		String[] record = (String[]) datalist.get(rowIndex);
		return record[columnIndex];
	}

}
