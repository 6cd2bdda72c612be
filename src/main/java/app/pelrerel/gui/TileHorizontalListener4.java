/*
 * Rearranges every internal frame in the internalFrames.INTFRAME_LAYER layer of the owner's
 * desktop when an action fires. Each non-null frame is de-iconified and maximized through the
 * desktop manager, and the desktop is revalidated. The whole array then goes to
 * internalFrames.tileH with the desktop bounds.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.DesktopManager;
import javax.swing.JInternalFrame;

final class TileHorizontalListener4
  implements ActionListener
{
  private pnl3 owner;
  
  TileHorizontalListener4(pnl3 owner)
  {
    this.owner = owner;
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    // Returns without change if the desktop, its manager or the layer's frames are missing.
    if (owner.desktop == null) { return; }
    DesktopManager dtm;
    if ((dtm = owner.desktop.getDesktopManager()) == null) { return;
    }
    JInternalFrame[] intFrames;
    if (((intFrames = owner.desktop.getAllFramesInLayer(internalFrames.INTFRAME_LAYER)) == null) || (intFrames.length == 0)) { return; }
    for (int i = 0; i < intFrames.length; i++) {
      if (intFrames[i] != null) {
        try { intFrames[i].setIcon(false); } catch (PropertyVetoException ex) { ex.printStackTrace(); }
        dtm.maximizeFrame(intFrames[i]);
      }
    }
    owner.desktop.validate();
    internalFrames.tileH(intFrames, owner.desktop.getBounds());
  }
}
