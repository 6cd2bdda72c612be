/*
 * Renders each list entry as an opaque label. It drops the entry's first five characters, picks an
 * icon from its marker and paints unselected [ins] entries black on yellow.
 */
package app.pelrerel.gui;

import javax.swing.JLabel;

import app.pelrerel.UiResources;

public class duplicateFilesCellRenderer extends JLabel implements javax.swing.ListCellRenderer {

	private static final long serialVersionUID = 2119L;
 
    @Override
	public java.awt.Component getListCellRendererComponent(final javax.swing.JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
 
        // A null value returns the label with whatever text, icon and colours the previous cell
        // left on it.
        if (value == null) return this;
 
        // An entry shorter than five characters makes the substring call below throw.
        String label = value.toString();
        
 		// Entries carry a 5-character marker prefix ("[ins]" / "[del]"), shown cut off; lower-casing
 		// makes the marker checks case-insensitive.
		setText(label.substring(5));
 		label = label.toLowerCase();

		// "[INS]foo" shows "foo" with oldestIcon, "[del]x" gets newestIcon, and any other prefix
		// gets favNoteIcon.
		setIcon(label.startsWith("[ins]")? UiResources.oldestIcon : (label.startsWith("[del]")? UiResources.newestIcon : UiResources.favNoteIcon));

        // Selection colours take precedence over the yellow highlight.
        if (isSelected) {
			setBackground (list.getSelectionBackground());
			setForeground (list.getSelectionForeground());
        }
        else {
			if (label.startsWith("[ins]")) {
				setBackground (java.awt.Color.YELLOW);
				setForeground (java.awt.Color.BLACK);
			}
			else {
				setBackground (list.getBackground());
				setForeground (list.getForeground());
			}
        }
 
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        // Without opacity, a JLabel does not paint its background, so the colours above would not
        // show.
        setOpaque(true);
 
        return this;
    }

}
