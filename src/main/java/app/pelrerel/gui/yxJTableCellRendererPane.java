package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

/**
 * A CellRendererPane whose repaint calls do nothing and that never
 * validates the components it paints.
 * @see CellRendererPane
 */
class yxJTableCellRendererPane extends CellRendererPane
{
    /**
     * Paints renderer components without validating them; repaint calls are ignored.
     */
    private static final long serialVersionUID = 2413412L;

    /* Cache this rect to avoid allocations in paintComponent(). */
    private Rectangle tmpRect = new Rectangle();


    /**
     * Does nothing.
     * @see JComponent#repaint
     */
    public void repaint()
    {
    }


    /**
     * Does nothing.
     * @see JComponent#repaint
     */
    public void repaint( int x, int y, int w, int h )
    {
    }


    public void paintComponent(
        Graphics g,
        Component c, Container p,
        int x, int y, int w, int h,
        boolean shouldValidate )
    {
        // With no component, the area is filled with the parent background and the Graphics color
        // is restored afterwards.
        if ( c == null )
        {
            if ( p != null )
            {
                Color oldColor = g.getColor();
                g.setColor( p.getBackground() );
                g.fillRect( x, y, w, h );
                g.setColor( oldColor );
            }
            return;
        }


        if ( c.getParent() != this )
        {

            // The component must belong to this pane before it is painted.
            this.add( c );
        }

        c.setBounds( x, y, w, h );

        boolean wasDoubleBuffered = false;
        JComponent jComponent =
            ( c instanceof JComponent ) ? (JComponent) c : null;

        if ( jComponent != null &&
                jComponent.isDoubleBuffered() )
        {
            wasDoubleBuffered = true;
            // Double buffering is turned off for the paint and turned back on afterwards, so the
            // renderer draws directly into g.
            jComponent.setDoubleBuffered( false );
        }

        // temporary tricks to limit redraw scope
        Rectangle clip = g.getClipBounds( tmpRect );
        // Narrows the clip to the cell; the old bounds were saved in tmpRect beforehand so they
        // can be restored.
        g.clipRect( x, y, w, h );
        g.translate( x, y );

        c.paint( g );

        // Undoes the translate so later cells are positioned correctly.
        g.translate( -x, -y );

        // restore the previous clip
        g.setClip( clip.x, clip.y, clip.width, clip.height );

        if ( wasDoubleBuffered )
        {
            jComponent.setDoubleBuffered( true );
        }
        // move the component out of sight
        c.setBounds( -w, -h, 0, 0 );
    }


} // end yxJTableCellRendererPane
