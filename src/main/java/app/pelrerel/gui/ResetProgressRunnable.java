package app.pelrerel.gui;

import javax.swing.JProgressBar;

/**
 * Runnable used to reset and hide the given JProgressBar object.
 */
final class ResetProgressRunnable implements Runnable
{
	private JProgressBar bar;

	ResetProgressRunnable(JProgressBar bar)
	{
		this.bar = bar;
	}

	/**
	 * The value is reset before the maximum, so the value never lies above a maximum of zero.
	 */
	public final void run()
	{
		this.bar.setValue(0);
		this.bar.setMaximum(0);
		this.bar.setToolTipText("");
		this.bar.setVisible(false);
	}
}
