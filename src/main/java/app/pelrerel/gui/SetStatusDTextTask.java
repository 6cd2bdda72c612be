/*
 * Sets statusPanel.userLabel to the given text when the task is run.
 */
package app.pelrerel.gui;

final class SetStatusDTextTask implements Runnable {

	private String text;

	SetStatusDTextTask (final String text) {
		this.text = text;
	}

	public final void run () {
		statusPanel.userLabel.setText(text);
	}
}
