package app.pelrerel.gui;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the "User Input" column of yxDynamicSqlWizard: the "Database Type" row (row 1) is
 * edited with the delegate, a combo of the known database types, every other row as text.
 */
final class ComboCellEditor implements TableCellEditor
{
	/**
	 * Null until setDelegate runs. While it is null, row 1 is edited as text like every other row.
	 */
	private TableCellEditor delegate;
	private final TableCellEditor textEditor = new DefaultCellEditor(new JTextField());
	/**
	 * Starts on the text editor, so calls arriving before the first edit go there.
	 */
	private TableCellEditor active = textEditor;

	void setDelegate(DefaultCellEditor editor)
	{
		delegate = editor;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		active = (row == 1 && delegate != null) ? delegate : textEditor;
		return active.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	/**
	 * Reads from the editor chosen by the last getTableCellEditorComponent call.
	 */
	public Object getCellEditorValue() { return active.getCellEditorValue(); }
	public boolean isCellEditable(EventObject event) { return active.isCellEditable(event); }
	public boolean shouldSelectCell(EventObject event) { return active.shouldSelectCell(event); }
	public boolean stopCellEditing() { return active.stopCellEditing(); }
	public void cancelCellEditing() { active.cancelCellEditing(); }
	public void addCellEditorListener(CellEditorListener l) { active.addCellEditorListener(l); }
	public void removeCellEditorListener(CellEditorListener l) { active.removeCellEditorListener(l); }
}
