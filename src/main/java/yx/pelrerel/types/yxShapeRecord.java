package yx.pelrerel.types;

import java.awt.Point;
import java.io.Serializable;

import app.pelrerel.FileUtils;

/**
 * This Class contains the meta Information of a graphical object.
 */
public class yxShapeRecord implements Serializable, Cloneable {

  private static final long serialVersionUID = 2444324L;

  /**
   * Top Left Point.
   */
  public final Point base;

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
   * A place to leave a comment.
   */
  public String comment;

  /**
   * The default constructor.
   */
  public yxShapeRecord() {

    this.base = new Point();
    this.alias = "";
    this.favorite = "";
    this.groupId = "";
    this.comment = "";

  }

  /**
   * The constructor with all the values.
   * @param base Point
   * @param alias String
   * @param favorite String
   * @param groupId String
   * @param comment String
   */
  public yxShapeRecord(Point base,
                       String alias, String favorite,
                       String groupId, String comment) {

    // Copies the Point rather than keeping the caller's reference; a null base throws
    // NullPointerException.
    this.base = new Point(base.x, base.y);
    this.alias = alias;
    this.favorite = favorite;
    this.groupId = groupId;
    this.comment = comment;

  }

  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append( (this.base != null ? "[" + this.base.x + "," +
              this.base.y + "]" : "[NULL]") ).append("\n");
    // Fields without text print as "[]", so a null field and an empty field look the same.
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
