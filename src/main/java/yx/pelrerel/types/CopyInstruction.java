/*
 * Mutable holder for one named source-to-target copy with an enabled flag; the two shorter
 * constructors leave it disabled, and the two-argument one sets the name to empty.
 */
package yx.pelrerel.types;

import app.pelrerel.FileUtils;

public final class CopyInstruction{
	public String source;
	public String target;
	public String name;
	public boolean enabled;
	public CopyInstruction(String src, String trt, String nm, boolean en){
		source=src;
		target=trt;
		name=nm;
		enabled=en;
	}
	public CopyInstruction(String src, String trt){
		source=src;
		target=trt;
		name="";
		enabled=false;
	}
	public CopyInstruction(String src, String trt, String nm){
		source=src;
		target=trt;
		name=nm;
		enabled=false;
	}

	public final String toString(){
		// A name without text is left out entirely, while paths without text print as []; e.g.
		// name "a", enabled, source "x", no target gives [a][true][x]  =>  [].
		return ( FileUtils.hasText(name) ? "["+name+"]" : "") + 
				"[" + enabled + "]" +
				( FileUtils.hasText(source) ? "["+source+"]" : "[]") + 
				"  =>  " + 
				( FileUtils.hasText(target) ? "["+target+"]" : "[]") ;
	}
}
