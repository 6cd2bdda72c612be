/*
 * Reads the JDBC DatabaseMetaData of a given connection and shows it as one two-column
 * Property/Value table through ResultReporter. Each row is a two-element String array; section
 * rows such as "[ENGINE-FEATURES]" have an empty value and act as headings inside the same table.
 * Text values pass through nullToEmpty, while boolean and int values go through String.valueOf. A
 * null connection produces a hint dialog instead of a table, and an SQLException is logged and
 * followed by AppConfig.testConnection.
 */
package app.pelrerel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import app.pelrerel.gui.DialogHelper;

public final class DbInfoDisplay {
  /**
   * Only static members are used, so the private constructor keeps the class from being
   * instantiated.
   */
  private DbInfoDisplay() {}

  /**
   * Returns "" whenever FileUtils.isBlank accepts the text and otherwise returns the text
   * unchanged, so such driver values show as an empty cell.
   */
  private static String nullToEmpty(final String text) {
    if (FileUtils.isBlank(text)) {
      return "";
    }
    return text;
  }

  /**
   * Builds one table row: index 0 is the label shown under "Property" and index 1 is the text
   * shown under "Value".
   */
  private static String[] keyValue(final String key, final String value) {
    return new String[] {key, value};
  }

  /**
   * Displays database and driver metadata in a table.
   */
  public static void display(final Connection currentCon) {
    // Tag that prefixes every START, END and ERROR log entry written by this method.
    final String mn = "[dbInfo  --  display_DB_and_Driver_Info]";
    Logger.log(5, mn, "START");
    try {
      // No metadata call is made without a connection: the hint is shown over the main window, END
      // is logged here, and the method returns early.
      if (currentCon == null) {
        DialogHelper.showMessage(yxIxanosMain.mainWindow, "The Database Connection is not active! Connect and retry.\n\n", "HINT");
        Logger.log(5, mn, "END");
        return;
      }

      // Two headers, matching the two entries of every keyValue row.
      final String[] headers = new String[2];
      final ArrayList<Object> resultsForOneRow = new ArrayList<>();
      final DatabaseMetaData dmd = currentCon.getMetaData();
      headers[0] = "Property";
      headers[1] = "Value";

      resultsForOneRow.add(keyValue("[SESSION-RELATED]", ""));
      resultsForOneRow.add(keyValue("URL in use", nullToEmpty(dmd.getURL())));
      resultsForOneRow.add(keyValue("Username", nullToEmpty(dmd.getUserName())));

      resultsForOneRow.add(keyValue("[ENGINE-INFORMATION]", ""));
      resultsForOneRow.add(keyValue("Database name", nullToEmpty(dmd.getDatabaseProductName())));
      resultsForOneRow.add(keyValue("Database version", nullToEmpty(dmd.getDatabaseProductVersion())));
      resultsForOneRow.add(keyValue("Driver name", nullToEmpty(dmd.getDriverName())));
      resultsForOneRow.add(keyValue("Driver version", nullToEmpty(dmd.getDriverVersion())));

      resultsForOneRow.add(keyValue("[ENGINE-SPECIFICATION]", ""));
      // Boolean capabilities become the strings "true" or "false"; primitives cannot be null, so
      // they skip nullToEmpty.
      resultsForOneRow.add(keyValue("Uses local files", String.valueOf(dmd.usesLocalFiles())));
      resultsForOneRow.add(keyValue("Uses local file per table", String.valueOf(dmd.usesLocalFilePerTable())));
      resultsForOneRow.add(keyValue("Nulls are sorted high", String.valueOf(dmd.nullsAreSortedHigh())));
      resultsForOneRow.add(keyValue("Nulls are sorted at end", String.valueOf(dmd.nullsAreSortedAtEnd())));
      resultsForOneRow.add(keyValue("Supports mixed case identifiers", String.valueOf(dmd.supportsMixedCaseIdentifiers())));
      resultsForOneRow.add(keyValue("Stores mixed case identifiers", String.valueOf(dmd.storesMixedCaseIdentifiers())));
      resultsForOneRow.add(keyValue("Identifier quote string", nullToEmpty(dmd.getIdentifierQuoteString())));
      resultsForOneRow.add(keyValue("Supported SQL keywords", nullToEmpty(dmd.getSQLKeywords())));
      resultsForOneRow.add(keyValue("Numeric functions", nullToEmpty(dmd.getNumericFunctions())));
      resultsForOneRow.add(keyValue("String functions", nullToEmpty(dmd.getStringFunctions())));
      resultsForOneRow.add(keyValue("System functions", nullToEmpty(dmd.getSystemFunctions())));
      resultsForOneRow.add(keyValue("Time and date functions", nullToEmpty(dmd.getTimeDateFunctions())));

      resultsForOneRow.add(keyValue("[ENGINE-FEATURES]", ""));
      resultsForOneRow.add(keyValue("Minimun SQL grammar", String.valueOf(dmd.supportsMinimumSQLGrammar())));
      resultsForOneRow.add(keyValue("Core SQL grammar", String.valueOf(dmd.supportsCoreSQLGrammar())));
      resultsForOneRow.add(keyValue("Extended SQL grammar", String.valueOf(dmd.supportsExtendedSQLGrammar())));
      resultsForOneRow.add(keyValue("ANSI-92 Entry Level SQL", String.valueOf(dmd.supportsANSI92EntryLevelSQL())));
      resultsForOneRow.add(keyValue("ANSI-92 Intermediate SQL", String.valueOf(dmd.supportsANSI92IntermediateSQL())));
      resultsForOneRow.add(keyValue("ANSI-92 Full SQL grammar", String.valueOf(dmd.supportsANSI92FullSQL())));
      resultsForOneRow.add(keyValue("Integrity enhancement facility", String.valueOf(dmd.supportsIntegrityEnhancementFacility())));
      resultsForOneRow.add(keyValue("Outer joins", String.valueOf(dmd.supportsOuterJoins())));
      resultsForOneRow.add(keyValue("Full outer joins", String.valueOf(dmd.supportsFullOuterJoins())));
      resultsForOneRow.add(keyValue("Limited outer joins", String.valueOf(dmd.supportsLimitedOuterJoins())));
      resultsForOneRow.add(keyValue("Alter table with add column", String.valueOf(dmd.supportsAlterTableWithAddColumn())));
      resultsForOneRow.add(keyValue("Alter table with drop column", String.valueOf(dmd.supportsAlterTableWithDropColumn())));
      resultsForOneRow.add(keyValue("Column aliasing", String.valueOf(dmd.supportsColumnAliasing())));
      resultsForOneRow.add(keyValue("Table correlation names", String.valueOf(dmd.supportsTableCorrelationNames())));
      resultsForOneRow.add(keyValue("Expressions in order by", String.valueOf(dmd.supportsExpressionsInOrderBy())));
      resultsForOneRow.add(keyValue("Unrelated order by", String.valueOf(dmd.supportsOrderByUnrelated())));
      resultsForOneRow.add(keyValue("Group by", String.valueOf(dmd.supportsGroupBy())));
      resultsForOneRow.add(keyValue("Unrelated group by", String.valueOf(dmd.supportsGroupByUnrelated())));
      resultsForOneRow.add(keyValue("Group by beyond select", String.valueOf(dmd.supportsGroupByBeyondSelect())));
      resultsForOneRow.add(keyValue("Like escape clause", String.valueOf(dmd.supportsLikeEscapeClause())));
      resultsForOneRow.add(keyValue("Multiple result sets", String.valueOf(dmd.supportsMultipleResultSets())));
      resultsForOneRow.add(keyValue("Multiple transactions", String.valueOf(dmd.supportsMultipleTransactions())));
      resultsForOneRow.add(keyValue("Non nullable columns", String.valueOf(dmd.supportsNonNullableColumns())));
      resultsForOneRow.add(keyValue("Term for schemas", nullToEmpty(dmd.getSchemaTerm())));
      resultsForOneRow.add(keyValue("Term for procedures", nullToEmpty(dmd.getProcedureTerm())));
      resultsForOneRow.add(keyValue("Term for catalogs", nullToEmpty(dmd.getCatalogTerm())));

      resultsForOneRow.add(keyValue("[ENGINE-LIMITATIONS]", ""));
      // Limits are ints rendered as plain numbers; under JDBC a value of 0 means the limit is
      // unknown or absent, so "0" may appear here.
      resultsForOneRow.add(keyValue("Binary literal length", String.valueOf(dmd.getMaxBinaryLiteralLength())));
      resultsForOneRow.add(keyValue("Character literal length", String.valueOf(dmd.getMaxCharLiteralLength())));
      resultsForOneRow.add(keyValue("Column name length", String.valueOf(dmd.getMaxColumnNameLength())));
      resultsForOneRow.add(keyValue("Columns in group by", String.valueOf(dmd.getMaxColumnsInGroupBy())));
      resultsForOneRow.add(keyValue("Columns in index", String.valueOf(dmd.getMaxColumnsInIndex())));
      resultsForOneRow.add(keyValue("Columns in order by", String.valueOf(dmd.getMaxColumnsInOrderBy())));
      resultsForOneRow.add(keyValue("Columns in select", String.valueOf(dmd.getMaxColumnsInSelect())));
      resultsForOneRow.add(keyValue("Columns in table", String.valueOf(dmd.getMaxColumnsInTable())));
      resultsForOneRow.add(keyValue("Number of connections", String.valueOf(dmd.getMaxConnections())));

      // The list holds 58 rows in the order they were added: 3 session, 5 engine, 13
      // specification, 27 feature and 10 limitation rows, section rows included.
      final yxGeneralTableModel tableModel = new yxGeneralTableModel(resultsForOneRow, headers);
      // The row count is appended with no separator, so with 58 rows the last text argument reads
      // "Database and Driver Info58".
      new ResultReporter("", "Database and Driver Info", tableModel, 1, "Database and Driver Info" + tableModel.getRowCount(), 4);
      System.gc();

    } catch (final SQLException sqle) {
      // Any failing metadata getter aborts the whole table, because no row is shown once the
      // exception is thrown; the error is logged with code 01, the connection is tested, and then
      // the trace is printed.
      Logger.log(2, mn, "", "ERROR", "01");
      AppConfig.testConnection();
      sqle.printStackTrace();
    } catch (final Exception e) {
      // Any other exception is logged with code 02, and no connection test is made.
      Logger.log(2, mn, "", "ERROR", "02");
      e.printStackTrace();
    }
    // Reached after success and after either catch, but not on the null-connection path, which
    // logs END itself.
    Logger.log(5, mn, "END");
  }
}
