package yx.pelrerel.types;

import java.awt.Point;
import java.io.Serializable;

import app.pelrerel.FileUtils;

/**
 * This Class contains the meta Information of a rectangular shape.
 */
public class yxRectangleRecord extends yxShapeRecord implements Serializable, Cloneable{

  /**
   * This class redeclares base and the string fields of yxShapeRecord, so these hide the inherited
   * ones; the constructors hand the same values to the superclass, and both share one base.
   */
  private static final long serialVersionUID = 2444303L;

  /**
   * Top Left Point.
   */
  public final Point base;

  /**
   * The width of the shape.
   */
  public int width;

  /**
   * The height of the shape.
   */
  public int height;

  /**
   * A alias string to name the graphical object.
   */
  public String alias;

  /**
   * An indicator that this graphical object is a favorite.
   */
  public String favorite;

  /**
   * The identifier of a group-shape.
   */
  public String groupId;

  /**
   * A place to place a comment.
   */
  public String comment;

  /**
   * Returns a shallow copy of this object, or null if cloning fails.
   */
  public Object clone() {
    // super.clone() copies fields shallowly, so the clone shares the same Point object in base.
    Object obj = null;
    try {
      obj = super.clone();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return obj;
  }

  /**
   * The default constructor.
   */
  public yxRectangleRecord() {
    this.base = super.base;
    this.width = 0;
    this.height = 0;

    this.alias = "";
    this.favorite = "";
    this.groupId = "";
    this.comment = "";
  }

  /**
   * The constructor with all the values.
   * @param base Point
   * @param width int
   * @param height int
   * @param alias String
   * @param favorite String
   * @param groupId String
   * @param comment String
   */
  public yxRectangleRecord(Point base,
                           int width, int height,
                           String alias, String favorite,
                           String groupId, String comment) {

    // The superclass copies the Point, so later changes to the caller's Point do not move this
    // shape; a null base throws NullPointerException.
    super(base, alias, favorite, groupId, comment);
    this.base = super.base;
    this.width = width;
    this.height = height;
    this.alias = alias;
    this.favorite = favorite;
    this.groupId = groupId;
    this.comment = comment;
  }

  public String toString() {

    StringBuilder sb = new StringBuilder();
    // base is final and set by both constructors, so the "[NULL]" branch is only a guard.
    sb.append( (this.base != null ? "[" + this.base.x + "," +
              this.base.y + "]" : "[NULL]") ).append("\n");
    sb.append("[").append(this.width).append("]");
    sb.append("\n");
    sb.append("[").append(this.height).append("]");
    sb.append("\n");
    sb.append( (FileUtils.hasText(this.alias) ? "[" + this.alias + "]" :
              "[]")).append("\n");
    sb.append( (FileUtils.hasText(this.favorite) ? "[" + this.favorite + "]" :
              "[]")).append("\n");
    sb.append( (FileUtils.hasText(this.groupId) ? "[" + this.groupId + "]" :
              "[]")).append("\n");
    sb.append( (FileUtils.hasText(this.comment) ? "[" + this.comment + "]" :
        "[]")).append("\n\n");

    return sb.toString();
  }

}
