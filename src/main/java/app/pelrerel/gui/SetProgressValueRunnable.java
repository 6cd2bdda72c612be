package app.pelrerel.gui;

import javax.swing.JProgressBar;

/**
 * Runnable used to set the current progress value for the
 * given JProgressBar object.
 */
final class SetProgressValueRunnable implements Runnable
{
	private JProgressBar bar;
	private int value;

	SetProgressValueRunnable(JProgressBar bar, int value)
	{
		this.bar = bar;
		this.value = value;
	}

	public final void run()
	{
		// A hidden bar keeps its old value, because the update is skipped unless the bar is
		// visible.
		if (bar.isVisible()) bar.setValue(this.value);
	}
}
