/*
 * Puts the given text into pnl5.textarea_2_5 and moves the caret to 0, so the view starts at the
 * top.
 */
package app.pelrerel.gui;

final class LaneraStatsUpdateTask implements Runnable {

	private String text;

	LaneraStatsUpdateTask (final String text) {
		this.text = text;
	}

	public final void run() {
		pnl5.textarea_2_5.setText(text);
		pnl5.textarea_2_5.setCaretPosition(0);
	}
}
