/*
 * Removes a directory from a LaneraIndex in the background and, when deleteFromDisk is set,
 * deletes the tree on disk as well. done rebinds the favorites list to the pnl11 components and a
 * yx_favorites.ini path under the run directory. It then saves and shows the favorites, re-enables
 * the buttons and clicks button_11_12.
 */
package app.pelrerel.gui;

import java.io.File;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.AppConfig;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

final class DirectoryRemovalWorker extends SwingWorker
{
	private LaneraIndex indexer;
	private String 							directoryPath;
	private boolean							deleteFromDisk;

	DirectoryRemovalWorker(LaneraIndex indexer, String directoryPath, boolean deleteFromDisk)
	{
		this.indexer = indexer;
		this.directoryPath = directoryPath;
		this.deleteFromDisk = deleteFromDisk;
	}

	public final Object doInBackground()
	{
		// Index removal and disk deletion share one try block, so an exception from the index
		// skips the disk deletion.
		try
		{
			// Remove the directory from the index
			indexer.removeDirectory(new File(directoryPath), false);

			// Optionally delete the directory tree itself
			if (deleteFromDisk) FileUtils.dropTree(directoryPath);
		}
		catch (Exception exc)
		{
			Logger.log(2, "[pnl12  --  actionPerformed]", "", "ERROR", "01 [" + (directoryPath == null ? "NULL" : directoryPath) + "]");
			exc.printStackTrace();
		}

		// finish runs after the try block whether it ended normally or through a caught Exception.
		indexer.finish();
		return null;
	}

	protected final void done()
	{
		System.gc();

		// bindComponents runs before saveProperties and showProperties, which take no list or file
		// arguments of their own.
		FavoritesConfigList.bindComponents(
				AppConfig.favorites,
				pnl11.list_1_11,
				pnl11.list_2_11,
				pnl11.listModel_list_1_11,
				pnl11.listModel_list_2_11,
				pnl11.textarea_1_11,
				AppConfig.getRunDir() + "config/yx_favorites.ini"
			);

			FavoritesConfigList.saveProperties();							// Save Favorite PROPERTIES
			FavoritesConfigList.showProperties("Default", false, true, FavoritesConfigList.filterScope);

		    // The doClick below holds the button pressed for 50 milliseconds before its action
		    // listeners run.
		    yxIxanosMain.enableButtons();

			// doClick only fires while the button is enabled, so the buttons are enabled first.
			if (pnl12.button_11_12.isEnabled())
				pnl12.button_11_12.doClick(50);

		Logger.log(5, "[pnl12  --  actionPerformed]", "END", "", "[" + (deleteFromDisk ? "Delete" : "Remove") + " Directory from Index]");
	}
}
