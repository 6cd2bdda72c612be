package yx.pelrerel.types;

import java.awt.Point;
import java.io.Serializable;

import app.pelrerel.FileUtils;

public class yxCircleRecord extends yxShapeRecord 
	implements Serializable, Cloneable{	
	private static final long serialVersionUID = 2444304;

	final public Point base;       //-- base point of circle
	public int diameter;           //-- diameter of this circle
	public String alias;           //-- alias name for this 
	public String favorite;
	public String groupId;
	public String comment;

	/**
	 * A failed clone is only printed, and null is returned.
	 */
	public Object clone(){
		Object o = null;
		try{
			o = super.clone();
		}
		catch (Exception ex ){
			ex.printStackTrace();
		}
		return o;
	}

	public yxCircleRecord(){
        // The superclass holds the same values, and both share one base point.
        base		= super.base;
        diameter	= 0;
        alias    = "";
        favorite = "";
        groupId  = "";
        comment  = "";
	}

	public yxCircleRecord( Point base, int radious, String alias, String favorite, String groupId, String comment ){		
        // The superclass copies the point, so later changes to the caller's Point do not move
        // this circle; shape and circle share that one copy.
        super(base, alias, favorite, groupId, comment);
        this.base		= super.base;
        // The argument named radious is stored as the diameter, unchanged.
        this.diameter	= radious;
        this.alias    = alias;
        this.favorite = favorite;
        this.groupId  = groupId;
        this.comment  = comment;
    }		
	public String toString (){
		// A null base prints "[NULL]"; blank text fields print "[]".
		return 	(base != null 		? 	"["+base.x+","+base.y+"]" : "[NULL]") + "\n" +
		"[" +  diameter +"]"			+ "\n" +
		(FileUtils.hasText(alias)    ? "["+alias+"]" : "[]") + "\n" +
		(FileUtils.hasText(favorite) ? "["+favorite+"]" : "[]") + "\n" +
		(FileUtils.hasText(groupId)  ? "["+groupId+"]" : "[]") + "\n" +
		(FileUtils.hasText(comment)  ? "["+comment+"]" : "[]") + "\n" +
		"\n" ;
	}
}
