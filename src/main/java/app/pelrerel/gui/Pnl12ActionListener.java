/*
 * Routes clicks on the items of panel 12's tree pop-up menu. Most items re-click the matching
 * pnl12 button with doClick(50) when that button is enabled, and otherwise only log a warning. The
 * remove, delete and move items run their own flow: disable the main window's buttons, ask for
 * confirmation, open the Lanera index from the yx_indx_loc setting and start a background worker.
 * Every early return re-enables the buttons, while the worker path leaves them disabled when it
 * returns. Removal also drops the matching entries from the shared AppConfig.favorites.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.util.TreeUtils;

/**
 * Listener that will feed the requests to the proper requests processes.
 * 
 */
public final class Pnl12ActionListener implements ActionListener 
{
	/**
	 * Tells whether the name contains the directory, ending at a separator, a closing bracket or
	 * at the end.
	 */
	private static boolean refersToDirectory(String name, String dir)
	{
		// Both strings are lower-cased so the match ignores case, and each occurrence of dir is
		// tried in turn. For example, with dir c:\data the name c:\data\docs matches because a
		// backslash follows. The name c:\database does not match, since 'b' follows and there is
		// no later occurrence.
		String n = name.toLowerCase();
		String d = dir.toLowerCase();
		for (int i = n.indexOf(d); i > -1; i = n.indexOf(d, i + 1))
		{
			int end = i + d.length();
			// A dir that itself ends in a separator matches at any occurrence, because the
			// boundary is already inside it.
			if ((end == n.length()) || d.endsWith("/") || d.endsWith("\\")
				|| (n.charAt(end) == '/') || (n.charAt(end) == '\\') || (n.charAt(end) == ']'))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Intercepts the menuitems of the pop-up menu that can be clicked upon in panel 12.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		Object o = e.getSource();
		
		// Every item except Refresh needs a selected tree row; Refresh is allowed with none.
		if ((pnl12.tree_2_12.getSelectionCount() < 1)	// no row in tree selected
			&& (o != pnl12.mi18))	// Refresh
		{
			DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select at least one row.", "HINT");
			return;
		}
		
		// Each item of this kind runs the same action as its panel button, and only while that
		// button is enabled.
		if (o == pnl12.mi8)
		{
			if (pnl12.button_16_12.isEnabled())
			{
				pnl12.button_16_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Query Directory (TARGET)]",
					"[button_16_12] is not enabled!");
			}
		}
		else if (o == pnl12.mi12)
		{
			if (pnl12.button_15_12.isEnabled())
			{
				pnl12.button_15_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Goto Location (TARGET)]",
					"[button_15_12] is not enabled!");
			}
		}
		else if (o == pnl12.mi15)
		{
			if (pnl12.actnAddFav.isEnabled())
			{
				// The PNL12_SIDE value is put on the shared action before it fires, and a
				// temporary JButton built from the action triggers it; a disabled action is
				// skipped without a log entry.
				pnl12.actnAddFav.putValue("PNL12_SIDE", "TARGET");	
				new JButton(pnl12.actnAddFav).doClick();
			}
		}
		else if (o == pnl12.mi16)
		{ 
			if (pnl12.button_20_12.isEnabled())
			{
				pnl12.button_20_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Index selected Directory (TARGET)]",
					"[button_20_12] is not enabled!");
			}
		}
		else if (o == pnl12.mi18)	// Refresh
		{
			if (pnl12.button_11_12.isEnabled())
			{
				pnl12.button_11_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Refresh (TARGET)]",
					"[button_11_12] is not enabled!");
			}
		}		
		else if (o == pnl12.mi21)
		{
			if (pnl12.button_27_12.isEnabled())
			{
				pnl12.button_27_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Health Check Selected Directory (TARGET)]",
					"[button_27_12] is not enabled!");
			}
		}		
		else if ((o == pnl12.mi22)
			|| (o == pnl12.mi24))
		{
			// Remove and Delete share this path and differ here only in the wording of dialogs and
			// log lines.
			Logger.log(5, "[pnl12  --  actionPerformed]", "START", "", 
				"[" + ((o == pnl12.mi24) ? "Delete" : "Remove") + " Directory from Index]");

			// The buttons are disabled before the confirmation dialog, so each return below must
			// enable them again.
			yxIxanosMain.disableButtons();
			
			String selectedDir = TreeUtils.getFirstSelection(pnl12.tree_2_12);
						
			int rc = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "You are about to "
				+((o == pnl12.mi24) ? "Delete" : "Remove")
				+" the following Directory :\n\n" 
				+ selectedDir
				+ "\n\n"
				+ "Do you want to continue ?",
				"Confirmation Request"
				);
			
			// Only a return code of 0 continues; any other value counts as a cancel.
			if (rc != 0)
			{
				yxIxanosMain.enableButtons();
				Logger.log(3, "[pnl12  --  actionPerformed]", "", "INFO", 
					"[" + ((o == pnl12.mi24) ? "Delete" : "Remove") + " Directory from Index] ",
						"Cancelled by User.");							
				return;
			}
						
			LaneraIndex myIndexer = IndexerFactory.getIndexerInstance2(
				AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
			
			// A null index means none could be opened at the configured location; the log then
			// shows that location, or notes that none is defined.
			if (myIndexer == null)
			{
				pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
				yxIxanosMain.enableButtons();									
				Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", 
					"[" + ((o == pnl12.mi24) ? "Delete" : "Remove") + " Directory from Index]", 
					"Could not access a valid Lanera index in : ",
					"[" + ((FileUtils.hasText(AppConfig.parameters.getProperty("yx_indx_loc")))
					? AppConfig.parameters.getProperty("yx_indx_loc")
					: "The location of the Lanera-indices has not been defined.")
					+ "]");
				return;
			}
			
			String propName = null;
			Enumeration e2 = AppConfig.favorites.propertyNames();

			// drop every entry that refers to the selected directory
			while (e2.hasMoreElements()) 
			{
				propName = String.valueOf(e2.nextElement());
				
				// The match is on the lower-cased name and path, ending at a separator, the closing
				// bracket of the key or the end, so favourites of subdirectories are removed too.
				if (refersToDirectory(propName, selectedDir))
				{
					AppConfig.favorites.remove(propName);
				}
			}
			
			// deleteYN is true only for the Delete item; the worker gets the index, the directory
			// and this flag.
			boolean deleteYN = (o == pnl12.mi24);
			DirectoryRemovalWorker paw = new DirectoryRemovalWorker(myIndexer, selectedDir, deleteYN);		                                                         
			// The favourites are already changed before the worker starts, and the buttons stay
			// disabled after execute returns.
			paw.execute();
		}
		
		else if (o == pnl12.mi32) // move directory
		{
			Logger.log(5, "[pnl12  --  actionPerformed]", "START", "", "[Move Selected Directory]");

			yxJFileChooser fc = null;
			FileFilter[] fa = null;
			int returnVal = -1;
			
			AppConfig.parameters.getProperty("yx_indx_loc");
			
			yxIxanosMain.disableButtons();
			
			String target_dir = "";
			
			// All existing filters are removed from the chooser and one catch-all filter is set,
			// with only directories selectable.
			fc = GuiUtils.getFileChooser();
		    fa = fc.getChoosableFileFilters();
		   
		    if (fa != null)
		    {
		    	for (int i=0; i<fa.length; i++)
		    	{
		    		fc.removeChoosableFileFilter(fa[i]);
		    	}
		    }
		    fc.setFileFilter(new ExtensionFileFilter("*", "All Directories (*.)"));
		    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    
			final String chooseDirectoryMarker = "Directory to Move the selected Directory to";
		    returnVal = fc.showDialog(
		    	yxIxanosMain.mainWindow, 
		    	chooseDirectoryMarker);
		    
		    // Cancel and error end the flow; approval goes on, and if no file was chosen
		    // target_dir stays empty.
		    if ((returnVal == JFileChooser.CANCEL_OPTION)
		    	|| (returnVal == JFileChooser.ERROR_OPTION))
		    {
		    	yxIxanosMain.enableButtons();
				Logger.log(5, "[pnl12  --  actionPerformed]", "END", "", "[Move Selected Directory]");
		    	return;
		    }
		    
		    if (fc.getSelectedFile() != null)
		    {
		    	target_dir = fc.getSelectedFile().getAbsolutePath();
		    }
			
			String source_dir = TreeUtils.getFirstSelection(pnl12.tree_2_12);
			
			int rc = DialogHelper.showYesNo(yxIxanosMain.mainWindow, 
			    "You are about to execute the following directory move :"
		    	+ "\n"
		    	+ "\n"
		    	+ "From: " + source_dir + "\n"
		    	+ "To  : " + target_dir + "\n"
		    	+ "\n"
		    	+ "Do you want to continue ?",
		    	"Confirmation Request");
			
			if (rc != 0)
			{
				yxIxanosMain.enableButtons();
				Logger.log(4, "[pnl12  --  actionPerformed]", "", "INFO", "[Move Selected Directory] ",
					"Cancelled by User.");
				return;
			}
			
			// This check runs after the confirmation, and the index is opened only once both
			// checks pass.
			if (FileUtils.isSameDirectory(source_dir, target_dir))
			{
				yxIxanosMain.enableButtons();
				DialogHelper.showMessage(yxIxanosMain.mainWindow
					,"Source and Target directories are identical!\n\n[" + target_dir + "]"
					, "HINT");
				Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Move Directories] : Source and Target directories are identical!", 
					target_dir);
				return;
			}
			
			LaneraIndex myIndexer = IndexerFactory.getIndexerInstance2(
				AppConfig.parameters.getProperty("yx_indx_loc"), true, statusPanel.progress);
			
			if (myIndexer == null)
			{
				pnl5.updateLaneraStats("\n*** no lexicon loaded! ***");
				yxIxanosMain.enableButtons();									
				Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING",
					"[Move Selected Directory]", 
					"Could not access a valid Lanera index in : ",
					"[" + AppConfig.parameters.getProperty("yx_indx_loc") + "]");
				return;
			}
			
			DirectoryMoveWorker paw = null;
			// The arguments go in this order: target first, then source.
			paw = new DirectoryMoveWorker(target_dir, source_dir, myIndexer);		                                                         
			paw.execute();
		}
		else if (o == pnl12.mi50)
		{
			// Up, Create Directory and Display Flat follow the same enabled-check-and-click
			// pattern as the items above.
			if (pnl12.button_7_12.isEnabled())
			{
				pnl12.button_7_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Up (TARGET)]",
					"[button_7_12] is not enabled!");
			}
		}
		else if (o == pnl12.mi51)
		{
			if (pnl12.button_9_12.isEnabled())
			{
				pnl12.button_9_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Create Directory (TARGET)]",
					"[button_9_12] is not enabled!");
			}
		}
		else if (o == pnl12.mi56)
		{
			if (pnl12.button_24_12.isEnabled())
			{
				pnl12.button_24_12.doClick(50);
			}
			else
			{
				 Logger.log(3, "[pnl12  --  actionPerformed]", "", "WARNING", "[Display Directory Flat (TARGET)]",
					"[button_24_12] is not enabled!");
			}
		}
	}
}
