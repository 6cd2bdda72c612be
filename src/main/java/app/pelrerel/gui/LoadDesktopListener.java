/*
 * Hands each action event unchanged to a newly created yxLoadDesktop, so the loading is done there
 * and this listener keeps no state between calls.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import yx.pelrerel.actions.yxLoadDesktop;

/*****************************************************************************************************************************************
 * Listener which forwards the action to yxLoadDesktop.
 */
final class LoadDesktopListener implements ActionListener
{
	@Override
    public final void actionPerformed(final ActionEvent e)
	{
		(new yxLoadDesktop()).actionPerformed(e);
	}
}
