package app.pelrerel.util;

import java.io.PrintStream;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * RepaintManager that reports every repaint or revalidation requested off the event dispatch
 * thread, with the stack of the caller. Reports go to the standard output taken at creation,
 * before it is sent to the Output panel, so that a report does not cause another repaint.
 */
public class EdtCheckingRepaintManager extends RepaintManager
{
    private final PrintStream out = System.out;

    @Override
    public synchronized void addInvalidComponent(JComponent component)
    {
        // Checked before the request is passed on, so the printed stack still leads back to the
        // calling code.
        checkThread(component);
        super.addInvalidComponent(component);
    }

    @Override
    public void addDirtyRegion(JComponent component, int x, int y, int w, int h)
    {
        checkThread(component);
        super.addDirtyRegion(component, x, y, w, h);
    }

    private void checkThread(JComponent component)
    {
        // Components that are not yet showing may be built off the event dispatch thread, so only
        // displayed ones are reported.
        if (!SwingUtilities.isEventDispatchThread() && component.isShowing())
            new Exception("EDT violation: " + component.getClass().getName()).printStackTrace(out);
    }
}
