/*
 * Change record reused for duplicate detection: equality and hashing use only the file-name part
 * of the path, so same-named files in different directories match.
 */
package yx.pelrerel.types;

import app.pelrerel.FileUtils;

public class fileDuplicateDeletionRecord extends fileComparisonRecord {	
	private static final long serialVersionUID=2121;
	protected String fileOnly;
	public fileDuplicateDeletionRecord(String fPath, long fSize, int duplicate){
		super(fPath, fSize, duplicate);
		fileOnly = FileUtils.getFileName(fPath); 
	}
	public boolean equals(Object o){
		if (o==null) return false;	
		if (this==o) return true;
		if (o==null) return false;
		
		if (o instanceof fileDuplicateDeletionRecord){
			// The names are compared without regard to case.
			if (((fileDuplicateDeletionRecord) o).fileOnly.equalsIgnoreCase(this.fileOnly))
				return true;
			else
				return false;
		}else{
			return false;
		}
	}
	public int hashCode(){
		// Hashes the lowercased name taken from the full path, in line with the case-insensitive
		// fileOnly comparison in equals.
		return(FileUtils.getLowerCaseFileName(str_01).hashCode());
	}	
}
