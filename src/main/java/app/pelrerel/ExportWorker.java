/*
 * Exports results-table rows on a SwingWorker thread. doInBackground fills the caller's entries
 * array in place with location strings read from the owner's table model. Then done, back on the
 * event dispatch thread, writes the array to a file, offers to open it, clears the array and
 * re-enables the main window through yxIxanosMain.enableButtons.
 */
package app.pelrerel;

import java.util.Arrays;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import app.pelrerel.gui.DialogHelper;
import yx.pelrerel.types.yxKnowDb;

///////////////////////////////////////////////////////////////////////////////
final class ExportWorker extends SwingWorker {
	///////////////////////////////////////////////////////////////////////////////
	private String[] entries;
	/**
	 * When true, doInBackground reads table rows 0..entries.length-1 directly; it is checked
	 * before fromSelectedRows, so it wins if both are set.
	 */
	private boolean selectedOnly;
	private int keyColumn;
	private int firstColumn;
	private int secondColumn;
	private boolean fromSelectedRows;
	final int[] rowIndices;
	private String count;
	private int format;
	final ResultsMenuHandler owner;
	///////////////////////////////////////////////////////////////////////////////
	ExportWorker(final ResultsMenuHandler owner
			, final String[] entries
			, final boolean selectedOnly
			, final int keyColumn
			, final int firstColumn
			, final int secondColumn
			, final boolean fromSelectedRows
			, final int[] rowIndices
			, final String count
			, final int format) {
		super();
		this.owner = owner;
		this.entries = entries;
		this.selectedOnly = selectedOnly;
		this.keyColumn = keyColumn;
		this.firstColumn = firstColumn;
		this.secondColumn = secondColumn;
		this.fromSelectedRows = fromSelectedRows;
		this.rowIndices = rowIndices;
		this.count = count;
		this.format = format;
	}
	///////////////////////////////////////////////////////////////////////
	public final Object doInBackground() {
		// Index of the last filled slot, -1 while none is; each pass adds at most one string, so
		// cnt+1 never passes entries.length.
		int cnt=-1;
		String loc = null;
		for (int i=0;i<entries.length;i++) {
			if (selectedOnly) {
				String filename = "" + 
					owner.owner.tableModel.getValueAt(i, keyColumn);
				// A blank key column gives firstColumn+secondColumn, added with no duplicate
				// check; otherwise firstColumn+keyColumn is added only once.
				if (FileUtils.isBlank(filename)) {
					loc = "" 
					+ owner.owner.tableModel.getValueAt(i, firstColumn)
					+ owner.owner.tableModel.getValueAt(i, secondColumn);
					entries[++cnt] = loc;
				} else {
					loc = "" + owner.owner.tableModel.getValueAt(i, firstColumn)
						+ owner.owner.tableModel.getValueAt(i, keyColumn);
					// Sorting the filled prefix 0..cnt makes binarySearch valid, and a negative
					// result means absent; for example, with prefix {"a", "d/z"} and loc "d/z",
					// pos is 1 and nothing is added.
					Arrays.sort(entries, 0, cnt+1);
					int pos = Arrays.binarySearch(entries, 0, cnt+1, loc);
					if (pos < 0) {								
						entries[++cnt] = loc;
					}					
				}
			} else if (fromSelectedRows) {
				int j[] = new int[1];
				final int ii = i;
				try {
					// j is a one-slot holder passed to RowModelMapper, and invokeAndWait blocks
					// until that mapper has run on the event dispatch thread; j[0] is then used as
					// the model row and stays 0 if the call throws.
					SwingUtilities.invokeAndWait(new RowModelMapper(this
											, j, ii));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				int row = j[0];
				yxKnowDb db = ((yxTableModel)owner.owner.tableModel).getYxRowAt(row) ;					
				if ( db  != null ) {					
					// A null parentzip is treated as blank.
					if ( db.getParentzip() == null || FileUtils.isBlank(
								"" + db.getParentzip()) ) {
					loc = "" + db.getLocation()
							+ db.getFilename();
					entries[++cnt] = loc;
					} else {
						// Rows that share location and parentzip collapse to one entry.
						loc = "" + db.getLocation()
								+ db.getParentzip();
						Arrays.sort(entries, 0, cnt+1);
						int pos = Arrays.binarySearch(entries, 0, cnt+1, loc);
						if (pos < 0) {								
							entries[++cnt] = loc;
						}							
					}
				}				
			}
		}// end of For Loop		
		return null;
	}//end of doInBackground()
	///////////////////////////////////////////////////////////////////////////////
	protected final void done() {
		// Format 0 picks .HTM and any other value .TXT.
		String resFile = FileUtils.exportArrayToFile(entries 
								, count 
								, (format == 0)?".HTM":".TXT");
		int n = DialogHelper
				.showTextOptionsSized(yxIxanosMain.mainWindow, 
						"Filenames exported to [" 
						+ resFile + "]", 
						"Exporting Table of Results", 
						15, 
						new Object[]{"OK","View File-Contents"});
		// Index 1 is the "View File-Contents" option.
		if (n == 1) {
			FileUtils.displayFile("", resFile, "", "", true);
		} 			
		// Empties the caller's array once the file is written.
		Arrays.fill(entries, null);
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5,"[resultReporter  --  actionPerformed(Y)]"
				, "END", "", "[Export]");
	}
	///////////////////////////////////////////////////////////////////////////////
}//end of class ExportWorker
