package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

final class UndoAction extends AbstractAction {
	 private static final long serialVersionUID = 62L;
	
	UndoAction(String s){
		super(s);
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		// canUndo is checked first, and a CannotUndoException is still ignored so the action never
		// throws.
		try {
			if (pnl2.undoManager.canUndo()) {
				pnl2.undoManager.undo();
			}
		}
		catch (CannotUndoException cannotundoexception) {
		}
	}
}
