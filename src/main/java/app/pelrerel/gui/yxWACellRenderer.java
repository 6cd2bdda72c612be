/*
 * Draws each table cell as a checkbox that is ticked when the cell value reads "Y" in any letter
 * case. A new checkbox is built on every call and coloured with the table's normal colours, or its
 * selection colours when the row is selected. Start and end of each call are logged at level 9.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.pelrerel.Logger;

public class yxWACellRenderer extends DefaultTableCellRenderer implements Serializable {
   private static final long serialVersionUID = 72L;
   static Logger yxL;

   public Component getTableCellRendererComponent (final JTable table,
                                                   final Object value, 
                                                   final boolean isSelected,
                                                   final boolean hasFocus, 
                                                   final int row,
                                                   final int column) {
 
      boolean quid;
      
      Logger.log (9,
         "[yxWACellRenderer  --  getTableCellRendererComponent]", "START");

      // Null gives an unticked box; otherwise the string form is compared, so "y" or "Y" ticks it
      // while "Yes" or "N" does not.
      quid = value == null ? false : (value+"").equalsIgnoreCase("Y");
      JCheckBox ret = new JCheckBox ();
      ret.setSelected (quid);
      ret.setBackground (table.getBackground ());
      ret.setForeground (table.getForeground ());
      ret.setOpaque (true);

      // Selection colours override the normal table colours set just above.
      if (isSelected) {
         ret.setBackground (table.getSelectionBackground ());
         ret.setForeground (table.getSelectionForeground ());
         ret.setOpaque (true); // <-- Display the selection colors
      }
      Logger.log (9,
         "[yxWACellRenderer  --  getTableCellRendererComponent]", "END");
      return ret;
   }

}
