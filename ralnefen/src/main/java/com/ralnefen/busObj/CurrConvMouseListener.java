package com.ralnefen.busObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**************************************************************
 * CurrConvMouseListener is used to controlling the mouse and displaying
 * the pop-up menu and other actions of the mouse in the grid.
 ***************************************************************/

public class CurrConvMouseListener extends MouseAdapter {
    public JTable        m_table;
    public CurrConvDataModel   m_dataModel;
    public JPopupMenu    m_popup;           		// the current popup menu
    protected PersistIF  m_pIF;             		// object for accessing persistant data
    protected DialogMgr  m_dlgM;            		// custom dialog handler
    protected HashMap    m_hmTxtFlds;     			// hashmap of all of the text fields
    protected HashMap    m_hmComboFlds;   			// hashmap of all of the combo box fields


    /**
     * Both hashmaps are keyed by column index as a String, e.g. column 3 under "3", which is why
     * lookups below use Integer.toString.
     */
    public CurrConvMouseListener(CurrConvDataModel dataModel, JTable table, PersistIF pIF, DialogMgr dlgM, JPopupMenu popup, HashMap hm_txtFlds, HashMap hm_comboFlds) throws Exception {
        m_table = table;
        m_dataModel = dataModel;
        m_popup = popup;
        m_pIF = pIF;
        m_dlgM = dlgM;
        m_hmTxtFlds = hm_txtFlds;
        m_hmComboFlds = hm_comboFlds;
    }

    /**
     * Nulls every reference, so mouse events after this throw NullPointerException; detach the
     * listener first.
     */
    public void freeMemResources() {
        m_table        = null;
        m_dataModel    = null;
        m_popup        = null;
        m_dlgM         = null;
        m_pIF          = null;
        m_hmTxtFlds    = null;
        m_hmComboFlds  = null;
    }

    /**
     * A right click reaches mousePressed as well; this method also brings back the cell being
     * edited.
     */
    public void mouseClicked(MouseEvent evt) {
    	// right mouse button is requested
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
        	// sometimes there is no pop-up menu
        	if (m_popup != null) {
	            // Clearing before and after show leaves no menu item highlighted when the popup
	            // opens.
	            m_popup.getSelectionModel().clearSelection();
	            // The menu opens with its corner 2 pixels right of and below the pointer.
	            m_popup.show((Component) evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
	            m_popup.getSelectionModel().clearSelection();
	            // we are in edit mode
				if (m_dataModel.getEditState()) {
		            // The model's remembered cell is selected again so editing carries on where it
		            // was.
		            int prevRow = m_dataModel.getSelRow();
		            int prevCol = m_dataModel.getSelCol();

		            // reselect the cell editor and put the cursor back in the text field
		            m_table.setRowSelectionInterval(prevRow,prevRow);
		            m_table.setColumnSelectionInterval(prevCol, prevCol);
		            // Only text-field columns get focus back; a combo column gets the selection
		            // alone.
		            if (m_hmTxtFlds.containsKey(Integer.toString(prevCol))) {
		            	((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.requestFocus();
		            	((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol))).m_textField.selectAll();
		            }
				}
        	}
        }
    } // mouseClicked

    /**
     * The table's new cell and the model's previous cell are both read before either one changes.
     */
    public void mousePressed(MouseEvent evt) {
        int selRow = m_table.getSelectedRow();
        int selCol = m_table.getSelectedColumn();
        int prevRow = m_dataModel.getSelRow();
        int prevCol = m_dataModel.getSelCol();

        // single click
        if (evt.getClickCount() == 1) {

            // check for the right mouse button being clicked
            if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                // show the popup menu
                if (m_popup != null) {
                    m_popup.getSelectionModel().clearSelection();
                    m_popup.show((Component) evt.getSource(), evt.getPoint().x + 2, evt.getPoint().y + 2);
                    m_popup.getSelectionModel().clearSelection();
                }
            } else if (m_dataModel.getEditState()) {
                // only allow the proper buttons for moving the column to be executed and not if a menu
                // item was selected.
								// do not allow the combo edit popup to be displayed if SHIFT or CTRL is pressed
                if ((evt.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK)) != 0 || (evt.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.SHIFT_DOWN_MASK)) != 0) {
                    // Ctrl or Shift clicks cancel any open edit, losing its value, and return
                    // before the model's selected cell is updated.
                    TableCellEditor ce = m_table.getCellEditor();
                    if (ce != null) {
                        ce.cancelCellEditing();
                    }
                    ce = null;
                    return;
                } else {
					// Only a text-field column being left is validated, and a blank value is never
					// checked.
					if (m_hmTxtFlds.containsKey(Integer.toString(prevCol))) {
                        // check to see if date is valid before leaving
                        TextFieldContainer tFC = (TextFieldContainer)m_hmTxtFlds.get(Integer.toString(prevCol));
                        // the cell editor is over a text field cell
                        if (tFC.m_textField.getText().compareTo("") != 0) {
                            // On invalid input the previous cell is selected and edited again, and
                            // the return comes before setSelRowCol, so the model keeps the old
                            // cell.
                            if (!isColDataValid(tFC)) {
                                // if invalid, data do not allow the next column to be selected
                                m_table.setRowSelectionInterval(prevRow,prevRow);
                                m_table.setColumnSelectionInterval(prevCol, prevCol);
                                m_table.editCellAt(prevRow,prevCol);

                                m_dlgM.showDialog(null,"Invalid Date!\nDate Format should be: " + "00/00/0000",JOptionPane.ERROR_MESSAGE);
                                // reselect the cell editor and put the cursor back in the textfield
                                tFC.m_textField.requestFocus();
                                tFC.m_textField.selectAll();
                                return;
                            }
                        }
                    }

                    // The model's cell is updated before the combo values are set up for the new
                    // row.
                    m_dataModel.setSelRowCol(selRow, selCol);
                    m_table.setRowSelectionInterval(selRow,selRow);
                    m_table.setColumnSelectionInterval(selCol, selCol);
                    // initialize all combo values
                    m_dataModel.setInitComboVals(selRow, m_hmComboFlds);
                    // the cell editor is over a combo box cell
                    if (m_hmComboFlds.containsKey(Integer.toString(selCol))) {
                        ComboEditorContainer ceF = (ComboEditorContainer)m_hmComboFlds.get(Integer.toString(selCol));
                        // editCellAt runs first so the combo box is the active editor when it
                        // takes focus and opens its list.
                        m_table.editCellAt(selRow,selCol);
                        ceF.m_comboBox.requestFocus();
                        ceF.m_comboBox.showPopup();
                    }
                    // the celleditor is over a text field cell
                    else if (m_hmTxtFlds.containsKey(Integer.toString(selCol))) {
                        m_table.editCellAt(selRow,selCol);
                        ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.requestFocus();
                        ((TextFieldContainer)m_hmTxtFlds.get(Integer.toString(selCol))).m_textField.selectAll();
                    } else if (!m_hmComboFlds.containsKey(Integer.toString(selCol))) {
                        // Columns in neither map are edited with the table's own editor, with no
                        // focus change.
                        m_table.editCellAt(selRow,selCol);
                    }
                }
            } else if (!m_dataModel.getEditState()) {
                // cell editor is in a reader mode of viewing data
            }
        } else if (evt.getClickCount() == 2) {
        }
    } // mousePressed

    /* Summary:  Method that will checked for any valid information in the current
    *            table, depending on the type of data for the specific column.
    *            This method is called when leaving a cell that contains a text field.
    *            If it is not a date or timestamp column return true.
    *
    * Parms:     TextFieldContainer - Container that contains all of the display data
    *                                 for the specific cell being checked.
    */
    private boolean isColDataValid(TextFieldContainer tFC) {
        String txtVal    = tFC.m_textField.getText();
        char   dataType  = tFC.m_colDataType;
        if ( dataType != 'D' &&
             dataType != 'T' )
            return true;
        else {
            return m_pIF.checkForValidDate(txtVal, dataType);
        }
    } // isColDataValid method
} // CurrConvMouseListener
