/*
 * Handles a new scale choice by returning focus to the preview's outer component and parsing the
 * chosen text as a percentage. The preview's page components and that scale are then handed to a
 * PreviewScaler.
 */
package app.pelrerel.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintPreviewScaleListener implements ActionListener
{
    final printPreview preview;

    PrintPreviewScaleListener(printPreview par1)
    {
      this.preview = par1;
    }

    public final void actionPerformed(ActionEvent e)
    {
      this.preview.m_preview.getParent().getParent().getParent().requestFocusInWindow();

      String sScale = this.preview.m_cbScale.getSelectedItem().toString();

      // A trailing percent sign is cut and the rest trimmed, so "75 %" gives 75; text that still
      // fails to parse ends the action with nothing rescaled.
      if (sScale.endsWith("%")) {
        sScale = sScale.substring(0, sScale.length() - 1).trim();
      }

      int scale = 0;
      try {
        scale = Integer.parseInt(sScale);
      }
      catch (NumberFormatException ex) {
        return;
      }

      Component[] pages = this.preview.m_preview.getComponents();
      PreviewScaler s = new PreviewScaler(this, pages, scale);
      s.execute();
    }
}
