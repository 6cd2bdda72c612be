/*
 * Replaces the text of pnl10.textfield_1_10 with the string captured at construction, each time it
 * runs.
 */
package app.pelrerel.gui;

final class SetTextFieldRunnable implements Runnable {
    private String text;

    SetTextFieldRunnable(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        pnl10.textfield_1_10.setText(text);
    }
}
