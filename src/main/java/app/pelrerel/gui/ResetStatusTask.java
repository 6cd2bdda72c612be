package app.pelrerel.gui;

/**
 * Clear the status panel
 */
final class ResetStatusTask implements Runnable {

    /**
     * Same behaviour as ClearStatusTask: writes an empty string to the status label.
     */
    @Override
    public final void run() {
        // delete any previous message
        statusPanel.setStatusLabel("");
    }
}
