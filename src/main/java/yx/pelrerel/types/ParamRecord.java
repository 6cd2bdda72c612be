/*
 * Six-string parameter record whose fields all start empty, so formatting sees null only if a
 * caller assigns one.
 */
package yx.pelrerel.types;

import app.pelrerel.FileUtils;

public final class ParamRecord{
	public String key; 
	public String value; 
	public String kind;
	public String path; 
	public String note; 
	public String extra;
	public ParamRecord(){
		key="";  
		value="";
		kind="";
		path="";
		note="";
		extra="";		
	}

	public final String toString(){
		// Each field goes on its own line in brackets, a field without text as [], and an extra
		// blank line ends the text; e.g. only key "url" set gives [url] followed by five [] lines.
		return 	(FileUtils.hasText(key) ? "["+key+"]" : "[]") + "\n" +
				(FileUtils.hasText(value) ? "["+value+"]" : "[]") + "\n" +
				(FileUtils.hasText(kind) ? "["+kind+"]" : "[]") + "\n" +
				(FileUtils.hasText(path) ? "["+path+"]" : "[]") + "\n" +
				(FileUtils.hasText(note) ? "["+note+"]" : "[]") + "\n" +
				(FileUtils.hasText(extra) ? "["+extra+"]" : "[]") + "\n" +
				"\n" ;
	}

	//-- same as toString(), but the last field is always shown as empty
	public final String describe(){
		// DbConnectionRecord.toString uses this form.
		return 	(FileUtils.hasText(key) ? "["+key+"]" : "[]") + "\n" +
				(FileUtils.hasText(value) ? "["+value+"]" : "[]") + "\n" +
				(FileUtils.hasText(kind) ? "["+kind+"]" : "[]") + "\n" +
				(FileUtils.hasText(path) ? "["+path+"]" : "[]") + "\n" +
				(FileUtils.hasText(note) ? "["+note+"]" : "[]") + "\n" +
				"[]" + "\n" +
				"\n" ;
	}


}
