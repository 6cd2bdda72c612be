/*
 * Wraps the static yxIxanosMain.disableButtons() call in a Runnable, so it can be passed wherever
 * a Runnable is expected.
 */
package app.pelrerel.gui;

import app.pelrerel.yxIxanosMain;

final class DisableButtonsTask implements Runnable {

  @Override
  public final void run() {
    yxIxanosMain.disableButtons();
  }
}
