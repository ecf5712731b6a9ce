/*
 * Keeps the table-header sort markers and the model's column count in step with changes to a
 * JTable's column model. When a column is dragged to a new position, the sort direction shown at
 * the old index is moved to the new index on the shared SortButtonRenderer, and the header is
 * repainted. When a column is removed, the model is told through ModelIF that it has one fewer
 * column. Other column-model events are ignored.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

public class ColMoveListener implements TableColumnModelListener
{
	JTable m_table;
	SortButtonRenderer m_renderer;
	AbstractTableModel m_dataModel;
	ModelIF m_mIF;
	
    public ColMoveListener(JTable table, ModelIF mIF, SortButtonRenderer renderer) throws Exception
    {
       m_table    = table;
       m_renderer = renderer;
       // The cast throws ClassCastException if the table's model is not an AbstractTableModel, and
       // that exception comes out of the constructor.
       m_dataModel = (AbstractTableModel)table.getModel();
       m_mIF       = mIF;
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) 
    {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) 
    {
        int colCnt = m_dataModel.getColumnCount();
        --colCnt;
        
        m_mIF.setColumnCount(m_dataModel, colCnt);
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) 
    {
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) 
    {
        int     fromIdx = e.getFromIndex();
        int     toIdx   = e.getToIndex();
        
        // Swing fires columnMoved repeatedly during a drag, often with equal indexes, and those
        // events change nothing here.
        if (fromIdx != toIdx)
        {
        	Debug.println("INDEXES ARE UNEQUAL");
        	JTableHeader header = m_table.getTableHeader();
	        boolean isAscent;
	        
	        if (SortButtonRenderer.ASCENDING == m_renderer.getState(fromIdx)) 
	        {
	            isAscent = true;
	        } 
	        else 
	        {
	            isAscent = false;
	        }
	        
	        // The column is marked pressed and then released with -1, so the header is left
	        // showing only the selection at the new index, in the direction it had at the old one.
	        m_renderer.setPressedColumn(toIdx);
	        m_renderer.setSelectedColumn(toIdx, isAscent);
	        header.repaint();
	        m_renderer.setPressedColumn(-1);
	        header.repaint();
        }
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) 
    {
    }
}
