/*
 * Asks for one schema pattern and starts PreparePnl4Worker to list the tables, views and similar
 * objects in it. The one-field dialog is pre-filled with the schema parsed from the editor
 * selection and the panel's two text fields. Only the pair's source is used. The field's text, as
 * it stands when the dialog returns, becomes the worker's single argument.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowTablesAction extends AbstractAction {

    private static final long serialVersionUID = 23L;
    /**
     * Panel supplying the editor selection and text fields used for the default schema.
     */
    final pnl4 panel;

    ShowTablesAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Tables,Views,etc]");

        statusPanel.setStatusLabel("SQL");
        oneTextFields dialog = new oneTextFields(yxIxanosMain.mainWindow, "[DISPLAY TABLES] Enter Schema");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");

        String title = null;
        if (panel.textpane_1_4.getSelectedText() != null){
            // A missing selection becomes an empty string, so the parser never gets null from
            // here.
            title = FileUtils.getSelectedOrAllText(panel.textpane_1_4);
        }
        else {
            title = "";
        }

        PathPair pairSchemaTable = panel.getSchemaAndTableFromTextSelection(
                title,
                panel.textfield_2_4.getText(),
                panel.textfield_1_4.getText());

        // A null pair leaves the schema field empty, and the parsed table part is dropped.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);

        dialog.setResizable(false);
        dialog.setVisible(true);

        String pattern = dialog.getTxtFld01();
        new app.pelrerel.gui.PreparePnl4Worker(pattern).execute();

    }
}
