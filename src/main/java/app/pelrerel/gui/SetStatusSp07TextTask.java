/*
 * Sets statusPanel.label_sp_07 to the given text when the task is run.
 */
package app.pelrerel.gui;

final class SetStatusSp07TextTask implements Runnable {

	private String text;

	SetStatusSp07TextTask (final String text) {
		this.text = text;
	}

	public final void run() {
		statusPanel.label_sp_07.setText(text);
	}
}
