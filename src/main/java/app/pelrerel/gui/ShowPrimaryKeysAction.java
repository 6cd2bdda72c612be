/*
 * Asks for a schema and table pattern and starts PrimaryKeysWorker to list that table's primary
 * keys. A two-field dialog is centered on the main window and pre-filled from the editor
 * selection, which the panel parses into a PathPair of schema and table. It is then shown, and its
 * two fields become the worker's arguments. The status label is set to "SQL" before any dialog
 * appears.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowPrimaryKeysAction extends AbstractAction {

    private static final long serialVersionUID = 35L;
    /**
     * Panel providing the editor pane and text fields that seed the dialog.
     */
    final pnl4 panel;

    ShowPrimaryKeysAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Primary Keys of Table]");

        statusPanel.setStatusLabel("SQL");

        twoTextFields dialog = new twoTextFields(yxIxanosMain.mainWindow, "[DISPLAY TABLE-PRIMARY KEYS] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");
        dialog.label_d_2_1.setText("Table [%]");

        String title = null;
        // Only a non-null selection is read. Otherwise the parser receives an empty string.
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

        // A null pair blanks both fields, so the user types the schema and table by hand.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);
        dialog.textfield_d_2_1.setText((pairSchemaTable == null)?"":pairSchemaTable.target);

        dialog.setResizable(false);
        dialog.setVisible(true);

        // Both values are read once setVisible(true) returns and are handed straight to the
        // worker.
        String schema = dialog.getTxtFld01();
        String table = dialog.getTxtFld02();
        new app.pelrerel.gui.PrimaryKeysWorker(schema, table).execute();

    }
}
