/*
 * Runs a single-pass health check of a document library on its own thread. For each given file
 * path it counts naming deviations, missing, outdated and empty index files, and dead and
 * duplicate lexicon entries, and queues every file that needs a new index. The queued files are
 * then reindexed with FileIndexer and the Lanera lexicon is reloaded. The queued indexable
 * documents are then re-read to count index files that are still empty. The counters are instance
 * fields reset by the constructor, while the two work queues are static, so all instances share
 * them. start begins the work, and run ends by calling stop, which ends the loop.
 */
package app.pelrerel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.NamedFlag;
import yx.pelrerel.types.ixanosRecord;

public final class IndexHealthChecker implements Runnable {

	/**
	 * Non-null only between start and stop; start checks it so that a second call does not create
	 * a second thread.
	 */
	public Thread thread = null;
	/**
	 * Loop condition of run; stop clears it, so run ends after the pass in which stop is called.
	 */
	private boolean running = false;
	/**
	 * Created at the top of each pass and set to null at its end; every add is guarded by
	 * contains, so a file appears here at most once.
	 */
	private static Vector pendingFiles = null;
	private static Vector manualIndexFiles = null;
	/**
	 * May be null when no Lanera index could be loaded; removeDeadEntry then returns 0 through its
	 * catch and isDuplicateEntry returns false.
	 */
	private LaneraIndex lexicon = null;
	/**
	 * Every element must be a String path, because run casts each one.
	 */
	private Vector files = null;
	/**
	 * After the constructor this always ends with File.separator.
	 */
	private String rootDir = "";
	/**
	 * Filled with the string form of each list_1_5 entry at each pass; stop empties it and sets it
	 * to null.
	 */
	private Vector knownEntries = new Vector();

	// counters :
	private int missingIndexCount = 0; // missing pdfindx's
	private int outdatedIndexCount = 0; // outdated pdfindx's
	private int emptyIndexCount = 0; // empty indexes

	// counters :
	private int deadEntryCount = 0; // dead ixanos entries
	private int duplicateEntryCount = 0; // duplicate
	private int namingDeviationCount = 0; // non-standard file or dir names

	public IndexHealthChecker(Vector filesIn, String dirIn) {

		this.files = filesIn;
		// Appends a separator only when it is missing; on Unix "/lib" becomes "/lib/" while
		// "/lib/" stays as it is. dirIn must not be null.
		this.rootDir = (dirIn.endsWith(File.separator) ? dirIn : (dirIn + File.separator));
		// A null lexicon is only logged here; the checker is still built, and each check in run
		// copes with a null lexicon.
		this.lexicon = IndexerFactory.getIndexerInstance2(this.rootDir, true, statusPanel.progress);
		if (lexicon == null) {
			pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
			Logger.log(3, "[optSelectedFiles  --  optSelectedFiles]", "", "WARNING",
					"Could not access a valid Lanera index in : ",
					"[" + (FileUtils.hasText(this.rootDir) ? this.rootDir : "???") + "]");
		}
		Logger.log(5, "[optSelectedFiles  --  optSelectedFiles]", "", "INFO", "Lanera-indices created in : ",
				"[" + (FileUtils.hasText(this.rootDir) ? this.rootDir : "???") + "]");
		Logger.log(5, "[optSelectedFiles  --  initCounters]", "START");
		// counters :

		this.missingIndexCount = 0; // missing pdfindx's
		this.outdatedIndexCount = 0; // outdated pdfindx's
		this.emptyIndexCount = 0; // empty indexes

		this.deadEntryCount = 0; // dead ixanos entries
		this.duplicateEntryCount = 0; // duplicate

		this.namingDeviationCount = 0; // non-standard file or dir names

		Logger.log(5, "[optSelectedFiles  --  initCounters]", "END");
	} // end of constructor

	/**
	 * Creates and starts a thread only when none exists, so a second call during a running check
	 * does nothing.
	 */
	public final void start() {
		if (this.thread == null) {
			this.running = true;
			this.thread = new Thread(this);
			this.thread.start();
		}
	} // end of start()

	/**
	 * Clearing running ends the loop in run, and nulling thread lets start create a new one. The
	 * progress bar is hidden and the log flushed only when a thread was set, while System.gc runs
	 * in either case.
	 */
	private void stop() {
		if (this.thread != null) {
			this.running = false;
			this.thread = null;
			if (this.knownEntries != null)
				this.knownEntries.removeAllElements();
			this.knownEntries = null;
			statusPanel.hideProgressBar(statusPanel.progress);
			Logger.flushLog();
		}
		System.gc();
	} // end of stop()

	@Override
	public final void run() {
		while (this.running) {
			try {
				// A blank rootDir is logged and stop is called, which ends the loop once this pass
				// is over.
				if (FileUtils.isBlank(this.rootDir)) {
					Logger.log(1, "[optSelectedFiles  --  run]", "", "ERROR", "No Ixanos-Library-files found.");
					stop();
				}

				final IndexHealthChecker checker = this;

				// Every Duration logged in this pass is measured from this start time.
				final long startTime = FileUtils.now();
				Logger.log(4, "[optSelectedFiles  --  run_all]", "START");

				pendingFiles = new Vector();
				manualIndexFiles = new Vector();

				Logger.flushLog();

				int t = 0;
				// Each element of the list_1_5 model is added in its string form, so the model is
				// read on this worker thread.
				for (t = 0; t < pnl5.list_1_5.getModel().getSize(); t++)
					this.knownEntries
							.addElement("" + pnl5.list_1_5.getModel().getElementAt(t));

				System.gc();

				String rootFileName = null;
				// The bar's maximum is the number of files, and it advances by one at the end of
				// each loop body.
				statusPanel.showProgressBar(statusPanel.progress,
						"optSelectedFiles.HealthCheckEachFile()", this.files.size(),
						statusPanel.progress.getValue());
				for (final Object fileEntry : this.files) {
					rootFileName = (String) fileEntry;

					final String f = rootFileName;
					// Only the naming check uses the lower-cased name; every file-system check
					// below uses f with its original case.
					rootFileName = rootFileName.toLowerCase();

					final IndexHealthChecker namingChecker = this;

					Logger.log(6, "[optSelectedFiles  --  namingDeviation]", "START");

					String result = "";
					NamedFlag nf = null;
					// nf.flag reports whether the name deviates from the standard, and each
					// deviating file adds one to namingDeviationCount.
					nf = FileUtils.sanitizeName(rootFileName, ' ', true, 0);
					final String sanitizedName = nf.name;
					if (nf.flag) {
						result = sanitizedName;
						namingChecker.namingDeviationCount++;
					}

					Logger.log(6, "[optSelectedFiles  --  namingDeviation]", "END");
					// This if ends in a bare semicolon and has no effect; files with a missing,
					// outdated or empty index are queued in pendingFiles for the indexing below.
					if (!FileUtils.hasText(result));
					// findings are counted here and the file is queued once
					if (FileUtils.isIndexFileMissing(f)) {
						checker.missingIndexCount++;
						if (!pendingFiles.contains(f))
							pendingFiles.addElement(f);
					}

					// removeDeadEntry returns how many records it removed, which is more than 1
					// for an archive with members, so deadEntryCount counts records rather than
					// files.
					checker.deadEntryCount += checker.removeDeadEntry(f);

					Logger.log(6, "[optSelectedFiles  --  outdatedIxanosEntry]", "START");
					Logger.log(6, "[optSelectedFiles  --  outdatedIxanosEntry]", "END");

					// isDuplicateEntry updates duplicateEntryCount and logs by itself, and it
					// reads the lexicon as it stood before any reindexing in this pass.
					if (checker.isDuplicateEntry(f, checker.lexicon));

					// A file that is missing, outdated and empty at once adds to every counter it
					// matches, so the counter totals can exceed the number of files.
					if (isOutdatedIndexFile(f)) {
						checker.outdatedIndexCount++;
						if (!pendingFiles.contains(f))
							pendingFiles.addElement(f);
					}

					if (isEmptyIndexFile(f)) {
						checker.emptyIndexCount++;
						if (!pendingFiles.contains(f))
							pendingFiles.addElement(f);
					}

					statusPanel.setProgressbarValue(statusPanel.progress,
							statusPanel.progress.getValue() + 1);

				}
				// Indexing runs only if at least one file was queued; an exception is logged, and
				// the lexicon is still reloaded afterwards.
				if (!pendingFiles.isEmpty()) {
					try {
						Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO",
								"START Indexing Files = " + (pendingFiles).size());

						final FileIndexer indx = new FileIndexer("", checker.rootDir, true,
								true, "indxVSel", true, true);

						final boolean overwriteIndexFile = pnl5.checkbox_9_5.isSelected();
						indx.setEntries(pendingFiles);
						indx.indexVectorOfFiles();

					} catch (final Exception ex) {
						Logger.log(1, "[optSelectedFiles  --  run_all]", "", "ERROR", "02");
						ex.printStackTrace();
					} finally {
						Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO", "END   Indexing Files ");

					}

					// If the reload fails, the lexicon stays null and the flush at the end of the
					// pass is skipped.
					checker.lexicon = IndexerFactory.getIndexerInstance2(checker.rootDir,
							true, statusPanel.progress);

					if (checker.lexicon == null) {
						pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
						Logger.log(3, "[optSelectedFiles  --  run_all]", "", "WARNING",
								"Could not access a valid Lanera index in : ",
								"["
										+ (FileUtils.hasText(checker.rootDir) ? checker.rootDir
												: "???")
										+ "]");
					}
				}

				Logger.flushLog();

				System.gc();

				// Re-reads the index of each queued indexable document after reindexing.
				// markManualIndexFile adds to emptyIndexCount for each index still empty, so a
				// file already counted as empty before indexing can be counted again here.
				if (!pendingFiles.isEmpty()) {
					Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO",
							"START marking empty indexes as \"MANUAL\"-indexes.");

					statusPanel.showProgressBar(statusPanel.progress,
							"optSelectedFiles.ProcessEmptyIndexFiles()", (pendingFiles).size(),
							statusPanel.progress.getValue());

					for (Enumeration pendingFilesEnum = (pendingFiles).elements(); pendingFilesEnum.hasMoreElements();) {
						rootFileName = (String) pendingFilesEnum.nextElement();
						if (FileUtils.isIndexableDocument(rootFileName)) {
							checker.markManualIndexFile(rootFileName);
						}
						statusPanel.setProgressbarValue(statusPanel.progress,
								statusPanel.progress.getValue() + 1);
					}

					Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO",
							"END   marking empty indexes as \"MANUAL\"-indexes.  Duration="
									+ FileUtils.formatElapsed(startTime));
					Logger.flushLog();
				}

				if (!manualIndexFiles.isEmpty()) {
					try {

						Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO",
								"START Indexing Indexes marked as MANUAL = " + (manualIndexFiles).size());

						final FileIndexer indx = new FileIndexer("", checker.rootDir, true,
								true, "indxVSel", false, true);

						final boolean overwriteIndexFile = pnl5.checkbox_9_5.isSelected();
						indx.setEntries(manualIndexFiles);
						indx.indexVectorOfFiles();

					} catch (final Exception ex) {
						Logger.log(1, "[optSelectedFiles  --  run_all]", "", "ERROR", "02");
						ex.printStackTrace();
					} finally {

						Logger.log(4, "[optSelectedFiles  --  run_all]", "", "INFO",
								"END   Indexing Indexes marked as MANUAL." + "       Duration="
										+ FileUtils.formatElapsed(startTime));

					}
					checker.lexicon = IndexerFactory.getIndexerInstance2(checker.rootDir,
							true, statusPanel.progress);

					if (checker.lexicon == null) {
						pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
						Logger.log(3, "[optSelectedFiles  --  run_all]", "", "WARNING",
								"Could not access a valid Lanera index in : ",
								"["
										+ (FileUtils.hasText(checker.rootDir) ? checker.rootDir
												: "???")
										+ "]");
					}

				}
				System.gc();

				// Both static queues are emptied and nulled, so no file names stay in them between
				// passes.
				if (pendingFiles != null)
					pendingFiles.removeAllElements();
				pendingFiles = null;
				if (manualIndexFiles != null)
					manualIndexFiles.removeAllElements();
				manualIndexFiles = null;
				Logger.log(4, "[optSelectedFiles  --  run_all]", "END", "",
						"Duration=" + FileUtils.formatElapsed(startTime));
				Logger.flushLog();

				// flush is called only when a lexicon is loaded.
				if (checker.lexicon != null)
					checker.lexicon.flush();

				final IndexHealthChecker indexHealthChecker = this;

				Logger.log(5, "[optSelectedFiles  --  displayResults]", "START");
				// The dialog and the log lines below report the same seven counters; item 5 is
				// always the literal 0.
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						(new StringBuilder())
								.append("Here the Results of this Health-Check Run:\n\n")
								.append("1. Missing   Index-Files (ie missing  [.pdfindx] files      ) = ")
								.append(indexHealthChecker.missingIndexCount).append(" \n")
								.append("2. Outdated  Index-Files (ie outdated [.pdfindx] files      ) = ")
								.append(indexHealthChecker.outdatedIndexCount).append(" \n")
								.append("3. Empty     Index-Files (ie empty    [.pdfindx] files      ) = ")
								.append(indexHealthChecker.emptyIndexCount).append(" \n")
								.append("4. Dead      Entries     (entries that dont exist on disc   ) = ")
								.append(indexHealthChecker.deadEntryCount).append(" \n")
								.append("5. Outdated  Entries     (ie outdated [.txt    ] files      ) = ")
								.append(0).append(" \n")
								.append("6. Duplicate Entries     (entries that seem to be duplicates) = ")
								.append(indexHealthChecker.duplicateEntryCount).append(" \n")
								.append("7. Naming    Deviations  (Non-standard File or Dir Names    ) = ")
								.append(indexHealthChecker.namingDeviationCount).append(" \n").append("\n")
								.toString(), "RESULTS");

				Logger.log(4, "[optSelectedFiles  --  displayResults]", "", "INFO",
						"=================================================================================");
				Logger.log(4, "[optSelectedFiles  --  displayResults]", "", "INFO",
						"[optSelectedFiles  --  displayResults] Results : ");
				Logger.log(4, "[optSelectedFiles  --  displayResults]", "", "INFO",
						"=================================================================================");
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("1. Missing   Index-Files (ie missing  [.pdfindx] files      ) = ")
								.append(indexHealthChecker.missingIndexCount).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("2. Outdated  Index-Files (ie outdated [.pdfindx] files      ) = ")
								.append(indexHealthChecker.outdatedIndexCount).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("3. Empty     Index-Files (ie empty    [.pdfindx] files      ) = ")
								.append(indexHealthChecker.emptyIndexCount).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("4. Dead      Entries     (entries that dont exist on disc   ) = ")
								.append(indexHealthChecker.deadEntryCount).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("5. Outdated  Entries     (ie outdated [.txt    ] files      ) = ")
								.append(0).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("6. Duplicate Entries     (entries that seem to be duplicates) = ")
								.append(indexHealthChecker.duplicateEntryCount).toString());
				Logger.log(
						4,
						"[optSelectedFiles  --  displayResults]",
						"",
						"INFO",
						(new StringBuilder())
								.append("7. Naming    Deviations  (Non-standard File or Dir Names    ) = ")
								.append(indexHealthChecker.namingDeviationCount).toString());
				Logger.log(4, "[optSelectedFiles  --  displayResults]", "", "INFO",
						"=================================================================================");
				Logger.log(5, "[optSelectedFiles  --  displayResults]", "END");

				// stop sets thread to null, so the 5-second sleep below is skipped and the loop
				// ends. The sleep runs only if thread is still set and alive.
				indexHealthChecker.stop();
				if (this.thread != null)
					if (this.thread.isAlive())
						Thread.sleep(5000L);
			} catch (final InterruptedException e) {
				// An interrupt is logged, and the loop then re-checks running.
				Logger.log(1, "[optSelectedFiles  --  run]", "", "ERROR", "01");
				e.printStackTrace();
			} // end of try/catch
		} // end of while running
	} // end of run()

	/**
	 * Returns the number of lexicon records removed for f. The result is 0 when the file is still
	 * on disk or any lookup fails. The path is mapped to a record id through docIds and then
	 * invDocIds, and that record is read. When parentName is blank the file itself is checked;
	 * otherwise the parent file named by parentName in the same location is checked. Example: a
	 * missing top-level archive for which removeArchiveRecords returns 3 gives 1 + 3 = 4.
	 */
	private int removeDeadEntry(String f) {
		Logger.log(6, "[optSelectedFiles  --  deadIxanosEntry]", "START");

		long recId = 0;

		File x = null;
		ixanosRecord ir = null;
		int result = 0;
		try {
			String rIdstr = (this.lexicon.invDocIds.getProperty(this.lexicon.docIds
					.getProperty(FileUtils.buildFileIdForPath(f))));
			// A lookup that yields no number throws here or earlier, and either catch returns 0
			// with nothing removed.
			recId = Long.parseLong(rIdstr);
			ir = this.lexicon.writerLdb.readRecord(recId);
			if (FileUtils.isBlank(ir.parentName)) {
				x = new File(ir.location + ir.fileName);
				if (!x.exists()) {
					result++;

					this.lexicon.removeRecord(ir);
					// An archive also loses its member records, and their count is added to the
					// result.
					if (FileUtils.isArchiveFile(ir.fileName))
						result += this.lexicon.removeArchiveRecords(ir);

					Logger.log(3, "[optSelectedFiles  --  deadIxanosEntry]", "", "WARNING", "Removing Dead-Entry : ["
							+ x.getAbsolutePath() + "]");

				}
			} else {
				x = new File(ir.location + ir.parentName);
				if (!x.exists()) {
					result++;

					// A record that carries only location and parent name is built, so the parent
					// entry and all archive records under it are removed.
					ixanosRecord ir2 = new ixanosRecord(ir.location, ir.parentName, "", "");
					this.lexicon.removeRecord(ir2);
					result += this.lexicon.removeArchiveRecords(ir2);
					Logger.log(3, "[optSelectedFiles  --  deadIxanosEntry]", "", "WARNING", "Removing Dead-Entry : ["
							+ x.getAbsolutePath() + "]");
				}
			}
		}

		catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (Exception ioex) {
			ioex.printStackTrace();
		}
		Logger.log(6, "[optSelectedFiles  --  deadIxanosEntry]", "END");
		Logger.flushLog();
		return result;
	}

	/**
	 * Returns true when f names an existing indexable document whose index file is absent or
	 * older. Example: a document modified at 2000 ms with its index at 1500 ms gives true, and
	 * equal times give false. Blank, non-existent or non-indexable paths give false.
	 */
	private boolean isOutdatedIndexFile(String f) {
		Logger.log(6, "[optSelectedFiles  --  outdatedIndexFile]", "START");
		boolean result = false;

		File org = new File(f);

		if (!FileUtils.isBlank(f))
			if (org.exists())
				if (FileUtils.isIndexableDocument(f)) {

					// The index path is the parent path passed through FileUtils.toTxtPath, then
					// the file name with "indx" appended; isEmptyIndexFile and markManualIndexFile
					// build it the same way.
					String destFullName = (FileUtils.toTxtPath(FileUtils.getParentPath(f))
							+ FileUtils.getFileName(f) + "indx");

					File dest = new File(destFullName);
					if (!dest.exists()) {
						Logger.log(3, "[optSelectedFiles  --  outdatedIndexFile]", "", "WARNING",
								"Outdated file : ", "[" + f + "]");
						return true;
					}

					if (org.lastModified() > dest.lastModified()) {
						Logger.log(3, "[optSelectedFiles  --  outdatedIndexFile]", "", "WARNING",
								"Outdated file : ", "[" + f + "]");
						return true;
					} else {
						Logger.log(6, "[optSelectedFiles  --  outdatedIndexFile]", "END");
					}
				}
		return result;
	}

	/**
	 * Returns true only when the index file exists and no line is longer than 3 characters after
	 * trimming. A file holding only "ab" and blank lines is empty, while a single "abcd" line is
	 * not. A missing index or a non-indexable document gives false. A read error leaves result
	 * false, so it returns true.
	 */
	private static boolean isEmptyIndexFile(String f) {
		Logger.log(6, "[optSelectedFiles  --  emptyIndexFile]", "START");

		if (!FileUtils.isIndexableDocument(f)) {
			Logger.log(6, "[optSelectedFiles  --  emptyIndexFile]", "END");
			return false;
		}

		String destFullName = (FileUtils.toTxtPath(FileUtils.getParentPath(f))
				+ FileUtils.getFileName(f) + "indx");

		File dest = new File(destFullName);
		FileReader frx = null;
		BufferedReader brx = null;
		String line = null;
		boolean result = false;

		if (!dest.exists()) {
			Logger.log(6, "[optSelectedFiles  --  emptyIndexFile]", "END");
			return false;
		}

		try {
			frx = new FileReader(destFullName);
			brx = new BufferedReader(frx);
			while ((line = brx.readLine()) != null) {
				if (line.trim().length() <= 3)
					continue;
				result = true;
				break;
			}
		} catch (FileNotFoundException e) {
			Logger.log(1, "[optSelectedFiles  --  emptyIndexFile]", "", "ERROR", "03");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.log(1, "[optSelectedFiles  --  emptyIndexFile]", "", "ERROR", "04");
			e.printStackTrace();
		} finally {
			try {
				// brx or frx is still null if opening failed, and the empty catches absorb the
				// resulting close failure.
				brx.close();
			} catch (Exception e) {
			}
			try {
				frx.close();
			} catch (Exception e) {
			}
		}

		Logger.log(6, "[optSelectedFiles  --  emptyIndexFile]", "END");

		// result means a line longer than 3 characters was found, so it is inverted on return.
		if (!result)
			return true;
		return false;

	}

	/**
	 * Reads the index of f with the same more-than-3-characters test as isEmptyIndexFile. When no
	 * such line is found, including when the index cannot be opened, it adds one to
	 * emptyIndexCount and logs the index path. The file itself is not changed.
	 */
	private void markManualIndexFile(String f) {
		Logger.log(6, "[optSelectedFiles  --  markManualIndexFiles]", "START");

		String destFullName = (FileUtils.toTxtPath(FileUtils.getParentPath(f))
				+ FileUtils.getFileName(f) + "indx");

		FileReader frx = null;
		BufferedReader brx = null;
		String line = null;
		boolean result = false;

		try {
			frx = new FileReader(destFullName);
			brx = new BufferedReader(frx);
			while ((line = brx.readLine()) != null) {
				if (line.trim().length() <= 3)
					continue;
				result = true;
				break;
			}
		} catch (FileNotFoundException e) {
			Logger.log(1, "[optSelectedFiles  --  markManualIndexFiles]", "", "ERROR", "03");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.log(1, "[optSelectedFiles  --  markManualIndexFiles]", "", "ERROR", "04");
			e.printStackTrace();
		} finally {
			try {
				brx.close();
			} catch (Exception e) {
			}
			try {
				frx.close();
			} catch (Exception e) {
			}
		}

		if (!result) {
			this.emptyIndexCount++;
			Logger.log(3, "[optSelectedFiles  --  markManualIndexFiles]", "", "WARNING",
					"Empty Index File : " + destFullName);
		}

		Logger.log(6, "[optSelectedFiles  --  markManualIndexFiles]", "END");
	}

	/**
	 * An entry is a duplicate when the lexicon lists at least two ids for the file name of f and at
	 * least two of them are absent from yxDocUpdates; for "a|b|c" with only a removed, the count is
	 * 2, so it is a duplicate.
	 */
	private boolean isDuplicateEntry(String f, LaneraIndex lx) {
		Logger.log(6, "[optSelectedFiles  --  duplicateIxanosEntry]", "START");

		String[] ss = null;
		int counter = 0;
		// Looks up the key "$1" plus the lower-cased file name; only values that split into two or
		// more '|'-separated ids are examined further.
		if (lx != null && (ss = FileUtils.splitTokens(lx.lexicon.getProperty("$1" + FileUtils.getLowerCaseFileName(f)), "\\|")) != null)
			if (ss.length >= 2) {
				for (int i = 0; i < ss.length; i++) {
					if (!lx.yxDocUpdates.containsKey(ss[i]))
						counter++;
					// Stops at the second id not found in yxDocUpdates, since further ids cannot
					// change the outcome.
					if (counter >= 2)
						break;
				}
				if (counter >= 2) {
					this.duplicateEntryCount++;
					Logger.log(3, "[optSelectedFiles  --  checkDuplicates]", "", "WARNING",
							"This File exists more than once :", "[" + f + "]");
				}

				if (ss != null)
					Arrays.fill(ss, null);

				Logger.log(6, "[optSelectedFiles  --  duplicateIxanosEntry]", "END");

				if (counter >= 2)
					return true;

				return false;
			}

		Logger.log(6, "[optSelectedFiles  --  duplicateIxanosEntry]", "END");
		return false;
	} // end of isDuplicateEntry(...)

}
