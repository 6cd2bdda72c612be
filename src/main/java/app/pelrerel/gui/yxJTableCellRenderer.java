/*
 * A table cell renderer that reuses itself for every cell: each call sets the selection or table
 * colours, a focus or no-focus border and the value, then returns this same instance. Colours are
 * kept in its own fields instead of the component's properties. The Object form of
 * firePropertyChange, invalidate and repaint do nothing, so setting it up for each cell fires no
 * events and queues no relayout. Opacity follows the background field.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class yxJTableCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 2413410L;
    private Color background;
    private Color foreground;
    private Color editableForeground;
    private Color editableBackground;
    private Border focusBorder;

    
    public yxJTableCellRenderer() 
    {
        super();
        focusBorder = UIManager.getBorder( 
                          "Table.focusCellHighlightBorder" );
        editableForeground = UIManager.getColor( 
                                 "Table.focusCellForeground" );
        editableBackground = UIManager.getColor( 
                                 "Table.focusCellBackground" );
    }

    public Component getTableCellRendererComponent( 
        JTable table, Object value, 
        boolean isSelected, boolean hasFocus, 
        int row, int column )
    {
        if ( isSelected ) 
        {
            setForeground( table.getSelectionForeground() );
            setBackground( table.getSelectionBackground() );
        } 
        else 
        {
            setForeground( table.getForeground() );
            // A null background makes isOpaque return false, so no background is filled for
            // unselected cells.
            setBackground( null );
        }

        if ( hasFocus ) 
        {
            setBorder( focusBorder );           
        } 
        else 
        {
            setBorder( noFocusBorder );
        }
		
		setValue( value );

        return this;
    }

    // no property change events are fired
    protected void firePropertyChange( 
        String propertyName, 
        Object oldValue, 
        Object newValue )
    {
    }

    public void paint( Graphics g )
    {
        // The UI delegate's update fills the bounds with getBackground only when isOpaque is true,
        // then paints the label.
        ui.update( g, this );
    }

    public void setBackground( Color c ) 
    {
        // This is only a field assignment, so no property change or repaint follows.
        this.background = c;
    }

    public Color getBackground() 
    {
        return background;
    }

    public void setForeground( Color c ) 
    {
        this.foreground = c;
    }

    public Color getForeground() 
    {
        return foreground;
    }

    public boolean isOpaque()
    {
        if ( background != null )
        {
            return true;
        } 
        else 
        {
            return false;
        }
    }


   public void invalidate() {}
    public void repaint() {}    



}
