/*
 * Repaints a JInternalFrame each time it is moved and ignores resize, show and hide events. The
 * constructor casts its Container argument, so anything else fails with a ClassCastException at
 * construction.
 */
package app.pelrerel;

import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JInternalFrame;

final class FrameRepaintListener implements ComponentListener
{
    private JInternalFrame frame = null;
    FrameRepaintListener(final Container frame)
    {
        this.frame = (JInternalFrame)frame;
    }
    
    public final void componentMoved(final ComponentEvent e)
    {
        frame.repaint();
    }
    
    public final void componentResized(final ComponentEvent e)
    {

    }
    
    public final void componentShown(final ComponentEvent e)
    {

    }
    
    public final void componentHidden(final ComponentEvent e)
    {

    }
}
