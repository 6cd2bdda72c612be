/*
 * Loads database connection records from a block-formatted text file and opens JDBC connections
 * through driver classes loaded from a separate driver location. The constructor fills connections
 * by parsing a config file under the run directory. Each record keeps DB name, driver class,
 * connection string, schema, user and password in ParamRecord fields named key, value, kind, path,
 * note and extra. getDbConnection takes driver path, driver class, URL, schema, user and password
 * as plain arguments. It starts a timer task and a separate driver thread, and busy-waits until
 * the shared driver slot is filled or the shared success flag drops. It then registers the driver
 * and connects. readDbNamesFromFile is a static helper that only collects distinct DB names.
 */
package app.pelrerel.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.ParamRecord;

public final class DatabaseConnector
{
  /**
   * Holds one ParamRecord per completed [BEGIN]...[END] block, in file order; it is filled once by
   * the constructor and exposed directly.
   */
  public Vector connections;
  
  public DatabaseConnector()
  {
    connections = new Vector();
    
    // A missing or unreadable file is logged inside readConnectionStrings and leaves connections
    // empty rather than failing construction.
    readConnectionStrings(AppConfig.getRunDir() + "config/yx_db_connections.ini");
  }
  
  /**
   * Parses the block format: lines starting with -- are skipped, [BEGIN] opens a fresh record with
   * every field set to the empty string, tagged lines fill its fields, and [END] appends it. Lines
   * outside a block are ignored. BEGIN and END match case-insensitively, while field tags are
   * case-sensitive. A second [BEGIN] before [END] replaces the unfinished record.
   */
  private void readConnectionStrings(String str)
  {
    Logger.log(5, "[connectToDB  --  readDBConnectionStrings]", "START");
    
    FileReader  fileReader   = null;
    BufferedReader bufferedReader = null;
    String      str2         = null;
    boolean     blnStarted      = false;

    ParamRecord parameters      = null;
    
    try{
      Logger.log(5, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", "Reading DB Connection Strings from File:", str);
      
      fileReader   = new FileReader(str);
      bufferedReader    = new BufferedReader(fileReader);
      
      while ((str2 = bufferedReader.readLine()) != null)
      {
        // Trimming first lets indented tags and comment lines match the startsWith checks below.
        str2 = str2.trim();

        if (str2.startsWith("--")) {
          continue;
        }
        if (str2.equalsIgnoreCase("[BEGIN]"))
        {
          blnStarted     = true;
          parameters = new ParamRecord();
          parameters.key  = "";
          parameters.value   = "";
          parameters.kind   = "";
          parameters.path = "";
          parameters.note = "";
          parameters.extra      = "";
        }
        else if (blnStarted)
        {
          if (str2.equalsIgnoreCase("[END]"))
          {
            blnStarted = false;
            // A record is only kept on [END], so a block left open at end of file is never added.
            connections.addElement(parameters);
           
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", parameters.key, str);
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", parameters.value, str);
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", parameters.kind, str);
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", parameters.path, str);
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", parameters.note, str);
            // the password itself is never written to the log
            Logger.log(6, "[connectToDB  --  readDBConnectionStrings]", "", "INFO", "********", str);
          }
          else if ((blnStarted) && (str2.startsWith("[DB]")))
          {
            // The tag is cut off and the rest trimmed, so "[DB] sales" and "[DB]sales" both give
            // "sales". "[DB SCHEMA]" is never taken for "[DB]" because their fourth characters
            // differ.
            parameters.key = str2.substring("[DB]".length()).trim();
          }
          else if ((blnStarted) && (str2.startsWith("[DRIVER]")))
          {
            parameters.value = str2.substring("[DRIVER]".length()).trim();
          }
          else if ((blnStarted) && (str2.startsWith("[CONNECTIONSTRING]")))
          {
            parameters.kind = str2.substring("[CONNECTIONSTRING]".length()).trim();
          }
          else if ((blnStarted) && (str2.startsWith("[DB SCHEMA]")))
          {
            parameters.path = str2.substring("[DB SCHEMA]".length()).trim();
          }
          else if ((blnStarted) && (str2.startsWith("[DB USER]")))
          {
            parameters.note = str2.substring("[DB USER]".length()).trim();
          }
          else if ((blnStarted) && (str2.startsWith("[DB PWD]")))
          {
            parameters.extra = str2.substring("[DB PWD]".length()).trim();
          }
        }
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      Logger.log(2, "[connectToDB  --  readDBConnectionStrings]", "", "ERROR", "-1-", ioe.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log(2, "[connectToDB  --  readDBConnectionStrings]", "", "ERROR", "-2-", e.getMessage());
    } finally {
      // If the file could not be opened the readers are still null, and the exceptions thrown by
      // these close calls are swallowed here.
      try {
        bufferedReader.close();
      } catch (Exception localException4) {
      }
      try {
        fileReader.close();
      } catch (Exception localException5) {
      }
    }
    Logger.log(5, "[connectToDB  --  readDBConnectionStrings]", "END");
  }

  /**
   * Collects [DB] names from anywhere in the file, ignoring block structure. Returns null for a
   * blank path or a missing file; on a read error it returns the names gathered so far.
   */
  public static Vector readDbNamesFromFile(String paramString)
  {
    if (FileUtils.verbose)
      System.out.println("[connectToDB  --  readFile2Vector] START [" + paramString + "]");
    if (FileUtils.isBlank(paramString))
      return null;
    File file = new File(paramString);
    if (!file.exists())
    {
      return null;
    }
    FileReader fileReader = null;
    BufferedReader bufferedReader = null;
    Vector vector = new Vector();
    String str1 = null;
    try
    {
      fileReader = new FileReader(paramString);
      bufferedReader = new BufferedReader(fileReader);
      while ((str1 = bufferedReader.readLine()) != null)
      {
        if (FileUtils.hasText(str1))
        {
          str1 = str1.trim();
          String str = null;

          if (str1.startsWith("[DB]"))
          {
            str = str1.substring("[DB]".length()).trim();
            // Duplicates are dropped by exact, case-sensitive comparison, keeping first-seen
            // order.
            if (!vector.contains(str))
            {
              vector.addElement(str);
              if (FileUtils.verbose)
                System.out.println("DB   = " + str);
            }
          }
        }
      }
    }
    catch (Exception localException2)
    {
      if (FileUtils.verbose)
        System.out.println("[connectToDB  --  readFile2Vector] ERROR [" + paramString + "]");
      localException2.printStackTrace();
    } finally {
      try {
        bufferedReader.close();
      }
      catch (Exception localException4) {
      }
      try {
        fileReader.close();
      }
      catch (Exception localException5) {
      }
    }
    if (FileUtils.verbose) {
      System.out.println("[connectToDB  --  readFile2Vector] END [Vector Size: " + vector.size() + "]");
    }
    return vector;
  }
  
  /**
   * Returns an open connection or null; every exception is caught and logged, so callers must test
   * for null. The start log shows an empty bracket in place of the password.
   */
  public final Connection getDbConnection(String drvPth, String drvCls, String url, String schem, String user, String pwd)
  {
    Connection retValue = null;
    Logger.log(5, "[connectToDB  --  getDBConnection]", "START", "INFO", "[" + drvPth + "][" + drvCls + "][" + url + "]", "[" + schem + "][" + user + "][" + "" + "]");

    try
    {
      // Each call builds a new class loader over the driver location resolved from drvPth.
      URLClassLoader classLoader = new URLClassLoader(AppConfig.getDriversURL(drvPth));
      if (FileUtils.verbose) {
        System.out.println("---DB 01---[URLClassLoader OK     ]");
      }

      // One-element arrays act as mutable cells that the timer task and the driver thread can
      // write and this method can read afterwards.
      boolean[] success = new boolean[1];
      // Loads and initializes the class in that loader; an unknown class name throws and ends in
      // the generic catch with a null result.
      Class drvCls2 = Class.forName(drvCls, true, classLoader);
      if (drvCls2 == null) 
      {
        if (FileUtils.verbose) 
          System.out.println("---DB 02---[drvCls         IS NULL]"); 
          return null;
      }
      else 
      { 
        if (FileUtils.verbose) {
          System.out.println("---DB 02---[drvCls         OK     ]");
        }

        // Must be true before the wait loop below, which keeps spinning only while this flag
        // holds.
        success[0] = true;
        Driver[] vDriver = new Driver[1];
        Thread[] vThread = new Thread[1];
        Timer[] vTimer = new Timer[1];
        int[] timerCounter = new int[1];
        timerCounter[0] = 0;

        if (FileUtils.verbose) {
          System.out.println("... (1) Current       Thread : [Name=" + Thread.currentThread().getName() + "][Id=" + Thread.currentThread().getId() + "]");
        }

        DriverRetryTask performDriver = new DriverRetryTask(timerCounter, vDriver, success, vThread, vTimer);
        vTimer[0] = new Timer();
        try
        {
          // Runs at once and then every 1000 ms; if scheduling fails, the method returns before
          // any driver thread exists.
          vTimer[0].schedule(performDriver, 0L, 1000L);
        } catch (Exception tm) {
          tm.printStackTrace();
          success[0] = false;
          return null;
        }

        // Driver instantiation runs on its own thread and writes into the same driver slot,
        // success flag and timer holder.
        DriverInstantiator CMD = new DriverInstantiator(vDriver, drvCls2, success, vTimer);
        vThread[0] = new Thread(CMD);
        try {
          vThread[0].setName("The Driver's Thread");
        } catch (Exception ex) {
        }
        try {
          vThread[0].setPriority(5);
        } catch (Exception ex) {
        }
        try {
          vThread[0].start();
        } catch (Exception e) {
          e.printStackTrace();
          return null;
        }

        // wait until the driver thread delivers a driver or the attempt is marked as failed; both
        // threads write these under the lock on success, so taking it here makes them visible
        while ((vDriver[0] == null) && (success[0])) {
          synchronized (success) { Thread.yield(); }
        }

        // Checked before the null test, so a failed attempt returns null even if a driver instance
        // was also stored.
        if (!success[0]) {
          if (FileUtils.verbose) {
            System.out.println("---DB 03---[Driver could not be instantiated]");
          }

          return null;
        }

        if (vDriver[0] == null) {
          if (FileUtils.verbose) {
            System.out.println("---DB 03---[jdbcDriver     IS NULL]");
          }

          return null;
        }
        if (FileUtils.verbose) {
          System.out.println("---DB 03---[jdbcDriver     OK     ]");
        }

        // Registers the driver with DriverManager, although the connection below is opened
        // directly on the driver instance.
        DriverManager.registerDriver(vDriver[0]);
        Logger.log(5, "[connectToDB  --  getDBConnection]", "", "INFO", "Registered Database Driver");
        
        // Properties rejects null values, so a null user, password or schema throws here and the
        // method returns null through the generic catch.
        Properties props = new Properties();
        props.setProperty("user", user);
        props.setProperty("password", pwd);
        props.setProperty("schema", schem);
        // Per JDBC, connect returns null when the driver does not accept the URL, so a null result
        // can also come without any exception.
        retValue = vDriver[0].connect(url, props);
        Logger.log(5, "[connectToDB  --  getDBConnection]", "", "INFO", "Database Connection Established");
      }
    }
    catch (SQLException e)
    {
      retValue = null;
      Logger.log(2, "[connectToDB  --  getDBConnection]", "", "ERROR", "01", e.toString());
      e.printStackTrace();
    } catch (Exception e) {
      retValue = null;
      Logger.log(2, "[connectToDB  --  getDBConnection]", "", "ERROR", "02", e.toString());
      e.printStackTrace();
    }

    Logger.log(5, "[connectToDB  --  getDBConnection]", "END");
    return retValue;
  }
}
