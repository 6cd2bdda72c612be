package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

class RedoAction extends AbstractAction {

    private static final long serialVersionUID = 65L;
    final pnl4 panel;

    RedoAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        // A failed redo, such as having nothing to redo, is printed to stderr and the editor is
        // left as it was.
        try {
            panel.undoMgr.redo();
        } catch (CannotRedoException cre) {
            cre.printStackTrace();
        }
    }
}
