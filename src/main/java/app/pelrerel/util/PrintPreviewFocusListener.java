/*
 * When the preview window gains focus, the handler passes focus on to the component three parent
 * levels above the preview panel.
 */
package app.pelrerel.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PrintPreviewFocusListener extends WindowAdapter
{
    private printPreview preview;

    PrintPreviewFocusListener(printPreview par1)
    {
      this.preview = par1;
    }
    
    public final void windowGainedFocus(WindowEvent e)
    {
      this.preview.m_preview.getParent().getParent().getParent().requestFocusInWindow();
    }
}
