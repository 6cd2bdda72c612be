/*
 * Combo box renderer that reuses a single JLabel for every cell, resetting its font, text, icon
 * and colours on each call. An entry whose text contains File.separator gets one icon and any
 * other entry gets a second. The selection state chooses the list's selection colours or its
 * normal colours.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.pelrerel.UiResources;

public class sqlComboCellRenderer extends JLabel implements ListCellRenderer {
  private static final Font cellFont = UiResources.monospacedFont11;
  private static final long serialVersionUID = 2336L;

  @SuppressWarnings("rawtypes")
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
    // A null value returns the label unchanged, still showing whatever the previous cell set.
    if (value == null) return this;

    // Entries are matched in lower case and shown as they are.
    String value2 = value.toString().toLowerCase();

    setEnabled(list.isEnabled());
    setFont(cellFont);
    // JLabel is not opaque by default, and without this the background colours set below would not
    // be painted.
    setOpaque(true);
    setText(value.toString());
    if (value2.indexOf(File.separator) > -1)
      setIcon(UiResources.searchFIcon); // icon for local file entries
    else
      setIcon(UiResources.searchInfoExtIcon);

    // Colours are reset on every call because the same label paints every row.
    if (selected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }
    return this;
  }
}
