/*
 * Orders file name strings case-insensitively, casting both arguments to String, so any other
 * element type throws ClassCastException.
 */
package yx.pelrerel.types;

import java.util.Comparator;

public final class FileNameComparator implements Comparator{
	//-- names with an extension sort before names without one

	public final boolean equals(Object o){
		// Equal only to this same instance.
		if (o==null) return false;	
		if (this==o) return true;
		return false;
	}
	
	public final int compare(Object o1, Object o2){
		String fileName1 =(String)o1;
		String fileName2 =(String)o2;
		boolean bool1= fileName1.indexOf('.')==-1;
		boolean bool2= fileName2.indexOf('.')==-1;
		fileName1 = fileName1.toLowerCase();
		fileName2 = fileName2.toLowerCase();
		// e.g. "readme" vs "a.txt": bool1 is true and bool2 false, so this returns 1 and "a.txt"
		// sorts first.
		if (bool1 && !bool2) return 1;
		if (!bool1 && bool2) return -1;
		return(fileName1.compareTo(fileName2));
	}
}
