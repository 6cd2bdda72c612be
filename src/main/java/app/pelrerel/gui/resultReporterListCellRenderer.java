/*
 * Renders file-search result rows: text wrapped as "[ … ]" is a header shown bold and blue with a
 * magenta icon, and every other row uses the plain book font.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.pelrerel.UiResources;

/**
 * Decorates the output of the File Search 
 *
 */
public class resultReporterListCellRenderer extends DefaultListCellRenderer implements Serializable
{
	private static final long serialVersionUID = 30L;
	
	/**
	 * Decorates (colors, fonts, icons, etc) the output of the File Search
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// A null value returns the renderer as last configured, without resetting its text or
		// colours.
		if (value == null)
			return this;

		Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		String str = "" + value;
		
		// Both a leading "[ " and a trailing " ]" are needed: "[ src ]" matches, "[src]" does not;
		// the blue also replaces the selection foreground.
		if (str.startsWith("[ ") && str.endsWith(" ]"))
		{
			setIcon(UiResources.magentaIcon);
			
			setFont(UiResources.monospacedBoldFont14);
			
			setForeground(Color.BLUE);
		}
		else
		{
			setFont(UiResources.bookAntiquaFont12);
		}
		
		return comp;

	}
}
