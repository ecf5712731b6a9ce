/*
 * Handles mouse presses and clicks on the journal table. A right click opens the popup menu just
 * beside the pointer. In edit mode, a left single press first checks the date or time text in the
 * cell the data model last recorded as active; if that text is invalid, focus goes back to that
 * cell. Otherwise the pressed cell is recorded in the model and opened with its combo, text or
 * default editor. The model's selected cell and the two column maps are shared with the keyboard
 * actions, so both keep the same notion of the active cell.
 */
package com.ralnefen.busObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class JournalMouseListener extends MouseAdapter
{
	public JTable m_table;
	public JournalDataModel m_dataModel;
	public JPopupMenu m_popup;
	protected PersistIF m_pIF;
	protected DialogMgr m_dlgM;
	/**
	 * Text-field editor containers keyed by the column index as a decimal string, for example "3";
	 * the combo map uses the same key form.
	 */
	protected HashMap m_hmTxtFlds;
	protected HashMap m_hmComboFlds;

	public JournalMouseListener(JournalDataModel dataModel, JTable table,
		PersistIF pIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds,
		HashMap hm_comboFlds) throws Exception
	{
		m_table= table;
		m_dataModel= dataModel;
		m_popup= popup;	
		m_pIF= pIF;
		m_dlgM= dlgM;
		m_hmTxtFlds= hm_txtFlds;
		m_hmComboFlds= hm_comboFlds;
	}

	/**
	 * Drops every reference; any later mousePressed call throws NullPointerException because it
	 * dereferences the table and model unconditionally.
	 */
	public void freeMemResources()
	{
		m_table= null;
		m_dataModel= null;
		m_popup= null;	
		m_dlgM= null;
		m_hmTxtFlds= null;
		m_hmComboFlds= null;
		m_pIF= null;
	}

	public void mouseClicked(MouseEvent evt)
	{
		// Check for right button:
		if(((evt.getModifiers() & evt.BUTTON3_MASK)!= 0) 
			&& m_popup != null)
		{
			// Clearing the menu's selection both before and after show makes the menu open with no
			// item marked as selected.
			m_popup.getSelectionModel().clearSelection();
			m_popup.show(((Component)evt.getSource()), evt.getPoint().x + 2, evt.getPoint().y + 2);
			m_popup.getSelectionModel().clearSelection();

			// In edit mode the table selection is put back on the cell the model records as
			// active, and its text editor, if it has one, regains focus with its text selected.
			if(m_dataModel.getEditState()==true)
			{
				int prevRow= m_dataModel.getSelRow();
				int prevCol= m_dataModel.getSelCol();
				m_table.setRowSelectionInterval(prevRow, prevRow);
				m_table.setColumnSelectionInterval(prevCol, prevCol);
				if(m_hmTxtFlds.containsKey(Integer.toString(prevCol)))
				{
					((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
					((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
				}
			}
		}		
	}

	public void mousePressed(MouseEvent evt)
	{
		int txtCol= -1;
		TextFieldContainer tFC;
		ComboEditorContainer ceF;
		TableCellEditor ce;
		// selRow/selCol come from the table and prevRow/prevCol from the model; comparing the two
		// lets the press leave the old cell only once its value passes.
		int selRow= m_table.getSelectedRow();
		int selCol= m_table.getSelectedColumn();
		int prevRow= m_dataModel.getSelRow();
		int prevCol= m_dataModel.getSelCol();

		// Single Click:
		if(evt.getClickCount()==1)
		{
			// Check for right button:
			if(((evt.getModifiers() & evt.BUTTON3_MASK)!= 0))
			{
				if(m_popup != null)
				{
					m_popup.getSelectionModel().clearSelection();
					m_popup.show(((Component)evt.getSource()), evt.getPoint().x + 2, evt.getPoint().y + 2);
					m_popup.getSelectionModel().clearSelection();
				}
			}
			// Check if in Edit mode or View Mode:
			else if(m_dataModel.getEditState()==true)
			{
				// Check for Ctrl (0x82) or Shift (0x41) held down:
				if(((evt.getModifiers() & 0x82)!= 0)
					|| ((evt.getModifiers() & 0x41)!= 0))
				{
					// With Ctrl or Shift held, any open editor is cancelled and its uncommitted
					// text discarded; the method returns before the model's active cell is
					// updated.
					ce= m_table.getCellEditor();
					if(ce != null)
					{
						ce.cancelCellEditing();
					}
					return;
				}
				else if(m_hmTxtFlds.containsKey(Integer.toString(prevCol)))
				{
					tFC= (TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol));
					// Empty text is not validated, so a blank date may be left; only non-empty
					// text that isColDataValid rejects blocks the move.
					if(tFC.m_textField.getText().compareTo("") != 0 && isColDataValid(tFC)==false)
					{
						// Edit Previous Cell:
						m_table.setRowSelectionInterval(prevRow, prevRow);
						m_table.setColumnSelectionInterval(prevCol, prevCol);
						m_table.editCellAt(prevRow, prevCol);
																		
						// Display Warning Message:
						m_dlgM.showDialog(null, "Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
						tFC.m_textField.requestFocus();
						tFC.m_textField.selectAll();
						return;
					}
				}

				// The new cell is stored in the model, and the model receives the row and the
				// combo map, before any editor opens.
				m_dataModel.setSelRowCol(selRow, selCol);
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				m_dataModel.setInitComboVals(selRow, m_hmComboFlds);

				// Combo Options:
				if(m_hmComboFlds.containsKey(Integer.toString(selCol)))
				{
					ceF= (ComboEditorContainer)m_hmComboFlds.get(Integer.toString(selCol));
					// Combo columns open their editor, take focus and drop their list down
					// immediately.
					m_table.editCellAt(selRow, selCol);
					ceF.m_comboBox.requestFocus();
					ceF.m_comboBox.showPopup();
				}
				// Text Options:	
				else if(m_hmTxtFlds.containsKey(Integer.toString(selCol)))
				{
					m_table.editCellAt(selRow, selCol);
					((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.requestFocus();
					((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.selectAll();
				}
				// Default Option:	
				else if(!m_hmComboFlds.containsKey(Integer.toString(selCol)))
				{
					// Columns in neither map open with whatever editor the table supplies for that
					// cell.
					m_table.editCellAt(selRow, selCol);
				}

			}
			// View Mode:
			else if(m_dataModel.getEditState()==false)
			{
			}
		}
		// Double Click:
		else if(evt.getClickCount()==2)
		{
		}
	}

	// Check for valid date:
	private boolean isColDataValid(TextFieldContainer tFC)
	{
		// Only columns typed 'D' or 'T' go to the persistence layer's date check; every other type
		// passes.
		String txtVal= tFC.m_textField.getText();
		char dataType= tFC.m_colDataType;

		if(dataType == 'D' || dataType == 'T')
		{
			return m_pIF.checkForValidDate(txtVal, dataType);
		}

		return true;
	}

}
