/*
 * Replaces the whole text of pnl10.textarea_1_10 with the string captured at construction, each
 * time it runs.
 */
package app.pelrerel.gui;

final class SetTextAreaRunnable implements Runnable {
    private String text;

    SetTextAreaRunnable(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        pnl10.textarea_1_10.setText(text);
    }
}
