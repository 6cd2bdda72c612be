package app.pelrerel.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Vector;

import app.pelrerel.FileUtils;

/**
 * This class contains only one single method
 * that reads a list of Drivers for its corresponding
 * Databasetype from a File.
 */
public final class SupportedDriversReader {

  /**
   * Reads a new List of Drivers into Memory, assigning them to there corresponding
   * databasetype as a descriminant.
   * @param filename String
   * @return HashMap, or null if the file is missing or holds no entries
   */
  public static HashMap readDbDrivers(String filename) {

    if (FileUtils.verbose)
      System.out.println(
        "[dBsAndDrivers  --  readSupportedDBsAndDrivers] START");

    long started = FileUtils.now();

    //Prepare the locals.
    FileReader fr = null;
    BufferedReader br = null;
    String line = "";
    HashMap map = new HashMap();
    String dbName = null;
    Vector drivers = null;
    int level = 0;
    boolean dbAdded = false;

    try {

      //Check if the file exists... otherwise return null;
      if (! (new File(filename).exists()))
        return null;

      if (FileUtils.verbose)
        System.out.println(
          "[dBsAndDrivers  --  readSupportedDBsAndDrivers] INFO Reading supported Databases and Drivers from File:" +
          filename);
      //Prepare for the read-operation.
      fr = new FileReader(filename);
      br = new BufferedReader(fr);

      while ( (line = br.readLine()) != null) {
        line = line.trim();

        // Blocks start with [BEGIN] and end with [END], compared case-insensitively; lines outside
        // a block are ignored.
        if (level == 0 && line.equalsIgnoreCase("[BEGIN]")) {
          level = 1;
          dbAdded = false;
          dbName = "";
          // Each block starts with a fresh driver list, so drivers never carry over between
          // databases.
          drivers = new Vector();
        }
        else if (level != 0 && line.equalsIgnoreCase("[END]")) {
          //End of Block
          level = 0;

          //check if there was at least one Driver for that DB.
          //also check if the Dbname is valid String...
          if (! (FileUtils.isBlank(dbName)) && drivers != null &&
              drivers.size() != 0) {
            // A repeated database name replaces the earlier block's drivers.
            map.put(dbName, drivers);
            if (FileUtils.verbose)
              System.out.println("=================================================");
            if (FileUtils.verbose)
              System.out.println("DATABASE : " + dbName);
            if (FileUtils.verbose)
              System.out.println("DRIVERS  : " + drivers);
            if (FileUtils.verbose)
              System.out.println("=================================================\n\n");

          }
          //If not just ignore it...
        }
        else {

          //Check for valid Database-Entry
          if (level != 0) {
            //Read drivers for the database [DB] keyword.
            if (!dbAdded && line.startsWith("[DB]")) {
              //Read the name of the database
              dbAdded = true;
              // Names are lower-cased, e.g. "[DB] Oracle " is stored as "oracle".
              dbName = line.substring("[DB]".length()).trim().toLowerCase();
            }
            else {
              //Check for valid Driver-Entry (non-empty)
              if (FileUtils.hasText(line))
                drivers.addElement(line);
            }
          }
        }
      }
    }
    catch (Exception ex) {
      if (FileUtils.verbose)
        System.out.println(
            "[dBsAndDrivers  --  readSupportedDBsAndDrivers] ERROR");
      ex.printStackTrace();
    }
    finally {


        try {
          // br can be null here if opening the file failed; the empty catch absorbs that, along
          // with close errors.
          br.close();
        } catch (Exception e) {}

        try {
          fr.close();
        } catch (Exception e) {}

    }

    if (FileUtils.verbose)
      System.out.println(
          "[dBsAndDrivers  --  readSupportedDBsAndDrivers] END Duration : " +
          FileUtils.formatElapsed(started));

    // An empty result returns null, so callers treat "no entries" the same as "no file".
    return map.size() > 0 ? map : null;

  }

}
