/*
 * Gathers the shapes on the themes panel's dialog into panel.cArr as records, in component order,
 * and gives that vector to the action under THEMEVECTOR. The vector is emptied first, so each
 * export holds only the dialog's current children. Each record takes the shape's current position
 * before it is stored, and THEMETOAUTOLOAD is then set to null.
 */
package app.pelrerel.gui;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;

final class ThemeExportActionListener implements java.awt.event.ActionListener {
  private yxThemesPanel panel;
  private javax.swing.Action action;
	
  ThemeExportActionListener(yxThemesPanel themesPanel, javax.swing.Action themeAction) {
	this.panel = themesPanel;
	this.action = themeAction;
  }
	
  public final void actionPerformed(java.awt.event.ActionEvent ae) {
	panel.cArr.removeAllElements();

	for (int i=0; i<panel.dlg.getComponents().length; i++) {
	  java.awt.Component comp = panel.dlg.getComponents()[i];    
	  if (FileUtils.verbose) {System.out.println("...exporting Component [" + i + "]=" + (comp==null ? "null" : comp.getName()) + " HASH=" + comp.hashCode());}
				
	  yxCircle first;
	  yxRectangle first1;

	  // Only yxCircle and yxRectangle children are expected. When assertions are off, any child
	  // that is not a yxRectangle goes to the yxCircle cast.
	  assert (comp instanceof yxCircle) || (comp instanceof yxRectangle) : "[yxMenuItem]: Unexpected Object -type found";
				
	  if(comp instanceof yxRectangle) {
		first1 = (yxRectangle)comp;
		yxRectangleRecord recX = first1.getIntRecord();
		// Copies the on-screen position into the record so that the exported record matches where
		// the shape now sits.
		recX.base.setLocation(first1.getX(), first1.getY());
		panel.cArr.addElement(recX);
	  } else {
		first = (yxCircle)comp;
		yxCircleRecord recX = first.getIntRecord();
		recX.base.setLocation(first.getX(), first.getY());
		panel.cArr.addElement(recX);
	  }
	} //endfor
	action.putValue("THEMEVECTOR", panel.cArr);
	action.putValue("THEMETOAUTOLOAD", null);
  } // actionPerformed
};
