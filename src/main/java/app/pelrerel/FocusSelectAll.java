/*
 * Selects the entire text of a JTextField or JPasswordField when it gains focus, so typing
 * replaces the old content; text areas, text panes and other sources get no selection, and losing
 * focus does nothing.
 */
package app.pelrerel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

final class FocusSelectAll implements FocusListener {

  public final void focusGained(final FocusEvent fe) {
    // The Metal combo box's inner editor is matched by its class name and skipped, so an editable
    // combo box gets no select-all.
    if (!fe.getSource().getClass().getName().equals("javax.swing.plaf.metal.MetalComboBoxEditor$1")) {
      if (fe.getSource() instanceof JTextField) {
        ((JTextField) fe.getSource()).selectAll();

      } else if (fe.getSource() instanceof JPasswordField) {
        ((JPasswordField) fe.getSource()).selectAll();

      } else if (fe.getSource() instanceof JTextArea || fe.getSource() instanceof JTextPane) {
        // Nothing to do for now ...

      } else {
        fe.getSource();
      }
    }
  }




  public final void focusLost(final FocusEvent fe) {

  }

}
