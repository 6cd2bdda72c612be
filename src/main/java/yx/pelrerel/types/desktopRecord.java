/*
 * Serializable bundle of seven arrays (types, bounds, SQL texts, connection details, titles, data
 * and headers), stored by reference as passed; toString never prints their contents.
 */
package yx.pelrerel.types;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

public class desktopRecord extends Object implements Serializable {	
	private static final long serialVersionUID = 2303;

	public String[] type;
	public Rectangle[] rect;
	public String[] sqls;
	public String[] connDtl;
	public String[] title;
	/**
	 * Serialization succeeds only if every element in data and header is itself serializable.
	 */
	public Object[] data;
	public ArrayList[] header;
	
	public desktopRecord( String[] saType, Rectangle[] raRect, String[] saSQLs, String[] saConnection, String[] saTitle, Object[] daData, ArrayList[] oaHeader){
		type		= saType; 		
		rect		= raRect;
		sqls		= saSQLs;		
		connDtl		= saConnection;
        title       = saTitle;
		data		= daData;
		header      = oaHeader;
    }		
	public String toString (){
		return "[NOT PRINTABLE]";
	}
}
