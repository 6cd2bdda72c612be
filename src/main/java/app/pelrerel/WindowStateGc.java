/*
 * Requests garbage collection twice each time the window's state changes, for example when it is
 * iconified or maximized.
 */
package app.pelrerel;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

final class WindowStateGc implements WindowStateListener {

  public final void windowStateChanged(final WindowEvent we) {
    System.gc();
    System.gc();
  }

}
