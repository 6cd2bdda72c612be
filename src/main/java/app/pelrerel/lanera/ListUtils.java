/*
 * Empties an ArrayList in place; a null list is ignored.
 */
package app.pelrerel.lanera;

import java.util.ArrayList;

public final class ListUtils {
		
	public static void clear(ArrayList arrayList) {
		if (arrayList != null){
			arrayList.clear();
		}
	}
	
}
