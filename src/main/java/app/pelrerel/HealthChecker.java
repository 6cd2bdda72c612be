/*
 * Runs a background health check that compares folder trees on disk with a Lanera index and with a
 * parallel tree of indx files, counts the problems it finds, removes dead index files and entries,
 * and shows a summary. start launches run on a new thread. run calls runAll, which loads the
 * included extensions from a GUI list, creates the shared static queues and calls checkDirectory
 * for each root path, which runs the enabled checks in a fixed order. Files that need indexing
 * collect in missingFiles and reindexFiles; both are handed to FileIndexer, and the index is
 * reloaded after each pass. The no-argument constructor checks only the favorites, on the Swing
 * event thread, and stop ends a run and clears the shared state.
 */
package app.pelrerel;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.SwingUtilities;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.util.FavoritesConfigList;
import yx.pelrerel.types.FileCounts;
import yx.pelrerel.types.NamedFlag;
import yx.pelrerel.types.ixanosRecord;

/**
 * Runnable whose run method start launches on its own thread. Counters and check flags live on the
 * instance, while the two work queues and the directory stack are static and so shared by every
 * instance.
 */
public class HealthChecker implements Runnable  {

	/**
	 * Worker thread created by start; stop sets it back to null, and both start and stop use null
	 * to tell whether a run is active.
	 */
	public Thread thread = null;
	/**
	 * Loop condition of run; start sets it and stop clears it, so each start gives a single pass.
	 */
	private boolean running=false;

	/**
	 * Paths handed to the first indexing pass in checkDirectory: files absent from the index and
	 * files whose index file is missing or outdated. runAll creates it, checkDirectory empties it
	 * for each root path, and stop nulls it.
	 */
	private static Vector   missingFiles  = null;
	/**
	 * Paths whose index file is missing or empty; they are indexed again in the second pass of
	 * checkDirectory.
	 */
	private static Vector   reindexFiles  = null;
	/**
	 * Work stack reused by synchronizeFolders, identifyMissingEntries and browseTree; each walk
	 * clears it first, so two walks must never run at the same time.
	 */
	private static Stack    dirStack      = null;

	/**
	 * Set only by the no-argument constructor; run then checks just the favorites on the event
	 * thread, and checkDirectory returns right after its favorites step.
	 */
	private boolean favoritesOnly=false;

	/**
	 * Root folders to check, expected to hold Strings; isIndexable also uses them to decide which
	 * index entries may be removed.
	 */
	private Vector rootPaths = null;
	/**
	 * Folder of the Lanera index; when blank, run logs an error and checkDirectory skips every
	 * index check.
	 */
	private String indexRoot="";

	/**
	 * Flags that choose which checks run; displayResults prints NOT CHECKED for each flag that is
	 * false.
	 */
	private boolean checkDeadIndexes      =true;
	private boolean checkMissingIndexes   =true;
	private boolean checkOutdatedIndexes  =true;
	private boolean checkEmptyIndexes     =true;

	private boolean checkDeadEntries      =true;
	private boolean checkMissingEntries   =true;
	private boolean checkDuplicateEntries =true;

	private boolean checkFavorites        =true;
	private boolean checkNaming           =true;

	/**
	 * When true, run ends without the result dialog and without logging the summary.
	 */
	private boolean skipResults=false;

	/**
	 * Filled from the list of included extensions in the GUI by runAll. It holds the extension
	 * strings that identifyMissingEntries matches files against.
	 */
	private Vector  includedExtensions = new Vector();

	/**
	 * File and directory counts of the current root path from computeTreeSize; they size the
	 * queues and are added to the progress-bar maxima.
	 */
	private FileCounts pathCounts = new FileCounts(0,0);

	/**
	 * Result counters zeroed by resetCounters. Most keep adding up across root paths;
	 * deadFavoriteCount and duplicateEntryCount are reset before each root path's check, so they
	 * show only the last root.
	 */
	private int deadIndexCount      =0;
	private int missingIndexCount   =0;
	private int outdatedIndexCount  =0;
	private int emptyIndexCount     =0;
	private int deadEntryCount      =0;
	private int duplicateEntryCount =0;
	private int missingEntryCount   =0;
	private int deadFavoriteCount   =0;
	private int namingDeviationCount=0;

	/**
	 * Lower-cased first character of each file-system root; isIndexable and isNotExcluded reject
	 * any path whose first character is not in this list.
	 */
	private Vector  driveLetters = null;
	/**
	 * Path prefixes that isIndexable and isNotExcluded reject; an empty list excludes nothing.
	 */
	private Vector  excludedPaths= null;

	/**
	 * Loaded index whose lexicon, invDocIds, docIds and writerLdb the checks read; it is reloaded
	 * after each indexing pass. If loading fails it stays null, and checkDirectory then skips the
	 * dead-entry and duplicate checks.
	 */
	private LaneraIndex laneraIndex = null;



	/**
	 *
	 * Constructor 1
	 * -
	 * Background Optimize Task
	 *
	 * @param rootPaths
	 * @param checkDeadIndexes
	 * @param checkMissingIndexes
	 * @param checkOutdatedIndexes
	 * @param checkEmptyIndexes
	 * @param checkDeadEntries
	 * @param checkMissingEntries
	 * @param checkDuplicateEntries
	 * @param checkNaming
	 * @param checkFavorites
	 * @param skipResults
	 */

	public HealthChecker(Vector rootPaths, String indexRoot,
			              boolean checkDeadIndexes,boolean checkMissingIndexes,boolean checkOutdatedIndexes,boolean checkEmptyIndexes,
			              boolean checkDeadEntries,boolean checkMissingEntries,boolean checkDuplicateEntries,
			              boolean checkNaming, boolean checkFavorites,
			              boolean skipResults) {

		super();

		this.rootPaths           = rootPaths;
		this.indexRoot           = indexRoot;
		this.checkDeadIndexes    = checkDeadIndexes;
		this.checkMissingIndexes = checkMissingIndexes;
		this.checkOutdatedIndexes= checkOutdatedIndexes;
		this.checkEmptyIndexes   = checkEmptyIndexes;
		this.checkDeadEntries    = checkDeadEntries;
		this.checkMissingEntries = checkMissingEntries;
		this.checkDuplicateEntries=checkDuplicateEntries;
		this.checkNaming         = checkNaming;
		this.checkFavorites      = checkFavorites;
		this.skipResults         = skipResults;

		this.favoritesOnly       = false;

		// Counters are zeroed at construction; runAll does not reset them, so each new instance
		// starts from 0.
		resetCounters();

		this.driveLetters  = new Vector();
		this.excludedPaths = new Vector();

		collectDriveLetters();

		try {

			// The index is loaded here so the first checks in checkDirectory can use it. On a null
			// result or an exception the constructor ends with laneraIndex null, after every flag
			// and list is already set.
			laneraIndex = IndexerFactory.getIndexerInstance2(indexRoot,true,statusPanel.progress);
			if (laneraIndex == null) {
				pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
				Logger.log(3, "[optIndxFiles  --  optIndxFiles]", "", "WARNING", "Could not access a valid Lanera index in : ",  "[" + (FileUtils.hasText(indexRoot) ? indexRoot : "???") +  "]");
				return;
			} else
				Logger.log(5, "[optIndxFiles  --  optIndxFiles]", "", "INFO", "Lanera-indices created in : ", "[" + (FileUtils.hasText(indexRoot) ? indexRoot : "???") + "]");
		} catch(Exception e) {
			Logger.log(1, "[optIndxFiles  --  optIndxFiles]", "", "ERROR", "An yxIndexingUtils-instance could not be created!", "[" + (FileUtils.hasText(indexRoot) ? indexRoot : "???") + "]");
		}
	}

	/**
	 * Constructor 2
	 * -
	 * Checks the Favorites only
	 */

	public HealthChecker() {
		super();
		this.rootPaths = null;
		this.indexRoot = "";

		// With every tree and index check off, only the favorites line of the summary carries a
		// result.
		this.checkDeadIndexes    = false;
		this.checkMissingIndexes = false;
		this.checkOutdatedIndexes= false;
		this.checkEmptyIndexes   = false;
		this.checkDeadEntries    = false;
		this.checkMissingEntries = false;
		this.checkDuplicateEntries=false;
		this.checkNaming         = false;
		this.checkFavorites      = true;

		this.favoritesOnly=true;

	    resetCounters();

		this.driveLetters  = new Vector();
		this.excludedPaths = new Vector();

		collectDriveLetters();
	}

	/**
	 * Stores the lower-cased first character of each root's absolute path; a root of C:\ stores c,
	 * and a single root / stores /. If listRoots returns null or nothing, the list stays empty and
	 * isIndexable rejects every path.
	 */
	private void collectDriveLetters() {

		File[] roots = null;

		if ((roots = File.listRoots()) != null && roots.length > 0)
			for (int i = 0; i < roots.length; i++) {
				String temp = roots[i].getAbsolutePath().toLowerCase();
				this.driveLetters.addElement(temp.substring(0,1));
				System.out.println("Currently available Drive-Letter: [" + temp + "]");
			}

	}

	/**
	 * Starts run on a new thread only when no thread is active, so a second call during a run does
	 * nothing.
	 */
	public final void start() {
	    if (thread == null) {
	    	running=true;
	    	thread = new Thread(this);
	    	thread.start();
	    }
	  }


	/**
	 * Clearing running makes the loop in run exit. Dropping the thread and nulling the shared
	 * queues, the included extensions and the path counts leaves this instance unable to repeat a
	 * tree check. Hiding the progress bar and flushing the log happen only while a thread is set;
	 * garbage collection is requested either way.
	 */
	private void stop() {
	    if (thread != null) {

	    	running=false;

	    	thread = null;
	    	if (missingFiles!=null)
	    		missingFiles.removeAllElements();
	    	missingFiles=null;
	    	if (reindexFiles!=null)
	    		reindexFiles.removeAllElements();
	    	reindexFiles=null;
	    	if (includedExtensions!=null)
	    		includedExtensions.removeAllElements();
	    	includedExtensions=null;
	    	pathCounts=null;
	    	statusPanel.hideProgressBar(statusPanel.progress);

	    	Logger.flushLog();
	    }
	    System.gc();
	}


	/**
	 * Runs the Health-Check over all Root Paths, or only checks the
	 * Favorites, and then displays the results unless they are to be skipped.
	 *
	 */

	public void run() {

		while (running) {

			try {

				// Tree mode makes one pass over all root paths. stop then clears running and the
				// thread, so the loop ends and the 5-second sleep is skipped because thread is
				// already null.
				if (!favoritesOnly) {

					if (FileUtils.isBlank(indexRoot)) {
						Logger.log(1,"[optIndxFiles  --  run]","", "ERROR", "No Ixanos-Library-files found.");
						stop();
					}

					if (rootPaths!=null && !rootPaths.isEmpty()){
						// All root paths are processed before the index is flushed, so the flush
						// happens once at the end of the run.
						runAll(rootPaths,this);
						if (laneraIndex != null)
							laneraIndex.flush();
					}

					if (!skipResults)
						displayResults();

					stop();

					Logger.flushLog();

					if (thread != null &&  thread.isAlive())
						Thread.sleep(5000);

				} else { // Favorites Needing Attention

					// checkFavorites moves the progress bar and may refresh the favorites panel,
					// so it runs on the Swing event thread: directly if already on it, otherwise
					// through invokeAndWait, which blocks until it returns so displayResults sees
					// the final count.
					if(SwingUtilities.isEventDispatchThread()) {
						checkFavorites(0);
					} else {
						try {
							SwingUtilities.invokeAndWait(new Runnable(){
							 public void run(){
								 checkFavorites(0);
								}
							});
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}

					if (!skipResults)
						displayResults();

					stop();
					return;
				}

			} catch (final InterruptedException e) {

				// An interrupted sleep is logged, and the loop repeats only if running is still
				// true.
				Logger.log(1,"[optIndxFiles  --  run]","", "ERROR", "01");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Collects the excluded extensions and checks every Root Path
	 *
	 * @param paths
	 * @param checker
	 */

	private static void runAll(Vector paths, HealthChecker checker) {

		final long startTime = FileUtils.now();

		Logger.log(4,"[optIndxFiles  --  runAll]","START");

		// Copies every non-null entry of the GUI extension list as a String.
		// identifyMissingEntries looks only at files with one of these extensions, so an empty
		// list makes it find nothing.
		int size = pnl5.list_1_5.getModel().getSize();
		for (int i = 0; i < size; i++) {
			Object element = pnl5.list_1_5.getModel().getElementAt(i);
			if (element != null)
				checker.includedExtensions.addElement(String.valueOf(element));
		}

		System.out.println("...number of extensions not to be considered : " + checker.includedExtensions.size());

		// The static queues and stack are created fresh for each run, because checkDirectory and
		// the tree walks call methods on them right away.
		missingFiles = new Vector();
		reindexFiles = new Vector();
		dirStack     = new Stack();

		Logger.log(5, "[optIndxFiles  --  runAll]", "", "INFO", "Lanera-indices created in : ", "[" + (FileUtils.hasText(checker.indexRoot) ? checker.indexRoot : "???") + "]");

		// Root paths are checked in Vector order, each through the full sequence of
		// checkDirectory. The assert fires only with assertions enabled; otherwise String.valueOf
		// accepts any object.
		Enumeration en = paths.elements();
		while (en.hasMoreElements()) {
			Object path = en.nextElement();
			assert path instanceof String : "[runAll] The Vector contains an unexpected Object-Type";
			checker.checkDirectory(String.valueOf(path));
		}

		Logger.log(4,"[optIndxFiles  --  runAll]","END","","Duration="+FileUtils.formatElapsed(startTime));
	}

    /**
     * Resets all result counters
     */

	private void resetCounters() {

		Logger.log(5,"[optIndxFiles  --  initCounters]","START");

		deadIndexCount      =0;
		missingIndexCount   =0;
		outdatedIndexCount  =0;
		emptyIndexCount     =0;
		deadEntryCount      =0;
		duplicateEntryCount =0;
		missingEntryCount   =0;
		deadFavoriteCount   =0;
		namingDeviationCount=0;

		Logger.log(5,"[optIndxFiles  --  initCounters]","END");
	}

	/**
	 *
	 * Directory Tree Procedure
	 *
	 * @param path
	 */


	private void checkDirectory(String path) {

		final long    startTime  = FileUtils.now();

		Logger.log(4,"[optIndxFiles  --  checkDirectory]","START","INFO","...checking Directory : ","[" + path + "]");

		// Counts are taken before any check so they can size the queues and raise the progress
		// maxima; the previous counts object is passed in to computeTreeSize.
		pathCounts=FileUtils.computeTreeSize(path,pathCounts);

		// Both queues are emptied for each root path, so its indexing passes handle only that
		// root's files.
		missingFiles.removeAllElements();
		// Reserves room for twice the file count, so 500 files reserve 1000 slots.
		missingFiles.ensureCapacity(pathCounts.fileCount<<1);
		reindexFiles.removeAllElements();
		missingFiles.ensureCapacity(pathCounts.fileCount);

		statusPanel.showProgressBar(statusPanel.progress,"Health-Check", 100, 0);

		if (checkFavorites){
			 // The favorites phase keeps the current progress value. It sets the maximum to the
			 // number of favorites plus, unless only favorites are checked, the old maximum.
			 statusPanel.showProgressBar(statusPanel.progress,"Health-Check : CHECKING FAVORITES", AppConfig.favorites.size()+((favoritesOnly)?0:statusPanel.progress.getMaximum()), statusPanel.progress.getValue());
			 this.deadFavoriteCount=0;
			 checkFavorites(0);
		}

		// In favorites-only mode nothing after the favorites check runs.
		if (favoritesOnly) {
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] END Duration="+FileUtils.formatElapsed(startTime));
			return;
		}

		// Without an index root every index-related check below is skipped for this root path.
		if (FileUtils.isBlank(indexRoot)){
			Logger.log(3,"[optIndxFiles  --  checkDirectory]","", "WARNING", "Field: [Index Root] has to be specified!");
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] END Duration="+FileUtils.formatElapsed(startTime));
			return;
		}

		// From here each phase raises the progress maximum by its own item count and sets the
		// value to 0; each loop step inside the phase then adds 1.
		if (this.checkDeadEntries && laneraIndex != null) {
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [START] Checking for dead entries.");
			statusPanel.showProgressBar(statusPanel.progress,"Health-Check : " + "CHECKING DEAD INDEX-ENTRIES", statusPanel.progress.getMaximum()+laneraIndex.invDocIds.size(), 0);
			checkDeadIndexEntries();
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Checking for dead entries. Duration="+FileUtils.formatElapsed(startTime));
		}

		// duplicateEntryCount is reset here, so after several root paths it holds only the last
		// root's result.
		if (this.checkDuplicateEntries && laneraIndex != null) {
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [START] Checking for duplicate entries. ");
			statusPanel.showProgressBar(statusPanel.progress,"Health-Check : " + "CHECKING FOR DUPLICATE ENTRIES", statusPanel.progress.getMaximum()+laneraIndex.lexicon.size(), 0);
			this.duplicateEntryCount=0;
			checkDuplicates();
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Checking for duplicate entries. Duration="+FileUtils.formatElapsed(startTime));
		}

		// Missing entries are searched in the original tree, and every file found is queued for
		// the first indexing pass.
		if (this.checkMissingEntries) {
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [START] Checking for missing   entries. [Files="+pathCounts.fileCount+",Directories="+pathCounts.dirCount+"]");
			statusPanel.showProgressBar(statusPanel.progress,"Health-Check : " + "CHECKING MISSING ENTRIES", statusPanel.progress.getMaximum()+pathCounts.fileCount+pathCounts.dirCount, 0);
			identifyMissingEntries(path);
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Checking for missing   entries. Duration="+FileUtils.formatElapsed(startTime));
		}

		// The dead-index check walks the index tree that mirrors this root, not the original tree.
		if (this.checkDeadIndexes) {
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [START] Checking for dead indexes in ["+path+"]");
			statusPanel.showProgressBar(statusPanel.progress,"Health-Check : " + "CHECKING FOR DEAD INDEXES", statusPanel.progress.getMaximum()+pathCounts.fileCount+pathCounts.dirCount, 0);
			runSynchronization(path);
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Checking for dead indexes. Duration="+FileUtils.formatElapsed(startTime));
			Logger.flushLog();//Autoflushing File
		}

		// A single tree walk serves the missing, outdated and empty index checks and the naming
		// check, so it runs if any of them is on; optimizeFile and browseTree decide which ones
		// act.
		if (this.checkMissingIndexes || this.checkOutdatedIndexes || this.checkEmptyIndexes || this.checkNaming){
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [START] Browsing Files in ["+path+"].");
			statusPanel.showProgressBar(statusPanel.progress,"Health-Check : " + "CHECKING TREE", statusPanel.progress.getMaximum()+pathCounts.fileCount+pathCounts.dirCount, 0);
			browseTree(path);
			if (FileUtils.verbose)
			 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Browsing Files. Duration="+FileUtils.formatElapsed(startTime));
			Logger.flushLog();//Autoflushing File
		}

		System.gc();

		// Index Missing Files (Iteration 1)
		if (!missingFiles.isEmpty()){
			// First pass: index every file queued above. join waits for the indexer's worker
			// thread so that the reload below sees its output.
			FileIndexer ixMissing = null;
			try {
				Logger.log(4,"[optIndxFiles  --  checkDirectory]","", "INFO", "[START] Indexing Files (Iteration 1) = "+missingFiles.size());
				ixMissing = new FileIndexer("",indexRoot,true,true,"indxVSel",true,true);
				boolean needsIndexStemming=pnl5.checkbox_9_5.isSelected();
				ixMissing.setEntries(missingFiles);
				ixMissing.indexVectorOfFiles();
				
			} catch(final Exception e) {
				Logger.log(1,"[optIndxFiles  --  checkDirectory]","", "ERROR", "02");
				e.printStackTrace();
			} finally {
				try {
					if (ixMissing.worker != null)
						ixMissing.worker.join();
				} catch (final InterruptedException e) {
					Logger.log(3,"[optIndxFiles  --  checkDirectory]","", "WARNING", "[Indexing Files (Iteration 1)]","Thread-Joining Exception");
					e.printStackTrace();
				} finally {
					Logger.log(4,"[optIndxFiles  --  checkDirectory]","", "INFO", "[END  ] Indexing Files (Iteration 1) = "+missingFiles.size());
				}
			}
		}

		// Load Lanera Index

		laneraIndex = IndexerFactory.getIndexerInstance2(indexRoot,true,statusPanel.progress);
		// The index is reloaded after the first pass; if it cannot be loaded, the empty-index
		// recheck and the second pass are skipped for this root.
		if (laneraIndex == null) {
			pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
			Logger.log(3, "[optIndxFiles  --  checkDirectory]", "", "WARNING", "Could not access a valid Lanera index in : ",  "[" + (FileUtils.hasText(indexRoot) ? indexRoot : "???") +  "]");
			return;
		}

		Logger.flushLog();
		System.gc();

		Logger.log(4,"[optIndxFiles  --  checkDirectory]","", "INFO", "[START] Checking for empty indexes.");

		// Every path queued for reindexing is checked again after the first pass, even when the
		// empty-index check is off. A path already queued is not added twice, but a still-empty
		// index adds to emptyIndexCount again.
		if (!reindexFiles.isEmpty()) {
			Enumeration<String> en = reindexFiles.elements();
			while (en.hasMoreElements()){
				checkForEmptyIndexes(en.nextElement());
 			}
		}

		if (FileUtils.verbose)
		 System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Checking for empty indexes. Duration="+FileUtils.formatElapsed(startTime));
		Logger.flushLog();//Autoflushing File

		// Index Empty Files (Iteration 2)
		if (!reindexFiles.isEmpty()){
			// Second pass: the queued paths are indexed again, with the sixth FileIndexer argument
			// false instead of true as in the first pass, and the index is then reloaded.
			FileIndexer ixEmpty= null;
			try {
				Logger.log(4,"[optIndxFiles  --  checkDirectory]","", "INFO", "[START] Indexing Files (Iteration 2) = "+reindexFiles.size());
				ixEmpty = new FileIndexer("",indexRoot,true,true,"indxVSel",false,true);
				boolean needsIndexStemming=pnl5.checkbox_9_5.isSelected();
				ixEmpty.setEntries(reindexFiles);
				ixEmpty.indexVectorOfFiles();
			} catch (final Exception e) {
				Logger.log(1,"[optIndxFiles  --  checkDirectory]","", "ERROR", "03");
				e.printStackTrace();
			} finally {
				if (FileUtils.verbose)
			     System.out.println("[optIndxFiles  --  checkDirectory] INFO [END  ] Indexing Files (Iteration 2) = "+reindexFiles.size());
				try {
					if (ixEmpty.worker != null)
						ixEmpty.worker.join();
				} catch (final InterruptedException e) {
					Logger.log(3,"[optIndxFiles  --  checkDirectory]","", "WARNING", "[Indexing Files (Iteration 2)]","Thread-Joining Exception");
					e.printStackTrace();
				}
			}

			// Reload Lanera Index

			laneraIndex = IndexerFactory.getIndexerInstance2(indexRoot,true,statusPanel.progress);
			// A failed reload leaves laneraIndex null for the next root path.
			if (laneraIndex == null) {
				pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
				Logger.log(3, "[optIndxFiles  --  checkDirectory]", "", "WARNING", "Could not access a valid Lanera index in : ",  "[" + (FileUtils.hasText(indexRoot) ? indexRoot : "???") +  "]");
			}
		}

		System.gc();

		if (FileUtils.verbose)
		 System.out .println("[optIndxFiles  --  checkDirectory] END Duration="+FileUtils.formatElapsed(startTime));

	}


	/**
	 * Displays the Results
	 */


	void displayResults(){


		Logger.log(5, "[optIndxFiles  --  displayResults]", "START");

		// The dialog and the log show the same nine lines; each line shows its counter only when
		// its check flag is set, otherwise NOT CHECKED.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,"Here the Results of this Health-Check Run:\n\n"+
				                      " 1. Dead      Index-Files (ie dead     [.pdfindx] files      ) = "+(this.checkDeadIndexes    ?deadIndexCount   :"NOT CHECKED")+" \n"+
									  " 2. Missing   Index-Files (ie missing  [.pdfindx] files      ) = "+(this.checkMissingIndexes ?missingIndexCount:"NOT CHECKED")+" \n"+
									  " 3. Outdated  Index-Files (ie outdated [.pdfindx] files      ) = "+(this.checkOutdatedIndexes?outdatedIndexCount:"NOT CHECKED")+" \n"+
									  " 4. Empty     Index-Files (ie empty    [.pdfindx] files      ) = "+(this.checkEmptyIndexes   ?emptyIndexCount   :"NOT CHECKED")+" \n"+
									  " 5. Dead      Entries     (entries that dont exist on disc   ) = "+(this.checkDeadEntries    ?deadEntryCount   :"NOT CHECKED")+" \n"+
									  " 6. Missing   Entries     (entries that dont exist in ixanos ) = "+(this.checkMissingEntries ?missingEntryCount:"NOT CHECKED")+" \n"+
									  " 7. Duplicate Entries     (entries that seem to be duplicates) = "+(this.checkDuplicateEntries?duplicateEntryCount:"NOT CHECKED")+" \n"+
									  " 8. Dead      Favorites   (Favorites that dont exist on Disc ) = "+(this.checkFavorites       ?deadFavoriteCount:"NOT CHECKED")+" \n"+
									  " 9. Naming    Deviations  (Non-standard File or Dir Names    ) = "+(this.checkNaming          ?namingDeviationCount:"NOT CHECKED")+" \n"+
									  "\n",
									  "RESULTS");

		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "=================================================================================");
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "[optIndxFiles  --  displayResults] Results : ");
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "=================================================================================");
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "1. Dead      Index-Files (ie dead     [.pdfindx] files      ) = "+(this.checkDeadIndexes    ?deadIndexCount   :"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "2. Missing   Index-Files (ie missing  [.pdfindx] files      ) = "+(this.checkMissingIndexes ?missingIndexCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "3. Outdated  Index-Files (ie outdated [.pdfindx] files      ) = "+(this.checkOutdatedIndexes?outdatedIndexCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "4. Empty     Index-Files (ie empty    [.pdfindx] files      ) = "+(this.checkEmptyIndexes   ?emptyIndexCount   :"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "5. Dead      Entries     (entries that dont exist on disc   ) = "+(this.checkDeadEntries    ?deadEntryCount   :"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "6. Missing   Entries     (entries that dont exist in ixanos ) = "+(this.checkMissingEntries ?missingEntryCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "7. Duplicate Entries     (entries that seem to be duplicates) = "+(this.checkDuplicateEntries?duplicateEntryCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "8. Dead      Favorites   (Favorites that dont exist on Disc ) = "+(this.checkFavorites       ?deadFavoriteCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "9. Naming    Deviations  (Non-standard File or Dir Names    ) = "+(this.checkNaming          ?namingDeviationCount:"NOT CHECKED"));
		Logger.log(4, "[optIndxFiles  --  displayResults]", "", "INFO", "=================================================================================");

		Logger.log(5, "[optIndxFiles  --  displayResults]", "END");

	}

	/** Checks for duplicate entries */

	private void checkDuplicates(){

		Logger.log(4,"[optIndxFiles  --  checkDuplicates]","START");

		String[] tokens = null;
		String key=null;
		String val= null;
		int temp=0;

		// Walks every lexicon key. Only keys that start with $1 are examined, and their value is
		// split on | into tokens.
		for (final Enumeration<?> e = this.laneraIndex.lexicon.keys(); e.hasMoreElements();){

			statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

			key=String.valueOf(e.nextElement());

			if (!key.startsWith("$1"))
				continue;

			tokens = null;
			val= null;

			val=this.laneraIndex.lexicon.getProperty(key);
			tokens=FileUtils.splitTokens(val,"\\|");

			// A value with fewer than two tokens cannot be a duplicate. Tokens found in
			// yxDocUpdates are not counted, and once two tokens are missing from it the key counts
			// as a duplicate. For a|b|c with only b in yxDocUpdates, a and c make 2 and the key
			// counts once.
			if (tokens!=null && tokens.length>=2){

				temp= 0;
				for (int j = 0; j < tokens.length; j++) {
					if (!laneraIndex.yxDocUpdates.containsKey(tokens[j]))
						temp++;
					if (temp>=2)
						break;
				}

				if (temp>=2) {
					this.duplicateEntryCount++;
					// The logged name drops the two-character $1 prefix from the key.
					Logger.log(3,"[optIndxFiles  --  checkDuplicates]","", "WARNING", "This File exists more than once :","[" + key.substring(2) + "]");
				}
			}
		}

	    // Only the token array of the last examined key is cleared here.
	    if (tokens!=null)
	        Arrays.fill(tokens, null);

		Logger.log(5,"[optIndxFiles  --  checkDuplicates]","END");
	}

	/**
	 *
	 * Removes the entries of the index whose files no longer exist on disk.
	 *
	 */


	private void checkDeadIndexEntries(){

		Logger.log(4,"[optIndxFiles  --  checkDeadIndxEntr]","START");

		String gidS = null;
		long fid    =0L; // id of file-entry in library file

		// Each invDocIds value should be a numeric record id; blank and non-numeric values are
		// skipped.
		for (final Enumeration<?> eu = laneraIndex.invDocIds.keys(); eu.hasMoreElements();){

			statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

			String key  = String.valueOf(eu.nextElement());
			String value=laneraIndex.invDocIds.getProperty(key);

			if (!FileUtils.hasText(value))
				continue;

			try{
				fid=Long.parseLong(value);
			} catch(final NumberFormatException e) {
				if (FileUtils.verbose)
			     System.out.println("*** NumberFormatException ["+value+"]");
				continue;
			}

			ixanosRecord ir = laneraIndex.writerLdb.readRecord(fid);

			gidS = ir.parentName;

			// Only records with a blank parentName are checked, and their file path is location
			// and fileName joined as they stand.
			if (FileUtils.isBlank(gidS)) {

				final File f=new File(ir.location+ir.fileName);

				// Entries outside the root paths, under an excluded path or on an unknown root are
				// kept even if their file is gone.
				if (this.isIndexable(ir.location)) {
					if (!f.exists()){
						// removeEntry returns an int array, and its first two values are added to
						// the dead-entry count.
						int[] temp = laneraIndex.removeEntry(ir);
						this.deadEntryCount+= (temp[0]+temp[1]);
						Logger.log(3,"[optIndxFiles  --  checkDeadIndxEntr]","","WARNING","Removing Dead-Entry : [" + f.getAbsolutePath()+"]");
					}
				} else
					System.out.println("[optIndxFiles  --  checkDeadIndxEntr] Skipping File: ["+f.getAbsolutePath()+"]");

			}
		}

		Logger.log(4,"[optIndxFiles  --  checkDeadIndxEntr]","END");

	}


	private void runSynchronization(String path) {

		Logger.log(5, "[optIndxFiles  --  run_synchronization]", "START", "INFO", "Root : [" + path + "]");

		// toTxtPath turns the original root into the matching index-tree path, and that tree is
		// the one synchronized.
		synchronizeFolders(FileUtils.toTxtPath(path));

		Logger.log(5, "[optIndxFiles  --  run_synchronization]", "END");
	}


	/**
	 *
	 * Removes index files and index folders whose originals no longer exist.
	 *
	 */

	private void synchronizeFolders(String rootdir) {

		Logger.log(5, "[optIndxFiles  --  synchronizeFolders]", "", "INFO", "Root : [" + rootdir + "]");

		File[] files=null;
		File   dir = null;
		String path = null;
		String orgPath=null;

		if (FileUtils.verbose)
		 System.out.println("[optIndxFiles  --  synchronizeFolders] INFO PART ONE : Checking Index-Tree Structure");

		try {

			// Iterative depth-first walk using the shared stack. A directory is pushed only when
			// its original exists, so a tree that is dropped is never entered.
			dir = new File(rootdir);

			dirStack.clear();
			dirStack.ensureCapacity(20000);
			dirStack.push(dir);

			while (!dirStack.empty()) {

				dir = (File)dirStack.pop();

				files=null;

				files = dir.listFiles();

				if ((files==null) || (files.length==0))
					continue;

				for (int i = 0; i < files.length; i++){

					statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

					path=files[i].getAbsolutePath();
					// Each index path is mapped back to the path of its original.
					orgPath=FileUtils.txtToOriginalPath(path);

					if (!files[i].isDirectory()) {

						// An index file's original is the mapped path without its last four
						// characters, indx, so a mapped path ending in a.pdfindx checks a.pdf. If
						// that original is missing the index file is deleted; the result of delete
						// is not checked.
						if (!(new File(orgPath.substring(0,orgPath.length()-"indx".length()))).exists()) {
							this.deadIndexCount++;
							Logger.log(3, "[optIndxFiles  --  synchronizeFolders]", "", "WARNING", "Deleting Dead index: [" + path + "]", "Original indexable File: [" + orgPath.substring(0,orgPath.length()-"indx".length())+"]");
				     		files[i].delete();
						}

					} else { // ->
						// A missing original folder makes dropTree remove the whole index subtree,
						// which counts as one dead index however many files it holds.
						if (!(new File(orgPath)).exists()) {
							this.deadIndexCount++;
							Logger.log(3, "[optIndxFiles  --  synchronizeFolders]", "", "WARNING", "Dropping Dead Index-Tree : "+path);
							FileUtils.dropTree(path);
						} else
						  dirStack.push(files[i]);
					}

				} // for
			} // while

		} catch (final Exception e) {
			// Any exception ends the whole walk, and the rest of the tree stays unchecked.
			Logger.log(1,"[optIndxFiles  --  synchronizeFolders]","","ERROR","01");
			e.printStackTrace();
		}

		Logger.log(6, "[optIndxFiles  --  synchronizeFolders]", "END");
	}


	/**
	 * Add Missing Index Entries
	 *
	 * @param rootdir
	 *
	 * Browse the directory tree and collect all files that are not in the index
	 *
	 */

	private void identifyMissingEntries(String rootdir) {

		Logger.log(6, "[optIndxFiles  --  identifyMissingEntries]", "START");

		File[]  files= null;
		File    dir  = null;
		String  path = null;
		boolean found= false;

		dir = new File(rootdir);

		Logger.log(5, "[optIndxFiles  --  identifyMissingEntries]", "", "INFO", "Root : [" + rootdir + "]");

		try {

			// Depth-first walk of the original tree with the shared stack; subdirectories are
			// pushed and handled after the current listing.
			dirStack.clear();
			dirStack.ensureCapacity(20000);
			dirStack.push(dir);

			while (!dirStack.empty()) {

				files=null;
				dir = (File)dirStack.pop();

				files = dir.listFiles();

				if ((files==null) || (files.length==0))
					continue;

				for (int i = 0; i < files.length; i++){

					statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

					if (files[i].isFile()) {

						path=files[i].getAbsolutePath();

						// Only regular files whose extension is in includedExtensions are looked
						// up in docIds.
						if (includedExtensions.contains(FileUtils.getFileExtension(path))) {

							// The document id is built from the directory and file name, with the
							// two extra parts left empty.
							found=laneraIndex.docIds.containsKey(FileUtils.buildFileId(FileUtils.getPathPart(path),FileUtils.getFileName(path),"",""));

							// Each file missing from docIds adds one to missingEntryCount and is
							// queued for the first indexing pass once.
							if (!found){
 								 Logger.log(3, "[optIndxFiles  --  identifyMissingEntries]", "", "WARNING", "File      is NOT in Ixanos!", "[" + path + "]");
 								 this.missingEntryCount++;
 								 if (!missingFiles.contains(path))
 									 missingFiles.addElement(path);
							}
						}

					} else if (files[i].isDirectory()) {
						   dirStack.push(files[i]);
						}
				} // for

			} // while

		} catch (final Exception e) {
			Logger.log(1, "[optIndxFiles  --  identifyMissingEntries]", "", "ERROR", "01");
			e.printStackTrace();
		}

		System.gc();

		Logger.log(6, "[optIndxFiles  --  identifyMissingEntries]", "END");
	}

	/**
	 * Browse the file tree (or part thereof), checking index files are present
	 *
	 * @param rootdir
	 *
	 * Files are checked by optimizeFile; for directories the naming
	 * deviations are counted and renamed directories are updated in the index.
	 *
	 */

	private void browseTree(String rootdir) {

		Logger.log(5, "[optIndxFiles  --  browseTree]", "", "INFO", "Browsing Tree [" + rootdir + "]");

		File[] files=null;
		File dir = null;
		String path = null;

		dir = new File(rootdir);

		try {

			// Same stack walk as identifyMissingEntries, over the original tree.
			dirStack.clear();
			dirStack.ensureCapacity(20000);
			dirStack.push(dir);

			while (!dirStack.empty()) {

				files=null;
				dir = (File)dirStack.pop();

				files = dir.listFiles();

				if ((files==null) || (files.length==0))
					continue;

				for (int i = 0; i < files.length; i++){

					statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

					// Files go to optimizeFile. A directory is pushed before its name is checked,
					// so it is still walked under its path on disk.
					if (!files[i].isDirectory()) {

						path = files[i].getAbsolutePath();

						optimizeFile(path);

					} else {
						   dirStack.push(files[i]);
						   if (this.checkNaming){

							   String tmpPath=null;
							   // The lower-cased full path is passed to sanitizeName with a space
							   // as its second argument; a set flag counts one naming deviation.
							   NamedFlag nf=FileUtils.sanitizeName((tmpPath=files[i].getAbsolutePath()).toLowerCase(),' ',false,0);
							   if (nf.flag)
						         this.namingDeviationCount++;
						       // If the sanitized name differs beyond letter case, the index entry
						       // is renamed inside the same parent to the lower-cased name part of
						       // the sanitized result; the directory on disk is left as it is
						       // here.
						       if (!nf.name.equalsIgnoreCase(tmpPath)){
						    	 String pathPart=FileUtils.getPathPart(tmpPath);
						         laneraIndex.renameEntry(pathPart,FileUtils.getFileName(tmpPath),pathPart,FileUtils.getLowerCaseFileName(nf.name));
						       }
						   }
						}
				} // for

			} // while

		} catch (final Exception e) {
			Logger.log(1, "[optIndxFiles  --  browseTree]", "", "ERROR", "01");
			e.printStackTrace();
		}

		Logger.log(6, "[optIndxFiles  --  browseTree]", "END");
	}


	private void optimizeFile(String path) {

		Logger.log(6, "[optIndxFiles  --  optimizeFile]", "START", "INFO", "Checking File:", path);

		/* Sanitation of Files */

		Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[Naming violations-Check]="+this.checkNaming);

		String  originalPath = null;

		if (this.checkNaming) {
			// From here on, the sanitized name is used for all index lookups and queues; a name
			// that sanitizing changes only in letter case keeps the case of the file system.
			NamedFlag nf=FileUtils.sanitizeName((originalPath=path).toLowerCase(),' ',true,0);
			if (!nf.name.equalsIgnoreCase(path)) path = nf.name;
			// A flagged name is counted only if the sanitized path is not already queued in
			// missingFiles.
			if (nf.flag && !missingFiles.contains(path)) {
				 if (nf.flag)
			        this.namingDeviationCount++;
			 Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[Naming violation]", "OLD NAME=" + originalPath, "NEW NAME=" + path);
			}
		}


		// Index Processing

		if (FileUtils.isIndexableDocument(path)) {

			// The index file lives in the index tree under the parent's toTxtPath and is named
			// after the file plus indx, so a.pdf gives a.pdfindx.
			String parent = FileUtils.getPathPart(path);
			String strIndex=FileUtils.toTxtPath(parent)+FileUtils.getFileName(path)+"indx";

			Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[File-Index]="+strIndex);

			File indxFile = new File(strIndex);

			Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[Missing Indexes  -Check]="+this.checkMissingIndexes);

			// A missing index queues the file for both indexing passes and ends the checks for
			// this file.
			if (this.checkMissingIndexes && !indxFile.exists()) {

				this.missingIndexCount++;

				Logger.log(3, "[optIndxFiles  --  optimizeFile]", "", "WARNING", "Could not find the Index File : " + strIndex);
				if (!missingFiles.contains(path))
				    missingFiles.addElement(path);
				if (!reindexFiles.contains(path))
					reindexFiles.addElement(path);

				Logger.log(6, "[optIndxFiles  --  optimizeFile]", "END");

				return;

			} else {

				// This branch is also reached when the missing-index check is off. A missing index
				// then has lastModified 0 and counts as outdated whenever its original has a later
				// timestamp.
				File orgFile = new File(path);

				Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[Outdated Indexes -Check]="+this.checkOutdatedIndexes);

				// An index older than its original is deleted and the file is queued for the first
				// pass only. The file counts as outdated even when the delete fails, which is only
				// logged.
				if (this.checkOutdatedIndexes && indxFile.lastModified() < orgFile.lastModified()) {
					Logger.log(3, "[optIndxFiles  --  optimizeFile]", "", "WARNING", "[File: " + orgFile.lastModified() + " - " + Logger.formatMillis(orgFile.lastModified()) + "]" + "[Index: " + indxFile.lastModified() +" - "+Logger.formatMillis(indxFile.lastModified())+"]", "Index File OLDER than its original: " + path);
					if (!missingFiles.contains(path))
						missingFiles.addElement(path);
					this.outdatedIndexCount++;
					boolean deleted=indxFile.delete();
					if (!deleted) {
						Logger.log(3, "[optIndxFiles  --  optimizeFile]", "", "WARNING", "Deletion failed for the Index File : " + path);
					}
					Logger.log(6, "[optIndxFiles  --  optimizeFile]", "END");
					return;
				}

				Logger.log(7, "[optIndxFiles  --  optimizeFile]", "", "INFO", "[Empty Indexes    -Check]="+this.checkEmptyIndexes);

				// The empty check runs only for an index that is present and not outdated.
				if (this.checkEmptyIndexes) {
					checkForEmptyIndexes(path);
				}
			}
		}
		Logger.log(6, "[optIndxFiles  --  optimizeFile]", "END");

		return;
	}

	private void checkForEmptyIndexes(String path) {

		Logger.log(6, "[optIndxFiles  --  checkForEmptyIndexes]", "START", "", path);

		// Builds the same index path as optimizeFile, so this method accepts either a path from
		// the tree walk or a queued path.
		String parent = FileUtils.getPathPart(path);
		String strIndex=FileUtils.toTxtPath(parent)+FileUtils.getFileName(path)+"indx";

		int deleted=0;
		File indxFile =null;

		try {

			indxFile = new File(strIndex);

			// File.length returns 0 for a file that does not exist, so a missing index counts as
			// empty; an exception also leaves deleted at 0.
			long f = indxFile.length();

			// index files of up to 3 bytes count as empty
			if (f > 3)
				deleted = 1;

		} catch (final Exception e) {
			Logger.log(1, "[optIndxFiles  --  checkForEmptyIndexes]", "", "ERROR", "03", "File=[" + strIndex + "]");
			e.printStackTrace();
		}

		// deleted is 1 only for an index longer than 3 bytes. Otherwise the index counts as empty
		// and the path is queued for reindexing once, so a 3-byte index is counted and a 4-byte
		// one is not.
		if (deleted == 0) {

			this.emptyIndexCount++;

			Logger.log(3, "[optIndxFiles  --  checkForEmptyIndexes]", "", "WARNING", "Empty Index File : " + strIndex);

			if (!reindexFiles.contains(path))
				reindexFiles.addElement(path);

		}

		Logger.log(6, "[optIndxFiles  --  checkForEmptyIndexes]", "END");
		return;
	}


	/**
	 * Accepts a path only if its first character is a stored root character and it starts with one
	 * of the root paths. The first root path that prefixes it decides: any excluded prefix then
	 * rejects the path. Blank paths are rejected, and so is every path when no root paths are set.
	 */
	private boolean isIndexable(String path) {

		if (FileUtils.isBlank(path))
			return false;

		String temp=path.substring(0,1);

		if (!this.driveLetters.contains(temp))
			return false;

		if (this.rootPaths==null || this.rootPaths.size()==0)
		    return false;

		for (int i = 0; i < rootPaths.size(); i++){
			if (FileUtils.isPrefixOf((String) this.rootPaths.get(i), path)){
				if (this.excludedPaths==null || this.excludedPaths.size()==0)
			        return true;
				else {
				   for (int j = 0; j < this.excludedPaths.size(); j++){
			           if (FileUtils.isPrefixOf((String) this.excludedPaths.get(j), path)){
			           	    return false;
					   }
				    }
				   return true;
				}
			}
		}

		return false;
	}

    /**
     *
     * Similar to isIndexable(path) but without taking into account the Root Paths
     *
     */

	private boolean isNotExcluded(String path) {

		if (FileUtils.isBlank(path))
			return false;

		String temp=path.substring(0,1);

		if (!this.driveLetters.contains(temp))
			return false;

		// With no excluded paths, every non-blank path on a known root passes.
		if (this.excludedPaths==null || this.excludedPaths.size()==0)
			return true;

		for (int i = 0; i < this.excludedPaths.size(); i++){
			if (FileUtils.isPrefixOf((String) this.excludedPaths.get(i), path))
			    return false;
		}
		return true;
	}

	private void checkFavorites(int sortcode) {

		Logger.log(5, "[optIndxFiles  --  checkFavorites]", "START");

		Enumeration<?> en=null;
		File f = null;

		// toFavoriteKey turns each favorite key into a path, and keys that give no text are
		// skipped.
		en = AppConfig.favorites.propertyNames();
		String key   = null;
		String value = null;
		String path  = null;

		while (en.hasMoreElements()){

				statusPanel.setProgressbarValue(statusPanel.progress,statusPanel.progress.getValue()+1);

				key=String.valueOf(en.nextElement());
				value= AppConfig.favorites.getProperty(key);

				if (FileUtils.hasText(path=FavoritesConfigList.toFavoriteKey(key))) {

					// Only favorites accepted by favIsFileOrDir are tested. Those whose parent
					// folder is excluded or on an unknown root are skipped and printed.
					if (pnl11.favIsFileOrDir(path)){
						f = new File(path);
						if (!isNotExcluded(FileUtils.getParentPath(path))){
							System.out.println("[optIndxFiles  --  checkFavorites] Skipping: ["+path+"]");
							continue;
						}
						// A favorite whose file or folder is missing counts as dead, and its
						// property value is printed as the category, or Default when blank.
						if (!f.exists()){
							this.deadFavoriteCount++;
							System.out.println("[optIndxFiles  --  checkFavorites] ERROR   : ["+path+"] in Category ["+(FileUtils.isBlank(value)?"Default":value)+"] does not exist!");
						}
					}
				}
		}


		// The favorites panel is refreshed when dead favorites or naming deviations have been
		// counted so far.
		if (this.deadFavoriteCount>0 || this.namingDeviationCount>0)
		 pnl11.refreshFavorites("Default");

		Logger.log(5, "[optIndxFiles  --  checkFavorites]", "END");
	}

}
