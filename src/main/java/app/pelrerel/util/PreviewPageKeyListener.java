/*
 * Moves the enclosing viewport of a print-preview container by one visible screen on Page Down and
 * Page Up. setContainer must be called before key events arrive, and the container's parent must
 * be a JViewport.
 */
package app.pelrerel.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JViewport;

final class PreviewPageKeyListener implements KeyListener
{
  private printPreview.PreviewContainer container;

  public final void setContainer(printPreview.PreviewContainer c)
  {
    this.container = c;
  }

  public final void keyPressed(KeyEvent ke)
  {
    if (ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
      JViewport viewport = (JViewport)this.container.getParent();
      int maxheight = this.container.getHeight() - this.container.getInsets().bottom - this.container.getInsets().top;
      Rectangle r = viewport.getViewRect();
      int x = (int)r.getX();
      int y = (int)r.getY();
      int pan = (int)r.getHeight() - viewport.getInsets().bottom - viewport.getInsets().top;

      // Example: content height 3000, visible height 800, top at 1500. Since 1500 + 1600 exceeds
      // 3000, the view is pinned at 2200, so its bottom meets the end instead of passing it.
      if (y + (pan << 1) <= maxheight)
        viewport.setViewPosition(new Point(x, y + pan));
      else {
        viewport.setViewPosition(new Point(x, maxheight - pan));
      }
      viewport.repaint();
      // Consuming the event stops any further handling of this key.
      ke.consume();
    }

    if (ke.getKeyCode() == KeyEvent.VK_PAGE_UP) {
      JViewport viewport = (JViewport)this.container.getParent();
      int maxheight = this.container.getHeight() - this.container.getInsets().bottom - this.container.getInsets().top;
      Rectangle r = viewport.getViewRect();
      int x = (int)r.getX();
      int y = (int)r.getY();
      int pan = (int)r.getHeight() - viewport.getInsets().bottom - viewport.getInsets().top;

      // Scrolling stops at the top: from y 500 with an 800-pixel page the view goes to 0, not
      // -300.
      if (y - pan > 0)
        viewport.setViewPosition(new Point(x, y - pan));
      else {
        viewport.setViewPosition(new Point(x, 0));
      }
      viewport.repaint();
      ke.consume();
    }
  }

  public final void keyReleased(KeyEvent ke)
  {
  }

  public final void keyTyped(KeyEvent ke)
  {
  }
}
