/*
 * Closes a database connection on a SwingWorker background thread so the close does not block the
 * event dispatch thread; an SQLException is printed and the task still returns null.
 */
package app.pelrerel.gui;

import java.sql.SQLException;

import javax.swing.SwingWorker;

import yx.pelrerel.types.DbConnectionRecord;

final class CloseConnectionTask extends SwingWorker {

    private DbConnectionRecord connection;

    CloseConnectionTask(DbConnectionRecord conn) {
        super();
        this.connection = conn;
    }

    @Override
    public final Object doInBackground() {
        try {
            connection.connection.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

}
