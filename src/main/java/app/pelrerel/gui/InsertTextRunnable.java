/*
 * Runnable that inserts its message into pnl6.textarea_1_6 at the stored character offset.
 */
package app.pelrerel.gui;

final class InsertTextRunnable implements Runnable
{
    private String text;
    private int offset;

    InsertTextRunnable(String msg, int off)
    {
        text = msg;
        offset = off;
    }

    public final void run()
    {
        pnl6.textarea_1_6.insert(text, offset);
    }
}
