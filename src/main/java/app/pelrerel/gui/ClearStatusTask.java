package app.pelrerel.gui;

/**
 * Clear the status panel
 */

final class ClearStatusTask implements Runnable {

    /**
     * Overwrites the status label with an empty string, removing any earlier message.
     */
    @Override
    public final void run() {
        // delete any previous message
        statusPanel.setStatusLabel("");
    }
}
