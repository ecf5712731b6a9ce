/*
 * Drives cell editing in a translation table from mouse events, sharing the selected cell and edit
 * mode with the TransDataModel. A right-click shows the popup menu. In edit mode, a left press
 * first checks the text field of the previously selected cell and keeps the user there with an
 * error dialog if its date is invalid. Otherwise it records the new cell in the model and opens
 * its combo box or text field editor. Both maps are keyed by column index as a decimal string.
 */
package com.ralnefen.reconClient;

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

public class TransMouseListener extends MouseAdapter
{
	public JTable m_table;
	public TransDataModel m_dataModel;
	public JPopupMenu m_popup;
	protected PersistIF m_pIF;
	protected DialogMgr	m_dlgM;
	protected HashMap m_hmTxtFlds;
	protected HashMap m_hmComboFlds;
	
	public TransMouseListener(TransDataModel dataModel, JTable table, PersistIF pIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception
	{
		m_table = table;
		m_dataModel = dataModel;
		m_popup = popup;
			
		m_pIF = pIF;
		m_dlgM = dlgM;
		m_hmTxtFlds = hm_txtFlds;
		m_hmComboFlds = hm_comboFlds;	
	}
	
	/**
	 * mousePressed reads m_table and m_dataModel at once without a null check, so call this only
	 * after the listener is removed from the table.
	 */
	public final void freeMemResources()
	{
		m_table = null;
		m_dataModel = null;
		m_popup = null;

		m_dlgM = null;
		m_pIF = null;
		m_hmTxtFlds = null;
		m_hmComboFlds = null;
	}
	
	public void mouseClicked(MouseEvent evt)
	{
		// In edit mode, after the popup is shown, the selection is put back on the cell stored in
		// the model and its text field is refocused, so the edit in progress stays active under
		// the menu.
		if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK)!=0)
		{	// MouseRight click
			if(m_popup != null)
			{
				m_popup.getSelectionModel().clearSelection();
				m_popup.show((Component)evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
				m_popup.getSelectionModel().clearSelection();
				if(m_dataModel.getEditState() == true)
				{
					int prevRow = m_dataModel.getSelRow();
					int prevCol = m_dataModel.getSelCol();
					m_table.setRowSelectionInterval(prevRow, prevRow);
					m_table.setColumnSelectionInterval(prevCol, prevCol);
					if(m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true)
					{
						((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
						((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
					}
				}
			}
		}
	}
	
	public void mousePressed(MouseEvent evt)
	{	int txtCol = -1;
		int selRow = m_table.getSelectedRow();
		int selCol = m_table.getSelectedColumn();
		int prevRow = m_dataModel.getSelRow();
		int prevCol = m_dataModel.getSelCol();
		
		if(evt.getClickCount() == 1)
		{
			if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK)!=0)
			{	// MouseRight click
				if(m_popup != null)
				{
					m_popup.getSelectionModel().clearSelection();
					m_popup.show((Component)evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
					m_popup.getSelectionModel().clearSelection();
				}
			}
			else if(m_dataModel.getEditState() == true)
			{
				// For a Ctrl or Shift press only the open editor is cancelled and the method
				// returns, so the model's stored cell is left unchanged.
				if(((evt.getModifiers() & (MouseEvent.CTRL_DOWN_MASK | MouseEvent.CTRL_MASK)) != 0) || ((evt.getModifiers() & (MouseEvent.SHIFT_DOWN_MASK | MouseEvent.SHIFT_MASK)) != 0))
				{
					TableCellEditor ce = m_table.getCellEditor();
					if(ce != null)
						ce.cancelCellEditing();
					return;
				}
				if(m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true)
				{
					TextFieldContainer tFC = (TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol));
					// An empty text field is never validated, so clearing a date cell always lets
					// the user move on.
					if(tFC.m_textField.getText().compareTo("") != 0)
					{
						if(isColDataValid(tFC) == false)
						{
							// On an invalid value the previous cell is reselected and its editor
							// reopened before the dialog appears. The method returns before
							// setSelRowCol, so the model keeps pointing at that cell.
							m_table.setRowSelectionInterval(prevRow, prevRow);
							m_table.setColumnSelectionInterval(prevCol, prevCol);
							m_table.editCellAt(prevRow, prevCol);
							m_dlgM.showDialog(null, "Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
							tFC.m_textField.requestFocus();
							tFC.m_textField.selectAll();
							return;
						}
					}
				}
				m_dataModel.setSelRowCol(selRow, selCol);
				m_table.setRowSelectionInterval(selRow, selRow);
				m_table.setColumnSelectionInterval(selCol, selCol);
				m_dataModel.setInitComboVals(selRow, m_hmComboFlds);
				// A combo column has its popup opened at once. A text column gets focus with its
				// text selected, so typing replaces it. Any other column just starts the table's
				// default editor.
				if(m_hmComboFlds.containsKey(Integer.toString(selCol)) == true)
				{
					ComboEditorContainer ceF = (ComboEditorContainer)m_hmComboFlds.get(Integer.toString(selCol));
					m_table.editCellAt(selRow, selCol);
					ceF.m_comboBox.requestFocus();
					ceF.m_comboBox.showPopup();
				}
				else
				{
					if(m_hmTxtFlds.containsKey(Integer.toString(selCol)) == true)
					{
						m_table.editCellAt(selRow, selCol);
						((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.requestFocus();
						((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.selectAll();
					}
					else if(m_hmComboFlds.containsKey(Integer.toString(selCol)) == false)
						m_table.editCellAt(selRow, selCol);
				}
			}
			else if(m_dataModel.getEditState() == false)
			{
			}
		}
		else if(evt.getClickCount() == 2)
		{
		}
	}
	
	private boolean isColDataValid(TextFieldContainer tFC)
	{
		String txtVal = tFC.m_textField.getText();
		char dataType = tFC.m_colDataType;
		// Only 'D' and 'T' columns are checked through PersistIF; any other type passes, so a
		// field of type 'S' returns true whatever it holds.
		if((dataType == 'D') || (dataType == 'T'))
		{
			if(m_pIF.checkForValidDate(txtVal, dataType) == false)
				return(false);
		}
		return(true);
	}
}
