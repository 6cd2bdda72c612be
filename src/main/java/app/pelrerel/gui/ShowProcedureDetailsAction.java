/*
 * Asks for a schema and a procedure pattern, then starts ProcedureDetailsWorker with both. The
 * dialog reuses the panel's schema-and-table parser on the editor selection. The parsed pair's
 * source fills the schema field and its target fills the procedure field. After the dialog is
 * shown, the two fields become the worker's schema and procedure arguments.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowProcedureDetailsAction extends AbstractAction {

    private static final long serialVersionUID = 27L;
    /**
     * Panel whose selection and text fields are parsed for the default schema and name.
     */
    final pnl4 panel;

    ShowProcedureDetailsAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Procedures' Details]");

        statusPanel.setStatusLabel("SQL");
        twoTextFields dialog = new twoTextFields(yxIxanosMain.mainWindow, "[DISPLAY PROCEDURE DETAILS] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");
        // The second field holds a procedure pattern, although the parser below returns a
        // schema-and-table pair.
        dialog.label_d_2_1.setText("Procedure [%]");

        dialog.textfield_d_1_1.setText("");
        dialog.textfield_d_2_1.setText("");

        String title = null;
        // With no selection, the parser is given an empty string rather than null.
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


        // source becomes the schema. A null pair gives an empty field.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);

        // The pair's target slot is used here as the procedure name.
        dialog.textfield_d_2_1.setText((pairSchemaTable == null)?"":pairSchemaTable.target);

        dialog.setResizable(false);
        dialog.setVisible(true);

        String schema = dialog.getTxtFld01();
        // The second field's text is sent to the worker as the procedure pattern.
        String procedure = dialog.getTxtFld02();
        new app.pelrerel.gui.ProcedureDetailsWorker(schema, procedure).execute();

    }
}
