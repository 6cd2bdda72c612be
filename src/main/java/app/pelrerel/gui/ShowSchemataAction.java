/*
 * Starts SchemataWorker at once to list schemata, with no dialog and no user input. It sets the
 * status label to "SQL" first.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.pelrerel.FileUtils;

class ShowSchemataAction extends AbstractAction {

    private static final long serialVersionUID = 22L;
    /**
     * Stored from the constructor, but actionPerformed never reads it.
     */
    final pnl4 panel;

    ShowSchemataAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        
        // Unlike the sibling actions, this one prints to standard output and only when
        // FileUtils.verbose is set.
        if (FileUtils.verbose) System.out.println("[pnl4  --  preparePnl4] START [Show Schemata]");
        
        statusPanel.setStatusLabel("SQL");
        new app.pelrerel.gui.SchemataWorker().execute();

    }
}
