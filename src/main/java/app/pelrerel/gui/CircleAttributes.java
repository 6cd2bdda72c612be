package app.pelrerel.gui;

import yx.pelrerel.types.yxShapeRecord;

/**
 * CircleAttributes - Accessors for a shape's record, comment, favorite, group and alias.
 */
public interface CircleAttributes
{
    /**
     * Read accessors for a shape's data; setFavorite is the only setter.
     */
    public abstract yxShapeRecord getIntRecord();
    public abstract String  getComment();
    public abstract String  getFavorite();
    public abstract String  getGroupId();
    public abstract String  getAlias();
    public abstract void    setFavorite(String sVal);
}
