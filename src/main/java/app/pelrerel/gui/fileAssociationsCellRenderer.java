package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;

/**
 * Class used to display the file associations in a cell
 *
 */
public class fileAssociationsCellRenderer extends JLabel implements ListCellRenderer {
	
	private static final long serialVersionUID = 2104L;

	private Color selBackground;
	private Color background;
	private boolean selected;
	
	private String txt;
	
	@Override
	public Component getListCellRendererComponent(JList list
            , Object entry, int index
            , boolean isSelected, boolean cellHasFocus)
	{
		// A null entry returns the renderer with whatever text and colours the previous cell left
		// on it.
		if (entry == null)
		{
			return this;
		}
		
		setEnabled(list.isEnabled());
		setFont(list.getFont());
		setOpaque(true);
		
		// The extension before the '=' is shown lower-cased, the editor's path as it is stored.
		String entryString = entry.toString();
		entryString = entryString.substring(0, entryString.indexOf('=') + 1).toLowerCase() + entryString.substring(entryString.indexOf('=') + 1);
		
		setIcon(UiResources.blankIcon);
		setText(entryString);
		// The selection state and both colours are kept in fields because paintComponent draws the
		// background itself.
		selected = isSelected;
		selBackground = list.getSelectionBackground();
		background = list.getBackground();
				
		return this;
	}
	
	/**
	 * overridden to only keep the text for painting it ourselves
	 */
	@Override
	public void setText(String str)
	{
		// The text is only stored here; the label never sees it, so it has nothing to paint
		// itself.
		txt = str;
	}
	
	/**
	 * overridden to return empty string
	 */
	@Override
	public String getText()
	{
		// Returning an empty string keeps the label's own painting from drawing the text a second
		// time.
		return "";
	}
	
	/**
	 * overridden to draw the text in three parts: the part up to the '=' and the
	 * extension (or the part from the last backslash) in red, the rest in the current color
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		if (!isOpaque()) // component is transparent, let the parent paint itself
		{
			super.paintComponent(g);
			return;
		}
		
		// A blank text paints nothing at all, not even the background.
		if (FileUtils.isBlank(txt))
		{
			return;
		}
		
		Icon icon = getIcon();
		// The text starts past the icon and the gap, so the icon area is left unpainted by the
		// background fill.
		int x = icon != null ? icon.getIconWidth() + getIconTextGap() : 0;
		
		Color savedColor = g.getColor();		
		FontMetrics fm = g.getFontMetrics();
		int y = fm.getMaxAscent() + getInsets().top;
		
		// draw background of cell		
		Color bg = null;
		if (selected)
		{
			bg = selBackground;
			g.setColor(bg);		
			x = icon != null ? icon.getIconWidth() + getIconTextGap() : 0;
			g.fillRect(x, 0, getWidth() - 1 - x, getHeight() - 1);
		}
		else
		{
			bg = background;
			g.setColor(bg);		
			x = icon != null ? icon.getIconWidth() + getIconTextGap() : 0;
			g.fillRect(x, 0, getWidth() - 1 - x, getHeight() - 1);
		}
		
		g.setColor(Color.RED);
		int posEq = txt.indexOf("=");
		String txt1 = txt.substring(0, posEq+1);
		int posDot = txt.indexOf(".", posEq);
		int posBackSlash = txt.lastIndexOf("\\");
		// The highlighted tail starts at the last backslash if there is one, else at the first dot
		// after the '=', else nothing is highlighted. For "txt=notepad.exe" the parts are "txt=",
		// "notepad" and ".exe".
		int posAht = posBackSlash > -1 ? posBackSlash : posDot > -1 ? posDot : txt.length();
		String txt2 = txt.substring(posEq+1, posAht);
		String txt3 = posBackSlash > -1 ? txt.substring(posBackSlash) : posDot > -1 ? txt.substring(posDot) : "";
		int x1 = x + fm.stringWidth(txt1);		
		int x2 = x1 + fm.stringWidth(txt2);
		g.drawString(txt1, x, y);
		
		g.setColor(savedColor); 
		
		g.drawString(txt2, x1, y);
		
		g.setColor(Color.RED); 
		g.drawString(txt3, x2, y);
	
		// The component is made transparent only for the super call, so the label draws the icon
		// over the custom background without filling it again.
		setOpaque(false);
		super.paintComponent(g);
		setOpaque(true);
	}
	
}
