/*
 * Builds and formats SQL text for the configured database. sqlQ(int) fetches a statement by number
 * from the Oracle, HSQLDB or DB2 query class chosen by AppConfig.getDbType(). getSqlQuery replaces
 * the schema and log-table placeholders with configured values, and its three-argument form also
 * fills positional "[?]" markers from an array. formatSQL works on its own: it upper-cases a query
 * and starts each listed keyword on a new line.
 */
package app.pelrerel;

import java.io.Serializable;

public class sqlQueries implements Serializable 
{
  private static final long serialVersionUID = 2230L;

static Logger logger;  
  
  public static final String SQL_DBSCHEMA_PLH = "[oschema]";
  public static final String SQL_LOGTABLE_PLH = "[ologtable]";
  public static final String BR = "<BR>"; 
  public static final String LF = "\n"; 
  
  /**
   * Pairs of replacement and pattern, applied in order by formatSQL. Each pattern matches its
   * keyword at the very start of the text when a blank follows, or after a space or tab when a
   * word boundary follows, so OR does not match inside ORDER or FOR. The patterns are
   * case-sensitive, which is why formatSQL upper-cases the query first.
   */
  public static final String[][] REGEX_SQL_MAP = 
  {
	 {LF+"ALTER ",              "(^ALTER[ \\t]|[ \\t]ALTER\\b)"},
     {LF+"AND ",                "(^AND[ \\t]|[ \\t]AND\\b)"},
     {LF+"CREATE ",             "(^CREATE[ \\t]|[ \\t]CREATE\\b)"},
     {LF+"DELETE ",             "(^DELETE[ \\t]|[ \\t]DELETE\\b)"},
     {LF+"DESC ",               "(^DESC[ \\t]|[ \\t]DESC\\b)"},
     {LF+"DESCRIBE ",           "(^DESCRIBE[ \\t]|[ \\t]DESCRIBE\\b)"},
     {LF+"FOR ",                "(^FOR[ \\t]|[ \\t]FOR\\b)"},
     {LF+"FROM ",               "(^FROM[ \\t]|[ \\t]FROM\\b)"},
     {LF+"GROUP ",              "(^GROUP[ \\t]|[ \\t]GROUP\\b)"},
     {LF+"HAVING ",             "(^HAVING[ \\t]|[ \\t]HAVING\\b)"},
     {LF+"INNER ",              "(^INNER[ \\t]|[ \\t]INNER\\b)"},
     {LF+"INSERT ",             "(^INSERT[ \\t]|[ \\t]INSERT\\b)"},
     {LF+"INTERSECT ",          "(^INTERSECT[ \\t]|[ \\t]INTERSECT\\b)"},
     {LF+"LEFT ",               "(^LEFT[ \\t]|[ \\t]LEFT\\b)"},
     {LF+"MINUS ",              "(^MINUS[ \\t]|[ \\t]MINUS\\b)"},
     {LF+"OR ",                 "(^OR[ \\t]|[ \\t]OR\\b)"},
     {LF+"ORDER ",              "(^ORDER[ \\t]|[ \\t]ORDER\\b)"},
     {LF+"RIGHT",               "(^RIGHT[ \\t]|[ \\t]RIGHT\\b)"},
     {LF+"SELECT ",             "(^SELECT[ \\t]|[ \\t]SELECT\\b)"},
     {LF+"SET ",                "(^SET[ \\t]|[ \\t]SET\\b)"},
     {LF+"TRUNCATE ",           "(^TRUNCATE[ \\t]|[ \\t]TRUNCATE\\b)"},
     {LF+"UNION ",              "(^UNION[ \\t]|[ \\t]UNION\\b)"},
     {LF+"UPDATE ",             "(^UPDATE[ \\t]|[ \\t]UPDATE\\b)"},
     {LF+"WHERE ",              "(^WHERE[ \\t]|[ \\t]WHERE\\b)"},
     {LF+"WITH ",               "(^WITH[ \\t]|[ \\t]WITH\\b)"}
  };  	
  
  
  public static String sqlQ(int i) 
  {
    String dbType = null;              
    String sqlQ   = "";
    dbType        = AppConfig.getDbType();
    if(FileUtils.verbose) System.out.println("[sqlQueries  --  sqlQ] " + 
    		"[Identified Database : " + dbType + "]");
    
    // Any other database type leaves the result empty, and getSqlQuery(int) passes that on as an
    // empty string.
    if(dbType.equalsIgnoreCase("oracle")) sqlQ = sqlQueriesOracle.sqlQ(i);
    else
    if(dbType.equalsIgnoreCase("hsqldb")) sqlQ = sqlQueriesHsqldb.sqlQ(i);
    else
    if(dbType.equalsIgnoreCase("db2"))    sqlQ = sqlQueriesDB2.sqlQ   (i);
	     
    if(FileUtils.verbose) System.out.println("[sqlQueries  --  sqlQ] " + 
    		"[SQL Statement       : " + sqlQ + "]");
    
    return sqlQ;
  }
  
  
  private static String replaceVariables(String sqlStmt)
  {
    // With no schema configured, "[oschema].[ologtable]" is first collapsed to "[ologtable]" so
    // that no leading dot remains. For example, "FROM [oschema].[ologtable]" with logtable LOG
    // becomes "FROM LOG", and with schema APP it becomes "FROM APP.LOG".
    if(FileUtils.isBlank(AppConfig.parameters.getProperty("yx_schema"))) 
    {
      sqlStmt = FileUtils.replaceAllOccurrences(sqlStmt, 
    		SQL_DBSCHEMA_PLH + "." + 
    		SQL_LOGTABLE_PLH, 
    		SQL_LOGTABLE_PLH);	
    }
    String sqlQuery = FileUtils.replaceAllOccurrences
    (
     FileUtils.replaceAllOccurrences
     (
      sqlStmt, 
      sqlQueries.SQL_DBSCHEMA_PLH, 
      AppConfig.parameters.getProperty("yx_schema")),
      sqlQueries.SQL_LOGTABLE_PLH, 
      AppConfig.parameters.getProperty("yx_logtable")    
    );
    if(FileUtils.verbose) System.out.println("[sqlQueries  --  replaceVariables] " + 
    		"END " + 
    		"[" + sqlQuery + "]");
    
    return sqlQuery;
  }
  
  
  public static String getSqlQuery(String sqlStmt, String[] variables, boolean replVar)
  { 	        
    if(FileUtils.verbose) System.out.println("[sqlQueries  --  getSqlQuery(1)] START");    
    int pos        = -1;
    int i          =  0;
    
    StringBuffer sqlStmt1 = null;  
    
    if(!FileUtils.hasText(sqlStmt)) 
    {
      if(FileUtils.verbose) System.out.println("[sqlQueries  --  getSqlQuery(1)] END");    	
      return "";		
    }
	if(replVar)    sqlStmt1 = new StringBuffer(replaceVariables(sqlStmt));
    else           sqlStmt1 = new StringBuffer(sqlStmt);
	 
    if(variables!=null && variables.length>0)
    {
      // substitute each "[?]" placeholder with the next variable
      while(i<variables.length && (pos = sqlStmt1.indexOf("[?]"))>=0)
      {
   	    // The loop stops when either the variables or the markers run out, so extra variables are
   	    // ignored and extra markers remain. For example, "ID=[?] AND N=[?]" with {" 5", "x"} gives
   	    // "ID=5 AND N=x".
   	    sqlStmt1.delete(pos, pos+3);
   	    sqlStmt1.insert(pos, variables[i++].trim());	
      }  
    }
    if(FileUtils.verbose) System.out.println("[sqlQueries  --  getSqlQuery(1)] END");
    return sqlStmt1.toString();	  
  }
  
  
  public static String getSqlQuery(int i)
  {
    String sqlStmt = sqlQ(i);
    return (FileUtils.hasText(sqlStmt)) ?  replaceVariables(sqlStmt) : "";	
  }
  

  public static String formatSQL(String unformatedSqlQuery, String sqlComponentName)
  {  	  	  
  
    if(FileUtils.isBlank(unformatedSqlQuery)) return "";
    	
    if(FileUtils.isBlank(sqlComponentName)) 	
    {
    	// do nothing  
    	
    }
    
    StringBuffer formatedSql = new StringBuffer();
    // Upper-casing comes before the <BR> removal, so a lower-case <br> is removed too. Newlines
    // become spaces, and each double space is replaced by one.
    formatedSql.append(unformatedSqlQuery.toUpperCase().trim().replace('\n', ' '));
    
    formatedSql.replace(0, formatedSql.length(),      
      FileUtils.replaceAllOccurrences
      (FileUtils.replaceAllOccurrences
        (formatedSql.toString(),
         sqlQueries.BR, 
         ""),"  "," ")
    );    

    // Trace: "select a from t" becomes "SELECT A FROM T". The SELECT pattern turns it into
    // "\nSELECT A FROM T" and the FROM pattern into "\nSELECT A\nFROM  T". A keyword matched
    // mid-text keeps its following space, so two spaces follow it.
    for (int b = 0; b<REGEX_SQL_MAP.length; b++)
    {
      formatedSql.replace
      (0, 
       formatedSql.length(),
       formatedSql.toString().replaceAll(REGEX_SQL_MAP[b][1],REGEX_SQL_MAP[b][0]));    
    }    

    return formatedSql.toString();
  }  
 
}
