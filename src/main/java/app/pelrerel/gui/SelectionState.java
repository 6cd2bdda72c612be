package app.pelrerel.gui;

import java.io.File;

import javax.swing.JList;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.FavoriteEntry;

/***************************************************************************************************************************************
 * Holds selection state flags computed from the selected entries of a JList.
 */
public final class SelectionState
{
	public static boolean getHasSelection()
    {
        return hasSelection;
    }

    public static boolean getHasText()
    {
        return hasText;
    }

    public static boolean getHasFile()
    {
        return hasFile;
    }

    public static boolean getHasDirectory()
    {
        return hasDirectory;
    }

    public static boolean getHasMedia()
    {
        return hasMedia;
    }

    /*******************************************************************************************************************************************
	 * Returns a JList's selected values except they are decoded from favorite entries, as necessary.
	 *
	 * @param list JList
	 * @param isExplorer boolean - true=decode favorite entries, false=use as is
	 * @return Object[]
	 */
	private static Object[] selectedItems(final JList list, final boolean isExplorer)
	{
		if (isExplorer)
		{
			// An empty selection yields null, so callers indexing the result must have at least
			// one selected entry.
			final Object objects[] = list.getSelectedValues();
			if (objects.length == 0)
			{
				return null;
			}
			// Only the first element is checked, so a mixed selection is decoded only when it
			// starts with a FavoriteEntry.
			if (objects[0] instanceof FavoriteEntry)
			{
				for (int i = 0; i < objects.length; i++)
				{
					objects[i] = ((FavoriteEntry) objects[i]).value;
				}
				return objects;
			}
			return list.getSelectedValues();
		}
		return list.getSelectedValues();
	}

	/*******************************************************************************************************************************************
	 * Scans the current JList selection and figures out the various states of interest.
	 *
	 * @param filetreeJList JList
	 * @param isExplorer boolean - true=decode favorite entries
	 */
	public static void scanSelection(final JList filetreeJList, final boolean isExplorer)
	{
		// All flags are static, so each scan overwrites the state shared by every caller.
		hasSelection = false; // Unless we find evidence to the contrary
		hasText = false;
		hasFile = false;
		hasDirectory = false;
		hasMedia = false;

		// selectedItems is called again for each test, rebuilding the array every time.
		for (int loop = 0; loop < (filetreeJList.getSelectedIndices()).length; loop++)
		{
			if (!hasSelection && pnl11.favIsFileOrDir(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
			{
				hasSelection = true;
			}

			if (!hasText && pnl11.favIsFileOrDir(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
			{
				if (FileUtils.isIndexableDocument(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
				{
					hasText = true;
				}
			}

			if (!hasMedia && pnl11.favIsFileOrDir(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
			{
				if (FileUtils.isArchiveFile(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
				{
					hasMedia = true;
				}
			}

			if (!hasFile && pnl11.favIsFileOrDir(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
			{
				if (new File(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])).isFile())
				{
					hasFile = true;
				}
			}

			if (!hasDirectory && pnl11.favIsFileOrDir(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])))
			{
				if (new File(String.valueOf(selectedItems(filetreeJList, isExplorer)[loop])).isDirectory())
				{
					hasDirectory = true;
				}
			}

			// Stops early once all five flags are set.
			if (hasText && hasSelection && hasMedia && hasFile && hasDirectory)
			{
				break;
			}
		} // for each selected entry
	} // scanSelection

	private static boolean	hasSelection	= false;
	private static boolean	hasText			= false;
	private static boolean	hasFile			= false;
	private static boolean	hasDirectory	= false;
	private static boolean	hasMedia		= false;
}// SelectionState
