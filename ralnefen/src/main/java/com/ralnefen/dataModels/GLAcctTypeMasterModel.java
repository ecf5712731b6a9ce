package com.ralnefen.dataModels;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ComboUpdItem;
import com.ralnefen.dispTable.ColMoveListener;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.ComboEditorContainer;
import com.ralnefen.dispTable.HeaderListener;
import com.ralnefen.dispTable.ModelColumns;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.TablePanel;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.GLAcctTypeMaster;
import com.ralnefen.tableObj.GLAcctTypeMasterDefs;
import com.ralnefen.tableObj.TableDefs;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
* Data Model for the GLAcctTypeMaster table.
*/
public final class GLAcctTypeMasterModel extends AbstractTableModel
{
  //Status Flags
  public boolean          editState  = false;
  //Data Containers
  protected final Vector  rows       = new Vector(10);

  /**
   * columnNames holds ColumnData objects, srchRows holds raw result strings, and comboCols holds
   * ComboUpdItem objects.
   */
  protected ArrayList     columnNames= null,
                          srchRows   = null,
                          comboCols  = null;

  private JMSMessage      mesg       = null,
                          detailMsg  = null;

  private TablePanel      parent     = null;
  private PersistIF       pIF        = null;
  private ModelIF         mIF        = null;
  private DialogMgr       dlgM       = null;

  /**
   * A selRow or selCol of -1 means nothing is selected.
   */
  private int             m_columnCount       = 0,
                          selRow              = -1,
                          selCol              = -1;

  private String          allocDefID          = null;

  private static final int SINGLE_SELECTION   = 1,
                           MULTIPLE_SELECTION = 2;

  private GLAcctTypeMaster      saveValues    = null;

  /**
  * Constructor.
  */
  public GLAcctTypeMasterModel(TablePanel pObj, PersistIF pIF, ModelIF mIF, 
                   DialogMgr dlgM) throws Exception
  {
    this.parent         = pObj;
    this.pIF            = pIF;
    this.mIF            = mIF;
    this.dlgM           = dlgM;

    // saveValues holds a snapshot of one row so cancelChanges can restore it.
    this.saveValues     = new GLAcctTypeMaster();

    this.columnNames    = new ArrayList(10);
    this.srchRows       = new ArrayList(10);
    this.comboCols      = new ArrayList(10);
    this.mesg           = new JMSMessage();
    this.detailMsg      = new JMSMessage();

    //Parse the column characteristics
    setColumnNames();
  }

  /**
   * After this call the model holds no messages, columns or server links and cannot be used again.
   * rows is final, so it is emptied rather than dropped.
   */
  public final void freeMemResources()
  {
    Debug.println("GLAcctTypeMasterModel:freeMemResources(): Called!");
    if (mesg != null)
    {
      mesg.clearMsg(); mesg = null;
    }
    if (detailMsg != null)
    {
      detailMsg.clearMsg(); detailMsg = null;
    }
    if (saveValues != null)
    {
      saveValues.clearFlds(); saveValues = null;
    }
    if (columnNames != null)
    {
      columnNames.clear(); columnNames = null;
    }
    if (srchRows != null)
    {
      srchRows.clear(); srchRows = null;
    }
    if (comboCols != null)
    {
      comboCols.clear(); comboCols = null;
    } 
    rows.clear(); 
    pIF = null;  mIF = null;  dlgM = null; allocDefID = null; parent = null;
  }

  /**
  * Sends a request to the table server to retrieve the default allocation ID
  */
  public final void getDefAllocID()
  {
    // mesg is shared by all requests and is cleared before each one is built.
    mesg.clearMsg();
    mesg.setAction( BusDefs.GET_DEFALLOC_ACTION);

    // Only one window may wait on the table server at a time. Any return value other than 1 means
    // the send is refused.
    int retState = parent.setTblSrvRecvBlock();
    if(retState  == 1)
    {
      JMSMessage retMsg = pIF.tblSrv_SendRecv(mesg, detailMsg);
      // An error code of 1 means success. Every other code leaves allocDefID null.
      int errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode());
      if( errCode == 1)
         allocDefID = (String ) retMsg.getObjLoad();
      else
         allocDefID = null;

      //Cleanup
      if( retMsg != null)
      {
        retMsg.clearMsg(); retMsg = null;
      }
    }
    else
    {
      Debug.println(
         "GLAcctTypeMasterModel:getDefAllocID():  ERROR: SET_RECVBLOCK Failed!");
      allocDefID = null;
    }
  }

  /**
  * Add a new blank row
  */
  public final int addNewRow()
  {
    GLAcctTypeMaster newRec = new GLAcctTypeMaster();
    rows.add( newRec);
    int rowIndx = rows.indexOf( newRec);
    // Edit state and selection are set before the insert event, so isCellEditable already allows
    // the new row when JTable repaints.
    setEditState( true);
    //Select the first column
    setSelRowCol( rowIndx, 0);
    fireTableRowsInserted( rowIndx, rowIndx);
    return 1;
  }

  /**
  * Returns the ID Value of the record stored on the selected row
  */
  public final String getMasterIDValue( int selrow)
  {
    GLAcctTypeMaster rec = (GLAcctTypeMaster ) rows.get( selrow);
    // Field 1 holds the record key. cancelChanges reads it as an integer.
    return rec.getValue( GLAcctTypeMasterDefs.ID);
  }

  /**
  * Save the table record of the given index
  */
  public final int saveTblRec( int selRow)
  {
    // This check shows one dialog per missing required column and returns -1 before any server
    // call.
    if( !this.IsColsPopulated())
      return -1;
    
    JMSMessage  retMsg        = null;

    int  errCode  = 1;

    try
    {
      mesg.clearMsg();
      mesg.setAction( 1);
      mesg.setSubAction( TableDefs.GLACCTTYPEMASTER_SUBACTION);

      // The record at the given index is the payload. On success the row at the current selection
      // is removed and edit mode ends.
      Object recObj = rows.get( selRow);
      mesg.setObjLoad( recObj);

      int retState = parent.setTblSrvRecvBlock();
      if(retState  == 1)
      {
        retMsg = pIF.tblSrv_SendRecv( mesg, detailMsg);
        errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode());
        if( errCode == 1)
        {
           delRowFromArray( getSelRow());
           editState = false;
           fireTableDataChanged();
        }
        else
        if( errCode == -1)
        {
          // The error text is taken from the returned payload first, then from the message's error
          // text, then from a fixed fallback.
          String errMsg = (String ) retMsg.getObjLoad();
          if( errMsg == null || errMsg.length() == 0)
              errMsg = retMsg.getErrorMsg();
          if( errMsg == null || errMsg.length() == 0)
              errMsg = "Save Unsuccessful!";

          dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE);
          errMsg = null;
        }
        else
        if( errCode == 5505)
        {
          dlgM.showDialog( "ERROR: Receive Failure!\nServer Not Responding!",
                           JOptionPane.ERROR_MESSAGE);
          // A receive failure is reported to the caller as -1.
          errCode = -1;
        }

        //Cleanup
        if( retMsg != null)
        {
          retMsg.clearMsg(); retMsg = null;
        } 
      }
      else
      {
        Debug.println(
           "GLAcctTypeMasterModel:saveTblRec():  ERROR: SET_RECVBLOCK Failed!");
        errCode = -1;
      }
    }
    catch( Exception e)
    {
      errCode = -1;
    }

    //Cleanup
    if( detailMsg != null)
      detailMsg.setErrorCode( (short) 0);

    return errCode;
  }

  /**
  * Delete A row from the rows container
  */
  private final void delRowFromArray( int indx)
  {
    try
    {
      rows.remove( indx);
    }
    catch( Exception e) {}
  }

  /**
  * Cancel currently modified values
  */
  public final int cancelChanges( int row)
  {
    GLAcctTypeMaster rec = (GLAcctTypeMaster ) rows.get( row);
    this.setEditState( false);

    //Cancel any cell editing that might be taking place
    JTable table           = parent.getTableForParent();
    TableCellEditor ce     = table.getCellEditor();
    // Editing is cancelled first so the open editor discards its pending value and cannot write it
    // back over the restored values.
    if( ce         != null)
        ce.cancelCellEditing();
    ce = null;

    //Take note of whether this is a new record or prev existing record
    int recKey = Integer.parseInt( rec.getValue( GLAcctTypeMasterDefs.ID));
    if( recKey > 0)
    {
      //This was a previously existing database record
      //Set the body panel to its initial state
      resetRowValues( row);
      this.fireTableDataChanged();
      selRow = row;
    }
    else
    {
      //This Record has yet to be saved to the database
      //Delete the record
      delRowFromArray( row);

      fireTableRowsDeleted( row, row);
      // The selection moves to the previous row, or to -1 (no selection) when row 0 was removed.
      if( row > 0)
          selRow  = row - 1;
      else
          selRow  = -1;
    }
    table         = null;
    return 1;
  }

  /**
  * Removes the given rows from the model, or all rows if none are given
  */
  public final int clearRows( int[] selRows)
  {
    mesg.clearMsg();
    if( selRows != null && selRows.length > 0)
    {
      int size = selRows.length;
      ArrayList aL_tmp = new ArrayList( size);
      for( int i = 0; i < size; i++)
      {
        aL_tmp.add( rows.get( selRows[i]));
      }
      // Each removal shifts the later rows down by one, so j (rows already removed) is subtracted
      // from each index. The indices must be in ascending order. For example, {2, 5, 7} removes
      // rows 2, 4 and 5 of the shrinking vector, which are the original rows 2, 5 and 7.
      int j = 0;
      for( int i = 0; i < size; i++)
      {
        int indx = selRows[i];
        if( j > 0)
            indx = ( indx - j);
        delRowFromArray( indx);
        j++;
      } 
      if( aL_tmp != null) aL_tmp.clear();
      aL_tmp = null;
      fireTableDataChanged();
    }
    else
    {
      // A null or empty array removes every row.
      rows.removeAllElements();
      fireTableDataChanged();
    }
    return 1;
  }

  /**
  * Returns true if all the currently selected rows columns to save are populated
  */
  private final boolean IsColsPopulated()
  {
    String aValue = null;
    boolean ret = true;
    int aRow = this.getSelRow();
    ColumnData colData = null;
    //Make sure that all desired columns are populated
    int i = m_columnCount;
    int j = 0;
    // The loop runs m_columnCount times while j counts up from 0. Only 'D' and 'T' columns are
    // required, and a null value fails while an empty string passes. Checking continues after a
    // failure so every missing column is reported.
    while( --i >= 0)
    {
      colData = this.getColumnData( j);
      if( colData.m_colType == 'D' || colData.m_colType == 'T')
      {
        GLAcctTypeMaster rec = (GLAcctTypeMaster ) rows.get( aRow);
        aValue = rec.getValue( colData.m_tblColID);
        if( aValue == null)
        {
          //There is invalid information in the table data
          String errmsg = "Column: " + colData.m_colTitle.toUpperCase() + " is required!";
          dlgM.showDialog( errmsg , JOptionPane.ERROR_MESSAGE);
          errmsg = null;
          ret = false;
        }
      }
      j++;
    }
    aValue = null; colData = null;
    return ret;
  }

  public final ArrayList getComboCols() { return comboCols;}

  /**
  * Creates a container to hold ComboUpdItem objects for each combobox column
  */
  public final void createComboCols()
  {
    comboCols.clear();
    ColumnData colObj = null;
    ComboUpdItem cbU = null;
    int size = columnNames.size();
    for( int i = 0; i < size; i++)
    {
      colObj = (ColumnData ) columnNames.get(i);
      // Only 'D' combo columns get a ComboUpdItem. ID 60 with a sub-ID is converted through pIF,
      // and ID 60 with sub-ID -1 is registered as dependent by passing -1.
      if( colObj.m_comboType == 'D')
      {
        if(  colObj.m_comboID != 60)
        {
          cbU = new ComboUpdItem( parent,
                                  i,
                                  new Integer( colObj.m_comboID),
                                  0);
          comboCols.add( cbU);
        }
        else
        if(  colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
        {
          cbU = new ComboUpdItem( parent,
                                  i,
                                  new Integer
                                  ( pIF.convertToComboType
                                    ( colObj.m_comboSubID)),
                                  0);
          comboCols.add( cbU);
        }
        else
        if(  colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
        {
          //This is an inter-dependent combo!
          cbU = new ComboUpdItem( parent, i,
                                  new Integer(colObj.m_comboID), -1);                         comboCols.add( cbU);
        }
      }
    }
    colObj = null; cbU = null;
  }

  /**
  * Unregisters the combo columns
  */
  public final void unRegisterComboCols(){ pIF.unRegisterComboCols( comboCols);}

  /**
  * Returns the column name for JTable header display
  */
  public final String getColumnName(int column)
  {
    // After freeMemResources, column names come back empty.
    if(columnNames != null)
       return ((ColumnData ) columnNames.get(column)).m_colTitle;
    else
       return "";
  }

  /**
  * Returns the ColumnData object at the given index
  */
  public final ColumnData getColumnData( int column)
  {
    if( columnNames != null &&
        columnNames.size() > 0)
      return (ColumnData ) columnNames.get( column);
    else
      return (ColumnData ) null;
  }

  /**
  * Add a Header Mouse listener for sorting function
  */
  public final MouseListener getHeaderListener( JTable table, JTableHeader header, SortButtonRenderer renderer) throws Exception
  {
    return new HeaderListener( table, header, renderer, mIF, pIF, rows);
  }

  /**
  * Accessor  method of ColMoveListener
  */
   public final ColMoveListener getColumnMovementListener( JTable table, SortButtonRenderer renderer) throws Exception
   {
     return new ColMoveListener( table, mIF, renderer);
   }

  /**
  * Checks if the given cell is editable!
  */
  public final boolean isCellEditable(int row, int column)
  {
    // Cells are editable only in edit state, only on the selected row, and only where the column
    // allows it.
    if( this.editState == false)
        return false;
    else
    if( ((ColumnData ) columnNames.get( column)).m_isEditable &&
        row == selRow)
       return true;

    return false;
  }

  /**
  * Modifies the selected row and column
  */
  public final void setSelRowCol( int row, int col)
  {
    selRow = row;
    selCol = col;
  }

  /**
  * Accessor method for selected row
  */
  public final int getSelRow() { return selRow;}

  /**
  * Accessor method for selected column
  */
  public final int getSelCol() { return selCol;}

  /**
  * Store the current row data into the saveValues container
  */
  public final void saveRowValues( int selRow)
  {
    GLAcctTypeMaster tc = (GLAcctTypeMaster ) rows.get( selRow);
    // The snapshot is taken before editing, and resetRowValues copies it back.
    saveValues.copyValues( tc);
  }

  /**
  * Restore the saveValues container into the row of the given index
  */
  public final void resetRowValues( int prevRow)
  {
    GLAcctTypeMaster tc = (GLAcctTypeMaster ) rows.get( prevRow);
    tc.copyValues( saveValues);
  }

  /**
  * Modifies the editState of the table
  */
  public final void setEditState( boolean state)
  {
    editState = state;
  }

  /**
  * Returns the editState of the table
  */
  public final boolean getEditState()
  {
    return editState;
  }

  /**
  * Returns the column count used by the <code>JTable</code>.
  */
  public final int getColumnCount()
  {
    return m_columnCount;
  }

  /**
  * Sets the column count used by the <code>JTable</code>.
  */
  public final void setColumnCount(int newCnt)
  {
    m_columnCount = newCnt;
  }

  /**
  * Returns the row count used by the <code>JTable</code>.
  */

  public final int getRowCount()
  {
    return rows.size();
  }

  public final Class getColumnClass(int c)
  {
    // The class is taken from row 0. With no rows, getValueAt returns "", so every column reports
    // String.
    return getValueAt(0,c).getClass();
  }

  /**
  * Initialize values on the combo boxes in each row on the table.
  */
  public final void setInitComboVals( int row, HashMap hm_comboFlds)
  {
    GLAcctTypeMaster rec = null;
    try
    {
      if( (rec = ((GLAcctTypeMaster ) rows.get( row))) == null)
          return;
    }
    catch( Exception e)
    {
      return;
    }
    int colsiz = columnNames.size();
    for( int j = 0; j < colsiz; j++)
    {
      ColumnData colObj = (ColumnData ) columnNames.get( j);
      if( colObj != null)
      {
         JComboBox cb = null;
         if( hm_comboFlds.containsKey( Integer.toString( j)))
         {
           ComboEditorContainer ceF =(ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
           cb = ceF.m_comboBox;

           // A type column (ID 50, sub-ID -1) is directly followed by its dependent column (ID 60,
           // sub-ID -1) at j + 1. Setting the type refreshes the dependent combo's choices for
           // that type.
           if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1)             
           {
             String idVal = rec.getValue( colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID);
             if( nameVal != null)
               cb.setSelectedItem( nameVal);
             //Test for dependencies
             parent.updComboValues( j + 1, 60, Integer.parseInt( idVal), 0);             
             //Refresh the dependency
             this.fireTableCellUpdated( row, j + 1);
           }
           else
           if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1)             
           {
             // The dependent column reads its type ID from the column just before it. A
             // non-numeric type ends initialisation for the whole row.
             ColumnData instrTypeCol = 
                              (ColumnData ) columnNames.get( j - 1);             
             int typeID = 0;
             try
             {
               typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID));
             }
             catch( Exception e) { return; }

             String idVal = rec.getValue( colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID);
             if( nameVal != null)
                 cb.setSelectedItem( nameVal);
           }
           else
           if( colObj.m_comboType == 'D')
           {
             String idVal = rec.getValue( colObj.m_tblColID);
             Object nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID);
             if( nameVal != null)
                 cb.setSelectedItem( nameVal);
           }
           else
           if( colObj.m_comboType == 'S')
           {
             String nameVal = rec.getValue( colObj.m_tblColID);
             if( nameVal != null)
             {
               int noItems = cb.getItemCount();
               for( int k = 0; k < noItems; k++)
               {
                 String cbVal = (String ) cb.getItemAt(k);
                 // 'S' combo items have the form "code - text", and only the part before " -" is
                 // compared with the stored value. For example, "X1 - Something" matches a stored
                 // "X1".
                 int pos = cbVal.indexOf( " -");
                 if( pos != -1)
                 {
                   String valStr = cbVal.substring(0, pos);
                   if( valStr.compareTo( nameVal) == 0)
                   {
                     cb.setSelectedIndex( k);
                   }
                 }
                 else
                 {
                   cb.setSelectedIndex( 0);
                 }
               }
             }
           }
         }
      }
    }
    //Cleanup
    rec = null;
  }

  /**
  * Returns the value of each cell in the table
  */
  public final Object getValueAt(int row, int column)
  {
    GLAcctTypeMaster rec = null;
    try
    {
      if( (rec = ((GLAcctTypeMaster ) rows.get( row))) == null)
        return "";
    }
    catch( Exception e)
    {
      return "";
    }
    ColumnData colObj = (ColumnData ) columnNames.get( column);
    if( colObj == null)
      return "";
    // Mode 1 turns a stored ID into display text. setValueAt uses mode 2 to turn display text back
    // into an ID.
    if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
      return pIF.getComboValue(1, colObj.m_comboID, rec.getValue( colObj.m_tblColID), colObj.m_comboSubID);
    else
    if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
      //Handle inter-dependent combos!
      //The valid values of this combo depend on the type ID stored in the
      //previous column of the row, so it is passed in as the sub-ID.
      ColumnData instrTypeCol =
                       (ColumnData ) columnNames.get( column - 1);

      int typeID = 0;
      try
      {
        // If the preceding type value is missing or not numeric, the cell shows as empty.
        typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID));
      }
      catch( Exception e) { return ""; }

      return pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID), typeID);
    }
    else
    if( colObj.m_comboType == 'D')
      return pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID), colObj.m_comboSubID);
    else
    if( colObj.m_colType == 'B')
      return new Boolean( rec.getValue( colObj.m_tblColID));
    else
    if( colObj.m_colType == 'D' || colObj.m_colType == 'T')
    {
      String sValue = rec.getValue( colObj.m_tblColID);
      if( sValue == null)
          sValue = "";
      return sValue;
    }
    else
    {
      String retStr = rec.getValue( colObj.m_tblColID);
      if( retStr == null)
          return "";
      else
          return retStr;
    }
  }

  /**
  * Assign the value object to the desired row, column position
  */
  public final void setValueAt(Object value, int row, int column)
  {
    String sValue = null;
    GLAcctTypeMaster rec = null;
    try
    {
      if( (rec = ((GLAcctTypeMaster ) rows.get( row))) == null)
        return;
    }
    catch( Exception e)
    {
      return;
    }
    ColumnData colObj = (ColumnData ) columnNames.get( column);
    if( colObj == null)
      return;
    // A null value leaves the record unchanged.
    if( value == null)
    {
      return;
    }
    sValue = value.toString();
    if( colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
    {
      String idValue = pIF.getComboValue
                    ( 2, colObj.m_comboID, sValue, colObj.m_comboSubID);
      String oldVal = pIF.getComboValue
       ( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID), colObj.m_comboSubID);
      // If the selection did not change, the method returns here, so the dependent column keeps
      // its value.
      if( oldVal.equals( sValue))
        //No change occurred
        return;
      int newType = 0;
      try
      {
        // A display value that does not map to a numeric type ID is ignored.
        newType = Integer.parseInt( idValue);
      }
      catch( Exception e) { return; }
      ColumnData instrColObj = 
                     (ColumnData ) columnNames.get( column + 1);
      // Changing the type resets the dependent column to "1" and reloads its choices for the new
      // type before the type ID is stored. The dependent cell is then repainted.
      rec.setValue( instrColObj.m_tblColID, "1");
      //Test for dependencies
      parent.updComboValues( column + 1, 60, newType, 0);
      rec.setValue( colObj.m_tblColID, idValue);
      this.fireTableCellUpdated( row, column + 1);
    }
    else
    if( colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
    {
      //Handle inter-dependent combos!
      //The value of this combo depends on the type ID stored in the
      //previous column of the row, so it is passed in as the sub-ID.
      ColumnData instrTypeCol =
                        (ColumnData ) columnNames.get( column - 1);             
      int typeID = 0;
      try
      {
        typeID = Integer.parseInt( rec.getValue( instrTypeCol.m_tblColID));
      }
      catch( Exception e) { return; }

      String idValue = pIF.getComboValue( 2, colObj.m_comboID, sValue, typeID);  
      String oldVal = pIF.getComboValue( 1, colObj.m_comboID, rec.getValue( colObj.m_tblColID), typeID);
      if( oldVal.equals( sValue))
        //No change occurred
        return;
      rec.setValue( colObj.m_tblColID, idValue);
    }
    else
    if( colObj.m_comboType == 'D')
    {
      String idValue = pIF.getComboValue
                    ( 2, colObj.m_comboID, sValue, colObj.m_comboSubID);
      // Display text that has no matching ID leaves the stored value unchanged.
      if( idValue != null)
          rec.setValue( colObj.m_tblColID, idValue);
    }
    else
    if( colObj.m_comboType == 'S')
    {
      // For an 'S' combo only the code before " -" is stored. Text without " -" is stored whole.
      int pos = sValue.indexOf( " -");
      if( pos != -1)
          rec.setValue( colObj.m_tblColID, sValue.substring( 0, pos));
      else
          rec.setValue( colObj.m_tblColID, sValue);
    }
    else
    if( colObj.m_colType == 'D')
    {
      if( sValue != null)
      {
        // Date and time text is converted to database format. Text that cannot be converted is
        // ignored.
        String dbDate = pIF.parseInToDBDate( sValue, 'D');
        if( dbDate != null)
            rec.setValue( colObj.m_tblColID, dbDate);
        dbDate = null;
      }
    }
    else
    if( colObj.m_colType == 'T')
    {
      if( sValue != null)
      {
        String dbDate = pIF.parseInToDBDate( sValue, 'T');
        if( dbDate != null)
            rec.setValue( colObj.m_tblColID, dbDate);
        dbDate = null;
      }
    }
    else
      rec.setValue( colObj.m_tblColID, sValue);

    //Cleanup
    rec = null; sValue = null; colObj = null;
  }

  /**
  * Spawns the pop-up search dialog.
  */
  public final void getSearchResults()
  {
    // The top-level ancestor must be a Frame, or the cast below throws.
    Component par = parent;
    while (par.getParent()!=null) {
      par = par.getParent();
    }
    Frame frame = (Frame) par;
    String tableName = "GLAcctTypeMaster";
    long type    = pIF.getRecKey1();

    int ret = pIF.getSearchResults
                   ( frame, saveValues.RealColNames, tableName, -1, null, 
                     columnNames, type, 2, srchRows);

    frame = null;
    if( ret == 1 && srchRows.size() > 0)
    {
      if( rows.size() > 0)
      {
        Object[] dlgBtns = {"YES", "NO"};
        ret = this.dlgM.showDialog( "Clear existing rows\n" +
                                   "before adding new ones?",
                                   JOptionPane.QUESTION_MESSAGE,
                                   dlgBtns, dlgBtns[0]);

        // Only the first button (YES) clears the rows. Any other answer keeps the existing rows
        // and loads the results after them.
        if( ret == 0)
        {
          rows.clear();
        }
        dlgBtns = null;
      }
      int size = srchRows.size();
      GLAcctTypeMaster tc = null;
      for( int i = 0; i < size; i++)
      {
        tc = null;
        tc = new GLAcctTypeMaster();
        // Each search result string is parsed into a new record.
        tc.parseRow( (String ) srchRows.get( i));
        rows.add(tc);
      }

      //Update the model on the screen
      this.fireTableDataChanged();
    }
    // Results are cleared so the next search starts empty.
    srchRows.clear();
    frame = null;
  }


  /**
  * Server table column information to determine column names.
  */
  public final void setColumnNames() throws Exception
  {
    int cnt = 0;
    //Become sure that there's no garbage in the column name container
    columnNames.clear();
    // Column definitions must be loaded before createComboCols reads them and before the combo
    // columns are registered.
    ModelColumns.getModelColumns( 2019, columnNames);
    // The column count comes from the loaded definitions. setColumnCount can override it later.
    m_columnCount     = columnNames.size();
    //Initialize the container that will hold the combo box columns
    createComboCols();
    //Register all the combo columns
    pIF.registerComboCols( comboCols);
    // This makes JTable rebuild its columns from the new definitions.
    fireTableStructureChanged();
  }
}
