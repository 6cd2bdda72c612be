package app.pelrerel.gui;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field that is always disabled and never editable
 */
public class yxJTextFieldReadOnly extends JTextField
{
    private static final long serialVersionUID = 121L;


    /**
     * Instantiation
     *
     * @param disName   initialize with this text
     * @param dimMin    min dim
     * @param dimPrf    preferred dim
     * @param dimMax    max dim
     */
    public yxJTextFieldReadOnly( 
        String disName, 
        Dimension dimMin, Dimension dimPrf, Dimension dimMax )
    {
        super( disName );

        setMinimumSize( dimMin );
        setPreferredSize( dimPrf );
        setMaximumSize( dimMax );
    }


    /**
     * Always reports disabled, whatever was set.
     */
    public boolean isEnabled()
    {
        return false;
    }

    public boolean isEditable() 
    {
        return false;
    }

    /**
     * Any argument is ignored; the field stays non-editable.
     */
    public void setEditable( boolean mode )
    {
        super.setEditable( false );
    }

    /**
     * Any argument is ignored; the field stays disabled.
     */
    public void setEnabled( boolean mode )
    {
        super.setEnabled( false );
    }
    
}
