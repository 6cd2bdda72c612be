/*
 * Wraps a text-input dialog call as a Runnable and writes the answer into the first slot of the
 * caller's array, because run returns nothing. The caller must pass an array with at least one
 * element and read it after run has finished.
 */
package app.pelrerel.gui;

import java.awt.Container;

final class DialogResultTask implements Runnable {

    private String[] results;
    private Container parent;
    private String title, message;
    private int messageType;

    DialogResultTask(String[] results, Container parent, String title, String message, int messageType) {
        this.results = results;
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.messageType = messageType;
    }

    @Override
    public final void run() {
        results[0] = DialogHelper.showTextInputNow(parent, title, message, messageType);
    }
}
