package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.Serializable;

import javax.swing.JList;
import javax.swing.ListModel;

import app.pelrerel.Logger;

/**
 * List that prints its entries one per line under a header with an icon, a title and a timestamp.
 */
public class yxJList extends JList implements Printable, Serializable
{
    private static final long serialVersionUID = 2304L;

    /**
     ***************************************************************************
     * Number of pages computed by the last print call.
     ***************************************************************************
     */
    protected int m_maxNumPage = 1;

    /**
     ***************************************************************************
     * A prototype string used to measure a column width.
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
     * The number of pages needed to print the list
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
     * The header font is the list font in bold, taken once at construction; later font changes do
     * not update it.
     */
    public yxJList( ListModel lm )
    {
        super( lm );

        headerFont = 
            getFont().deriveFont( Font.BOLD );        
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
        return name;
    }

    /**
     ***************************************************************************
     * This method prints the JList.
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
        if ( getModel() == null || getModel().getSize() == 0 )
        {
            // An empty or missing model prints nothing, not even the header.
            return NO_SUCH_PAGE;
        }

        // no more pages to print
        if ( pageIndex >= m_maxNumPage )
        {
            // m_maxNumPage is only recomputed further down, so the first call uses the initial
            // value 1 and page 0 is always printed first.
            return NO_SUCH_PAGE;
        }

        // Small shift right and down from the imageable origin before drawing.
        g.translate( (int) pf.getImageableX() + 10, (int) pf.getImageableY() + 1 );

        // clip to the image area dimensions
        int imax = (int) pf.getImageableWidth();
        int jmax = (int) pf.getImageableHeight();
        g.setClip( 0, 0, imax, jmax );

        // set the color for the header and paint it
        g.setColor( Color.black );
        g.setFont( headerFont );
        FontMetrics fm = g.getFontMetrics();


        // The icon is drawn with a white background; if the image has not finished loading it may
        // be missing from the page.
        g.drawImage( _icon, 50, 15, Color.white, this );

        StringBuffer sb = new StringBuffer( 50 );
        sb.append( "Ixanos Results - printed " );
        sb.append( Logger.formatMillis( System.currentTimeMillis() ) );
        g.drawString( sb.toString(), 94, 40 );

        // Underlines the title, as wide as the rendered title text in the header font.
        g.drawLine( 94, 43, 94 + 
                      fm.stringWidth( sb.toString() ),
                      43 );


        // get the model for the table
        int totalCount = getModel().getSize();


        //  start at offset from top of page
        int y = 52 + fontAscent;
        // Entries use the normal list font, not the bold header font.
        g.setFont( getFont() );

        //  only print as many lines as remain
        int lines = ( jmax - headerHeight ) / fontHeight;

        // rows per page, one line per entry
        int pageLen = lines;

        // calculate number of pages
        m_maxNumPage = Math.max( 
                           (int) Math.ceil( 
                                 (double) totalCount / ( 
                                       pageLen ) ), 1 );
        // Example: an imageable height of 720 gives (720 - 65) / 16 = 40 lines; 95 entries then
        // need ceil(95 / 40) = 3 pages, and max(..., 1) keeps at least one page.
        numOfPages = m_maxNumPage;

        // remember the page format
        this.pf = pf;

        // start and end
        int current = pageIndex * pageLen;
        // The last page stops at totalCount; for 95 entries, page 2 prints rows 80 to 94.
        int end = ( current + pageLen > totalCount ) ?
                  totalCount : current + pageLen;

        // The width result is discarded; nothing here depends on it.
        fm.stringWidth( PROTOTYPECOLUMN );

        // draw major block of entries
        String value;
        Color headerColor = Color.blue;
        for ( int row = current; row < end; row++ )
        {
            // location on page
            y += fontHeight;

            // value
            Object oval = getModel().getElementAt( row );
            // Null entries print as empty lines and still use up a line.
            value = ( oval == null ) ? "" : String.valueOf( oval );


            // entries starting with a bracket are headings
            headerColor = value.startsWith( "[" ) ? 
                          Color.blue :
                          Color.black; 
            // Entries starting with "[" print in blue as section headings, all others in black.
            g.setColor( headerColor );
            g.drawString( value, 50, y );
        }

        return Printable.PAGE_EXISTS;
    }



} // ******************** End yxJList **************************
