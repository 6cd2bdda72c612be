/*
 * Pairs a name with a boolean; toString renders them as [name] [flag], e.g. [debug] [true].
 */
package yx.pelrerel.types;

public final class NamedFlag{
	public String name;
	public boolean flag;
	public NamedFlag(String nm, boolean fg){
		name=nm;
		flag=fg;
	}
	public final String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("[");
		sb.append(name);
		sb.append("] [");
		sb.append(flag);
		sb.append("]");
		return sb.toString();
	}
}
