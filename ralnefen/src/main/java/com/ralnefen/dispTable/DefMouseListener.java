package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * DefMouseListener.java:
 * 
 * Mouse listener for the table. While a row is being edited it keeps
 * the selection and the editor on the edited row; on a right click it
 * shows the popup menu.
 * 
 */
public class DefMouseListener extends MouseAdapter {
    JTable m_table;
    ModelIF m_mIF;
    PersistIF m_pIF;
    AbstractTableModel m_dataModel;
    int m_modelType;
    JPopupMenu m_popup;
    DialogMgr m_dlgM;
    /**
     * Editors are keyed by column index as a decimal string, so column 3 is looked up under "3".
     */
    HashMap m_hmTxtFlds;
    HashMap m_hmComboFlds;

    /**
     * DefMouseListener: Constructor
     * 
     */
	public DefMouseListener(AbstractTableModel dataModel,
							int modelType,
							JTable table,
							PersistIF pIF,
							ModelIF mIF,
							DialogMgr dlgM,
							JPopupMenu popup,
							HashMap hm_txtFlds,
							HashMap hm_comboFlds) throws Exception {
        m_table = table;
        m_mIF = mIF;
        m_pIF = pIF;
        m_dataModel = dataModel;
        m_popup = popup;
        m_dlgM = dlgM;
        m_modelType = modelType;
        m_hmTxtFlds = hm_txtFlds;
        m_hmComboFlds = hm_comboFlds;
    }
    /**
     * Drops every reference; after this call any mouse event would dereference a null field, so
     * the listener must be removed from the table first.
     */
    public void freeMemResources() {
      m_table = null;
      m_mIF = null;
      m_pIF = null;
      m_dataModel = null;
      m_popup = null;
      m_dlgM = null;
      m_hmTxtFlds = null;
      m_hmComboFlds = null;
    }
    
    /**
     * mouseClicked: 
     * 
     * This method processes mouse click events.
     * 
     * If user right-clicked, it clears the popup's selection, shows the
     * popup and clears its selection again. If the table is being edited,
     * it then restores the table's saved selection, starts editing that
     * cell and selects the text in it if it is a text field.
     * 
     * On any other click while the table is being edited, it restores
     * the table's saved selection and selects the text in the text field
     * of that cell.
     * 
     */
    public void mouseClicked(MouseEvent evt) {
        // If there is a right click
        if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
            m_popup.getSelectionModel().clearSelection();
            // The menu opens 2 pixels right of and below the click, e.g. a click at (100, 40)
            // shows it at (102, 42).
            m_popup.show((Component)evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
            // Clearing on both sides of show() makes the menu open with no item selected, whatever
            // show() does to the selection.
            m_popup.getSelectionModel().clearSelection();
            // While a row is being edited, a right click must not move the edit: the cell saved in
            // ModelIF is reselected and editing restarts there.
            if (m_mIF.getEditState(m_dataModel) == true) {
                int prevRow = m_mIF.getSelRow(m_dataModel);
                int prevCol = m_mIF.getSelCol(m_dataModel);
                
                // prevRow and prevCol must be valid table indexes; JTable throws
                // IllegalArgumentException for an out-of-range selection interval.
                m_table.setRowSelectionInterval(prevRow, prevRow);
                m_table.setColumnSelectionInterval(prevCol, prevCol);
                m_table.editCellAt(prevRow, prevCol);
                if (m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true) {
                    ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
                    ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
                }
            }
        }
        else {
            // editCellAt is not called here because mousePressed, which runs before mouseClicked,
            // has already placed the editor.
            if (m_mIF.getEditState(m_dataModel) == true) {
                int prevRow = m_mIF.getSelRow(m_dataModel);
                int prevCol = m_mIF.getSelCol(m_dataModel);
                             
                m_table.setRowSelectionInterval(prevRow, prevRow);
                m_table.setColumnSelectionInterval(prevCol, prevCol);
                if (m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true) {
                	 ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
                	 ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
                }
              }
        }
    }
    /**
     * mousePressed: 
     * 
     * This method processes mouse press events.
     * 
     * If user right-clicked once, it clears the popup's selection, shows
     * the popup and clears its selection again.
     * 
     * If user clicked once while the table is being edited, a click in the
     * edited row moves the editor to the clicked column (after checking a
     * date entered in the previous cell); a click in another row puts the
     * editor back on the previously selected cell. If the table is not
     * being edited, the clicked cell is saved as the selection.
     * 
     * If user double-clicked while the table is being edited, it moves
     * the editor back to the previously selected cell.
     * 
     */
    public void mousePressed(MouseEvent evt) {
        
        int txtCol = -1;

        int selRow = m_table.getSelectedRow();
        int selCol = m_table.getSelectedColumn();

        // prevRow and prevCol are the cell saved in ModelIF; selRow and selCol are the table's
        // current selection, and the two are compared below.
        int prevRow = m_mIF.getSelRow(m_dataModel);
        int prevCol = m_mIF.getSelCol(m_dataModel);
              
        // Only single and double presses are handled; a press with a click count of 3 or more does
        // nothing.
        if (evt.getClickCount() == 1) {
            // If there is a right click
            if ((evt.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                m_popup.getSelectionModel().clearSelection();
                m_popup.show((Component)evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
                m_popup.getSelectionModel().clearSelection();
            
            }
            else {
                if (m_mIF.getEditState(m_dataModel) == true) {
                    // if current selection is in currently edited row, then we
                    // process events here.
                    if (prevRow == selRow) {
                        // check to make sure that the the date that has been
                        // input is valid
                        if (m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true) {
	                        TextFieldContainer tFC = (TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol));
	                        // Only editable columns of data type 'D' or 'T' are validated before
	                        // the editor may move.
	                        if (tFC.m_isEditable &&
	                        		(tFC.m_colDataType == 'D' ||
	                        		tFC.m_colDataType == 'T')) {
	                        	// An invalid value puts the editor back on the previous cell and
	                        	// returns before the saved selection changes, so the user stays in
	                        	// that cell until the value passes.
	                        	if (isColDataValid(tFC) == false) {
	                        		m_table.setRowSelectionInterval(prevRow, prevRow);
	                        		m_table.setColumnSelectionInterval(prevCol, prevCol);
	                        		m_table.editCellAt(prevRow, prevCol);
	                                m_dlgM.showDialog("Invalid Date!\nDate Format should be: 00/00/0000", JOptionPane.ERROR_MESSAGE);
	                        		tFC.m_textField.requestFocus();
	                        		tFC.m_textField.selectAll();
	                        		return;
	                        	}
	                        }
                        }
                        // keep the edited row selected and move the selection
                        // to the clicked column
                        m_mIF.setSelRowCol(m_dataModel, prevRow, selCol);
                        m_table.setRowSelectionInterval(prevRow, prevRow);
                        m_table.setColumnSelectionInterval(selCol, selCol);
                        // start editing the clicked cell unless it is a combo
                        // box field
                        if (m_hmTxtFlds.containsKey(Integer.toString(selCol)) == true) {
                            // Text fields get focus and all their text selected, so typing
                            // replaces the old value.
                            m_table.editCellAt(prevRow, selCol);
                            ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.requestFocus();
                            ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.selectAll();
                        }
                        else if (m_hmComboFlds.containsKey(Integer.toString(selCol)) == false) {
                            // Columns in neither map start editing directly; a combo box column is
                            // left unedited on a single press.
                            m_table.editCellAt(prevRow, selCol);
                        }
                    }
                    // else, if there is a click event associated w/a different
                    // row, then we process it here.
                    else {
                        // A press in another row is undone: the selection snaps back to the saved
                        // cell, and editing resumes only if that cell has a text field.
                        m_table.setRowSelectionInterval(prevRow, prevRow);
                        m_table.setColumnSelectionInterval(prevCol, prevCol);
                        if (m_hmTxtFlds.containsKey(Integer.toString(prevCol)) == true) {
	                        m_table.editCellAt(prevRow, prevCol);
	                        ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
	                        ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
	                    }
                    }
                }
                else {
                    if (m_mIF.getEditState(m_dataModel) == false) {
                        // With no row being edited, the pressed cell becomes the saved selection
                        // that later edits return to.
                        m_mIF.setSelRowCol(m_dataModel, selRow, selCol);
                    }
                }
            }
        }
        else if (evt.getClickCount() == 2) {
        	
        	// A double click always returns the editor to the saved cell, never to the cell
        	// clicked.
        	if (m_mIF.getEditState(m_dataModel) == true) {
	            m_table.setRowSelectionInterval(prevRow, prevRow);
	            m_table.setColumnSelectionInterval(prevCol, prevCol);
	            m_table.editCellAt(prevRow, prevCol);
            }
        	
        	if (m_mIF.getEditState(m_dataModel) == true) {
	            // Any exception while focusing the editor is ignored, leaving the editor where the
	            // lines above put it.
	            try {
	            	if (m_hmTxtFlds != null && m_hmTxtFlds.containsKey(Integer.toString(prevCol))) {
		                TextFieldContainer tFC = (TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol));
		                if (tFC.m_textField != null) {
		                    tFC.m_textField.requestFocus();
		                    tFC.m_textField.selectAll();
		                }
	            	}
	            	else if (m_hmComboFlds.containsKey(Integer.toString(prevCol))) {
	                    ComboEditorContainer ceF = (ComboEditorContainer)m_hmComboFlds.get(Integer.toString(prevCol));
                        m_table.editCellAt(prevRow, prevCol);
	            		ceF.m_comboBox.requestFocus();
	            	}	            	
	            }
	            catch (Exception e) {         	
	            }
	        }			            
        }
    }
    /**
     * isColDataValid:
     * 
     * this method checks the content of passed text control to
     * check for data validity; returns true if valid.
     */
    private boolean isColDataValid(TextFieldContainer tFC) {
    	String txtVal = tFC.m_textField.getText();
    	char dataType = tFC.m_colDataType;
    	if (dataType == 'D' || dataType == 'T') {
    		// The all-zero date is accepted as it stands; any other text is checked by PersistIF
    		// with the column's data type.
    		if (txtVal.equals("00/00/0000")) {
    			return true;
    		}
    		else {
    			return (m_pIF.checkForValidDate(txtVal, dataType));
    		}
    	}
    	else {
    		// Data types other than 'D' and 'T' are not checked.
    		return true;
    	}
    }    
}
