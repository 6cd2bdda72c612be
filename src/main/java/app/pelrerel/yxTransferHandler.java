/*
 * Copies table rows by drag and drop between yxJTables of this application, and also accepts plain
 * text dropped from elsewhere. createTransferable() turns the selection into one string, with each
 * cell ended by "[|]" and each row by "[\n]". It also records, in static ResultReporter fields,
 * which table the rows came from and what model type it has. importData() uses those fields to
 * refuse drops onto the same table or onto another model type, then splits the string and adds the
 * rows to the target model.
 */
package app.pelrerel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.yxJTable;
import yx.pelrerel.types.yxKnowDb;

public class yxTransferHandler extends TransferHandler 
{
  private static final long serialVersionUID = 2229229L;
  
  private int addCount = 0;
  
  final ResultReporter resultReporter;  
  
  /**
   * Model column of each transferred cell, filled only when the source has details. It reaches the
   * drop side through the source table's VIEW2MODEL client property.
   */
  int[] transferredColumnModelIndices;
  
  public yxTransferHandler(ResultReporter resultReporter)
  {
     super();
	 this.resultReporter = resultReporter;
  }


  public boolean canImport(TransferSupport support) 
  {
	// Any string data is accepted, so text dragged from other applications can be dropped too.
	if (!support.isDataFlavorSupported(DataFlavor.stringFlavor)) 
	{
	  return false;
	}
	return true;
  }


  protected Transferable createTransferable(JComponent c) 
  {
	yxJTable table = (yxJTable) c;
	int[] rowIndices = table.getSelectedRows();
	int[] colIndices = table.getSelectedColumns();	
	
	// These statics are set before the empty-selection check, so they change even when nothing is
	// exported.
	ResultReporter.lastTable = table;
	ResultReporter.tableModelClassName = table.getModel() instanceof yxGeneralTableModel
			? "yxGeneralTableModel"
					: table.getModel() instanceof yxTableModel
				    ? "yxTableModel"
				    : "NOT_SUPPORTED_TABLEMODEL";
		
	if ((table.getColumnCount()==0) || (table.getSelectedRowCount()==0) || (table.getSelectedColumnCount()==0)) return null;
	StringBuffer buf = new StringBuffer(rowIndices.length * colIndices.length );
	
	// With details, only the selected columns are copied, and their model indices are recorded
	// from the first row. Without details, every column is copied in model order, because model
	// column j is read through its view position.
	if (resultReporter.hasDetails) transferredColumnModelIndices = new int[colIndices.length];
	else transferredColumnModelIndices = null;
	
	for (int i = 0; i < rowIndices.length; i++) 
	{	   
	    for (int j = 0; 
	    	resultReporter.hasDetails
	    	? (j < colIndices.length) 
	    	:  (j < table.getColumnCount()); 
	    j++) 	    
	    {
	    Object val = null;
	    if (resultReporter.hasDetails) 
	    {
	    	val = table.getValueAt(rowIndices[i], colIndices[j]);
	    	if (i==0) transferredColumnModelIndices[j] = table.convertColumnIndexToModel(colIndices[j]); 
	    }
	    else val = table.getValueAt(rowIndices[i], table.convertColumnIndexToView(j));
	    // A null cell becomes an empty string. For example, rows (a, b) and (c, null) produce
	    // "a[|]b[|][\n]c[|][|][\n]".
	    buf.append(val == null ? "" : "" + val).
	    append("[|]");
	    }
	  buf.append("[\n]");
	}
	
	// store client property
	table.putClientProperty("VIEW2MODEL", transferredColumnModelIndices);
			
	return new StringSelection(buf.toString());
  }


  public int getSourceActions(JComponent c) 
  {
	// Only copying is offered, so rows stay in the source table after a drop.
	return TransferHandler.COPY;
  }


  // The drag has ended, so a later drop comes from another application, not from this table.
  protected void exportDone(JComponent source, Transferable data, int action)
  {
	ResultReporter.lastTable = null;
  }


  public boolean importData(TransferSupport support) 
  {
	if (!support.isDrop()) 
	{
	  return false;
	}

	yxJTable  target = (yxJTable) support.getComponent();
	if(ResultReporter.lastTable!=null)
	{
	   if (FileUtils.verbose) System.out.println("SOURCE TABLE COMPONENT = " + ResultReporter.lastTable.hashCode());
	   if (FileUtils.verbose) System.out.println("TARGET TABLE COMPONENT = " + target.hashCode());
	   
       if(ResultReporter.lastTable.hashCode()==target.hashCode())
	   {
	      DialogHelper.showMessage(yxIxanosMain.mainWindow, "\nYou are not allowed to drag and drop onto the same table!\n", "HINT");
          return false; 
	   }
	   if(target.getModel()==null) return false;
	   
	   {
	     String targetTableModelClassName = target.getModel() instanceof yxGeneralTableModel
			? "yxGeneralTableModel"
					: target.getModel() instanceof yxTableModel
				    ? "yxTableModel"
				    : "NOT_SUPPORTED_TABLEMODEL";
	     
		 // The two model type names must match. Two tables that both have unsupported models each
		 // give NOT_SUPPORTED_TABLEMODEL and so pass this check.
		 if(!ResultReporter.tableModelClassName.equalsIgnoreCase(targetTableModelClassName)) 
		 {			
			DialogHelper.showMessageSized(yxIxanosMain.mainWindow, 
					
			targetTableModelClassName.equalsIgnoreCase("yxGeneralTableModel")
			?	"\nYou are not allowed to drop "
			  + "Knowledge Database table entries onto a non-knowledge DB table!\n"
			:	targetTableModelClassName.equalsIgnoreCase("yxTableModel")
			?	"\nYou are not allowed to drop "
			  + "non Knowledge Database table entries onto a knowledge DB table!\n"
			:
			"\nNon supported destination table type!\n"
					
			, "HINT", 15, 110);
			
	        return false;
		 } 

	   }
	   
    }
	TableModel tableModel = target.getModel(); 

	JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
	// Rows are added only when the drop location is an insert position. Otherwise the loop adds
	// nothing, yet the method still returns true.
	boolean insert = dropLocation.isInsertRow();

	Transferable transferable = support.getTransferable();
	String data = null;
	try 
	{
	data = (String) transferable.getTransferData(DataFlavor.stringFlavor);
	} 
	catch (Exception e) 
	{
	return false;
	}
	// split drops trailing empty pieces, so "a[|]b[|][\n]c[|][|][\n]" gives two rows. Splitting
	// each row below then yields a and b, and then only c, because the empty last cell is dropped
	// as well.
	String[] rows = data.split("\\[\\n\\]");    
	this.addCount = rows.length;
	
	// retrieve client property; text from another application comes with no source table
	transferredColumnModelIndices = ResultReporter.lastTable == null ? null
			: (int[]) ResultReporter.lastTable.getClientProperty("VIEW2MODEL");
    
	for (int i = 0; i < rows.length; i++) 
	{
	  if (insert) 
	  {		
		if (tableModel instanceof yxGeneralTableModel) 	
		{
		     
	     yxGeneralTableModel yxTableModel = (yxGeneralTableModel) tableModel;
		 
		 String [] rowData = rows[i].split("\\[\\|\\]");
		 String [] newArray = null;
		 // copyOf pads the row with nulls, or cuts it, to the target's column count.
		 newArray = Arrays.copyOf(rowData, yxTableModel.getColumnCount());		 
		 if(transferredColumnModelIndices!=null)
		 {
			// fill row with order  
		    String [] archiveRow = new String[newArray.length];
		    // Each cell goes to the model column it came from. For example, indices {3, 0} on a
		    // five-column model put the first cell in column 3 and the second in column 0, and
		    // leave the rest null.
		    for(int j=0;j<transferredColumnModelIndices.length;j++) 
		    {  
		    	archiveRow[transferredColumnModelIndices[j]] = newArray[j];	   
		    }
		  yxTableModel.addRow(archiveRow); 
		 }
		 else yxTableModel.addRow(newArray);	 
		}
		
        else
		if (tableModel instanceof yxTableModel) 	
		{				
       	   yxTableModel yxTableModel = (yxTableModel) tableModel;		 
		   String [] rowData = rows[i].split("\\[\\|\\]");
		   yxKnowDb row1 = new yxKnowDb();
		   // fill row by column name
		   for (int col = 0; col < rowData.length; col++) 		   
		   {		   		   
			 // The cells come in the source model's column order, so the target's model column of
			 // the same index gives each cell its name. Names not listed below are skipped.
			 if(yxTableModel.getColumnName(col).equals("DATE_TIME"))
			 {
			    row1.setYxColumnValue("DATE_TIME", rowData[col]);
		     }    
            else 
             if(yxTableModel.getColumnName(col).equals("DOC_ID"))
			 {
			    row1.setYxColumnValue("DOC_ID", rowData[col]);
			 }
			else
         	 if(yxTableModel.getColumnName(col).equals("EXTENSION"))
	     	 {
		        row1.setYxColumnValue("EXTENSION", rowData[col]);
		     }
	   		else
 		     if(yxTableModel.getColumnName(col).equals("FILENAME"))
	     	 {
	    	    row1.setYxColumnValue("FILENAME", rowData[col]);
	    	 }
		     else
		  	 if(yxTableModel.getColumnName(col).equals("FILESIZE"))
		     {
		   	    row1.setYxColumnValue("FILESIZE", rowData[col]);       	    
		     }
		  	 else
		  	 if(yxTableModel.getColumnName(col).equals("FILE_ID"))
		     {
		   	    row1.setYxColumnValue("FILE_ID", rowData[col]);       	    
		     }
		  	 else
		  	 if(yxTableModel.getColumnName(col).equals("INTPATH"))
		     {
		   	    row1.setYxColumnValue("INTPATH", rowData[col]);       	    
		     }
		  	 else
		  	 if(yxTableModel.getColumnName(col).equals("LOCATION"))
		     {
		   	    row1.setYxColumnValue("LOCATION", rowData[col]);       	    
		     }
		  	 else
		  	 if(yxTableModel.getColumnName(col).equals("PARENTZIP"))
		     {
		   	    row1.setYxColumnValue("PARENTZIP", rowData[col]);       	    
		     }   		
		   }
           yxTableModel.addYxRow(row1);
		} 
				
		
	  } 
	}
 
	// The target is told that all its data changed and is repainted, so the new rows appear.
	target.tableChanged(new TableModelEvent(tableModel));	
	target.repaint();
	return true;
  }  
}
