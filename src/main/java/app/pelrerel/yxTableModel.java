package app.pelrerel;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import yx.pelrerel.types.yxKnowDb;

public class yxTableModel
		extends AbstractTableModel implements Serializable {
	private static final long	serialVersionUID	= 78L;
	/**
	 * Each element is a yxKnowDb row. getYxRowAt casts without a check, so only yxKnowDb may be
	 * added.
	 */
	public ArrayList		datalist;
	/**
	 * Scratch reference that getValueAt overwrites on every call. That method is synchronized so
	 * concurrent calls do not interleave through it.
	 */
	private yxKnowDb 		yxData;
	private String[]		yxcolumns
		={	"LOCATION"
			, "FILENAME"
			, "PARENTZIP"
			, "INTPATH"
			, "FILESIZE"
			, "DATE_TIME"
			, "EXTENSION"
			, "DOC_ID"
			};
	public yxTableModel() {
		this.datalist=new ArrayList();
		this.yxData = new yxKnowDb();		
	}//end of yxTableModel constructor
	/**
	 * The list is used as given, so later changes by the caller show up in the table.
	 */
	public yxTableModel(final ArrayList data ) {
		this.datalist=data;
		this.yxData = new yxKnowDb();		
	}//end of yxTableModel constructor
	
	public String[] getYXColumns(){
		return yxcolumns;
	}//end of method getYXColumns
	
	public void setYXColumns() {
		yxcolumns=new String[]
       	{"LOCATION", "FILENAME", "PARENTZIP", "INTPATH"
   		, "FILESIZE", "DATE_TIME", "EXTENSION", "DOC_ID"};
	}
	/**
	 * getValueAt resolves columns by name, so any order or subset of the known names works.
	 * Unknown names give null cells.
	 */
	public void setYXColumns(String[] xcolumns) {
		this.yxcolumns=xcolumns;
	}

	public synchronized void addYxRow(final yxKnowDb data) {
		datalist.add(data);
		fireTableDataChanged();
	}//end of method addYxRow
	
	public synchronized yxKnowDb getYxRowAt(final int row) {
		yxKnowDb da = (yxKnowDb) datalist.get(row);
		return da;
	}//end of method getYxRowAt
	
	public ArrayList getDataList() {
		return datalist;
	}//end of method getDataList
	
	public synchronized yxKnowDb removeYxRowAt(final int row) {
		yxKnowDb yx = (yxKnowDb) datalist.remove(row);
		fireTableDataChanged();
		return yx;
	}//end of method removeYxRowAt
	
	/**
	 * Unlike removeYxRowAt, this fires no table event. After a batch of removals the caller must
	 * fire one itself.
	 */
	public synchronized yxKnowDb multiRemoveYxRowAt(final int row) {
		yxKnowDb yx = (yxKnowDb) datalist.remove(row);
		return yx;
	}//end of method multiRemoveYxRowAt
		
	public synchronized int getRowCount() {
		return datalist.size();
	}//end of method getRowCount
	
	public int getColumnCount() {
		return getYXColumns().length;
	}//end of method getColumnCount
	
	public String getColumnName(int column) {
		// Throws for a column index past the current names.
		return getYXColumns()[column];
	}//end of method getColumnName
	
	/**
	 * Matching ignores case. Returns -1 when no column has that name.
	 */
	public int getColumnByName(final String col) {
		for1:for (int i=0;i<this.getColumnCount();i++ ) {
			if (getColumnName(i).equalsIgnoreCase(col)==true) {
				return i;
			}
		}//end for1:
		return -1;
	}//end of method getColumnByName
	
	public synchronized Object getValueAt(final int row, final int column) {
		if ( datalist.size() == 0 
				|| datalist.size() <= row 
				|| column >= yxcolumns.length) {
			return null;
		} else {
			yxData = (yxKnowDb) datalist.get(row);
			// The lookup goes by the column's name rather than its position, so setYXColumns can
			// reorder columns without changing this method.
			if (yxcolumns[column].equalsIgnoreCase("LOCATION")) {
				return yxData.getLocation();
			} else if (yxcolumns[column].equalsIgnoreCase("FILENAME")) {
				return yxData.getFilename();
			} else if (yxcolumns[column].equalsIgnoreCase("PARENTZIP")) {
				return yxData.getParentzip();
			} else if (yxcolumns[column].equalsIgnoreCase("INTPATH")) {
				return yxData.getIntPath();
			} else if (yxcolumns[column].equalsIgnoreCase("DATE_TIME")) {
				return yxData.getDateTime();
			} else if (yxcolumns[column].equalsIgnoreCase("FILESIZE")) {
				return yxData.getFilesize();
			} else if (yxcolumns[column].equalsIgnoreCase("EXTENSION")) {
				return yxData.getExtension();
			} else if (yxcolumns[column].equalsIgnoreCase("DOC_ID")) {
				return yxData.getDOCID();
			} else {
				return null;
			}//end of IF
		}//end of IF
	}//end of method getValueAt
	
	public boolean isCellEditable(final int row, final int col) {
		// Only the three path columns report as editable.
		if	(getColumnName(col).equalsIgnoreCase("LOCATION")) {
			return true;
		} else if (getColumnName(col).equalsIgnoreCase("FILENAME")) {
			return true;
		} else if (getColumnName(col).equalsIgnoreCase("PARENTZIP")) {
			return true;
		}else {
			return false;
		}
	}//end of method isCellEditable
	
	@SuppressWarnings({ "rawtypes"})
	public Class getColumnClass( @SuppressWarnings("unused")final int col ){
		return String.class;
	}//end of method getColumnClass
	
	public void setValueAt(Object value, int row, int col) {
	}//end of method setValueAt
	
	public void setValueAt(Object value, int row, String col) {
	}//end of method setValueAt
	
}//end of class
