/*
 * Runs the standard editor-kit cut, then calls panel.registerUndoableChange so the cut can be
 * undone from the panel.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.text.DefaultEditorKit;

// cut action that records the edit for undo
class yxCut extends DefaultEditorKit.CutAction {

    private static final long serialVersionUID = 4624424L;
    final pnl4 panel;

    yxCut(pnl4 panel) {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        // Calling super first means the panel is notified only after the text has left the
        // document.
        super.actionPerformed(event);
        panel.registerUndoableChange();
    }
}
