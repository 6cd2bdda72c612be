/*
 * Closes the JDBC connection held in a DbConnectionRecord on a SwingWorker background thread, so
 * the event thread is not blocked while it closes.
 */
package app.pelrerel.gui;

import java.sql.SQLException;

import javax.swing.SwingWorker;

import yx.pelrerel.types.DbConnectionRecord;

final class ConnectionCloseWorker extends SwingWorker {
    
    private DbConnectionRecord holder;

    ConnectionCloseWorker(DbConnectionRecord dbr) {
        this.holder = dbr;
    }

    @Override
    public final Object doInBackground() {
        try {
            // A null connection or one that is already closed is left alone, so running this twice
            // is harmless.
            if (holder.connection != null && !holder.connection.isClosed()) {
                holder.connection.close();
            }
        } 
        catch (SQLException se) { }
        
        return null;
    }
}
