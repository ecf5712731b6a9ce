/*
 * Sorts a table's rows when its header is clicked. mouseClicked finds the clicked column, marks it
 * on the SortButtonRenderer, stops any open cell edit, and sorts the rows Vector given to the
 * constructor in place with a DefComparator. The sort runs in the direction the renderer reports,
 * and then a full tableChanged event makes the table redraw from its model. Clicks are ignored
 * while the model is in edit state.
 */
package com.ralnefen.dispTable;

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
import javax.swing.table.TableColumnModel;

/**
 * HeaderListener: HeaderListener.java
 * 
 * To achieve the sorting capability, when we click the table
 * headers, we add the MouseListener to our header. 
 * 
 */

public class HeaderListener extends MouseAdapter {
    JTable m_table;
    JTableHeader m_header;
    SortButtonRenderer m_renderer;
    ModelIF m_mIF;
    PersistIF m_pIF;
    Vector m_rows;
    AbstractTableModel m_dataModel;

    /**
     * HeaderListener: Constructor.
     */
    public HeaderListener(JTable table,
                             JTableHeader header,
                             SortButtonRenderer renderer,
                             ModelIF mIF,
                             PersistIF pIF,
                             Vector rows) throws Exception {
        m_table = table;
        m_header = header;
        m_renderer = renderer;
        m_mIF = mIF;
        m_pIF = pIF;
        m_rows = rows;
        m_dataModel =  (AbstractTableModel)table.getModel();
    }
    public void freeMemResources() {
        m_table = null;
        m_header = null;
        m_renderer = null;
        m_header = null;
        m_mIF = null;
        m_pIF = null;
        m_rows = null;
        m_dataModel = null;
    }
    /**
     * mouseClicked: if a user clicks on a table header while the table is
     * not being edited, the rows are sorted by the clicked column.
     */
    public void mouseClicked(MouseEvent e) {
        if (m_mIF.getEditState(m_dataModel) == true) {
            return;
        }
        // col is the view column under the pointer, which the renderer uses; modelIndex maps the
        // pointer's x back to the model column that the comparator sorts on, so the right data is
        // sorted even after columns have been dragged into a new order.
        int col = m_header.columnAtPoint(e.getPoint());
        TableColumnModel colModel = m_table.getColumnModel();
        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
        int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

        m_renderer.setPressedColumn(col);
        m_renderer.setSelectedColumn(col);
        m_header.repaint();
        // The editor is stopped before any row moves, so a pending value is written to the row
        // that was being edited rather than to whichever row ends up in that position after
        // sorting.
        if (m_header.getTable().isEditing()) {
            m_header.getTable().getCellEditor().stopCellEditing();
        }
        boolean isAscent;
        // The direction is read from the renderer's state for this column after it has been marked
        // selected, so the renderer alone decides ascending or descending order.
        if (SortButtonRenderer.ASCENDING == m_renderer.getState(col)) {
            isAscent = true;
        }
        else {
            isAscent = false;
        }
        Collections.sort(m_rows, new DefComparator(m_pIF, m_mIF, m_dataModel, modelIndex, isAscent));
        // Setting the pressed column to -1 leaves no header drawn as pressed once the sort is
        // done.
        m_renderer.setPressedColumn(-1); // clear
        m_table.tableChanged(new TableModelEvent(m_dataModel));
        m_table.repaint();
    }
}
