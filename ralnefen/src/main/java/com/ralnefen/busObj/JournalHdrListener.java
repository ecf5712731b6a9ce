package com.ralnefen.busObj;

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

// Listener for the sort buttons in the table header.
// Used to determine what has been selected for
// ordering the journal rows.
public class JournalHdrListener extends MouseAdapter{

  public JTable m_table;
  JTableHeader m_header;
  SortButtonRenderer m_renderer;
  JournalDataModel m_journalModel;
  PersistIF m_pIF;
  Vector m_rows;
  AbstractTableModel m_dataModel;

	public JournalHdrListener(JTable table,
                            JTableHeader header,
                            SortButtonRenderer renderer,
                            JournalDataModel journalModel,
                            PersistIF pIF,
                            Vector rows)throws Exception {
    m_table = table;
    m_header = header;
    m_renderer = renderer;
    m_journalModel = journalModel;
    m_pIF = pIF;
    m_rows = rows;
    m_dataModel = (AbstractTableModel)table.getModel();
	}

  public void freeMemResources() {

    // Drops every reference; any later click throws NullPointerException.
    m_table = null;
    m_header = null;
    m_renderer = null;
    m_journalModel = null;
    m_pIF = null;
    m_rows = null;
    m_dataModel = null;

  }

  // Sort the rows by the clicked column
  public void mouseClicked(MouseEvent e) {

    // Clear any current row selection
    m_table.clearSelection();

    // Check the index of the column header selected
    int col = m_header.columnAtPoint(e.getPoint());
    // The view column index is used as the model column, which holds only while view and model
    // column order match. columnAtPoint gives -1 for a click outside every column.
    int modelIndex = col;

    // Change the sort arrow to the column header that was clicked
    m_renderer.setPressedColumn(col);
    m_renderer.setSelectedColumn(col);

    // Repaint the header images
    m_header.repaint();

    // Turn off any cell editing operations for the given table
    if(m_header.getTable().isEditing())
			m_header.getTable().getCellEditor().stopCellEditing();

    // Get the appropriate sort type
    boolean isAscent;
    // Renderer state 1 sorts ascending; any other state sorts descending.
    if(SortButtonRenderer.ASCENDING == m_renderer.getState(col)){
      isAscent = true;
    }
    else{
      isAscent = false;
    }

    // Sort the row vector in place
    Collections.sort(m_rows, new JournalComparator(m_pIF, m_journalModel, modelIndex, isAscent));

    // The rows were sorted in place; this event makes the table re-read its model.
    m_table.tableChanged(new TableModelEvent(m_dataModel));

    // -1 clears the pressed look once the sort is done.
    m_renderer.setPressedColumn(-1);                // clear
    m_header.repaint();
    m_table.repaint();

  }
}
