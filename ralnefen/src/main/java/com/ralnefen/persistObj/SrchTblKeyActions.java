package com.ralnefen.persistObj;

import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.system.ErrorMsg;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JViewport;


/**** SEARCH TABLE SPECIFIC KEY ACTIONS ****/

public class SrchTblKeyActions extends AbstractAction implements ActionListener {

	// Object Memory Handles
	private JTable table;
	private PersistIF pIF;
	private SearchDataModel dataModel;
	private DialogMgr dlgM;
	private HashMap hm_txtFlds = null;
	private HashMap hm_comboFlds = null;

	private Clipboard system = null;

	/**
	 * Constructor for SrchTblKeyActions.
	 */
	public SrchTblKeyActions(
		JTable table,
		PersistIF pIF,
		SearchDataModel dataModel,
		DialogMgr dlgM,
		HashMap hm_txtFlds,
		HashMap hm_comboFlds)
		throws Exception {

		// Both maps are keyed by the column index as a decimal string, such as "3", to match the
		// Integer.toString(col) lookups.
		super();
		this.table = table;
		this.pIF = pIF;
		this.dlgM = dlgM;
		this.dataModel = dataModel;
		this.hm_txtFlds = hm_txtFlds;
		this.hm_comboFlds = hm_comboFlds;

		}


	/**
	 * After this call actionPerformed throws NullPointerException, so call it only once the action
	 * is no longer bound to keys.
	 */
	public void freeMemResources() {
		hm_txtFlds = null;
		hm_comboFlds = null;
		dlgM = null;
		dataModel = null;
		table = null;
		pIF = null;
		}
	
	
	public void actionPerformed(ActionEvent evt) {

		String actionStr = null;
		int newRow = 0;
		int newCol = 0;

		// The key name arrives as the event source, so the source must be a String. A null source
		// ends the action here.
		actionStr = (String) evt.getSource();
		if(actionStr == null) return;

		// Is it a TAB/BACKTAB or an ENTER (Hopefully SHIFT_ENTER)?
		if((actionStr.compareTo("TAB") != 0) 			// TAB
				&& (actionStr.compareTo("BACKTAB") != 0)	// BACK TAB
				&& (actionStr.compareTo("ENTER") != 0)	// ENTER
				&& (actionStr.compareTo("HOME") != 0)	// HOME
				&& (actionStr.compareTo("END") != 0)		// END
				&& (actionStr.compareTo("SHIFT_ENTER") != 0)	// SHIFT + ENTER
				&& (actionStr.compareTo("ARROW_LEFT") != 0)	// ARROW_LEFT
				&& (actionStr.compareTo("ARROW_RIGHT") != 0)) 	// ARROW_RIGHT
			{

			// Not TAB / BACKTAB Keys => UP/Down Arrow

			// If Editing State Active, Then All I'm interested in is when:
			//		1) Combo editor is active & "DOWN" arrow pressed
			//			a) If NOT pop-up list, then pop-up list is shown
			//
			if(dataModel.getEditState()) {

				// Here, I need to check if active cell is a combo editor
				// If so, and the the direction is "DOWN"  => then show pop-up list
				// if currently NOT shown
				int prevrow = dataModel.getSelRow();
				int prevcol = dataModel.getSelCol();
				// While editing, only DOWN on a combo column does anything here, and it opens the
				// list only if it is closed. Every other key in edit state returns without
				// touching the selection.
				if(
					(actionStr.compareTo("DOWN") == 0) &&
					hm_comboFlds.containsKey(Integer.toString(prevcol))) {

					if((actionStr.compareTo("DOWN") == 0)) {
						ComboEditorContainer ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(prevcol));
						if(!ceF.m_comboBox.isPopupVisible()) {
							// The cell is put into edit first, so the combo editor is in the table
							// before its list is shown.
							table.editCellAt(prevrow, prevcol);
							ceF.m_comboBox.showPopup();
							} //!ceF.m_comboBox.isPopupVisible()
						}
					}
				else {
					// Let the default event handler handle it to move the selected row up/down
					// Do NOT consume it
					}
				return;
				} // dataModel.getEditState() 

			// Let event handler pass event and update the edit status of the cell that
			// will be selected.  Do NOT Consume It.
			if(!dataModel.getEditState()) {
				if((actionStr.compareTo("UP") == 0) ||
						(actionStr.compareTo("KP_UP") == 0)) {

					// UP Arrow Key Pressed => Get Current Selected Row/Col and move up
					// one row only if > 0.  We should really get the oldRow & newRow
					// here and then change the selected row based on this if there is a
					// difference.
					int selRow = table.getSelectedRow();
					int selCol = table.getSelectedColumn();

					// Handle Conditions that can occur where selRow/selCol = -1
					// if no Record is selected and the table is empty in the editor
					//
					if((selRow == -1) && (selCol == -1)) {

						// Reset Table Selection Intervals
						table.clearSelection();
						// Both indexes are -1 when nothing is selected, and the model is given
						// -1/-1 as well.
						dataModel.setSelRowCol(selRow, selCol);
						return;
						} // (selRow == -1) && (selCol == -1)

					newCol = selCol;
					// At row 0, newRow keeps its initial 0, so UP leaves the selection on the top
					// row.
					if(selRow > 0) {

						// Reset Table Selection Intervals
						table.clearSelection();
						table.setRowSelectionInterval(selRow-1, selRow-1);

						// Set New Row/Col in the DataModel
						newRow = selRow - 1;
						}
					dataModel.setSelRowCol(newRow, newCol);
					return;

				} // (actionStr.compareTo("UP") == 0) ||(actionStr.compareTo("KP_UP") == 0)
				else if((actionStr.compareTo("DOWN") == 0) ||
						(actionStr.compareTo("KP_DOWN") == 0)) {

					// DOWN Arrow Key Pressed => Get Current Selected Row/Col and move
					// down one row only if it will not exceed the number of rows.  We
					// should really get the oldRow & newRow here and then change the
					// selected row based on this if there is a difference.

					int selRow = table.getSelectedRow();
					int selCol = table.getSelectedColumn();
					newRow = selRow;
					newCol = selCol;
					// Nothing moves at the last row. With 10 rows, DOWN from row 9 stays on row 9.
					if(selRow < (dataModel.getRowCount()-1)) {

						// Set Row Increment in Table selection interval
						table.clearSelection();
						table.setRowSelectionInterval(selRow+1, selRow+1);
						newRow = selRow + 1;
						}
					dataModel.setSelRowCol(newRow, newCol);
					return;

				} // (actionStr.compareTo("DOWN") == 0) ||
					//(actionStr.compareTo("KP_DOWN") == 0)
				else if(actionStr.compareTo("COPY") == 0) {
					StringBuffer sbf = new StringBuffer();
					// Copy all selected rows, tab separated, to the system clipboard
					int numcols = table.getColumnCount();
					int numrows = table.getSelectedRowCount();
					int[] rowsselected = table.getSelectedRows();
					// Each selected row becomes one line with its cells joined by tabs. For
					// example, 2 rows of 3 columns give "a\tb\tc\n" twice. A null cell is appended
					// as the text "null".
					for (int i=0; i<numrows; i++) {
						for (int j=0; j<numcols; j++) {
							sbf.append(table.getValueAt(rowsselected[i], j));
							if(j < (numcols-1))sbf.append("\t");
							}
						sbf.append("\n");
						}
					StringSelection stsel  = new StringSelection(sbf.toString());
					system = Toolkit.getDefaultToolkit().getSystemClipboard();
					// The StringSelection is also passed as the clipboard owner, and the field is
					// cleared right after the copy.
					system.setContents(stsel,stsel);
					system = null;
					}
				else if(actionStr.compareTo("PASTE") == 0) {
					dlgM.showDialog(null, "Paste Is Currently Not Supported!", JOptionPane.ERROR_MESSAGE);
					}
				else {
					// Do Nothing
					}
				return;
				} // ! dataModel.getEditState()
			return;
			}

// The following code applies to an: "TAB, BACK TAB, ENTER, SHIFT_ENTER"keys pressed
// If any other key is pressed, while in EDIT Mode (single cell editor active), the indexes
// return will be -1 and will not cause a problem AND the default behavior of the Cell
// Editor keystroke will be accomplished (for example, backspace will remove characters).

	int prevrow = dataModel.getSelRow();
	int prevcol = dataModel.getSelCol();
	int selrow = table.getSelectedRow();
	// Navigation keys do nothing while no row is selected.
	if(selrow == -1) {
		// Leave Key Action pressed while not on a record
		return;
		}
	int selcol = table.getSelectedColumn();
	int colCnt = table.getColumnCount();
	int mods = evt.getModifiers();

	// *** KEY PRESSED CHECKING HERE ***
	//
	// Check For Validity Of The Current Cell (Field) On Exit
	// (Fields with focus which lose it)
	if((actionStr.compareTo("TAB") == 0) ||					// TAB pressed
			(actionStr.compareTo("ARROW_RIGHT") == 0) 	||		// or arrow right key pressed
			(actionStr.compareTo("END") == 0)         		||		// OR End key pressed
			(actionStr.compareTo("ENTER") == 0)) {				// OR Enter key pressed

		// Validate the text field of the cell being left
		int mapCol = selcol;
		// Only columns that have a text field container are checked, and only when their text is
		// not empty. Empty text always passes.
		if(hm_txtFlds.containsKey(Integer.toString(mapCol))) {
			TextFieldContainer tFC = (TextFieldContainer) hm_txtFlds.get(Integer.toString(mapCol));
			if(tFC.m_textField.getText().length() > 0) {
				// Check for wild card
				String tmpStr = tFC.m_textField.getText();
				int idx = tmpStr.indexOf("*");
				if(idx == -1) {
					// No wild card => Check date validity if date field
					if((tFC.m_colDataType == 'D') || (tFC.m_colDataType == 'T')) {
						// A bad date keeps the user on the cell. Editing restarts at the model row
						// in the same column, and the return skips every selection change below.
						if(!isColDataValid(tFC)) {
							dlgM.showDialog(null, ErrorMsg.INVALID_DATE_FORMAT, JOptionPane.ERROR_MESSAGE);
							table.editCellAt(prevrow, mapCol);
							tFC.m_textField.requestFocus();
							tFC.m_textField.selectAll();
							return;
							} // !isColDataValid(tFC)
						}
					}
				else {
					// Validate The String
					StringTokenizer st = new StringTokenizer(tmpStr, "*");
					int wildCnt = st.countTokens();
					if(wildCnt > 1) {
						dlgM.showDialog(null, ErrorMsg.INVALID_NUM_WILDCHARS, JOptionPane.ERROR_MESSAGE);
						table.editCellAt(prevrow, mapCol);
						tFC.m_textField.requestFocus();
						tFC.m_textField.selectAll();
						st = null;
						return;
						}
					st = null;
					}
				}
			}
		} // TAB, ARROW_RIGHT, END, ENTER
	else if((actionStr.compareTo("BACKTAB") == 0) 					// BACKTAB pressed
			|| (actionStr.compareTo("HOME") == 0)         		// or Home key pressed
			|| (actionStr.compareTo("SHIFT_ENTER") == 0)		// or SHIFT ENTER
			|| (actionStr.compareTo("ARROW_LEFT") == 0)) {    // or Arrow Left
		// Same checks as for the forward keys: the cell being left is validated before the
		// selection moves.
		int mapCol = selcol;
		if(hm_txtFlds.containsKey(Integer.toString(mapCol))) {
			TextFieldContainer tFC = (TextFieldContainer) hm_txtFlds.get(Integer.toString(mapCol));
			if(tFC.m_textField.getText().length() > 0) {
				// Check for wild card
				String tmpStr = tFC.m_textField.getText();
				int idx = tmpStr.indexOf("*");
				if(idx == -1) {
					// No wild card => Check date validity if date field
					if((tFC.m_colDataType == 'D') || (tFC.m_colDataType == 'T')) {
						if(!isColDataValid(tFC)) {
							dlgM.showDialog(null, ErrorMsg.INVALID_DATE_FORMAT, JOptionPane.ERROR_MESSAGE);
							table.editCellAt(prevrow, mapCol);
							tFC.m_textField.requestFocus();
							tFC.m_textField.selectAll();
							return;
							} // !isColDataValid(tFC)
						}
					}
				else {
					// Validate The String
					StringTokenizer st = new StringTokenizer(tmpStr, "*");
					int wildCnt = st.countTokens();
					if(wildCnt > 1) {
						dlgM.showDialog(null, ErrorMsg.INVALID_NUM_WILDCHARS, JOptionPane.ERROR_MESSAGE);
						table.editCellAt(prevrow, mapCol);
						tFC.m_textField.requestFocus();
						tFC.m_textField.selectAll();
						st = null;
						return;
						}
					st = null;
					}
				}
			}
		} // BACKTAB, HOME, SHIFT_ENTER, ARROW_LEFT
	
	// Check for Row Intervals - Dealt with directly as default handler
	// deals with rows better and editing active in either a text or combobox
	if(prevrow != selrow) {
		// We need to reset the Row and Col Intervals in both the Table
		// and DataModel, prior to progressing to the next
		// In either Case, reset the cell selection in the Table
		table.clearSelection();
		// When the table's selected row differs from the model's row, the table is put back on
		// prevrow. Forward keys then land on column 0 and backward keys on the last column of that
		// row.
		table.setRowSelectionInterval(prevrow, prevrow);

		// Set the New Row and Col indexes based on where we currently are.
		// There are 2 cases to consider -> Reverse Tab & Tab.
		if((actionStr.compareTo("BACKTAB") == 0) || (actionStr.compareTo("SHIFT_ENTER") == 0) ||
				(actionStr.compareTo("ARROW_LEFT") == 0)) {
			table.setColumnSelectionInterval(colCnt-1, colCnt-1);
			newCol = colCnt-1;
			}
		else {
			table.setColumnSelectionInterval(0, 0);
			newCol = 0;
			}
		newRow = prevrow;
		}
	else {
		// Staying on current row => Semi-Same logic as above except the
		// we only need to concerned about incrementing the column index.

		// We need to reset the Row and Col Intervals in both the Table
		// and DataModel, prior to progressing to the next row
		// In either Case, reset the cell selection in the Table
		table.setRowSelectionInterval(prevrow, prevrow);
		if((actionStr.compareTo("BACKTAB") == 0) || (actionStr.compareTo("SHIFT_ENTER") == 0) ||
				(actionStr.compareTo("ARROW_LEFT") == 0)) {
			// Backward keys wrap within the same row. With 5 columns, BACKTAB from column 0 goes
			// to column 4 and never to the previous row.
			if((selcol - 1) < 0) {
				table.setColumnSelectionInterval(colCnt-1, colCnt-1);
				selcol = colCnt-1;
				newRow = prevrow;
				newCol = selcol;
				}
			else {
				table.setColumnSelectionInterval(selcol-1, selcol-1);
				selcol = selcol - 1;
				newRow = prevrow;
				newCol = selcol;
				}
			} // BACKTAB, SHIFT ENTER, ARROW LEFT
		else if(actionStr.compareTo("HOME") == 0) {
			table.setColumnSelectionInterval(0, 0);
			selcol = 0;
			newRow = prevrow;
			newCol = selcol;
			}
		else if(actionStr.compareTo("END") == 0) {
			table.setColumnSelectionInterval(colCnt-1, colCnt-1);
			selcol = colCnt-1;
			newRow = prevrow;
			newCol = selcol;
			}
		else {
			// Check For Overflow on Forward Tab
			// TAB, ARROW RIGHT, ENTER, no other key pressed
			if((selcol + 1) >= colCnt) {
				// Forward keys also wrap within the same row. With 5 columns, TAB from column 4
				// returns to column 0 of the same row.
				table.setColumnSelectionInterval(0, 0);
				selcol = 0;
				newRow = prevrow;
				newCol = selcol;
				}
			else {
				newRow = prevrow;
				newCol = selcol + 1;
				table.setColumnSelectionInterval(newCol, newCol);
				}
			}
		} // SAME ROW if(prevrow != selrow)

	// We now need to store the new Row and Col intervals in the DataModel and set
	// the cell to be edited.
	dataModel.setSelRowCol(newRow, newCol);

	// Set the new cell to edit mode (Note that this is required for ALL keys)
	table.editCellAt(newRow, newCol);

	// Scroll to make cell visible
	scrollToVisible(table, newRow, newCol);
	
	// Set the focus on the text field & select its contents
	if(hm_txtFlds.containsKey(Integer.toString(newCol))) {
		// Focus plus select-all lets typing replace the new cell's contents. Combo columns get no
		// focus here.
		TextFieldContainer tCF =
			(TextFieldContainer) hm_txtFlds.get(Integer.toString(newCol));
		tCF.m_textField.requestFocus();
		tCF.m_textField.selectAll();
		}

	}	// end of actionPerformed Method


// **** ISCOLDATAVALID ****

	private boolean isColDataValid(TextFieldContainer tFC) {

		String txtVal = tFC.m_textField.getText();
		char dataType = tFC.m_colDataType;

		// Check that we have a Date
		if((dataType != 'D') && (dataType != 'T')) {
			// Non-date columns always pass.
			return true;
			}
		// The literal "00/00/0000" passes without calling pIF.
		if(txtVal.equals("00/00/0000")) {
			return true;
			}
		return pIF.checkForValidDate(txtVal, dataType);

	}


	protected void scrollToVisible(JTable table, int rowIndex, int vColIndex) {

		// Without a viewport parent there is nothing to scroll.
		if (!(table.getParent() instanceof JViewport)) {
			return;
			}
		JViewport viewport = (JViewport) table.getParent();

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
