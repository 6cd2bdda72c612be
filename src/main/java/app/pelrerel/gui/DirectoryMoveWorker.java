/*
 * Moves a directory tree in the background and reports the outcome. doInBackground builds the
 * target path and calls LaneraIndex.moveDirectory with the mover, a StringBuffer and
 * statusPanel.progress. It then turns the buffer into the report text. done shows that text in a
 * dialog, calls finish on the mover, re-enables the buttons and logs the end.
 */
package app.pelrerel.gui;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.yxIxanosMain;

final class DirectoryMoveWorker extends SwingWorker
{
	private String source;
	private String destination;

	private LaneraIndex mover;

	/**
	 * The destination comes before the source in this parameter list.
	 */
	DirectoryMoveWorker(String destination, String source, LaneraIndex mover)
	{
		this.destination = destination;
		this.source = source;
		this.mover = mover;
	}

	public final Object doInBackground()
	{
		// Move Directory from A to B - START
		StringBuffer buffer = new StringBuffer(5000);

		Object result = null;
		// to starts as an empty string, so the catch block can still build its message if the
		// failure comes before to is assigned.
		String to = "";

		try
		{
			to = destination;

			// Both names are compared case-insensitively. For example, if subDirs is photos and
			// destination is /backup, a separator is inserted and to becomes /backup/photos; with
			// /backup/ as destination no second separator is added.
			String subDirs = FileUtils.getDirName(source);
			String intended = FileUtils.getDirName(destination);

			// append the source directory name unless the destination already ends with it
			if (FileUtils.hasText(subDirs) &&
				! subDirs.equalsIgnoreCase(intended)
			   )
					to += ((! destination.endsWith(File.separator) &&
						    ! subDirs.startsWith(File.separator)) ? File.separator : "") + subDirs;

			Logger.log(5, "[pnl12  --  actionPerformed]", "", "INFO", "Moving Directory from [" + source + "]", " to [" + destination + "]");

			// Whatever moveDirectory appends to buffer becomes the report text, because a
			// non-empty buffer replaces the success message below.
			LaneraIndex.moveDirectory(source, to, buffer, mover, statusPanel.progress);
		}
		catch (Exception exc)
		{
			Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "Error during movement of Directory ", "[" + source + "] to ", "[" + to + "]");
			exc.printStackTrace();
			// Appending the exception makes the failure show up in the report rather than only in
			// the log.
			buffer.append("Error during movement of Directory [" + source + "] to [" + to + "]: " + exc);
		}
		// Move Directory from A to B - END

		if (buffer.length() == 0) result = "\nAll directories have been successfully moved.\n";
								else result = "\n" + buffer.toString() + "\n";

		// result is one of the two strings built above, so it is not null here.
		return result;
	}

	protected final void done()
	{
		String message = null;
		Object result = null;

		try
		{
			// get rethrows a failure of doInBackground (or an interruption or cancellation) as an
			// exception; result then stays null and no dialog is shown.
			result = get();
		}
		catch (Exception exc)
		{
			result = null;

			exc.printStackTrace();
		}

		if (result != null)
		{
			message = String.valueOf(result);

			DialogHelper.showMessageSized(yxIxanosMain.mainWindow, message, "Report", 15, 120);
		}

		// finish is called on the mover whether or not a report was shown, and before the buttons
		// are enabled again.
		mover.finish();

		System.gc();

		yxIxanosMain.enableButtons();

		Logger.log(5, "[pnl12  --  actionPerformed]", "END", "", "[Move Selected Directory]");
	}
}
