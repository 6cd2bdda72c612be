/*
 * Times the first call to AppConfig.getInstance() and prints the whole seconds only when
 * FileUtils.verbose is set.
 */
package yx.pelrerel.test;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;

public class test_ip{
	public static void main(String args[]){
		long start=System.currentTimeMillis();
		AppConfig.getInstance();		
		
		long finish=System.currentTimeMillis();		
		if (FileUtils.verbose){
			System.out.println("Elapsed Time= " +
					(finish-start)/1000+" sec");
		}
	}
}
