/*
 * Asks for a single schema pattern and starts Pnl4PrepareWorker with it to list that schema's
 * procedures. The one-field dialog is pre-filled with the schema part of the pair parsed from the
 * editor selection. The parsed table part is not used. The status label is set to "SQL" before the
 * dialog opens.
 */
package app.pelrerel.gui;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.PathPair;
import app.pelrerel.yxIxanosMain;

class ShowProceduresAction extends AbstractAction {

    private static final long serialVersionUID = 112L;
    /**
     * Panel whose editor selection and text fields seed the schema field.
     */
    final pnl4 panel;

    ShowProceduresAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Logger.log(5, "[pnl4  --  preparePnl4]", "START", "", "[Show Procedures]");

        statusPanel.setStatusLabel("SQL");
        oneTextFields dialog = new oneTextFields(yxIxanosMain.mainWindow, "[DISPLAY SCHEMA-PROCEDURES] Enter your input");

        GuiUtils.centerOnParent((Container) dialog);
        dialog.label_d_1_1.setText("Schema [%]");


        String title = null;
        // An empty string is parsed when nothing is selected.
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


        // Only source is used, and the pair's target is ignored. A null pair leaves the field
        // empty.
        dialog.textfield_d_1_1.setText((pairSchemaTable == null)?"":pairSchemaTable.source);

        dialog.setResizable(false);
        dialog.setVisible(true);

        // The single field's text is the only input the worker receives.
        String pattern = dialog.getTxtFld01();
        new app.pelrerel.gui.Pnl4PrepareWorker(pattern).execute();

    }
}
