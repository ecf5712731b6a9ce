package com.ralnefen.dispTable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor of the combo box columns. Every call is passed on to the editor it wraps, the
 * DefaultCellEditor(JComboBox) that the table window builds for the column.
 */
public class ComboBoxEditor implements TableCellEditor
{
	protected TableCellEditor editor = null;

	public ComboBoxEditor(TableCellEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public Object getCellEditorValue()
	{
		return editor.getCellEditorValue();
	}

	@Override
	public boolean isCellEditable(EventObject anEvent)
	{
		return editor.isCellEditable(anEvent);
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return editor.shouldSelectCell(anEvent);
	}

	@Override
	public boolean stopCellEditing()
	{
		return editor.stopCellEditing();
	}

	@Override
	public void cancelCellEditing()
	{
		editor.cancelCellEditing();
	}

	@Override
	public void addCellEditorListener(CellEditorListener l)
	{
		editor.addCellEditorListener(l);
	}

	@Override
	public void removeCellEditorListener(CellEditorListener l)
	{
		editor.removeCellEditorListener(l);
	}
}
