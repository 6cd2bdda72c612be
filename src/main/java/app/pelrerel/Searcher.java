/*
 * Runs one query against a Lanera index on its own thread and routes the hits by search mode. The
 * constructors fix the index root, query, mode and result limit. start launches run, which calls
 * search for any of six recognized modes. search loads the index through IndexerFactory, tokenizes
 * the query, searches and hands the hits to the mode's handler. stop clears running and
 * indexThread, which ends the run loop. The SwingWorker classes call start and then join
 * indexThread.
 */
package app.pelrerel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComboBox;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.lanera.ListUtils;
import app.pelrerel.lanera.QueryGroup;

public class Searcher implements Runnable{
	
    /**
     * Kept public so workers can join it. stop sets it to null when a search ends, so a worker
     * that reads it afterwards sees null and skips the join.
     */
    public Thread indexThread = null;   
    private boolean running = false;
     	
    private String rootDir = "";   
    private String query = ""; 
    private String searchMode = "";
    private boolean exactMatch = false;	
    /**
     * Because this field is static, each constructor call overwrites the limit for every Searcher;
     * search passes the latest value to LaneraIndex.setMaxResults.
     */
    private static int maxResults = 1;	
    /**
     * Stays null with the first constructor; only the searchsql and searchyxml modes pass it on,
     * to loadResultsIntoCombo.
     */
    private JComboBox typeFilter = null;	
	
    public Searcher(String rootDirectory, String searchQuery, String searchmode,
    		int resultsMaxLength, boolean exactSearch) {
    	// The separator is appended only when absent, so "/data/idx" and "/data/idx/" both become
    	// "/data/idx/" where the separator is '/'.
    	this.rootDir = rootDirectory.endsWith(File.separator) 
    			? rootDirectory : rootDirectory + File.separator;
    	this.query = searchQuery;
    	this.searchMode = searchmode;
        Searcher.maxResults = resultsMaxLength;	
        this.exactMatch = exactSearch;
    } // Constructor

    public Searcher(String rootDirectory, String searchQuery, String searchmode,
    		int resultsMaxLength, JComboBox RB_typeFilter ) {
    	this.rootDir = rootDirectory.endsWith(File.separator) 
    			? rootDirectory : rootDirectory + File.separator;
    	this.query = searchQuery;
    	this.searchMode = searchmode;
        Searcher.maxResults = resultsMaxLength;
        // This constructor always uses exact matching.
        this.exactMatch=true;
        this.typeFilter = RB_typeFilter;
    } // Constructor
    
    
    public final void start() {
        // A second call is ignored while indexThread is set; once stop clears it, start launches a
        // fresh thread.
        if(indexThread == null) {
            running = true;
            indexThread = new Thread(this);
            indexThread.start();
        }
    } 
    
    private void stop() {
        if(indexThread != null) {
            // Nothing is interrupted; the run loop sees running as false after its current pass.
            running = false;
            indexThread = null;
        }
    }    
       
      @Override
      public void run() {
        // A recognized mode calls search, and each return path of search calls stop, so the loop
        // ends after one pass. An unrecognized mode stops nothing: indexThread is still the live
        // current thread, so the loop sleeps five seconds and repeats.
        while(running) {
            try {
                if (false) {
                    throw new IOException(); // keeps the IOException handler below reachable
                }
                if (searchMode.equalsIgnoreCase("srchIndx")) {
                    search(query);
                } else if (searchMode.equalsIgnoreCase("srchMIndx")) {
                    search(query);
                } else if (searchMode.equalsIgnoreCase("searchsql")) {
                    search(query);
                } else if (searchMode.equalsIgnoreCase("schsqlsec")) {
                    search(query);
                } else if (searchMode.equalsIgnoreCase("schsqlsecs")) {
                    search(query);
                } else if (searchMode.equalsIgnoreCase("searchyxml")) {
                    search(query);
                }
                  
                // After a search, indexThread is null, so this sleep happens only when no search
                // ran.
                if(indexThread != null && indexThread.isAlive()) {
                    Thread.sleep(5000);
                }
            } catch (InterruptedException e) {
                   Logger.log(1, "[searcher  --  run]", "", "ERROR", "01");
                   e.printStackTrace();
            } catch (IOException e) {
                   Logger.log(1, "[searcher  --  run]", "", "ERROR", "02");
                   e.printStackTrace();
            }
         } //while()
      }//run()
      
   
      private void search(String query) {
          long startTime = FileUtils.now();
          LaneraIndex laneraIndex = null;
          File indexRootDir = null;
          String dummy;
          QueryGroup compoundQuery = null;
          QueryGroup compoundQCpy = null; // for Lanera Memory Management.
          
          Logger.log(6, "[searcher  --  Lu]", "START"); 
          
          // A blank query shows a usage dialog instead of searching, and like a missing directory
          // it falls through to stop.
          if (FileUtils.isBlank(query)) {
        	  DialogHelper.showMessage(yxIxanosMain.mainWindow,
        			  "usage: \n\n" + Searcher.class.getName() + 
        			  " <Index Root> <Search-Query> \n","INFO");
          } else {
          indexRootDir = new File(rootDir);
          if (!indexRootDir.exists() || !indexRootDir.isDirectory()) {
              DialogHelper.showMessage(yxIxanosMain.mainWindow,
            		  "[Dir to save index] = [" + rootDir + "] does not exist or is not a directory.",
            		  "WARNING");
	      } else {
	              pnl10.updateParserString("");
                    int maxResultsCheckedExtValue = 3000;
                    // When yx_batch_size is missing, parseInt gets null, which also throws
                    // NumberFormatException, so missing and non-numeric values both fall back to
                    // 3000.
                    try {
                        maxResultsCheckedExtValue = Integer.parseInt(AppConfig.parameters.getProperty("yx_batch_size"));
                    } catch (NumberFormatException e) {
                        maxResultsCheckedExtValue = 3000; // default batch size
                    }

	                laneraIndex = IndexerFactory.getIndexerInstance2( rootDir,
                            exactMatch, statusPanel.progress );
	                // A null index means nothing could be loaded from rootDir. The warning names
	                // rootDir, or "???" when it has no text, and the method ends through stop.
	                if (laneraIndex == null) {
                        pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
	                    if (FileUtils.hasText(rootDir)) {
	                    	dummy = rootDir;
	                    } else {
	                    	dummy = "???";
	                    }
	                    Logger.log(3, "[searcher  --  Lu]",
	                    		"","WARNING", 
	                    		"Could not access a valid Lanera index in : ", "[" + dummy + "]");
	                } else {
                        compoundQuery = LaneraIndex.tokenize(query);
                        // An empty parse stops the thread and returns early, so the END log below
                        // is not written on this path.
                        if (compoundQuery == null) {
                            stop();
                            System.out.println("...warning: Empty Query");
                            System.out.println("[searcher  --  Lu] END duration="
                                    + FileUtils.formatElapsed(startTime));
                            return;
                        }
                        System.out.println("[searcher  --  Lu] INFO Parsed Query = " + compoundQuery.toString());
                        // compoundQCpy refers to the same QueryGroup object, not a copy.
                        compoundQCpy = compoundQuery;
                        //update engine with the maximum results to be returned.
                        LaneraIndex.setMaxResults(maxResults);
                        ArrayList hits =
                                laneraIndex.search(0,
								compoundQuery,
								maxResultsCheckedExtValue);
                          // searchsql and searchyxml differ only in the run-directory folder, sql/
                          // or apps/; schsqlsec and schsqlsecs differ only in the flag passed to
                          // runSqlResults.
                          if (searchMode.equalsIgnoreCase("srchIndx")) { 
                              laneraIndex.showResults(query, hits, maxResultsCheckedExtValue);
                          } else if (searchMode.equalsIgnoreCase("srchMIndx")) {
                              // A failed backup is reported in a dialog and does not skip the
                              // release and cleanup below.
                              try {
                                  laneraIndex.backupManualIndices(hits); // backs up the manual indices found.
                              } catch (Exception e2) {
                                  e2.printStackTrace();
                                    DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                            "\nManual indices could not be backed-up! \n\n", "Failure Report");
                              }
	                    } else if (searchMode.equalsIgnoreCase("searchsql")) {
                              laneraIndex.loadResultsIntoCombo(query, hits, this.typeFilter,
                                        AppConfig.getRunDir()+"sql/");
                        } else if (searchMode.equalsIgnoreCase("schsqlsec")) {
                              laneraIndex.runSqlResults(query, hits, AppConfig.getRunDir()+"sql/", false);
                        } else if (searchMode.equalsIgnoreCase("schsqlsecs")) {
                              laneraIndex.runSqlResults(query, hits, AppConfig.getRunDir()+"sql/", true);
                        } else if (searchMode.equalsIgnoreCase("searchyxml")) {
                              laneraIndex.loadResultsIntoCombo(query, hits, this.typeFilter, 
                                        AppConfig.getRunDir()+"apps/");
                        }

	                    // The index is released and the term and subgroup lists are cleared for
	                    // every mode. Clearing subGroups through compoundQCpy works because both
	                    // names point to one object.
	                    laneraIndex.release();
                        compoundQuery = compoundQCpy;
                        ListUtils.clear(compoundQuery.terms); compoundQuery=null;
                        ListUtils.clear(compoundQCpy.subGroups); compoundQCpy=null;
	                }
	  	    
	      }
          }
          // Setting running to false here lets run leave its loop.
          stop();
          Logger.log(6, "[searcher  --  Lu]",
                  "END", "",
                  "duration=" + FileUtils.formatElapsed(startTime));
         }
   

}//end of class
