/*
 * Converts the view row at owner.rowIndices[row] to its table model index; the one-element array
 * carries the result out of run, which returns void.
 */
package app.pelrerel;

final class RowModelMapper implements Runnable {

	private int[] result;
	private int row;
	private ExportWorker owner;

	RowModelMapper(ExportWorker aThis, int[] is, int i) {

		this.owner = aThis;
		this.result = is;
		this.row = i;

	}

	@Override
	public final void run() {
		this.result[0] = this.owner.owner.table.convertRowIndexToModel(this.owner.rowIndices[this.row]);
	}
}
