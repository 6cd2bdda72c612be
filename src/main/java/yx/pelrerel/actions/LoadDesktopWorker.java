/*
 * This background task reads one serialized object from a file and, if it is a desktopRecord,
 * reopens the result windows saved in it. doInBackground opens the file, reads one object and
 * returns it, or returns null on any failure. done runs on the event thread and walks the record's
 * arrays by index, building one ResultReporter per complete entry. It then reports the outcome,
 * re-enables the buttons and logs the end.
 */
package yx.pelrerel.actions;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.ResultReporter;
import app.pelrerel.gui.DialogHelper;
import yx.pelrerel.types.desktopRecord;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxTableModel;

final class LoadDesktopWorker extends SwingWorker{

	private String path;

	LoadDesktopWorker(String path) {
		this.path = path;
	}

	public final Object doInBackground() {
		FileInputStream fis=null;
		// Each step has its own catch, and any failure returns null, which done reports as "has
		// FAILED!".
		try{
			fis= new FileInputStream(path);
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
		ObjectInputStream ois=null;
		try{
			ois= new ObjectInputStream(fis);
		} catch(Exception ex1) {
			ex1.printStackTrace();
			return null;
		}
		Object obj=null;
		try{
			obj=ois.readObject();

		} catch(Exception ex2) {
			ex2.printStackTrace();
			return null;
		}
		try{
			ois.close();
		} catch(Exception ex3) {
			ex3.printStackTrace();
			return null;
		}
		return obj;
	} 

	protected final void done() {
		//garbage collect
		System.gc();
		Object obj = null;
		try{
			obj=get();
			if(obj==null){
				if(FileUtils.verbose)System.out.println("NULL - Serialized Object !!");
			} else {
				if(obj instanceof desktopRecord){//see if it is the right type of object!
					desktopRecord dr=(desktopRecord)obj;
					// rect, type, sqls, title and data are parallel arrays indexed by k, and the
					// length of rect sets how many entries are tried.
					for(int k=0;k<dr.rect.length;k++){
						// An entry missing any of these five values is skipped without stopping
						// the remaining entries.
						if(dr.type[k]==null||dr.rect[k]==null||dr.sqls[k]==null||dr.title[k]==null||dr.data[k]==null) {
							if(FileUtils.verbose)System.out.println("The ["+k+"]-th serialized Object is NULL!!");
							continue;//proceeds to next extracted item from desktop
						}
						// The type name, compared ignoring case, chooses the model. A yxTableModel
						// is built from the data list alone, and a yxGeneralTableModel also uses
						// header and connDtl. Any other type name is skipped.
						if(dr.type[k].equalsIgnoreCase("yxTableModel")){
							ArrayList list=(ArrayList)dr.data[k];
							yxTableModel tmodel=new yxTableModel(list);
							// A blank title leaves just the path marker. For example, title "Q1"
							// with path "d.ser" gives "Q1 *** [d.ser]", while a blank title gives
							// " *** [d.ser]".
							new ResultReporter("",dr.sqls[k],tmodel,3,(FileUtils.isBlank(dr.title[k]))?(" *** ["+path+"]"):(dr.title[k]+" *** ["+path+"]"),9,dr.rect[k]);
						} else if(dr.type[k].equalsIgnoreCase("yxGeneralTableModel")){
							yxGeneralTableModel gmodel=new yxGeneralTableModel((ArrayList)dr.data[k],FileUtils.toStringArray(dr.header[k].toArray()));
							new ResultReporter(dr.connDtl[k],dr.sqls[k],gmodel,1,(FileUtils.isBlank(dr.title[k]))?("IMPORTED FROM ["+path+"]"):(dr.title[k]+" *** IMPORTED FROM ["+path+"]"),9,dr.rect[k]);
						}
					}
				} else if(FileUtils.verbose)System.out.println("UNKNOWN Serialized Object !!");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Success here only means an object was read. obj is non-null even when it was not a
		// desktopRecord or every entry was skipped.
		DialogHelper.showMessage(yxIxanosMain.mainWindow,"\nLoading Desktop-Object from: \n\nRoot =["+path+"]\n\n"+((obj!=null)?("has been successfuly executed."):("has FAILED!")),"Report");
		yxIxanosMain.enableButtons();
		Logger.getInstance();
		Logger.log(5,"[actionLoadDesktopObject  --  actionPerformed]","END","","[Load Desktop]");
	}
}
