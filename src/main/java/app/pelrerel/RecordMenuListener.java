/*
 * Handles the pop-up menu of a record view, picking the action from the clicked menu item's text.
 * The filter items refill the list from the owner's table model, the copy items gather list
 * entries into a message dialog for copying, and the print item opens a print preview of the list.
 * Nothing happens while yxIxanosMain blocks activities or when the event source is not a menu
 * item.
 */
package app.pelrerel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JList;
import javax.swing.JMenuItem;

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.yxJList;
import app.pelrerel.gui.yxJTable;
import app.pelrerel.util.printPreview;

/**
 * Holds the record view's table, list and owning ResultReporter, which supplies the table model
 * and the list-filling code.
 */
final class RecordMenuListener implements ActionListener
{

    private yxJTable table = null;
    private JList list = null;
    private ResultReporter owner = null;

    RecordMenuListener(ResultReporter owner, yxJTable table, JList list)
    {
        this.owner = owner;
        this.table = table;
        this.list = list;
    }

    public final void actionPerformed(ActionEvent ae)
    {
        if (yxIxanosMain.noActivitiesAllowed == true)
            return;
        Object src;
        JMenuItem menu;
        if ( (src = ae.getSource()) instanceof JMenuItem)
        {
            menu = (JMenuItem) src;
        }
        else
        {
            return;
        }

        if (menu.getText().equals("All"))
        {
            // Filter code 0 is used for "All"; "Non-Empty" and "Empty" below pass 1 and 2 to the
            // same call.
            owner.populateJList(owner.tableModel, 0, table, list);

        }
        else if (menu.getText().equals("Non-Empty"))
        {
            owner.populateJList(owner.tableModel, 1, table, list);

        }
        else if (menu.getText().equals("Empty"))
        {
            owner.populateJList(owner.tableModel, 2, table, list);

        }
        else if (menu.getText().equals("All Entries") ||
                 menu.getText().equals("All Column-Names") ||
                 menu.getText().equals("All Column-Values"))
        {
            // An empty list shows a warning instead of an empty dialog.
            if (list.getModel().getSize() > 0)
            {
                StringBuffer reportFile = new StringBuffer("");
                File outFile = null;

                for (int i = 0; i < list.getModel().getSize(); i++)
                {
                    String data = "" + list.getModel().getElementAt(i);
                    // Column-name entries are recognised by a "[ " prefix and " ]" suffix; "All
                    // Column-Names" keeps only those and strips the two characters on each side,
                    // so "[ id ]" becomes "id", while "All Column-Values" keeps every other entry.
                    if (menu.getText().equals("All Entries") ||
                        (menu.getText().equals("All Column-Names") && data.startsWith("[ ") && data.endsWith(" ]")) ||
                        (menu.getText().equals("All Column-Values") && !(data.startsWith("[ ") && data.endsWith(" ]"))))
                        reportFile.append( (menu.getText().equals("All Column-Names") ? data.substring(2, data.length() - 2) : data)
                                          ).append("\n");
                }

                DialogHelper.showMessage(yxIxanosMain.mainWindow, reportFile.toString(), "Use <CTRL-A> to select all and CUT&PASTE as required");
                reportFile.setLength(0);
                reportFile = null;
            }
            else
            {
                DialogHelper.showMessage(yxIxanosMain.mainWindow, "The List is Empty!", "WARNING");
            }
        }
        else if (menu.getText().equals("Selected Entries"))
        {
            // getSelectedIndex is -1 when nothing is selected; otherwise every selected entry is
            // listed in selection-index order.
            if (list.getSelectedIndex() > -1)
            {
                StringBuffer vbuffer = new StringBuffer("");

                for (int i = 0, l = list.getSelectedIndices().length; i < l; i++)
                    vbuffer.append(list.getModel().getElementAt(list.getSelectedIndices()[i]) + "").append("\n");

                DialogHelper.showMessage(yxIxanosMain.mainWindow, vbuffer.toString(), "Use <CTRL-A> to select all and CUT&PASTE as required");

                vbuffer.setLength(0);
                vbuffer = null;
            }
            else
            {
                DialogHelper.showMessage(yxIxanosMain.mainWindow, "No selections exist!", "WARNING");
            }
        }
        else if (menu.getText().equals("Print Contents"))
        {
            if (yxIxanosMain.noActivitiesAllowed == true)
                return;
            Logger.log(5, "[menuEventHandlingRecordView  --  actionPerformed]", "START", "", "[Print Details]");
            // Buttons stay disabled while the preview is built and are enabled again once the
            // printPreview constructor returns.
            yxIxanosMain.disableButtons();

            MessageFormat headerFormat = new MessageFormat("Page {0}");
            MessageFormat footerFormat = new MessageFormat("- {0} -");

            // The list's model is wrapped in a new yxJList, which is what printPreview is given;
            // the title states that at most 5 pages are shown.
            yxJList list2 = new yxJList(list.getModel());
            printPreview pp = new printPreview(list2, "Ixanos Print-Preview  -  (only max [" +
                                               5 + "] pages are shown)", 0);

            yxIxanosMain.enableButtons();
            Logger.log(5, "[menuEventHandlingRecordView  --  actionPerformed]", "END", "", "[Print Details]");
        }
    }
}
