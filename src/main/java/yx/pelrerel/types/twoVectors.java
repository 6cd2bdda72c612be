/*
 * Serializable pair of Vectors whose toString prints only their sizes, counting a null vector as
 * 0, e.g. [3][0].
 */
package yx.pelrerel.types;

import java.io.Serializable;
import java.util.Vector;

public class twoVectors implements Serializable {	
	private static final long serialVersionUID = 2333;

	public Vector vec_01; 
	public Vector vec_02;
	public twoVectors( Vector first, Vector second){
		vec_01	= first;
		vec_02 = second;
    }		
	public String toString (){
		return "[" + (vec_01 != null ? vec_01.size() : 0) + "]" +
				"[" + (vec_02 != null ? vec_02.size() : 0) + "]";
	}
}
