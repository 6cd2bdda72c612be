/*
 * Runs a user menu's SQL on a SwingWorker thread against the connection that
 * SqlRunner.getActiveConnection2 returns, which is either a pooled DbConnectionRecord or a plain
 * Connection. doInBackground checks the menu's sqlDialect against that connection, asks for values
 * of "[&n]" placeholders and substitutes them, then splits the text into statements and runs each
 * one. A plain connection goes through the SqlRunner singleton; a pooled record goes through
 * SqlExecutor.runAndDisplaySql. The record or connection is returned so that done() can append a
 * duration line, mark a pooled record OK, clear the status label and re-enable the buttons when no
 * record came back.
 */
package app.pelrerel.gui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.SqlExecutor;
import app.pelrerel.SqlRunner;
import yx.pelrerel.types.DbConnectionRecord;
import app.pelrerel.yxIxanosMain;

final class SqlExecutionWorker extends SwingWorker {
            	private String sqlText;
            	/**
            	 * Typed as Object because it holds either a DbConnectionRecord or a
            	 * java.sql.Connection; doInBackground tells them apart with instanceof.
            	 */
            	private Object connection = null;
            	/**
            	 * The start time is used for the DURATION lines written between statements and in
            	 * done().
            	 */
            	private long startTime;
            	final UserMenuAction context;

            	/**
            	 * The connection is fetched here, on the thread that creates the worker, and not
            	 * in the background.
            	 */
            	SqlExecutionWorker (UserMenuAction buildInfo, long startTime) {
            		context = buildInfo;
            		this.startTime = startTime;
            		sqlText = context.sql;

            		/* get DB-Connection - it can be a DbConnectionRecord or a Connection */
            		connection = SqlRunner.getActiveConnection2();
            	}


            	/**
            	 * A null return reaches done() as a null result, so no record is released there
            	 * and the buttons are enabled again.
            	 */
            	public final Object doInBackground() {
            		if (connection == null) {
									if (FileUtils.verbose == true) System.out.println ("[pnl4  --  populateUserMenus] INFO could not obtain an active DB-Connection.");
            			return null;
            		}

									Connection conn = null;
            		DbConnectionRecord connPRec = null;
            		String connLabel = "";


									// The pooled-record branch: the record's own connection is
									// used and a label is built for the output.
									if (connection instanceof DbConnectionRecord == true) {
										connPRec = (DbConnectionRecord) connection;
										// A record without a live connection returns null, so
										// done() sees no record and re-enables the buttons.
										if (connPRec.connection == null)
												return null;

										conn = connPRec.connection;
										connLabel = connPRec.params.describe() + "[" + context.owner.connPRec.id + "]";
                    /* DBMS Compatibility check */
           					if (FileUtils.verbose == true && context.owner.connPRec.params != null && FileUtils.hasText (context.owner.connPRec.params.key) == true && context.sqlDialect != null) System.out.println ("INFO [" + (context.owner.connPRec.params != null) + "][" + context.owner.connPRec.params.key + "][" + FileUtils.hasText (context.owner.connPRec.params.key) + "][" + context.sqlDialect + "][" + FileUtils.hasText (context.sqlDialect) + "][" + (context.sqlDialect.indexOf (context.owner.connPRec.params.key.trim().toLowerCase()) == - 1) + "]");
                    // The lower-cased, trimmed key must appear in sqlDialect, and this test is
                    // case-sensitive. For example, key " HSQLDB " becomes "hsqldb"; a dialect
                    // "oracle,mysql" gives -1, so a hint is shown and nothing runs.
                    if (context.owner.connPRec.params != null && FileUtils.hasText (context.owner.connPRec.params.key) == true &&
                        FileUtils.hasText (context.sqlDialect) == true &&
                        context.sqlDialect.indexOf (context.owner.connPRec.params.key.trim().toLowerCase()) == - 1) {
                      String message = "No compatible SQL found. Expected :[" + connPRec.params.key.trim().toLowerCase() + "] Found :[" + context.sqlDialect + "]";
  										if (FileUtils.verbose == true) System.out.println (message);
                      DialogHelper.showMessage (yxIxanosMain.mainWindow, message, "HINT");


                			// The record is still returned, so done() releases it back to the
                			// pool.
                			return connPRec;
                    }
									}

									else {
            		  // A plain Connection is checked only against "hsqldb". A blank sqlDialect
            		  // passes both checks.
            		  conn = (Connection) connection;
                    /* DBMS Compatibility check */
                    if (FileUtils.hasText (context.sqlDialect) == true && context.sqlDialect.indexOf ("hsqldb") == - 1) {
                      String message = "No compatible SQL found. Expected :[hsqldb] Found :[" + context.sqlDialect + "]";
  										if (FileUtils.verbose == true) System.out.println (message);
                      DialogHelper.showMessage (yxIxanosMain.mainWindow, message, "HINT");

                			// Returning the connection, which is not a record, makes done()
                			// re-enable the buttons without any pool release.
                			return conn;
                    }
									}

            		sqlText = context.sql;


            		/*
            		 *   Check that there are no Binds with missing values
            		 */
            		Pattern pattern = Pattern.compile ("\\[\\&[0-9]+\\]");
 	              // The pattern matches placeholders such as "[&1]" or "[&12]".
 	              Matcher matcher = pattern.matcher (sqlText);
	              String bind = "";
								String[] binds = null;
	              String[] bindTemplate = new String [1];
								List bindList = new ArrayList();
  	 	         	while (matcher.find() == true) {
	          			bind = matcher.group();
        					// Each placeholder is recorded once, so "[&1] ... [&1]" asks for one
        					// value.
        					if (bind != null && bindList.contains (bind) == false) {
		      					bindList.add (bind);
        					}
         			  }


  					  /* oops - some missing values ... show dialog */
	            if (bindList.size() > 0) {
			        	// The one-slot template is filled when there is one placeholder; with
			        	// more, toArray allocates a correctly sized array.
			        	binds = (String[]) bindList.toArray (bindTemplate);
			        	if (binds != null && binds.length > 0) {
									// doInBackground normally runs off the event thread, so the
									// dialog task is run with invokeAndWait, which blocks here
									// until the task returns. The answers are then read from
									// context.bindValues.
									if (SwingUtilities.isEventDispatchThread() == false) {
										try {
											final String[] finalBinds = binds;
 												final String finalSql = context.sql;
 												final String finalTitle = context.title;
 												final String finalDescription = context.description;
										  SwingUtilities.invokeAndWait (new MissingBindsTask (this, finalBinds, finalSql, finalTitle, finalDescription));
               			}
               			catch (Exception e) {
                  		// If the dialog call fails, the trace is printed and bindValues is checked
                  		// as it stands, so no SQL runs unless values are already present.
                  		e.printStackTrace();
                		}
									}

				 					else {
          			/* show dialog */
          			context.bindValues = pnl4.getUserInputForMissingBinds (binds, context.sql, context.title, context.description);
				       	}
	          			// A null or empty table counts as no answers, and the worker returns
	          			// before running any SQL.
	          			if (context.bindValues != null && context.bindValues.getRowCount() > 0) {
          				/* iterate missing values */
          				for (int i = 0; i < context.bindValues.getRowCount(); i++) {
                  		String placeholder = "" + context.bindValues.getValueAt (i, 0);
                  		String value = "" + context.bindValues.getValueAt (i, 1);
          		   			// Column 0 holds the placeholder and column 1 the value. Both are
          		   			// matched literally, and quoteReplacement keeps "$" and "\" in the
          		   			// value. For example, "[&1]" with "42" turns "WHERE id = [&1]" into
          		   			// "WHERE id = 42".
          		   			this.sqlText = Pattern.compile (placeholder, Pattern.LITERAL).matcher (this.sqlText).replaceAll (Matcher.quoteReplacement (value));
          	    		}
          				}

          				/* no missing values/binds */
                	else {
                  /* release Connection(Record) to pool and stop processing */
                  if (connPRec != null) return connPRec;
                	else return conn;
                	}
                }
             	}


  					  /* record status */
   					  statusPanel.setStatusLabel ("SQL");


  					  /* get SQL statements */
  					  SqlExecutor executor = new SqlExecutor();
  					  executor.setConnection (conn);
  					  // The row limit is read once and applies to every statement in this run.
  					  int maxRows = context.owner.getMaxRows();
               
               
            		/*
            		 *   Split Buffer into its individual SQL - Statements
            		 */
            		String[] statements = null;
            		// A null list leaves statements null; the log then says "No SQL-Statement !"
            		// and nothing is executed.
            		List sqlStms = yxBatchDocument.getSQLStatements (sqlText);
            		if (sqlStms != null) {
            			statements = (String[]) sqlStms.toArray (new String[sqlStms.size()]);
            		}
			
			
                Logger.log (
                  5, "[pnl4  --  populateUserMenus]", "", "INFO",
                  statements != null ? "Number of SQL Statements : " + statements.length : "No SQL-Statement ! ",
                  "Max ResultSet-Size : " + maxRows
                );

				   		/* execute SQL - statements */
            	if (statements != null && statements.length > 0) {
            			for (int i = 0; i < statements.length; i++) {

	      					// Blank statements are skipped; verbose mode notes each one.
	      					if (FileUtils.isBlank (statements[i]) == true) {
  									if (FileUtils.verbose == true) System.out.println ("[pnl4  --  populateUserMenus] INFO Skipping empty row.");
  				   			}

		      				/* run SQLs for interactive SQL connection, use threads if it is a concurrent connection */
			      			else if (connPRec == null) {
              			/* disable buttons now */
		      	    		try {
        			    		// Disabling is queued on the event thread again for every
        			    		// statement run this way.
        			    		SwingUtilities.invokeLater (new DisableButtonsTask());
		      	   			}
   	 									catch (Exception e) {
   	 									e.printStackTrace();
   	 								}

              			// Execute the statement
    	 				    	statements[i] = statements[i].trim();
           					// One trailing semicolon is removed. For example, "SELECT 1;" becomes
           					// "SELECT 1".
           					if (statements[i].endsWith (";") == true)  statements[i] = statements[i].substring (0, statements[i].length() - ";".length());

										// The shared SqlRunner gets each statement in turn, with
										// the mode set before the run.
										SqlRunner runner = SqlRunner.getInstance();
        		 				runner.setSql (statements[i]);
        		 				runner.setMode ("runAndDisplaySQL");
        		 				runner.runAndDisplaySql();
                	}

			      			/*
               	 *  Run SQLs for concurrent connections
               	 */
                	else {
                		// The loop body runs once and then breaks. From the second statement on,
                		// it appends the previous statement and the elapsed time to the record's
                		// buffer, and registers the current statement for the pool entry keyed by
                		// conn.hashCode().
                		while (true) {
                			if (statements.length > 1 && i > 0) {
                				connPRec.buffer.append (statements[i - 1]).append ("\n[DURATION : " + FileUtils.formatElapsed (startTime) + "]------------------------------------------\n");
                				yxIxanosMain.pnl4Instance.setSqlOfConnInPool (conn.hashCode(), statements[i]);
                			}
                			break;
                		}

              			/* 	Execute the statement;
										*		add THREAD - object to button for canceling by ActionListener
										*/
                  	yxIxanosMain.pnl4Instance.button_17_4.putClientProperty ("THREAD", this);

                  	statements[i] = statements[i].trim();
             			  // Pooled statements run with the record's label and the same semicolon
             			  // stripping and row limit as above.
             			  SqlExecutor.runAndDisplaySql (connLabel, conn,
             			  	statements[i].endsWith (";") == true ? statements[i].substring (0, statements[i].length() - ";".length()) : statements[i],
             			  	maxRows);
                	}
          			}
            	}


            	/* release Connection(Record) to pool and stop processing */
            	if (connPRec != null) return connPRec;
            	else return conn;
            }


						/**
						 * This runs on the event thread after doInBackground has finished or
						 * failed.
						 */
						final
						protected void done() {
            	DbConnectionRecord connPRec_0 = null;


               /* query results */
            	Object result = null;
            	try {
            		// get() throws if doInBackground failed; the trace is printed and the captured
            		// connection or record is used as the result, so it is still released.
            		result = get();
            	}
            	catch (Exception e) {
					  	e.printStackTrace();
					  	result = connection;
            	}


            	/* assign returned DbConnectionRecords */
              if (result != null && result instanceof DbConnectionRecord == true) {
            		// Only a DbConnectionRecord result needs a pool release; a plain Connection or
            		// null leaves connPRec_0 null.
            		connPRec_0 = (DbConnectionRecord) result;
            	}



						/* release Connection to pool */
            	if (connPRec_0 != null && connPRec_0.connection != null) {
              	String label = connPRec_0.label;
              	// The record's label and the total elapsed time are appended to its buffer before
              	// the record is marked OK.
              	connPRec_0.buffer.append (label).append ("\n[DURATION : " + FileUtils.formatElapsed (startTime) + "]------------------------------------------\n");

            		// The record is marked OK only when it still has a connection.
            		yxIxanosMain.pnl4Instance.setConnInPoolToOK (connPRec_0);
            	}


  		      	// Requests a garbage collection after each run; the JVM may ignore it.
  		      	System.gc();


            	// The status label is cleared only when no pooled connection is still running, so
            	// concurrent runs keep it set.
            	if (yxIxanosMain.pnl4Instance.isConnRunning() == false) {
									statusPanel.label_sp_01.setText ("");
              }


              /* enable buttons now */
            	if (connPRec_0 == null)
		    		 		yxIxanosMain.enableButtons();


            	// END is logged for every path, including ones whose START was never logged.
            	Logger.log (5, "[pnl4  --  populateUserMenus]", "END", "");
            }



}
