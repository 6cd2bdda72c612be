/*
 * Tracks the tooltip-text property of the panel's button_09_4 and keeps button_02_4 in step with
 * it: enabled together with showAutoCommitStatus when button_09_4 is enabled, disabled otherwise.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.pelrerel.FileUtils;

final class AutoCommitPropertyListener implements PropertyChangeListener {
   private pnl4 autoCommitPanel;

   AutoCommitPropertyListener (pnl4 panel) {
      autoCommitPanel = panel;
   }

   public final void propertyChange (final PropertyChangeEvent e) {
      if (FileUtils.verbose)
         System.out.println ("[button_09_4] : Property="
            + e.getPropertyName ());

      // Only a change to the property named "ToolTipText" is acted on. The button's enabled state
      // is read at that moment rather than taken from the event's old or new value.
      if ((e.getPropertyName ()).equals ("ToolTipText")) {

         if (autoCommitPanel.button_09_4.isEnabled ()) {

            autoCommitPanel.button_02_4.setEnabled (true);
            autoCommitPanel.showAutoCommitStatus ();
         }
         else {
            autoCommitPanel.button_02_4.setEnabled (false);
         }
      }
   }
}
