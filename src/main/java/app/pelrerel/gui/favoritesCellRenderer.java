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

public class favoritesCellRenderer extends JLabel implements ListCellRenderer {

  private static final long serialVersionUID = 2100L;

  private Color selBackground;
  private Color background;

  private boolean selected;


  private String txt;


  /*
   * This method finds the image and text corresponding to the selected value
   * and returns the label, set up to display the text and image.
   */
  public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
    if (value == null) {
      return this;
    }

    // set Properties for displaying
    setEnabled(list.isEnabled());
    setFont(list.getFont());
    setOpaque(true);

    // retrieve value as String, lower-cased to match the extensions
    final String txt = value.toString().toLowerCase();

    // determine the icon
    setIcon(pnl11.favIsFileOrDir(txt) ? (txt.endsWith(".doc") ? UiResources.docIcon :
                                                 txt.endsWith(".xls") ? UiResources.xlsIcon :
                                                 txt.endsWith(".mht") ? UiResources.mhtIcon :
                                                 txt.endsWith(".ppt") ? UiResources.pptIcon :
                                                 txt.endsWith(".pdf") || txt.endsWith(".pdx") ? UiResources.acrIcon :
                                                 txt.endsWith(".htm") || txt.endsWith(".html") ? UiResources.htmIcon :
                                                 txt.endsWith(".java") ? UiResources.javaIcon :
                                                 txt.endsWith(".zip") ? UiResources.zipIcon :
                                                 txt.endsWith(".jar") ? UiResources.jarIcon :
                                                 txt.endsWith(".bat") || txt.endsWith(".cmd") ? UiResources.batIcon :
                                                 txt.endsWith(".exe") ? UiResources.exeIcon :
                                                 txt.endsWith(".vsd") ? UiResources.visIcon :
                                                 txt.endsWith(".sql") ? UiResources.runIcon :
                                                 txt.endsWith(".ksh") || txt.endsWith(".sh") ? UiResources.linuxIcon :
                                                 txt.endsWith(".txt") || txt.endsWith(".cfg") ? UiResources.fileIcon : UiResources.favFileIcon) :
                                                (pnl11.favIsALink(txt) ? UiResources.favLinkIcon : (pnl11.favIsAnEmail(txt) ? UiResources.mailIcon : UiResources.favNoteIcon)));

    // set text
    setText(value.toString());

    selected = isSelected;
    selBackground = list.getSelectionBackground();
    background = list.getBackground();

    // there you go...
    return this;
  } // End of getListCellRendererComponent().

  // Keeps the text for painting; the label itself reports none.
  public void setText(final String txt) {
    this.txt = txt;
  }


  public String getText() {
    return "";
  }

  protected void paintComponent(final Graphics g) {

    if (!isOpaque()) {
      super.paintComponent(g);
      return;
    }
    if (FileUtils.isBlank(txt)) {
      return;
    }

    // get the Icon and calculate the x-position
    final Icon icon = getIcon();
    final FontMetrics fm = g.getFontMetrics();

    // get the baseline y-position
    final int y = fm.getMaxAscent() + 1 + getInsets().top;

    // the text starts right of the icon
    int xx = getIconTextGap() + (icon != null ? icon.getIconWidth() : 0);

    final Color curClr = g.getColor();

    // Both branches read the icon width without the null check used for xx above, so a null icon
    // here throws.
    if (selected) {
      g.setColor(selBackground);
      final int x1 = icon.getIconWidth() + getIconTextGap();
      // Background is filled only right of the icon, so the selection colour never covers the
      // icon.
      g.fillRect(x1, 0, getWidth() - 1 - x1, getHeight() - 1);
    } else {
      g.setColor(background);
      final int x1 = icon.getIconWidth() + getIconTextGap();
      g.fillRect(x1, 0, getWidth() - 1 - x1, getHeight() - 1);
    }

    g.setColor(curClr);

    if ((!txt.startsWith("http://") && !txt.startsWith("https://"))) {
      g.drawString(txt, xx, y);      // paint the text
    } else { // STRING is a URL
      // split 1st subdomain
      int k1 = txt.indexOf('.');
      if (k1 > -1 && k1 < txt.length() - 1) {
        // split 2nd subdomain
        final int k2 = txt.indexOf('.', k1 + 1);
        if (k2 > -1 && k2 < txt.length() - 1) {
          final String http = txt.substring(0, k1 + 1);
          final String comain = txt.substring(k1 + 1, k2 + 1);
          final String dom = txt.substring(k2 + 1);
          int x1 = xx + fm.stringWidth(http);
          int x2 = x1 + fm.stringWidth(comain);

          g.drawString(http, xx, y);      // paint the text
          g.setColor(Color.RED);
          g.drawString(comain, x1, y);      // paint the text
          g.setColor(curClr);
          g.drawString(dom, x2, y);      // paint the text
        } else {
          g.drawString(txt, xx, y);      // paint the text
        }
      } else {
        g.drawString(txt, xx, y);      // paint the text
      }
    }

    // Made non-opaque for the super call so it paints only the icon over the custom background,
    // then restored so the next call takes the opaque path.
    setOpaque(false);
    super.paintComponent(g);
    setOpaque(true);
  }

} // End of class favoritesCellRenderer.
