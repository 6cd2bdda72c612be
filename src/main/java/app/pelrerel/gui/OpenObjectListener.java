/*
 * Hands each action event unchanged to a newly created yxLoadObject, so the open logic runs there
 * and this listener keeps no state.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import yx.pelrerel.actions.yxLoadObject;

/*****************************************************************************************************************************************
 * Listener which forwards the action to yxLoadObject.
 */
final class OpenObjectListener implements ActionListener
{
	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		(new yxLoadObject()).actionPerformed(e);
	}
}
