package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.TextFieldContainer;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**********************************************************************
 * SearchDataModel.java - Table Model used for External Search
 *********************************************************************/
public class SearchDataModel extends AbstractTableModel
{
    /**
     * One flag for the whole table. When true, every cell is editable whatever its row or column.
     */
    public  boolean                 editState      = false;

    // Model "states" used depending on which type of rows are being set in Model.
    private static final int CRITERIA_MODEL      = 1;
    /**
     * A criteria model holds the single row the user fills in, which clearCritRow resets as row 0.
     * A results model holds the rows a search returns. modelType starts as a criteria model.
     */
    private static final int RESULTS_MODEL       = 2;

    public int modelType = CRITERIA_MODEL;

    protected Vector                rows           = null;
    protected ArrayList             columnNames    = null;
    protected DialogMgr             dlgM           = null;
    private   PersistIF             pIF            = null;
    /**
     * Kept apart from columnNames.size(). setColumnName and setColumnsArray keep the two in step,
     * but setColumnCount can set any value.
     */
    private   int                   m_columnCount  = 0;
    private   int                   selRow         = -1;
    private   int                   selCol         = -1;
    protected SearchWin             parent         = null;

    public SearchDataModel() throws Exception
    {
    }

    public SearchDataModel(SearchWin frame, PersistIF pObj, DialogMgr dlg)
        throws Exception
    {
        parent = frame;
        pIF  = pObj;
        dlgM = dlg;

        // Initialize Vector for all changes made to table.
        rows = new Vector(100);
        columnNames = new ArrayList(10);
    }

    /**
     * After this, rows and columnNames are null, so addNewRow, clearTable, getValueAt and
     * setValueAt throw NullPointerException. getRowCount still returns 0 and getColumnName returns
     * "".
     */
    public void freeMemResources()
    {
        if (columnNames != null)
        {
            columnNames.clear();
            columnNames = null;
        }

        if (rows != null)
        {
            rows.clear();
            rows = null;
        }

        pIF = null;
        dlgM = null;
        editState = false;
        parent = null;
    }

    public int addNewRow(SearchRow newRow)
    {
        rows.add(newRow);
        return(1);
    }

    public void clearTable()
    {
        rows.clear();
        m_columnCount = 0;
        columnNames.clear();
        fireTableDataChanged();
        // Structure change comes after data change so the table rebuilds its columns from the
        // count, which is now zero.
        fireTableStructureChanged();
    }

    public void clearAllRows()
    {
        // Clear the BusRecord Vector.
        rows.clear();
        fireTableDataChanged();
    }

    /**
     * Resets criteria row 0 column by column. 'D' combos go to "1", 'S' combos to " ", integer and
     * boolean columns to "0", numeric columns to "0.0", all others to "". Both maps are keyed by
     * the column index as a decimal string, e.g. "3".
     */
    public void clearCritRow(HashMap hm_comboFlds, HashMap hm_txtFlds)
    {
        SearchRow sR = (SearchRow) getRow(0);
        ColumnData colD;
        ComboEditorContainer ceF;
        TextFieldContainer   tFC;

        for (int i=0; i < m_columnCount; i++)
        {
            colD = (ColumnData) getColumnData(i);
            if (colD.m_comboType == 'D')
            {
                sR.setColumnValue(i, "1");
                if (hm_comboFlds.containsKey(Integer.toString(i)) == true)
                {
                    ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(i));
                    if ((ceF != null) && (ceF.m_comboBox != null))
                    {
                        // Clearing an Instrument Type column refills the Instrument Detail combo
                        // in the next column with the values for type 1.
                        if ((colD.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
                            (colD.m_comboSubID == -1))
                        {
                            // Reset the Instrument Detail combo in the next column to the cleared Instrument Type.
                            int newType = Integer.parseInt("1");
                            parent.updComboValues((i + 1), ComboDefs.INSTRUMENT_DATA, newType);
                        }
                        else
                        {
                            // continue also skips the text-field clearing at the end of the loop
                            // for this column.
                            if ((colD.m_comboID == ComboDefs.INSTRUMENT_DATA) &&
                                (colD.m_comboSubID == -1))
                            {
                                // Any changes now made to the Instrument Detail Combo is ignored until
                                // a Instrument Type selection is made.
                                continue;
                            }
                        }

                        // Selects the first item, or no selection when the combo is empty.
                        if (ceF.m_comboBox.getItemCount() > 0)
                            ceF.m_comboBox.setSelectedIndex(0);
                        else
                            ceF.m_comboBox.setSelectedIndex(-1);
                    }
                }
            }
            else if (colD.m_comboType == 'S')
            {
                sR.setColumnValue(i, " ");
                if (hm_comboFlds.containsKey(Integer.toString(i)) == true)
                {
                    ceF = (ComboEditorContainer) hm_comboFlds.get(Integer.toString(i));
                    if ((ceF != null) && (ceF.m_comboBox != null))
                    {
                        if (ceF.m_comboBox.getItemCount() > 0)
                            ceF.m_comboBox.setSelectedIndex(0);
                        else
                            ceF.m_comboBox.setSelectedIndex(-1);
                    }
                }
            }
            else if (colD.m_colType == 'I')
                sR.setColumnValue(i, "0");
            else if (colD.m_colType == 'N')
                sR.setColumnValue(i, "0.0");
            else if (colD.m_colType == 'B')
                sR.setColumnValue(i, "0");
            else if ((colD.m_colType == 'D') ||
                     (colD.m_colType == 'T'))
                sR.setColumnValue(i, "");
            else
                sR.setColumnValue(i, "");

            // Read-only text fields keep their text.
            if (hm_txtFlds.containsKey(Integer.toString(i)) == true)
            {
                tFC = (TextFieldContainer) hm_txtFlds.get(Integer.toString(i));
                if (tFC.m_isEditable == true)
                    tFC.m_textField.setText("");
            }
        }

        fireTableDataChanged();
    }

    public void setSelRowCol(int row, int col)
    {
        selRow = row;
        selCol = col;
    }

    public int getSelRow()
    {
        return(selRow);
    }

    public int getSelCol()
    {
        return(selCol);
    }

    /**
     * column must be below columnNames.size(), or get throws IndexOutOfBoundsException, even when
     * m_columnCount is larger.
     */
    public String getColumnName(int column)
    {
        if (columnNames != null)
            return(((ColumnData) columnNames.get(column)).m_colTitle);
        return("");
    }

    public ColumnData getColumnData(int column)
    {
        if ((columnNames != null) && (columnNames.size() > 0))
            return(((ColumnData) columnNames.get(column)));
        return((ColumnData) null);
    }

    public boolean isCellEditable(int row, int column)
    {
        if (editState == true)
            return(true);
        else
            return(false);
    }

    /**********************************************************************
     * getColumnCount() - Returns the number of columns in the model.
     *********************************************************************/
    public int getColumnCount()
    {
        return(m_columnCount);
    }

    /**********************************************************************
     * setColumnCount() - Tells the model how many columns are there in
     * the currently selected table.
     *********************************************************************/
    public void setColumnCount(int newCnt)
    {
        m_columnCount = newCnt;
    }

    public int getRowCount()
    {
        if (rows != null)
            return(rows.size());
        else
            return(0);
    }

    /**
     * Needs at least one row, with a non-null value in column c. An empty model makes getValueAt
     * return null.
     */
    public Class getColumnClass(int c)
    {
        return(getValueAt(0, c).getClass());
    }

    /**
     * Turns stored values into display values. Combo columns map IDs to names, booleans come from
     * "1" or "true", zero numbers show blank and dates are reformatted.
     */
    public Object getValueAt(int row, int column)
    {
        if (rows.isEmpty())
            return(null);

        // Grab specific row record from Vector.
        SearchRow rr = (SearchRow) rows.get(row);
        if (rr == null)
            return(null);

        String sValue = rr.getColumnValue(column);
        if (sValue == null)
            return("");

        // Get the column data for the specific column, which we will use
        // to determine what type data it is and what combo is assigned to it.
        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null)
            return("");

        //************************
        // The following are the "Special" combo related edits.
        //************************

        // NOTE: Since Instr Combo and Instr Detail combo are
        // tied together, we must base the value of returned detail data on
        // "who" is currently in the Type combo. So obtain that value for
        // the getComboValue calls for the Detail combo.
        String nameVal = null;
        if ((colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
            (colObj.m_comboSubID == -1))
        {
            nameVal = pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID,
                                        sValue, colObj.m_comboSubID);
            return(nameVal);
        }
        else
        {
            if ((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) &&
                (colObj.m_comboSubID == -1))
            {
                // The Detail column reads the Instrument Type ID from the column to its left, so
                // Type must sit just before Detail. A non-numeric Type value throws
                // NumberFormatException.
                int typeID = Integer.parseInt(rr.getColumnValue(column-1));
                nameVal = pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID,
                                            sValue, typeID);
                return(nameVal);
            }
        }
        // Now handle data type returns for other generic columns.
        if (colObj.m_comboType == 'D')
        {
            nameVal = pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID,
                                        sValue, colObj.m_comboSubID);
            return(nameVal);
        }
        else
        {
            if (colObj.m_colType == 'B')
            {
                if ((sValue.equals("1")) ||
                    (sValue.equals("true")))
                    return(new Boolean("true"));
                else
                    return(new Boolean("false"));
            }
            else if ((colObj.m_colType == 'I') ||
                     (colObj.m_colType == 'N'))
            {
                // Only "0" and "0.0" show blank. Other zero forms such as "0.00" show as stored.
                if ((sValue.equals("0")) || (sValue.equals("0.0")))
                    return("");
                else
                    return(sValue);
            }
            else if (colObj.m_colType == 'D')
            {
                // Values flagged with "*" are displayed as they are.
                int idx = sValue.indexOf("*");
                if (idx == -1)
                {
                    try
                    {
                       // An unparseable date shows "00/00/0000" instead of throwing.
                       Date dspDate = BusDefs.dateDBFormatter.parse(sValue);
                       return(BusDefs.dateDspFormatter.format(dspDate));
                    }
                    catch (Exception e)
                    {
                        return("00/00/0000");
                    }
                }
            }
        }
        return(sValue);
    }

    /**
     * Turns edited display values back into stored values, the reverse of getValueAt. A null value
     * leaves the row unchanged.
     */
    public void setValueAt(Object value, int row, int column)
    {
        if (value == null)
            return;
        String sValue = value.toString();

        // Grab specific row record from Vector.
        SearchRow rr = (SearchRow) rows.get(row);
        if (rr == null)
            return;

        // Get the column data for the specific table and column, which we
        // will use to determine what type data it is and what combo and
        // column is assigned to it.
        ColumnData colObj = (ColumnData) columnNames.get(column);
        if (colObj == null)
            return;

        // Handle the Instrument specific combo edits first.
        if ((colObj.m_comboID == ComboDefs.INSTRTYPE_DATA) &&
            (colObj.m_comboSubID == -1))
        {
            // Obtain the ID value of the new Instr Type.
            String idValue = pIF.getComboValue(ComboDefs.COMBO_ID, colObj.m_comboID,
                                               sValue, colObj.m_comboSubID);

            // Get the old Instr Type value to compare with the new one.
            String oldIDVal = rr.getColumnValue(column).toString();
            // Compares display text, so choosing the type already shown returns early and leaves
            // the Detail combo untouched.
            String oldVal = pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID,
                                              oldIDVal, colObj.m_comboSubID);

            // Only update the value if it is different then the new.
            if (oldVal.equals(sValue) == true)
                return;

            // Update the Combo data of the Instrument Detail based on New Instr Type.
            int newType = Integer.parseInt(idValue);
            // Detail combo is refilled for the new type. The Detail cell's stored ID is not
            // changed here.
            parent.updComboValues((column+1),
                                 ComboDefs.INSTRUMENT_DATA, newType);

            // Now, update Row with Instr Type Table ID value.
            rr.setColumnValue(column, idValue);
            // Only the Detail cell is announced, so it redraws against the new type.
            fireTableCellUpdated(row, (column+1));
            return;
        }
        else
        {
            if ((colObj.m_comboID == ComboDefs.INSTRUMENT_DATA) &&
                (colObj.m_comboSubID == -1))
            {
                ColumnData instrTypeCol = (ColumnData) columnNames.get(column-1);

                // When updating the Detail Combo, we need the ID value of the updated Instr Type.
                int typeID = Integer.parseInt(rr.getColumnValue(column-1));

                // Obtain the ID value of the new Instr Detail.
                String idValue = pIF.getComboValue(ComboDefs.COMBO_ID, colObj.m_comboID,
                                                   sValue,
                                                   typeID);

                // Get the old Instr Detail value to compare with the new one.
                String oldIDVal = rr.getColumnValue(column).toString();
                String oldVal = pIF.getComboValue(ComboDefs.COMBO_NAME, colObj.m_comboID,
                                                  oldIDVal,
                                                  typeID);

                // Only update the value if it is different then the new.
                if (oldVal.equals(sValue) == true)
                    return;

                // Now, update Row with Instr Detail Table ID value.
                rr.setColumnValue(column, idValue);
            }
            else
            {
                if (colObj.m_comboType == 'D')
                {
                    // Obtain the ID value of the new Combo item for
                    // the Double Combo thats in a Folio column.
                    String idValue = pIF.getComboValue(ComboDefs.COMBO_ID, colObj.m_comboID,
                                                       sValue, colObj.m_comboSubID);
                    // Update the Row item with new ID value.
                    rr.setColumnValue(column, idValue);
                    return;
                }
                else
                {
                    if (colObj.m_comboType == 'S')
                    {
                        // At this point in the search Persistance obj, the combo item contains the item and description
                        // seperated by a " -". So let's parse out the str before we store it in rec.
                        int pos = sValue.indexOf(" -");
                        // Stores only the code before " -", e.g. "ABC - Description" is stored as
                        // "ABC". Text without " -" is stored whole.
                        if (pos != -1)
                            rr.setColumnValue(column, sValue.substring(0, pos));
                        else
                            rr.setColumnValue(column, sValue);
                        return;
                    }
                    else
                    {
                        if (colObj.m_colType == 'D')
                        {
                            if (sValue != null)
                            {
                                // An empty date clears the cell, and values holding "*" are stored
                                // as typed.
                                if (sValue.equals(""))
                                    rr.setColumnValue(column, "");
                                else
                                {
                                    // Before we actually parse out the date, we have check for the populated flag.
                                    int idx = sValue.indexOf("*");
                                    if (idx == -1)
                                    {
                                        // Only change the date if it parses to a valid DB date.
                                        String dbDate = pIF.parseInToDBDate(sValue, 'D');
                                        // An unparseable date leaves the earlier value in place.
                                        if (dbDate != null)
                                            rr.setColumnValue(column, dbDate);
                                        dbDate = null;
                                    }
                                    else rr.setColumnValue(column, sValue);
                                }
                            }
                        }
                        else
                        {
                            if (colObj.m_colType == 'T')
                            {
                                // Only change the time if it is valid,
                                if (sValue != null)
                                {
                                    String dbDate = pIF.parseInToDBDate(sValue, 'T');
                                    // An unparseable time leaves the earlier value in place.
                                    if (dbDate != null)
                                        rr.setColumnValue(column, dbDate);
                                    dbDate = null;
                                }
                            }
                            else
                            {
                                if (colObj.m_colType == 'B')
                                {
                                    rr.setColumnValue(column, sValue);
                                    return;
                                }
                                else
                                    rr.setColumnValue(column, sValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends to the end, so call order sets each column's index.
     */
    public void setColumnName(ColumnData colName, int colPos)
    {
        if (columnNames != null)
        {
            columnNames.add(colName);
            m_columnCount++;
        }
    }

    public MouseListener getHeaderListener(JTable table, JTableHeader header,
                                           SortButtonRenderer renderer)
        throws Exception
    {
        // The listener gets this model's own rows Vector, not a copy.
        return(new SrchHdrListener(table, header, renderer, this,  pIF, rows));
    }

    public void setModelParent(SearchWin frame)
    {
        parent = frame;
    }

    public void setDlgMgr(DialogMgr dlg)
    {
        dlgM = dlg;
    }

    public void setPIF(PersistIF pObj)
    {
        pIF  = pObj;
    }

    public boolean getEditState()
    {
        return(editState);
    }

    public void setEditState(boolean state)
    {
        editState = state;
    }

    public void setModelType(int type)
    {
        modelType = type;
    }

    public int getModelType()
    {
        return(modelType);
    }

    /**
     * Copies the elements into the existing list, so later changes to arry do not reach the model.
     * Null clears all columns.
     */
    public void setColumnsArray(ArrayList arry)
    {
        if (arry != null)
        {
            columnNames.clear();
            columnNames.addAll(arry);
            m_columnCount = columnNames.size();
        }
        else
        {
            columnNames.clear();
            m_columnCount = 0;
        }
        fireTableStructureChanged();
    }

    public SearchRow getRow(int row)
    {
        return(((SearchRow) rows.get(row)));
    }

    public int getOrgRowPos(int row)
    {
        return(((SearchRow) rows.get(row)).orgArrayPos);
    }
}
