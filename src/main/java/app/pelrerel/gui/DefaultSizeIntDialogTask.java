/*
 * Runnable that shows an int-returning dialog through DialogHelper.showIntDialog at a fixed size
 * of 15 rows by 80 columns. It writes the answer into slot 0 of a caller-supplied array, so the
 * caller can read it once run has finished.
 */
package app.pelrerel.gui;

import java.awt.Container;

final class DefaultSizeIntDialogTask implements Runnable {
    /**
     * One-element holder for the answer; run writes only index 0, so the array needs a length of
     * at least one.
     */
    private int[] result;
    private Container parent;
    private String title;
    private String message;
    private int rows;
    private int columns;
    private Object[] options;

    DefaultSizeIntDialogTask(int[] result, Container parent, String title, String message, Object[] options) {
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
        result[0] = DialogHelper.showIntDialog(parent, title, message, rows, columns, options);
    }
}
