/*
 * Background worker that shows the schemata off the event thread, then clears the status label and
 * prints progress when verbose output is on.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.SqlRunner;
import app.pelrerel.yxIxanosMain;

/**
 * Worker.
 */
final class SchemataWorker extends SwingWorker {

    @Override
    public final Object doInBackground() {

                SqlRunner.showSchemata2();
        return null;

    }


    @Override
    protected final void done() {

        System.gc();

        // The label is cleared only when pnl4Instance reports no connection running.
        if (!yxIxanosMain.pnl4Instance.isConnRunning()) {

            if (FileUtils.verbose) {
                System.out.println("OK");
            }

            statusPanel.label_sp_01.setText("");

        }


          // The end message prints in verbose mode whether or not the label was cleared.
          if (FileUtils.verbose) {
                    System.out.println("[pnl4  --  preparePnl4] END   [Show Schemata]");
          }


    }
}
