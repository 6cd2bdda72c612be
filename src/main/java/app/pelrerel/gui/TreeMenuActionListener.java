/*
 * Handles the tree's popup menu. A selection of at least one row is required before anything else
 * runs. Open confirms and displays every selected entry. mi12 opens one entry's folder in the
 * system file browser. List directory disables the main buttons and starts a DisplayDirFlatWorker
 * on the first selected path. A source matching none of these menu items does nothing.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTree;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.actions.DisplayDirFlatWorker;
import app.pelrerel.util.TreeUtils;

final class TreeMenuActionListener implements ActionListener {

    /**
     * Must be set before any menu event arrives, since actionPerformed reads it at once.
     */
    public JTree tree;

    @Override
    public final void actionPerformed (ActionEvent e) 
    {
        Object o = e.getSource();

        int selCount = tree.getSelectionCount();

        // This check comes before the source test, so every menu item, even an unmatched one,
        // needs a selection.
        if ( selCount < 1 )
        {
            DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select at least one row.", "HINT");
            return;
        }

        else if ( o == pnl2.mi1 /* OPEN */ )
        {
            Logger.log (5, "[pnl2  --  actionPerformed]", "", "INFO", "[Open] - START");

            String[] theRows = TreeUtils.getSelectionStrings(tree, true);

            if ( theRows != null ) {
                if ( DialogHelper.showYesNo (yxIxanosMain.mainWindow,
                            TreeUtils.buildConfirmText("You are about to open the following Entries :\n\n", theRows),
                            "Confirmation Request") == JOptionPane.YES_OPTION ) {

                    int i = 0;

                    // Each row is displayed in selection order, only after the user answers Yes to
                    // the listed entries.
                    for (i=0 ; i<theRows.length; i++)
                    {
                        FileUtils.displayFile("", theRows[i], "", "", true);
                    }
                }
            }

            System.gc();

            Logger.log (5, "[pnl2  --  actionPerformed]", "END", "", "[Open]");
        }

        else if ( o == pnl2.mi12 )
        {
            int selectionCount = this.tree.getSelectionModel().getSelectionCount();
            String sel = "";
            File f;

            // Exactly one entry must be selected; with two or more the user is told and nothing
            // opens.
            if (selectionCount > 1)
            {
                DialogHelper.showMessage(yxIxanosMain.mainWindow, "Please select only one entry!", "HINT");
                return;
            }
            else {
                sel = TreeUtils.getSingleSelection(tree, 0, true);
                f = new File (sel);

                // A file entry is replaced by FileUtils.getParentPath of it, so its folder is
                // opened rather than the file.
                if (!f.isDirectory()) {
                    sel = FileUtils.getParentPath(sel);
                }

                FileUtils.openInExplorer(sel);
            }
        }


        else if ( o == pnl2.mi56 /* LIST DIRECTORY */ )
        {
            yxIxanosMain.disableButtons();

            // Only the first selected row is listed, even when several rows are selected.
            String cwDir = TreeUtils.getSingleSelection(tree, 0, true);
            (new DisplayDirFlatWorker(cwDir, statusPanel.progress)).execute();

        }
    }

}
