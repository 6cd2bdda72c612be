/*
 * Prints the previewed content when its action fires. It does nothing if no print service exists.
 * Otherwise it applies the preview's orientation to the default page, and it stops if the user
 * cancels the print dialog or the page has zero size. Printing runs on a PrintJobThread, and the
 * preview closes at once without waiting for it.
 */
package app.pelrerel.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import app.pelrerel.FileUtils;

final class PrintPreviewPrintListener implements ActionListener
{
    private Printable printable;
    private printPreview preview;

    PrintPreviewPrintListener(printPreview par1, Printable par2)
    {
      this.preview = par1;
      this.printable = par2;
    }

    public final void actionPerformed(ActionEvent e)
    {
      if (PrinterJob.lookupPrintServices().length != 0)
      {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat pageFormat = job.defaultPage();
        pageFormat.setOrientation(this.preview.m_orientation);
        job.setPrintable(this.printable, pageFormat);

        if (!job.printDialog())
          return;
        if ((pageFormat.getHeight() == 0.0D) || (pageFormat.getWidth() == 0.0D)) {
          if (FileUtils.verbose) {
            System.out.println("Unable to determine default page size");
          }
          return;
        }

        PrintJobThread thread = new PrintJobThread(job);
        thread.start();

        this.preview.dispose();
      }
    }
}
