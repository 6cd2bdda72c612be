/*
 * Runnable that replaces all text in pnl6.textarea_1_6 with its message.
 */
package app.pelrerel.gui;

final class SetTextRunnable implements Runnable
{
    private String text;

    SetTextRunnable(String msg)
    {
        text = msg;
    }

    public final void run()
    {
        pnl6.textarea_1_6.setText(text);
    }
}
