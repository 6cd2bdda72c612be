/*
 * Moves each selected directory under a target directory on a Swing background thread through
 * LaneraIndex.moveDirectory. Each call gets the index to update, a shared error buffer and the
 * status panel's progress bar. One report dialog shows the errors from that buffer or from the
 * first exception, which also stops the loop. An empty buffer yields a success message instead.
 * The index is flushed after the report and the input vector is emptied, and done() then
 * re-enables the buttons.
 */
package app.pelrerel;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingWorker;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.lanera.LaneraIndex;

final class MoveDirectoriesWorker extends SwingWorker 
{
   private Vector             dirs;
   private String             targetDir;
   private LaneraIndex         archive;
   
   MoveDirectoriesWorker(Vector dirs, String targetDir, LaneraIndex archive)
   {
       super();
       this.dirs      = dirs;
       this.targetDir = targetDir;
       this.archive   = archive;    	       
   }

   
   public final Object doInBackground()
   {	  
	  StringBuffer errSbf = new StringBuffer(5000);	  
	  String dirToMove = "";
	  String targetDir = "";
	  String target    = "";
	 
      try 
      {
        for(Iterator it = dirs.iterator(); it.hasNext();)
        {        	
          dirToMove = (String) it.next();
          targetDir = this.targetDir;
          target    = FileUtils.getDirName(dirToMove);
          String targetDirName = 
            FileUtils.getDirName(this.targetDir);
          
          // The source directory's name is appended to the target unless it is empty or equals,
          // ignoring case, the target's own name. A separator is added only when neither side
          // already supplies one. For example, if the names come out as docs and arch for a target
          // of /data/arch, the move goes to /data/arch/docs; if both are arch, it goes to
          // /data/arch.
          if (FileUtils.hasText(target) && !target.equalsIgnoreCase(targetDirName))
          {
        	targetDir = this.targetDir + 
                    (this.targetDir.endsWith(File.separator) 
                     ||
                     target.startsWith(File.separator)
                     ? "" : File.separator) + 
                    target; 	  
          }	  
          Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO",
        		"Moving Directory from [" + dirToMove + "]",
        		" to [" + this.targetDir + "]");
          
          LaneraIndex.moveDirectory(dirToMove, targetDir, errSbf, this.archive, statusPanel.progress);  
        }        
       } 
       catch (Exception ex) 
       {
    	   Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING",
    			   "Error during movement of Directory ", 
    	           "[" + dirToMove + "] to ", "[" + this.targetDir + "]");
    	   errSbf.append("Error during movement of Directory [" + dirToMove + "] to [" + targetDir + "]: " + ex + "\n");
    	   ex.printStackTrace(); 
       }
       
       DialogHelper.showMessageSized(yxIxanosMain.mainWindow, 
       errSbf.length()==0
       ? 
       "\n" + "All directories have been successfully moved." + "\n"
       :
       "\n" + errSbf.toString() + "\n", 
       "Report", 15, 120);
       	   
       this.archive.flush();
       
       if(dirs!=null) dirs.removeAllElements();
       	   	   	
	   return null;
   }
   
   
   protected final void done()
   {
	  System.gc();	   
	  yxIxanosMain.enableButtons();
	  Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", 
			  "[Move Selected Directories]");   
   }
   
}
