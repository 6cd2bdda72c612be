/*
 * Runnable that appends its stored message to pnl6.textarea_1_6 when run.
 */
package app.pelrerel.gui;

final class AppendTextRunnable implements Runnable
{
    private String text;

    AppendTextRunnable(String msg)
    {
        text = msg;
    }

    public final void run()
    {
        pnl6.textarea_1_6.append(text);
    }
}
