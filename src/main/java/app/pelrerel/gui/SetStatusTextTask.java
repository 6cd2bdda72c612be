/*
 * Sets statusPanel.statusLabel to the given text when the task is run.
 */
package app.pelrerel.gui;

final class SetStatusTextTask implements Runnable {

	private String text;

	SetStatusTextTask (final String text) {
		this.text = text;
	}

	public final void run() {
		statusPanel.statusLabel.setText(text);
	}
}
