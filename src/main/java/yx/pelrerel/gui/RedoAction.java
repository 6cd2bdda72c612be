/*
 * Swing action that redoes an edit. Built with a pnl4 it uses that panel's undoMgr; otherwise it
 * uses the shared pnl2.undoManager.
 */
package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

import app.pelrerel.gui.pnl2;
import app.pelrerel.gui.pnl4;

public final class RedoAction extends AbstractAction {
	 private static final long serialVersionUID = 63L;
    final pnl4 panel;
	
	
	public RedoAction(String s){
		super(s);
		this.panel = null;
	
	}

    public RedoAction(pnl4 panel, String title) {
        this.panel = panel;
        putValue(NAME, title);
    }
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		// The panel path calls redo unchecked and prints any failure; the pnl2 path checks canRedo
		// first and ignores exceptions silently.
		if (panel != null) {
	        try {
	            panel.undoMgr.redo();
	        } catch (CannotRedoException cre) {
	            cre.printStackTrace();
	        }
	        return;
		}
		try {
			if (pnl2.undoManager.canRedo()) {
				pnl2.undoManager.redo();
			}
		}
		catch (CannotRedoException cannotredoexception) {
		}
	}
}
