/*
 * Extracts index text for the first given name on a background thread, then displays the resulting
 * file, re-enables buttons and logs the end.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class DisplayContentsWorker extends SwingWorker {
	
	private String name;
	private String[] names;
	private FileIndexer indexer;
	
	DisplayContentsWorker (String[] names, FileIndexer indexer) {
		this.names = names;
		this.indexer = indexer;
		// Only names[0] is ever used, so an empty array throws here, when the worker is built.
		name = this.names[0];
	}

    public final Object doInBackground() {
		indexer.extractTextFromIndxFiles(name);
		return null;
    }

    protected final void done() {
		// The displayed path is toTxtPath(name) with "indx" appended.
		FileUtils.displayFile("", FileUtils.toTxtPath(name)+"indx", "", "", true);
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[actionDspSelF  --  actionPerformed]", "END", "", "[Display Contents (SOURCE)]");
    }
}
