package app.pelrerel.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.FavoriteEntry;

/***********************************************************************************************************************************
 * MouseMotionListener which sets a JList's tooltip from the entry under the mouse.
 */
@SuppressWarnings("boxing")
final class TooltipMouseMotionListener extends MouseMotionAdapter
{
	/*******************************************************************************************************************************************
	 * On mouse move, set the list tooltip to the value of the favorite entry under the mouse.
	 */
	@Override
    public final void mouseMoved(final MouseEvent e)
	{
		// The source must be a JList backed by a sortedListModel, or the casts throw.
		final JList list = (JList) e.getSource();
		final int index = list.locationToIndex(e.getPoint());
		final sortedListModel dlm = (sortedListModel) list.getModel();

		// locationToIndex gives -1 only for an empty list; otherwise it returns the nearest cell.
		if (index > -1)
		{
			// Cleared first, so an entry that is not a FavoriteEntry shows no tooltip.
			list.setToolTipText(null);
			final Object o = dlm.getElementAt(index);

			if (o instanceof FavoriteEntry)
			{
				list.setToolTipText(((FavoriteEntry) o).value);
			}
			else
			{
				if (FileUtils.verbose)
				{
					System.out.println("not twoString2 : [" + o + "]");
				}
			}
		}
	} // MouseMotionListener().mouseMoved
} // TooltipMouseMotionListener
