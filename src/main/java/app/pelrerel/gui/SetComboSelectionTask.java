/*
 * Selects the given value in pnl5.combo_3_5 when the task is run.
 */
package app.pelrerel.gui;

final class SetComboSelectionTask implements Runnable {

	private String value;

	SetComboSelectionTask (final String value) {
		this.value = value;
	}

	public final void run() {
		pnl5.combo_3_5.setSelectedItem(value);
	}
}
