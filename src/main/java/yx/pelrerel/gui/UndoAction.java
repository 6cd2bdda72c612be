/*
 * Swing action that undoes an edit. Built with a pnl4 it uses that panel's undoMgr; otherwise it
 * uses the shared pnl2.undoManager.
 */
package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

import app.pelrerel.gui.pnl2;
import app.pelrerel.gui.pnl4;

public final class UndoAction extends AbstractAction {
	 private static final long serialVersionUID = 62L;
    final pnl4 panel;
	
	public UndoAction(String s){
		super(s);
		this.panel = null;
	}

    public UndoAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		// The panel path calls undo unchecked and prints any failure; the pnl2 path checks canUndo
		// first and ignores exceptions silently.
		if (panel != null) {
	        try {
	            panel.undoMgr.undo();
	        } catch (CannotUndoException cue) {
	            cue.printStackTrace();
	        }
	        return;
		}
		try {
			if (pnl2.undoManager.canUndo()) {
				pnl2.undoManager.undo();
			}
		}
		catch (CannotUndoException cannotundoexception) {
		}
	}
}
