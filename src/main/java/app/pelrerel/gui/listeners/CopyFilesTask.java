/*
 * Copies each path selected in a FavoritesMenuListener into a target folder on a SwingWorker
 * background thread. doInBackground walks the selection and skips items it cannot read or whose
 * folder equals the target, then copies the rest. done then runs on the Swing event thread and
 * calls yxIxanosMain.enableButtons.
 */
package app.pelrerel.gui.listeners;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;

final class CopyFilesTask extends SwingWorker<Object, Void> {
	
	private String target;
	private FavoritesMenuListener sources;
	
	CopyFilesTask(FavoritesMenuListener sources, String target) {
		super();
		this.sources = sources;
		this.target = target;
	}
	
	@Override
	public final Object doInBackground() {
		File file = null;
		String sourcePath = null;
		String fileName = null;
		for (int i = 0; i< sources.getSelectedItems().length; i++) {
			// canRead runs before exists; a failure from either one skips the item.
			if (!(file = new File(sourcePath = String.valueOf(sources.getSelectedItems()[i]))).canRead() || !file.exists()) {
				Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Cannot access [" + sourcePath + "]");
				continue;
			}
			if (file.isDirectory()) {
				if (FileUtils.isSameDirectory(sourcePath, target)) {
					Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Source and Target directories are identical!", target);
					continue;
				}
			} else if (file.isFile()) {
				// A file is checked by its parent folder, so copying "/data/a.txt" into "/data/"
				// is skipped. A path that is neither a directory nor a file gets no same-folder
				// check.
				if (FileUtils.isSameDirectory(FileUtils.getParentPath(sourcePath), target)) {
					Logger.log(3, "[pnl11  --  actionPerformed]", "", "WARNING", "Source and Target directories are identical!", target);
					continue;
				}
			}
			Logger.log(5, "[pnl11  --  actionPerformed]", "", "INFO", "Copying [" + sourcePath + "]", " to [" + target + "]");
			// target is used as a raw prefix with no separator added, so it must end in one for
			// the copy to land inside it.
			fileName = FileUtils.getFileName(sourcePath);
			// The conflict index is added to the name so an existing file in the target is not
			// overwritten.
			FileUtils.fileCopy(sourcePath, target + fileName + FileUtils.getConflictIndex(target, fileName));
		}
		return null; 
	}
	
	@Override
	protected final void done() {
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5, "[pnl11  --  actionPerformed]", "END", "", "[Copy Files]");
	}

}
