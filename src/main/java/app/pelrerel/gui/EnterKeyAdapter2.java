/*
 * Clicks the dialog's button_d_3_1 in code, holding it pressed for 50 ms, whenever a key with key
 * code 10 (KeyEvent.VK_ENTER) is pressed.
 */
package app.pelrerel.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyAdapter2 extends KeyAdapter {
  private fileAssocDialog dialog;
  EnterKeyAdapter2(fileAssocDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == 10)
      dialog.button_d_3_1.doClick(50);
  }
}
