package com.ralnefen.persistObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.logging.Debug;
import com.ralnefen.system.ErrorMsg;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Handles right-click popups and click-driven cell editing for the search table.
 */
public class SrchMouseListener extends MouseAdapter{

	public JTable 			  m_table;			// The Table Containing the Data
	protected  PersistIF      m_pIF;		    // Persistence Interface Object
	public SearchDataModel  m_dataModel;   	    // DataModel for the Table
	public JPopupMenu       m_popup;			// A local PopupMenu Object
	protected  DialogMgr      m_dlgM;			// Dialog Manager
	protected  HashMap        m_hmTxtFlds;		// HashMap Containing Text Fields
	protected  HashMap        m_hmComboFlds;	// HashMap Containing Combo Fields



	public SrchMouseListener(SearchDataModel dataModel, JTable table, PersistIF pIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception{
		m_table = table;
		m_pIF = pIF;
		m_dataModel = dataModel;
		m_popup = popup;
		m_dlgM = dlgM;
		m_hmTxtFlds = hm_txtFlds;
		m_hmComboFlds = hm_comboFlds;
	}

	/**
	 * After this call any mouse event throws NullPointerException, since the handlers dereference
	 * these fields. m_pIF is kept.
	 */
	public void freeMemResources(){
		m_table = null;
		m_dataModel = null;
		m_popup = null;
		m_dlgM = null;
		m_hmTxtFlds = null;
		m_hmComboFlds = null;
	}


	/********************************************************************
	/* A MouseListner that implements the MouseClicked()
	 * Method.  Used to launch the PopupMenu if necessary
	/********************************************************************/
	public void mouseClicked(MouseEvent evt){
		Debug.println("SrchMouseListener: MouseClicked Event");

		if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK)!= 0){
			Debug.println("SrchMouseListener:MouseClicked: Right Mouse Button:  EditMode = " + m_dataModel.getEditState());

			if(m_popup != null){
				// The selection is cleared before and after showing so that no menu item opens
				// highlighted.
				m_popup.getSelectionModel().clearSelection();
				// The menu opens 2 pixels right of and below the click point.
				m_popup.show((Component) evt.getSource(), evt.getPoint().x+2, evt.getPoint().y+2);
				m_popup.getSelectionModel().clearSelection();

				// The right-click may have moved the table selection, so the cell being edited is
				// reselected and its text field refocused.
				if(m_dataModel.getEditState()){
					int prevRow = m_dataModel.getSelRow();
					int prevCol = m_dataModel.getSelCol();
					m_table.setRowSelectionInterval(prevRow, prevRow);
					m_table.setColumnSelectionInterval(prevCol, prevCol);

					if(m_hmTxtFlds.containsKey(Integer.toString(prevCol))){
						((TextFieldContainer) m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
						((TextFieldContainer) m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
					}
				}
			}
		}
	}

	/********************************************************************
	/* A MouseListner that implements the MousePressed()
	 * method.  Used to launch the PopupMenu if necessary
	/********************************************************************/
	public void mousePressed(MouseEvent evt){
		int txtCol = -1;
		Debug.println("SrchMouseListener: Mouse Pressed Event");

		int selRow = m_table.getSelectedRow();
		int selCol = m_table.getSelectedColumn();
		int prevRow = m_dataModel.getSelRow();
		int prevCol = m_dataModel.getSelCol();


		// Single clicks are handled here and double clicks below. Other click counts do nothing.
		if(evt.getClickCount()==1){

			// If Right Mouse Button was Pressed, activate popUp Menu
			if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK)!= 0){
				Debug.println("SrchMouseListener:MousePressed: Right Button Detected!");
				if(m_popup != null){
					m_popup.getSelectionModel().clearSelection();
					m_popup.show((Component) evt.getSource(), evt.getPoint().x+2, evt.getPoint().y+2);
					m_popup.getSelectionModel().clearSelection();
				}
			}
			else if(m_dataModel.getEditState()){
				Debug.println("SrchMouseListener:MousePressed: Mouse Click: Edit = true!");

				// In edit mode, only clicks in the row being edited move the editor. Clicks on
				// other rows are ignored.
				if(prevRow == selRow){
					Debug.println("prevRow = selRow: prevRow = " + prevRow + ", selRow = " + selRow);

					// Validate the text of the previously edited text field
					if(m_hmTxtFlds.containsKey(Integer.toString(prevCol))){
						// The previous cell is validated before the selection moves. On failure,
						// editing reopens there and the method returns, leaving the selection
						// unchanged.
						TextFieldContainer tFC = (TextFieldContainer) m_hmTxtFlds.get(Integer.toString(prevCol));
						if(tFC.m_textField.getText().length()>0){
							String tmpStr = tFC.m_textField.getText();
							int idx = tmpStr.indexOf("*");

							// No Wild Card Character found.  Check for Valid Date.
							if(idx == -1){
								if(tFC.m_colDataType == 'D' || tFC.m_colDataType == 'T'){
									if(!isColDataValid(tFC)){
										m_dlgM.showDialog(null, ErrorMsg.INVALID_DATE_FORMAT, JOptionPane.ERROR_MESSAGE);
										m_table.editCellAt(prevRow, prevCol);
										tFC.m_textField.requestFocus();
										tFC.m_textField.selectAll();
										return;
									}
								}

							}

							// Wild Card Character exists, Check to see if there is more than
							// one Wild Card Character
							else{
								// This counts the text pieces between '*' characters, not the
								// stars themselves. "*abc*" gives 1 token and is accepted, while
								// "a*b" gives 2 and is rejected.
								StringTokenizer st = new StringTokenizer(tmpStr, "*");
								int wildCnt = st.countTokens();
								if(wildCnt>1){
									m_dlgM.showDialog(null, ErrorMsg.INVALID_NUM_WILDCHARS, JOptionPane.ERROR_MESSAGE);
									m_table.editCellAt(prevRow, prevCol);
									tFC.m_textField.requestFocus();
									tFC.m_textField.selectAll();
									st = null;
									return;
								}
								st = null;
							}
						}// End If - Check for Wild Card Char in Text Field
					}// End If - previously edited text field

					// First Set Row Col Selection, then Determine How the Click will be handled.
					m_dataModel.setSelRowCol(prevRow, selCol);
					// The model's stored selection is updated first, so later handlers see the new
					// column as the previous one.
					m_table.setRowSelectionInterval(prevRow, prevRow);
					m_table.setColumnSelectionInterval(selCol, selCol);

					// Determine Which Cell Container Type
					if(m_hmComboFlds.containsKey(Integer.toString(selCol))){
						ComboEditorContainer ceF = (ComboEditorContainer) m_hmComboFlds.get(Integer.toString(selCol));

						// activate a Cell Editor on the Table
						m_table.editCellAt(prevRow, selCol);
						ceF.m_comboBox.requestFocus();
						ceF.m_comboBox.showPopup();
					}
					else if(m_hmTxtFlds.containsKey(Integer.toString(selCol))){
						// activate a Cell Editor on the Table
						m_table.editCellAt(prevRow, selCol);
						((TextFieldContainer) m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.requestFocus();
						((TextFieldContainer) m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.selectAll();
					}
					else if(!m_hmComboFlds.containsKey(Integer.toString(selCol))){
						// activate a Cell Editor on the Table
						m_table.editCellAt(prevRow, selCol);
					}
				}
			}
			else if(!m_dataModel.getEditState()){
			}
		}
		// Handle Double-Clicks Here
		else if(evt.getClickCount()==2){
			Debug.println("SrchMouseListener:MousePressed: Double-Click Occurred:  EditMode = " + m_dataModel.getEditState());
			// activate a Cell Editor on the Table
			m_table.setRowSelectionInterval(prevRow, prevRow);
			m_table.setColumnSelectionInterval(prevCol, prevCol);
			m_table.editCellAt(prevRow, prevCol);
			txtCol = prevCol;
		}
	}

	/**
	 * Non-date types always pass. The literal "00/00/0000" is accepted unchecked, and every other
	 * value goes to the persistence layer.
	 */
	private boolean isColDataValid(TextFieldContainer tFC){
		String txtVal   =   tFC.m_textField.getText();
		char   dataType = 	tFC.m_colDataType;

		if(dataType != 'D' && dataType != 'T'){
			return true;
		}

		if(txtVal.equals("00/00/0000")){
			return true;
		}

		return m_pIF.checkForValidDate(txtVal, dataType);
	}
}
