/*
 * Moves the files behind the selected table rows into a target directory on a Swing background
 * thread and reports the outcome. doInBackground() reads each selected row from the table model,
 * picks either the file or its containing archive, and calls LaneraIndex.moveFile, which appends
 * any error to a shared buffer. The text it returns becomes the report. done() retrieves that text
 * on the event thread, flushes the index, shows the report and re-enables the buttons.
 */
package app.pelrerel;

import java.util.Vector;

import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.yxKnowDb;

final class MoveFilesWorker extends SwingWorker 
{
   private int[]           rows;
   private TableModel      model;
   private String          targetDir;
   private LaneraIndex      archive;
   
   MoveFilesWorker(int[] rows, TableModel model,  
                             String targetDir, LaneraIndex archive)
   {
       super();
       this.rows     = rows;
       this.model    = model;
       this.targetDir = targetDir;
	   this.archive   = archive;    	       
   }
   
   
   protected final void done()
   {
      Object result = null;	   
      try 
      {
        // get() rethrows any exception from doInBackground(). It is printed, the index is still
        // flushed, and no report is shown because the result stays null.
        result = this.get();	
      } 
      catch (Exception ex) 
      {
	    ex.printStackTrace();
      }
	  this.archive.flush();
	  if (result!=null)
	  {
	    DialogHelper.showMessageSized(yxIxanosMain.mainWindow, String.valueOf(result), "Report", 15, 120);	 	     
	  }	     	  
	  System.gc();
	  yxIxanosMain.enableButtons();
	  Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", 
			  "[Move Files]");  
   }

   
   public final Object doInBackground()
   {
	  StringBuffer sbf  = new StringBuffer(rows.length+10);
  	  String       path = null;
  	  String       file = null;
	  Vector clipArc = new Vector();		  
 
	  for (int i=1;i<=rows.length;i++)
      {    	
   	    // The model must be a yxTableModel, and each entry of rows is used directly as a model row
   	    // index; null rows are skipped.
   	    yxKnowDb row = ((yxTableModel) model).getYxRowAt(rows[i-1]);
   	    if(!(row==null))
	    {
   	      // A row whose parentzip string has text stands for an entry inside that archive. What
   	      // gets moved is then the archive file at location plus parentzip, not the entry itself.
   	      if(FileUtils.hasText(row.getParentzip()+""))
   	      {
   	    	path = row.getLocation()+""; 
   	    	file = row.getParentzip()+"";
		  	
			Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "[Move Files]",
					"Processing Archive: [" + path + file + "]");
			
   	        // each archive is moved only once
   	        if(clipArc.contains(path+file)) continue;
   	    	else clipArc.addElement (path+file);   	    	     	    	
   	      } 
   	      else
   	      {
   	    	path = row.getLocation()+"";   
   	        file = row.getFilename()+"";
   	      }
		  // A file already in the target directory is only logged as a warning and adds nothing to
		  // the report.
		  if (FileUtils.isSameDirectory(path, this.targetDir))
		  {
			 // skip as source and target are identical 
			 Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING",
					 "[Move Files] : Source and Target directories are identical!", this.targetDir);
		  }
		  else
   	      LaneraIndex.moveFile(path, file, this.targetDir, sbf, this.archive);
	    }
      }	  
	  clipArc.removeAllElements();
	  	  
	  return (sbf.length()==0)
		 	  ? 
	         "\n" + "All files have been successfully moved." + "\n"
	      	 : 
	      	  "\n" + sbf.toString() + "\n";
   }
   
}
