/*
 * This background task reads its paths from a wizardDialog04's list model. doInBackground asks
 * FileUtils.findDuplicateFiles about each entry and merges the results into one Vector. done shows
 * that Vector in a displayFileDuplicatesVector dialog with its size in the title. It then
 * re-enables the buttons and logs the end.
 */
package yx.pelrerel.actions;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.gui.displayFileDuplicatesVector;
import app.pelrerel.gui.wizardDialog04;
import app.pelrerel.yxIxanosMain;

/**
 * Collects the duplicates of every path in the source's list and displays them.
 */
final class FindDuplicatesWorker extends SwingWorker{

	private wizardDialog04 source;

	FindDuplicatesWorker(wizardDialog04 source) {
		this.source = source;
	}

	protected final void done() {
		Vector vDuplicates=null;
		try {
			vDuplicates = (Vector) get();
			if(vDuplicates!=null) new displayFileDuplicatesVector(yxIxanosMain.mainWindow,"Duplicates found : [No="+vDuplicates.size()+"]","OK","Duplicate Files:",vDuplicates);
		} catch(Exception e) {
			e.printStackTrace();
		}
		System.gc();
		yxIxanosMain.enableButtons();
		Logger.log(5,"[yxActionDisplayFileDuplicates  --  actionPerformed]","END","","[Display Duplicate Files]");
	}

	public final Object doInBackground() {
		Vector vReturn = new Vector(),vDuplicates;
		DefaultListModel modelSelectedList=source.getListModel();
		//Loops through all entries on the left hand side list
		int curListSize=modelSelectedList.getSize();
		for(int i=0; i<curListSize; i++) {
			// String.valueOf turns each element into a path string. A null element would become
			// the text "null".
			String path=String.valueOf(modelSelectedList.getElementAt(i));
			vDuplicates=FileUtils.findDuplicateFiles(path);
			// A null result adds nothing. An empty list still returns an empty Vector, which opens
			// the dialog with No=0.
			if(vDuplicates!=null) vReturn.addAll(vDuplicates);
		}
		return vReturn;
	}

}
