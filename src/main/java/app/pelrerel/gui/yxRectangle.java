package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import yx.pelrerel.types.yxRectangleRecord;

/**
 * Fixed-size label drawn from a copy of a rectangle record, with an icon chosen from the favorite.
 */
public class yxRectangle extends JLabel implements CircleAttributes
{
    private static final long serialVersionUID = 1213901L;

    private final Dimension intSize;
    private final Rectangle intBounds;
    private final yxRectangleRecord intRec;

    /**
     * Identifier of this kind of object
     */
    public static final String NAME = "yxRectangle";


    /**
     * instantiation
     *
     *
     */
    public yxRectangle( yxRectangleRecord rec )
    {
        // Works on a clone, so changes made through the setters do not reach the caller's record.
        intRec = (yxRectangleRecord) rec.clone();
        assert intRec != null:
        "[yxRectangle]: Object instantiation failed";

        // Size and bounds are taken once; later changes to the record's width or height do not
        // resize the label.
        intSize = new Dimension( intRec.width, intRec.height );
        intBounds = new Rectangle( intRec.base.x,
                                   intRec.base.y,
                                   intRec.width, intRec.height );

        // opaque
        setOpaque( true );

        // buffer this drawing
        setDoubleBuffered( true );

        // dimensions and bounds
        setPreferredSize( intSize );
        setBounds( intBounds );

        // do we have the logo for the link?
        if ( FileUtils.hasText( intRec.favorite ) )
        {
            // The favorite is lower-cased only for icon matching; the stored value keeps its case.
            Icon icon = getSuitableIcon( intRec.favorite.toLowerCase() );
            if ( icon != null )
            {
                setIcon( icon );
            }
        }

        // listen
        addMouseListener( new RectangleCursorListener( this ) );

        // tool tip
        setToolTipText( intRec.favorite );
    }


    /**
     * fixed size
     */
    public Dimension getMinimumSize()
    {
        // Min, max and preferred sizes all return the same Dimension, so layouts cannot resize the
        // label.
        return intSize;
    }

    /**
     * fixed size
     */
    public Dimension getMaximumSize()
    {
        return intSize;
    }

    /**
     * fixed size
     */
    public Dimension getPreferredSize()
    {
        return intSize;
    }

    /**
     * override, the identifier of this kind of object
     */
    public String getName()
    {
        return NAME;
    }

    /**
     * override
     */
    public String toString()
    {
        return paramString();
    }

    /**
     * interface getter
     */
    public String getFavorite()
    {
        return intRec.favorite;
    }

    /**
     * interface getter
     */
    public String getGroupId()
    {
        return intRec.groupId;
    }

    /**
     * interface getter
     */
    public String getComment()
    {
        return intRec.comment;
    }

    /**
     * interface getter
     */
    public String getAlias()
    {
        return intRec.alias;
    }

    /**
     * interface getter
     */
    public yxRectangleRecord getIntRecord()
    {
        return intRec;
    }

    /**
     * interface setter
     */
    public void setFavorite( String favorite )
    {
        // A blank favorite removes the icon, but the old tooltip remains.
        intRec.favorite = favorite;

        // do we have the logo for the link?
        if ( FileUtils.hasText( intRec.favorite ) )
        {
            Icon icon = getSuitableIcon( intRec.favorite.toLowerCase() );
            if ( icon != null )
            {
                setIcon( icon );
            }
            // tool tip
            setToolTipText( intRec.favorite );
        }
        else
        {
            setIcon( null );
        }
    }

    /**
     * setter
     */
    public void setGroupId( String groupId )
    {
        intRec.groupId = groupId;
    }

    /**
     * setter
     */
    public void setComment( String comment )
    {
        intRec.comment = comment;
    }

    /**
     * setter
     */
    public void setAlias( String alias )
    {
        intRec.alias = alias;
    }


    /**
     * JLabel override, the alias is painted in paintComponent instead
     */
    public String getText()
    {
        // Always empty, so JLabel paints no text of its own; the alias is drawn in paintComponent
        // instead.
        return "";
    }


    /**
     * JComponent override 
     */
    protected void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        // Draws an outline only when there is neither an alias nor an icon, so an empty rectangle
        // stays visible.
        if ( FileUtils.isBlank( getAlias() ) &&
                getIcon() == null )
        {
            g.setColor( Color.BLACK );
            g.drawRect( 0, 0, intRec.width - 1, intRec.height - 1 );
        }

        g.setColor( Color.RED );
        FontMetrics fm = g.getFontMetrics();

        // Baseline (offset + height - 1) / 2 roughly centres the text vertically. Example: with
        // offset 16 and height 30, the baseline is at y = 22.
        int offset = fm.getMaxAscent() + fm.getMaxDescent();

        // ... and a suitable location of text
        int x;
        Icon icon = getIcon();
        if ( icon != null )
        {
            // Text starts to the right of the icon, after the icon-text gap.
            x = icon.getIconWidth() + getIconTextGap();
        }
        else
        {
            x = 5;
        }
        // Throws if alias is null.
        g.drawString( intRec.alias, x,
                      ( offset + intRec.height - 1 ) / 2 );
    }


    /**
     * Find an icon for this favorite
     *
     * @param ext   the favorite, in lower case
     *
     * @return  icon, or null if none
     */
    public static Icon getSuitableIcon( String ext )
    {
        if ( FileUtils.isBlank( ext ) )
        {
            return null;
        }

        // a file or directory?
        if ( pnl11.favIsFileOrDir( ext ) )
        {
            // suitable icon
            if ( ext.endsWith( ".doc" ) )
            {
                return UiResources.docIcon;
            }
            if ( ext.endsWith( ".xls" ) )
            {
                return UiResources.xlsIcon;
            }
            if ( ext.endsWith( ".mht" ) )
            {
                return UiResources.mhtIcon;
            }
            if ( ext.endsWith( ".ppt" ) )
            {
                return UiResources.pptIcon;
            }
            if ( ext.endsWith( ".pdf" ) ||
                    ext.endsWith( ".pdx" ) )
            {
                return UiResources.acrIcon;
            }
            // ".html" is tested by its own check; the ".htm" test does not match it.
            if ( ext.endsWith( ".htm" ) ||
                    ext.endsWith( ".html" ) )
            {
                return UiResources.htmIcon;
            }
            if ( ext.endsWith( ".java" ) )
            {
                return UiResources.javaIcon;
            }
            if ( ext.endsWith( ".zip" ) )
            {
                return UiResources.zipIcon;
            }
            if ( ext.endsWith( ".jar" ) )
            {
                return UiResources.jarIcon;
            }
            if ( ext.endsWith( ".bat" ) ||
                    ext.endsWith( ".cmd" ) )
            {
                return UiResources.batIcon;
            }
            if ( ext.endsWith( ".exe" ) )
            {
                return UiResources.exeIcon;
            }
            if ( ext.endsWith( ".vsd" ) )
            {
                return UiResources.visIcon;
            }
            if ( ext.endsWith( ".sql" ) )
            {
                return UiResources.runIcon;
            }
            // ".sh" also matches ".ksh".
            if ( ext.endsWith( ".ksh" ) ||
                    ext.endsWith( ".sh" ) )
            {
                return UiResources.linuxIcon;
            }

            // plain text files, else a generic favorite file or dir
            if ( ext.endsWith( ".txt" ) ||
                    ext.endsWith( ".cfg" ) )
            {
                return UiResources.fileIcon;
            }
            else
            {
                return UiResources.favFileIcon;
            }

        } // ==> END if ( favIsFileOrDir( ext ) )


        // a link?
        if ( pnl11.favIsALink( ext ) )
        {
            return UiResources.favLinkIcon;

        } // ==> END if ( favIsALink( ext ) )


        // an email address?
        if ( pnl11.favIsAnEmail( ext ) )
        {
            return UiResources.mailIcon;

        } // ==> END if ( favIsAnEmail( ext ) )


        // anything else is a note
        return UiResources.favNoteIcon;

    } // ==> END getSuitableIcon()


} // *************** End yxRectangle **********************
