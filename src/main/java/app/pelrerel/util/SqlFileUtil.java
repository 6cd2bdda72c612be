/*
 * Converts between a tagged text file of SQL statements and a Vector of SqlSection objects, and
 * finds such files in a folder tree. readSqlFile and saveSqlFile share one layout: each statement
 * sits between [begin] and [end] lines, with tag lines for type, title, comment, delimiter and
 * binds, and the remaining lines form the body, so a saved Vector can be read back. findFiles
 * gathers candidate paths that can be passed to readSqlFile. Errors while reading, writing or
 * listing are logged and caught rather than thrown.
 */
package app.pelrerel.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.SqlSection;

public final class SqlFileUtil
{
  /**
   * Returns null when the file does not exist; otherwise it returns a Vector of sections, which
   * may be empty. Read errors are logged, and whatever was parsed before them is still returned.
   */
  public static Vector readSqlFile( String sqlFilename )
  {
    Logger.log( 5, "[editSQLFile  --  readIxanosSQL]", "START" );
    
    long start_time = FileUtils.now();
    
    FileReader reader1 = null;
    BufferedReader reader2 = null;
    
    File sqlFile = null;
    
    String input = null;
    String inputLC = null;
    
    Vector sqlStmts = new Vector( 5000, 5000 );
    
    SqlSection ixQuery = null;
    
    // convertToOneLine is true while inside a [begin]...[end] section, and lines outside sections
    // are skipped. The five found flags let only the first line of each tag in a section set a
    // field; a repeated tag line falls through into the body.
    boolean convertToOneLine = false;
    boolean typeFound = false;
    boolean titleFound = false;
    boolean delimiterFound = false;
    boolean bindsFound = false;
    boolean commentFound = false;
    
    StringBuilder query = new StringBuilder( 10000 );
    
    try
    {
      sqlFile = new File( sqlFilename );
      
      if( !sqlFile.exists() )
      {
        return null;
      }
    
      System.out.println( "[editSQLFile  --  readIxanosSQL] Reading SQL Statements from File:" + sqlFilename );
      
      reader1 = new FileReader( sqlFilename );
      reader2 = new BufferedReader( reader1 );
      
      while( ( input = reader2.readLine() ) != null )
      {
        // Tags are matched on the trimmed, lower-cased line, so "  [BEGIN] " also opens a section,
        // while the original input is kept for the body and for tag values.
        inputLC = input.trim().toLowerCase();
        
        // A [begin] line inside an open section does not restart it; it matches no tag, so it is
        // added to the body.
        if( !convertToOneLine && inputLC.equals( "[begin]" ) )
        {
          // Found begin of a new statement: reset vars
          
          convertToOneLine = true;
          
          typeFound = false;
          titleFound = false;
          bindsFound = false;
          delimiterFound = false;
          commentFound = false;
          query.setLength( 0 );
          
          ixQuery = new SqlSection();
          
          ixQuery.body = "";
          ixQuery.title = "";
          
          continue;
        }
        else if( convertToOneLine && inputLC.equals( "[end]" ) )
        {
          // Found end of the statement: save stmt object in vector
          
          convertToOneLine = false;
          
          // The body holds each raw line followed by "\n", so a section with no body lines gets an
          // empty body.
          ixQuery.body = query.toString();
          
          if( FileUtils.isBlank( ixQuery.sqlText ) )
          {
            ixQuery.sqlText = "NO COMMENTS FOUND";
          }
          
          // Only sections closed by [end] are stored; a section still open at end of file is
          // dropped.
          sqlStmts.addElement( ixQuery );
          
          continue;
        }
        else if( convertToOneLine )
        {
          // Reading Body of the sql-statement
          
          if( !typeFound && inputLC.startsWith( "[type]" ) )
          {
            typeFound = true;
            
            // The tag is cut off by its length from the trimmed original, which works for any
            // letter case because the lower-cased line has the same length; "  [Type] select "
            // gives "select".
            input = input.trim().substring( "[type]".length() ).trim();
            
            if( FileUtils.isBlank( input ) )
            {
              ixQuery.footer = "";
            }
            else
            {
              ixQuery.footer = input;
            }
            continue;
          }
          else if( !titleFound && inputLC.startsWith( "[title]" ) )
          {
            titleFound = true;
            
            input = input.trim().substring( "[title]".length() ).trim();
            
            if( FileUtils.isBlank( input ) )
            {
              ixQuery.title = "NO TITLE EXISTS";
            }
            else
            {
              ixQuery.title = input;
            }
            continue;
          }
          else if( !bindsFound && inputLC.startsWith( "[binds]" ) )
          {
            bindsFound = true;
            // Unlike type and title, the binds and delimiter values are stored as given, with no
            // placeholder when they are blank.
            ixQuery.comment = input.trim().substring( "[binds]".length() ).trim();
            continue;
          }
          else if( !delimiterFound && inputLC.startsWith( "[delimiter]" ) )
          {
            delimiterFound = true;
           
            ixQuery.separator = input.trim().substring( "[delimiter]".length() ).trim();
            
            continue;
          }
          else if( !commentFound && inputLC.startsWith( "[comment]" ) )
          {
            commentFound = true;
            
            input = input.trim().substring( "[comment]".length() ).trim();
            
            // The comment text is appended to sqlText rather than replacing it, and a space goes
            // after the new text when sqlText already had text.
            ixQuery.sqlText = ixQuery.sqlText + input + ( FileUtils.hasText( ixQuery.sqlText ) ? " " : "" );
            
            continue;
          }
          
          // Every other line inside a section, blank ones included, becomes part of the body.
          query.append( input ).append( "\n" );
        }
      }
    }
    catch( IOException ioe )
    {
      Logger.log( 2, "[editSQLFile  --  readIxanosSQL]", "", "ERROR", "-1-", ioe.getMessage() );
    }
    catch( Exception exc )
    {
      Logger.log( 2, "[editSQLFile  --  readIxanosSQL]", "", "ERROR", "-2-", exc.getMessage() );
    }
    finally
    {
      if( reader2 != null )
        try { reader2.close(); reader2 = null; } catch( Exception x ){ reader2 = null; } 
      if( reader1 != null )
        try { reader1.close(); reader1 = null; } catch( Exception x ){ reader1 = null; } 
    }
    
    // No [begin]/[end] sections found: read the whole file as one statement
    if( sqlStmts.size() == 0 )
    {
      // This fallback also runs when the first pass failed before storing any section, or when the
      // only section was never closed; its single section gets a fixed title and comment and a |
      // separator.
      try
      {
        Logger.log( 5, "[editSQLFile  --  readIxanosSQL]", "", "INFO", "Re-Reading SQL Statements from File:", sqlFilename );
      
        ixQuery = new SqlSection();
        
        ixQuery.sqlText = "NO COMMENTS FOUND";
        ixQuery.title = "NO TITLE EXISTS";
        ixQuery.separator = "|";
        
        reader1 = new FileReader( sqlFilename );
        reader2 = new BufferedReader( reader1 );
        
        while( ( input = reader2.readLine() ) != null )
        {
          ixQuery.body = new StringBuilder( ixQuery.body ).append( input ).append( "\n" ).toString();
        }
        
        // If the body has no text, nothing is added and the returned Vector stays empty.
        if( FileUtils.hasText( ixQuery.body ) )
        {
          sqlStmts.addElement( ixQuery );
        }
      }
      catch( IOException ioe )
      {
        Logger.log( 2, "[editSQLFile  --  readIxanosSQL]", "", "ERROR", "-3-", ioe.getMessage() );
      }
      catch( Exception exc )
      {
        Logger.log( 2, "[editSQLFile  --  readIxanosSQL]", "", "ERROR", "-4-", exc.getMessage() );
      }
      finally
      {
        if( reader2 != null )
          try { reader2.close(); } catch( Exception x ){} 
        if( reader1 != null )
          try { reader1.close(); } catch( Exception x ){} 
      }
    }
    
    String duration = FileUtils.formatElapsed( start_time );
    
    System.out.println( "[editSQLFile  --  readIxanosSQL] END Duration : " + duration );
    
    return sqlStmts;
  }
  
  
  /**
   * Writes each section in the layout that readSqlFile parses. FileWriter truncates an existing
   * file, so an empty Vector leaves an empty file. Returns false when the file could not be written.
   */
  public static boolean saveSqlFile( Vector sqlStmts, String sqlFile )
  {
    Logger.log( 5, "[editSQLFile  --  saveIxanosSQL]", "START" );
    
    // The warning does not stop the method: an empty Vector still truncates the file, and a null
    // one fails at elements() inside the try, which logs an error and returns false.
    if( sqlStmts == null || sqlStmts.size() < 1 )
    {
      Logger.log( 3, "[editSQLFile  --  saveIxanosSQL]", "", "WARNING" , "SQL-Vector is Empty or not initialized." );
    }
    
    FileWriter writer1 = null;
    BufferedWriter writer2 = null;
    SqlSection ixQuery = null;
    boolean saved = false;
    
    try
    {
      writer1 = new FileWriter( sqlFile );
      writer2 = new BufferedWriter( writer1 );
      
      Enumeration enumer = sqlStmts.elements();
      
      while( enumer.hasMoreElements() )
      {
        ixQuery = (SqlSection) enumer.nextElement();
        
        // Each section is preceded by a blank line, which readSqlFile skips because it lies
        // outside any section.
        writer2.newLine();
        writer2.write( "[begin]" );
        writer2.newLine();
        // The tags are written in a different order from the one readSqlFile lists them in; the
        // reader accepts any order because each tag has its own flag.
        writer2.write( "[type]" + ixQuery.footer );
        writer2.newLine();
        writer2.write( "[title]" + ixQuery.title );
        writer2.newLine();
        writer2.write( "[comment]" + ixQuery.sqlText );
        writer2.newLine();
        writer2.write( ixQuery.body );
        
        // Bodies read by readSqlFile already end in "\n"; a body set elsewhere without one gets a
        // line break, so [delimiter] starts its own line.
        if( !ixQuery.body.endsWith( "\n" ) )
        {
          writer2.newLine();
        }
        writer2.write( "[delimiter]" + ixQuery.separator );
        writer2.newLine();
        writer2.write( "[binds]" + ixQuery.comment );
        writer2.newLine();
        writer2.write( "[end]" );
        writer2.newLine();
      }
      
      writer2.flush();
      // saved becomes true only after flush succeeds, and an error while closing afterwards is
      // ignored.
      saved = true;
    }
    catch( IOException ioe )
    {
      Logger.log( 1, "[editSQLFile  --  saveIxanosSQL]", "", "ERROR", "Error writing SQL File :", sqlFile );
      ioe.printStackTrace();
    }
    catch( Exception exc )
    {
      Logger.log( 1, "[editSQLFile  --  saveIxanosSQL]", "", "ERROR", "Error while processing SQL File :", sqlFile );
      exc.printStackTrace();
    }
    finally
    {
      if( writer2 != null )
        try { writer2.close(); } catch( Exception x ) { }
      
      if( writer1 != null )
        try { writer1.close(); } catch( Exception x ) { }
    }
    
    Logger.log( 5, "[editSQLFile  --  saveIxanosSQL]", "END" );
    return saved;
  }
  
  /**
   * Collects files at any depth below folder whose extension matches, ignoring case. The paths are
   * absolute, as the file system gives them. Returns null, not an empty Vector, when nothing
   * matches or folder is not a directory.
   */
  public static Vector findFiles( String folder, String extension )
  {
    Logger.log( 5, "[editSQLFile  --  readFilenames]", "START" );
    
    File f = new File( folder );
    
    String filename = null;
    
    Vector filenames = new Vector();
    Stack folders = new Stack();
    
    if( f.isDirectory() )
    {
      File[] files = null;
      
      try
      {
        // Only the direct entries of folder are handled here; each subfolder found is walked fully
        // before the next direct entry, so matches appear in that order.
        files = f.listFiles();
        
        if( files != null && files.length > 0 )
        {
          for( int i=0; i<files.length; i++ )
          {
            filename = files[i].getAbsolutePath();
            if( files[i].isFile() && FileUtils.getFileExtension( filename ).equalsIgnoreCase( extension ) ) 
            {
              filenames.addElement( filename );
            }
            else if( files[i].isDirectory() )
            {
              // Files in the current listing are matched and its subfolders pushed, then the last
              // pushed folder is listed next, giving a depth-first order. The stack is empty
              // whenever this loop ends, so it is shared by all top-level subfolders.
              File[] tmpFiles = files[i].listFiles();
              
              // Walk the sub folders with a stack instead of recursion
              while( true )
              {
                // listFiles gives null for a folder that cannot be read, and that folder is
                // skipped here rather than stopping the walk.
                if( tmpFiles != null && tmpFiles.length > 0 )
                {
                  for( int j=0; j<tmpFiles.length; j++ )
                  {
                    filename = tmpFiles[j].getAbsolutePath();
                    
                    if( tmpFiles[j].isFile() && FileUtils.getFileExtension( filename ).equalsIgnoreCase( extension ) )
                    {
                      filenames.addElement( filename );
                    }
                    else if( tmpFiles[j].isDirectory() )
                    {
                      folders.push( tmpFiles[j] );
                    }
                  }
                } // eof -- if( tmpFiles != null && tmpFiles.length > 0
                
                if( folders.empty() )
                {
                  break;
                }
                
                tmpFiles = ((File)folders.pop()).listFiles();
              } // eof -- while(true)
            }
          }
        } // eof -- if( files != null && files.length > 0 )
      }
      catch( Exception exc )
      {
        // An exception ends the whole scan, but names already collected are still returned.
        Logger.log( 1, "[editSQLFile  --  readFilenames]", "", "ERROR", "01" );
        exc.printStackTrace();
      }
      finally
      {
        if( files != null )
        {
          Arrays.fill( files, null );
        }
      }
    }
    else
    {
      Logger.log( 3, "[editSQLFile  --  readFilenames]", "", "WARNING", "Directory Not Found :", folder );
    }
    
    // This empty-to-null rule also covers a folder that is not a directory, so callers must check
    // for null before iterating.
    if( filenames.size() == 0 )
    {
      Logger.log( 3, "[editSQLFile  --  readFilenames]", "", "WARNING", "No [." + extension + "] Files found in Directory :", folder );
      filenames = null;
    }
    
    Logger.log( 5, "[editSQLFile  --  readFilenames]", "END" );
    
    return filenames;
  }

}
