/*
 * Selects the given value in the combo box pnl5.combo_4_5 when the task is run.
 */
package app.pelrerel.gui;

final class SetComboSelectionTask4 implements Runnable {
	
	private String value;

	SetComboSelectionTask4 (final String value) {
		this.value = value;
	}

	public final void run() {
		pnl5.combo_4_5.setSelectedItem(value);
	}
}
