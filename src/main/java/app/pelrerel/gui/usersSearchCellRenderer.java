/*
 * A list cell renderer that draws each entry in lower case, with single- or double-quoted
 * substrings painted in red. getListCellRendererComponent stores the text, the selection flag and
 * the list colours in fields, and paintComponent uses them later to fill the background and draw
 * the text piece by piece. getText always returns an empty string, so the JLabel superclass paints
 * no text of its own. The last call to super.paintComponent, made with opacity off, draws only the
 * icon over the custom painting.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;

/**
 * This cell renderer returns a pane that has, alternately, color-highlighted quoted
 * strings and non-quoted strings.
 */
public class usersSearchCellRenderer extends JLabel
   implements ListCellRenderer 
{
   private static final long serialVersionUID = 2103L;


   /**
    * Group 1 matches a single-quoted run and group 2 a double-quoted run; (?ms) lets a run cross
    * line breaks. An unclosed quote gets no match and stays uncoloured.
    */
   private static final Pattern quotedPattern =
      Pattern.compile("((?ms)(?:'[^']*'))|((?ms)(?:\"[^\"]*\"))");


   private Color selBackground;
   private Color background;
   private boolean selected;


   private String txt;

   
   public usersSearchCellRenderer() {
   }

   
   public Component getListCellRendererComponent(
      JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus) 

   {   
      // A null value returns the renderer with the previous cell's state unchanged.
      if (value == null) return this;

      setEnabled(list.isEnabled());
      setFont(list.getFont());
	   // Opacity must be true here so that paintComponent takes the custom painting path.
	   setOpaque(true);   

      String keyword = value.toString().toLowerCase();


      setIcon(UiResources.blankIcon);
      setText(keyword);   	

      selected = isSelected;
      
      selBackground = list.getSelectionBackground();
      background = list.getBackground();
      
      return this;
   }

   
   public void setText(String txt)
   {
      this.txt = txt;
   }

   
   public String getText()
   {
      // Returning empty text makes the superclass paint no label text, which leaves the text to
      // paintComponent.
      return "";
   }

   
   protected void paintComponent(Graphics g)
   {
      //
      // first render the isOpaque superclass method
      //
      if (!isOpaque()) 
      { 
         super.paintComponent(g); 
         return; 
      }

      // Blank text leaves the cell area unpainted.
      if (FileUtils.isBlank(txt)) return;

      Icon icon = getIcon();
      int x = 0;
      if (icon!=null) x = icon.getIconWidth() + getIconTextGap();

      Color c = g.getColor();
      FontMetrics fm = g.getFontMetrics();
      // y is the text baseline: the font's largest ascent below the top inset.
      int y = fm.getMaxAscent() + getInsets().top;

      //
      // clear the area with the background color
      //
      
      if (selected)
      {
         g.setColor(selBackground);
         int who0 = 0;
         if (icon != null) who0 = icon.getIconWidth() + getIconTextGap();
         // The fill starts after the icon and its gap, so the icon area keeps its own background.
         g.fillRect(who0,0,getWidth()-1 - who0,getHeight()-1);
      }
      else
      {
         g.setColor(background);
         int who0 = 0;
         if (icon != null) who0 = icon.getIconWidth() + getIconTextGap();
         g.fillRect(who0,0,getWidth()-1 - who0,getHeight()-1);
      }
      g.setColor(c);

      //
      // now render the text
      //
      int tx,after_tx;
      int ptr;
      String part;
      Matcher ma = quotedPattern.matcher(txt);
      ptr = 0;
      
      tx = x;
      
      // For the text a 'b' c, the one match covers 2 to 5, so "a " is drawn in the base colour,
      // 'b' is drawn in red right after it, and ptr becomes 5, which leaves " c" for the tail.
      while (ma.find())
      {
         String grp1 = ma.group(1);
         String grp2 = ma.group(2);
         if (grp1!=null || grp2!=null)
         {
            //-- draw the non-highlighted part
            part = txt.substring(ptr,ma.start());
            after_tx = tx+fm.stringWidth(part);
            g.drawString(part,x,y);

            //-- draw the highlighted part
            g.setColor(Color.RED);
            part = txt.substring(ma.start(),ma.end());
            tx = after_tx+fm.stringWidth(part);
            g.drawString(part,after_tx,y);

            ptr = ma.end();
            x = tx;
            g.setColor(c);
         }
      }

      //-- draw the rest of the string
      if (ptr < txt.length())
      {
         // The tail after the last quoted run, or the whole text if there was no match, is drawn
         // at tx in the base colour.
         part = txt.substring(ptr);
         g.setColor(c);
         g.drawString(part,tx,y);
      }

      //
      // now render isOpaque superclass method again
      //
      setOpaque(false); 
      // With opacity off, the superclass skips its background fill and paints only the icon.
      // Opacity is then set back to true so that the next paint takes the custom path again.
      super.paintComponent(g); 
      setOpaque(true);
   }
}
