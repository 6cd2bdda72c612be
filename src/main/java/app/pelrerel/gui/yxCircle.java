/*
 * Swing panel that paints a circle outline with the record's alias inside, sized and placed from a
 * clone of the given circle record. The constructor sets one diameter-square size and places the
 * bounds at the record's base point. It then adds a mouse listener and uses the favorite as the
 * tooltip. Getters read the held record and setters write into it.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

import yx.pelrerel.types.yxCircleRecord;

/**
 * Circular GUI component that draws an outlined circle with the record's alias inside.
 *
 */
public class yxCircle extends JPanel implements CircleAttributes {
    private static final long serialVersionUID = 1213900L;

    private final Dimension intSize;
    private final Rectangle intBounds;
    private final yxCircleRecord intRec;

    public static final String NAME = "yxCircle";
    public static final String PREFIX = "yx";

    public yxCircle(yxCircleRecord c) {
    	intRec = (yxCircleRecord)c.clone(); 
        assert intRec != null: "[yxCircle]: Object instantiation failed";
        // This single Dimension is returned as the minimum, maximum and preferred size, so layouts
        // keep the panel a diameter-by-diameter square.
        intSize = new Dimension(intRec.diameter, intRec.diameter);
        intBounds = new Rectangle(intRec.base.x, intRec.base.y, intRec.diameter, intRec.diameter);

        this.setOpaque(true);
        this.setDoubleBuffered(true);

        setPreferredSize(intSize);
        setBounds(intBounds);
        addMouseListener(new CircleCursorListener(this));
        setToolTipText(intRec.favorite);
    }

    @Override
    public Dimension getMinimumSize() {
        return intSize;
    }

    @Override
    public Dimension getMaximumSize() {
        return intSize;
    }

    @Override
    public Dimension getPreferredSize() {
        return intSize;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String toString() {
        return this.paramString();
    }

    @Override
    public String getFavorite() {
        return intRec.favorite;
    }
    
    @Override
    public String getGroupId() {
        return intRec.groupId;
    }

    @Override
    public String getComment() {
        return intRec.comment;
    }
    
    @Override
    public String getAlias() {
        return intRec.alias;
    }

    @Override
    public yxCircleRecord getIntRecord() {
        return intRec;
    }
    
    @Override
    public void setFavorite(String sFavorite){
        // The tooltip shows the favorite, so it is refreshed here; the other setters leave the
        // tooltip unchanged.
        intRec.favorite = sFavorite;
        setToolTipText(intRec.favorite);
    }

    public void setGroupId(String sGroupId){
        intRec.groupId = sGroupId;
    }
    
    public void setComment(String sComment){
        intRec.comment = sComment;
    }
    
    public void setAlias(String sAlias){
        intRec.alias = sAlias;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // do the drawing
        g.setColor(Color.BLACK);
        // Width and height are the diameter minus one so the outline stays inside the panel; with
        // diameter 40 it spans pixels 0 to 39.
        g.drawOval(0, 0, intRec.diameter-1, intRec.diameter-1);
        g.setColor(Color.BLUE);
        // The alias baseline sits at half the diameter, 5 pixels from the left edge; for diameter
        // 40 that is y=20.
        g.drawString(intRec.alias, 5, intRec.diameter/2);
    }
}
