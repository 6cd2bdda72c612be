package app.pelrerel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

import app.pelrerel.gui.pnl11;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.util.FavoritesConfigList;
import yx.pelrerel.types.ixanosRecord;
import yx.pelrerel.types.yxKnowDb;

/**
 * Removes the selected rows from the index, from the favorites and from the model. If asked, it
 * also deletes the files from disk.
 */
final class RemoveRowsWorker extends SwingWorker 
{
   private int[]           rowIndices;
   private yxTableModel    model;
   private boolean         deleteFromDisc;
   private LaneraIndex      archive;
   private List<Integer>   pendingRemovals = new ArrayList<Integer>();
   private ResultsMenuHandler owner;	
   
   RemoveRowsWorker(ResultsMenuHandler owner, int[] rowIndices, yxTableModel model, boolean deleteFromDisc, LaneraIndex archive)
   {
       super();
       this.owner          = owner;
       this.rowIndices     = rowIndices;
       this.model          = model;
       this.deleteFromDisc = deleteFromDisc;
	   this.archive        = archive;    	       
   }


   private TableModel removeSelectedRows()
   { 	   
    yxKnowDb row = null;
    int counter  = -1;
    String br = "[";
    String br1 = "]";
    // Favorites are locked so no other thread can change them while entries are removed.
    synchronized(AppConfig.favorites) 		
    {	
	
   	  for (int i=1;i<=this.rowIndices.length;i++)
      {    
   	    // earlier removals shift the remaining row indices
   	    counter = i-1;
   	    // This assumes rowIndices is ascending. For example, [2,5,7] removes model rows 2, 4 and
   	    // 5, since each earlier removal shifts later rows up by one.
   	    // The model itself is only changed later in done(), so rows are read at their original index.
   	    row = this.model.getYxRowAt(rowIndices[i-1]);        

	    if(!(row==null))
	    { 	
   	      ixanosRecord record = new ixanosRecord(row.getLocation()+"",row.getFilename()+"",row.getParentzip()+"",row.getIntPath()+""); 
          File file = new File(record.location+(record.fileName));
		  System.out.println("[resultReporter  --  actionPerformed] INFO " + 
				  (deleteFromDisc ? "Deleting from Disc & Index : " : "Removing from Index : ") + 
				  record.toString());

          this.archive.removeRecord(record);	

	      // Favorites are keyed by the full path in brackets, such as "[/dir/file.txt]".
	      String favFilePath = br + record.location+(record.fileName)+br1;
	      AppConfig.favorites.remove(favFilePath); 
		 
	      if (deleteFromDisc) try 
	      {
	    	  // The result of delete is ignored. A file that fails to delete is still removed from
	    	  // the index.
	    	  file.delete();
		  } 
	      catch(Exception ex) 
	      {
	        // ignore
	      }
	      pendingRemovals.add(Integer.valueOf(rowIndices[i-1]-counter));
        }
      }	 
    }
    
    return this.model;     
   }

   
   protected final void done()
   { 	   
     try 
	 {
	  this.archive.flush(); 
	  
	  // List listeners are off while the favorites lists are rebuilt, so the rebuild does not fire
	  // their handlers.
	  pnl11.removeListListeners("REMOVE FROM RESULTREPORTER");
	  FavoritesConfigList.bindComponents(
		      AppConfig.favorites,
		      pnl11.list_1_11,
		      pnl11.list_2_11,
		      pnl11.listModel_list_1_11,
		      pnl11.listModel_list_2_11,
		      pnl11.textarea_1_11,
		      AppConfig.getRunDir() + "config/yx_favorites.ini");	      
	 FavoritesConfigList.saveProperties();
     FavoritesConfigList.showProperties ("Default", false, true, 0);
	 pnl11.addListListeners("REMOVE FROM RESULTREPORTER");		
	 
     // get() waits for the background result. Any exception from the removal ends up in the catch
     // block; the model is still updated and the buttons re-enabled afterwards.
     this.get();
      
	 System.gc();
	 Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "",
			 "[" + 
			 (deleteFromDisc ? "Delete" : "Remove") + 
			 " Files from Index" + 
			 "]");
    } 
    catch (Exception ex) 
    {
      ex.printStackTrace();	
    }
    finally
    {
      for (Integer index : pendingRemovals) model.multiRemoveYxRowAt(index.intValue());
      this.owner.owner.tableModel = this.model;
      ((yxTableModel) this.owner.owner.tableModel).fireTableDataChanged();
      yxIxanosMain.enableButtons();
    }
   }

   
   public final Object doInBackground()
   {   	
     return removeSelectedRows();    
   } 
}
