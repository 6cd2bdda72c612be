/*
 * Closes the print preview by disposing its window whenever the attached action fires.
 */
package app.pelrerel.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintPreviewCloseListener implements ActionListener
{
    private printPreview preview;

    PrintPreviewCloseListener(printPreview par1)
    {
      this.preview = par1;
    }

    public final void actionPerformed(ActionEvent e)
    {
      this.preview.dispose();
    }
}
