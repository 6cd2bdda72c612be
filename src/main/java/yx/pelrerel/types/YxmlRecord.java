/*
 * Groups a target root, a Vector of CopyInstruction entries and a set of bind variables, and
 * renders them as a multi-line report framed by level-6 log calls.
 */
package yx.pelrerel.types;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import app.pelrerel.Logger;

public final class YxmlRecord{
	public String targetRoot;
	public Vector instructions;
	public Properties bindVariables;
	
	public YxmlRecord(String targetRt, Vector copyInstructions, Properties variables){
		targetRoot=null;
		instructions=null;
		bindVariables=null;
		
		instructions=copyInstructions;
		bindVariables=variables;
		targetRoot=targetRt;
	}
	public final String toString(){
		Logger.log(6, "[yxmlRecord  --  toString]", "START");
		StringBuffer sbuf=new StringBuffer();		
		sbuf.append("Target Root : " + targetRoot);
		sbuf.append("\n");
		sbuf.append("\n");
		sbuf.append("Copy Instructions:");
		sbuf.append("\n");
		CopyInstruction ci=null;
		// Both collections must be non-null here, and every element must be a CopyInstruction or
		// the cast throws; the enabled flag is not printed.
		for (Enumeration e=instructions.elements(); e.hasMoreElements();){
			ci=(CopyInstruction)e.nextElement();
			sbuf.append("[" + ci.name + "] : ["+ci.source+"]  =>  ["+ci.target+"]");
			sbuf.append("\n");
		}
		sbuf.append("\n");
		sbuf.append("Bind Variables:");
		sbuf.append("\n");
		String key="";
		// Keys come out in the Properties hashtable's order, which is neither insertion nor sorted
		// order; a non-String key would fail the cast.
		for (Enumeration e=bindVariables.keys(); e.hasMoreElements();){
			key=(String)e.nextElement();					
			sbuf.append(key + " = " + bindVariables.getProperty(key) );
			sbuf.append("\n");
		}

		Logger.log(6, "[yxmlRecord  --  toString]", "END");
		return(sbuf.toString());
	}	
}
