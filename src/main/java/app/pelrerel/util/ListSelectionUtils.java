/*
 * Filters a list's selected values, taken as path strings, into a Vector by mode: 0 keeps every
 * entry, 1 keeps only paths naming existing regular files, 2 keeps only existing directories.
 */
package app.pelrerel.util;

import java.io.File;
import java.util.Vector;

import app.pelrerel.Logger;

public final class ListSelectionUtils
{
  public static Vector getListSelections(Object[] listSelectedValues, int fileOrDir) {
    Logger.log(5, "[yxJListUtils  --  getListSelections]", "START");

    // A null array throws here, while an empty one returns null rather than an empty Vector.
    int nSelections = listSelectedValues.length;

    if (nSelections < 1) {
      Logger.log(5, "[yxJListUtils  --  getListSelections]", "", "INFO", "The given List has no selections!");
      Logger.log(5, "[yxJListUtils  --  getListSelections]", "END");
      return null;
    }

    Vector vSelections = new Vector();

    String Selection = null;
    File Input = null;
    for (int i = 0; i < nSelections; i++) {
      Selection = String.valueOf(listSelectedValues[i]);
      Logger.log(6, "[yxJListUtils  --  getListSelections]", "", "INFO", "Selection = " + Selection);

      Input = new File(Selection);

      // A mode other than 0, 1 or 2 matches no case, so the result is an empty Vector.
      switch (fileOrDir)
      {
      case 0:
        vSelections.addElement(Selection);
        break;
      case 1:
        if (Input.isFile()) {
          vSelections.addElement(Selection); 
        }
      	break;
      case 2:
        if (Input.isDirectory()) { vSelections.addElement(Selection); }
        break;
      }
    }
    Logger.log(5, "[yxJListUtils  --  getListSelections]", "END");

    return vSelections;
  }
}
