package app.pelrerel.gui;

import javax.swing.JProgressBar;

/**
 * Runnable used to set the current maximum value for the
 * given JProgressBar object.
 */
final class SetProgressMaximumRunnable implements Runnable
{
	private JProgressBar bar;
	private int value;

	SetProgressMaximumRunnable(JProgressBar bar, int value)
	{
		this.bar = bar;
		this.value = value;
	}

	public final void run()
	{
		// A hidden bar keeps its old maximum, because the update is skipped unless the bar is
		// visible.
		if (bar.isVisible()) bar.setMaximum(this.value);
	}
}
