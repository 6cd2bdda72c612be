package yx.pelrerel.types;

import app.pelrerel.FileUtils;

/**
 * Equality here is by file name alone, so the same name in different folders counts as a
 * duplicate.
 */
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
			// The name comparison is case-sensitive, taking the name from the path given before it
			// was lowercased.
			if (((fileDuplicateDeletionRecord) o).fileOnly.equals(this.fileOnly))
				return true;
			else
				return false;
		}else{
			return false;
		}
	}
	public int hashCode(){
		// The hash uses the lowercased path's name, while equals uses the name as given.
		return(FileUtils.getFileName(str_01).hashCode());
	}	
}
