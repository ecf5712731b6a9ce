/*
 * Sorts the search results table on a header click: marks the column in the SortButtonRenderer,
 * ends any cell edit, sorts the shared row vector in place with a SrchComparator, then tells the
 * table its data changed.
 */
package com.ralnefen.persistObj;

import com.ralnefen.graphicsObj.SortButtonRenderer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * A mouse listener for the Results header.
 * This class handles the sorting of the Results Table.
 */
public class SrchHdrListener extends MouseAdapter{

	JTable m_table;
	JTableHeader m_header;
	SortButtonRenderer m_renderer;
	SearchDataModel m_srchModel;
	PersistIF m_pIF;
	Vector m_rows;
	AbstractTableModel m_dataModel;


	public SrchHdrListener(JTable table, JTableHeader header, SortButtonRenderer renderer, SearchDataModel srchModel, PersistIF pIF, Vector rows) throws Exception{
		m_table = table;
		m_header = header;
		m_renderer = renderer;
		m_srchModel = srchModel;
		m_pIF = pIF;
		m_rows = rows;

		// Obtain the Data Model
		m_dataModel = (AbstractTableModel) table.getModel();
	}


	public void mouseClicked(MouseEvent e){
		m_table.clearSelection();
		int col = m_header.columnAtPoint(e.getPoint());
		int modelIndex = col;
		m_renderer.setPressedColumn(col);
		m_renderer.setSelectedColumn(col);
		m_header.repaint();

		// Ending the edit first commits the edited value to its row before the rows are reordered.
		if(m_header.getTable().isEditing()){
			m_header.getTable().getCellEditor().stopCellEditing();
		}

		boolean isAscent;
		// Renderer state 1 means ascending; any other state sorts descending.
		if(1 == m_renderer.getState(col))
			isAscent = true;
		else
			isAscent = false;

		Collections.sort(m_rows, new SrchComparator(m_pIF, m_srchModel, modelIndex, isAscent));
		// An event built from just the model reports that all rows may have changed, so every cell
		// is redrawn from the sorted vector.
		m_table.tableChanged(new TableModelEvent(m_dataModel));
		m_table.repaint();
		m_renderer.setPressedColumn(-1); //clears pressed column
		m_header.repaint();
	}
}
