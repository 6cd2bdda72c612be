/*
 * Handles the popup menu items of a confirmList's list listD01, telling them apart by comparing
 * the event source with the dialog's mi fields. Open, Explorer and Delete act on the selected
 * rows, each opening, revealing the parent folder of, or deleting the file a row names; Delete
 * first asks OK/Cancel and also removes the rows. Hide and Show remove rows from the list model in
 * place by a case-insensitive suffix, prefix or substring test. Reset hands listData to
 * confirmList.resetListData, and Export writes the rows now in the model to a file.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;

/**
 * ConfirmListActionHandler - Action handler for popup menu items on the list.
 */
final class ConfirmListActionHandler implements ActionListener
{
    /**
     * The dialog whose list and menu items this handler reads, supplied once at construction.
     */
    private confirmList confirmList;

    ConfirmListActionHandler(confirmList confirmList)
    {
        this.confirmList = confirmList;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        final Object sourceObj;
        int[] a_selections;

        if ((sourceObj = e.getSource()) == confirmList.mi1)
        {// Open in System Editor

            // getSelectedIndex is -1 with no selection, which ends the action after a warning.
            if (confirmList.listD01.getSelectedIndex() < 0) { DialogHelper.showMessage(yxIxanosMain.mainWindow, "No selections exist!", "WARNING"); return; }
            if (confirmList.listD01.getSelectedIndex() > -1)
            {
                a_selections = confirmList.listD01.getSelectedIndices();

                for (int a=0; a < a_selections.length; a++)
                {
                    // Each row becomes a path via + "", which yields "null" for a null element
                    // instead of throwing.
                    FileUtils.displayFile("", confirmList.listD01.getModel().getElementAt(a_selections[a]) + "", "", "", true);
                }
            }
        }
        else if (sourceObj == confirmList.mi2)
        {// Open in Windows Explorer

            if (confirmList.listD01.getSelectedIndex() < 0) { DialogHelper.showMessage(yxIxanosMain.mainWindow, "No selections exist!", "WARNING"); return; }
            if (confirmList.listD01.getSelectedIndex() > -1)
            {
                a_selections = confirmList.listD01.getSelectedIndices();

                for (int a=0; a < a_selections.length; a++)
                {
                    String filenameString = confirmList.listD01.getModel().getElementAt(a_selections[a]) + "";

                    Object filenameArray = null;
                    // Opens the folder that contains each selected file, so several selections in
                    // one folder open it once per selection.
                    FileUtils.openInExplorer(FileUtils.getParentPath(filenameString));
                }
            }
        }
        else if (sourceObj == confirmList.mi3)
        {// Delete Entry(ies)

            if (confirmList.listD01.getSelectedIndex() < 0) { DialogHelper.showMessage(yxIxanosMain.mainWindow, "No selections exist!", "WARNING"); return; }
            if (confirmList.listD01.getSelectedIndex() > -1)
            {
                a_selections = confirmList.listD01.getSelectedIndices();

                StringBuffer confirmText = new StringBuffer("");
                confirmText.append("Do you want to proceed deleting these files?").append("\n");
                confirmText.append("\n");

                for (int a=0; a < a_selections.length; a++)
                {
                    confirmText.append(confirmList.listD01.getModel().getElementAt(a_selections[a]) + "").append("\n");
                }
                confirmText.append("\n");

                // Any result other than 0 ends here, before any file is deleted or row removed.
                if( DialogHelper.showOkCancel(yxIxanosMain.mainWindow, confirmText.toString(), "Confirmation Request") != 0 ) { return; }

                for (int i=0; i < a_selections.length; i++)
                {
                    // getSelectedIndices is ascending and each removal shifts later rows up by
                    // one, so the i-th index is reduced by i. With selections {2, 5, 7}: remove 2,
                    // then 5-1=4, then 7-2=5, each the row first selected.
                    FileUtils.deleteFile(confirmList.listD01.getModel().getElementAt(a_selections[i] - i) + "");
                    ((DefaultListModel)confirmList.listD01.getModel()).remove(a_selections[i] - i);
                }
            }
        }
        else if ((sourceObj == confirmList.mi4) || (sourceObj == confirmList.mi5) || (sourceObj == confirmList.mi6))
        {// Hide File(s) Ending/Starting/Containing with ...

            // mi4 hides by suffix, mi5 by prefix, and mi6 by substring.
            String title = "Hide Files " + ((sourceObj == confirmList.mi4)? "Ending with": (sourceObj == confirmList.mi5)? "Starting with": "Containing") + " :";
            String answr = "";
            String item = "";

            // A blank answer returns with the list unchanged.
            if (FileUtils.isBlank(answr = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, title, ""))) { return; }
            // The typed text and the list items are both lower-cased, so they match without
            // regard to case.
            answr = answr.toLowerCase();

            for (int a=0; a < confirmList.listD01.getModel().getSize(); a++)
            {
                item = (confirmList.listD01.getModel().getElementAt(a) + "").toLowerCase();

                if (sourceObj == confirmList.mi4)
                {
                    // After a removal the next row moves into index a, so a-- makes the loop test
                    // that row next. With rows {a.txt, b.txt, c.log} and ".txt": a.txt is removed,
                    // b.txt moves to 0, is tested and removed, and c.log is kept.
                    if (item.endsWith(answr)) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
                else if (sourceObj == confirmList.mi5)
                {
                    if (item.startsWith(answr)) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
                else if (sourceObj == confirmList.mi6)
                {
                    if (item.indexOf(answr) > -1) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
            }
        }
        else if (sourceObj == confirmList.mi7)
        {// Reset List Display

            // Delegates to the static confirmList.resetListData with the dialog and its listData;
            // this handler changes no rows itself.
            app.pelrerel.gui.confirmList.resetListData(confirmList, confirmList.listData);
        }
        else if ((sourceObj == confirmList.mi8) || (sourceObj == confirmList.mi9) || (sourceObj == confirmList.mi10))
        {// Show File(s) Ending/Starting/Containing with ...

            String title = "Show Files " + ((sourceObj == confirmList.mi8)? "Ending with": (sourceObj == confirmList.mi9)? "Starting with": "Containing") + " :";
            String answr = "";
            String item = "";

            if (FileUtils.isBlank(answr = DialogHelper.showTextInputDefault(yxIxanosMain.mainWindow, title, ""))) { return; }
            answr = answr.toLowerCase();

            for (int a=0; a < confirmList.listD01.getModel().getSize(); a++)
            {
                item = (confirmList.listD01.getModel().getElementAt(a) + "").toLowerCase();

                if (sourceObj == confirmList.mi8)
                {
                    // The Show filters invert the Hide tests: rows failing the test are removed,
                    // so only matching rows remain, with the same a-- step after each removal.
                    if (!item.endsWith(answr)) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
                else if (sourceObj == confirmList.mi9)
                {
                    if (!item.startsWith(answr)) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
                else if (sourceObj == confirmList.mi10)
                {
                    if (item.indexOf(answr) < 0) { ((DefaultListModel)confirmList.listD01.getModel()).remove(a); a--; }
                }
            }
        }
        else if (sourceObj == confirmList.mi11)
        {// Export Current List

            // Exports the rows currently shown in the list, after any filters or deletions above.
            FileUtils.exportVectorToFile(new Vector(Collections.list(((DefaultListModel)confirmList.listD01.getModel()).elements())));
        }
    }
}
