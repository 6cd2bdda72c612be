package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction extends AbstractAction {

    private static final long serialVersionUID = 64L;
    final pnl4 panel;

    UndoAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A failed undo, such as having nothing to undo, is printed to stderr and the editor is
        // left as it was.
        try {
            panel.undoMgr.undo();
        } catch (CannotUndoException cue) {
            cue.printStackTrace();
        }
    }
}
