/*
 * Cross-checks several index property tables in a SwingWorker background task and collects
 * problems as text lines in the shared report buffer. It first matches document IDs in fileDocIds
 * against seekProps, then groups the $1 to $5 attribute IDs into semicolon-delimited sets and
 * checks them against the lexicon, the document IDs and each other. One counter, i, runs across
 * every phase and raises progress by one every progressInterval items. When the work ends, done
 * resets the owner's progress bar, shows the report and re-enables the main buttons.
 */
package app.pelrerel.lanera;

import java.util.Enumeration;
import java.util.Properties;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.yxIxanosMain;

final class IndexHealthChecker extends SwingWorker {

	private LaneraIndex owner;
	private Properties seekProps;
	private Properties fileDocIds;
	/**
	 * Number of items handled per progress step; zero would make the modulo checks throw.
	 */
	private int progressInterval;
	/**
	 * Filled here as a ";id;id;" string so that membership is a substring search for ";id;".
	 */
	private StringBuffer docIdsInFiles;
	/**
	 * Receives all ERROR and WARNING lines; many checks first search it so that the same message
	 * is not appended twice.
	 */
	private StringBuffer report;
	private long startTime;
	private Properties attributeProps;
	private Properties ignoredIds;
	private Properties lexiconProps;

	IndexHealthChecker(LaneraIndex o, Properties s, Properties f, int p, StringBuffer d, StringBuffer r,
			long st, Properties a, Properties i, Properties l) {
		super();
		owner = o;
		seekProps = s;
		fileDocIds = f;
		progressInterval = p;
		docIdsInFiles = d;
		report = r;
		startTime = st;
		attributeProps = a;
		ignoredIds = i;
		lexiconProps = l;
	}

	@Override
	public final Object doInBackground() {

		String str;
		String id;
		int i = 0;
		Enumeration e;

		// Each ID found in both tables is removed from seekProps, so what is left there after this
		// loop is the IDs that only seekProps has.
		synchronized (seekProps) {
			e = fileDocIds.elements();
			while (e.hasMoreElements()) {
				i++;
				if ((i % progressInterval) == 0)
					setProgress(getProgress() + 1);
				if (FileUtils.isBlank((id = String.valueOf(e.nextElement()))))
					continue;
				// Collects each file document ID once for the lexicon check further down.
				if (docIdsInFiles.indexOf(new StringBuffer(";").append(id).append(";").toString()) == -1)
					docIdsInFiles.append(id).append(";");
				if (!seekProps.containsKey(id))
					report.append("[ERROR  ] DocID : [").append(id)
							.append("] exists in [yxFile2DocIDs.txt] but not in [yxDocIDs2Seek.txt]\n");
				else
					seekProps.remove(id);
			}
			// The leading delimiter is added only after the loop, so that every stored ID, the
			// first included, is wrapped as ";id;". Example: a then b gives "a;b;", which becomes
			// ";a;b;".
			if (docIdsInFiles.length() > 0)
				docIdsInFiles.insert(0, ";");
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO _docID   -Test finished! duration="
				+ FileUtils.formatElapsed(startTime));
		if (seekProps.size() > 0) {
			e = seekProps.keys();
			while (e.hasMoreElements()) {
				i++;
				if ((i % progressInterval) == 0)
					setProgress(getProgress() + 1);
				if (FileUtils.isBlank((id = String.valueOf(e.nextElement()))))
					continue;
				else
					report.append("[ERROR  ] DocID : [").append(id)
							.append("] exists in [yxDocIDs2Seek.txt] but not in [yxFile2DocIDs.txt]\n");
			}
		}
		// seekProps is emptied here, so the caller's table is left cleared after the check.
		seekProps.clear();
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO _invDocID-Test finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// One delimited ID set per attribute prefix: $1 file, $2 dir, $3 zip, $4 path, $5
		// extension.
		StringBuffer fileAttributeStr = new StringBuffer(20000);
		StringBuffer dirAttributeStr = new StringBuffer(20000);
		StringBuffer zipAttributeStr = new StringBuffer(10000);
		StringBuffer pathAttributeStr = new StringBuffer(5000);
		StringBuffer extensionAttributeStr = new StringBuffer(20000);
		e = attributeProps.keys();
		while (e.hasMoreElements()) {
			i++;
			if ((i % progressInterval) == 0)
				setProgress(getProgress() + 1);
			if (!(str = String.valueOf(e.nextElement())).startsWith("$"))
				continue;
			// Maps the key prefix to an index into the five sets; -1 sends the IDs to the final
			// else, which skips them.
			int code = str.startsWith("$1") ? 0
					: str.startsWith("$2") ? 1
							: str.startsWith("$3") ? 2 : str.startsWith("$4") ? 3 : str.startsWith("$5") ? 4 : -1;
			if (FileUtils.isBlank(str = attributeProps.getProperty(str)))
				continue;
			// The property value is a pipe-separated list of IDs; blank entries and those in
			// ignoredIds are dropped.
			final String[] attrIds = FileUtils.splitTokens(str, "\\|");
			if (attrIds.length == 0)
				continue;
			for (int k = 0; k < attrIds.length; k++) {
				if (FileUtils.isBlank(attrIds[k]))
					continue;
				else if (ignoredIds.containsKey(attrIds[k]))
					continue;
				final String id_s = new StringBuffer(";").append(attrIds[k]).append(";").toString();
				// An ID already in its set is skipped, so the lexicon and document checks below
				// run once for each new ID in each set.
				if (code == 0) {
					if (fileAttributeStr.indexOf(id_s) != -1)
						continue;
					fileAttributeStr.append(fileAttributeStr.length() == 0 ? ";" : "").append(attrIds[k]).append(";");
				} else if (code == 1) {
					if (dirAttributeStr.indexOf(id_s) != -1)
						continue;
					dirAttributeStr.append(dirAttributeStr.length() == 0 ? ";" : "").append(attrIds[k]).append(";");
				} else if (code == 2) {
					if (zipAttributeStr.indexOf(id_s) != -1)
						continue;
					zipAttributeStr.append(zipAttributeStr.length() == 0 ? ";" : "").append(attrIds[k]).append(";");
				} else if (code == 3) {
					if (pathAttributeStr.indexOf(id_s) != -1)
						continue;
					pathAttributeStr.append(pathAttributeStr.length() == 0 ? ";" : "").append(attrIds[k]).append(";");
				} else if (code == 4) {
					if (extensionAttributeStr.indexOf(id_s) != -1)
						continue;
					extensionAttributeStr.append(extensionAttributeStr.length() == 0 ? ";" : "").append(attrIds[k])
							.append(";");
				} else
					continue;
				// Checks whether the ID is missing from the lexicon, which is tested only when the
				// lexicon is non-empty, and otherwise whether it is missing from the collected
				// file document IDs; each message is appended only if the report does not already
				// hold it.
				if (lexiconProps.size() > 0 && !lexiconProps.containsKey(attrIds[k])
						&& report.indexOf(new StringBuffer("[").append(attrIds[k])
								.append("] exists in [yxlexicon.txt] but not in [yxDocIDs2Seek.txt]").toString()) == -1)
					report.append("[ERROR  ] DocID : [").append(attrIds[k])
							.append("] exists in [yxlexicon.txt] but not in [yxDocIDs2Seek.txt]\n");
				else if (docIdsInFiles.indexOf(
						new StringBuffer(";").append(attrIds[k]).append(";").toString()) == -1
						&& report.indexOf(new StringBuffer("[").append(attrIds[k])
								.append("] exists in [yxlexicon.txt] but not in [yxFile2DocIDs.txt]").toString()) == -1)
					report.append("[ERROR  ] DocID : [").append(attrIds[k])
							.append("] exists in [yxlexicon.txt] but not in [yxFile2DocIDs.txt]\n");
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO _lexicon -Test finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// Every file-attribute ID that has a dir attribute is removed from dirAttributeStr, so
		// afterwards that set holds only dir IDs with no file attribute, which the next phase
		// reports.
		synchronized (dirAttributeStr) {
			String[] attrIds;
			if ((attrIds = FileUtils.splitTokens(fileAttributeStr.toString(), "\\;")).length > 0) {
				for (int k = 0; k < attrIds.length; k++) {
					i++;
					if ((i % progressInterval) == 0)
						setProgress(getProgress() + 1);
					if (FileUtils.isBlank(id = attrIds[k]))
						continue;
					if (dirAttributeStr.indexOf(new StringBuffer(";").append(id).append(";").toString()) != -1
							|| report
									.indexOf("[" + id
											+ "] exists as a File-Attribute [$1] but there is no Dir-Attribute [$2]") != -1)
						dirAttributeStr = new StringBuffer(
								FileUtils.removeDelimitedTokenIgnoreCase(dirAttributeStr.toString(), id, ";"));
					else
						report.append("[ERROR  ] DocID : [").append(id).append("] exists as a File-Attribute [$1] ")
								.append("but there is no Dir-Attribute [$2]\n");
				}
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO Check No 01    finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// Each ID still left in the dir set lacks a file attribute and is reported without further
		// checks.
		if (dirAttributeStr.length() > 0) {
			String[] attrIds;
			if ((attrIds = FileUtils.splitTokens(dirAttributeStr.toString(), "\\;")).length > 0) {
				for (int k = 0; k < attrIds.length; k++) {
					i++;
					if ((i % progressInterval) == 0)
						setProgress(getProgress() + 1);
					id = attrIds[k];
					report.append("[ERROR  ] DocID : [").append(id)
							.append("] exists as a Dir-Attribute [$2] but there is no File-Attribute [$1]\n");
				}
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO Check No 02    finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// Each zip-attribute ID must also be a file attribute.
		if (zipAttributeStr.length() > 0) {
			String[] attrIds;
			if ((attrIds = FileUtils.splitTokens(zipAttributeStr.toString(), "\\;")).length > 0) {
				for (int k = 0; k < attrIds.length; k++) {
					i++;
					if ((i % progressInterval) == 0)
						setProgress(getProgress() + 1);
					if (FileUtils.isBlank(id = attrIds[k]))
						continue;
					if (fileAttributeStr.indexOf(new StringBuffer(";").append(id).append(";").toString()) != -1
							|| report.indexOf("[" + id
									+ "] exists as a Zip-Attribute [$3] but there is no File-Attribute [$1]") != -1)
						continue;
					else
						report.append("[ERROR  ] DocID : [").append(id).append("] exists as a Zip-Attribute [$3] ")
								.append("but there is no File-Attribute [$1]\n");
				}
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO Check No 03    finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// Each path-attribute ID must also be a zip attribute.
		if (pathAttributeStr.length() > 0) {
			String[] attrIds;
			if ((attrIds = FileUtils.splitTokens(pathAttributeStr.toString(), "\\;")).length > 0) {
				for (int k = 0; k < attrIds.length; k++) {
					i++;
					if ((i % progressInterval) == 0)
						setProgress(getProgress() + 1);
					if (FileUtils.isBlank(id = attrIds[k]))
						continue;
					if (zipAttributeStr.indexOf(new StringBuffer(";").append(id).append(";").toString()) != -1
							|| report.indexOf("[" + id
									+ "] exists as a Internal Path-Attribute [$4] but there is no ZIP-Attribute [$3]") != -1)
						continue;
					else
						report.append("[ERROR  ] DocID : [").append(id)
								.append("] exists as a Internal Path-Attribute [$4] ")
								.append("but there is no ZIP-Attribute [$3]\n");
				}
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO Check No 04    finished! duration="
				+ FileUtils.formatElapsed(startTime));
		// Each extension-attribute ID must also be a file attribute; a miss is reported as a
		// WARNING, not an ERROR.
		if (extensionAttributeStr.length() > 0) {
			String[] attrIds;
			if ((attrIds = FileUtils.splitTokens(extensionAttributeStr.toString(), "\\;")).length > 0) {
				for (int k = 0; k < attrIds.length; k++) {
					i++;
					if ((i % progressInterval) == 0)
						setProgress(getProgress() + 1);
					if (FileUtils.isBlank(id = attrIds[k]))
						continue;
					if (fileAttributeStr.indexOf(new StringBuffer(";").append(id).append(";").toString()) != -1
							|| report.indexOf("[" + id + "] exists as an Extension-Attribute [$5] but there is no File-Attribute [$1]") != -1)
						continue;
					else
						report.append("[WARNING] DocID : [").append(id)
								.append("] exists as an Extension-Attribute [$5] ")
								.append("but there is no File-Attribute [$1]\n");
				}
			}
		}
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] INFO Check No 05    finished! duration="
				+ FileUtils.formatElapsed(startTime));
		return null;
	}

	/**
	 * SwingWorker calls this after doInBackground returns, on the Swing event thread, so the
	 * dialog and UI updates are made from that thread.
	 */
	@Override
	protected final void done() {
		System.gc();
		statusPanel.setProgressbarValue(owner.progressBar, 0);
		statusPanel.hideProgressBar(owner.progressBar);
		DialogHelper.showMessage(yxIxanosMain.mainWindow, report.toString(), "REPORT");
		yxIxanosMain.enableButtons();
		System.out.println("[yxIndexingUtils  --  checkLaneraPropertiesObjects] END [Health Check Lanera internal Files]  duration="
				+ FileUtils.formatElapsed(startTime));
	}
}
