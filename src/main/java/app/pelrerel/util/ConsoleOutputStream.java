package app.pelrerel.util;

import java.io.FilterOutputStream;
import java.io.OutputStream;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.gui.pnl6;

/**
 * A subclass of java.io.FilterOutputStream which writes
 * its messages to the console panel, or to the log
 * when no panel exists.
 */
public final class ConsoleOutputStream
    extends FilterOutputStream {

  /**
   * Creates a new ConsoleOutputStream.
   *
   * @param out a wrapped OutputStream.
   */
  public ConsoleOutputStream(OutputStream out) {
    super(out);
  }

  /**
   * Writes out an array of bytes.
   *
   * @param b a byte array to be written out.
   */
  public final void write(byte[] b) {

    // Bytes are decoded with the platform default charset.
    String str = new String(b);
    if (pnl6.pnl6 != null) { //DO IT FOR THE PANEL

      //To reset the console when it has reached a specified nr of numbersOfRows
       if (pnl6.textarea_1_6.getLineCount() %
           Integer.parseInt(AppConfig.parameters.getProperty("yx_max_console_rows")) == 0) {
          pnl6.replaceConsoleMsg(str);
       }
       else {
          // forward_1 decides whether new text is appended at the end or inserted at the top.
          if (pnl6.forward_1) {
            pnl6.appendMsgToConsole(str);
         }
         else if (! (pnl6.forward_1)) {
            pnl6.insertConsoleMsg(str, 0);
         }
       }
    }
    else {
      // With no console panel the text goes to the log instead.
      Logger.log(5, str, "");
    }
  }

  /**
   * Writes out a portion of an array of bytes.
   *
   * @param b    an array of bytes.
   * @param off  an offset from
   * @param len  a number of bytes to write.
   */
  public final void write(byte[] b, int off, int len) {

    // Only len bytes from off are decoded, with the same clearing and ordering rules as
    // write(byte[]).
    String str = new String(b, off, len);
    if (pnl6.pnl6 != null) { //DO IT FOR THE PANEL

      //To reset the console when it has reached a specified nr of numbersOfRows
       if (pnl6.textarea_1_6.getLineCount() %
           Integer.parseInt(AppConfig.parameters.getProperty("yx_max_console_rows")) == 0) {
          pnl6.replaceConsoleMsg(str);
       }
       else {
          if (pnl6.forward_1) {
            pnl6.appendMsgToConsole(str);
         }
         else if (! (pnl6.forward_1)) {
            pnl6.insertConsoleMsg(str, 0);
         }
       }
    }
    else {
       Logger.log(5, str, "");
    }
  }

}
