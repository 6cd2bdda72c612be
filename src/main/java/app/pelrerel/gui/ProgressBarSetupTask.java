/*
 * Configures a progress bar's tooltip, maximum and value and then shows it, all in one Runnable
 * that can be handed to the event thread.
 */
package app.pelrerel.gui;

import javax.swing.JProgressBar;

final class ProgressBarSetupTask implements Runnable
{
  private JProgressBar bar;
  private String text;
  private int maximum;
  private int value;

  ProgressBarSetupTask
  (
    JProgressBar   bar_,
    String         text_,
    int            maxim,
    int            value_
  )
  {
    this.bar = bar_;
    this.text = text_;
    this.maximum = maxim;
    this.value = value_;
  }

  public final void run()
  {
    bar.setToolTipText(text);
    // Maximum is set before value because the bar clamps value to its range; value 150 set while
    // the maximum is still 100 would end up as 100.
    bar.setMaximum(maximum);
    bar.setValue(value);
    bar.setVisible(true);
  }
}
