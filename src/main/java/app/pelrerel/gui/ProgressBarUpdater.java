/*
 * Mirrors a "progress" property change, as a SwingWorker fires them, onto a JProgressBar. It
 * leaves indeterminate mode and sets the bar to the new value. Other property names are ignored.
 */
package app.pelrerel.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

public final class ProgressBarUpdater implements PropertyChangeListener {

    private JProgressBar progressBar;
    
    /**
     * Private so that no updater exists without a bar.
     */
    private ProgressBarUpdater() { }

    public ProgressBarUpdater (JProgressBar pBar) {
        this.progressBar = pBar;
        this.progressBar.setValue(0);
    }

    public final void propertyChange(
                                        PropertyChangeEvent evt
                                    ) 
    {
        if ("progress".equals(evt.getPropertyName())) {

            int progress = 0;
            progressBar.setIndeterminate(false);

            // The new value is unboxed from an Integer; with the bar's default maximum of 100, a
            // progress of 40 fills 40%.
            progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
        }
    }
}
