/*
 * Clears a pnl4 panel's text fields and text pane, and sets its list to one placeholder entry.
 */
package app.pelrerel.gui;

import java.util.Vector;

///////////////  ResetPanelTask  ///////////////
final class ResetPanelTask implements Runnable {
   private pnl4 panel;


   ResetPanelTask (pnl4 panel) 
   {
      this.panel = panel;
   }


   public final void run() {

      // All updates run between removeAllListeners and addAllListeners, so the panel's listeners
      // are detached while they happen.
      panel.removeAllListeners();
      panel.textfield_1_4.setText("");
      panel.textfield_2_4.setText("|");
      panel.textfield_5_4.setText("");
      panel.textpane_1_4.setText("");
      Vector data = new Vector();
      data.addElement("NO TITLE EXISTS");
      panel.list_1_4.setListData(data);
      panel.addAllListeners();   
   }
}
