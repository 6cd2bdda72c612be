package app.pelrerel.gui;

import java.awt.Container;

/**
 * Shows an input dialog through a Runnable; the text entered comes back to the caller in
 * result[0].
 */
final class StringArrayDialogTask implements Runnable {
    private String[] result;
    private Container parent;
    private String title;
    private String message;
    private Object[] options;

    StringArrayDialogTask(String[] result, Container parent, String title, String message, Object[] options) {
        this.result = result;
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.options = options;
    }

    @Override
    public final void run() {
        result[0] = DialogHelper.showInputDialog(parent, title, message, options);
    }
}
