/*
 * Runnable that shows an option dialog through DialogHelper.showOptionDialog at a fixed size of 15
 * rows by 80 columns. It stores the chosen value in slot 0 of the caller's array, which is how the
 * value leaves the thread that runs the task.
 */
package app.pelrerel.gui;

import java.awt.Container;

final class DefaultSizeOptionDialogTask implements Runnable {
    /**
     * Run writes only index 0, so the array must have a length of at least one.
     */
    private int[] result;
    private Container parent;
    private String title;
    private String message;
    private int rows;
    private int columns;
    private Object[] options;

    DefaultSizeOptionDialogTask(int[] result, Container parent, String title, String message, Object[] options) {
        this.result = result;
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.rows = 15;
        this.columns = 80;
        this.options = options;
    }

    @Override
    public final void run() {
        result[0] = DialogHelper.showOptionDialog(parent, title, message, rows, columns, options);
    }
}
