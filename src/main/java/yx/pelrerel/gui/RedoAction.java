package yx.pelrerel.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

final class RedoAction extends AbstractAction {
	 private static final long serialVersionUID = 63L;
	
	
	RedoAction(String s){
		super(s);
	
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		// canRedo is checked first, and a CannotRedoException is still ignored so the action never
		// throws.
		try {
			if (pnl2.undoManager.canRedo()) {
				pnl2.undoManager.redo();
			}
		}
		catch (CannotRedoException cannotredoexception) {
		}
	}
}
