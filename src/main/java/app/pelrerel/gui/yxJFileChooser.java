package app.pelrerel.gui;

import java.awt.Component;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import app.pelrerel.FileUtils;

/**
 * File chooser that can confine directory traversal to paths starting with a fixed prefix,
 * compared case-insensitively.
 */
public class yxJFileChooser extends JFileChooser
{
    private static final long serialVersionUID = 15001500L;

    public static final File NULLFILE = new File("");

    // file string that restricts the traversable directories
    private String prefix;


    /**
     * Replaces the default dialog size and position; Math.abs keeps the origin non-negative when
     * the screen is smaller than 700x500.
     */
    protected JDialog createDialog( Component parent )
    {
        // normal file dialog
        JDialog dlg = super.createDialog( parent );
        // a resizable 700x500 dialog centered on the screen
        int x = Math.abs( GuiUtils.screenSize.width - 700 ) / 2;
        int y = Math.abs( GuiUtils.screenSize.height - 500 ) / 2;
        dlg.setSize( 700, 500 );
        dlg.setLocation( x, y );
        dlg.setResizable( true );
        // return it
        return dlg;
    }


    /**
     * clear the restriction, enable the combo boxes again and clear the
     * selected file
     */
    public void resetFileChooser()
    {
        // Clears the prefix before re-enabling the combo boxes, so a reset chooser can traverse
        // anywhere again.
        unsetRestriction();
        GuiUtils.setEnabledByClass( this, JComboBox.class, true );
        // An empty File clears the selection without passing null.
        super.setSelectedFile( NULLFILE );
    }


    /**
     * set a base directory that restricts the choices
     *
     *
     */
    public void setRestriction( String pth )
    {
        // A blank or null path removes the restriction instead of setting an empty prefix, which
        // would match every path.
        if ( FileUtils.hasText( pth ) )
        {
            // Lower-cased to match the lower-cased absolute path in isTraversable; a trailing
            // separator is dropped so "c:\data\" also admits "c:\data" itself.
            prefix = pth.trim().toLowerCase();
            if ( prefix.endsWith( File.separator ) )
            {
                prefix = prefix.substring( 0, prefix.length() - 1 );
            }
            // Disables the combo boxes while restricted, so the user cannot jump to an unrelated
            // directory through them.
            GuiUtils.setEnabledByClass( this, JComboBox.class, false );
        }
        else
        {
            prefix = null;
        }
    }


    /**
     * remove the base directory restriction
     */
    public void unsetRestriction()
    {
        prefix = null;
    }


    /**
     * the base directory that restricts the choices, or null if none
     */
    public String getRestriction()
    {
        return prefix;
    }


    /**
     * note: if a prefix is set, then a dir is traversable if it begins with
     * the prefix
     *
     */
    public boolean isTraversable( File f )
    {
        // can't traverse null File
        if ( f == null )
        {
            return false;
        }
        // can't traverse if not a directory
        if ( ! f.isDirectory() )
        {
            return false;
        }
        // check if it starts with the prefix
        if ( prefix == null )
        {
            return true;
        }
        // Plain string prefix test, so a prefix "c:\data" also admits "c:\database".
        if ( f.getAbsolutePath().toLowerCase().startsWith(prefix ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
