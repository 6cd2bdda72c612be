/*
 * Runs SQL typed by the user and shows the results, browses database catalogs (schemas, tables,
 * indexes, columns, keys, procedures), and loads or saves SQL text files. One shared runner gets a
 * statement through setSql and is launched with start. Its worker thread runs runAndDisplaySql
 * once, then commits the default connection and re-enables the main window buttons. The static
 * catalog methods use the panel's pooled connection record when one is active, otherwise the
 * default AppConfig connection, and pick a query by the record's database type key.
 */
package app.pelrerel;

import static app.pelrerel.FileUtils.formatElapsed;
import static app.pelrerel.FileUtils.hasText;
import static app.pelrerel.FileUtils.isBlank;
import static app.pelrerel.FileUtils.now;
import static app.pelrerel.FileUtils.verbose;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.ExtensionFileFilter;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.pnl4;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxJFileChooser;
import yx.pelrerel.types.DbConnectionRecord;

/**
* Runs SQL statements against the DB, the singleton executes them in its own Thread.
**/
public final class SqlRunner implements Runnable {
	
	//###########
	//# declare and initialize variables
	//###########
	
	private static SqlRunner    instance = null;

	/**
	 * The worker thread, null whenever no run is in progress. start creates a new one only while
	 * this is null, and stop sets it back to null so a later start can launch again.
	 */
	public Thread               thread   = null;
	/**
	 * Loop flag for run. start sets it true before the thread starts, so the first pass is not
	 * skipped, and stop sets it false, which ends the loop after the current pass.
	 */
	private boolean             isOn     = false;
	/**
	 * Statement text stored by setSql. runAndDisplaySql may cut an upper-case EXECUTE,
	 * EXECUTEUPDATE or EXECUTEQUERY prefix off this field in place, so the shortened text stays
	 * here until the next setSql.
	 */
	private String              sql      = "";
	
	/** execution mode, only runAndDisplaySQL is handled */
	private String              mode     = "runAndDisplaySQL";
	
	//###########
	//# constructor
	//###########
	
	public static synchronized SqlRunner getInstance() {
	  String method = "[runSqlOnDb  --  getInstance]";
	  if (verbose) System.out.println(method+" START");
	  // The method is synchronized, so concurrent first calls still create one instance. Every
	  // later caller gets the same object and therefore shares its sql, mode and thread fields.
	  if (instance == null) {
	  	System.out.println(method+" INFO creating a new runSqlOnDb Instance");
	  	instance = new SqlRunner();
	  }
	  else {
	  	System.out.println(method+" INFO using an existing runSqlOnDb Instance");
	  }
	  return instance;
	}	
  
  /**
   * Private, so instances come only from getInstance. The AppConfig and Logger singletons are
   * requested first; an exception there is printed and the runner is still built.
   */
  private SqlRunner() {
    String method = "[runSqlOnDb  --  connect]";
    try {
      if (verbose) System.out.println(method+" START");
      AppConfig.getInstance();
      Logger.getInstance();
    }
    catch(Exception e) {
      if (verbose) System.out.println(method+" ERROR");
      e.printStackTrace();
    }
  }
  
  /**
   * Chooses what run does. Only "runAndDisplaySQL", compared ignoring case, performs work; any
   * other value leaves the worker loop sleeping on each pass.
   */
  public final void setMode(String m) { mode = m; }
  
  //###########
  //# thread start method
  //###########

  public final void start() {
    // A second call while a run is active does nothing, because thread is still set. isOn is
    // raised before the thread starts, so the loop in run sees it on its first check.
    if (thread == null) {
      isOn        = true;   
      thread      = new Thread (this); // Create a Thread object with this object as the runnable
      thread.start(); // Start the thread. This will cause the run() method to be invoked
    }
  }
  
  //###########
  //# thread
  //###########
  
  @Override
  public final void run() {
    // In the normal mode one pass runs the statement, stop clears isOn and thread, and the loop
    // ends. With any other mode nothing runs, each pass sleeps 5 seconds, and the loop continues
    // while isOn stays true.
    while (isOn) {
      try {
      	if (mode.equalsIgnoreCase("runAndDisplaySQL"))  {
        	runAndDisplaySql();
        	// stop follows every run, whether the statement succeeded or its errors were already
        	// reported inside runAndDisplaySql. So the commit and the re-enabling of the buttons
        	// happen once per statement.
        	stop();
        	System.gc();
        }
        // After stop the thread field is null, so the normal pass leaves without sleeping. The
        // 5-second pause only applies while the thread field is still set.
        if ( thread != null  && thread.isAlive() )
          Thread.sleep(5000L);
      }
      catch (InterruptedException e) {
      	// An interrupt during the sleep is only logged and printed. isOn is unchanged, so the loop
      	// goes on.
      	Logger.log(2,"[runSqlOnDb  --  run]","","ERROR","");
        e.printStackTrace();
      }
    }
  }

  /** ends the thread loop, commits the changes and enables the buttons again */
  private void stop() {
    // The guard makes a repeated stop harmless: only the first call after start clears the state,
    // commits and re-enables the buttons.
    if (thread != null) {
      isOn        = false;
      thread      = null;
      try {
        // disconnect handles its own SQL and general errors. This catch only logs anything that
        // still escapes, and the buttons below are re-enabled either way.
        disconnect();
      }
      catch (Exception e) {
        Logger.log(2,"[runSqlOnDb  --  stop]","","ERROR");
        e.printStackTrace();
      }
      // The buttons are re-enabled even when the commit failed, so the user can edit and run
      // again.
      yxIxanosMain.enableButtons();
    }
  }

  /**
   * Commits pending work on the default AppConfig connection, not on a pooled record, so
   * statements run through runAndDisplaySql are made permanent here. On an SQLException the whole
   * chain is shown in one dialog and the default connection is tested again.
   */
  private void disconnect() {
    String method = "[runSqlOnDb  --  disconnect]";
    try {
      Logger.log(5,method,"START");
      AppConfig.getConnection().commit();
      Logger.log(5,method,"","INFO","Changes have been commited. Exiting [runSqlOnDb]");
      Logger.commitBatch(1);
      Logger.log(5,method,"END");
    }
    catch(SQLException sqle) {
      showSQLExceptions(sqle);
      Logger.log(1,method,"","ERROR","01");
      // After a failed commit the default connection is checked through testConnection before the
      // stack trace is printed.
      AppConfig.testConnection();
      sqle.printStackTrace();
    }
    catch(Exception e) {
      Logger.log(1,method,"","ERROR","02");
      e.printStackTrace();
    }
  }

  /** SQL statement to be executed against the DB */
  public final void setSql(String q) {
  	// Only stores the text; nothing runs until start. Because the runner is shared, this replaces
  	// any statement an earlier caller stored and has not run yet.
  	sql = q;
  }
  
  //###########
  //# get Default Number of rows to be displayed
  //###########
  
  public static String getDefaultMaxRows() {
  	// The row limit as text. runAndDisplaySql parses it both for Statement.setMaxRows and for the
  	// display cap of visualizeResults, so with "10" at most 10 rows are fetched and at most 10
  	// shown.
  	return "10";
  }
  
  //###########
  //# run SQL with NO Result Set
  //###########

  public static void runSqlNoResultSet(String db2sql) {
    // Static and synchronous: it runs on the caller's thread, shows only warning or error dialogs,
    // issues no commit of its own and reads no result. The start line and the duration are printed
    // unconditionally.
    String method = "[runSqlOnDb  --  runSqlNoResultSet]";
    System.out.println(method+" START INFO Query = "+db2sql);
    
    long startTm               = now();
        
    Connection conn            = AppConfig.getConnection();
    // Returns quietly when there is no default connection or the text is blank. In that case the
    // duration line is printed only in verbose mode.
    if (conn == null || isBlank(db2sql)) {
    	if (verbose) System.out.println(method+" END duration="+formatElapsed(startTm));
    	return;
    }
        
    Statement stmt             = null;
    
    // The statement is trimmed before execution, so the case of every literal in it is kept.
    String prepQuery           = db2sql.trim();

    try {
      stmt                     = conn.createStatement();

    	//Test for warnings
    	SQLWarning warning       = stmt.getWarnings();
    	// Reports warnings already present on the freshly created statement, before it runs.
    	// Warnings raised by the execution itself are not read afterwards.
    	showSQLWarnings(warning);
    				
    	// execute accepts any kind of statement. Whether it yields a result set or an update
    	// count, neither is read.
    	stmt.execute(prepQuery);
    }
    //specific handling of SQL Exceptions
    catch(SQLException sqle) {
      showSQLExceptions(sqle);
      if (verbose) System.out.println(method+" ERROR 01");
      AppConfig.testConnection();
      sqle.printStackTrace();
    }
  	catch(Exception e) {
      if (verbose) System.out.println(method+" ERROR 02");
  		e.printStackTrace();
  	}
    finally {
  		try{
        // The statement is closed on success and on failure alike. An error while closing is
        // swallowed, so the duration line below is always reached.
        if (stmt   != null) {stmt.close();    stmt    = null;}
      }
      catch(SQLException sqle) {
      }
    }

    System.out.println(method+" END duration="+formatElapsed(startTm));
  }

  //###########
  //# runAndDisplaySql  
  //# scenario 01 executeUpdate [insert|delete|update|declare|create|alter]
  //# scenario 02 describe a table
  //# scenario 03 executeQuery 
  //# any other statement is executed without displaying results
  //###########
  
  public final void runAndDisplaySql() {
    
    // Runs on the worker thread started by start. The trimmed, upper-cased copy db2sql only
    // chooses the branch; the text sent to the database is this.sql as stored, untrimmed, apart
    // from a removed prefix. For example, " select * from t " takes the query branch and is sent
    // exactly as typed.
    long startTm               = now();
    
    if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] START");
    
    // Only the update branch sets this count. Queries, DESC and other statements therefore log
    // "Number of Rows fetched = 0" at the end.
    long ROWS                  = 0;
    
    Statement stmt             = null;
    ResultSet rs               = null;
    
    Connection conn            = AppConfig.getConnection();
    // Returns before the blank check when there is no default connection. Because this is before
    // the try, the finally block does not run, so spooling is not flushed on this path.
    if (conn == null) return;
        
    String prepQuery           = null;
    // A blank statement only shows a dialog and returns. run still calls stop afterwards, so the
    // commit and button reset happen anyway.
    if (isBlank(this.sql)) {
			DialogHelper.showMessage(yxIxanosMain.mainWindow,"Empty SQL statement!","ATTENTION");
    	return;
    }
      
    String db2sql = this.sql.trim().toUpperCase();

    try {
      
      //###########
	    //# scenario=01
	    //# executeUpdate
      //###########
      
    	if (  false
      	  ||  db2sql.startsWith("INSERT")
      	  ||  db2sql.startsWith("DELETE")
      	  ||  db2sql.startsWith("UPDATE")
      	  ||  db2sql.startsWith("DECLARE")
      	  ||  db2sql.startsWith("CREATE")
      	  ||  db2sql.startsWith("ALTER")
      	  ||  db2sql.startsWith("EXECUTEUPDATE")
    	  ) {
        // DECLARE, CREATE and ALTER also go through executeUpdate, which returns 0 for statements
        // that return nothing. So ROWS is meaningful mainly for INSERT, UPDATE and DELETE.
        if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] INFO executeUpdate [scenario 01]");
        
        stmt                   = conn.createStatement();
        
    	  //Test for warnings
    	  SQLWarning warning   = stmt.getWarnings();
    	  showSQLWarnings(warning);
    				
    	  // The prefix test reads this.sql, not db2sql. So the 13-character EXECUTEUPDATE prefix
    	  // is removed only when written in upper case as the very first characters. For example,
    	  // "EXECUTEUPDATE DELETE FROM T" runs " DELETE FROM T".
    	  if (this.sql.startsWith("EXECUTEUPDATE")) {
      	  this.sql             = this.sql.substring(13);
      	}
    	  
    	  prepQuery              = this.sql;
    	  System.out.println("RUNNING SQL: "+prepQuery);
    	  // The update count becomes ROWS. For example, a DELETE that removes 3 rows ends with the
    	  // log line "Number of Rows fetched = 3".
    	  int rc                 = stmt.executeUpdate(prepQuery);
    	  ROWS                   = Long.valueOf(rc).longValue();
    	}
    	else {
    	  // Starts true and is cleared only by the branch that runs arbitrary statements. So the
    	  // DESC and query branches both reach visualizeResults.
    	  boolean showResults    = true;
    	
    	  //###########
	      //# scenario=02
	      //# describe a table
        //###########
        
    	  if (   false
    			    ||  db2sql.startsWith("DESC")
    	    	){
    		  // DESC, and DESCRIBE because it starts the same way, lists a table's columns through
    		  // JDBC metadata instead of sending text to the database. No Statement is created
    		  // here, so stmt stays null for cleanup.
    		  DatabaseMetaData gui;
    		  gui                    = conn.getMetaData();
    		  String tabname         = null;
    		  String schema          = null;
    		  int    spacePos        = 0;
    		  int    pointPos        = 0;
    		  // The table name is everything after the first blank, and a statement without a
    		  // blank is rejected. The return is inside try, so the finally block still flushes
    		  // spooling.
    		  if  ((spacePos         = db2sql.indexOf(' ')) < 0) {
    			  DialogHelper.showMessage(yxIxanosMain.mainWindow,"This is not a valid SQL statement!","ATTENTION");
    			  return;
    		  }
          // For example, "DESC MYSCH.EMP" gives spacePos 4 and pointPos 10, so schema is "MYSCH"
          // and table is "EMP". "DESC EMP" has no dot, so schema is empty and table is "EMP".
          if  ((pointPos         = db2sql.indexOf('.')) > -1) {
        	  schema                 = db2sql.substring(spacePos ,pointPos).trim();
        	  tabname                = db2sql.substring(pointPos+1).trim();
          }
          else {
        	  schema                 = "";
        	  tabname                = db2sql.substring(spacePos).trim();
          }
    		  // Column pattern "%" asks for every column, and the null catalog leaves the catalog
    		  // out of the search. Under JDBC rules the empty schema from a name without a dot
    		  // matches only tables that have no schema.
    		  rs                     = gui.getColumns(null, schema.toUpperCase(), tabname.toUpperCase(), "%");
    		
    	    //Test for warnings
    	    SQLWarning warning       = rs.getWarnings();
    	    showSQLWarnings(warning);    		
    	  }
    	  
    	  //###########
    	  //# any other statement, results are not displayed
    	  //###########
    	  
    	  else if (  !db2sql.startsWith("SELECT")
    	          && !db2sql.startsWith("WITH")
    	          && !db2sql.startsWith("EXECUTEQUERY")
    	  ) {
    	    // Reached for anything other than the update keywords, DESC, SELECT, WITH and
    	    // EXECUTEQUERY, such as CALL, DROP or GRANT. An upper-case leading EXECUTE (7
    	    // characters) is cut off, so "EXECUTE CALL P()" runs " CALL P()".
    	    if (this.sql.startsWith("EXECUTE")) {
    	      this.sql               = this.sql.substring(7);
    	    }
    	    stmt                     = conn.createStatement();
    	    
    	    //Test for warnings
    	    SQLWarning warning       = stmt.getWarnings();
    	    showSQLWarnings(warning);
    	    
    	    prepQuery                = this.sql;
    	    System.out.println("RUNNING SQL: "+prepQuery);
    	    // The boolean returned by execute is ignored and showResults is cleared. Any result
    	    // set this statement produces is therefore never displayed.
    	    stmt.execute(prepQuery);
    	    showResults              = false;
    	  }
    	
    	  //###########
	      //# scenario=03
	      //# executeQuery
        //###########
      
        else {
          // SELECT, WITH and EXECUTEQUERY statements land here, and their rows are displayed
          // through visualizeResults.
          if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] INFO executeQuery [scenario 03]");

          stmt                   = conn.createStatement();
      
          //Test for warnings
          SQLWarning warning     = stmt.getWarnings();
          showSQLWarnings(warning);
      
	        //#apply maxRows statement attribute       
          if (hasText(getDefaultMaxRows())) {
            // The driver-side limit matches the cap later passed to visualizeResults. With the
            // value "10", at most 10 rows are fetched and all of them can be shown.
            stmt.setMaxRows(Integer.parseInt(getDefaultMaxRows()));
          }
      
          // Same rule as for the update prefix: the 12-character EXECUTEQUERY prefix is removed
          // only when it is in upper case at the very start of this.sql.
          if (this.sql.startsWith("EXECUTEQUERY")) {
	          this.sql             = this.sql.substring(12);
          }
          prepQuery              = this.sql;

		      System.out.println("RUNNING SQL: "+prepQuery);
          // Warnings from the result set cover problems raised while running the query. The
          // statement-level check above runs before execution.
          rs                     = stmt.executeQuery(prepQuery);
      
          //Test for warnings
          warning                = rs.getWarnings();          
          showSQLWarnings(warning);
        }

    	  //###########
	      //# display the results
        //###########
      
        if (showResults) {
	        // The row cap is parsed again from the same default value, and the possibly shortened
	        // this.sql is passed along as the SQL text. Both branches that leave showResults true
	        // have set rs.
	        visualizeResults("", rs, this.sql, (hasText(getDefaultMaxRows()) ? Integer.parseInt(getDefaultMaxRows()) : 0));
        }
      }
    }
    //specific handling of SQL Exceptions
    catch(SQLException sqle) {
      // An SQL failure shows the whole exception chain in one dialog, then tests the default
      // connection. The method still falls through to finally and prints its END line.
      showSQLExceptions(sqle);
      if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] ERROR 01");
      AppConfig.testConnection();
      sqle.printStackTrace();
    }
    //general exception handling
  	catch(Exception e) {
      if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] ERROR 02");
  		e.printStackTrace();
  	}
    finally {
    	
    	//###########
	    //# flush spool-out buffer
      //###########
      yxIxanosMain.pnl4Instance.flush_SQL_spooling();
      
      //###########
	    //# cleanup
      //###########
  		try{
        // The spool buffer has been flushed on every path through the try, including the DESC
        // rejection. The result set is closed before its statement; DESC sets only rs, the
        // other-statement branch only stmt, and null ones are skipped.
        if (rs     != null) {rs.close();      rs     = null;}
        if (stmt   != null) {stmt.close();    stmt   = null;}
      }
      catch(SQLException sqle) {
        showSQLExceptions(sqle);
        if (verbose) System.out.println("[runSqlOnDb  --  runAndDisplaySql] ERROR 03");
        AppConfig.testConnection();
        sqle.printStackTrace();
      }
    }
    
    // Printed after success and after a handled failure; the duration comes from the start time
    // taken on entry.
    System.out.println("[runSqlOnDb  --  runAndDisplaySql] END INFO Number of Rows fetched = "+ROWS+" duration="+formatElapsed(startTm));
  }	

  //###########
  //# Bind-Variables Management
  //###########
  
  /** returns the values of the bind-variables 
   * separated by a Delimiter value
  */
  public static String[] getBindVars(String bindVars, String delimiter)	 {

  	// Splits the bind-variable text into its values in order; replaceBindVars uses position i as
  	// placeholder number i+1.
  	String method       = "[runSqlOnDb  --  getBindVars]";
  	Logger.log(6,method,"START");
  	
    // Blank input returns null rather than an empty array, and replaceBindVars treats both the
    // same way by returning the query untouched.
    if (isBlank(bindVars))	 {
      Logger.log(6,method,"END");
      return null;
    }
    // A blank delimiter falls back to a single space, so "A B C" splits into three values.
    if (isBlank(delimiter)) {
      delimiter          = " ";
    }
    
    // LITERAL makes the delimiter match as plain text, so "|" or "." split on that character
    // instead of acting as regex syntax. For example, "10;X;Y" with ";" gives {"10","X","Y"};
    // Pattern.split drops trailing empty strings, so "A;B;" gives two values.
    Pattern p            = Pattern.compile(delimiter, Pattern.LITERAL);
    String[] bindVar     = p.split(bindVars);

    Logger.log(6,method,"END");
    return bindVar;
  }
  
  /** replaces the bind variables '[&1]' ... '[&n]' in the query by their values */
  public static String replaceBindVars(String query,String bindVars, String delimiter) {

  	Pattern p;
  	String[] bindVar;

  	// Values are numbered from 1: bindVar[0] replaces every "[&1]", bindVar[1] every "[&2]", and
  	// so on. Placeholders numbered beyond the count of values stay in the query as written.
  	if (  (bindVar       = getBindVars(bindVars, delimiter)) == null
    		||  bindVar.length == 0 
    	)  {
      return query;
    }
  	
    for (int i = 0; i < bindVar.length; i++) {
    	
      try {
        // LITERAL makes the brackets and ampersand match as plain characters. Because the closing
        // bracket is part of the pattern, "[&1]" does not match inside "[&10]".
        p                  = Pattern.compile("[&"+String.valueOf(i+1)+"]", Pattern.LITERAL);
      	// The value goes in through replaceAll, where "$" and "\" have special meaning in the
      	// replacement text. An exception from that is printed, that placeholder stays as it was,
      	// and the loop continues with the next number.
      	query              = p.matcher(query).replaceAll(bindVar[i]);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    return query;
  }

  //###########
  //# SHOW SQL-Warnings
  //###########
  
	public static void showSQLWarnings(SQLWarning warning) {
    // One dialog lists every warning in the getNextWarning chain, three lines each. A null
    // argument shows nothing.
    if (warning != null) {
      StringBuffer sb      = new StringBuffer();
      do {
        sb.append("Message          : " + warning.getMessage()+"\n");
        sb.append("SQLState         : " + warning.getSQLState()+"\n");
        sb.append("Vendor error code: " + warning.getErrorCode());
        sb.append("\n");
        warning            = warning.getNextWarning();
      }    while (warning != null);

      DialogHelper.showMessage(yxIxanosMain.mainWindow, "\n"+sb.toString()+"\n"+"\n", "SQL Warnings");
      
    }
  }

	//###########
	//# SHOW SQL-Exceptions
	//###########
  
  public static void showSQLExceptions(java.sql.SQLException e) {

  	// Walks the getNextException chain; for example, two chained exceptions give two blocks of
  	// message, SQLState and vendor code. One dialog is always shown, even for a null argument,
  	// which leaves its body empty.
  	String method         = "[runSqlOnDb  --  showSQLExceptions]";
  	Logger.log(5,method,"START","");
  	
  	SQLException sqle     = e;

  	StringBuffer sb       = new StringBuffer();

      //###########
      //# there is an Exception Chain, iterate through it
      //###########
  	
    	while (sqle != null) {
        sb.append("Message          : " + sqle.getMessage()+"\n");
        sb.append("SQLState         : " + sqle.getSQLState()+"\n");
        sb.append("Vendor error code: " + sqle.getErrorCode());
        sb.append("\n");
        
        sqle              = sqle.getNextException();
    	}  	

    	DialogHelper.showMessage(yxIxanosMain.mainWindow, "\n"+sb.toString()+"\n"+"\n", "SQL Exceptions");
    	
    	Logger.log(5,method,"END","");
  }
  
  //###########
  //# visualize results method
  //###########
  
  public static void visualizeResults(String targetConnName, ResultSet rs, String sql, int rowCount) {

  	// Copies the rows of rs as strings into a table model and opens a ResultReporter for it. A
  	// rowCount of 0 or less means no cap. The result set is read here, and the callers in this
  	// class close theirs themselves.
  	long startTm        = now();
  	String method       = "[runSqlOnDb  --  visualizeResults]";
  	Logger.log(9,method,"START");
  	
    // A null result set only logs a warning; no window opens.
    if (rs == null) {
    	Logger.log(3,method,"END","WARNING","Empty ResultSet!");
      return;
    }

    yxGeneralTableModel table;

    // The column count sits in a one-element array. If reading the metadata throws, it stays 0 and
    // the method returns with a warning, so a table is never built without columns.
    int[] cols            = new int[1];
  	  cols[0]             = 0;
  	try {
      cols[0]            = rs.getMetaData().getColumnCount();
  	}
    catch (Exception e) {
      Logger.log(2,method,"","ERROR","Exception",e.toString());
  		e.printStackTrace();
  	}
    if (cols[0] == 0) {
    	Logger.log(3,method,"END","WARNING","ResultSet hasn't returned any Columns!");
      return;
    }

    // The names are read from metadata, whose 1-based column numbers are shifted to 0-based array
    // slots.
    String[] columnNames  = new String[cols[0]];
    ArrayList dataVector  = new ArrayList();

    long[] rowNo          = new long[1];
      rowNo[0]            = 0;

    try  {

      for (int i = 1 ; i <= cols[0] ; ++i) {
        columnNames[i-1] = rs.getMetaData().getColumnName(i);
      }

      // The counter is raised before the cap test, so with rowCount 10 the eleventh row triggers
      // the break. The decrement leaves the logged count at 10, and that eleventh row is fetched
      // but not stored.
      while (rs.next()) {
        ++rowNo[0];
        if ((rowCount       > 0)  && (rowNo[0] > rowCount) ) {
        	--rowNo[0];
        	Logger.log(3,method,"","WARNING","Maximum number of Rows reached!","Maximum Rows ="+rowCount);
          break;
        }
        String[] tmpArr     = new String[cols[0]];

        for	(int i = 1 ; i <= cols[0] ; ++i) {
          // getString yields each value as text, or null for SQL NULL, and the table keeps that
          // null.
          tmpArr[i-1]     = rs.getString(i);

          //spool out rs 
          if (yxIxanosMain.pnl4Instance.spooling) {
          	String tmpstr  = "" + tmpArr[i-1];
            yxIxanosMain.pnl4Instance.spool_out.newLine();
            yxIxanosMain.pnl4Instance.spool_out.write(tmpstr);
            yxIxanosMain.pnl4Instance.spool_out.newLine();
          }
        }
        dataVector.add(tmpArr);
      }
      
      // The header given to ResultReporter starts with the stored row count, for example
      // "Rows=[10]", followed by the SQL passed through sqlQueries.formatSQL. Because the reporter
      // is created only after the loop, an error while reading rows leaves no partial window.
      table               = new yxGeneralTableModel( dataVector, columnNames);
      new ResultReporter(targetConnName, sql,table,1,"Rows=["+table.getRowCount()+"]" + sqlQueries.formatSQL(sql, "\n"),4);
    }
    //handling of SQL Exceptions
    catch(SQLException sqle) {
    	// SQL errors while reading are shown in a dialog and logged. Other exceptions are only
    	// logged and printed.
    	showSQLExceptions(sqle);
      Logger.log(2,method,"","ERROR","SQL Exception",sqle.toString());
      sqle.printStackTrace();
    }
  	catch(Exception e) {
      Logger.log(2,method,"","ERROR","Exception",e.toString());
  		e.printStackTrace();
  	}
  	
    // Reports rowNo, the number of rows stored. After an error part way through, that is the count
    // reached before the failure.
    Logger.log(5,method,"END","INFO","Number of Rows fetched = "+rowNo[0],"duration="+formatElapsed(startTm));
  }	

  
  //###########
  //### LIST OBJECTS [Schemata, Tables, Columns, Indices, Keys, Procedures]
  //###########

  public static void showSchemata2() {
    
    // Lists the schemas of the active database. The other show methods below follow the same
    // steps: require some connection, pick the pooled record or the default connection, query by
    // database type, then record the duration on the pooled record in finally.
    String method            = "[runSqlOnDb  --  showSchemata()]";
    Logger.log(5,method,"START");
    
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    // Continues if either a pooled record with a connection object or a default connection exists.
    // Only when both are missing does it log and return.
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,method,"END","No DataBase Connection!");
      return;
    }

    Connection conn          = null;
  	DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR SCHEMATA";

    //decide, which connection to pick
    if ((pnl4.connPRec != null && pnl4.connPRec.connection != null)) {
    	// With a pooled record active, getOrCreateDBConnection is asked for a record under this
    	// identity, and the result becomes the panel's current record. The lock is taken on the
    	// record that was current before the swap while the field and its tooltip change. If null
    	// comes back, conn stays null and the method returns below.
    	rec                  = pnl4.getOrCreateDBConnection(identity);			
        if (rec != null) {
        	conn             = rec.connection;
            synchronized (pnl4.connPRec) {
              pnl4.connPRec          = rec;
              pnl4.button_09_4.setToolTipText("<html><pre>"
                      +"If activated signifies a connection to a different db.<BR>"
                      +"<BR>"
                      +rec.params.describe()+"["+rec.id+"]"+"</html>");
            }
    
        }
    }	
    else {
    	// Without a pooled record the default connection is used and rec stays null. That makes
    	// the query take the metadata path and skips the pool bookkeeping in finally.
    	conn                 = AppConfig.getConnection();
    }

    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    // Label shown with the results: the pooled record's description followed by "[id]". It stays
    // empty when no pooled record is set.
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		// The status label reads "SQL" while the catalog query runs; finally clears it again
  		// unless other connection work is running.
  		statusPanel.setStatusLabel("SQL");

  		// The catalog is chosen by the [DB] type prefix (params.key), compared in lower case:
  		// "db2" and "oracle" query system tables directly, and anything else uses JDBC
  		// metadata. The default connection has no rec, so it always takes the metadata path.
  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// For DB2, the distinct creators in the system table catalog serve as the schema list.
      		// The query is run and shown by SqlExecutor with the panel's row limit, not by
      		// visualizeResults.
      		String sqlText        = 
            		" SELECT    DISTINCT            CREATOR  "
    	          +"FROM      SYSIBM.SYSTABLES  "
    	          +"ORDER BY  CREATOR ";
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
      		dburl,
      		conn,
      		sqlText,
      		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      			
    	  // For Oracle, every user name is listed, ordered alphabetically, as the schema list.
    	  String sqlText        = 
    	    		" SELECT   USERNAME   "
    	          +"FROM     ALL_USERS  "
    	          +"ORDER BY USERNAME  ";
    	  SqlExecutor t         = new SqlExecutor();
    		t.runAndDisplaySql(
    		dburl,
    		conn,
    		sqlText,
    		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	      //metadata obtain the schemata
	      gui                = conn.getMetaData();
	      // For any other key, or for the default connection, JDBC getSchemas is used. The result
	      // is shown without a row cap (0), and only when it has columns.
	      rs                 = gui.getSchemas();
	      // Diagnostic output only in verbose mode. getRow before the first next reports 0, as
	      // there is no current row yet.
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {     

	        visualizeResults(dburl, rs, "DISPLAY ALL SCHEMAS",0);                        

	      }
      }
  	}
  	catch (Exception e) {
      // Any failure, SQL errors included, is only printed here, with no dialog, unlike in
      // runAndDisplaySql.
      e.printStackTrace();
    }
  	finally {
    
    //######################
    //# log the status of the connection usage
    //######################
      if (rec != null && rec.connection != null) {
	      // The identity and the elapsed time are appended to the record's buffer, and the record
	      // is marked OK for the pool. This happens after success and failure alike.
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
      }
    
    // The label is cleared only when the panel reports no other connection work running, so a
    // concurrent task keeps its "SQL" status.
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
  	}    
    
    Logger.log(5,method,"END");

  }	

  /**
   * Lists tables, optionally for one schema; a blank or "%" schema means all schemas. Connection
   * choice, status label and pool bookkeeping work as in showSchemata2.
   */
  public static void showTables2(String schema, String table) {
  	
    String method            = "[runSqlOnDb  --  showTables()]";
    Logger.log(5,method,"START","[CATALOG="+"NULL"+"][SCHEMA="+(schema==null?"NULL":schema)+"]");
    
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema) || schema.trim().equals("%")) schema = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR TABLES";
  	if ((pnl4.connPRec != null && pnl4.connPRec.connection != null)) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
		          pnl4.button_09_4.setToolTipText("<html><pre>"
		                  +"If activated signifies a connection to a different db.<BR>"
		                  +"<BR>"
		                  +rec.params.describe()+"["+rec.id+"]"+"</html>");
		          }
	      }
	  }
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }

    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: a schema containing % is matched with LIKE, any other with =, in upper case.
      		// For example, "app%" gives "CREATOR LIKE 'APP%'", "hr" gives "CREATOR = 'HR'", and no
      		// schema gives LIKE '%'.
      		String sqlText        = 
        	    	  " SELECT *  FROM   SYSIBM.SYSTABLES  WHERE  CREATOR  "
                  +(schema == null
                    ? "LIKE '%' "
                    : (schema.indexOf("%") == -1?"=":"LIKE")+" '"+schema.toUpperCase()+"' ");
            SqlExecutor t       = new SqlExecutor();
      		  t.runAndDisplaySql(
          		dburl,
          		conn,
          		sqlText,
          		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
    	  // Oracle: a given schema is always compared with =, so a % inside it has no wildcard
    	  // meaning here. No schema lists the tables of every owner.
    	  String sqlText        = 
      	    	  " SELECT *  FROM   SYS.ALL_TABLES  WHERE  OWNER      "
                +(schema != null?"= '"+schema.toUpperCase()+"' ": "LIKE '%' ");
        SqlExecutor t         = new SqlExecutor();
    		t.runAndDisplaySql(dburl,
    			conn,
    			sqlText,
    			yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	
	      //metadata obtain the tables
	      gui                = conn.getMetaData();
	      // Metadata path: a null schema is not narrowed, table pattern "%" takes every name, and
	      // a null types array takes every table type. The result is shown without a row cap.
	      rs                 = gui.getTables(
	        null, 
	        (schema == null?schema:schema.toUpperCase()),
	        "%",
	        null
	      );
	
		    if (rs != null
		    &&  rs.getMetaData().getColumnCount() > 0
		    ) {     
		
		      visualizeResults(dburl,rs,"DISPLAY ALL TABLES",0);                        
		    }
      
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
	finally{
		    //######################
	    //# log the status of the connection usage
	    //######################
    	    if (rec != null && rec.connection != null) {
			      rec.buffer.append(identity)
			        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
			    	//set status, to state of execution for evaluation later
			      pnl4.setConnInPoolToOK(rec);
    	    }
  	    if (!yxIxanosMain.pnl4Instance.isConnRunning())
  	      statusPanel.setStatusLabel("");
    }
    Logger.log(5,method,"END");

  }	

  /**
   * Lists indexes of a table, optionally within one schema. Blank or "%" arguments become null,
   * meaning any, before the connection is chosen as in showSchemata2.
   */
  public static void showIndices2(String schema, String table) {
  	
    String method            = "[runSqlOnDb  --  showIndices()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]"+"[TABLE="+(table==null?"NULL":table)+"]");
    
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema) || schema.trim().equals("%")) schema = null;
    if (isBlank(table)  || table.trim().equals("%") ) table  = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR INDICES";
    if ((pnl4.connPRec != null && pnl4.connPRec.connection != null)) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
		          pnl4.button_09_4.setToolTipText("<html><pre>"
		                  +"If activated signifies a connection to a different db.<BR>"
		                  +"<BR>"
		                  +rec.params.describe()+"["+rec.id+"]"+"</html>");
		          }
	      }
	  }
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: each null filter becomes LIKE '%' and every other value an exact upper-case
      		// match. For example, schema "hr" and table "emp" give TBNAME = 'EMP' AND CREATOR =
      		// 'HR', ordered by index name.
      		String sqlText        = 
            		"   SELECT   *      FROM   SYSIBM.SYSINDEXES     WHERE   TBNAME   "
    	          +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
    	          +"      AND   CREATOR  "
    	          +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
    	          +" ORDER BY   NAME ";
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
      		dburl,
      		conn,
      		sqlText,
      		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      			
    	  // Oracle: reads index columns, so each index yields one row per column, ordered by index
    	  // name and column position.
    	  String sqlText        = 
  	    		"   SELECT  *      FROM  SYS.ALL_IND_COLUMNS     WHERE  INDEX_OWNER "
	          +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
	          +"      AND  TABLE_NAME  "
	          +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
	          +" ORDER BY  INDEX_NAME,COLUMN_POSITION ";
    	  SqlExecutor t         = new SqlExecutor();
    		t.runAndDisplaySql(
    		dburl,
    		conn,
    		sqlText,
    		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	      //metadata obtain the indices
	      gui                = conn.getMetaData();
	      // getIndexInfo takes exact names, not patterns, so the table must be named here.
	      // unique=false asks for all indexes, not only unique ones, and approximate=true lets the
	      // driver answer from cached statistics. A blank schema is sent as "", which matches only
	      // objects without a schema.
	      rs                 = gui.getIndexInfo(
	        null, 
	        (isBlank(schema)?"":schema.toUpperCase()),
	        table.toUpperCase(),
	        false,true);
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {     
	
	        // The title shows "schema." only when a schema was given, so a table-only call reads,
	        // for example, "DISPLAY ALL INDICES OF [EMP]".
	        visualizeResults(dburl, rs, "DISPLAY ALL INDICES OF ["+(isBlank(schema)?"":(schema+"."))+table+"]",0);                        
	
	      }
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
	finally{
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
    }
    Logger.log(5,method,"END");

  }	
  
  /**
   * Lists the columns of one table or of several tables. Blank or "%" schema and table become null
   * before the connection is chosen as in showSchemata2.
   */
  public static void showColumns2(String schema, String table) {
  	
    String method            = "[runSqlOnDb  --  showColumns()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]"+"[TABLE="+(table==null?"NULL":table)+"]");

    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null)
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema) || schema.trim().equals("%")) schema = null;
    if (isBlank(table)  || table.trim().equals("%") ) table  = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR COLUMNS";
    if ((pnl4.connPRec != null && pnl4.connPRec.connection != null)) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
		          pnl4.button_09_4.setToolTipText("<html><pre>"
		                  +"If activated signifies a connection to a different db.<BR>"
		                  +"<BR>"
		                  +rec.params.describe()+"["+rec.id+"]"+"</html>");
		          }
	      }
	  }
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: column catalog rows are filtered by table name and creator, with LIKE '%'
      		// standing in for any missing value.
      		String sqlText        = 
      			  " SELECT *  FROM   SYSIBM.SYSCOLUMNS  WHERE  TBNAME     "
                +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
                +" AND    TBCREATOR  "
                +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ");
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
      		dburl,
      		conn,
      		sqlText,
      		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      		
    	  // Oracle: the same filter on table name and owner against the all-columns view.
    	  String sqlText        = 
  	    		" SELECT *  FROM   SYS.ALL_TAB_COLUMNS  WHERE  TABLE_NAME "
            +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
            +" AND    OWNER      "
            +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ");
    	  SqlExecutor t         = new SqlExecutor();
  		  t.runAndDisplaySql(
  		      dburl,
  		      conn,
  		      sqlText,
  		      yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	      //metadata obtain the columns
	      gui                = conn.getMetaData();
	      // getColumns treats the upper-cased table name as a pattern, so % and _ in it act as
	      // wildcards. The column pattern "%" returns every column, and a blank schema sent as ""
	      // matches only tables without a schema.
	      rs                 = gui.getColumns(
	        null, 
	        (isBlank(schema)?"":schema.toUpperCase()),
	        table.toUpperCase(),
	        "%");
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {     
	
	        visualizeResults(dburl, rs, "DISPLAY ALL COLUMNS OF ["+(isBlank(schema)?"":(schema+"."))+table+"]",0);                        
	
	      }
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
  	finally {
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
    }
    Logger.log(5,method,"END");

  }	
  
  /**
   * Lists the primary key columns of a table. Arguments are normalised and the connection chosen
   * as in the other catalog methods.
   */
  public static void showPrimaryKeys2(String schema, String table) {
  	
    String method            = "[runSqlOnDb  --  showPrimaryKeys()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]"+"[TABLE="+(table==null?"NULL":table)+"]");	    	
        
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema) || schema.trim().equals("%")) schema = null;
    if (isBlank(table)  || table.trim().equals("%") ) table  = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR PRIMARY KEYS";
    if (
  			  (pnl4.connPRec != null
  			&& pnl4.connPRec.connection != null)
  	) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
	  	      	pnl4.button_09_4.setToolTipText("<html><pre>"
	  	      	        +"If activated signifies a connection to a different db.<BR>"
	  	     	        +"<BR>"
	  	     	        +rec.params.describe()+"["+rec.id+"]"+"</html>");
	  	      	}
	      }
	  }
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: primary key columns are those with KEYSEQ > 0 in the column catalog, listed in
      		// key order.
      		String sqlText        = 
            		"   SELECT   *      FROM   SYSIBM.SYSCOLUMNS     WHERE   TBNAME     "
    	          +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
    	          +"      AND   TBCREATOR  "
    	          +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
    	          +"      AND   KEYSEQ > 0 "
    	          +" ORDER BY   KEYSEQ ASC ";
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
        		dburl,
        		conn,
        		sqlText,
        		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      	
    	  // Oracle: constraints of type 'P' are joined to their columns by constraint name, then
    	  // filtered by table and owner of the column rows.
    	  String sqlText        = 
	    		" SELECT   T2.*          ,T1.*  FROM     ALL_CONSTRAINTS  T1      ,    ALL_CONS_COLUMNS T2  WHERE    T1.CONSTRAINT_TYPE = 'P'    AND    T1.CONSTRAINT_NAME = T2.CONSTRAINT_NAME    AND    T2.TABLE_NAME "
    		      +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
            +"   AND    T2.OWNER      "
		        +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ");
    	  if (verbose) System.out.println("SQLSTMNT="+sqlText);
    	  SqlExecutor t         = new SqlExecutor();
    	  t.runAndDisplaySql(
    		    dburl,
    		    conn,
    		    sqlText,
    		    yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	      //metadata obtain the primary keys of a table
	      gui                   = conn.getMetaData();
	      // getPrimaryKeys takes exact names. Here a null schema is passed as null, meaning not
	      // narrowed, unlike the "" the index and column methods send for a blank schema.
	      rs                    = gui.getPrimaryKeys(
	        null,
	        (schema == null?null:schema.toUpperCase()),
	        table.toUpperCase()
	      );
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {
	          
	        visualizeResults(dburl,rs, "DISPLAY ALL PRIMARY KEYS OF ["+(isBlank(schema)?"":(schema+"."))+table+"]",0);                        
	
	      }
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
  	finally {    
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
  	}
    Logger.log(5,method,"END");
  }	
  
  /**
   * Lists foreign keys of a table, with desttable as the referenced table. Blank or "%" arguments
   * become null before the connection is chosen.
   */
  public static void showForeignKeys2(String schema, String table, String desttable) {
  	
    String method            = "[runSqlOnDb  --  showForeignKeys()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]"+"[TABLE="+(table==null?"NULL":table)+"]"+"[DESTTABLE="+(desttable==null?"NULL":desttable)+"]");	    	
        
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null)
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema)    || schema.trim().equals("%") )    schema    = null;
    if (isBlank(table)     || table.trim().equals("%") )     table     = null;
    if (isBlank(desttable) || desttable.trim().equals("%") ) desttable = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR FOREIGN KEYS";
    if (
  			  (pnl4.connPRec != null
  			&& pnl4.connPRec.connection != null)
  	) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
	  	      	pnl4.button_09_4.setToolTipText("<html><pre>"
	  	      	        +"If activated signifies a connection to a different db.<BR>"
	  	     	        +"<BR>"
	  	     	        +rec.params.describe()+"["+rec.id+"]"+"</html>");
	  	      	}
	      }
	  }
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: the references catalog is filtered by referencing table, owner and referenced
      		// table, each falling back to LIKE '%'.
      		String sqlText        = 
    	          " SELECT *  FROM   SYSCAT.REFERENCES  WHERE  TABNAME    "
                +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
                +" AND    OWNER      "
                +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
                +" AND    REFTABNAME "
                +(desttable != null?"= '"+desttable.toUpperCase()+"' ":"LIKE '%' ");
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
        		dburl,
        		conn,
        		sqlText,
        		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      		
    	  // Oracle: constraints of type 'R' are joined to their columns by name and owner.
    	  // desttable does not appear in this filter, so every foreign key of the table is listed.
    	  String sqlText        = 
	    		 " SELECT   T2.*          ,T1.*  FROM     ALL_CONSTRAINTS  T1      ,    ALL_CONS_COLUMNS T2  WHERE    T1.CONSTRAINT_TYPE = 'R'    AND    T1.CONSTRAINT_NAME = T2.CONSTRAINT_NAME    AND    T1.OWNER           = T2.OWNER    AND    T2.TABLE_NAME "
	    		 +(table != null?"= '"+table.toUpperCase()+"' ":"LIKE '%' ")
	    		 +"   AND    T2.OWNER      "
	    		 +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ");        
     	     	         
    	  if (verbose) System.out.println("SQLSTMNT="+sqlText);
    	  SqlExecutor t         = new SqlExecutor();
    	  t.runAndDisplaySql(
    		    dburl,
    		    conn,
    		    sqlText,
    		    yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	      //metadata obtain the foreign keys of a table pointing to another table
	      gui                   = conn.getMetaData();
	      // The same schema value is used for the source and the target table, so only keys
	      // between two tables of one schema are listed. The target table is the referenced
	      // (parent) table, the table holds the foreign key.
	      rs        = gui.getCrossReference(
	        null,
	        (isBlank(schema)?"":schema.toUpperCase()),
	        desttable.toUpperCase(),
	        null,
	        (isBlank(schema)?"":schema.toUpperCase()),
	        table.toUpperCase()
	      );
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {
	          
	        // The title names both tables, prefixing the same schema to each when one was given.
	        visualizeResults(dburl,
	        rs, 
	        "DISPLAY ALL FOREIGN KEYS OF ["+(isBlank(schema)?"":(schema+"."))+table+"] "
	        +"POINTING TO ["+(isBlank(schema)?"":(schema+"."))+desttable+"] "
	        ,0);                        
	
	      }
      }      
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
  	finally {
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
  	}
    Logger.log(5,method,"END");
  }	
  
  /**
   * Lists stored routines, optionally for one schema. A blank or "%" schema becomes null before
   * the connection is chosen.
   */
  public static void showProcedures2(String schema) {
  	
    String method            = "[runSqlOnDb  --  showProcedures()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]");	    	
    
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema) || schema.trim().equals("%")) schema = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR PROCEDURES";
    if (
  			  (pnl4.connPRec != null
  			&& pnl4.connPRec.connection != null)
  	) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
	    	      pnl4.button_09_4.setToolTipText("<html><pre>"
	      	            +"If activated signifies a connection to a different db.<BR>"
	    	        +"<BR>"
	    	        +rec.params.describe()+"["+rec.id+"]"+"</html>");
	    	      }
	      }
  	}
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: routines from the system routine catalog, filtered by schema and ordered by
      		// schema.
      		String sqlText        =
      			  " SELECT     *  FROM       SYSIBM.SYSROUTINES  WHERE      SCHEMA "
                +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
                +" ORDER BY   SCHEMA ";
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
        		dburl,
        		conn,
        		sqlText,
        		yxIxanosMain.pnl4Instance.getMaxRows());
      		
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      			
    	  // Oracle: every object of the owner except indexes, tables and views is listed, so other
    	  // object types appear besides procedures.
    	  String sqlText        = 
            		"   SELECT   *      FROM   ALL_OBJECTS     WHERE   OWNER "
    	          +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
    	          +"      AND   OBJECT_TYPE NOT IN ('INDEX','TABLE','VIEW') "
    	          +" ORDER BY   OBJECT_NAME ";
    	  if (verbose) System.out.println("SQLSTMNT="+sqlText);
    	  SqlExecutor t         = new SqlExecutor();
    	  t.runAndDisplaySql(
    		    dburl,
    		    conn,
    		    sqlText,
    		    yxIxanosMain.pnl4Instance.getMaxRows());

      }
      else {
	      //metadata obtain the procedures
	      gui                = conn.getMetaData();
	      // A null schema becomes the pattern "%", so procedures of every schema are returned.
	      rs                 = gui.getProcedures(
	        null, 
	        (schema == null?"%":schema.toUpperCase()),
	        "%"
	      );
	      if (verbose) System.out.println("[Resultset ="+(rs   == null?"NULL":"OK")+"]");
	      if (verbose) System.out.println("[GetRow    ="+(rs   == null?"NULL":rs.getRow())+"]");
	      if (verbose) System.out.println("[Columns   ="+(rs   == null?"NULL":rs.getMetaData().getColumnCount())+"]");
	      if (rs != null
	      &&  rs.getMetaData().getColumnCount() > 0
	      ) {     
	
	        // The title uses schema as given, so a call without a schema shows "[null]".
	        visualizeResults(dburl, rs, "DISPLAY ALL PROCEDURES IN ["+schema+"]",0);                        
	
	      }
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
  	finally {
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
  	}
    Logger.log(5,method,"END");
  }	
  
  /**
   * Lists the details of procedures, optionally narrowed by schema and procedure name. Blank or
   * "%" values become null, meaning any.
   */
  public static void showProceduresDetails2(String schema, String procedure) {
  	
    String method            = "[runSqlOnDb  --  showProceduresDetails()]";
    Logger.log(5,method,"START","[SCHEMA="+(schema==null?"NULL":schema)+"]"+"[PROCEDURE="+(procedure==null?"NULL":procedure)+"]");	    	
    
    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      Logger.log(5,"[runSqlOnDb  --  showSchemata()]","END","No DataBase Connection!");
      return;
    }

    //######################
    //# 01 
    //######################
    
    if (isBlank(schema)    || schema.trim().equals("%") )    schema    = null;
    if (isBlank(procedure) || procedure.trim().equals("%") ) procedure = null;
    
    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Connection conn          = null;
    DbConnectionRecord rec   = null;
    String identity          = "QUERY DB FOR PROCEDURE-DETAILS";
    if (
  			  (pnl4.connPRec != null
  			&& pnl4.connPRec.connection != null)
  	) {  		
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec.connection;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
	    	      pnl4.button_09_4.setToolTipText("<html><pre>"
	      	            +"If activated signifies a connection to a different db.<BR>"
	    	        +"<BR>"
	    	        +rec.params.describe()+"["+rec.id+"]"+"</html>");
	    	      }
	      }
  	}
  	else {
      	conn               = AppConfig.getConnection();
  	}
    	    
    if (conn == null) {
	    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
    	return;
    }
    
    String dburl              = "";
    DatabaseMetaData gui;
    gui                      = null;
    ResultSet rs             = null;
    long startTm             = now();
    
    if (!(pnl4.connPRec == null)) {
      dburl                  = pnl4.connPRec.params.describe()
                                    +"["+
                                    pnl4.connPRec.id
                                    +"]"
                                    ;
    }
    
    try {
    	
  		statusPanel.setStatusLabel("SQL");

  		if  (   rec                     != null
      	    &&  rec.params              != null
      	    &&  rec.params.key       != null
      	    &&  rec.params.key.trim().toLowerCase().startsWith("db2")
      	) {
      			
      		// DB2: the ORDER BY is added only in the LIKE branch, so a named procedure is matched
      		// exactly and its rows come back unordered.
      		String sqlText        =
      			  " SELECT     *  FROM       SYSIBM.SYSROUTINES  WHERE      SCHEMA "
                +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
                +" AND        NAME   "
                +(procedure != null?"= '"+procedure.toUpperCase()+"' ":"LIKE '%'  ORDER BY   SCHEMA ");
        	SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
        		dburl,
        		conn,
        		sqlText,
        		yxIxanosMain.pnl4Instance.getMaxRows());
      		
      }
      else if (  rec                     != null
          	    && rec.params              != null
          	    && rec.params.key       != null
          	    && rec.params.key.trim().toLowerCase().startsWith("oracle")
      	) {
      	  // Oracle: the source text of matching objects, one row per line, ordered by name and
      	  // line number.
      	  String sqlText        = 
      	    		  " SELECT     *           FROM       ALL_SOURCE  WHERE      OWNER "
      		            +(schema != null?"= '"+schema.toUpperCase()+"' ":"LIKE '%' ")
      		            +"   AND      NAME  "
      		            +(procedure != null?"= '"+procedure.toUpperCase()+"' ":"LIKE '%' ")
      		            +" ORDER BY   NAME,LINE ";
      	  if (verbose) System.out.println("SQLSTMNT="+sqlText);
      	  SqlExecutor t         = new SqlExecutor();
      		t.runAndDisplaySql(
        		  dburl,
        		  conn,
	        		sqlText,
	        		yxIxanosMain.pnl4Instance.getMaxRows());
      }
      else {
	        //metadata obtain the procedure columns
	        gui                  = conn.getMetaData();
	        // Parameters and result columns of the matching procedures; a null schema or name
	        // becomes "%". Unlike the other metadata paths, the result goes to visualizeResults
	        // without a column check, and visualizeResults itself returns on null or zero columns.
	        rs                 = gui.getProcedureColumns(
	          null, 
	          (schema == null?"%":schema.toUpperCase()),
	          (procedure == null?"%":procedure.toUpperCase()),
	          "%"
	        );
	        
	        visualizeResults(dburl, 
	                         rs, 
	                         "DISPLAY ALL PROCEDURE DETAILS OF ["+schema+"."+procedure+"]"
	                         ,0);                        
      }
    }
  	catch (Exception e) {
      e.printStackTrace();
    }
  	finally {
    //######################
    //# log the status of the connection usage
    //######################
    if (rec != null && rec.connection != null) {
	      rec.buffer.append(identity)
	        .append("\n[DURATION : " + formatElapsed(startTm) + "]------------------------------------------\n");
	    	//set status, to state of execution for evaluation later
	      pnl4.setConnInPoolToOK(rec);
    }
    if (!yxIxanosMain.pnl4Instance.isConnRunning())
      statusPanel.setStatusLabel("");
  	}
    Logger.log(5,method,"END");
  }	

  //#######################
  //# SHARED methods [used by other classes] 
  //#######################
  
  /** returns the pooled connection record, or the default connection */
  public static Object getActiveConnection2() {
  	
    // Returns either a DbConnectionRecord, when a pooled record is active and
    // getOrCreateDBConnection yields one, or the default Connection. Callers must test the type of
    // the returned Object.
    String method            = "[runSqlOnDb  --  getActiveConnection()]";

    pnl4 pnl4                = yxIxanosMain.pnl4Instance;
    if ((pnl4.connPRec == null || pnl4.connPRec.connection == null )
    &&  AppConfig.getConnection() == null)  {
      // With no connection of either kind, the method waits half a second, yields, and asks
      // AppConfig to start the default connection. It returns null if that connection is still
      // missing.
      try {
      	Thread.currentThread();
      	Thread.sleep(500L);
      }
      catch (Exception e) {
      }
      Thread.currentThread();
      Thread.yield();
      
      AppConfig.startConnection();
      if (AppConfig.getConnection() == null) {
      	Logger.log(5,method,"END","No DataBase Connection!");
      	return null;
      }
    }

    //######################
    //# 02 
    //######################
    
    //decide, which connection to pick
    Object conn              = null;
    DbConnectionRecord rec   = null;
    
    String identity          = "";
  	if (
  		    (pnl4.connPRec != null
  			  &&
  			 pnl4.connPRec.connection != null
  			 )
    	) {  		
	      // The empty identity is passed to getOrCreateDBConnection; unlike the catalog methods,
	      // no duration is appended to a buffer afterwards.
	      rec                = pnl4.getOrCreateDBConnection(identity);			
	      if (rec != null) {
	      	conn             = rec;
	          synchronized (pnl4.connPRec) {
		          pnl4.connPRec      = rec;
	  	      	pnl4.button_09_4.setToolTipText("<html><pre>"
	  	      	        +"If activated signifies a connection to a different db.<BR>"
	  	     	        +"<BR>"
	  	     	        +rec.params.describe()+"["+rec.id+"]"+"</html>");
	  	      	}
	      }
	      else {
		    // When the pool gives no record, the default connection is returned instead and the
		    // panel's current record stays unchanged.
		    Logger.log(3,method,"","WARNING","Could not obtain a DB-Connection Object.");
	    	conn             = (Object)(AppConfig.getConnection());    	    
	      }
	  }
  	else {
      	conn               = (Object)(AppConfig.getConnection());    	    
  	}
    
    return conn;

  }	

  /** opens the file selection dialog and returns the content of the chosen SQL file */
  public static synchronized String loadSQLFromDialog2() {

    // Synchronized, so two callers cannot reconfigure the shared chooser at the same time. Cancel,
    // error or a failed read yields "".
    String method        = "[runSqlOnDb  --  loadSQLFromFile(1)]";
    Logger.log(5,method,"START");

    String filename      = "";
	  String sql           = "";

	  yxJFileChooser fc    = GuiUtils.getFileChooser();
	  // Every filter already on the shared chooser is removed first, so only the .sql filter is
	  // offered.
	  FileFilter fil[]     = fc.getChoosableFileFilters();
    if (fil != null) {
	    for (int i = 0; i < fil.length; i++) {
	    	fc.removeChoosableFileFilter(fil[i]);
	    }
    }
    fc.setFileFilter(new ExtensionFileFilter("sql", "SQL Files (*.SQL)"));
		
	  // ".//sql" is resolved against the process working directory.
	  File save            = new File(".//sql");
	
	  fc.setCurrentDirectory(save);
	  fc.setFileSelectionMode(JFileChooser.FILES_ONLY);	
	
	  int fileReturn       = fc.showDialog(yxIxanosMain.mainWindow,"...load SQL File");
      
	  if ((fileReturn == JFileChooser.CANCEL_OPTION)
		|| (fileReturn == JFileChooser.ERROR_OPTION)) {
		  return ("");
	  }
		
	  if (fc.getSelectedFile() != null) {
	    try {
	      //get the Name of the chosen file
	      filename         = fc.getSelectedFile().getName();	  
	
	      // The file is read in 512-byte chunks. Each chunk is decoded with the platform default
	      // charset and appended to sql.
	      InputStream in   = new FileInputStream (fc.getSelectedFile().getAbsolutePath()); 
	      byte[] b         = new byte[512]; 
	      int len;
	      //read the file into a String variable ..
	      while ((len = in.read(b)) != -1) 
	      sql              = sql + new String(b, 0, len); 
				
	      in.close();
  	      Logger.log(4,method,"","INFO","SQL file: "+filename + " opened");		
	    }			  
	    catch (IOException readerr){
	      Logger.log(2,method,"","ERROR","Could not open SQL-File: " + filename);		      
	      readerr.printStackTrace();
	      // After a read error any partly read text is discarded and "" is returned.
	      sql              = "";
	    }
	  }
    Logger.log(5,method,"END");
	  // Also returns "" when the dialog was approved but no file was selected.
	  return sql; 
  }   

  /** returns the lines of the given SQL file joined by blanks */
  public static synchronized String loadSQLFromPath(String filename) {
    // Reads the file line by line and joins the lines with a leading blank, so "SELECT *" and
    // "FROM T" become " SELECT * FROM T". The line breaks are lost, and the whole statement is
    // logged.
    String method        = "[runSqlOnDb  --  loadSQLFromFile(2)]";
    Logger.log(5,method,"START");
  	
    String temp          = "";
    String output        = "";
    FileReader r         = null;
    BufferedReader b     = null;
  	
    try 
    {
      r              = new FileReader(filename);
      
      b              = new BufferedReader(r);
      
      //now read the file line by line
      while((temp = b.readLine()) != null)
      output         = output+" "+temp;
      
      Logger.log(5,method,"","INFO","SQL file: "+filename + " opened");		
      Logger.log(5,method,"","INFO","SQL statement: ",output);		
    }
    catch(IOException io)
    {
	    Logger.log(2,method,"","ERROR","Could not open SQL-File: " + filename);		      
      io.printStackTrace();
      // Returns "" when the file cannot be opened or read; the finally block still runs first.
      return "";
    }
    finally
    {
      // Each close has its own empty catch, so a reader that was never opened, still null, is
      // skipped silently.
      try{b.close();}
      catch (Exception e){}
      try{r.close();} 
      catch (Exception e){}
      Logger.log(5,method,"END");
    }
    return output;
  }

  /** opens the file selection dialog and writes the given SQL statement to the chosen file */
  public static synchronized void saveSQLToFile(String filename) {

    // The filename parameter holds the text that is written; the target file comes from the
    // chooser dialog.
    String method        = "[runSqlOnDb  --  saveSQLToFile]";
    Logger.log(5,method,"START");
			
	  yxJFileChooser fc    = GuiUtils.getFileChooser();
	  FileFilter[] fil     = fc.getChoosableFileFilters();

    // As in loadSQLFromDialog2, all existing filters are removed so only the .sql filter is
    // offered.
    if (fil != null) {
	    for (int i = 0; i < fil.length; i++) {
	    	fc.removeChoosableFileFilter(fil[i]);
	    }
    }
    fc.setFileFilter(new ExtensionFileFilter("sql", "SQL Files (*.SQL)"));

	    // The start folder is built as run directory plus "sql/", so getRunDir must end with a
	    // separator.
	    File save        = new File(AppConfig.getRunDir()+"sql/");
	
	  fc.setCurrentDirectory(save);
	  
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);	
	
	  int fileReturn       = fc.showDialog(yxIxanosMain.mainWindow,"save to");			    

    if ((fileReturn == JFileChooser.CANCEL_OPTION)
	  || (fileReturn == JFileChooser.ERROR_OPTION)) {
      // Cancel or error returns before the END log line is written.
      return;
		}
		
	  // Writes only when a file was chosen and the text is not blank. FileWriter replaces any
	  // existing content, and one newline follows the text.
	  if (fc.getSelectedFile() != null && hasText(filename)) {
        
      try {

		  //create a File object
		  File f           = new File(fc.getSelectedFile().getAbsolutePath());

			BufferedWriter b = new BufferedWriter(new FileWriter(f));
		  b.write(filename + "\n");		  
		  b.close();

      Logger.log(4,method,"","INFO","SQL Statement saved to file: "+fc.getSelectedFile());
			}  
			catch (IOException ee) {
	    Logger.log(2,method,"","ERROR","Could not save SQL Statement! File: "+fc.getSelectedFile());
	    ee.printStackTrace();
			}
		}
    Logger.log(5,method,"END");
  }
  
}
