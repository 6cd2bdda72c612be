/*
 * Describes a table column by index, lowercased name and visibility, ordering columns by name and
 * then index, and treating two columns as equal when index and name both match.
 */
package yx.pelrerel.types;

import java.io.Serializable;

import app.pelrerel.FileUtils;

public class comparableTableColumns
	extends Object 
	implements Serializable , Comparable{
		
	private static final long serialVersionUID = 83414530;
	
	//-- 1) columns index 
	public int 		colIndx	 = 0; 		
	//-- 2) colName table property name for columns index
	public String 	colName	 = ""; 	
	//-- 3) boolean for this column
	public boolean colVisible; 	
	
	public comparableTableColumns( int iIdx, String sName, boolean bVisible){
		colIndx	 	= iIdx;
		// A name without text becomes empty, so compareTo and hashCode never see a null name from
		// this constructor.
		colName		= FileUtils.hasText(sName) ? sName.toLowerCase() : "";
		colVisible	= bVisible;
    }
	public int compareTo(comparableTableColumns tc){
		
		//-- equal names are ordered by column index
		int i = colName.compareTo(tc.colName);
		if (i==0){
			if (colIndx>tc.colIndx){
				i=1;
			}else if (colIndx<tc.colIndx){
				i=-1;
			}
		}
		return i;
	}	

	public boolean equals(Object tc){
		if (tc==null) return false;	
	    // Any other type throws ClassCastException; visibility is ignored, matching hashCode,
	    // which also uses only index and name.
	    comparableTableColumns toColumns = (comparableTableColumns) tc;
		comparableTableColumns myColumns = this;
		return (myColumns.colIndx==toColumns.colIndx) &&
				(myColumns.colName.equals(toColumns.colName));
	}
	public int hashCode(){
		return colIndx + colName.hashCode();
	}
	public String toString(){
		StringBuffer s=new StringBuffer();
		s.append("[V="); 	s.append(colVisible);
		s.append(" IDX="); 	s.append(colIndx);
		s.append(" COL="); 	s.append(colName);
		s.append("]");
		return s.toString();
	}
	/**
	 * Raw Comparable bridge that casts and delegates, so sorting a mix of element types throws.
	 */
	public int compareTo(Object o2){
		return compareTo((comparableTableColumns)o2);
	}	
};
