package app.pelrerel.gui;

import javax.swing.JProgressBar;

/**
 * Runnable used to set the current tooltip text for the
 * given JProgressBar object.
 */
final class SetProgressToolTipRunnable implements Runnable
{
	private JProgressBar bar;
	private String text;

	SetProgressToolTipRunnable(JProgressBar bar, String value)
	{
		this.bar = bar;
		this.text = value;
	}

	/**
	 * This is meant to be queued on the event dispatch thread, so the Swing update does not happen
	 * on a worker thread.
	 */
	public final void run()
	{
		bar.setToolTipText(text);
	}
}
