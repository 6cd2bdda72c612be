/*
 * Calls print on the given PrinterJob when the thread runs, off the caller's thread; a
 * PrinterException is only printed as a stack trace.
 */
package app.pelrerel.util;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/* package */ final class PrintJobThread
  extends Thread
{
  private PrinterJob job;
  
  PrintJobThread( PrinterJob printJob )
  {
    job = printJob;
  }
  
  @Override
  public final void run()
  {
    try
    {
      job.print();
    }
    catch( PrinterException ex )
    {
      ex.printStackTrace();
    }
  }
}
