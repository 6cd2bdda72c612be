/*
 * Asks for a schema, a table and a target-table pattern, then starts ShowForeignKeysWorker with
 * all three. The dialog's first two fields are pre-filled from the editor selection, parsed by the
 * panel together with its two text fields. The third field is never pre-filled, so the target
 * table always comes from what the user types. The values are passed to the worker in dialog
 * order, as schema, table and target table.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowForeignKeysAction extends AbstractAction {

    private static final long serialVersionUID = 26L;
    /**
     * Panel that supplies the editor pane and the text fields used to guess the schema and table.
     */
    final pnl4 panel;

    ShowForeignKeysAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Foreign Keys]");

        statusPanel.setStatusLabel("SQL");
        threeTextFields dialog = new threeTextFields(yxIxanosMain.mainWindow, "[DISPLAY TABLE-FOREIGN KEYS] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");
        dialog.label_d_2_1.setText("Table [%]");
        // Extra label for the third field, which sets this dialog apart from the two-field
        // actions.
        dialog.label_d_3_1.setText("Target Table [%]");

        String title = null;
        // An empty string, not null, is parsed when there is no selection.
        if (panel.textpane_1_4.getSelectedText() != null){
            title = FileUtils.getSelectedOrAllText(panel.textpane_1_4);
        }
        else {
            title = "";
        }

        PathPair pairSchemaTable = panel.getSchemaAndTableFromTextSelection(
                title,
                panel.textfield_2_4.getText(),
                panel.textfield_1_4.getText());

        // Only the schema and table fields are filled. A null pair blanks both of them.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);
        dialog.textfield_d_2_1.setText((pairSchemaTable == null)?"":pairSchemaTable.target);

        dialog.setResizable(false);
        dialog.setVisible(true);

        String schema = dialog.getTxtFld01();
        String table = dialog.getTxtFld02();
        // Third value, read from the field this method never pre-fills.
        String ref_table = dialog.getTxtFld03();
        new app.pelrerel.gui.ShowForeignKeysWorker(schema, table, ref_table).execute();

    }    
}
