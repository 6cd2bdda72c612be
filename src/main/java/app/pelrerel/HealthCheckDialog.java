/*
 * Starts a directory health check from a wizard dialog. executeAction() turns every entry of the
 * dialog's list model into a string and builds a HealthChecker from those directories, the
 * configured index location, nine checkbox states read from pnl5 and a fixed false. It hands the
 * HealthChecker to a HealthCheckWorker that runs it in the background.
 */
package app.pelrerel;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.wizardDialog04;

class HealthCheckDialog extends wizardDialog04 
{
    private static final long serialVersionUID = 752L;

	final ResultsMenuHandler menuHandler;

    
	HealthCheckDialog(ResultsMenuHandler menuHandler, JFrame frame, String title, String note)
    {
	   super(frame,title,note);    
	   this.menuHandler = menuHandler; 
    }


    /**
     * Closing the dialog always re-enables the main buttons and logs the end of the check, whether
     * or not executeAction() was called.
     */
    public void dispose()
    {
	    super.dispose();	       
	    yxIxanosMain.enableButtons();
	    Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "",
	    		"[Health Check Directories]");
    }

    
    public void executeAction()
    {	   
	    Vector dirsToCheck = new Vector();
        	  
	    DefaultListModel dlm = this.getListModel();
	    int s = dlm.getSize();
	    for (int i=0;i<s;i++) 
	    {
	      dirsToCheck.addElement(String.valueOf(dlm.getElementAt(i)));	
	    }
			  
	    HealthChecker hchk = new HealthChecker(
	    	dirsToCheck,
	    	AppConfig.parameters.getProperty("yx_indx_loc"),
	    	pnl5.checkbox_4_5.isSelected(),
	    	pnl5.checkbox_5_5.isSelected(),
	    	pnl5.checkbox_6_5.isSelected(),
	    	pnl5.checkbox_10_5.isSelected(),
	    	pnl5.checkbox_12_5.isSelected(),
	    	pnl5.checkbox_16_5.isSelected(),
	    	pnl5.checkbox_13_5.isSelected(),
	    	pnl5.checkbox_14_5.isSelected(),
	    	pnl5.checkbox_15_5.isSelected(),
	    	false
		);
	           		   
	    HealthCheckWorker worker = new HealthCheckWorker(this,hchk);
        worker.execute();		
    }
 
	
}
