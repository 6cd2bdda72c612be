/*
 * Carries out the popup menu commands of a displayFileDuplicatesVector on its list listD01. The
 * commands open the selected files, open the folders of the selected files, delete the selected
 * files, hide or keep rows by a text match, restore all rows, and export. The event source is
 * compared with the view's mi1 to mi11 fields to choose the command. Each row's path is cut out of
 * its display string by dropping the first six characters and the last one. Filters and deletions
 * remove rows from the list's sortedListModelOnlyFilenames model, while restore and export work
 * from the view's listData.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

/**
 * Find Duplicates Menu Action Call-Back Class
 */
final class FileDuplicatesMenuListener implements ActionListener {

	private displayFileDuplicatesVector duplicatesView;

	public final void actionPerformed(ActionEvent e) {

		/* SELECTABLE LIST */

		if (e.getSource() == this.duplicatesView.mi1) {
			// A selected index below zero means nothing is selected, so the warning is shown and
			// no file is touched.
			if (this.duplicatesView.listD01.getSelectedIndex() < 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"No selections exist!", "WARNING"); return;
			} else {
				if (this.duplicatesView.listD01.getSelectedIndex() > -1) {
					int[] selIndices = this.duplicatesView.listD01.getSelectedIndices();    
					for (int i = 0; i < selIndices.length; i++) {
						String line = "" + this.duplicatesView.listD01.getModel().getElementAt(selIndices[i]); 
						// Drops six leading characters and one trailing character to get the path;
						// for a 20-character row this keeps characters 6 to 18. Rows must be at
						// least seven characters long, or substring throws.
						line = line.substring(6, line.length() - 1);
						FileUtils.displayFile("", line, "", "", true);
					} return;
				}
			}

		} else if (e.getSource() == this.duplicatesView.mi2) {
			if (this.duplicatesView.listD01.getSelectedIndex() < 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"No selections exist!", "WARNING"); return;
			} else {
				if (this.duplicatesView.listD01.getSelectedIndex() > -1) {
					int[] selIndices = this.duplicatesView.listD01.getSelectedIndices();    
					for (int i = 0; i < selIndices.length; i++) {
						String line = "" + this.duplicatesView.listD01.getModel().getElementAt(selIndices[i]);  
						line = line.substring(6, line.length() - 1);
						// The parent path of each file is opened, so two selected files in one
						// folder open that folder once per file.
						line = FileUtils.getParentPath(line); 
						FileUtils.openInExplorer(line);
					} return;
				}
			}

		} else if (e.getSource() == this.duplicatesView.mi3) {
			if (this.duplicatesView.listD01.getSelectedIndex() < 0) {
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
						"No selections exist!",
						"WARNING"); return;
			} else {
				if (this.duplicatesView.listD01.getSelectedIndex() > -1) {
					int[] selIndices = this.duplicatesView.listD01.getSelectedIndices();
					// The confirmation text lists every selected path, one per line, before
					// anything is deleted.
					StringBuffer buff = new StringBuffer("Do you want to proceed deleting these files?\n\n");
					for (int i = 0; i < selIndices.length; i++) {
						String line = "" + this.duplicatesView.listD01.getModel().getElementAt(selIndices[i]);  
						line = line.substring(6, line.length() - 1);
						buff.append(line).append("\n");
					} buff.append("\n");

					int res = DialogHelper.showOkCancel(yxIxanosMain.mainWindow,
							buff.toString(),
							"Confirmation Request");
					// Only a result of 0 from the OK/Cancel dialog deletes; any other result
					// leaves the files and rows as they are.
					if (res == 0) {
						for (int i = 0; i < selIndices.length; i++) {
							// getSelectedIndices returns ascending indices, and each removal
							// shifts later rows up by one, so the i-th selected row now sits at
							// its index minus i. For example, with rows 2 and 5 selected, once row
							// 2 is removed the old row 5 is at index 4.
							String line = "" + this.duplicatesView.listD01.getModel().getElementAt(selIndices[i] - i);  
							line = line.substring(6, line.length() - 1);
							// The file is deleted first, and then its row is removed from the
							// model.
							FileUtils.deleteFile(line);
							sortedListModelOnlyFilenames dm = 
									(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
							dm.remove(selIndices[i] - i);    			        	  
						} buff = null;
					} return;
				} 
			}

		} else {

		/***********************************/
		/* FILTER CRITERIA : Positive Hits */  
		/***********************************/  
		if (   (e.getSource() == this.duplicatesView.mi4) 
				|| (e.getSource() == this.duplicatesView.mi5) 
				|| (e.getSource() == this.duplicatesView.mi6)) {

			// A blank answer, as judged by FileUtils.isBlank, ends the command without changing
			// the list.
			String response = DialogHelper.showTextInputDefault(
					yxIxanosMain.mainWindow,
					"Hide Files " + 
							((e.getSource() == this.duplicatesView.mi4)? "Ending with":
								(e.getSource() == this.duplicatesView.mi5)? "Starting with":
									"Containing") + " :",
									""
					); if (FileUtils.isBlank(response)) { return; } 
			// The input and the file names are both lowercased, so they match without regard to
			// case.
			response = response.toLowerCase();

			// The size is read again on each pass. A matching row is removed and i steps back, so
			// the row that slid into index i is tested next. For example, with rows a, b, c where
			// b matches, b is removed at 1, i goes to 0 and then 1, where c now sits.
			for (int i = 0; i < this.duplicatesView.listD01.getModel().getSize(); i++) {
				String line = "" + this.duplicatesView.listD01.getModel().getElementAt(i);
				String filename = line.substring(6, line.length() - 1).toLowerCase();
				if (e.getSource() == this.duplicatesView.mi4) {
					if (filename.endsWith(response)) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				} else if (e.getSource() == this.duplicatesView.mi5) {
					if (filename.startsWith(response)) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				} else if (e.getSource() == this.duplicatesView.mi6) {
					if (filename.indexOf(response) > -1) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				}
			} response = null; return;

		} else if (e.getSource() == this.duplicatesView.mi7) {
			// Hands the view and its listData to resetDuplicateData. Filters and deletions in this
			// class change only the list model, never listData.
			displayFileDuplicatesVector.resetDuplicateData(this.duplicatesView, this.duplicatesView.listData); return; 
		}

		/***********************************/
		/* FILTER CRITERIA : Negative Hits */  
		/***********************************/  
		if (   (e.getSource() == this.duplicatesView.mi8) 
				|| (e.getSource() == this.duplicatesView.mi9) 
				|| (e.getSource() == this.duplicatesView.mi10)) {

			// These show filters invert the hide filters: a row is removed when it does not match,
			// so only matching rows remain.
			String response = DialogHelper.showTextInputDefault(
					yxIxanosMain.mainWindow, 
					"Show Files " + 
							((e.getSource() == this.duplicatesView.mi8)? "Ending with":
								(e.getSource() == this.duplicatesView.mi9)? "Starting with":
									"Containing") + " :",
									""
					);
			if (FileUtils.isBlank(response)) { return; }

			response = response.toLowerCase();

			for (int i = 0; i < this.duplicatesView.listD01.getModel().getSize(); i++) {
				String line = "" + this.duplicatesView.listD01.getModel().getElementAt(i);
				String filename = line.substring(6, line.length() - 1).toLowerCase();
				if (e.getSource() == this.duplicatesView.mi8) {
					if (!filename.endsWith(response)) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				} else if (e.getSource() == this.duplicatesView.mi9) {
					if (!filename.startsWith(response)) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				} else if (e.getSource() == this.duplicatesView.mi10) {
					if (filename.indexOf(response) < 0) {
						sortedListModelOnlyFilenames dm =
								(sortedListModelOnlyFilenames)this.duplicatesView.listD01.getModel();
						dm.remove(i); i--; 
					}
				}
			} response = null; return;

		} else if (e.getSource() == this.duplicatesView.mi11) {

			// Exports the view's listData rather than the rows currently left in the model.
			FileUtils.exportVectorToFile(this.duplicatesView.listData); }
		}
	}

	FileDuplicatesMenuListener(final displayFileDuplicatesVector dv) {
		super();
		this.duplicatesView = dv;
	}
}
