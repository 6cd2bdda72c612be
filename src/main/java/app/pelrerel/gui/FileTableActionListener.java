/*
 * Handles the menu actions of a file comparison table by comparing the event source with the menu
 * items mi1 to mi19 of one displayFileComparisonVector2. mi1, mi2 and mi3 act on the selected
 * rows, mapped to model indices: they display, open or delete the file whose path is in column 0.
 * The hide and show items filter tableD01dm in place, either by the lowercased path in column 0 or
 * by the exact status text in column 1. mi7 passes listData, which this class never changes, to
 * reloadTable, and mi11 exports listData.
 */
package app.pelrerel.gui;

import javax.swing.JOptionPane;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

final class FileTableActionListener implements java.awt.event.ActionListener {

    private displayFileComparisonVector2 fileComparison;

    /**
     * The byte argument is ignored; the one-argument package constructor at the end delegates here
     * with zero.
     */
    private FileTableActionListener(displayFileComparisonVector2 dFCV2Param, byte unused) {
        this.fileComparison = dFCV2Param;
    }

    @Override
    @SuppressWarnings("unused")
    public final void actionPerformed(java.awt.event.ActionEvent ev) {
        // Sources are compared by identity, so only these exact menu item instances trigger work;
        // any other source falls through every branch and does nothing.
        Object src = ev.getSource();
        if (src == fileComparison.mi1)   {
            // Each selection action first requires at least one selected row and warns otherwise.
            if (fileComparison.tableD01.getSelectedRowCount() == 0)  {
                DialogHelper.showMessage(yxIxanosMain.mainWindow,"No selections exist!","WARNING");
                return;
            }
            // getSelectedRows gives view indices; convertRowIndexToModel maps each one through any
            // sorting on the table before the model's data vector is read.
            int[] rows = fileComparison.tableD01.getSelectedRows();
            for (int I = 0; I < rows.length; I++)   {
                // Each row is read through java.lang.reflect.Array, and element 0 is taken as the
                // file path to display.
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(fileComparison.tableD01.convertRowIndexToModel(rows[I]));
                FileUtils.displayFile("","" + java.lang.reflect.Array.get((Object) tmpVec,0),"","",true);
            }
        } else if (src == fileComparison.mi2)   {
            if (fileComparison.tableD01.getSelectedRowCount() == 0)  {
                DialogHelper.showMessage(yxIxanosMain.mainWindow,"No selections exist!","WARNING");
                return;
            }
            int[] rows = fileComparison.tableD01.getSelectedRows();
            for (int I = 0; I < rows.length; I++)   {
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(fileComparison.tableD01.convertRowIndexToModel(rows[I]));
                String rowVal  = "" + java.lang.reflect.Array.get((Object) tmpVec,0);
                java.io.File file = null;
                // Each selected path is opened with FileUtils.openInExplorer, one call per row.
                FileUtils.openInExplorer(""+ java.lang.reflect.Array.get((Object) tmpVec,0));
            }
        } else if (src == fileComparison.mi3)   {
            if (fileComparison.tableD01.getSelectedRowCount() == 0)  {
                DialogHelper.showMessage(yxIxanosMain.mainWindow,"No selections exist!","WARNING");
                return;
            }
            int[] rows = fileComparison.tableD01.getSelectedRows();
            // rows2 keeps model indices, so the deletions below work on model positions whatever
            // order the view shows.
            int[] rows2 = new int[rows.length];
            // The confirmation text lists every selected path, one per line, before anything is
            // deleted.
            StringBuffer strBuff = new StringBuffer("Do you want to proceed deleting these files?\n\n");

            for (int I = 0; I < rows.length; I++)   {
                int rowFixed = fileComparison.tableD01.convertRowIndexToModel(rows[I]);
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(rowFixed);
                strBuff.append(  "" + java.lang.reflect.Array.get((Object) tmpVec,0)).append("\n");
                rows2[I] = rowFixed;
            }
            strBuff.append("\n");
            // Any answer other than OK ends the action with no file deleted and no row removed.
            if (DialogHelper.showOkCancel(yxIxanosMain.mainWindow,strBuff.toString(),"Confirmation Request") != JOptionPane.OK_OPTION) {
                return;
            }
            // we sort in ascending order
            java.util.Arrays.sort(rows2);
            // because we are now deleting the rows from a table we
            // need to take care that the rows are NOT consecutive
            for (int I = 0; I < rows2.length; I++)   {
                // this is tricky...if we delete row "rows2[I]"
                // from the vector the new row indeces will not correspond
                // any more. as an example, given ( 9,11,12 )
                // if we remove row "9" then row "12" becomes "11"
                // and row "11" becomes "10" e.t.c.
                int rowFixed = rows2[I] - I;
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(rowFixed);
                // The file is deleted before its row is removed, so the path is read while the row
                // still sits at rowFixed.
                FileUtils.deleteFile(""+ java.lang.reflect.Array.get((Object) tmpVec,0));
                // then we remove tha selected row, indeed corresponding to that file
                fileComparison.tableD01dm.remove(rowFixed);
            }
            // important cmd. com our table with your model.
            fileComparison.tableD01dm.fireTableDataChanged();
        } else if ((src == fileComparison.mi4)||
                 (src == fileComparison.mi5)||
                 (src == fileComparison.mi6)||
                 (src == fileComparison.mi16)||
                 (src == fileComparison.mi17)||
                 (src == fileComparison.mi18)||
                 (src == fileComparison.mi19) ) {
            // The hide actions need at least one row. mi4 to mi6 hide rows by path suffix, prefix
            // or substring; mi16 to mi19 hide rows whose column 1 equals a fixed status string.
            if (fileComparison.tableD01dm.getRowCount() == 0)   {
                DialogHelper.showMessage(yxIxanosMain.mainWindow,"No rows exist!","WARNING");   return;
            }
            // keyWord stays empty for mi16 to mi19, whose tests never read it.
            String keyWord = "";
            if ((src == fileComparison.mi4)||
                (src == fileComparison.mi5)||
                (src == fileComparison.mi6)  ) {
                // The prompt names the kind of match; for example, mi5 gives "Hide Files Starting
                // with :".
                String inputText = "Hide Files " +
                            ((src == fileComparison.mi4)? "Ending with":
                            ((src == fileComparison.mi5)? "Starting with":
                                                      "Containing"))
                            + " :";
                // A blank reply ends the action before any row is removed.
                if (FileUtils.isBlank((keyWord = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow,inputText,"")))) {
                    return;
                }
                // Both the keyword and column 0 are lowercased, so the pattern matches paths
                // regardless of case.
                keyWord = keyWord.toLowerCase();
            }
            for (int I = 0; I < fileComparison.tableD01dm.getRowCount(); I++)   {
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(I);
                String keyWord1 =  ("" + java.lang.reflect.Array.get((Object) tmpVec,0)).toLowerCase();
                // Column 1 is compared exactly and with case, so the status strings below must
                // match the table text, including the two spaces after ONLY.
                String keyWord2 =  "" + java.lang.reflect.Array.get((Object) tmpVec,1);
                if (src == fileComparison.mi4)   {
                    if (keyWord1.endsWith(keyWord)) {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi5)   {
                    if (keyWord1.startsWith(keyWord)) {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi6)   {
                    if (keyWord1.indexOf(keyWord) > -1)     {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi16)   {
                    if (keyWord2.equals("ONLY  in SOURCE"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi17)   {
                    if (keyWord2.equals("ONLY  in TARGET"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi18)   {
                    if (keyWord2.equals("NEWER in SOURCE"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi19)   {
                    if (keyWord2.equals("NEWER in TARGET"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                }
            }
            // important cmd. com our table with your model.
            fileComparison.tableD01dm.fireTableDataChanged();
        } else if (src == fileComparison.mi7)
            fileComparison.reloadTable(fileComparison.listData);
        else if ((src == fileComparison.mi8)||
                 (src == fileComparison.mi9)||
                 (src == fileComparison.mi10)||
                 (src == fileComparison.mi12)||
                 (src == fileComparison.mi13)||
                 (src == fileComparison.mi14)||
                 (src == fileComparison.mi15) )    {
            // The show actions are the inverse of the hide actions: each keeps only the matching
            // rows and removes the rest, with the same prompt, lowercasing and index stepping back
            // after each removal.
            if (fileComparison.tableD01dm.getRowCount() == 0)   {
                DialogHelper.showMessage(yxIxanosMain.mainWindow,"No rows exist!","WARNING");   return;
            }
            String keyWord = "";
            if ((src == fileComparison.mi8)||
                (src == fileComparison.mi9)||
                (src == fileComparison.mi10)  ) {
                // For example, mi10 gives "Show Files Containing :".
                String inputText = "Show Files " +
                                ((src == fileComparison.mi8)? "Ending with":
                                ((src == fileComparison.mi9)? "Starting with":
                                                         "Containing"))
                                + " :";
                if (FileUtils.isBlank((keyWord = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow,inputText,"")))) {
                    return;
                }
                // The keyword is lowercased, as column 0 is below, so matching ignores case.
                keyWord = keyWord.toLowerCase();
            }
            // For example, show-containing "src" over /src/A.java and /doc/B.txt keeps only the
            // first row, and mi12 keeps only rows whose status is exactly "ONLY  in SOURCE".
            for (int I = 0; I < fileComparison.tableD01dm.getRowCount(); I++)   {
                Object tmpVec = fileComparison.tableD01dm.getDataVector().get(I);
                String keyWord1 =  ("" + java.lang.reflect.Array.get((Object) tmpVec,0)).toLowerCase();
                String keyWord2 =  "" + java.lang.reflect.Array.get((Object) tmpVec,1);
                if (src == fileComparison.mi8)   {
                    if (!keyWord1.endsWith(keyWord)) {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi9)   {
                    if (!keyWord1.startsWith(keyWord)) {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi10)   {
                    if (!(keyWord1.indexOf(keyWord) > -1))     {
                        fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi12)   {
                    if (!keyWord2.equals("ONLY  in SOURCE"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi13)   {
                    if (!keyWord2.equals("ONLY  in TARGET"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi14)   {
                    if (!keyWord2.equals("NEWER in SOURCE"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                } else if (src == fileComparison.mi15)   {
                    if (!keyWord2.equals("NEWER in TARGET"))     {
                                fileComparison.tableD01dm.remove(I);  I--;
                    }
                }
            }
            // important cmd. com our table with your model.
            fileComparison.tableD01dm.fireTableDataChanged();
        } else if (src == fileComparison.mi11)
            FileUtils.exportVectorToFile(fileComparison.listData);
    }

    /**
     * The package constructor delegates to the private one with a zero byte.
     */
    FileTableActionListener(displayFileComparisonVector2 dFCV2Param) {
        this(dFCV2Param, (byte) 0);
    }
}
