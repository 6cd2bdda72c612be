/*
 * Copies each source item listed in yxIxanosMain.maintenanceVec to its target and records every
 * copied file or directory. It hands those records to a FileIndexer and returns a text report of
 * what was added. doInBackground runs buildReport off the event thread. done then stops the
 * progress indicators, shows the report and re-enables buttons. A file is copied directly, a
 * directory whose target is missing is copied whole, and a directory whose target exists is walked
 * file by file. For every file, FileUtils.fileShouldBeIndexed decides against sourceFiles whether
 * it is copied.
 */
package app.pelrerel.gui;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.ixanosRecord;

final class IndexSelectedFilesWorker extends SwingWorker {
	
	/**
	 * Only passed to fileShouldBeIndexed for each decision; it is never iterated here.
	 */
	private Vector sourceFiles;

	IndexSelectedFilesWorker (Vector sourceNames) {
		sourceFiles = sourceNames;
	}
	
    /**
     * Builds the report in two parts: a header holding the two counters, each padded to 7
     * characters by FileUtils.padString, and then the per-item lines collected in sb. The header
     * is built only after the indexer thread has been joined.
     */
    private String buildReport() {
		String current = null;
		String parent  = null;
		// Counts files copied, both from the file branch and from walks of directories whose
		// target already exists.
		int filesLoaded = 0;
		// Counts only directories copied whole because their target was missing, one per
		// instruction however many files they hold.
		int dirsLoaded	= 0;

		CopyInstruction ci;

		// The 20000 is only an initial capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(20000);
		Vector ixanosRecords = new Vector();

		//Initially the maintenanceVec contains mappings of Selected Source Items to Target Items.
		for (Enumeration e = yxIxanosMain.maintenanceVec.elements(); e.hasMoreElements(); ) {
			// Every element must be a CopyInstruction, or the cast throws and buildReport fails.
			ci = (CopyInstruction) e.nextElement();
			
			File f;
			// Sources that are neither a file nor a directory, for example missing paths, fall
			// through both branches and are skipped.
			if ((f = new File(ci.source)).isFile()) {

				// File : Copy and create Index Entry
				Logger.log(8, "[pnl12ActionListener  --  actionPerformed]", "", "INFO", "Determining whether to index :[" + ci.target + "]");

				// Shows the source being examined in the progress bar's tooltip.
				statusPanel.setProgressbarTooltip(statusPanel.progress, "File: "+ci.source);

				// ci.target is a directory, and the file's name is appended to it in the record
				// and in the report.
				if (FileUtils.fileShouldBeIndexed(ci.source, ci.target, sourceFiles)) {
					Logger.log(4, "[pnl12ActionListener  --  actionPerformed]", "", "INFO", "File will be indexed :[" + ci.target + "]");

					// 1. Copy File
					try {
						// mkdirs also creates any missing parent directories of the target.
						new File(ci.target).mkdirs();
					}
					catch (Exception ee) {
						Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING", "Target Dir could not be created :", "[" + ci.target + "]");
						// The item is skipped uncounted, and the loop moves to the next
						// instruction.
						continue;
					}
					FileUtils.xCopy(ci.source, ci.target);

					// The record that follows pairs the target directory with the source's file
					// name. The report line inserts File.separator only when ci.target lacks a
					// trailing one, so a target of /t gets a separator while /t/ is used as is.
					++filesLoaded;

					// 2. Add Temp Index Records
					ixanosRecords.addElement(new ixanosRecord(ci.target,FileUtils.getFileName(ci.source),"","", 0, ""));

					// 3. BuildReport
					sb.append(ci.target).append((ci.target.endsWith(File.separator)? "" : File.separator)).append(FileUtils.getFileName(ci.source)).append("\n");
				}
			}
			else if ( (f = new File(ci.source)).isDirectory()) {

				// Dir
				statusPanel.setProgressbarTooltip(statusPanel.progress, "Dir : "+ci.source);
			
				// If Target Dir already exists, we have to execute a recursive search!
				if (!(new File(ci.target)).exists()) {

					// As "Target Dir" does not exist, we can use "Xcopy".
					// #################################################################
					// # (Note : all parent dirs are automatically created)            #
					// #################################################################
					try {
						// This branch runs only when the target directory did not exist before, so
						// the whole source tree goes into a new directory.
						new File(ci.target).mkdirs();
					}
					catch (Exception ee) {
						Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING", "Target Dir could not be created :", "[" + ci.target + "]");
						continue;
					}
					// A single record with an empty file name stands for the whole copied
					// directory.
					FileUtils.xCopy(ci.source, ci.target);

					++dirsLoaded;

					// 2. Add Temp Index Records
					ixanosRecords.addElement(new ixanosRecord(ci.target,"","","", 0, ""));

					// 3. BuildReport
					sb.append(ci.target).append("\n");
				}
				else { // Target Dir already exists

					// Add Files of Dir (Source) to the [target] Vector.
					Vector target = new Vector();
					// Fills the local vector with path strings, and each one is treated below as a
					// source file path.
					FileUtils.addAllFilenames(ci.source, target, statusPanel.progress);
					if (FileUtils.verbose) System.out.println("[pnl12ActionListener  --  actionPerformed] INFO [" + target.size() + "] Files found in [" + ci.source + "]");

					String srcPath = null;
					String trgPath = null;

					String currentSource = null;
					String currentTarget = null;
				
					for (Enumeration fs = target.elements(); fs.hasMoreElements(); ) {
						// All four variables start as the same source path, and only trgPath is
						// then replaced by the rebased target path.
						currentSource = currentTarget = srcPath = trgPath = (String) fs.nextElement();

						// ###############
						// # 1. Get Path #
						// ###############
						trgPath = FileUtils.rebaseDirPath (srcPath, ci.source, ci.target);

						// ###############################
						// # 2. Should File be indexed ? #
						// ###############################
						Logger.log(8, "[pnl12ActionListener  --  actionPerformed]", "", "INFO", "Determining whether to index :[" + trgPath + "]");

						statusPanel.setProgressbarTooltip(statusPanel.progress, "File: "+trgPath);

						// Unlike the file branch, the decision gets the target file's parent
						// directory, not ci.target.
						if (FileUtils.fileShouldBeIndexed(currentSource, (FileUtils.getParentPath(trgPath)), sourceFiles)) {
							Logger.log(4, "[pnl12ActionListener  --  actionPerformed]", "", "INFO", "File will be indexed :[" + trgPath + "]");

							// 2-1. Copy File
							try {
								if (FileUtils.verbose) System.out.println("[pnl12ActionListener  --  actionPerformed] INFO Making sure Target Dir exists [" + FileUtils.getParentPath(trgPath) + "]");
								// The parent directory is created for each file, because nested
								// subdirectories under an existing target may be missing.
								new File(FileUtils.getParentPath(trgPath)).mkdirs();
							}
							catch (Exception ee) {
								Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING", "Target Dir could not be created :", "[" + FileUtils.getParentPath(trgPath) + "]");
								// Skips only this file; the walk continues with the next one.
								continue;
							}
							FileUtils.xCopy(currentSource, trgPath);

							++filesLoaded;

							// 2-2. Add Temp Index Records
							ixanosRecords.addElement(new ixanosRecord(FileUtils.getParentPath(trgPath),FileUtils.getFileName(trgPath),"","", 0, ""));

							// 2-3. BuildReport
							sb.append(FileUtils.getParentPath(trgPath)).append(FileUtils.getFileName(trgPath)).append("\n");
						}
					}
					// Empties the temporary file list once the directory has been processed.
					target.removeAllElements();
				}
				
			} // if dir
		
		} // for



		// #1. Load Temp Index
		FileIndexer indexer = new FileIndexer("",AppConfig.parameters.getProperty("yx_indx_loc"),false,true,"indxVSel",pnl5.checkbox_2_5.isSelected(),true);
		// The collected records become the indexer's entries. The index location comes from the
		// yx_indx_loc property, and one flag comes from pnl5.checkbox_2_5.
		indexer.setEntries(ixanosRecords);

		// ###############################
		// # Index Selected Files - part 2 #
		// ###############################
		indexer.start();

		// #################
		// # Join Threads  #
		// #################
		try {
			// Start then join, so the report is built only after indexing ends; a null worker
			// means there is nothing to wait for.
			if (indexer.worker != null) indexer.worker.join();
		}
		catch (InterruptedException ex) {
			// An interruption is logged, and the report is still returned.
			Logger.log(3, "[pnl12ActionListener  --  actionPerformed]", "", "WARNING", "[Index Selected Files]", "Thread-Joining Exception");
			ex.printStackTrace();
		}

		finally {
			// ###########################
			// # Release Resources : mem #
			// ###########################
			try { ixanosRecords.removeAllElements(); } catch (Exception ex) {}
		}

		// With 3 files and no directories, the header reports 3 and 0, each in brackets, followed
		// by the collected paths.
		return new StringBuilder("A total of :")
			.append("\n")
			.append("\n")
			.append("[").append(FileUtils.padString(String.valueOf(filesLoaded), ' ', 7, true)).append("] Files       were added or refreshed")
			.append("\n")
			.append("[").append(FileUtils.padString(String.valueOf(dirsLoaded),  ' ', 7, true)).append("] Directories were added or refreshed")
			.append("\n")
			.append("\n")
			.append(sb.toString())
			.toString();
	}	    

    /**
     * Runs on the event thread after buildReport returns or throws; the progress indicators are
     * stopped before the result is read.
     */
    protected final void done() {
		statusPanel.progress.setIndeterminate(false);
		yxIxanosMain.yxwait.stop();

		String yxResults = null;
        try {
			// If buildReport threw, get throws, yxResults stays null and no dialog appears, but
			// buttons are still re-enabled.
			yxResults = (String) get();
        } catch (Exception e) {
			e.printStackTrace();
        }

		// #######################
		// # Show Report (Text)  #
		// #######################
		if (yxResults != null) {
			String message = String.valueOf(yxResults);
			DialogHelper.showMessage(yxIxanosMain.mainWindow, message, "Report");
		}

		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl12ActionListener  --  actionPerformed]", "END", "", "[Index Selected Files]");
    }

    /**
     * Runs on the worker thread, and the returned string is what done receives from get.
     */
    public final Object doInBackground() {
		return buildReport();
    }
}
