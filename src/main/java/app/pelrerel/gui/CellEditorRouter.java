/*
 * Implements TableCellEditor by delegating to one chosen editor at a time.
 * getTableCellEditorComponent looks up the editor for the row being edited, falls back to a
 * text-field DefaultCellEditor and keeps the choice in activeEditor. Every other method forwards
 * to activeEditor, or to the default while none has been chosen. Listeners added or removed
 * therefore go to whichever editor is active at the moment of that call.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * CellEditorRouter - Routes cell editing to per-row editors.
 */
public final class CellEditorRouter implements TableCellEditor
{
    /**
     * Maps a boxed row index to its editor; Integer keys compare by value, so a lookup with a new
     * Integer finds the stored entry.
     */
    private Hashtable editors = new Hashtable();
    private TableCellEditor activeEditor;
    private TableCellEditor defaultEditor = new DefaultCellEditor(new JTextField());

    public final void registerEditor(TableCellEditor rowEditor)
    {
        // Stores the editor under key 0, so it is the one used when row 0 is edited; a second call
        // replaces the first.
        editors.put(new Integer(0), rowEditor);
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int colIndex)
    {
        activeEditor = (TableCellEditor)editors.get(new Integer(rowIndex));

        // Rows with no entry are edited through the text-field default editor.
        if (activeEditor == null) { activeEditor = defaultEditor; }

        return activeEditor.getTableCellEditorComponent(table, value, isSelected, rowIndex, colIndex);
    }

    public final Object getCellEditorValue()
    {
        if (activeEditor == null) { return defaultEditor.getCellEditorValue(); }

        return activeEditor.getCellEditorValue();
    }

    public final boolean stopCellEditing()
    {
        if (activeEditor == null) { return defaultEditor.stopCellEditing(); }

        return activeEditor.stopCellEditing();
    }

    public final void cancelCellEditing()
    {
        if (activeEditor == null) { defaultEditor.cancelCellEditing(); }
        else { activeEditor.cancelCellEditing(); }
    }

    public final boolean isCellEditable(EventObject event)
    {
        if (activeEditor == null) { return defaultEditor.isCellEditable(event); }

        return activeEditor.isCellEditable(event);
    }

    public final void addCellEditorListener(CellEditorListener listener)
    {
        if (activeEditor == null) { defaultEditor.addCellEditorListener(listener); }
        else { activeEditor.addCellEditorListener(listener); }
    }

    public final void removeCellEditorListener(CellEditorListener listener)
    {
        if (activeEditor == null) { defaultEditor.removeCellEditorListener(listener); }
        else { activeEditor.removeCellEditorListener(listener); }
    }

    public final boolean shouldSelectCell(EventObject event)
    {
        if (activeEditor == null) { return defaultEditor.shouldSelectCell(event); }

        return activeEditor.shouldSelectCell(event);
    }
}
