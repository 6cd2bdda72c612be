package app.pelrerel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handle window closing events.
 */
        
final class WizardCloseListener extends WindowAdapter 
{
    /**
     * The wizard disposed of when its window is closed.
     */
    private yxDbConnectionWizard wizard;

    WizardCloseListener(yxDbConnectionWizard v)
    {
        super();
        this.wizard = v;
    }

    /**
     * Dispose the wizard if the user closes the window.
     */
    public final void windowClosing(WindowEvent e) 
    {
        wizard.dispose();
    }
}
