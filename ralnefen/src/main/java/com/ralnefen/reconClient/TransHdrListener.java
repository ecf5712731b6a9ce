/*
 * Sorts a table's rows when its header is clicked. mouseClicked finds the clicked column and marks
 * it on the SortButtonRenderer. It reads that renderer's state for the direction, sorts the row
 * Vector in place with a TransComparator, and fires a whole-table change so the JTable redraws.
 * The Vector given to the constructor must be the same list the table model reads its rows from,
 * or the sort has no visible effect.
 */
package com.ralnefen.reconClient;

import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.persistObj.PersistIF;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

public class TransHdrListener extends MouseAdapter
{
	public JTable m_table;
	JTableHeader m_header;
	SortButtonRenderer m_renderer;
	TransDataModel m_transDataModel;
	PersistIF m_pIF;
	Vector m_rows;
	AbstractTableModel m_dataModel;
	
	public TransHdrListener(JTable table, JTableHeader header, SortButtonRenderer renderer, TransDataModel transModel, PersistIF pIF, Vector rows) throws Exception
	{
		m_table = table;
		m_header = header;
		m_renderer = renderer;
		m_transDataModel = transModel;
		m_pIF = pIF;
		m_rows = rows;
		m_dataModel = (AbstractTableModel)table.getModel();
	}
	
	public void mouseClicked(MouseEvent e)
	{
		m_table.clearSelection();
		int col = m_header.columnAtPoint(e.getPoint());
		// The header column index is converted to the model index before it is passed to the comparator.
		int modelIndex = m_table.convertColumnIndexToModel(col);
		boolean isAscent = false; 
		m_renderer.setPressedColumn(col);
		m_renderer.setSelectedColumn(col);
		m_header.repaint();

		// An open cell editor is stopped first so its pending value is committed to the row it was
		// opened on, before the sort moves rows to new indexes.
		if(m_header.getTable().isEditing())
			m_header.getTable().getCellEditor().stopCellEditing();

		if (SortButtonRenderer.ASCENDING == m_renderer.getState(col)) 
			isAscent = true;
		else 
			isAscent = false;
		
		Collections.sort(m_rows, new TransComparator(m_pIF, m_transDataModel, modelIndex, isAscent));
		
		m_table.tableChanged(new TableModelEvent(m_dataModel));

		// -1 removes the pressed look from the header once the sort is done.
		m_renderer.setPressedColumn(-1);	 // clear
		
		m_header.repaint();
		m_table.repaint();
	}
}
