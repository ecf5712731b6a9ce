/*
 * Carries out the journal table's keyboard actions, choosing each one by the command string that
 * arrives as the event source. Navigation keys first validate date or time text in the current
 * column, then move to the next cell with wraparound. The new cell is recorded in the data model,
 * its editor is opened and the table scrolls to it. UP and DOWN move between rows with wraparound.
 * COPY puts the selected rows on the system clipboard as tab-separated text, and PASTE only shows
 * an error. The model's active cell and the column maps are shared with the mouse listener.
 */
package com.ralnefen.busObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellEditor;

public class JournalTblKeyActions extends AbstractAction implements ActionListener
{
	protected  JTable table;
	protected  JournalDataModel dataModel;
	protected  DialogMgr dlgM;
	protected HashMap hm_txtFlds= null;
	protected HashMap hm_comboFlds= null;		
	protected PersistIF pIF= null;
	/**
	 * Set only while COPY runs and cleared again afterwards.
	 */
	protected Clipboard system= null;


	public JournalTblKeyActions(JTable table, JournalDataModel dataModel, 
		PersistIF pIF, DialogMgr dlgM, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{

		this.table= table;
		this.dlgM= dlgM;
		this.pIF= pIF;		
		this.dataModel= dataModel;
		this.hm_txtFlds= hm_txtFlds;
		this.hm_comboFlds= hm_comboFlds;
	}

	public void freeMemResources()
	{
		system= null;
		hm_txtFlds= null;
		hm_comboFlds= null;
		dataModel= null;
		table= null;
		dlgM= null;
		pIF= null;
	}

	public void actionPerformed(ActionEvent evt)
	{
		String actionStr= null;
		int newRow= 0;
		int newCol= 0;

		// The source must be a String command; any other object type throws ClassCastException
		// here.
		actionStr= (String)evt.getSource();
		if(actionStr==null)
			return;	

		if(actionStr.compareTo("TAB")==0 
			|| actionStr.compareTo("BACKTAB")==0
			|| actionStr.compareTo("ENTER")==0
			|| actionStr.compareTo("HOME")==0
			|| actionStr.compareTo("END")==0
			|| actionStr.compareTo("SHIFT_ENTER")==0
			|| actionStr.compareTo("ARROW_LEFT")==0
			|| actionStr.compareTo("ARROW_RIGHT")==0)
		{
			int mapCol= -1;
			int selrow;
			int selcol;
			int prevrow;
			int prevcol;
			int modifier;
			int colCnt;
			TextFieldContainer tFC;
			TextFieldContainer tCF;

			// prevrow is the row the model records as active, and selrow is the table's selection.
			// A selection of -1 ends the action with no change.
			prevrow= dataModel.getSelRow();
			prevcol= dataModel.getSelCol();
			selrow= table.getSelectedRow();
			if(selrow== -1)
				return;
			selcol= table.getSelectedColumn();
			colCnt= table.getColumnCount();
			modifier= evt.getModifiers();

			// Forward moves validate only 'D' and 'T' columns, but they do so even when the text
			// is empty. The backward group below skips empty text instead.
			if((actionStr.compareTo("TAB") == 0
				|| actionStr.compareTo("ARROW_RIGHT") == 0
				|| actionStr.compareTo("END") == 0
				|| actionStr.compareTo("ENTER") == 0))
			{
				mapCol= selcol;
				// Check previous column before checking next column:				 
				if(hm_txtFlds.containsKey(Integer.toString(mapCol)))
				{
					tFC= (TextFieldContainer)hm_txtFlds.get(Integer.toString(mapCol));
					if(tFC.m_colDataType == 'D' || tFC.m_colDataType == 'T')
					{
						if(isColDataValid(tFC)==false)
						{
							// Edit Previous Cell:
							dlgM.showDialog(null, "Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
							// Reopens the editor on the model's row and the current column so the
							// rejected value can be corrected, and returns before any move.
							table.editCellAt(prevrow, mapCol);
							tFC.m_textField.requestFocus();
							tFC.m_textField.selectAll();
							return;
						}
					}
				}
			}
			else if((actionStr.compareTo("BACKTAB") == 0
				|| actionStr.compareTo("HOME") == 0
				|| actionStr.compareTo("SHIFT_ENTER") == 0
				|| actionStr.compareTo("ARROW_LEFT") == 0))
			{
				mapCol= selcol;
				// Check previous column before checking next column:				 
				if(hm_txtFlds.containsKey(Integer.toString(mapCol)))
				{
					tFC= (TextFieldContainer)hm_txtFlds.get(Integer.toString(mapCol));
					if(tFC.m_textField.getText().compareTo("")!=0 && isColDataValid(tFC)==false)
					{
						dlgM.showDialog(null, "Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
						table.editCellAt(prevrow, mapCol);
						tFC.m_textField.requestFocus();
						tFC.m_textField.selectAll();
						return;
					}
				}
			}

			// When the table row differs from the model row, the move stays on the model's row.
			// BACKTAB, SHIFT_ENTER and ARROW_LEFT go to the last column; everything else, END
			// included, goes to column 0. With 5 columns and model row 2, TAB gives (2,0) and
			// BACKTAB gives (2,4).
			if(prevrow != selrow)
			{
				table.clearSelection();
				table.setRowSelectionInterval(prevrow, prevrow);
				if(actionStr.compareTo("BACKTAB") == 0
					|| actionStr.compareTo("SHIFT_ENTER") == 0
					|| actionStr.compareTo("ARROW_LEFT") == 0)
				{
					table.setColumnSelectionInterval(colCnt-1, colCnt-1);
					newCol= colCnt-1;
				}
				else
				{
					table.setColumnSelectionInterval(0, 0);
					newCol= 0;
				}
				newRow= prevrow;
			}
			else if(prevrow == selrow)
			{
				table.setRowSelectionInterval(prevrow, prevrow);
				if(actionStr.compareTo("BACKTAB") == 0
					|| actionStr.compareTo("SHIFT_ENTER") == 0
					|| actionStr.compareTo("ARROW_LEFT") == 0)
				{
					// Backward moves wrap from the first column to the last: with 5 columns,
					// selcol 0 becomes 4 and selcol 3 becomes 2.
					if(selcol - 1 < 0)
					{
						table.setColumnSelectionInterval(colCnt - 1, colCnt - 1);
						selcol= colCnt - 1;
						newRow= prevrow;
						newCol= selcol;
					}
					else
					{
						table.setColumnSelectionInterval(selcol - 1, selcol - 1);
						selcol--;
						newRow= prevrow;
						newCol= selcol;
					}
				}	
				else if(actionStr.compareTo("HOME") == 0)
				{
					table.setColumnSelectionInterval(0, 0);
					selcol= 0;
					newRow= prevrow;
					newCol= selcol;
				}
				else if(actionStr.compareTo("END") == 0)
				{
					table.setColumnSelectionInterval(colCnt - 1, colCnt - 1);
					selcol= colCnt - 1;
					newRow= prevrow;
					newCol= selcol;	
				}
				else
				{
					// TAB, ENTER and ARROW_RIGHT wrap from the last column to the first on the
					// same row: with 5 columns, selcol 4 becomes 0 and selcol 2 becomes 3.
					if(selcol + 1 >= colCnt)
					{
						table.setColumnSelectionInterval(0, 0);
						selcol= 0;
						newRow= prevrow;
						newCol= selcol;
					}
					else
					{
						newRow= prevrow;
						newCol= selcol + 1;
						table.setColumnSelectionInterval(newCol, newCol);
					}
				}	
			}

			// Set new positions:
			dataModel.setSelRowCol(newRow, newCol);

			// The editor opens before scrolling and focusing, and selectAll lets the first
			// keystroke replace the cell's text.
			table.editCellAt(newRow, newCol);
			scrollToVisible(table, newRow, newCol);

			if(hm_txtFlds.containsKey(Integer.toString(newCol)))
			{
				tCF= (TextFieldContainer)hm_txtFlds.get(Integer.toString(newCol));
				tCF.m_textField.requestFocus();
				tCF.m_textField.selectAll();
			}
		}
		else if(actionStr.compareTo("UP")==0 
			|| actionStr.compareTo("KP_UP")==0)
		{
			ComboEditorContainer ceF;
			TextFieldContainer tCF;
			TableCellEditor ce;

			int selRow= table.getSelectedRow();
			int selCol= table.getSelectedColumn();

			// When nothing is selected, the model is given -1,-1 so it also records no active
			// cell.
			if(selRow==-1 && selCol==-1)
			{
				table.clearSelection();
				dataModel.setSelRowCol(selRow, selCol);
				return;
			}

			newCol= selCol;
			// Row 0 wraps to the last row: with 10 rows, UP from row 0 goes to row 9. If selRow is
			// -1 but a column is selected, newRow keeps its initial value 0.
			if(selRow > 0)
				newRow= selRow - 1;
			else if(selRow == 0)
			{
				// Wrap around to the last row:
				int rowCnt= dataModel.getRowCount();
				newRow= rowCnt - 1;
			}
			table.clearSelection();
			table.setRowSelectionInterval(newRow, newRow);
			table.setColumnSelectionInterval(newCol, newCol);
			dataModel.setSelRowCol(newRow, newCol);
			dataModel.setInitComboVals(newRow, hm_comboFlds);

			// Combo Options:
			if(hm_comboFlds.containsKey(Integer.toString(newCol)))
			{
				ceF= (ComboEditorContainer)hm_comboFlds.get(Integer.toString(newCol));
				// Any open editor is stopped, which commits its value to the old cell before focus
				// moves. For combo columns the new cell's editor is not opened here; the combo box
				// only receives focus.
				ce= table.getCellEditor();
				if(ce != null)
				{
					ce.stopCellEditing();
				}
				ce= null;
				scrollToVisible(table, newRow, newCol);
				ceF.m_comboBox.requestFocus();
			}
			// Text Options:	
			else if(hm_txtFlds.containsKey(Integer.toString(newCol)))
			{
				tCF= (TextFieldContainer)hm_txtFlds.get(Integer.toString(newCol));
				ce= table.getCellEditor();
				if(ce != null)
				{
					ce.stopCellEditing();
				}
				ce= null;
				// Stopping the old editor comes before editCellAt, so the pending text is not
				// carried into the new cell.
				table.editCellAt(newRow, newCol);
				scrollToVisible(table, newRow, newCol);
				tCF.m_textField.requestFocus();
				tCF.m_textField.selectAll();
			}
		}
		else if(actionStr.compareTo("DOWN")==0
			|| actionStr.compareTo("KP_DOWN")==0)
		{
			ComboEditorContainer ceF;
			TextFieldContainer tCF;
			TableCellEditor ce;

			int selRow= table.getSelectedRow();
			int selCol= table.getSelectedColumn();

			if(selRow==-1 && selCol==-1)
			{
				table.clearSelection();
				dataModel.setSelRowCol(selRow, selCol);
				return;
			}

			newCol= selCol;
			// Select the next row:
			int rowCnt= dataModel.getRowCount();
			// The last row wraps to row 0: with 10 rows, DOWN from row 9 goes to row 0.
			if(selRow < rowCnt - 1)
				newRow= selRow + 1;
			else 
				newRow= 0;
			table.clearSelection();
			table.setRowSelectionInterval(newRow, newRow);
			table.setColumnSelectionInterval(newCol, newCol);
			dataModel.setSelRowCol(newRow, newCol);
			dataModel.setInitComboVals(newRow, hm_comboFlds);

			// Combo Options:
			if(hm_comboFlds.containsKey(Integer.toString(newCol)))
			{
				ceF= (ComboEditorContainer)hm_comboFlds.get(Integer.toString(newCol));
				ce= table.getCellEditor();
				if(ce != null)
				{
					ce.stopCellEditing();
				}
				ce= null;
				scrollToVisible(table, newRow, newCol);
				ceF.m_comboBox.requestFocus();
			}
			// Text Options:	
			else if(hm_txtFlds.containsKey(Integer.toString(newCol)))
			{
				tCF= (TextFieldContainer)hm_txtFlds.get(Integer.toString(newCol));
				ce= table.getCellEditor();
				if(ce != null)
				{
					ce.stopCellEditing();
				}
				ce= null;
				table.editCellAt(newRow, newCol);
				scrollToVisible(table, newRow, newCol);
				tCF.m_textField.requestFocus();
				tCF.m_textField.selectAll();
			}
		}
		// Copy Selected Rows to system clipboard:
		else if(actionStr.compareTo("COPY")==0)
		{
			// Create a string buffer to hold the rows:
			StringBuffer sbf= new StringBuffer();
			// Get the number of columns:
			int numcols= table.getColumnCount();
			// Get the number of rows selected if any:
			int numrows= table.getSelectedRowCount();
			// Get the array of rows selected if any:
			int[] rowsselected= table.getSelectedRows();
			// Package one or more rows to be copied to clipboard:
			for(int i=0; i < numrows; i++)
			{
				// Each selected row contributes every column, with tabs between values and a
				// newline after the row. Two rows of three values give "a\tb\tc\nd\te\tf\n". A
				// null cell is appended as the text "null", and with no rows selected the
				// clipboard receives an empty string.
				for(int j=0; j < numcols; j++)
				{
					sbf.append(table.getValueAt(rowsselected[i], j));
					if(j < numcols -1)
						sbf.append("\t");
				}
				sbf.append("\n");
			}
			// Create a StringSelection Transferable Object:
			StringSelection stsel= new StringSelection(sbf.toString());
			// Get the system clipboard:
			system= Toolkit.getDefaultToolkit().getSystemClipboard();
			// Place the String instance to the system clipboard:
			system.setContents(stsel, stsel);
			// Free memory:
			sbf.setLength(0); sbf= null; 
			// The same StringSelection serves as both the contents and the clipboard owner.
			system= null;
		}
		// Paste is not supported:
		else if(actionStr.compareTo("PASTE")==0)
		{
			dlgM.showDialog(null, "Paste Is Currently Not Supported!", JOptionPane.ERROR_MESSAGE);
		}		
	}

	private boolean isColDataValid(TextFieldContainer tFC)
	{
		String txtVal= tFC.m_textField.getText();
		char dataType= tFC.m_colDataType;

		// Only 'D' and 'T' columns are checked. Unlike the mouse listener's check, the literal
		// "00/00/0000" passes here without consulting the persistence layer.
		if(dataType == 'D' || dataType == 'T')
		{
			// If default date is set then allow date pass:
			if(txtVal.equals("00/00/0000")==true)
				return true;
			// Else check date format:
			return pIF.checkForValidDate(txtVal, dataType);
		}

		return true;
	}

	private void scrollToVisible(JTable table, int rowIndex, int vColIndex) 
	{
		// Returns without scrolling unless the table's direct parent is a JViewport, such as the
		// view of a JScrollPane.
		if (!(table.getParent() instanceof JViewport))
			return;
		JViewport viewport = (JViewport)table.getParent();

		// This rectangle is relative to the table where the
		// northwest corner of cell (0,0) is always (0,0).
		Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);

		// The location of the viewport relative to the table
		Point pt = viewport.getViewPosition();

		// Translate the cell location so that it is relative
		// to the view, assuming the northwest corner of the
		// view is (0,0)
		rect.setLocation(rect.x-pt.x, rect.y-pt.y);

		// Scroll the area into view
		viewport.scrollRectToVisible(rect);
	}
}
