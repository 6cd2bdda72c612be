/*
 * Removes from the given index, on a Swing background thread, the archive records for each path
 * string in the vector, then flushes the index and empties the vector. When the work ends, done()
 * runs on the event thread, re-enables the main window buttons and logs the end of the removal.
 */
package app.pelrerel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.ixanosRecord;

final class AddRecordsWorker extends SwingWorker 
{
   private Vector           records;
   private LaneraIndex       archive;
   
   AddRecordsWorker(Vector records, LaneraIndex archive)
   {
       super();
       this.records    = records;
       this.archive    = archive;    	       
   }

   
   public final Object doInBackground()
   {
	  Object result = null;
	  String record = null;
	  
      for(Enumeration e = this.records.elements(); e.hasMoreElements();)
      {
        record = (String) e.nextElement();	
        archive.removeArchiveRecords(new ixanosRecord(record));	
      }
      archive.flush();  
      if(records!=null) records.removeAllElements();
	  return result;	  
   }

   
   protected final void done()
   {
	  System.gc();	   
	  yxIxanosMain.enableButtons();
	  Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "",
			  "[Remove all Entries of the selected Archives]");   
   }
  
}
