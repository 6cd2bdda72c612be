package app.pelrerel.gui;

import java.awt.Container;

/**
 * Shows a message dialog with a given width and height; it returns nothing, so no result array is
 * needed.
 */
final class VoidDialogTask implements Runnable {
    private Container parent;
    private String title;
    private String message;
    private int width;
    private int height;

    VoidDialogTask(Container parent, String title, String message, int width, int height) {
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        DialogHelper.showMessageDialog(parent, title, message, width, height);
    }
}
