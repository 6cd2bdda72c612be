/*
 * Runs a FileIndexer off the event thread for a wizardDialog04 dialog, then reports and closes it.
 * doInBackground starts the indexer and waits on its worker thread; done then prints the time
 * elapsed since the given start time, shows the three indexStats totals, logs the end and disposes
 * the dialog.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

/**
 * Runs the indexer in the background and
 * reports the totals to the user.  When the
 * indexing is finished the dialog is
 * disposed.
 */
final class IndexerWorker extends SwingWorker
{
	private FileIndexer indexer;
	/**
	 * Supplied by the caller and read only in done to print the elapsed duration.
	 */
	private long startTime = 0;
	private wizardDialog04 dialog;
	
	IndexerWorker(wizardDialog04 dialog, FileIndexer indexer, long startTime)
	{
		super();
		
		this.dialog = dialog;
		this.indexer = indexer;
		this.startTime = startTime;
	}

	public final Object doInBackground()
	{
		//-- perform some longtime work
		this.indexer.start();
		
		//-- JOINING THE WORKER'S THREAD
		try
		{
			// Joining keeps done from reading indexStats until the indexer's worker thread has
			// ended; when worker is null nothing is awaited.
			if (this.indexer.worker != null) this.indexer.worker.join();
		}
		catch (InterruptedException e)
		{
			// An interrupt ends the wait early; it is logged as a warning and done still runs, so
			// the totals may be partial.
			this.dialog.yxL.log(3, "[wizardDialog04  --  actionPerformed]", "", "WARNING", "[Index Data Root]", "Thread-Joining Exception");
			e.printStackTrace();
		}

		return null;
	}

	protected final void done()
	{
		System.gc();
		
		System.out.println("[wizardDialog04-Indexer] -- Duration = " + FileUtils.formatElapsed(this.startTime));
		// indexStats entries 0, 1 and 2 are shown as files, archives and archive entries, each
		// padded with spaces to width 7 so the counts line up.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,
		                         "A total of :\n\n" +
		                         "[" + FileUtils.padString(String.valueOf(this.indexer.indexStats[0]),' ', 7, true) + "] Files\n" +
		                         "[" + FileUtils.padString(String.valueOf(this.indexer.indexStats[1]),' ', 7, true) + "] Archives\n" +
		                         "[" + FileUtils.padString(String.valueOf(this.indexer.indexStats[2]),' ', 7, true) + "] Archive Entries\n\n" +
		                         "were added or refreshed\n",
		                         "Report");
		
		this.dialog.yxL.log(5, "[wizardDialog04  --  actionPerformed]", "END", "", "[Index Data Root]");
		
		// Disposal comes last, after the report and the log entry.
		this.dialog.dispose();
	}
}
