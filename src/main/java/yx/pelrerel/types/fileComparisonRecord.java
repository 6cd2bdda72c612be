/*
 * Serializable record of a file path, a size and an integer change code, identified by its path
 * alone without regard to case.
 */
package yx.pelrerel.types;

import java.io.Serializable;

public class fileComparisonRecord implements Serializable {	
	private static final long serialVersionUID = 2217;
	public String 	str_01;
	public long 	long_01;
	public int 		flag_01;
	public fileComparisonRecord (String fPath, long fSize, int changeType){
        str_01	= fPath;
		long_01		= fSize;
		this.flag_01 = changeType;
	}
	/**
	 * Equality looks only at the path, without regard to case; size and change type are ignored,
	 * matching hashCode.
	 */
	public boolean equals(Object o){
		if (o==null) return false;	
		if (this==o) return true;
		if (o==null) return false;	
		if ( o instanceof fileComparisonRecord ){
			if (((fileComparisonRecord) o).str_01.equalsIgnoreCase(this.str_01))
				return true;
			else
				return false; 
		}else{
			return false;
		}
	}
	public int hashCode(){
		// Lowercasing makes paths that are equal ignoring case hash alike; a null path throws
		// here.
		return(str_01.toLowerCase().hashCode());
	}
	public String toString(){
		// Codes 0, 10, -1 and 1 map to up1, up2, del and ins; any other value prints xxx.
		return "[" +
		(flag_01==0		? "up1"	: 
			flag_01==10 	? "up2"	:
			flag_01==-1 	? "del"	:
			flag_01==1 	? "ins"	: "xxx") + "]["+str_01+"]";
	}
}
