/*
 * Synchronizes each configured pair of directories in the background. For each pair it may reset
 * file attributes, then lists the file records of both roots using the synchronizer's extension
 * and computes their differences. It then copies each differing file in the direction given by the
 * kind of difference. When a file exists on both sides, a five-option dialog asks what to do
 * unless quiet mode is set. Once the work returns, done() re-enables the main buttons, clicks the
 * synchronizer's button if it holds one, and logs the end of the run.
 */
package yx.pelrerel.actions;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.DialogHelper;
import yx.pelrerel.types.fileComparisonRecord;
import app.pelrerel.yxIxanosMain;

final class FileSyncWorker extends SwingWorker {

	/**
	 * Each element is read as a String[] of at least five entries: source root, target root, then
	 * the full-sync, attribute-reset and quiet-mode flags.
	 */
	private ArrayList pairs;
	private JProgressBar progressBar;
	private yxSynchronizeFiles synchronizer;

	FileSyncWorker(yxSynchronizeFiles synchronizer, ArrayList pairs, JProgressBar progressBar) {
		super();
		this.synchronizer = synchronizer;
		this.pairs = pairs;
		this.progressBar = progressBar;
	}

	@Override
	public final Object doInBackground() {
		// copyActionChoice: 0=Overwrite, 1=Overwrite all, 2=Skip, 3=Skip all, 4=Cancel
		int ii = 0, copyActionChoice = 0;
		for (int cc = 0; cc < pairs.size(); cc++) {
			String[] pair = (String[]) pairs.get(cc);
			String sourceRoot = pair[0];
			String targetRoot = pair[1];
			// Flags are compared case-sensitively, so only the exact text "yes" turns one on.
			boolean fullSync = pair[2].equals("yes");
			boolean attrReset = pair[3].equals("yes");
			boolean quietMode = pair[4].equals("yes");
			if (FileUtils.verbose) {
				System.out.println("PAIR[" + cc + "] : source   = [" + sourceRoot + "]");
				System.out.println("PAIR[" + cc + "] : target   = [" + targetRoot + "]");
				System.out.println("PAIR[" + cc + "] : fullsync = [" + fullSync + "]");
				System.out.println("PAIR[" + cc + "] : attrreset= [" + attrReset + "]");
				System.out.println("PAIR[" + cc + "] : quietMode= [" + quietMode + "]");
			}
			long time = FileUtils.now();
			if (FileUtils.verbose) {
				System.out.println("...reseting file attributes [START]");
			}
			// Source attributes are reset only for a full sync, the only mode in which files are
			// copied into the source root.
			if (attrReset) {
				if (fullSync) {
					FileUtils.resetFileAttributes(sourceRoot);
				}
				FileUtils.resetFileAttributes(targetRoot);
			}
			if (FileUtils.verbose) {
				System.out.println("...reseting file attributes [END  ] duration=[" + FileUtils.formatElapsed(time) + "]");
			}
			// A blank extension is passed as null, and the end log reports such a run as ALL
			// files.
			Vector targetRootFilesAll = FileUtils.listFileRecords(targetRoot, FileUtils.isBlank(synchronizer._ext) ? null : synchronizer._ext, true, progressBar);
			Vector sourceRootFilesAll = FileUtils.listFileRecords(sourceRoot, FileUtils.isBlank(synchronizer._ext) ? null : synchronizer._ext, true, progressBar);
			Vector sourceRootFilesMissing = null;
			// Each entry is a fileComparisonRecord whose str_01 is a path relative to both roots,
			// since it is appended to either one. Its flag_01 gives the kind of difference: 0
			// newer in source, 10 newer in target, -1 missing from target, 1 missing from source.
			sourceRootFilesMissing = FileUtils.getVectorDifferencesPlain(sourceRootFilesAll, targetRootFilesAll);
			ii = 0;
			// Quiet mode starts at "Overwrite all", so no dialog appears. The choice is reset for
			// every pair, so an "all" answer never carries over to the next pair.
			copyActionChoice = quietMode ? 1 : 0;
			while (ii < sourceRootFilesMissing.size()) {
				if (FileUtils.verbose) {
					System.out.println("Processing difference [" + (ii + 1) + "] of [" + sourceRootFilesMissing.size() + "][Full Sync=" + fullSync + "][Type of Difference:" + (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 0 ? "File is newer       in source-root" : (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 10 ? "File is newer       in target-root" : (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == -1 ? "File does not exist in target-root" : (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 1 ? "File does not exist in source-root" : "UNKNOWN Type!")))) + "]");
				}
				// Only files present on both sides are asked about (flag 0, or flag 10 in a full
				// sync), and only until an "all" answer is given; for example, after "Skip all"
				// (3) every later flag-0 file is skipped silently.
				if ((((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 0 || (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 10 && fullSync)) && copyActionChoice != 1 && copyActionChoice != 3) {
					final String MESSAGE = "This File already Exists" + (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 0 ? "(NOTE: File is newer in source-root)" : (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 10 ? "(NOTE: File is newer in target-root)" : "")) + ": \n\n" + "[" + ((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01 + "]\n\n";
					final Object[] OPTIONS = new Object[] {
						"Overwrite",
						"Overwrite all",
						"Skip",
						"Skip all",
						"Cancel"
						};
					final int TYPE = 15;

					// The returned index follows the order of OPTIONS, so 4 means Cancel.
					copyActionChoice = DialogHelper.showTextOptionsSized(yxIxanosMain.mainWindow, MESSAGE, "Selection Request", TYPE, OPTIONS);
				}
				// Cancel stops this pair's loop; the outer loop still moves on to the next pair.
				if (copyActionChoice == 4) {
					break;
				}
				// A skip choice on a flag-0 record copies nothing. A skipped flag-10 record also
				// matches no branch below.
				if (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 0 && (copyActionChoice == 2 || copyActionChoice == 3)) {
					// skipped by the user
				}
				else if (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 0 && (copyActionChoice == 0 || copyActionChoice == 1)) {
					// The target parent directory is created before the copy, so new subfolders
					// under the target root are built as needed.
					String targetDirPart = FileUtils.getParentPath(((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01);
					FileUtils.createDirWithConfirm(targetRoot + targetDirPart, true);
					FileUtils.xCopy(sourceRoot + ((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01, targetRoot + targetDirPart);
				}
				else if (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 10 && (copyActionChoice == 0 || copyActionChoice == 1) && fullSync) {
					String sourceDirPart = FileUtils.getParentPath(((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01);
					FileUtils.createDirWithConfirm(sourceRoot + sourceDirPart, true);
					FileUtils.xCopy(targetRoot + ((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01, sourceRoot + sourceDirPart);
				}
				else if  (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == -1) {
					 String targetDirPart = FileUtils.getParentPath(((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01);
					 FileUtils.createDirWithConfirm(targetRoot + targetDirPart, true);
					 FileUtils.xCopy(sourceRoot + ((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01, targetRoot + targetDirPart);
				}
				else if (((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).flag_01 == 1 && fullSync) {
					 String sourceDirPart = FileUtils.getParentPath(((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01);
					 FileUtils.createDirWithConfirm(sourceRoot + sourceDirPart, true);
					 FileUtils.xCopy(targetRoot + ((fileComparisonRecord) sourceRootFilesMissing.elementAt(ii)).str_01, sourceRoot + sourceDirPart);
				}
				ii++;
			}
		}
		return null;
	}

	@Override
	protected final void done() {
		// Runs on the event dispatch thread after doInBackground returns, so the buttons come back
		// only once every pair is processed.
		yxIxanosMain.enableButtons();
		// Clicking the synchronizer's button fires that button's listeners after the sync
		// finishes.
		if (synchronizer._btn != null && synchronizer._btn instanceof JButton) {
			synchronizer._btn.doClick();
		}
		Logger.log(5, "[yxSynchronizeFiles  --  actionPerformed]", "END", "", "[Synchronize [" + (FileUtils.isBlank(synchronizer._ext) ? "ALL" : synchronizer._ext) + "] Files]");
	}
}
