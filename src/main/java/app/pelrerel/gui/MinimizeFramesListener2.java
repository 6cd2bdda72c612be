/*
 * Iconifies every internal frame in the internalFrames.INTFRAME_LAYER layer of the owner's desktop
 * when an action fires. It does nothing if the desktop, its desktop manager or the layer's frames
 * are missing or empty. Null entries are skipped, and a frame that vetoes iconifying only prints
 * the stack trace while the loop goes on.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

final class MinimizeFramesListener2
  implements ActionListener
{
  private pnl3 owner;
  
  MinimizeFramesListener2(pnl3 owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    if (owner.desktop == null) { return; }
    if (owner.desktop.getDesktopManager() == null) { return;
    }
    JInternalFrame[] intFrames;
    if (((intFrames = owner.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER)) == null) || (intFrames.length == 0)) { return; }
    for (int i = 0; i < intFrames.length; i++) {
      if (intFrames[i] != null) {
        try {
          intFrames[i].setIcon(true);
        }
        catch (PropertyVetoException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
