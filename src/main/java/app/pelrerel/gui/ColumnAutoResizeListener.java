/*
 * A double-click on a table header border resizes the column whose trailing edge lies on that
 * border so it fits its widest content. tblColToResize maps the click to that column or to null.
 * mouseClicked then measures the header cell and every row with their renderers and sets the
 * width.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public final class ColumnAutoResizeListener extends MouseAdapter 
{
    public final void mouseClicked(MouseEvent mouseEvent) 
    {
        if (mouseEvent.getClickCount() == 2)
        {
            JTableHeader h = (JTableHeader) mouseEvent.getSource();
        	 
        	Point point = mouseEvent.getPoint();
        	int column = h.columnAtPoint(point);
        	// columnAtPoint gives -1 past the last column, so nothing is resized there.
        	TableColumn notResizingColumn = (column == -1) ? null : tblColToResize(h, point, column);
        	
        	TableColumn resizingColumn = notResizingColumn;
        	
        	if (resizingColumn == null) return;
        	
        	int columnModelIndex = h.getColumnModel().getColumnIndex(resizingColumn.getIdentifier());
                JTable table = h.getTable();
                int rowCount = table.getRowCount();
                int width;
                
                // The title's preferred width is the starting minimum, so the column never ends
                // narrower than its header.
                Component component = h.getDefaultRenderer().getTableCellRendererComponent(table, resizingColumn.getIdentifier(), false, false, -1, columnModelIndex);
                width = (int)component.getPreferredSize().getWidth();

        	for (int row = 0; row < rowCount; ++row) 
        	{
                    TableCellRenderer r = table.getCellRenderer(row, columnModelIndex);
                    Component comp = r.getTableCellRendererComponent(table, table.getValueAt(row, columnModelIndex),
        			    			false, false, row, columnModelIndex);
        	    width = Math.max(width, (int)comp.getPreferredSize().getWidth());
        	}
        	h.setResizingColumn(resizingColumn);
        	// Example: a header of 60, a widest cell of 85 and an intercell spacing of 1 give a
        	// width of 86.
        	resizingColumn.setWidth(width + table.getIntercellSpacing().width);
        }
	        
    }
    
    private TableColumn tblColToResize(JTableHeader h, Point point, int column)
    {
    	 Rectangle r = h.getHeaderRect(column);
         
         // Shrinking by 3 pixels per side leaves a 3-pixel border zone at each edge. A click
         // inside the remaining interior returns null. Example: column 2 at x 200 with width 100
         // becomes 203 to 297. A click at 201 falls outside it with a midpoint of 250, so
         // left-to-right picks column 1, while a click at 298 picks column 2.
         r.grow(-3, 0);
         if (r.contains(point)) return null;
 
         int midPoint = r.x + r.width / 2;
         int columnIndex;
         if (h.getComponentOrientation().isLeftToRight())
             columnIndex = (point.x < midPoint) ? column - 1 : column;
         else 
             columnIndex = (point.x < midPoint) ? column : column - 1;
  
         // A click near the leading edge of the first column gives -1, which leaves nothing to
         // resize.
         return (columnIndex == -1) ? null : h.getColumnModel().getColumn(columnIndex);
    }

    public ColumnAutoResizeListener()
    {
    }
}
