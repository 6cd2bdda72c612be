/*
 * Reads a serialized HashMap from a file on a SwingWorker thread. On the event thread, it rebuilds
 * text index files from the map and queues their original files for re-indexing. doInBackground
 * deserializes through a class filter and returns null on any failure. done() takes the result
 * through get() and treats each key as an ixanosRecord naming an index file, with its value as the
 * line to append there. Existing originals and a problem report go to a RestoreIndexWorker; a null
 * result shows a failure dialog instead.
 */
package app.pelrerel.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import yx.pelrerel.types.ixanosRecord;
import app.pelrerel.yxIxanosMain;

/**
 * Restores manual indexes from a serialized map and re-indexes the original files.
 */
final class RestoreManualIndexes extends SwingWorker {
  /**
   * Path of the serialized file; it is also shown in the failure message.
   */
  private String filePath;

  final long timestamp;


  RestoreManualIndexes(final String aSer_flag, final long aTimestamp) {
    super();
    filePath = aSer_flag;
    timestamp = aTimestamp;

  }


  /**
   * The SwingWorker body: reads the serialized object from the file.<br />
   *
   */
  @Override
  public final Object doInBackground() {

    Object o = null;
    try {
      final FileInputStream fis = new FileInputStream(filePath);
      // The anonymous subclass checks each class descriptor before loading it, so readObject can
      // only build types that isIndexClass accepts. Any other class throws InvalidClassException,
      // and the catch below turns that into a null result.
      final ObjectInputStream in = new ObjectInputStream(fis) {
        @Override
        protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          if (!isIndexClass(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "unexpected class in index file");
          }
          return super.resolveClass(desc);
        }
      };
      o = in.readObject();
      in.close();
      return o;
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return null;
  } // end doInBackground


  /**
   * Accepts exactly HashMap and String by name, plus any class whose name starts with
   * ixanosRecord's package including the trailing dot. For example, a record type in that package
   * passes but java.util.Vector does not.
   */
  private static boolean isIndexClass(final String name) {
    final String recName = ixanosRecord.class.getName();
    final String recPackage = recName.substring(0, recName.lastIndexOf('.') + 1);
    return HashMap.class.getName().equals(name)
        || String.class.getName().equals(name)
        || name.startsWith(recPackage);
  }


  @Override
  protected final void done() {
    System.gc();
    Object indexObj = null;
    try {
      indexObj = get();


      if (indexObj != null && indexObj instanceof HashMap) {
        final HashMap map = (HashMap)indexObj;
        final Set keys = map.keySet();
        ixanosRecord ixRec = null;
        final Iterator iter = keys.iterator();

        final Vector origFiles = new Vector();
        final StringBuffer report = new StringBuffer();
        while (iter.hasNext()) {
          // Keys must be ixanosRecord and values String. Any other type throws ClassCastException,
          // and the outer catch reports that as a failed load.
          ixRec = (ixanosRecord)iter.next();
          final String line = (String)map.get(ixRec);

          boolean ok = true;
          // Validate DIRS
          ok = FileUtils.makeDir(ixRec.location);
          if (ok) {
            final String txtIndx = ixRec.location + ixRec.fileName;
            System.out.println("...appending to [" + txtIndx + "]");
            ok = FileUtils.appendLinesToFile(txtIndx, new String[] {line}, false);
            if (!ok) {
              report.append("\n").append("Could    not create file: [").append(txtIndx).append("]");
            } else {
              final String origPath = FileUtils.txtToOriginalPath(txtIndx);
              // Drops the last four characters, the length of "indx", from the mapped path. For
              // example, a 17-character path ending in a.pdfindx keeps its first 13 characters and
              // ends in a.pdf.
              final int x = origPath.length() - "indx".length();
              final String origFile = origPath.substring(0, x);
              if (new File(origFile).exists()) {
                origFiles.addElement(origFile);
                System.out.println("...indexing     [" + origFile + "]");
              } else {
                report.append("\n").append("Missing    original file: [").append(txtIndx).append("]");
              }

            } // end if could not append to text-index-file

          } else {
            report.append("\n").append("Could    not create dir : [").append(ixRec.location).append("]");
          }
        } // end while has Key


        // The indexer targets the yx_indx_loc location and gets the collected originals before the
        // worker starts; the report is handed along with it.
        final FileIndexer fIndx = new FileIndexer("", AppConfig.parameters.getProperty("yx_indx_loc"), true, false, "indxVSel", false, false);
        pnl5.checkbox_9_5.isSelected();

        fIndx.setEntries(origFiles);

        final Runnable r1 = new RestoreIndexWorker(this, fIndx, report);
        final SwingWorker sw = (SwingWorker)r1;
        sw.execute();
      }

    } catch (final Exception e) {
      e.printStackTrace();
      indexObj = null;
    }

    // Reached when the read gave null or any step above threw. Since no follow-up worker was
    // started, the buttons are re-enabled here.
    if (indexObj == null) {
      DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nLoading Object from: \n\nRoot =[" + filePath + "]\n\nhas FAILED!", "Report");
      yxIxanosMain.enableButtons();
      System.out.println("[pnl5ActionListener  --  actionPerformed] END [Restore manual indexes]");
    }
  } // end done()
}
