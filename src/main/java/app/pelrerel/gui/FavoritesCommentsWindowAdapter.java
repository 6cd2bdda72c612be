/*
 * On window close, clicks pnl11.button_13_11 programmatically, holding it pressed 50 ms, then
 * hides the owner's dialog rather than disposing it.
 */
package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FavoritesCommentsWindowAdapter
  extends WindowAdapter
{
  private displayFavoritesCommentsList owner;
  
  FavoritesCommentsWindowAdapter(displayFavoritesCommentsList owner)
  {
    this.owner = owner;
  }
  
  public final void windowClosing(WindowEvent event)
  {
    pnl11.button_13_11.doClick(50);
    owner._dialog.setVisible(false);
  }
}
