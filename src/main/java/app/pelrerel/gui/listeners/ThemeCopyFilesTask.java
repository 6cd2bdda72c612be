/*
 * Copies the single path held by a ContextMenuListener into a target folder on a SwingWorker
 * thread. doInBackground returns early when the path cannot be read or its folder equals the
 * target; otherwise it copies the path under its own name. done then runs on the Swing event
 * thread and re-enables the buttons.
 */
package app.pelrerel.gui.listeners;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class ThemeCopyFilesTask extends SwingWorker<Object, Void> {
	
	private String target;
	private ContextMenuListener source;
	
	ThemeCopyFilesTask(ContextMenuListener source, String target) {
		super();
		this.source = source;
		this.target = target;
	}
	
	@Override
	public final Object doInBackground() {
		File file = null;
		// canRead runs first; if the path is not readable, or does not exist, the copy is skipped.
		if (!(file = new File(source.filePath)).canRead() || !file.exists()) {
			Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "Cannot access [" + source.filePath + "]");
			return null;
		}
		if (file.isDirectory()) {
			if (FileUtils.isSameDirectory(source.filePath, target)) {
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "Source and Target directories are identical!", target);
				return null;
			}
		} else if (file.isFile()) {
			// A file is checked by its parent folder, so copying "/data/a.txt" into "/data/" stops
			// here. Other kinds of path get no same-folder check.
			if (FileUtils.isSameDirectory(FileUtils.getParentPath(source.filePath), target)) {
				Logger.log(3, "[yxThemeDialogActionListener  --  actionPerformed]", "", "WARNING", "Source and Target directories are identical!", target);
				return null;
			}
		}
		// This line prints to standard output, not through Logger.
		System.out.println( "[yxThemeDialogActionListener  --  actionPerformed] INFOCopying [" + source.filePath + "]" + " to [" + target + "]");
		// The name is appended to target with no separator, so target must end in one.
		String fileName = FileUtils.getFileName(source.filePath);
		// No conflict index is added here, so the copy goes straight to the name inside the
		// target folder.
		FileUtils.fileCopy(source.filePath, target + fileName);
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[yxThemeDialogActionListener  --  actionPerformed]", "END", "", "[Copy Files]");
	}

}
