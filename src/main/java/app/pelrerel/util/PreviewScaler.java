/*
 * Applies a new scaled size in a background worker to every page that is a
 * printPreview.PagePreview, skipping other components. done then runs on the event thread to lay
 * out the owner's preview panel again and validate the container two levels above it, so the
 * resized pages show.
 */
package app.pelrerel.util;

import java.awt.Component;

import javax.swing.SwingWorker;

final class PreviewScaler extends SwingWorker {
  private PrintPreviewScaleListener owner      = null;
  private Component[]               pages      = null;
  private int                       scaledSize = 0;

  /* package */PreviewScaler(PrintPreviewScaleListener owner, Component[] pages, int scaledSize) {
    this.owner = owner;
    this.pages = pages;
    this.scaledSize = scaledSize;
  }

  public final Object doInBackground() {
    for (int pg = 0; pg < pages.length; pg++) {
      if (pages[pg] instanceof printPreview.PagePreview) {
        ((printPreview.PagePreview) pages[pg]).setScaledSize(scaledSize);
      }
    }
    return null;
  }

  protected final void done() {
    // from EventQueue thread ..
    owner.preview.m_preview.doLayout();
    owner.preview.m_preview.getParent().getParent().validate();
  }
}
