package app.pelrerel.lanera;

import javax.swing.JProgressBar;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

/**
 * Hands out a single shared LaneraIndex; callers must go through the synchronized getter.
 */
public final class IndexerFactory {

	// The instance of this Factory, which is a singleton anyway.
	private static IndexerFactory instance = null;
	
	// The indexer instance handed out by this factory. 
	// When this static instance is set to null, a new instance can be created.
	private static LaneraIndex indexer = null;
	
	
	
	private IndexerFactory() { }
	
	
	
	// Returns the existing indexer (after refreshing its files) unless 'cleanIndex' is set,
	// otherwise finishes the old one and creates a new one; returns null if that fails.
	public synchronized static LaneraIndex getIndexerInstance2(String laneraFolder, boolean cleanIndex, JProgressBar progressBar) {	
		System.out.println("\n[yxIndexingUtilsFactory  --  getIndexerInstance(1)] START");

		// The instance is created only to mark that the factory was used; clearIndexer does
		// nothing until this has run.
		if (instance == null) {
				instance = new IndexerFactory();
				if (FileUtils.verbose) {
					System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] INFO Created a new Factory Instance");
				}
		}
		
		if (indexer != null) {
			if (cleanIndex == false) {
				System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance] INFO ...using an existing Indexer-instance.");
				// Reusing the indexer reloads and then refreshes its files, in this order, before
				// it is returned.
				indexer.reloadFiles();
				indexer.refreshFiles();
				if (FileUtils.verbose) {
					System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance] INFO ...files of the existing Indexer-instance have been refreshed.");
				}
				System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] -3- [Returns: " + indexer + "] END\n");
				return indexer;
			}
			else {
				System.out.println("+++ finishIndexing from within yxIndexingUtilsFactory.getIndexerInstance -- yxIndexingUtils.clearCache ");
				// The old indexer is finished before its reference is dropped, so a new one never
				// runs alongside it.
				indexer.finishIndexing();
				indexer = null;
				if (FileUtils.verbose) {
					System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] INFO Eliminated old yxIndexingUtils-instance.");
				}
			}
			// (now) create a new instance anyway
		}
		
		System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] INFO [" + cleanIndex + "] ...creating a new Indexer-instance. Lanera is in: [" + laneraFolder + "]");
			
		indexer = new LaneraIndex(laneraFolder, progressBar);
		
		// If start fails the field is reset to null, so the next call tries again instead of
		// returning a half-built indexer.
		if (LaneraIndex.start(indexer) == true) { // prepares the new instance for use
			if (FileUtils.verbose) {
				System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] INFO A new yxIndexingUtils-instance has been created.");
			}
			System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] -1- [Returns: " + indexer + "] END\n");
			return indexer;
		}
		else {
			// the caller must handle the null result
			Logger.log(2, "[yxIndexingUtilsFactory  --  getIndexerInstance(1)]", "", "ERROR", "Unsuccessful attempt to create a new yxIndexingUtils-instance.");
			indexer = null;
			System.out.println("[yxIndexingUtilsFactory  --  getIndexerInstance(1)] -2- [Returns: NULL] END\n"); 
			return null;
		}
	}
	
	/**********************************************
	 * Finishes and drops the current indexer, if any.
	 */
	public synchronized static void clearIndexer() {
		if (instance != null) {
			if (indexer != null) {
				indexer.finishIndexing();
				indexer = null;
			}
		}
	}

}
