/*
 * Describes one file by directory location, file name, optional parent name and internal path,
 * plus manual tokens and a mode for appending or replacing them. Equality and hashing key on the
 * location joined with parentName when one is set, and with fileName otherwise; equals also
 * accepts a plain path string. Records can be cloned, cleared and checked for a missing location
 * or name.
 */
package yx.pelrerel.types;

import java.io.File;
import java.io.Serializable;

import app.pelrerel.FileUtils;

/**
 * Paths keep the case the file system gives them; manual tokens are expected to be lowercase, which
 * the assert checks only when assertions are enabled.
 */
public class ixanosRecord implements Serializable, Cloneable{
	private static final long serialVersionUID = 345;
	//-- this is the directory location
	public String location;	
    //-- this is the file name
	public String fileName;
	//-- this the parent filename (real)
	public String parentName;
    //-- internal path 
	public String intPath;
	public String manualTokens;
    //-- the type of manual Tokens to be applied .. 
	public int arMTokens;	

	/**
	 * Values for arMTokens; the constructors without token arguments set 0, i.e. APPEND_MTOKENS.
	 */
	public final static int APPEND_MTOKENS= 0;
	public final static int REPLACE_MTOKENS= 1;

	static final String STR01= "  =>  "; 
	static final String STR02= "["; 
	static final String STR03= "]"; 
	static final String STR04= "[]"; 

    public ixanosRecord( String dirLocation, String filePath, String parent, String intPathway, int arMTokens, String sManualTokens ){
        // A null directory throws here; the separator is appended only when missing, so on Unix
        // "/tmp" and "/tmp/" both become "/tmp/".
        String loc = dirLocation.trim();
        location	= loc.endsWith(File.separator) ? loc : loc+File.separator;
        fileName	= filePath; 
        parentName	= parent; 
        intPath		= intPathway; 
	   	this.manualTokens	= sManualTokens; 
		this.arMTokens	= arMTokens; 
		assert FileUtils.isBlank(manualTokens) || manualTokens.equals(manualTokens.toLowerCase()): "[ixanosRecord 01]: manualTokens is NOT in lowercase as expected ["+manualTokens+"]";
	   		
    }
    public ixanosRecord( String dirLocation, String filePath, String parent, String intPathway ){
        String loc = dirLocation.trim();
        location = loc.endsWith(File.separator) ? loc : loc+File.separator;
        fileName = filePath; 
        parentName = parent; 
        intPath = intPathway; 
	   	manualTokens = "";
		arMTokens = 0;
    }
    public ixanosRecord( String dirLocation, String filePath ){
        String loc = dirLocation.trim();
        location	= loc.endsWith(File.separator) ? loc : loc+File.separator;
		fileName = filePath; 
        parentName	= "";  
	    intPath	= ""; 
	   	manualTokens ="";
		arMTokens = 0;
    }

    public ixanosRecord( String filePath){
        // Splits a full path into location and name with FileUtils instead of trimming and
        // appending a separator.
        location	= FileUtils.getParentPath(filePath);
		fileName	= FileUtils.getFileName(filePath);
		parentName	= "";  
		intPath		= ""; 
		manualTokens="";
		arMTokens	= 0;
    }

    public ixanosRecord( ){
		//-- assign empty strings
        location	= "";
		fileName	= "";
		parentName	= "";
		intPath		= "";
		manualTokens="";
		arMTokens	= 0;
	}
	//-- when a parentName is set, it is compared instead of the fileName
	public boolean equals(Object oTo){
		boolean b=false;
		if (oTo==null){
			b=false;
		}else if (this==oTo){
			b=true;

		}else if (oTo!=null){
	    	
			// These locals shadow the fields, so the unqualified names below refer to the other
			// side of the comparison.
			String location, fileName, parentName;
			// A string is split into parent path and lowercased name, then matched ignoring case
			// against this record's parentName, or against its fileName when parentName is blank.
			if (oTo instanceof String){
				String o2 = (String)oTo;
				location = FileUtils.getParentPath(o2);
				fileName = FileUtils.getLowerCaseFileName(o2);
				if (FileUtils.isBlank(this.parentName)){
					if (this.location.equalsIgnoreCase(location) &&
					    this.fileName.equalsIgnoreCase(fileName))
						b=true;
				}else{
					if (this.location.equalsIgnoreCase(location) &&
					    this.parentName.equalsIgnoreCase(fileName))
						b=true;
				}

			}else if (oTo instanceof ixanosRecord){
				location = ((ixanosRecord) oTo).location;
				fileName = ((ixanosRecord) oTo).fileName;
				parentName = ((ixanosRecord) oTo).parentName;
				
				if (FileUtils.isBlank(this.parentName)){
					if (FileUtils.isBlank(parentName)){
						if (this.location.equals(location) &&
							this.fileName.equals(fileName))
							b=true;
					}else{
						if (this.location.equals(location) &&
							this.fileName.equals(parentName))
							b=true;
					}
				}else {
					if (FileUtils.isBlank(parentName)){
						if (this.location.equals(location) &&
							this.parentName.equals(fileName))
							b=true;
					}else{
						if (this.location.equals(location) &&
							this.parentName.equals(parentName))
							b=true;
					}					
				}				
				
			}else{
				b=false;
			}
		}
	    return b;
	}
	public int hashCode(){
		int n=0;
		// Mirrors the key choice in equals: location plus parentName when set, otherwise location
		// plus fileName.
		if (FileUtils.isBlank(parentName)){
			n=(location+fileName).hashCode();
		}else{
			n=(location+parentName).hashCode();
		}
		return n;
	}	
    public ixanosRecord clone(){
		try{
			// Object.clone copies field references only; since every field is a String or an int,
			// reassigning a field on the clone leaves the original unchanged.
			return (ixanosRecord)super.clone();
		}catch(CloneNotSupportedException x){
			throw new RuntimeException("Clone not supported: "+x.getMessage());
		}
    }
	
	public void clear(){
        // Nulls the string fields and leaves arMTokens unchanged.
        location=null;
		fileName=null; 
		parentName=null; 
		intPath=null; 
		manualTokens=null;
	}
	public boolean isInvalid(){
		// Invalid when location or fileName is blank; parentName, intPath and the tokens are
		// optional.
		if (FileUtils.isBlank(location)) return true;
		if (FileUtils.isBlank(fileName)) return true;
		return false;
	}
	public String toString(){
		// Prints location, parentName, intPath and fileName in that order, joined by "  =>  ",
		// with [] for any field lacking text.
		return (FileUtils.hasText(location) ? 	STR02+location+STR03 : STR04)   
					+ 	STR01
				+ 	(FileUtils.hasText(parentName) ? 	STR02+parentName+STR03 : STR04)   
					+ 	STR01
				+ 	(FileUtils.hasText(intPath) ? 		STR02+intPath+STR03 : STR04)      
					+ 	STR01
				+ 	(FileUtils.hasText(fileName) ? 		STR02+fileName+STR03 : STR04);	  
	}
}
