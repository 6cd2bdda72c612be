package app.pelrerel.gui;

import java.awt.Container;

/**
 * Like the default-size task, but the caller chooses the column count; rows stay at 15.
 */
final class SizedIntDialogTask implements Runnable {
    private int[] result;
    private Container parent;
    private String title;
    private String message;
    private int rows;
    private int columns;
    private Object[] options;

    SizedIntDialogTask(int[] result, Container parent, String title, String message, int columns, Object[] options) {
        this.result = result;
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.rows = 15;
        this.columns = columns;
        this.options = options;
    }

    @Override
    public final void run() {
        // The result is written into slot 0 of the array shared with the caller.
        result[0] = DialogHelper.showSizedIntDialog(parent, title, message, rows, columns, options);
    }
}
