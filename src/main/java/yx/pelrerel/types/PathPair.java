/*
 * Source/target path pair; the no-argument constructor uses empty strings, and toString prints
 * [source]  =>  [target] with [] for either side lacking text.
 */
package yx.pelrerel.types;

import app.pelrerel.FileUtils;

public final class PathPair{
	public String source;
	public String target;
	public PathPair(String src, String trt){
		source=src;
		target=trt;
	}
	public PathPair(){
		source="";
		target="";
	}

	public final String toString(){
		return ( FileUtils.hasText(source) ? "["+source+"]" : "[]") + 
				"  =>  " + 
				( FileUtils.hasText(target) ? "["+target+"]" : "[]") ;
	}
}
