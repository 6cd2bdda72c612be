/*
 * Renders comparison lines in a fixed monospaced font with three styles. Lines starting with the
 * [1:] marker, matched ignoring case, are shown without it in yellow on blue. The dash separator
 * line uses the same colours, and all other lines are black on white. Selection switches these to
 * red on black or white on black.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.UiResources;

/**
 * Class used to display the contents of a file comparison in a cell.
 *
 */
public class fileComparisonCellRenderer extends JLabel implements ListCellRenderer 
{
    
	private static final long serialVersionUID = 2335L;

	private static final Font font = UiResources.monospacedFont12;
    
    @Override
    public Component getListCellRendererComponent(JList list
            , Object entry, int index
            , boolean isSelected, boolean cellHasFocus)
    {
		// A null entry returns the renderer unchanged, still holding whatever text and colours
		// were set last.
		if (entry == null)
    	{
			return this;
    	}
		
		String entryString = (entry.toString()).toLowerCase();
		
		setEnabled(list.isEnabled());
		setFont(font);
		
		setOpaque(true);
		    		
    	if (entryString.startsWith("[1:]"))
    	{
    		if (isSelected)
    		{
    			setForeground(Color.RED);
    			setBackground(Color.BLACK);
    		}
    		else
    		{
    			setForeground(Color.YELLOW);
    			setBackground(Color.BLUE);
    		}		
    		// substring(4) drops the four-character marker, so [1:]abc is shown as abc.
    		setText(entry.toString().substring(4));
    	}
    	else if (entryString.equals("--------------------------"))
    	{
    		if (isSelected)
    		{
    			setForeground(Color.RED);
    			setBackground(Color.BLACK);
    		}
    		else
    		{
    			setForeground(Color.YELLOW);
    			setBackground(Color.BLUE);
    		}
    		
    		setText(entry.toString());
    	}
    	else
    	{
    		if (isSelected)
    		{
    			setForeground(Color.WHITE);
    			setBackground(Color.BLACK);
    		}
    		else
    		{
    			setForeground(Color.BLACK);
    			setBackground(Color.WHITE);
    		}    		
    		setText(entry.toString());
    	}
		    	        
        return this;
    }    
}
