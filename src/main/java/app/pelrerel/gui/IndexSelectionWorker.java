/*
 * Runs a FileIndexer as a SwingWorker task and reports the outcome afterwards. doInBackground
 * starts the indexer and blocks until its worker thread ends. done then runs on the event thread:
 * it shows the three counts from indexStats in a report dialog, re-enables the main buttons and
 * logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class IndexSelectionWorker extends SwingWorker {

	private actionIndxSelFD indexAction;
	private FileIndexer indxFD;
	private String sideName;
	private String modeName;
	
	IndexSelectionWorker(actionIndxSelFD action, FileIndexer indexer, String side, String mode){
		super();
		this.indexAction = action;
		this.indxFD = indexer;
		this.sideName = side;
		this.modeName = mode;
	}
	
	@Override public final Object doInBackground(){
		indxFD.start();
		 
		try {
			// If there is no worker thread there is nothing to wait for, and the method returns at
			// once.
			if (indxFD.worker != null) {indxFD.worker.join();}
		} catch (InterruptedException e) {
			// An interrupted wait is only logged. The method still returns normally, so done runs
			// and reports whatever counts indexStats holds.
			Logger.log(3, "[actionIndxSelFD  --  actionPerformed]", "", "WARNING", "["+ this.sideName + "][Index Selected " + this.modeName +"]", "Thread-Joining Exception");
			e.printStackTrace();
		}
		return null;
	}
	
	@Override protected final void done(){
		System.gc();
		// Slots 0, 1 and 2 of indexStats are reported as files, archives and archive entries.
		DialogHelper.showMessage(yxIxanosMain.mainWindow , "A total of :" + "\n" + 
				"[" +  FileUtils.padString(String.valueOf(indxFD.indexStats[0]),' ',7,true) + "] Files" + "\n" +
				"[" + FileUtils.padString(String.valueOf(indxFD.indexStats[1]),' ',7,true) + "] Archives" + "\n" +
				"[" + FileUtils.padString(String.valueOf(indxFD.indexStats[2]),' ',7,true) + "] Archive Entries" + "\n\n" + 
				"were added or refreshed" + "\n"                   
			, "Report");
		yxIxanosMain.enableButtons();
		// The end entry reads the side and mode from the action's PNL12 values, not from the
		// fields given to the constructor.
		Logger.log(5 ,"[actionIndxSelFD  --  actionPerformed]" , "END", "", "["+ this.indexAction.getValue("PNL12_SIDE") + "][Index Selected " + this.indexAction.getValue("PNL12_MODE_STR") +"]");
	}
}
