/*
 * Sets statusPanel.label_sp_01 to the given text when the task is run.
 */
package app.pelrerel.gui;

final class SetStatusSp01TextTask implements Runnable {

	private String text;

	SetStatusSp01TextTask (final String text) {
		this.text = text;
	}

	public final void run () {
		statusPanel.label_sp_01.setText(text);
	}
}
