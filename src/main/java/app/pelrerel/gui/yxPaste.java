/*
 * Runs the standard editor-kit paste, then calls panel.registerUndoableChange so the paste can be
 * undone through the panel.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.text.DefaultEditorKit;

// paste action that records the edit for undo
class yxPaste extends DefaultEditorKit.PasteAction {

    private static final long serialVersionUID = 4624425L;
    final pnl4 panel;

    yxPaste(pnl4 panel) {
        this.panel = panel; 
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        // The paste runs before the panel is told, so registration follows the inserted text.
        super.actionPerformed(event);
        panel.registerUndoableChange();
    }
}
