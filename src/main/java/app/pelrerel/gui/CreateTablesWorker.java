package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.LogTableCreator;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

/**
 * Creates the log tables in the background and enables the buttons when done; the constructor
 * argument is not used.
 */
final class CreateTablesWorker extends SwingWorker {

    CreateTablesWorker(LogTableCreator cr) {    }

    // runs in a background thread
    @Override
    public final Object doInBackground() {
        // create the new DB tables
        LogTableCreator.createLogTable();
        return null;
    }

    // this is called from the EDT, when doInBackground() finishes
    @Override
    protected final void done() {
        // release resources
        System.gc();
        // Enabling the Buttons
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl7ActionListener  --  actionPerformed]", "END", "", "[Create new DB-Tables]");
    }

}
