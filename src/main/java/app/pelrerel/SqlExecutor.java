/*
 * Runs one piece of SQL text against a JDBC connection and passes any result sets to SqlRunner for
 * display. The first word of the statement picks one of four paths: update, column description,
 * query, or generic execute with a loop over multiple results. The instance keeps a connection
 * through its getter and setter, but the static runAndDisplaySql ignores that field and uses only
 * the connection passed to it. Every path that gets past the early checks ends in the finally
 * block, which flushes the SQL spool and closes the statement and result set.
 */
package app.pelrerel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.pelrerel.gui.DialogHelper;

/**
 * Ausführung von SQL-Statements gegen eine JDBC-Connection.
 */
public final class SqlExecutor {

    /** JDBC-Connection. Wird per Setter hinterlegt. */
    private Connection connection;

    /** Liefert die aktuell hinterlegte JDBC-Connection. */
    public final Connection getConnection() {
        return connection;
    }

    /**
     * Hinterlegt die JDBC-Connection.
     */
    public final void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Führt einen SQL-Befehl gegen die übergebene JDBC-Connection aus und zeigt das Ergebnis
     * über {@link SqlRunner#visualizeResults} an.
     *
     * <p>Pfade nach Statement-Kopf:
     * <ul>
     *   <li>INSERT / DELETE / UPDATE / DECLARE / CREATE / ALTER / EXECUTEUPDATE → {@code executeUpdate}.
     *   <li>DESC → Spaltenbeschreibung über {@code DatabaseMetaData.getColumns}.
     *   <li>SELECT / WITH / EXECUTEQUERY → SELECT-Query + {@link SqlRunner#visualizeResults}.
     *   <li>sonst → {@code execute} + Result-Loop (mehrere Ergebnisse möglich).
     * </ul>
     *
     * @param sqlMode wird direkt an {@link SqlRunner#visualizeResults} weitergereicht
     * @param conn    JDBC-Connection
     * @param sql     auszuführendes SQL-Statement oder {@code @"…"}-Referenz auf eine SQL-Datei
     * @param buffer  maximale Zeilenanzahl der Abfrage
     */
    public static void runAndDisplaySql(String sqlMode, Connection conn,
                                        String sql, int buffer) {
        Logger.log(5, "[runSqlOnDbExtern  --  runAndDisplaySql]",
                   "START", "INFO", sql);
        if (FileUtils.verbose)
            System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                               "[Runs on EDT="+javax.swing.SwingUtilities.isEventDispatchThread()+"]");
        // Both of these checks return before any statement work is done, so neither the spool
        // flush nor the END log runs for them.
        if (conn == null) {
            Logger.log(3, "[runSqlOnDbExtern  --  runAndDisplaySql]", "",
                       "WARNING", "The Database Connection Object is null!");
            return;
        }
        if (FileUtils.isBlank(sql)) {
            Logger.log(3, "[runSqlOnDbExtern  --  runAndDisplaySql]", "",
                       "WARNING", "The SQL-Statement entered is null!");
            return;
        }
        String resultInfo = "???";
        String sql_Command;
        long numberOfRows = 0;
        long startTime = FileUtils.now();
        Statement stmt = null;
        ResultSet rs = null;

        // The path is chosen from this upper-cased copy of the text as typed, before any file
        // reference is replaced. For example, @"q.sql" starts with @, so it takes the generic
        // execute path whatever the file contains.
        sql_Command = sql.trim().toUpperCase();

        // SQL-File-Referenz (@"…") laden
        Matcher matcher = Pattern.compile("@\".+\"").matcher(sql.trim());
        // find() matches anywhere in the trimmed text. Because .+ is greedy, when there are two
        // quoted parts the match runs up to the last quote.
        if (matcher.find()) {
            String fileNameName = matcher.group();
            Logger.log(5, "[runSqlOnDbExtern  --  runAndDisplaySql]", "",
                       "INFO", "SQL-File identified: "+fileNameName);
            // substring(2, length-1) strips the leading @" and the closing quote, so
            // @"queries/a.sql" gives queries/a.sql. If the loaded text is blank, the typed text is
            // kept and sent to the database as it is.
            String fileQuery = SqlRunner.loadSQLFromPath(fileNameName.substring(2,fileNameName.length()-1));
            if (FileUtils.hasText(fileQuery))
                sql = fileQuery;
        }

        // The prefixes are tested in order. This means DELETE is caught by the first branch before
        // the DESC test, and EXECUTEUPDATE and EXECUTEQUERY are caught before the generic EXECUTE
        // strip.
        try {
            // ----------------------------------------- SELECT_01
            if (sql_Command.startsWith("INSERT") ||
                sql_Command.startsWith("DELETE") ||
                sql_Command.startsWith("UPDATE") ||
                sql_Command.startsWith("DECLARE") ||
                sql_Command.startsWith("CREATE") ||
                sql_Command.startsWith("ALTER") ||
                sql_Command.startsWith("EXECUTEUPDATE")) {
                if (FileUtils.verbose)
                    System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                       "INFO executeUpdate [scenario 01]");
                stmt = conn.createStatement();
                SqlRunner.showSQLWarnings(stmt.getWarnings());
                if (sql_Command.startsWith("EXECUTEUPDATE")) {
                    // 13 is the length of EXECUTEUPDATE, so EXECUTEUPDATE DELETE FROM T becomes "
                    // DELETE FROM T". The cut is counted from the start of sql as passed in, not
                    // from the trimmed copy used for matching.
                    sql = sql.substring(13);
                    if (FileUtils.verbose)
                        System.out.println("...[EXECUTEUPDATE] query trimmed to : "+sql);
                }
                // Only this path sets numberOfRows; every other path logs 0 in the END message.
                numberOfRows = stmt.executeUpdate(sql);
            }
            // ----------------------------------------- SELECT_02
            else if (sql_Command.startsWith("DESC")) {
                if (FileUtils.verbose)
                    System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                       "INFO getMetaData [scenario 02]");
                DatabaseMetaData meta = conn.getMetaData();
                // The space is searched for in the upper-cased copy, so DESCRIBE HR.EMP also
                // works: the schema and table are taken from the text after DESCRIBE.
                int firstSpace = sql_Command.indexOf(' ');
                int firstDot = -1;
                String schema = "";
                String table = "";
                if (firstSpace < 0) {
                    DialogHelper.showMessage(yxIxanosMain.mainWindow, "This is not a valid SQL statement!","ATTENTION");
                    // Returning inside the try block still runs the finally block, but the END log
                    // at the bottom of the method is skipped.
                    return;
                }
                else
                    firstDot = sql_Command.indexOf('.');
                // Splits at the first dot, so "DESC HR.EMP" gives schema "HR" and table "EMP".
                // Without a dot the schema is null, so the search is not narrowed by schema.
                if (firstDot > -1) {
                    schema = sql_Command.substring(firstSpace,firstDot).trim();
                    table = sql_Command.substring(firstDot+1).trim();
                }
                else {
                    schema = null;
                    table = sql_Command.substring(firstSpace).trim();
                }
                // A null catalog and the column pattern % ask for every column of the matching
                // table. The names already come from the upper-cased command, so HR.EMP and hr.emp
                // give the same lookup.
                rs = meta.getColumns(null, schema == null ? null : schema.toUpperCase(), table.toUpperCase(),"%");
                SQLWarning warning = rs.getWarnings();
                SqlRunner.showSQLWarnings(warning);
                SqlRunner.visualizeResults(sqlMode, rs, sql, buffer);
            }
            // ----------------------------------------- SELECT_03 & SELECT_04
            else {
                int counter = 0;
                boolean results = false;
                if (sql_Command.startsWith("SELECT") ||
                    sql_Command.startsWith("WITH") ||
                    sql_Command.startsWith("EXECUTEQUERY")) {
                    // ------------------------------------- SELECT_03
                    if (FileUtils.verbose)
                        System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                           "INFO executeQuery [scenario 03]");
                    stmt = conn.createStatement();
                    SQLWarning warning = stmt.getWarnings();
                    SqlRunner.showSQLWarnings(warning);
                    // Limits the number of rows the driver returns to buffer; under JDBC a value
                    // of 0 means no limit.
                    stmt.setMaxRows(buffer);
                    if (sql_Command.startsWith("EXECUTEQUERY")) {
                        // 12 is the length of EXECUTEQUERY, so EXECUTEQUERY SELECT 1 becomes "
                        // SELECT 1".
                        sql = sql.substring(12);
                        if (FileUtils.verbose)
                            System.out.println("...[EXECUTEQUERY] query trimmed to : "+sql);
                    }
                    rs = stmt.executeQuery(sql);
                    warning = rs.getWarnings();
                    SqlRunner.showSQLWarnings(warning);
                    SqlRunner.visualizeResults(sqlMode, rs, sql, buffer);
                }
                else {
                    // ------------------------------------- SELECT_04
                    if (FileUtils.verbose)
                        System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                           "INFO execute [scenario 04]");
                    if (sql_Command.startsWith("EXECUTE")) {
                        // Only prefixes not caught above reach this point, so EXECUTE PROC becomes
                        // " PROC"; 7 is the length of EXECUTE.
                        sql = sql.substring(7);
                        if (FileUtils.verbose)
                            System.out.println("...[EXECUTE] query trimmed to : "+sql);
                    }
                    // Überwachung der Ausführung mit festem Limit
                    app.pelrerel.util.SqlStatementGuard guard =
                            new app.pelrerel.util.SqlStatementGuard(conn);
                    // The guard runs only around the execute call. It is stopped and disposed
                    // before the results are read.
                    guard.startMonitor(1000000);
                    stmt = conn.createStatement();
                    SQLWarning warning = stmt.getWarnings();
                    SqlRunner.showSQLWarnings(warning);
                    results = stmt.execute(sql);
                    guard.stopMonitor();
                    guard.dispose();
                    // Walks the sequence of results produced by execute: each result set is shown
                    // and closed, and each positive update count is logged. An update count of 0,
                    // or the -1 that JDBC returns once no results are left, ends the loop. counter
                    // stops the walk after at most 21 passes.
                    do {
                        counter++;
                        if (results) {
                            if (FileUtils.verbose)
                                System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                                   "INFO getResultSet [scenario 04]");
                            rs = stmt.getResultSet();
                            if (rs != null) {
                                warning = rs.getWarnings();
                                SqlRunner.showSQLWarnings(warning);
                                // resultInfo, which is still ???, is passed here in place of the
                                // SQL text that the other paths pass.
                                SqlRunner.visualizeResults(sqlMode, rs, resultInfo, buffer);
                            }
                            try {
                                if (rs != null) rs.close();
                            }
                            catch (SQLException ignore) {}
                        }
                        else {
                            int updateCount = 0;
                            if (FileUtils.verbose)
                                System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                                   "INFO getUpdateCount [scenario 04]");
                            updateCount = stmt.getUpdateCount();
                            if (updateCount > 0)
                                 Logger.log(5, "[runSqlOnDbExtern  --  runAndDisplaySql]", "", "INFO", "Rows changed = "+updateCount);
                            else break;
                        }
                        if (FileUtils.verbose)
                            System.out.println("[runSqlOnDbExtern  --  runAndDisplaySql] "+
                                               "INFO getMoreResults [scenario 04]");
                        // getMoreResults closes the current result set and returns true only if
                        // the next result is a result set. The next pass uses this value to choose
                        // between reading a result set and reading an update count.
                        results = stmt.getMoreResults();
                    } while (counter <= 20);
                }
            }
        }
        catch (SQLException sqle) {
            // SQL errors are reported through SqlRunner and logged, and the method then continues
            // to the finally block and the END log.
            SqlRunner.showSQLExceptions(sqle);
            Logger.log(2, "[runSqlOnDbExtern  --  runAndDisplaySql]", "",
                       "ERROR", "SQL Exception", sqle.toString());
            sqle.printStackTrace();
        }
        catch (Exception exc) {
            Logger.log(2, "[runSqlOnDbExtern  --  runAndDisplaySql]", "",
                       "ERROR", "Exception", exc.toString());
            exc.printStackTrace();
        }
        finally {
            // This runs on every path past the early checks, including the DESC early return and
            // after errors.
            yxIxanosMain.pnl4Instance.flush_SQL_spooling();
            // An SQLException from close is ignored, and anything else is rethrown. The try body
            // can throw only SQLException as a checked exception, and that is caught first, so
            // precise rethrow lets this compile without a throws clause.
            try { if (rs != null)   { rs.close();   } } catch (SQLException sqle) {} catch (Throwable tchble) { throw tchble; }
            try { if (stmt != null) { stmt.close(); } } catch (SQLException sqle) {} catch (Throwable tchble) { throw tchble; }

        }
        Logger.log(5, "[runSqlOnDbExtern  --  runAndDisplaySql]", "END",
                   "INFO",
                   "Number of Rows fetched = "+numberOfRows, "duration="+FileUtils.formatElapsed(startTime));
    }
}
