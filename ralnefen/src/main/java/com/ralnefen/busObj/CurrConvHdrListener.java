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

/**************************************************************
 * CurrConvHdrListener is used to allow the sorting of the table data
 * when a column header of the table is clicked.
 ***************************************************************/

public class CurrConvHdrListener extends MouseAdapter {
    public JTable 				m_table;                // current table object
    JTableHeader 			m_header;               // the header of the table
    SortButtonRenderer 		m_renderer;             // custom renderer for updating the header
    CurrConvDataModel 			m_currConvModel;          // current model used to store the data
    PersistIF 				m_pIF;                  // object for accessing persistant data
    Vector 					m_rows;                 // container of grid rows (currConv data)
    AbstractTableModel 		m_dataModel;            // model that contains the combo and display data

    /**
     * Keeps the caller's Vector itself and reorders it in place on every header click.
     */
    public CurrConvHdrListener(JTable table, JTableHeader header, SortButtonRenderer renderer, CurrConvDataModel currConvModel, PersistIF pIF, Vector rows) throws Exception {
        m_table = table;
        m_header = header;
        m_renderer = renderer;
        m_currConvModel = currConvModel;
        m_pIF = pIF;
        m_rows = rows;
        m_dataModel = (AbstractTableModel)table.getModel();
    }

    /**
     * Drops every reference, so a mouse event handled after this throws NullPointerException;
     * remove the listener first.
     */
    public void freeMemResources() {
        m_table = null;
        m_header = null;
        m_renderer = null;
        m_currConvModel = null;
        m_pIF = null;
        m_rows = null;
        m_dataModel = null;
    }


    // listener will sort the data when the column header is selected
    // and update all combos and amounts.
        public void mouseClicked(MouseEvent e) {
            // Cleared first because row positions change once the rows are sorted.
            m_table.clearSelection();

            // get the current column header
            int col = m_header.columnAtPoint(e.getPoint());
            // The view column index is converted to the model column for the comparator.
            int modelIndex = m_table.convertColumnIndexToModel(col);
            m_renderer.setPressedColumn(col);
            m_renderer.setSelectedColumn(col);
            m_header.repaint();

            // Any open edit is committed before the rows move.
            if (m_header.getTable().isEditing()) {
                m_header.getTable().getCellEditor().stopCellEditing();
            }

            boolean isAscent;
            // Renderer state 1 means ascending; every other state sorts descending.
            if (SortButtonRenderer.ASCENDING == m_renderer.getState(col)) {
                // this is setting the sort order, which on first click is forwards
                // one click will set first order
                isAscent = true;
            } else {
                // and another click will switch states
                isAscent = false;
            }
            // create a comparator that will compare the data depending on the column selected.
            Collections.sort(m_rows, new CurrConvComparator(m_pIF, m_currConvModel, modelIndex, isAscent));
                // inform the model that the data has changed
                m_table.tableChanged(new TableModelEvent(m_dataModel));
                // turn off pressed column coloring
                m_renderer.setPressedColumn(-1);
            m_header.repaint();
                m_table.repaint();
        } // end mouseClicked
    } // end CurrConvHdrListener
