/*
 * Hides the owner's dialog, rather than disposing it, when the user closes its window.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FileDuplicatesWindowAdapter
  extends WindowAdapter
{
  private displayFileDuplicatesVector owner;
  
  FileDuplicatesWindowAdapter(displayFileDuplicatesVector owner)
  {
    this.owner = owner;
  }
  
  public final void windowClosing(WindowEvent event)
  {
    owner._dialog.setVisible(false);
  }
}
