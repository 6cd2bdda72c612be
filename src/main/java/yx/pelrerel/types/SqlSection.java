/*
 * Holds one titled SQL section; every field starts empty except the separator, which defaults to a
 * pipe.
 */
package yx.pelrerel.types;

import app.pelrerel.FileUtils;

public final class SqlSection{
	public String title;
	public String sqlText;
	public String comment;
	public String body;
	public String separator;
	public String footer;
	public SqlSection(){
		title		= "";
		sqlText  	= "";
		comment		= "";
		body 		= "";
		separator	= "|";
		footer 		= "";		
	}

	public final String toString(){
		// Only title, body and footer are printed; an untitled section shows as [SQL-SECTION].
		return 	(FileUtils.hasText(title) ? "["+title+"]" : "[SQL-SECTION]") + "\n" +
				(FileUtils.hasText(body) ? "["+body+"]" : "[]") + "\n" +
				(FileUtils.hasText(footer) ? "["+footer+"]" : "[]") + "\n\n";
	}
}
