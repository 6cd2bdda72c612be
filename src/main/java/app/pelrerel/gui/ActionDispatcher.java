/*
 * Dispatches the source tree's popup menu items, each matched by identity against a static item
 * field of pnl12. Apart from the Refresh item mi18, every item is refused with a hint when no tree
 * row is selected. Open and Open With are handled here: an optional editor is picked, the selected
 * paths are confirmed in one dialog and each is passed to FileUtils.displayFile. The other items
 * forward either to a pnl12 button pressed with doClick(50) or to a shared pnl12 Action fired
 * through a throwaway JButton. A disabled target is logged as a warning instead, except Add to
 * Favorites, which just does nothing, and unrecognised sources are ignored.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.TreeUtils;

/**
 * ActionDispatcher - Action listener for the source tree's popup menu items.
 */
final class ActionDispatcher implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        // Used only to build the log tag "[pnl12  --  actionPerformed]" that every log call below
        // shares.
        final String p_name = "pnl12";
        final String p_fnct = "actionPerformed";

        // Activate the corresponding Button/actions
        // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        final Object sourceObj = e.getSource();
        // The selection check runs before the item is identified, so items such as Up, Create
        // Directory or Goto Location also need a selected row; only mi18 is exempt. Returning
        // after the hint keeps every later branch from running on an empty selection.
        if (pnl12.tree_1_12.getSelectionCount() < 1 && sourceObj != pnl12.mi18) 
            { DialogHelper.showMessage(yxIxanosMain.mainWindow, "You must select at least one row.", "HINT"); return; }
        else if (sourceObj == pnl12.mi1 || sourceObj == pnl12.mi3)
        {// Open Selected file with System Default Editor / Open Selected File with Selected Editor

            // The START and END log lines carry the same label, "Open" for mi1 and "Open With" for
            // mi3.
            Logger.log(5, "[" + p_name + "  --  " + p_fnct + "]", "", "INFO", "[" + ((sourceObj == pnl12.mi1)? "Open": "Open With") + "] - START");
            String openWithEditor = "";

            if (sourceObj == pnl12.mi3)
            {
                fileAssocGDialog assocGDialog;
                // The assignment inside the call both keeps the instance returned by
                // getSharedInstance and centres it on the main window before it is configured.
                GuiUtils.centerOnParent(assocGDialog = fileAssocGDialog.getSharedInstance(yxIxanosMain.mainWindow, "Select the Editor to use"));
                // Resetting the editor to empty before showing means an empty value read back
                // below stands for no editor chosen in this showing.
                assocGDialog.setEditor("");
                assocGDialog.setResizable(false);
                assocGDialog.setVisible(true);

                // Read once setVisible(true) returns; for mi1 openWithEditor stays empty.
                openWithEditor = assocGDialog.getEditor();
            }

            // Selected rows become path strings that include the tree root; a null result skips
            // both the confirmation and the opening.
            String a_selections[] = TreeUtils.getSelectionStringsWithRoot(pnl12.tree_1_12);
            // Passes for mi1 always, and for mi3 only when an editor was chosen; mi3 with an empty
            // editor makes both sides false, so nothing opens and only the END line is logged.
            if ( (FileUtils.hasText(openWithEditor) && (sourceObj == pnl12.mi3)) || (sourceObj != pnl12.mi3) )
            {
                // One Yes/No dialog lists every selection; any answer other than YES_OPTION opens
                // nothing.
                if (a_selections != null && DialogHelper.showYesNo(yxIxanosMain.mainWindow, TreeUtils.buildConfirmText("You are about to open the following Entries :\n\n", a_selections), "Confirmation Request") == JOptionPane.YES_OPTION)
                {// Proceed Processing Selected Item(s)
            
                    for (int a=0; a < a_selections.length; a++)
                    {
                        // Open With passes the chosen editor and false as the last argument, plain
                        // Open passes an empty editor and true, one displayFile call per selected
                        // path.
                        if (sourceObj == pnl12.mi3) { FileUtils.displayFile("", a_selections[a], "", openWithEditor, false); }
                        else { FileUtils.displayFile("", a_selections[a], "", "", true); }
                    }
                }
            }

            System.gc();
            Logger.log(5, "[" + p_name + "  --  " + p_fnct + "]", "END", "", "[" + ((sourceObj == pnl12.mi1)? "Open": "Open With") + "]");
        }
        else if (sourceObj == pnl12.mi8)
        {// Query Filenames and Directories (Source)

            // doClick(50) holds the button pressed for 50 ms and fires its listeners as a user
            // click would, so the button's own handler does the work; a disabled button is not
            // clicked and only a warning is logged.
            if (pnl12.button_22_12.isEnabled()) { pnl12.button_22_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Query Filenames and Directories (Source)]", "[button_22_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi11)
        {// Index Selected Files (Source)

            // actnIndxSel is one Action shared by three menu items, so side and mode must be put
            // on it before each click; the values stay on the Action until the next putValue
            // overwrites them.
            if (pnl12.actnIndxSel.isEnabled())
            {
                pnl12.actnIndxSel.putValue("PNL12_SIDE", "SOURCE");
                // Mode "1" goes with the label "Files" here; mi16 uses "2" with "Directories" and
                // mi57 uses "0" with "Files and Directories".
                pnl12.actnIndxSel.putValue("PNL12_MODE", "1");
                pnl12.actnIndxSel.putValue("PNL12_MODE_STR", "Files");
                (new JButton(pnl12.actnIndxSel)).doClick();
            }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Index Selected Files (Source)]", "[actnIndxSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi15)
        {// Add to Favorites (Source)

            // Unlike the other branches, a disabled Add to Favorites action is skipped without a
            // warning.
            if (pnl12.actnAddFav.isEnabled())
            {
                // Only the side is set; the Action is then fired through a new JButton, whose
                // doClick delivers an ActionEvent to the Action's actionPerformed.
                pnl12.actnAddFav.putValue("PNL12_SIDE", "SOURCE");
                (new JButton(pnl12.actnAddFav)).doClick();
            }
        }
        else if (sourceObj == pnl12.mi16)
        {// Index Selected Directories (Source)

            if (pnl12.actnIndxSel.isEnabled())
            {
                pnl12.actnIndxSel.putValue("PNL12_SIDE", "SOURCE");
                pnl12.actnIndxSel.putValue("PNL12_MODE", "2");
                pnl12.actnIndxSel.putValue("PNL12_MODE_STR", "Directories");
                (new JButton(pnl12.actnIndxSel)).doClick();
            }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Index Selected Directories (Source)]", "[actnIndxSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi17)
        {// Run Selected File (Source)

            // Run, Delete, Rename and Display Text Contents set no extra values and fire their
            // Action directly through a temporary JButton.
            if (pnl12.actnRunSel.isEnabled()) { (new JButton(pnl12.actnRunSel)).doClick(); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Run Selected File (Source)]", "[actnRunSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi18)
        {// Refresh (Source)

            // The only branch reached with no selected row, since the selection guard lets mi18
            // through.
            if (pnl12.button_10_12.isEnabled()) { pnl12.button_10_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Refresh]", "[button_10_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi50)
        {// Up (Source)

            if (pnl12.button_6_12.isEnabled()) { pnl12.button_6_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Up (Source)]", "[button_6_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi51)
        {// Create Directory (Source)

            if (pnl12.button_8_12.isEnabled()) { pnl12.button_8_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Create Directory (Source)]", "[button_8_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi52)
        {// Delete Selected Entries (Source)

            if (pnl12.actnDelSel.isEnabled()) { (new JButton(pnl12.actnDelSel)).doClick(); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Delete Selected Entries (Source)]", "[actnDelSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi53)
        {// Rename Selected Entry (Source)

            if (pnl12.actnRenSel.isEnabled()) { (new JButton(pnl12.actnRenSel)).doClick(); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Rename Selected Entry (Source)]", "[actnRenSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi12)
        {// Goto Location (Source)

            if (pnl12.button_14_12.isEnabled()) { pnl12.button_14_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Goto Location (Source)]", "[button_14_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi54)
        {// Check Naming Conventions (Source)

            if (pnl12.button_18_12.isEnabled()) { pnl12.button_18_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Check Naming Conventions (Source)]", "[button_18_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi55)
        {// Display Text Contents (Source)

            if (pnl12.actnDspSel.isEnabled()) { (new JButton(pnl12.actnDspSel)).doClick(); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Display Text Contents (Source)]", "[actnDspSel] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi56)
        {// Display Directory Flat (Source)

            if (pnl12.button_23_12.isEnabled()) { pnl12.button_23_12.doClick(50); }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Display Directory Flat (Source)]", "[button_23_12] is not enabled!"); }
        }
        else if (sourceObj == pnl12.mi57)
        {// Index Selected Files and Directories (Source)

            if (pnl12.actnIndxSel.isEnabled())
            {
                pnl12.actnIndxSel.putValue("PNL12_SIDE", "SOURCE");
                pnl12.actnIndxSel.putValue("PNL12_MODE", "0");
                pnl12.actnIndxSel.putValue("PNL12_MODE_STR", "Files and Directories");
                (new JButton(pnl12.actnIndxSel)).doClick();
            }
            else { Logger.log(3, "[" + p_name + "  --  " + p_fnct + "]", "", "WARNING", "[Index Selected Files and Directories (Source)]", "[actnIndxSel] is not enabled!"); }
        }
        else
        {
            // Ignore All Other actions
        }
    }
}
