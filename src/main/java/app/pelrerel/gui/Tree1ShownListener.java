/*
 * Requests focus within the window for pnl12.tree_1_12 whenever the observed component is shown.
 * Hidden, moved and resized events do nothing.
 */
package app.pelrerel.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class Tree1ShownListener implements ComponentListener
{
    public final void componentHidden(ComponentEvent event) { }

    public final void componentShown(ComponentEvent event)
    {
        pnl12.tree_1_12.requestFocusInWindow();
    }

    public final void componentMoved(ComponentEvent event) { }

    public final void componentResized(ComponentEvent event) { }
}
