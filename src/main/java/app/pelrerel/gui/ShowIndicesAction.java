/*
 * Asks for a schema and table pattern and starts ShowIndicesWorker to list that table's indices.
 * The flow matches the other show actions. It sets the status label to "SQL" and centers a
 * two-field dialog on the main window. It fills the dialog from the parsed selection, shows it,
 * and reads both fields back as the worker's arguments.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowIndicesAction extends AbstractAction {

    private static final long serialVersionUID = 24L;
    /**
     * Panel whose editor selection and text fields feed getSchemaAndTableFromTextSelection.
     */
    final pnl4 panel;

    ShowIndicesAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Indices]");

        statusPanel.setStatusLabel("SQL");
        twoTextFields dialog = new twoTextFields(yxIxanosMain.mainWindow, "[DISPLAY TABLE-INDICES] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");
        dialog.label_d_2_1.setText("Table [%]");

        // pre-fill the dialog from the editor's selection, if any
        String title = null;
        if (panel.textpane_1_4.getSelectedText() != null){
            title = FileUtils.getSelectedOrAllText(panel.textpane_1_4);
        }
        else {
            title = "";
        }

        // Selection text comes first, followed by the panel's textfield_2_4 and textfield_1_4
        // contents in that order.
        PathPair pairSchemaTable = panel.getSchemaAndTableFromTextSelection(
                title,
                panel.textfield_2_4.getText(),
                panel.textfield_1_4.getText());

        // source goes to the schema field and target to the table field. A null result leaves both
        // empty.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);
        dialog.textfield_d_2_1.setText((pairSchemaTable == null)?"":pairSchemaTable.target);

        dialog.setResizable(false);
        dialog.setVisible(true);

        // Values are read after setVisible(true) returns and passed on unchanged.
        String schema = dialog.getTxtFld01();
        String table = dialog.getTxtFld02();
        new app.pelrerel.gui.ShowIndicesWorker(schema, table).execute();

    }
}
