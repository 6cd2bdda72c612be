/*
 * Shows or hides the console filter dialog's label_d_2 and textfield_d_1 to match the combo
 * selection. The two regular-expression choices relabel the field for a pattern, the no-filter
 * choice hides both, and every other choice labels the field for a search token. Start and end are
 * logged at level 6 on every event, including deselection events that change nothing.
 */
package app.pelrerel.gui;

import app.pelrerel.Logger;

final class ConsoleFilterComboListener implements java.awt.event.ItemListener {

    private consoleFilterDialog dialog;

    ConsoleFilterComboListener(consoleFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent ev)   {
        Logger.log(6,"[consoleFilterDialog  --  combo_d_1.addItemListener]","START");
        Object selectedItem = this.dialog.combo_d_1.getModel().getSelectedItem();
        // it raises two events, one when we leave the previous selected item
        // and one when we enter the new selected item
        if ((ev.getStateChange() == java.awt.event.ItemEvent.SELECTED)&&
            (selectedItem != null)  )   {
            // Matching ignores case but not spacing, so the text of the KEEP item, with its extra
            // spaces, must stay identical here.
            if (String.valueOf(selectedItem).equalsIgnoreCase("REMOVE ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION")  ||
                String.valueOf(selectedItem).equalsIgnoreCase("KEEP   ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION"))    {
                this.dialog.label_d_2.setText("User-defined Regular Expression");
                this.dialog.label_d_2.setVisible(true);
                this.dialog.textfield_d_1.setVisible(true);
                // Focus moves to the field so the user can type the expression at once.
                this.dialog.textfield_d_1.requestFocusInWindow();
            } else if (String.valueOf(selectedItem).equalsIgnoreCase("APLLY NO FILTER"))    {
                // Only the item text "APLLY NO FILTER" (case aside) hides the input; any other
                // item that matches neither test reaches the search-token branch.
                this.dialog.textfield_d_1.setVisible(false);
                this.dialog.label_d_2.setVisible(false);
            } else  {
                // Fallback for every remaining item: the field is shown and labelled for a plain
                // search token.
                this.dialog.label_d_2.setText("User-defined Search Token");
                this.dialog.label_d_2.setVisible(true);
                this.dialog.textfield_d_1.setVisible(true);
                this.dialog.textfield_d_1.requestFocusInWindow();
            }
        }   Logger.log(6,"[consoleFilterDialog  --  combo_d_1.addItemListener]","END");
    }
}
