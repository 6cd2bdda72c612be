/*
 * Asks the user for a schema and table pattern, then starts a background worker that lists that
 * table's columns. actionPerformed sets the status label and builds a two-field dialog. It
 * pre-fills the dialog from the editor's selected text through
 * panel.getSchemaAndTableFromTextSelection and shows it. It then reads both fields and passes them
 * to ShowColumnsWorker.execute().
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowColumnsAction extends AbstractAction {

    private static final long serialVersionUID = 25L;
    /**
     * Panel whose editor pane and two text fields supply the dialog's default values.
     */
    final pnl4 panel;

    ShowColumnsAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Columns]");

        statusPanel.setStatusLabel("SQL");
        twoTextFields dialog = new twoTextFields(yxIxanosMain.mainWindow, "[DISPLAY TABLE-COLUMNS] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");
        dialog.label_d_2_1.setText("Table [%]");

        String title = null;
        // Only a real selection is parsed. With nothing selected, the parser gets an empty string
        // rather than null.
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

        // A null pair leaves both fields empty instead of failing on .source or .target.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);
        dialog.textfield_d_2_1.setText((pairSchemaTable == null)?"":pairSchemaTable.target);

        dialog.setResizable(false);
        dialog.setVisible(true);
        
        // The fields are read as they stand once setVisible(true) returns.
        String schema = dialog.getTxtFld01();
        String table = dialog.getTxtFld02();
        new app.pelrerel.gui.ShowColumnsWorker(schema, table).execute();

    }
}
