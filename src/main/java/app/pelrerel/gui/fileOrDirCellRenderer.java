package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.UiResources;

/**
 * Class used to display files or directories in a cell. It takes the extension of the file
 * into account when displaying an icon in front of the file- or directoryname
 *
 */
public class fileOrDirCellRenderer extends JLabel implements ListCellRenderer
{
	private static final long serialVersionUID = 921030L;

    @Override
    public Component getListCellRendererComponent(JList list
    	, Object entry, int index
        , boolean isSelected, boolean cellHasFocus)
    {    	
    	// A null entry returns the renderer with the previous cell's text and icon.
    	if (entry == null)
    	{
    		return this;
    	}
    	
    	// The entry is lower-cased for the extension checks below, so they also match upper-case
    	// names; it is shown as it is.
    	String entryString = (entry.toString()).toLowerCase();
    	
    	setText(entry.toString());
    	// The checks run in order and the first match wins, so a new extension must sit above the
    	// generic test that matches any dot.
    	if (entryString.endsWith(".doc"))
    	{
    		setIcon(UiResources.docIcon);
    	}
    	else if (entryString.endsWith(".xls"))
    	{
    		setIcon(UiResources.xlsIcon);
    	}
    	else if (entryString.endsWith(".mht"))
    	{
    		setIcon(UiResources.mhtIcon);
    	}
    	else if (entryString.endsWith(".ppt"))
    	{
    		setIcon(UiResources.pptIcon);
    	}
    	else if (entryString.endsWith(".pdf") || entryString.endsWith(".pdx"))
    	{
    		setIcon(UiResources.acrIcon);
    	}
    	else if (entryString.endsWith(".htm") || entryString.endsWith(".html"))
    	{
    		setIcon(UiResources.htmIcon);
    	}
    	else if (entryString.endsWith(".java"))
    	{
    		setIcon(UiResources.javaIcon);
    	}
    	else if (entryString.endsWith(".zip"))
    	{
    		setIcon(UiResources.zipIcon);
    	}
    	else if (entryString.endsWith(".jar"))
    	{
    		setIcon(UiResources.jarIcon);
    	}
    	else if (entryString.endsWith(".bat") || entryString.endsWith(".cmd"))
    	{
    		setIcon(UiResources.batIcon);
    	}
    	else if (entryString.endsWith(".exe"))
    	{
    		setIcon(UiResources.exeIcon);
    	}
    	else if (entryString.endsWith(".vsd"))
    	{
    		setIcon(UiResources.visIcon);
    	}
    	else if (entryString.endsWith(".sql"))
    	{
    		setIcon(UiResources.runIcon);
    	}
    	else if (entryString.endsWith(".ksh") || entryString.endsWith(".sh"))
    	{
    		setIcon(UiResources.linuxIcon);
    	}
    	else if ((entryString.endsWith(".txt"))
    		|| (entryString.endsWith(".cfg"))
    		|| (entryString.indexOf('.') > -1))
    	{
    		setIcon(UiResources.fileIcon);
    	}
    	else
    	{
    		// Only names without any dot reach this branch.
    		setIcon(UiResources.favFileIcon);
    	}
    	
    	// Select the color of the background and the foreground -----------------
    	if (isSelected)
    	{
    		setBackground(list.getSelectionBackground());
    		setForeground(list.getSelectionForeground());
    	}
    	else
    	{
    		setBackground(list.getBackground());
    		setForeground(list.getForeground());
    	}
    	
    	setEnabled(list.isEnabled());
    	setFont(list.getFont());
    	setOpaque(true);
    	
    	return this;
    }
}
