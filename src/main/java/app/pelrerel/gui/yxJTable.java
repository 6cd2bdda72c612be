package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

/**
 * Table that prints each cell as a "heading: value" line, cell by cell, row after row; it also
 * supplies a shared renderer, cell tooltips and a custom UI.
 */
public class yxJTable extends JTable implements Printable, Serializable
{
    private static final long serialVersionUID = 2010L;

    /**
     ***************************************************************************
     * Number of pages computed by the last print call.
     ***************************************************************************
     */
    protected int m_maxNumPage = 1;

    /**
     ***************************************************************************
     * The string used to indicate location in the print report
     ***************************************************************************
     */
    public static final String REP_LOCATION = "LOCATION: ";

    /**
     ***************************************************************************
     * The string used to indicate filename in the print report
     ***************************************************************************
     */
    public static final String REP_FILENAME = "FILENAME: ";

    /**
     ***************************************************************************
     * The string used to indicate archive in the print report
     ***************************************************************************
     */
    public static final String REP_ARCHIVE = "ARCHIVE: ";

    /**
     ***************************************************************************
     * The string used to indicate internal path in the print report
     ***************************************************************************
     */
    public static final String REP_INTPATH = "PATH IN ARCHIVE: ";

    /**
     ***************************************************************************
     * A prototype string whose width sets the offset of the values in the
     * print report.
     ***************************************************************************
     */
    public static final String PROTOTYPECOLUMN = "XXXXXXXXXXXXXXXXXXXXXXXXX";


    /**
     ***************************************************************************
     * Header image for print header
     ***************************************************************************
     */
    static final Image _icon = 
        Toolkit.getDefaultToolkit().getImage( "icons/yx_60perc_36w_33h.gif" );


    /**
     ***************************************************************************
     * Width of the icon
     ***************************************************************************
     */
    static final int _iconW = 34;


    /**
     ***************************************************************************
     * Height of the icon
     ***************************************************************************
     */
    static final int _iconH = 32;


    /**
     ***************************************************************************
     * The number of pages needed to print the table
     ***************************************************************************
     */
    private int numOfPages = 1; 


    /**
     ***************************************************************************
     * Page format of the last print call
     ***************************************************************************
     */
    private PageFormat pf = null;


    /**
     ***************************************************************************
     * Print header font
     ***************************************************************************
     */
    Font headerFont = null;


    /**
     ***************************************************************************
     * Vertical dimension of the header
     ***************************************************************************
     */
    int headerHeight = 65;


    /**
     ***************************************************************************
     * Line height for page layout
     ***************************************************************************
     */
    int fontHeight = 16;

    /**
     ***************************************************************************
     * Font ascent for page layout
     ***************************************************************************
     */
    int fontAscent = 13;


    /**
     ***************************************************************************
     * Renderer shared by all cells
     ***************************************************************************
     */
    private yxJTableCellRenderer renderer = new yxJTableCellRenderer();


    /**
     * The header font is the table font in bold, taken once at construction.
     */
    public yxJTable( TableModel tm )
    {
        super( tm );

        headerFont = 
            getFont().deriveFont( Font.BOLD );

        // listen for mouse events on the column header
        getTableHeader().addMouseListener( new ColumnAutoResizeListener() );
    }


    /**
     * Every cell shares one renderer, so the renderer must be fully reset on each call.
     */
    public TableCellRenderer getCellRenderer( int row, int column )
    {
        return renderer;
    }


    /**
     * Installs the custom table UI after the look and feel is updated
     */
    public void updateUI()
    {
        super.updateUI();
        // Reinstalled after every look-and-feel change; super.updateUI alone would replace the
        // custom UI with the default one.
        setUI( new CustomTableUI() );
    }


    /**
     * Whether the column is printed
     */
    public static boolean isPrintableColumn( String name )
    {
        return true;
    }


    /**
     * Section headings in the report
     */
    public static String getColumnNameInReport( String name )
    {
        // Maps known column identifiers to report labels; any other name is printed as it is.
        if ( name.equalsIgnoreCase( "LOCATION" ) )
        {
            return REP_LOCATION;
        }
        if ( name.equalsIgnoreCase( "FILENAME" ) )
        {
            return REP_FILENAME;
        }
        if ( name.equalsIgnoreCase( "PARENTZIP" ) )
        {
            return REP_ARCHIVE;
        }
        if ( name.equalsIgnoreCase( "INTPATH" ) )
        {
            return REP_INTPATH;
        }
        return name;
    }

    /**
     ***************************************************************************
     * This method prints the JTable.
     * @param   g the graphics context
     * @param   pf the paper size
     * @param   pageIndex integer indicating which page to print
     * @return  an integer indicating if a page is available 
     ***************************************************************************
     */
    public int print( Graphics g, PageFormat pf, int pageIndex )
    {
        // we would return that there is nothing to print when
        // there is no model or if the model has zero rows
        // we should return PAGE_EXISTS when return a page
        // to print
        if ( getRowCount() == 0 || getColumnCount() == 0 )
        {
            // Nothing is printed, not even the header, when there are no rows or no columns.
            return NO_SUCH_PAGE;
        }

        // no more pages to print
        if ( pageIndex >= m_maxNumPage )
        {
            // m_maxNumPage is only set further down, so the first call uses the initial value 1.
            return NO_SUCH_PAGE;
        }

        g.translate( 10, 1 );

        // clip to the image area dimensions
        int imax = (int) pf.getImageableWidth();
        int jmax = (int) pf.getImageableHeight();
        g.setClip( 0, 0, imax, jmax );

        // set the color for the header and paint it
        g.setColor( Color.black );
        g.setFont( headerFont );
        FontMetrics fm = g.getFontMetrics();


        g.drawImage( _icon, 50, 15, Color.white, this );

        StringBuffer sb = new StringBuffer( 50 );
        sb.append( "Ixanos Results - printed " );
        sb.append( Logger.formatMillis( System.currentTimeMillis() ) );
        g.drawString( sb.toString(), 94, 40 );

        g.drawLine( 94, 43, 94 + 
                      fm.stringWidth( sb.toString() ),
                      43 );

        // number of visible columns
        TableColumnModel tableColIndex = getColumnModel();
        int outColCount = tableColIndex.getColumnCount();

        //  start at offset from top of page
        int y = 52 + fontAscent;
        g.setFont( getFont() );

        //  lines per page, one line per cell
        int pageLen = ( jmax - headerHeight ) / fontHeight;
        // Every cell takes one line, so the page count comes from rows times columns. Example: 30
        // rows x 4 columns = 120 lines; with 40 lines per page that is 3 pages.
        int number = getRowCount() * getColumnCount();
        m_maxNumPage = Math.max( 
                           (int) Math.ceil( 
                                 (double) number / pageLen ), 1 );
        numOfPages = m_maxNumPage;

        // remember the page format
        this.pf = pf;

        // identification of start row
        int base = pageIndex == 0 ? 0 : ( pageIndex * pageLen ) + 1;
        // Turns the page's first line number into a row and a column. For pages after 0, base is
        // pageIndex * pageLen + 1, and a remainder of 0 means the last column of the previous row.
        int startoutcol = pageIndex == 0 ? 0 : base % getColumnCount();
        int startoutrow = pageIndex == 0 ? 0 :
                          base / getColumnCount() + ( 
                              ( startoutcol == 0 ) ? -1 : 0 );
        // Column to start from in the first row of this page; from the second row on, outrow is
        // reset to 0.
        int outrow = pageIndex == 0 ? 0 :
                     ( startoutcol == 0 ) ? getColumnCount() - 1 : 
                      startoutcol - 1;

        // number of rows to be printed
        int outRowCount = getRowCount();

        // values are printed right of the widest heading
        int valueOffset = fm.stringWidth( PROTOTYPECOLUMN );
        // Counts lines drawn on this page; stopping at pageLen keeps the count in step with the
        // page count computed above.
        int count = 0;

        // draw major block of entries
        String value;
        Color headerColor = Color.blue;
        for ( int r = startoutrow; r < outRowCount; r++ )
        {
            for ( int c = outrow; c < outColCount; c++ )
            {
                // don't paint more lines than fit on the page
                count++;
                // The page is full; the remaining cells go on the next page.
                if ( count > pageLen )
                {
                    return Printable.PAGE_EXISTS;
                }

                // location on page
                y += fontHeight;
                // Second guard based on the actual drawing position, in case the heading and lines
                // run past the imageable height.
                if ( y > jmax ) 
                {
                    if ( FileUtils.verbose )
                    {
                        System.out.println( "[yxJTable  --  print] " +
                                            "WARNING (1) location[" + y +
                                            "]>page length[" + jmax + "] " );
                    }

                    return Printable.PAGE_EXISTS;
                }

                // model column index, not visible column index; also column
                // identifier
                int inCol = getColumnModel().getColumn( c ).getModelIndex();
                // The identifier is cast to String, so every column identifier must be a String
                // for printing to work.
                String colIdent = (String) getColumnModel().getColumn( c ).getIdentifier(); 
                if ( ! isPrintableColumn( colIdent ) )
                {
                    continue;
                }

                // value
                Object oval = getModel().getValueAt( r, inCol );
                value = ( oval == null ) ? "" : String.valueOf( oval );


                // alternate heading colors per row
                headerColor = ( r % 2 == 0 ) ? 
                              Color.blue : Color.black; 
                g.setColor( headerColor );
                g.drawString( getColumnNameInReport( colIdent ), 50, y );

                // File names are printed in red to stand out; all other values are printed in
                // black.
                if ( colIdent.equalsIgnoreCase( "FILENAME" ) )
                {
                    g.setColor( Color.red );
                }
                else
                {
                    g.setColor( Color.black );
                }
                // Values start one PROTOTYPECOLUMN width to the right of the headings, so headings
                // up to that width do not overlap them.
                g.drawString( value, valueOffset + 50, y );
            }

            if ( y > jmax ) 
            {
                if ( FileUtils.verbose )
                {
                    System.out.println( "[yxJTable  --  print] " +
                                        "WARNING (2) location[" + y +
                                        "]>page length[" + jmax + "] " );
                }

                return Printable.PAGE_EXISTS;
            }

            // if you have more than one column, don't want to start the 
            // next row where you left off
            outrow = 0;
        }


        return Printable.PAGE_EXISTS;
    }



    /**
     * Converts a cell value to text; null values become an empty string
     *
     *
     */
    public String convertValueToText( 
        Object value, 
        int row, int column ) 
    {
        // Both a null value and a null toString result become "".
        if ( value != null )
        {
            String sValue = value.toString();
            return ( ( sValue == null ) ? "" : sValue );
        }
        return "";
    } 



    /**
     * Tooltip for the cell under the mouse; none if the cell is wide enough
     * for its rendered content
     *
     *
     */
    public String getToolTipText( MouseEvent event )
    {

        // nullify tool tip
        String tip = null;

        // mouse location
        Point p = event.getPoint();

        // Locate the renderer under the event location
        int hitColumnIndex = columnAtPoint( p );
        // Either index is -1 when the mouse is outside the rows or columns.
        int hitRowIndex = rowAtPoint( p );

        // if mouse is over a cell...
        if ( hitColumnIndex != -1 && hitRowIndex != -1 )
        {

            // get component
            TableCellRenderer renderer = getCellRenderer( 
                                             hitRowIndex,
                                             hitColumnIndex );
            Component component = prepareRenderer( 
                                      renderer, 
                                      hitRowIndex, hitColumnIndex );

            // if component is a JComponent...
            if ( component instanceof JComponent )
            {

                // resolve hit position into shifted cell rectangle
                Rectangle cellRect = getCellRect( hitRowIndex,
                                                  hitColumnIndex,
                                                  false );
                // No tooltip when the cell is at least as wide as its rendered content, since
                // nothing is cut off.
                if ( cellRect.width >= component.getPreferredSize().width )
                {
                    return null;
                }


                // re-locate event point relative to component
                p.translate( -cellRect.x, -cellRect.y );

                // update target instance location indicators
                MouseEvent dupEvent = new MouseEvent(
                                          component,
                                          event.getID(),
                                          event.getWhen(),
                                          event.getModifiers(),
                                          p.x, p.y,
                                          event.getClickCount(),
                                          event.isPopupTrigger() );

                // grab tip from component
                JComponent jc = (JComponent) component;
                tip = jc.getToolTipText( dupEvent );

            } // ==> END if ( component instanceof JComponent ) 
        }

        // decide who will deliver tool tip
        if ( ( tip == null ) && ( getToolTipText() != null ) )
        {
            // If the cell gives no tip, the table-wide tooltip text is used.
            tip = getToolTipText();
        }

        // Last resort: the cell text itself; an empty text means no tooltip.
        if ( ( tip == null ) && ( hitColumnIndex != -1 ) && ( hitRowIndex != -1 ) )
        {
            // grab value from cell
            tip = convertValueToText( getValueAt(
                                          hitRowIndex,
                                          hitColumnIndex ),
                                      hitRowIndex,
                                      hitColumnIndex );

            // but only show tip if length>0
            if ( tip.length() == 0 )
            {
                tip = null;
            }
        }

        // return the tip, or null for no tip
        return tip;
    }


    /**
     * Places the tooltip at the top-left corner of the cell under the mouse
     *
     *
     */
    public Point getToolTipLocation( MouseEvent event )
    {

        // can't work if no row selected
        int hitRowIndex = rowAtPoint( event.getPoint() );
        // Outside any row, null lets Swing place the tooltip itself.
        if ( hitRowIndex == - 1 )
        {
            return null;
        }

        // can't work if no column selected
        int hitColumnIndex = columnAtPoint( event.getPoint() );
        if ( hitColumnIndex == - 1 )
        {
            return null;
        }

        // This calls getToolTipText(event) a second time, which prepares the renderer again.
        boolean haveTip = ( getToolTipText() != null ||
                            getToolTipText( event ) != null );

        // top-left corner of the cell
        if ( haveTip )
        {
            // Places the tooltip exactly over the cell's top-left corner, so the full text lies
            // over the cut-off content.
            return getCellRect( hitRowIndex,
                                hitColumnIndex,
                                false ).getLocation();
        }

        // fall-through means no tooltip
        return null;
    }




// ******************** End yxJTable **************************
}
