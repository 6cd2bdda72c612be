/*
 * Creates the YX_LOG table through the application's database connection when JDBC metadata does
 * not already list it. createLogTable first checks AppConfig.getConnection and then asks
 * tableExists2 whether the table exists. Only if it does not is SQL query 26 run through the
 * static SqlRunner. That runner is assigned only by the constructor, so an instance must be
 * created before createLogTable reaches the create step. Progress is printed to standard output
 * only when FileUtils.verbose is set.
 */
package app.pelrerel;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class LogTableCreator {
	
	/**
	 * Static but assigned in the constructor; each new instance overwrites it with
	 * SqlRunner.getInstance().
	 */
	private static SqlRunner connection = null;

	public LogTableCreator() {
		connection = SqlRunner.getInstance();
	}

	/* create LOG Table */
	public static void createLogTable() {
		// Returns without touching the database when no connection is open; with verbose off, this
		// happens silently.
		if (FileUtils.verbose)
			System.out.println("[createDB  --  execute] START");

		if (AppConfig.getConnection() == null) {
			if (FileUtils.verbose)
				System.out
						.println("[createDB  --  execute] ERROR Database Connection is NULL.\nClick on [connect] on the Taskbar");

			if (FileUtils.verbose)
				System.out.println("[createDB  --  execute] END");
			return;
		}

		if (FileUtils.verbose)
			System.out.println("[createDB  --  createYXLOG] START");

		// When tableExists2 reports false, including after any metadata error, the create query is
		// run.
		if (!LogTableCreator.tableExists2("YX_LOG")) {
			LogTableCreator.connection.setSql(sqlQueries.getSqlQuery(26));
			LogTableCreator.connection.runAndDisplaySql();
			if (FileUtils.verbose)
				System.out.println("[createDB  --  createYXLOG] INFO creating Table: [" + "YX_LOG" + "]");
		}

		if (FileUtils.verbose)
			System.out.println("[createDB  --  createYXLOG] END");

		if (FileUtils.verbose)
			System.out.println("[createDB  --  execute] END");
	} // createLogTable()

	/* table exists */
	private static boolean tableExists2(String tableName) {
		// Returns true once getTables yields at least one row. Any exception, such as a missing
		// yx_schema property failing at toUpperCase, is printed and leaves the result false.
		if (FileUtils.verbose)
			System.out.println("[createDB  --  tableExists() START");

		boolean result = false;
		ResultSet rs = null;
		DatabaseMetaData md = null;

		try {
			if (FileUtils.verbose)
				System.out.println("[createDB  --  tableExists] INFO Checking Table: [" + tableName + "] "
						+ "in Schema: [" + AppConfig.parameters.getProperty("yx_schema").toUpperCase() + "]");

			md = AppConfig.getConnection().getMetaData();
			// A blank schema is passed as "", which in JDBC matches only tables that have no
			// schema.
			String schema = AppConfig.parameters.getProperty("yx_schema").toUpperCase();

			rs = null;
			// A null catalog matches the table in any catalog, and the name is
			// upper-cased to match databases that store identifiers in upper case.
			rs = md.getTables(null, (FileUtils.isBlank(schema) ? "" : schema), tableName.toUpperCase(),
					null);
			int m = 0;
			// Each matching row sets result and, when verbose is on, prints its metadata columns.
			while (rs.next()) {
				result = true;
				if (FileUtils.verbose)
					System.out.println("---------------------------------------------------");
				if (FileUtils.verbose)
					System.out.println("RESULTSET :  ROW No: " + m);
				if (FileUtils.verbose)
					System.out.println("---------------------------------------------------");
				if (FileUtils.verbose)
					System.out.println("     TABLE_CAT                  =" + rs.getString("TABLE_CAT"));
				if (FileUtils.verbose)
					System.out.println("     TABLE_SCHEM                =" + rs.getString("TABLE_SCHEM"));
				if (FileUtils.verbose)
					System.out.println("     TABLE_NAME                 =" + rs.getString("TABLE_NAME"));
				if (FileUtils.verbose)
					System.out.println("     TABLE_TYPE                 =" + rs.getString("TABLE_TYPE"));
				if (FileUtils.verbose)
					System.out.println("     REMARKS                    =" + rs.getString("REMARKS"));
				if (FileUtils.verbose)
					System.out.println("     TYPE_CAT                   =" + rs.getString("TYPE_CAT"));
				if (FileUtils.verbose)
					System.out.println("     TYPE_SCHEM                 =" + rs.getString("TYPE_SCHEM"));
				if (FileUtils.verbose)
					System.out.println("     TYPE_NAME                  =" + rs.getString("TYPE_NAME"));
				if (FileUtils.verbose)
					System.out.println("     SELF_REFERENCING_COL_NAME  =" + rs.getString("SELF_REFERENCING_COL_NAME"));
				if (FileUtils.verbose)
					System.out.println("     REF_GENERATION             =" + rs.getString("REF_GENERATION"));
				if (FileUtils.verbose)
					System.out.println("---------------------------------------------------");
				if (FileUtils.verbose)
					System.out.println("[createDB  --  tableExists] INFO Table: [" + tableName + "] already exists");
			}
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
			if (FileUtils.verbose)
				System.out.println("[createDB  --  tableExists] ERROR 01");
			e.printStackTrace();
		} catch (Exception e) {
			if (FileUtils.verbose)
				System.out.println("[createDB  --  tableExists] ERROR 02");
			e.printStackTrace();
		} finally {

		}
		if (FileUtils.verbose)
			System.out.println("[createDB  --  tableExists] INFO Table: [" + tableName + "] was "
					+ (result ? "" : "not") + " found");

		if (FileUtils.verbose)
			System.out.println("[createDB  --  tableExists] END");
		return result;
	}

}
