/*
 * Runs convPdfTree's directory processing on the root directory given as the first argument and
 * prints how long the run took.
 */
package yx.pelrerel.test;

import app.pelrerel.util.convPdfTree;

public class test_convpdftree{
	/**
	 * Entry point begins here.  Starts application.
	 */
	public static void main(String args[]){	
		if (args.length<1){
			System.out.println("usage: java test_" +
			   "convPDFTree [root dir]");
			System.exit(1);
		}
		long start=System.currentTimeMillis();
		new convPdfTree();
		convPdfTree.processDirectory(args[0]);
		long finish=System.currentTimeMillis();		
		// Integer division truncates, so a run of 1999 ms prints as 1 sec.
		System.out.println("Elapsed Time= " 
			+(finish-start)/1000+" sec");	
	}
}
