/*
 * Draws each connection-pool entry as a lowercased label whose icon follows the entry's status
 * prefix, using the list's colours and font.
 */
package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.UiResources;

public class connectionPoolCellRenderer extends JLabel
    implements ListCellRenderer
{

    public connectionPoolCellRenderer()
    {
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, 
            boolean isSelected, boolean cellHasFocus)
    {
        // A null entry returns the label unchanged, so it still shows whatever the previous cell
        // set.
        if(value == null)
            return this;
        String str = value.toString().toLowerCase();
        // the shown text drops the status prefix and the last character
        String text = str.startsWith("[ok]") ? str.substring(5, str.length() - 1) : (str.startsWith("[busy]") ? str.substring(7, str.length() - 1) : (str.startsWith("[closed]") ? str.substring(9, str.length() - 1) : (str.length() >= 11 ? str.substring(10, str.length() - 1) : str)));
        // Unknown prefixes share invalidIcon with "[closed]".
        ImageIcon icon = (ImageIcon)(str.startsWith("[ok]") ? UiResources.okIcon : (str.startsWith("[busy]") ? UiResources.busyIcon : (str.startsWith("[closed]") ? UiResources.invalidIcon : UiResources.invalidIcon)));
        setText(text);
        setIcon(icon);
        if(isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        // A JLabel paints the background colours set above only when it is opaque.
        setOpaque(true);
        return this;
    }

    private static final long serialVersionUID = 2125L;
}
