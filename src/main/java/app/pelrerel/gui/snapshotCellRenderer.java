package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.UiResources;

/**
 * Shows entries with an icon by SQL type, as they appear for user-confirmation upon SQL saving  
 *
 */
public class snapshotCellRenderer extends JLabel implements ListCellRenderer
{
	private static final long serialVersionUID = 110L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		if (value == null)
			return this;

		String text = value.toString();
		
		// The prefix test is case-insensitive; the text is shown as it is.
		String text2 = text.toLowerCase();
		
		// The first five characters are a tag such as "[ins]" and are cut off; shorter text throws
		// an exception.
		setText(text.substring(5));
		setIcon((text2.startsWith("[ins]")) ? UiResources.insert02Icon :
				(text2.startsWith("[upd]")) ? UiResources.refresh01Icon :
			    (text2.startsWith("[up1]")) ? UiResources.refresh01Icon :
			    (text2.startsWith("[up2]")) ? UiResources.refresh02Icon :	
				(text2.startsWith("[del]")) ? UiResources.insert01Icon : 
						UiResources.favNoteIcon);
			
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
		// The label must be opaque or the selection background would not be painted.
		setOpaque(true);

		return this;
	}
}
