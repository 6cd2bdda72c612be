/*
 * Runs one indexing job on a background thread against a LaneraIndex that the constructors obtain
 * from IndexerFactory. start() creates the worker. run() picks the job by task string: optimize,
 * index one extension below location, index paths from a list file, index a vector of entries, or
 * extract text. Every job ends in stop2, which clears running and worker so the loop exits. Trees
 * are walked with the shared dirStack: indexDirectory and indexFilesByExtension handle one folder
 * and push its subfolders, and their callers pop until it is empty. Indexing passes tally results
 * in indexStats, read the lexicon's docId first and write it back one higher at the end.
 */
package app.pelrerel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JProgressBar;

import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.lanera.WordParser;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.FileCounts;
import yx.pelrerel.types.ixanosRecord;

public final class FileIndexer implements Runnable
{

//  variables
  private LaneraIndex       lexicon;

  /**
   * Running tallies for the current job, reset by start(): [0] counts records for which
   * indexRecord returned 0, [1] counts those with a non-zero result, and [2] sums all returned
   * values. Example: three files returning 0, 5 and 2 give {1, 2, 7}.
   */
  public long[] indexStats = { 0, 0, 0 };
  /**
   * Non-null only between start() and stop2(); start() refuses to launch a second thread while it
   * is set, and run() uses it to decide whether to sleep.
   */
  public Thread worker = null;

  /**
   * Loop condition of run(); set by start() and cleared only in stop2().
   */
  private              boolean      running                       = false;
  private              Vector       includeList                   = null;
  private              Vector       excludeList                   = null;
  /**
   * Holds the caller's Vector by reference, so indexVectorOfFiles rewrites, compresses and finally
   * empties that same Vector, not a copy.
   */
  private              Vector       fileEntries                   = null;
  private              String       fileListPath                  = "";

  private              String       extensionFilter               = "";
  /**
   * Explicit work list of folders still to visit; the traversal methods push subfolders and their
   * callers pop, so the walk is depth-first without recursion.
   */
  private              Stack        dirStack                      = null;
  private              JProgressBar progressBar                   = null;

  private              String       location                      = "";
  private              String       indexDir                      = "";
  private              boolean      extractText                   = true;
  /**
   * Once switched on during a pass (a missing .indx or index file), it stays on for every later
   * file handled by this instance.
   */
  private              boolean      reExtractText                 = false;
  private              boolean      reIndexEntries                = true;
  private              String       task                          = "";
  private              boolean      compressEnabled               = true;

  /**
   * Maps a blank location to "" so the xTxtIndx task always passes a non-null path.
   */
  private  String getLocation()
  {
    return (FileUtils.isBlank(location)) ? "" : location;
  }

  public final  void setFileListPath(String fileListPath)          { this.fileListPath      = fileListPath;  }
  /**
   * Stores the reference; entries may be path Strings, ixanosRecord or CopyInstruction objects,
   * and indexVectorOfFiles empties and drops it when done.
   */
  public final  void setEntries(Vector fileEntries)                { this.fileEntries       = fileEntries;   }
  /**
   * Used only by the indxLight task; it is lower-cased per folder before comparing with file
   * extensions.
   */
  public final  void setExtensionFilter(String extensionFilter)    { this.extensionFilter   = extensionFilter; }

  /**
   * This constructs an Indexing engine over the Lanera-Index
   * found in the given index-directory. A progress-bar to be updated
   * during the index's construction is provided.
   */
  public    FileIndexer(String _location, String _indexDir,
                   boolean _reIndexEntries, boolean _extractText, String _task,
                   boolean _reExtractText, JProgressBar pb)
  {
    this.progressBar   = pb;
    // variables description and initialization
    location           = _location;
    // Guarantees a trailing separator, e.g. "/idx" becomes "/idx/" while "/idx/" is kept, so later
    // names can be appended directly.
    indexDir           = _indexDir.endsWith(File.separator) ? _indexDir : _indexDir + File.separator;
    reIndexEntries     = _reIndexEntries;
    extractText        = _extractText;
    task               = _task;
    reExtractText      = _reExtractText;
    compressEnabled    = true;

    // initialize a new instance of the Lanera indexer
    try
    {
      // The field is still at its default null here, so the second argument is always true.
      lexicon = IndexerFactory.getIndexerInstance2(indexDir, (lexicon==null), this.progressBar);

      // When the factory returns null or throws, lexicon stays null and the object is still built;
      // of the tasks in run(), only xTxtIndx never calls into lexicon.
      if ( lexicon == null )
      { pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
        Logger.log(3, "[indexer  --  indexer]", "", "WARNING", "Could not access a valid Lanera index in : ",
                                                               "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]");
      }
      else
      { Logger.log(5, "[indexer  --  indexer]", "", "INFO", "Lanera-indices created in : ",
                                                            "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]");
      }
    }
    catch (Exception e)
    { Logger.log(1, "[indexer  --  indexer]", "", "ERROR", "An yxIndexingUtils-instance could not be created!",
                                                           "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]");  }
  }

  /**
   * This constructs an Indexing engine using the status-panel's progress-bar
   * and an extra-parameter which tells whether the vector of entries
   * is to be compressed before indexing.
   */
  public FileIndexer(String _location, String _indexDir,
                   boolean _reIndexEntries, boolean _extractText, String _task,
                   boolean _reExtractText, boolean _compressEnabled)
  {
    // Uses the shared status-panel bar instead of a caller-supplied one, so progress of this job
    // shows there.
    this.progressBar = statusPanel.progress;
    // variables description and initialization
    location = _location;
    indexDir = _indexDir.endsWith(File.separator) ? _indexDir : _indexDir + File.separator;
    reIndexEntries = _reIndexEntries;
    extractText = _extractText;
    task = _task;
    reExtractText = _reExtractText;
    // When false, indexVectorOfFiles indexes the entries as given, without calling compressVector.
    compressEnabled = _compressEnabled;

    // initialize a new instance of the Lanera indexer
    try
    {
      lexicon = IndexerFactory.getIndexerInstance2(indexDir, (lexicon==null), this.progressBar);

      if ( lexicon == null )
      { pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
        Logger.log(3, "[indexer  --  indexer]", "", "WARNING", "Could not access a valid Lanera index in : ",
                                                               "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]");
      }
      else
      { Logger.log(5, "[indexer  --  indexer]", "", "INFO", "Lanera-indices created in : ",
                                                            "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]"); }
    }
    catch (Exception e)
    { Logger.log(1, "[indexer  --  indexer]", "", "ERROR", "An yxIndexingUtils-instance could not be created!",
                                                           "[" + (FileUtils.hasText(indexDir) ? indexDir : "???") + "]"); }
  }

  /**
   * Creates an indexer for the given location and task
   * without a Lanera-Index.
   */
  public FileIndexer(String _location, String _task)
  {
    this.progressBar = statusPanel.progress;
    // variables description and initialization
    location = _location;
    task = _task;
    compressEnabled = true;

    // Without a lexicon, only the xTxtIndx task avoids using it; the other tasks read lexicon
    // directly.
    lexicon = null;
  }

  /**
   * Creates an indexer without location, task or Lanera-Index;
   * re-extraction of text is enabled.
   */
  public FileIndexer()
  { this.progressBar = statusPanel.progress;
    // No location or task is set here, so the fields keep their "" defaults until assigned.
    reExtractText = true;
    lexicon = null;
  }

  /**
   * starts separate thread to run the indexing process
   */
  public final void start()
  {
    // A job already in progress keeps start() from doing anything; after stop2 nulls worker a new
    // job can be started and the stats restart from zero.
    if (worker == null)
    { indexStats[0] = 0;
      indexStats[1] = 0;
      indexStats[2] = 0;

      // running must be true before the thread starts, otherwise run() would exit its loop at
      // once.
      running = true;
      worker  = new Thread(this);
      worker.start();
    }
  }

  private void stop2(boolean optimizeIndex)
  { if (worker != null)
    { running = false;
      // Nulling worker makes later stop2 calls skip this block, so the second stop2(true) in run()
      // after indexFileOfFiles has already stopped does not optimize again.
      worker = null;

      // Only for the indxVSel task: the shared maintenance selection is emptied, released and the
      // pnl12 selections reset once it has been indexed.
      if    ((FileUtils.isBlank(task) ? "" : task).equals("indxVSel") && yxIxanosMain.maintenanceVec != null)
      { yxIxanosMain.maintenanceVec.removeAllElements();
        yxIxanosMain.maintenanceVec = null;

        pnl12.resetPnl12Selections();
      }

      // The buffers are cleared after the optional optimize and before the statistics are shown,
      // so the display reflects the final state.
      if (lexicon != null)
      { if (optimizeIndex) { lexicon.optimize(); }

        lexicon.buffers.clear();                      // clear all buffers
        AppConfig.showIndexStatistics(lexicon);       // show Lanera's final state
      }

      if (FileUtils.verbose)
      { System.out.println("[indexer  --  stop()] Total number of (non-unique) Words parsed = " + WordParser.totalTokens); }

      // Hides the bar that the jobs showed through showProgressBar.
      statusPanel.hideProgressBar(progressBar);
    }

    System.gc();
    System.gc();
  }

  /**
   * This run() method implements the basic logic of the FileIndexer.
   * It checks the task to be executed and runs the appropriate helper method accordingly.
   */
  public final void run()
  {
    // Each branch below calls stop2, which clears running, so a matched task runs once; a task
    // that matches none keeps looping with a five-second pause.
    while (running)
    { try
      { FileCounts counts;

        // Task names are compared ignoring case.
        if      (task.equalsIgnoreCase("optIndx"))
        { Logger.log (5, "[indexer  --  optimizeIndex]", "START");
          long startTime = FileUtils.now();
          lexicon.optimizeIndex();
          Logger.log (5, "[indexer  --  optimizeIndex]", "END", "", "duration=" + FileUtils.formatElapsed(startTime));
          // stop2 is told not to optimize because optimizeIndex has just run.
          stop2(false);
        }
        else if (task.equalsIgnoreCase("indxLight"))
        { lexicon.enableWordIds();                     // enable WordIds
          // Word ids are enabled before the light pass so it indexes with them.
          indexVectorLight();                          // index files below the location
          stop2(true);
        }
        else if (task.equalsIgnoreCase("indxSel"))
        { indexFileOfFiles();
          stop2(true);
        }
        else if (task.equalsIgnoreCase("indxVSel"))
        { indexVectorOfFiles();
          stop2(true);
        }
        else if (task.equalsIgnoreCase("xTxtIndx"))
        { counts = new FileCounts(0, 0);
          // The tree is sized first so the bar's maximum equals files plus folders below the
          // location, with the current value kept as the start.
          counts = FileUtils.computeTreeSize(getLocation(), counts);
          statusPanel.showProgressBar(progressBar, "Index.extractTextFromIndxFiles()", counts.fileCount + counts.dirCount, progressBar.getValue());
          extractTextFromIndxFiles(getLocation());
          stop2(true);
        }

        // Reached after a job only when worker is still set, which stop2 prevents; then the thread
        // waits five seconds before the next loop check.
        if (worker != null) { if (worker.isAlive()) { Thread.sleep(5 * 1000); } }
      }
      catch (InterruptedException e)
      { Logger.log(2, "[indexer  --  run]", "", "ERROR", "01");
        e.printStackTrace();  }
      catch (IOException e)
      { Logger.log(2, "[indexer  --  run]", "", "ERROR", "02");
        e.printStackTrace();  }
    }
  }

  /**
   * Indexes only the files carrying the configured extension
   * below the location. Does neither compression nor extract-text.
   */
  private void indexVectorLight()
  {
    long startTime = FileUtils.now();
    Logger.log (5, "[indexer  --  indexVectorLight]", "START");

    // The pass starts from the docId the lexicon has stored and writes back one more at the end.
    lexicon.docId = lexicon.readDocId();
    if (FileUtils.verbose) { System.out.println("01 FIRST DOCID = " + lexicon.docId); }

    // A fresh stack per pass, so folders left from an earlier job are not revisited.
    dirStack = new Stack();
    dirStack.ensureCapacity(1000);

    File root = new File(location);
    // A missing location or one that is a plain file indexes nothing, but docId is still
    // incremented and written below.
    if  (root.exists())
    { try
      { if  (root.isDirectory())
        { indexFilesByExtension(root, extensionFilter);

          while ( !dirStack.empty() )
          { indexFilesByExtension( ( File ) dirStack.pop(), extensionFilter ); }
        }
      }
      catch (Exception e)
      { Logger.log(2, "[indexer  --  indexVectorLight]", "", "ERROR", "File =" + root.getAbsolutePath());
        e.printStackTrace();
      }
    }
    // Pre-increment: a stored docId of 41 is written back as 42.
    lexicon.writeDocId(++lexicon.docId);
    if (FileUtils.verbose) { System.out.println("01 FINAL DOCID = " + lexicon.docId); }
    if (FileUtils.verbose) { System.out.println("[indexer  --  indexVectorLight] END duration=" + FileUtils.formatElapsed(startTime)); }
  }

  // indexes the files with the given extension in a single directory; sub-directories are pushed on the stack
  private void indexFilesByExtension(File dir, String extension)
  {
    Logger.log(5, "[indexer  --  indxDirOnlyTxtFiles]", "START", "INFO", "...indexing [" + dir.getAbsolutePath() + "]");

    String      location        = "";
    File[]      entries         = null;
    ixanosRecord record         = null;
    File        currentFile     = null;

    String folderName, fileName = null;
    int j = 0;
    // Both lists are rebuilt for every folder: nothing is excluded and the single included value
    // is the requested extension.
    excludeList = new Vector();
    includeList = new Vector();
    // Extensions are compared in lower case, as getFileExtension gives them.
    extension = extension.toLowerCase();

    includeList.addElement( extension );
    try
    { location = dir.getAbsolutePath();
      Logger.log(4, "[indexer  --  indxDirOnlyTxtFiles]", "", "INFO", "[Location]=" + location);

      if ( !dir.canRead() ) { Logger.log(3, "[indexer  --  indxDirOnlyTxtFiles]", "", "WARNING", "*** DIRECTORY NOT ACCESSIBLE *** [Location]=" + location); }
      else
      { entries = dir.listFiles();
        if (entries != null && entries.length > 0)
        { for (int i=0; i < entries.length; i++)
          { currentFile = entries[i];
            // Subfolders are only queued here; indexVectorLight pops and processes them after this
            // folder is done.
            if ( currentFile.isDirectory() )
            { dirStack.push( currentFile );
              Logger.log(4, "[indexer  --  indxDirOnlyTxtFiles]", "", "INFO", "PUSHING [" + currentFile.getAbsolutePath() + "]");
            }
            else
            { folderName = FileUtils.getParentPath( currentFile.getAbsolutePath() );
              fileName = FileUtils.getFileName(currentFile.getAbsolutePath());
              String extn = FileUtils.getFileExtension( fileName );

              // Exact string match; with a filter of "TXT" only files whose extension reads "txt"
              // are indexed.
              if ( extn.equals(extension) )
              {
                record  = new ixanosRecord(folderName, fileName, "", "");
                long totalRecords = lexicon.indexRecord(record, excludeList, includeList);
                // Stats are updated under the lexicon's monitor so the three counters change
                // together.
                synchronized ( lexicon )
                { if (totalRecords == 0) { j = 0; indexStats[j]++; }
                  else                   { j = 1; indexStats[j]++; }

                  j = 2;
                  indexStats[j] += totalRecords;
                }
              }
            }
          }
        }
      }
    }
    catch(IOException e)
    { Logger.log(1, "[indexer  --  indxDirOnlyTxtFiles]", "", "ERROR", "IOException : [Location]=" + location);
      e.printStackTrace();
    }
    // Drops the File references of this listing before returning.
    if (entries != null) { Arrays.fill(entries, null); }

    Logger.log(5, "[indexer  --  indxDirOnlyTxtFiles]", "END");
  }

  // this is the method that implements the Index construction routines on a single-directory basis
  private void indexDirectory(File dir)
  {
    String      location            = "";
    long        totalRecords        = 0;
    int         unIndexedItems      = 0;
    File[]      entries             = null;

    ixanosRecord record             = null;
    File        currentFile         = null;

    try
    { location = dir.getAbsolutePath();

      Logger.log(4, "[indexer  --  indexDirectory]", "START", "INFO", "...indexing [" + location + "]");

      // Unreadable folders and empty listings end this call early; their subfolders are then never
      // pushed.
      if (!dir.canRead())
      { Logger.log(3, "[indexer  --  indexDirectory]", "END", "WARNING", "*** DIRECTORY NOT ACCESSIBLE *** [Location]=" + location);
        return;
      }

      entries = dir.listFiles();
      if (entries == null || entries.length == 0)
      { Logger.log(3, "[indexer  --  indexDirectory]", "END", "WARNING", "*** NO FILES FOUND *** [Location]=" + location);
        return;
      }

      for (int i=0; i < entries.length; i++)
      { currentFile = entries[i];
        // Each subfolder advances the bar by one, matching the folder part of the total computed
        // in indexVectorOfFiles.
        if ( currentFile.isDirectory() )
        { statusPanel.setProgressbarValue(progressBar, progressBar.getValue() + 1);
          dirStack.push( currentFile );
          Logger.log(4, "[indexer  --  indexDirectory]", "", "INFO", "PUSHING [" + currentFile.getAbsolutePath() + "]");
        }
        else

        { location = currentFile.getAbsolutePath();
          Logger.log(4, "[indexer  --  indexDirectory]", "", "INFO", "INDEXING [" + location + "]");

          String    folderName = FileUtils.getPathPart(location);
          String    fileName = FileUtils.getFileName(location);
          String    txtFile = "";

          // Excluded extensions are skipped before any re-index or extraction check.
          String    extn = FileUtils.getFileExtension(fileName);

          // condition 1 : extension is not in exclusionList
          if (!excludeList.contains(extn))
          { // condition 2a : an outdated *.indx file marks the file for re-indexing
            boolean  autoIndexFile = false;         // initially

            // Only on a regular run: for indexable types the text-file path is toTxtPath(folder) +
            // name + "indx", and its age decides whether the source changed.
            if (!reIndexEntries)                    // regular indexing assumes a previous run
            { if (FileUtils.isIndexableExtension(extn))
              { txtFile = new StringBuffer( FileUtils.toTxtPath(folderName) ).append( fileName ).append( "indx" ).toString();
                File f1 = new File(txtFile);

                if ( f1.exists())
                { long fileTimeX = currentFile.lastModified();
                  long fileTimeY = f1.lastModified();

                  // Example: source modified at 2000 and .indx at 1500 gives DIFF=500, so the file
                  // is re-indexed even if the lexicon already has it.
                  if (fileTimeX > fileTimeY)
                  { System.out.println("[FILE_DATE=" + fileTimeX + "] [INDX_DATE=" + fileTimeY + "] [DIFF=" + (fileTimeX - fileTimeY) + "]");
                    autoIndexFile = true;     // reindex this file!
                    if ( FileUtils.verbose) { System.out.println("\n[" + getClass().getName() + "  --  indexDirectory] INFO " + "File [" + folderName + fileName + "] is outdated and will be suggested for re-indexing.\n"); }
                  }
                }
                else        // matching *.indx file was not found!
                { System.out.println("01 AUTOENABLING TEXT RE_EXTRACTION!");
                  // A missing .indx file turns on re-extraction for this and all later files of
                  // the job.
                  reExtractText = true;            // enable text-extraction
                }
              }
            }
            // When this lookup is skipped, unIndexedItems keeps the value an earlier file of this
            // folder left, starting at 0, which means neither known nor unknown.
            if (!reIndexEntries && !autoIndexFile)                       // regular indexing assumes a previous run
            { unIndexedItems = (lexicon.contains(folderName, fileName)) ? 1 : -1; }

            // A file is indexed when the whole run re-indexes, when its .indx is outdated, or when
            // the lexicon does not yet contain it.
            if ( reIndexEntries || autoIndexFile || unIndexedItems == -1 )
            {
              // condition 2b : this app has automatically rejected some files to be re-indexed
              //                or the user has explicitly enabled re-extraction-of-text
              if ((reExtractText || (extractText && unIndexedItems == -1) ) && !FileUtils.isArchiveExtension(extn))
              { System.out.println("03 AUTOENABLING TEXT RE_EXTRACTION! : [reIndexEntries=" + reIndexEntries + "][autoIndx=" + autoIndexFile + "][extrText=" + extractText + "][reExtrText=" + reExtractText + "][_existsInLanera=" + ( unIndexedItems == 1 ? "YES" : unIndexedItems == -1 ? "NO" : "DONT KNOW") + "]");
                // Text is extracted first, for non-archives only, when re-extraction is on or when
                // extraction is allowed and the file is new to the lexicon.
                extractTextFromIndxFiles( folderName +
                                         (folderName.endsWith(File.separator) ? "" : File.separator) +
                                          fileName);
              }

              // The bar advances once per file actually indexed, not per file seen.
              statusPanel.setProgressbarValue(progressBar, progressBar.getValue() + 1);
              record        = new ixanosRecord(folderName, fileName, "", "");
              totalRecords = lexicon.indexRecord(record, excludeList, includeList);

              // update record-type-statistics
              synchronized ( lexicon )
              { if (totalRecords == 0) { indexStats[0]++; }
                else                   { indexStats[1]++; }

                // Same tally as in indexFilesByExtension: zero and non-zero results counted apart,
                // all results summed.
                indexStats[2] += totalRecords;
              }
            }
          }
        }
      }
    }
    catch(IOException e)
    { Logger.log(1, "[indexer  --  indexDirectory]", "", "ERROR", "IOException : [Location]=" + location);
      e.printStackTrace();
    }
    if (entries != null) { Arrays.fill(entries, null); }

    Logger.log(5, "[indexer  --  indexDirectory]", "END");
  }

  /**
   * Reads a text-file containing the files to be indexed,
   * fills a Vector with the existing ones.
   *
   * Finally instructs indexing-routine to begin.
   */
  private void indexFileOfFiles()
  {
    Logger.log(5, "[indexer  --  indexFileOfFiles]", "START");
    long startTime = FileUtils.now();

    boolean isError = false;
    File fx;
    String location = "";

    Logger.log(5, "[indexer  --  indexFileOfFiles]", "", "INFO", "File containing selected Files = " + fileListPath);

    // An index folder without a "segments" file counts as no index: the job is stopped before the
    // list file is read.
    location = (FileUtils.isBlank(indexDir)) ? "" : indexDir;
    fx = new File(location + File.separator + "segments");
    if  (!fx.exists())  { isError = true; }
    if  (isError)       { Logger.log(1, "[indexer  --  indexFileOfFiles]", "", "ERROR", "lanera Index does not exist! Processing skipped.");
                          stop2(true);
                          return;
                        }

    FileReader fr = null;
    String line = "";
    fileEntries = new Vector();
    try
    { fr = new FileReader(fileListPath);

      BufferedReader br = new BufferedReader(fr);
      // One path per line; the accepted lines stay plain Strings and are turned into records in
      // indexVectorOfFiles.
      while ((line = br.readLine()) != null)
      { fx = new File(line);
        // Lines naming missing paths are dropped.
        if (fx.exists()) { fileEntries.addElement( line ); }
      }
      br.close();
    }
    catch(FileNotFoundException e)
    { Logger.log(2, "[indexer  --  indexFileOfFiles]", "", "ERROR", "01");
      e.printStackTrace();  }
    catch(IOException e)
    { Logger.log(2, "[indexer  --  indexFileOfFiles]", "", "ERROR", "02");
      e.printStackTrace();  }

    // A missing or unreadable list file leaves fileEntries empty or partial, and an empty vector
    // makes the next call return at once.
    indexVectorOfFiles();

    Logger.log(5, "[indexer  --  indexFileOfFiles]", "END", "", "duration=" + FileUtils.formatElapsed(startTime));
  }
  // indexes the vector of entries (files, directories and archive-entries);
  // when compression is enabled, duplicates and nested entries are removed first
  public final void indexVectorOfFiles()
  {
    // The token counter restarts so stop2 reports only this job's words.
    WordParser.totalTokens = 0;

    long startTime = FileUtils.now();
    Logger.log(5, "[indexer  --  indexVectorOfFiles]", "START");

    // An empty or null vector returns before docId is read or written and before the lists are
    // replaced.
    if (fileEntries == null || fileEntries.isEmpty())
    { if (FileUtils.verbose) { System.out.println("[indexer  --  indexVectorOfFiles] END [VECTOR IS EMPTY] duration=" + FileUtils.formatElapsed(startTime)); }
      return;
    }

    String      location        = "";
    String      fileName        = "";
    String      parentName      = "";
    String      intPath         = "";

    ixanosRecord record         = null;

    // Both lists are copied as Strings from the two pnl5 list models, so later edits in the panel
    // do not affect this pass.
    includeList = new Vector();
    excludeList = new Vector();

    // make local copies of the inclusion- and exclusion-lists
    for (int i = 0; i < pnl5.list_1_5.getModel().getSize(); i++)
    { includeList.addElement("" + pnl5.list_1_5.getModel().getElementAt(i)); }
    for (int i = 0; i < pnl5.list_3_5.getModel().getSize(); i++)
    { excludeList.addElement("" + pnl5.list_3_5.getModel().getElementAt(i)); }


    Object o        = null;
    long totalRecords = 0;

    dirStack = new Stack();
    dirStack.ensureCapacity(10000);

    File f = null;
    for (int idx = 0; idx < fileEntries.size(); idx++)      { Logger.log(7, "[indexer  --  indexVectorOfFiles]", "", "INFO", "BEFORE : ", fileEntries.elementAt( idx ).toString()); }
    // Compression runs on the caller's Vector in place, before any String entry is turned into a
    // record.
    if (compressEnabled) { compressVector( fileEntries ); }
    for (int idx = 0; idx < fileEntries.size(); idx++)      { Logger.log(7, "[indexer  --  indexVectorOfFiles]", "", "INFO", "AFTER  : ", fileEntries.elementAt( idx ).toString()); }

    FileCounts fflCounts = new FileCounts(0,0);
    FileCounts fflCounts2   = new FileCounts(0,0);
    // First pass: String paths become ixanosRecord entries in place, CopyInstruction entries are
    // skipped with a warning, and every existing target is counted for the progress bar.
    for (int idx = 0; idx < fileEntries.size(); idx++)
    { o = fileEntries.elementAt(idx);
      f = null;

      if (o instanceof String)
      { location    = (FileUtils.getParentPath(  (f = new File( (String) o) ).getAbsolutePath() ));
        fileName    = (FileUtils.getFileName( f.getAbsolutePath() ));
        parentName  = "";
        intPath     = "";

        Logger.log(5, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[1][FILENAME       ]:", location, fileName);
        record      = new ixanosRecord(location, fileName, parentName, intPath);
        // The entry is replaced so the second pass only needs to handle ixanosRecord objects.
        fileEntries.setElementAt(record, idx);
      }
      else if (o instanceof CopyInstruction)
           { Logger.log(2, "[indexer  --  indexVectorOfFiles]", "", "WARNING", "A Vector-entry of type: [" + "targetRecord" + "] was found !"); continue; }
      else if (o instanceof ixanosRecord)
           { location = ((ixanosRecord)o).location;
             fileName   = ((ixanosRecord)o).fileName;
             parentName = ((ixanosRecord)o).parentName;
             intPath    = ((ixanosRecord)o).intPath;

             // An archive entry is counted through its archive file, location + parentName, since
             // the entry itself is not a file on disk.
             if ( FileUtils.isBlank(parentName) )
             { f = new File(location + fileName);
               Logger.log(6, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[2][FILENAME       ]:", f.getAbsolutePath());
             }
             else
             { f = new File(location + parentName);
               Logger.log(6, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[3][ARCHIVE-NAME   ]:", f.getAbsolutePath());
               Logger.log(6, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[3][ARCHIVE-ENTRY  ]:", fileName );
               Logger.log(6, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[3][INTERNAL PATH  ]:", intPath  );
             }
           }
      // check file/dir-existence and count files being indexed
      if (f.exists())
      { if (f.isDirectory())
        { fflCounts.fileCount = 0;
          // The per-tree counts are zeroed before each call and the result is added to fflCounts2,
          // the running total.
          fflCounts.dirCount  = 0;
          if (FileUtils.verbose) { System.out.println("...determining the number of files about to be indexed [" + f.getAbsolutePath() + "]"); }
          fflCounts = FileUtils.computeTreeSize(f.getAbsolutePath(), fflCounts);
          if (FileUtils.verbose) { System.out.println("...data-tree has been properly sized"); }
          fflCounts2.fileCount += fflCounts.fileCount;
          fflCounts2.dirCount  += fflCounts.dirCount;
        }
        else
        {  if (f.isFile())
           { if (!excludeList.contains(FileUtils.getFileExtension( f.getAbsolutePath() )))
             { fflCounts2.fileCount++; }
           }
        }
      }
    }

    if (FileUtils.verbose) { System.out.println("VECTOR CONTAINS : [DIRs: " + fflCounts2.dirCount + "][FILEs: " + fflCounts2.fileCount + "][SIZE: " + fileEntries.size() + "]"); }
    // The bar's maximum is the files plus folders found above, starting from 0.
    statusPanel.showProgressBar(progressBar, "Index.indexVectorOfFiles()", fflCounts2.fileCount + fflCounts2.dirCount, 0);

    lexicon.docId = lexicon.readDocId();
    if (FileUtils.verbose) { System.out.println("02 FIRST DOCID = " + lexicon.docId); }

    // Second pass: folders are walked through indexDirectory and the stack, single files and
    // archive entries go straight to indexRecord.
    for (int idx = 0; idx < fileEntries.size(); idx++)
    {
      o = fileEntries.elementAt(idx);
      f = null;

      if (o instanceof ixanosRecord)
      { location    = ((ixanosRecord)o).location;
        fileName    = ((ixanosRecord)o).fileName;
        parentName  = ((ixanosRecord)o).parentName;
        intPath     = ((ixanosRecord)o).intPath;
        if  ( FileUtils.isBlank(parentName) )
        { f = new File(location + fileName);
          Logger.log(5, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[5][FILENAME       ]:" + f.getAbsolutePath());
        }
        else
        { f = new File(location + parentName);
          Logger.log(5, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[6][ARCHIVE-NAME   ]:" + f.getAbsolutePath());
          Logger.log(5, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[6][ARCHIVE-ENTRY  ]:" + fileName );
          Logger.log(5, "[indexer  --  indexVectorOfFiles]", "", "INFO", "[6][INTERNAL PATH  ]:" + intPath  );
        }
      }
      else
      { if (FileUtils.verbose) { System.out.println("[indexer  --  indexVectorOfFiles] WARNING UNEXPECTED RECORD-TYPE [" + (o == null ? "NULL" : (o.getClass() == null ? "NO CLASS" : o.getClass().getName())) + "]! "); } }

      // f is null for non-record entries, which are skipped after the warning.
      if (f != null && f.exists())
      {
        try
        { if (f.isDirectory())
          { dirStack.clear();
            // The stack is cleared per folder entry so each tree walk starts only from its own
            // root.
            dirStack.ensureCapacity(10000);
            indexDirectory(f);

            while ( !dirStack.empty() )
            { indexDirectory( (File) dirStack.pop() ); }
          }
          else
          { if (!excludeList.contains(FileUtils.getFileExtension(fileName)))
            { int unIndexedItems =  ((lexicon.contains(location, fileName)) ? 0 : -1);

              // A single file is indexed when the lexicon lacks it or when the whole run
              // re-indexes.
              if ( unIndexedItems == -1 || reIndexEntries )
              {
                // A file already in the lexicon but without an index file turns on re-extraction
                // for the rest of the job.
                if (!reExtractText && unIndexedItems == 0) { if (!FileUtils.hasIndexFile(location + (location.endsWith(File.separator) ? "" : File.separator) + fileName)) { System.out.println("02 AUTOENABLING TEXT RE_EXTRACTION!"); reExtractText = true; } }
                if ((reExtractText || (extractText && unIndexedItems == -1)) && FileUtils.isBlank(parentName))
                { System.out.println("04 AUTOENABLING TEXT RE_EXTRACTION! : [reIndexEntries=" + reIndexEntries + "][extrText=" + extractText + "][reExtrText=" + reExtractText + "][_existsInLanera=" + (unIndexedItems == 0 ? "YES" : unIndexedItems == -1 ? "NO" : "DONT KNOW") + "][NOT AN ARCHIVE]");
                  // Only plain files are extracted; archive entries (non-blank parentName) go to
                  // indexRecord without extraction.
                  extractTextFromIndxFiles( location + (location.endsWith(File.separator) ? "" : File.separator) +
                                            fileName);
                }
                statusPanel.setProgressbarValue(progressBar, progressBar.getValue() + 1);
                record = new ixanosRecord(location, fileName, parentName, intPath);

                // The same three-way tally as in indexDirectory follows under the lexicon's
                // monitor.
                totalRecords = lexicon.indexRecord(record, excludeList, includeList);

                synchronized ( lexicon )
                { if (totalRecords == 0) { indexStats[0]++; }
                  else                   { indexStats[1]++; }

                  indexStats[2] += totalRecords;
                }
              }
            }
          }

        }
        catch(IOException e)
        { Logger.log(2, "[indexer  --  indexVectorOfFiles]", "", "ERROR", "File =" + f.getAbsolutePath());
          // For archive entries the failing inner path is logged as well as the archive file.
          if ( FileUtils.hasText(parentName) ) { Logger.log(2, "[indexer  --  indexVectorOfFiles]", "", "ERROR", "Entry=" + intPath + fileName); }
          e.printStackTrace();
        }
      }
    }

    // Example: a stored docId of 100 is written back as 101.
    lexicon.docId = lexicon.docId + 1;
    lexicon.writeDocId(lexicon.docId);
    if (FileUtils.verbose) { System.out.println("02 FINAL DOCID = " + lexicon.docId); }

    // Emptying fileEntries also empties the Vector passed to setEntries; a new job needs new
    // entries.
    if (fileEntries != null) { fileEntries.removeAllElements(); }   fileEntries = null;
    if (excludeList != null) { excludeList.removeAllElements(); }   excludeList = null;
    if (includeList != null) { includeList.removeAllElements(); }   includeList = null;

    if (FileUtils.verbose) { System.out.println("[indexer  --  indexVectorOfFiles] END duration=" + FileUtils.formatElapsed(startTime)); }
  }
  /**
   * Suppresses the indexing of duplicate files, ensuring that
   * only unique files are indexed and duplicates are discarded.
   * Files whose parent folders have been also chosen for indexing
   * are also discarded.
   *
   * Selected folders are analyzed too (even if nested) and duplicates
   * are suppressed.
   */
  public static  void compressVector(Vector v)                  // never compress a 1-element-vector!!
  { System.out.println("[indexer  --  compressVector]START Vector-size BEFORE Compression = " + v.size());
    // Vectors with fewer than two entries are returned unchanged.
    long startTime = FileUtils.now();
    if (v != null && !v.isEmpty() && v.size() != 1)
    {
      // The separator as a split pattern, so each folder of a path is one element.
      String      fSep = java.util.regex.Pattern.quote(File.separator);
      String      name = "";

      String[]    eX   = null;
      Object      o;
      File        f = null;
      int         j = 0, idx = 0;

      // ensure that a folder has a File.separator at this point
      for (idx = 0; idx < v.size(); idx++)
      { o = v.elementAt(idx);
        // First loop: String folders get a trailing separator so they can match the folder
        // prefixes built in the second loop.
        if (o instanceof String)
        { name = String.valueOf(o);

          f = new File(name);       // file or directory?
          if (f.isDirectory())
          { if (!name.endsWith(File.separator)) { v.setElementAt(name + File.separator, idx); }
            else                                { v.setElementAt(name, idx); }
          }
          else    { v.setElementAt(name, idx); }
        }
        else if (o instanceof CopyInstruction)      // handle CopyInstructions separately
        { CopyInstruction record = ((CopyInstruction)o);
          name = record.target;
          f = new File( record.source );      // file or directory?
          // A CopyInstruction becomes the String path of its copy, e.g. source "/a/b.txt" with
          // target "/t" gives "/t/b.txt", and a folder source gives the target with a trailing
          // separator.
          if (!f.isDirectory()) { name = record.target + (record.target.endsWith(File.separator) ? "" : File.separator) + FileUtils.getFileName(record.source); }
          else
          { if (!name.endsWith(File.separator)) { name = name + File.separator; }
          }
          v.setElementAt(name, idx);
        }
      }

      // Second loop: an entry is removed when another entry is the same single file or one of its
      // ancestor folders.
      for (idx = 0; idx < v.size(); idx++)
      { String eachParent, parentName;
        eachParent = ""; parentName = "";
        // The split parts of the previous entry are released before the next one is processed.
        if (eX != null) { Arrays.fill(eX, null); }

        o = v.elementAt(idx);
        System.out.println("[indexer  --  compressVector] INFO Compressing Vector-entry :" + o);

        // Archive entries are judged by their archive file, location + parentName.
        if (o instanceof String)                { parentName = String.valueOf(o); }
        else if (o instanceof ixanosRecord)     {
                if ( FileUtils.isBlank(((ixanosRecord)o).parentName)) { parentName = (((ixanosRecord)o).location + ((ixanosRecord)o).fileName); }
                else                                                  { parentName = (((ixanosRecord)o).location + ((ixanosRecord)o).parentName); }
        }

        // a single file cannot be a child but may be a parent of another file in the tree.
        f = new File( parentName );  // dont check for existence
        if (f.isFile())
        { j = v.indexOf( new ixanosRecord(FileUtils.getParentPath(parentName), FileUtils.getFileName(parentName)) );    // singles are unique
          // Only a match at another position removes the entry; when an entry matches itself the
          // search goes on to its folders.
          if (j > -1   && j != idx)
          { System.out.println("[indexer  --  compressVector] INFO 01 Element eliminated from Vector :" + o);
            v.remove(idx);
            // Stepping back makes the loop revisit the element that moved into this slot; when the
            // last element was removed idx already equals the size and the loop ends.
            if (idx < v.size()) { idx--; }
            continue;
          }
          else        // a single-file can still be a parent to something located above it
          { parentName = FileUtils.getParentPath(parentName); }     // strip file-name for correct names matching
        }

        // The trailing separator makes the last folder name one of the built prefixes.
        if (!parentName.endsWith(File.separator)) { parentName = parentName + File.separator; } // for dir-matching

        // an existing parent must have a directory-trail that contains
        // its ways-through to the actual file-name (if any)
        eX          = parentName.split(fSep);
        // Example: "/data/docs/" splits into "", "data", "docs" and builds the prefixes "/",
        // "/data/" and "/data/docs/"; with "/data/" also in the vector the entry is removed.
        int jFr     = 0;      // first possible position of parent
        for (j = 0;  j < eX.length;  j++)
        { eachParent = eachParent + eX[j] + File.separator;
          if (FileUtils.verbose) { System.out.println("[indexer  --  compressVector] INFO Checking for : " + eachParent); }

          // Records are matched against folder records with an empty fileName, Strings against the
          // prefix String itself.
          if (!(o instanceof String) && o instanceof ixanosRecord) {jFr = v.indexOf( new ixanosRecord(eachParent, "")); }
          else                                                     {jFr = v.indexOf( eachParent ); }

          // indexOf finds the first match, so of two equal entries the earlier one stays and the
          // later one is removed.
          if (jFr > -1 && jFr != idx)
          { System.out.println("[indexer  --  compressVector] INFO 02 Element eliminated from Vector :" + o);
            v.remove(idx);
            if (idx < v.size()) { idx--; }
            break;
          }
        }
      }

      if (eX != null) { Arrays.fill(eX, null); }
    }
    System.out.println("[indexer  --  compressVector] INFO Vector-size AFTER  Compression = " + v.size());
    System.out.println("[indexer  --  compressVector] END duration=" + FileUtils.formatElapsed(startTime));
  }

  /**
   * Used for a whole tree by the xTxtIndx task and for single files during indexing; the work is
   * done by a FolderScanner that shares this job's progress bar.
   */
  public final void extractTextFromIndxFiles(final String fileName)
  {
    FileUtils.now();
    Logger.log(5, "[indexer  --  extractTextFromIndxFiles]", "", "INFO", "File/Dir = [" + fileName + "]");

    final FolderScanner xY = new FolderScanner(progressBar);
    xY.scanFolder(fileName);
  }
}
