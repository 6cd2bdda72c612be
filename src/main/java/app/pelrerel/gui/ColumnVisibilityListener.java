/*
 * Lets the user show or hide columns of the table held by an internalFrames window. The current
 * state of each model column is collected into a list of comparableTableColumns and passed to a
 * hideDisplayColumnsDialog. The choices returned by that dialog are then applied by rewriting each
 * column's three widths. Finally the table is told its model changed and is repainted.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

import yx.pelrerel.types.comparableTableColumns;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;

final class ColumnVisibilityListener implements ActionListener
{
		private internalFrames frames;

		ColumnVisibilityListener(internalFrames frames)
		{
			this.frames = frames;
		}

		public final void actionPerformed(ActionEvent evt)
		{
			// The displayed object is cast to yxGeneralTableModel, so any other object type throws
			// ClassCastException here.
			yxGeneralTableModel currentModel = (yxGeneralTableModel)frames.getObjectToDisplay();

			String[]	   yxColumnList = currentModel.getYXColumns();

			if (yxColumnList != null &&
				yxColumnList.length > 0)
			{
				Vector vColumns = new Vector(1000);

				for (int xi=0; xi<yxColumnList.length; xi++)
				{
					int modelIndex = xi;
					// Model and view positions differ once columns have been dragged, so each
					// model index is mapped to its current view index before its TableColumn is
					// read.
					int viewIndex = frames.getTable().convertColumnIndexToView(modelIndex);

					// a column with zero widths is treated as hidden
					if (frames.getTable().getColumnModel().getColumn(viewIndex).getMinWidth() == 0 &&
						frames.getTable().getColumnModel().getColumn(viewIndex).getMaxWidth() == 0 &&
						frames.getTable().getColumnModel().getColumn(viewIndex).getPreferredWidth() == 0)
							vColumns.add(new comparableTableColumns(modelIndex, yxColumnList[modelIndex],Boolean.FALSE.booleanValue()));
					else
						vColumns.add(new comparableTableColumns(modelIndex, yxColumnList[modelIndex],Boolean.TRUE.booleanValue()));
				}

				// Display User Dialog  Code
				hideDisplayColumnsDialog hideColumnDialog;

					hideColumnDialog =
						new hideDisplayColumnsDialog(yxIxanosMain.mainWindow,
														"Check / Uncheck the columns to Show/Hide",
														vColumns,
														500,
														550);

					GuiUtils.centerOnParent((Container)hideColumnDialog);

					hideColumnDialog.setResizable(true);
					// getUsersChoice is read only after setVisible(true) returns.
					hideColumnDialog.setVisible(true);

					Vector yxUsersChoice = hideColumnDialog.getUsersChoice();

					// A null or empty choice list leaves every column as it was.
					if (yxUsersChoice == null ||
						yxUsersChoice.size() == 0) return;

					// Read user's choices
					Enumeration vEnum = yxUsersChoice.elements();

					while (vEnum.hasMoreElements())
					{
						comparableTableColumns tableColumn = (comparableTableColumns)vEnum.nextElement();

						int modelIndex = tableColumn.colIndx;
						int viewIndex = frames.getTable().convertColumnIndexToView(modelIndex);

						// A visible choice restores min 10, max 3000 and preferred 100. A hidden
						// choice sets all three widths to 0, which is the state the reading loop
						// above treats as hidden, so the next opening of the dialog shows that
						// choice again.
						if (tableColumn.colVisible)
						{
							// make visible

							frames.getTable().getColumnModel().getColumn(viewIndex).setMinWidth(10);
							frames.getTable().getColumnModel().getColumn(viewIndex).setMaxWidth(3000);
							frames.getTable().getColumnModel().getColumn(viewIndex).setPreferredWidth(100);
						}
						else
						{
							// make invisible

							frames.getTable().getColumnModel().getColumn(viewIndex).setMinWidth(0);
							frames.getTable().getColumnModel().getColumn(viewIndex).setMaxWidth(0);
							frames.getTable().getColumnModel().getColumn(viewIndex).setPreferredWidth(0);
						}
					}
					// A TableModelEvent built from the model alone reports that all rows may have
					// changed, so the table refreshes its layout before the repaint.
					frames.getTable().tableChanged(new TableModelEvent(currentModel));
					frames.getTable().repaint();
			}
	}
}
