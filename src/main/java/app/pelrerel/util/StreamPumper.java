/*
 * Copies a stream to an output on its own thread, in chunks of up to 1000 bytes with a flush after
 * each. The constructor starts the thread only when a process is given; the process is not
 * otherwise used. With markErrors set, an error header is written just before the first chunk. A
 * closing newline is written after the end only if that header was written.
 */
package app.pelrerel.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.pelrerel.FileUtils;

public final class StreamPumper extends Thread {
  private InputStream  input       = null;
  private OutputStream output      = null;
  private Process      process     = null;
  private boolean      markErrors  = false;

  public StreamPumper(Process process, InputStream input, OutputStream output, boolean markErrors) {
    this.input = input;
    this.output = output;
    this.process = process;
    this.markErrors = markErrors;
    if (this.process != null)
      this.start();
  }

  public final void run() {
    try {
      int j = 0;
      byte[] buffer = new byte[1000];
      boolean startErrorNotice = markErrors;
      // A null input ends the thread at once; a null output still reads the input to its end but
      // writes nothing.
      if (input == null) {
        return;
      }
      // streaming errors ...
      while ((j = input.read(buffer)) != -1) {
        if (output == null)
          continue;

        // indicate following errors, if there are any ...
        try {
          if (startErrorNotice) {
            startErrorNotice = false;
            if (output != null)
              output.write("\n*** ERROR *** \n".getBytes());
          }
        } catch (Exception ex) {
          if (FileUtils.verbose)
            System.out.println("A0 streamReader Error");
          ex.printStackTrace();
        }
        // Each write and flush has its own handler, so a failed write is printed and the loop goes
        // on reading.
        try {
          if (output != null)
            output.write(buffer, 0, j);
        } catch (Exception ex) {
          if (FileUtils.verbose)
            System.out.println("A1 streamReader Error");
          ex.printStackTrace();
        }
        try {
          if (output != null)
            output.flush();
        } catch (Exception ex) {
          if (FileUtils.verbose)
            System.out.println("A2 streamReader Error");
          ex.printStackTrace();
        }
      }

      try {
        if (markErrors && !startErrorNotice && output != null)
          output.write("\n".getBytes());
      } catch (Exception ex) {
        if (FileUtils.verbose)
          System.out.println("A3 streamReader Error");
        ex.printStackTrace();
      }
    } catch (IOException ex) {
      // A failing read ends the copy; the error is printed and the thread exits.
      if (FileUtils.verbose)
        System.out.println("01 streamReader Error");
      ex.printStackTrace();
    } catch (Exception ex) {
      if (FileUtils.verbose)
        System.out.println("02 streamReader Error");
      ex.printStackTrace();
    }
  }
}
