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
import com.ralnefen.tableObj.AllocSchemeMaster;
import com.ralnefen.tableObj.AllocSchemeMasterDefs;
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
 * @file AllocSchemeMasterModel.java
 * 
 * The AllocSchemeMasterModel class is a custom class for the JTable component.
 * This class manages the Allocation Scheme Master Dialog data
 * in a Vector Container and interfaces that data to the JTable.
 * This container varies from the other table containers in
 * that the AllocSchemeMaster class is variable length so it has to parse the string
 * returned by a database query.  Also, because the class is variable length, this
 * requires that we use an ArrayList to store column definitions.
 *
 */

public final class AllocSchemeMasterModel extends AbstractTableModel
{
    public boolean editState = false;        //True if table in edit mode.
    protected final Vector rows = new Vector(10);
    protected ArrayList columnNames = null;
    protected ArrayList srchRows = null;
    protected ArrayList comboCols = null;

    private JMSMessage mesg = null;
    private JMSMessage detailMsg = null;
    private TablePanel parent = null;
    private PersistIF pIF = null;
    private ModelIF mIF = null;
    private DialogMgr dlgM = null;

    private int m_columnCount = 0;
    private int selRow = -1;	//row currently selected for updating.
    private int selCol = -1;	//column currently selected for updating.

    private String allocDefID = null;
    private static final int  SINGLE_SELECTION = 1;
    private static final int  MULTIPLE_SELECTION = 2;

    private AllocSchemeMaster saveValues =null;//Used to reset values if edit canceled

/*
 * Method:	AllocSchemeMasterModel()
 * Input:	TablePanel, PersistIF, ModelIF, DialogMgr
 * Output:	None
 * Action:	Constructor method.
 * 			
 */
public AllocSchemeMasterModel( TablePanel pObj, 
							PersistIF pIF,
							ModelIF mIF,
							DialogMgr dlgM ) throws Exception
{
	parent     = pObj;

	this.pIF = pIF;
	this.mIF = mIF;
	this.dlgM = dlgM;

	saveValues = new AllocSchemeMaster();				//holds row values for cancel.
	columnNames   = new ArrayList(10);

	srchRows      = new ArrayList(10);
	comboCols     = new ArrayList(10);
	mesg          = new JMSMessage();
	detailMsg     = new JMSMessage();

	// pIF, parent and comboCols must already be set here, because setColumnNames builds and
	// registers the combo columns.
	setColumnNames();							//get ArrayList of column titles.

	return;
}
/*
 * Method:	freeMemResources()
 * Input:	None
 * Output:	None
 * Action:	Release all memory resources for all class objects.
 * 			
 */
public final void freeMemResources()
{
   Debug.println("AllocSchemeMasterModel:freeMemResources(): Called!");

   if (mesg != null)
   {
      mesg.clearMsg();
      mesg = null;
   }
   if (detailMsg != null)
   {
      detailMsg.clearMsg();
      detailMsg = null;
   }
   if (saveValues != null)
   {
      saveValues.clearFlds();
      saveValues = null;
   }
   if (columnNames != null)
   {
      columnNames.clear();
      columnNames = null;
   }
   if (srchRows != null)
   {
      srchRows.clear();
      srchRows = null;
   }
   if (comboCols != null)
   {
      comboCols.clear();
      comboCols = null;
   }
   // rows is final, so it is emptied rather than nulled. After this call the other fields are
   // null, and most methods will throw if called again.
   rows.clear();

   pIF        = null;
   mIF        = null;
   dlgM       = null;
   allocDefID = null;
   parent     = null;

   return;
}
/*
 * Method:	getDefAllocID()
 * Input:	None
 * Output:	None
 * Action:	Send a request to the server to return the default
 * 			AllocationID from the DBServer.
 * 			
 */
public final void getDefAllocID()
{
   JMSMessage retMsg = null;
   int retState      = 0, errCode = 0;

   //Request the default allocation ID from the server.
   mesg.clearMsg();
   mesg.setAction( BusDefs.GET_DEFALLOC_ACTION );
   // setTblSrvRecvBlock must return 1 before sending. Any other value means another window is
   // already waiting on the server, and nothing is sent.
   retState = parent.setTblSrvRecvBlock();
   if (retState == 1)
   {
      retMsg =  pIF.tblSrv_SendRecv( mesg, detailMsg );
      //Check the server's return code.
      errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );
      // allocDefID is left null on any failure, so callers must allow for null.
      if (errCode == 1)
         allocDefID = (String)retMsg.getObjLoad();
      else
         allocDefID = null;
      if (retMsg != null)
      {
         retMsg.clearMsg();
         retMsg = null;
      }
   }
   else			//Set_RECV Block Failed.
   {
      Debug.println("AllocSchemeMasterModel:getDefAllocID():  ERROR: " +
                    "SET_RECVBLOCK Failed!");
	   allocDefID = null;
  }
}
/*
 * Method:	addNewRow()
 * Input:	None..
 * Output:	integer.
 * Action:	Add new row to Vector for editing.
 * 			
 */
public final int addNewRow()
{
   int rowIndx=0;
   AllocSchemeMaster newRec = new AllocSchemeMaster();

	rows.add(newRec);                    //Add new row to vector container.
   //Set cell for editing purposes.
   rowIndx = rows.indexOf(newRec);
   // Edit mode and the selected cell are set before the insert event, so the new row is already
   // editable when the JTable repaints it.
   setEditState(true);               //set table in edit mode.
   setSelRowCol(rowIndx,0);          //set selected cell.
   fireTableRowsInserted(rowIndx,rowIndx);  //Update the JTable for inserted row.
	return 1;
}
/*
 * Method:	getMasterIDValue()
 * Input:	integer.
 * Output: java.lang.String
 * Action:	Retrieve the master ID column value at given row index.
 * 			
 */
public final String getMasterIDValue(int selrow)
{
   AllocSchemeMaster rec = (AllocSchemeMaster)rows.get(selrow);
   // Column 1 is the master ID, the same key cancelChanges uses to tell saved rows from new ones.
   return rec.getValue(AllocSchemeMasterDefs.ID);
}
/*
 * Method:	saveTblRec()
 * Input:	integer.
 * Output:	integer.
 * Action:	Save given row to database table.
 *       	select row from click.
 */
public final int saveTblRec( int selRow )
{
	int	errCode =1,retState =0;

   JMSMessage retMsg = null;
   Object recObj = null;
   String		errMsg;							//Error messages to user

   //Validate that table field required columns are populated.
   if (!IsColsPopulated())
       return -1;
	//Get row at selected row in JTable.
   try
   {
      //Build Message Object to be sent to the table server
      mesg.clearMsg();

      mesg.setAction( 1 );
      mesg.setSubAction(TableDefs.ALLOCSCHEMEMASTER_SUBACTION);					//message for the allocation scheme table
      recObj = rows.get(selRow);
      mesg.setObjLoad(recObj);            //Set payload in message.

      //---Set Flag Indicating Dialog Has Focus & Under Control of the Server process
      retState = parent.setTblSrvRecvBlock();
      if (retState == 1)
      {
         //Send Message to the TABLE SERVERET.
         retMsg =  pIF.tblSrv_SendRecv( mesg, detailMsg );
         errCode = parent.processMsgErrCode( retMsg, detailMsg.getErrorCode() );

         // On success the row at getSelRow() is removed from the local container, not the selRow
         // argument.
         if (errCode == 1)
         {
            //Delete row from localy arraylist and remove "EDIT" icon."
            delRowFromArray(getSelRow());
            editState = false;
            fireTableDataChanged(); //clears tble "EDIT" icon.
         }
         else if (errCode == -1)
         {
            errMsg = (String)retMsg.getObjLoad(); //error to be displayed to user.
            if (errMsg == null || errMsg.length() == 0)
               errMsg = retMsg.getErrorMsg();
            if (errMsg == null || errMsg.length() == 0)
               errMsg = "Save Unsuccessful!";
            dlgM.showDialog(errMsg,JOptionPane.ERROR_MESSAGE);
		      errMsg = null;
         }
         else if (errCode == 5505)		//receive failure
			{
				dlgM.showDialog( "ERROR: Receive Failure!\n" +
									  "Server Not Responding!",
									  JOptionPane.ERROR_MESSAGE );
				errCode = -1;
         }
         if (retMsg != null)
         {
            retMsg.clearMsg();
            retMsg = null;
         }
      }
      else			//Set_RECV Block Failed.
		{
         Debug.println("AllocSchemeMasterModel:saveTblRec():  ERROR: " +
                       "SET_RECVBLOCK Failed!");
         errCode = -1;
      }
   }
	catch(Exception ex)
	{
		errCode = -1;
	}
   // The detail error code is reset so the next request does not see this call's code.
   if (detailMsg != null)
      detailMsg.setErrorCode((short)0);

	return errCode;
}
/*
 * Method:	delRowFromArray()
 * Input:	integer.
 * Output:	None.
 * Action:	Remove row from the local container.
 */
private final void delRowFromArray(int indx)
{
   try
   {
      // An out-of-range index is ignored and nothing is removed.
      rows.remove(indx);
   }
	catch(Exception ex){}
}
/*
 * Method:	cancelChanges()
 * Input:	integer.
 * Output:	integer.
 * Action:	Cancel changes to data file, restoring original values.
 *       	select row from click.
 */
public final int cancelChanges(int row)
{
	int recKey=0;
   AllocSchemeMaster rec = (AllocSchemeMaster)rows.get(row);
   setEditState(false);             //set table out of edit mode
   //Clear An Cell Editors
   JTable table = parent.getTableForParent();
   // The active editor is cancelled first, so its pending value is discarded rather than written
   // back through setValueAt over the restored values.
   TableCellEditor ce = table.getCellEditor();
   if (ce != null)                  //If there was a cellEditor, cancel it
      ce.cancelCellEditing();
   ce = null;
	// Column 1 holds the record key, the same value getMasterIDValue returns. A key above 0 means
	// the row exists on the server and can be restored. Any other number means a new, unsaved row,
	// which is removed. Integer.parseInt throws if the value is not numeric.
	recKey = Integer.parseInt(rec.getValue(AllocSchemeMasterDefs.ID));
	if (recKey > 0)
   {
      //Restore Previous Values
      resetRowValues(row);
      fireTableDataChanged();
      selRow = row;
   }
   else
   {
      delRowFromArray(row);
      fireTableRowsDeleted(row,row);
      // Selection moves to the row above the removed one, or to -1 when the first row was removed.
      if (row > 0)
         selRow = row - 1;
      else
         selRow = -1;
   }
   table = null;
   return 1;
}
/*
 * Method:	clearRows()
 * Input:	int[]
 * Output:	integer.
 * Action:	Clear selected rows (or all rows if none given) from the container.
 */
public final int clearRows( int[] selRows )
{
   int indx=0,temp=0;

   int size=0;
   ArrayList aL_tmp; 

   mesg.clearMsg();

   if (selRows != null && selRows.length > 0)
   {
      size = selRows.length;
      aL_tmp = new ArrayList(size);

      //Keep the selected rows aside.
      for (indx=0; indx<size; indx++)
         aL_tmp.add( rows.get(selRows[indx]) );

      //Delete Rows in Container
      int i=0;
      for (indx=0; indx<size; indx++)
      {
         temp = selRows[indx];
         // Each earlier deletion shifts the later rows down by one, so the i-th index is reduced
         // by i. This holds only if selRows is in ascending order: {2,5,7} removes rows 2, 4 and 5
         // of the shrinking vector, which were rows 2, 5 and 7 originally.
         if (i > 0)		temp -= i;     //arrayList changes after each deletion.
         delRowFromArray(temp);
         ++i;
      }
      if (aL_tmp != null)     aL_tmp.clear();
      aL_tmp = null;
      fireTableDataChanged();
   }
   else
   {
      // With a null or empty selection every row is removed.
      rows.removeAllElements();
      fireTableDataChanged();
   }

   return 1;
}
/*
 * Method:	IsColsPopulated()
 * Input:	None
 * Output:	boolean
 *
 * Action:	Verify required date/time columns are populated.
 *
 */
 private final boolean IsColsPopulated()
{
   String aValue;
   int i=0,j=0;
   ColumnData colData=null;
   boolean ret=true;
   AllocSchemeMaster rec=null;
   String errmsg=null;

	int aRow = getSelRow();
   // i counts down from m_columnCount while j walks the columns 0 up to m_columnCount-1. Every
   // empty 'D' or 'T' column of the selected row gets its own dialog, not just the first one.
   for (i=m_columnCount, j=0; --i >= 0; j++)
   {
      colData = getColumnData(j);
      if (colData.m_colType == 'D' ||
			 colData.m_colType == 'T')
      {
         rec = (AllocSchemeMaster)rows.get(aRow);
         aValue = rec.getValue(colData.m_tblColID);
         if (aValue == null)
         {
            errmsg = "Column: " + colData.m_colTitle.toUpperCase() +
                     " is required!";
            dlgM.showDialog(errmsg,JOptionPane.ERROR_MESSAGE);
			   errmsg=null;
            ret = false;
         }
      }
   }
   aValue   = null;
   colData  = null;
   return ret;
}
/*
 * Method:	getComboCols()
 * Input:	None
 * Output:	ArrayList
 * Action:	Returns the ComboCols arrayList set
 *          during the table load cycle.
 *
 */
public final ArrayList getComboCols()
{
   return comboCols;
}
/*
 * Method:	createComboCols()
 * Input:	None
 * Output:	None
 * Action:	Creates a seris of ComboUpdItem elements to pass to the TBLSVR
 *          so it knows what data needs to be updated when a table row added,
 *          or modified.  In addition when we setValueAt is called we ned
 *          to know what columns contain indexes rather than user selected values.
 *
 */
public final void createComboCols()
{
   int i, sz;
   ColumnData  colObj = null;
   ComboUpdItem cbU   = null;

   comboCols.clear();

   sz = columnNames.size();
   for(i=0; i<sz; i++)
   {
      colObj = (ColumnData)columnNames.get(i);
      // Only columns with comboType 'D' get a ComboUpdItem, keyed by their column index. A comboID
      // 60 column with a subID is registered under the type returned by convertToComboType.
      // Without a subID it keeps comboID 60 and passes -1.
      if (colObj.m_comboType == 'D')
      {
         if (colObj.m_comboID != 60)
         {
            //Generally speaking we can just create a combo item
            cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID),0);
            comboCols.add(cbU);
         }
         else if (colObj.m_comboID == 60 && colObj.m_comboSubID != -1)
         {
            cbU = new ComboUpdItem(parent, i, new Integer(pIF.convertToComboType(colObj.m_comboSubID)),0);
            comboCols.add(cbU);
         }
         else if (colObj.m_comboID == 60 &&
                  colObj.m_comboSubID == -1)
         {
            cbU = new ComboUpdItem(parent, i, new Integer(colObj.m_comboID), -1);
            comboCols.add(cbU);
         }
      }
   }
}
/*
 * Method:	unRegisterComboCols()
 * Input:	None
 * Output:	None
 * Action:	Un-Registers all ComboCols arrayList set
 *          during the table load cycle.
 * 			  The only WARNING here is in the event we closed the last
 * 			  table window, any "free" operations may clobber the array.
 */
public final void unRegisterComboCols()
{
   // Pairs with the registerComboCols call in setColumnNames.
   pIF.unRegisterComboCols(comboCols);
}
/*
 * Method:	getColumnName()
 * Input:	integer
 * Output:	String object
 * Action:	Called to return "JTable" CoulmnName for table
 * 			  JTable component.
 */
@Override
public final String getColumnName(int column)
{
   if ( columnNames != null)
      return (((ColumnData)columnNames.get(column)).m_colTitle);
   return "";
}
/*
 * Method:	getColumnData()
 * Input:	integer
 * Output:	ColumnData object
 * Action:	Called to return the ColumnData for a
 * 			  JTable column.
 */
public final ColumnData getColumnData(int column)
{
	// Returns null when no column definitions are loaded.
	if ( columnNames != null && columnNames.size() > 0)
		return (ColumnData)columnNames.get(column);
	return (ColumnData)null;
}
/*
 * Method:	getHeaderListener()
 * Input:	table(JTable), header(JTableHeader), renderer(SortButtonRenderer).
 * Output:	MouseListener object.
 * Action:	Called for to return a HeaderListener object.
 */
public final MouseListener getHeaderListener( JTable table,
															 JTableHeader header,
															 SortButtonRenderer renderer )
																throws Exception
{
   return new HeaderListener( table, header, renderer, mIF, pIF, rows );
}
/*
 * Method:	getColumnMovementListener()
 * Input:	table(JTable), renderer(SortButtonRenderer).
 * Output:	ColMoveListener object.
 * Action:	Clients called on to build Column Movement Listener.
 */
public final ColMoveListener getColumnMovementListener( JTable table,
                                                        SortButtonRenderer renderer )
                                                   	throws Exception
{
   return new ColMoveListener(table, mIF, renderer);
}
/*
 * Method:  isCellEditable
 * Input:	row
 * 			 column.
 * Output:  True if cell is editable; otherwise false.
 * Action:  Returns true if the cell at rowIndex and columnIndex is editable.
 */
@Override
public final boolean isCellEditable(int row, int column)
{
   if (!editState)
   	return false;												//Table not in editing state
   // Only the one row set through setSelRowCol can be edited, and only while editState is true.
   if ( ((ColumnData)columnNames.get(column)).m_isEditable &&
		  row == selRow)
     	return true;
   return false;
}
/*
 * Method:	setSelRowCol()
 * Input:	integer, integer.
 * Output:	None.
 * Action:	Used to set selection block where values are being edited.
 */
public final void setSelRowCol(int row, int col)
{
   selRow = row;
   selCol = col;
}
/*
 * Method:	getSelRow()
 * Input:	None.
 * Output:	integer.
 * Action:	Used to return the selected row.
 */
public final int getSelRow()
{
   return selRow;
}
/*
 * Method:	getSelCol()
 * Input:	None.
 * Output:	integer.
 * Action:	Used to return the selected column.
 */
public final int getSelCol()
{
   return selCol;
}
/*
 * Method:	saveRowValues()
 * Input:	integer.
 * Output:	None.
 * Action:	Save selected rows values (user may cancel changes).
 *       	select row from click.
 */
public final void saveRowValues(int selRow)
{
 	AllocSchemeMaster tc = (AllocSchemeMaster)rows.get(selRow);       //Grab current row!
   // There is only one saved slot. Saving another row overwrites it, so only the last saved row
   // can be restored on cancel.
   saveValues.copyValues(tc);             //Save current row values.
	return;
}
/*
 * Method:	resetRowValues()
 * Input:	integer.
 * Output:	None.
 * Action:	Reset selected rows values (user elected to cancel changes)
 *       	select row from click.
 */
public final void resetRowValues(int prevRow)
{
   AllocSchemeMaster tc = (AllocSchemeMaster)rows.get(prevRow);
   // Copies the saved values back into the existing row object, so the row keeps its position in
   // the vector.
   tc.copyValues(saveValues);             //Restore original values!
}
/*
 * Method:	setEditState()
 * Input:	boolean.
 * Output:	None
 * Action:	Set the table edit mode flag.
 * 			
 */
public final void setEditState(boolean state)
{
   editState=state;
}
/*
 * Method:	getEditState
 * Input:	None
 * Output:	boolean
 * Action:	Return current state of the table edit flag.
 * 			
 */
public final boolean getEditState()
{
   return editState;
}
/*
 * Method:	getColumnCount()
 * Input:	None
 * Output:	integer.
 * Action:	Return the # of columns in the JTable.
 */
@Override
public final int getColumnCount()
{
	return m_columnCount;
}
/*
 * Method:	setColumnCount()
 * Input:	integer.
 * Output:	None.
 * Action:	Set the # of columns in the JTable.
 */
public final void setColumnCount( int newCnt )
{
   m_columnCount = newCnt;
}
/*
 * Method:	getRowCount()
 * Input:	None
 * Output:	integer.
 * Action:	Return the # of rows in the JTable.
 */
@Override
public final int getRowCount()
{
	return rows.size();
}
/*
 * Method:	getColumnClass()
 * Input:	integer
 * Output:	java.lang.class
 * Action:	Return class type for a table column.
 * 			
 */
@Override
public final Class getColumnClass( int c )
{
 	// Row 0 decides the class for the whole column. With no rows, getValueAt returns "", so every
 	// column reports String.
 	return getValueAt(0, c).getClass();
}

/*
 * Method:	setInitComboVals()
 * Input:	row(int), hm_comboFlds(HashMap)
 * Output:	None
 * Action:	Select the current row values in the combo box editors.
 */
public final void setInitComboVals( int row, HashMap hm_comboFlds )
{
	AllocSchemeMaster rec;
	try
	{
   	rec = (AllocSchemeMaster)rows.get(row);
	   if (rec == null)
   	   return;
	}
   catch(Exception ex)
   {
      return;
   }
   int colsiz = columnNames.size();
   ColumnData colObj = null;
	for (int j=0; j<colsiz; j++)
   {
      colObj = (ColumnData)columnNames.get(j);
      if (colObj != null)
      {
         JComboBox   cb = null;
			// Editors are looked up by the column index as a string, for example "3".
			if (hm_comboFlds.containsKey(Integer.toString(j)))
         {
         	ComboEditorContainer ceF = (ComboEditorContainer)hm_comboFlds.get(Integer.toString(j));
         	cb = ceF.m_comboBox;

            String idVal;
            Object nameVal;
            if (colObj.m_comboID == 50 &&
                colObj.m_comboSubID == -1)
            {
               idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, colObj.m_comboSubID );
               if (nameVal != null)
               {
                 	cb.setSelectedItem(nameVal);
               }
               // After the type name is selected, the paired column's combo list is refreshed for
               // that type and its cell is repainted. idVal must be numeric here.
               parent.updComboValues( j+1, 60, Integer.parseInt(idVal), 0);
					fireTableCellUpdated( row, j+1 );
            }
            else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
            {
               int typeID=0;
               // If the paired type value is not numeric, the method returns and the remaining
               // columns keep their current combo selection.
               ColumnData instrTypeCol = (ColumnData)columnNames.get(j-1);
               try
               {
                  typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
               }
               catch(Exception ex)
               {
                  return;
               }
               idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID, typeID );
               if (nameVal != null)
               {
                 	cb.setSelectedItem(nameVal);
               }
            }
            else if (colObj.m_comboType == 'D')
            {
               idVal = rec.getValue(colObj.m_tblColID);
               nameVal = pIF.getComboValFromTblID( idVal, colObj.m_comboID,
                                                  colObj.m_comboSubID );
               if (nameVal != null)
               {
                 	cb.setSelectedItem(nameVal);
               }
            }
            else if (colObj.m_comboType == 'S')
            {
               int noItems, k;
               String nameStr = rec.getValue(colObj.m_tblColID);
               String cbVal;
				   if (nameStr != null)
					{
						noItems = cb.getItemCount();
						for (k=0; k<noItems; k++)
							{
								String valStr;
								cbVal = (String)cb.getItemAt(k);
								int pos = cbVal.indexOf(" -");
								if (pos != -1)
								{
									valStr = cbVal.substring(0,pos);
									if (valStr.compareTo(nameStr) == 0)
										cb.setSelectedIndex(k);
								}
								else
									cb.setSelectedIndex(0);
							}
					}
            }
     	}
   	}
   }
}
/*
 * Method:	getValueAt()
 * Input:	row(int)
 *         	column(int)
 * Output:	Object.
 * Action:	Returns the value of a table cell.
 * 			
 */
@Override
public final Object getValueAt( int row, int column )
{
   AllocSchemeMaster 	rec;
   ColumnData     		colObj;
   String      			retStr;
   int typeID;

	try
   {
      rec = (AllocSchemeMaster)rows.get(row);
      if (rec == null)
         return "";
   }
   catch(Exception ex)
   {
      return "";
   }
   colObj = (ColumnData)columnNames.get(column);
   if (colObj == null)
   	return "";
   // A comboID 50 / subID -1 column is paired with the comboID 60 / subID -1 column directly to
   // its right. The 60 column reads its type from column-1, so the two must stay adjacent and in
   // this order.
   if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
	   return pIF.getComboValue(1, colObj.m_comboID,
									rec.getValue(colObj.m_tblColID),
								    colObj.m_comboSubID);
   else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
	{
      typeID=0;
	   ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
	   try
   	{
      	typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
	   }
   	catch(Exception ex)
	   {
   	   return "";
	   }
  		return pIF.getComboValue(1, colObj.m_comboID,
									rec.getValue(colObj.m_tblColID),
								    typeID);
	}
	else if (colObj.m_comboType == 'D')
   {
	   return pIF.getComboValue(1, colObj.m_comboID,
									 rec.getValue(colObj.m_tblColID),
									 colObj.m_comboSubID);
   }
	else if (colObj.m_colType == 'B')
   	return new Boolean(rec.getValue(colObj.m_tblColID));
   else if (colObj.m_colType == 'D' ||
            colObj.m_colType == 'T')
   {
      retStr = rec.getValue(colObj.m_tblColID);
		// Empty date/time cells are shown as "" rather than null.
		if (retStr == null)
	      retStr = "";
      return retStr;
   }
   else
   {
      retStr = rec.getValue(colObj.m_tblColID);
      if (retStr == null)
      	return "";
      return retStr;
	}
}
/*
 * Method:	setValueAt()
 * Input:	value(Object)
 * 			row(int)
 				column(int)
 * Output:	None.
 * Action:	Sets the value of a table cell.
 * 			
 */
@Override
public final void setValueAt( Object value, int row, int column )
{
   String 					sValue;
   AllocSchemeMaster 	rec;
   ColumnData     		colObj;
   int newType=0, typeID;
   String oldVal, idValue, dbDate;

   try                                    //Grab current row to be updated.
   {
      rec = (AllocSchemeMaster)rows.get(row);
      if (rec == null)
         return;
   }
   catch(Exception ex)
   {
      return;
   }
   colObj = (ColumnData)columnNames.get(column);
   if (colObj == null)
   	return;
   if (value == null)
   	return;
   sValue = value.toString();
	// Changing the type in a comboID 50 column resets the paired column at column+1 to "1". It
	// then reloads that column's combo list for the new type and repaints the cell. Mode 2 of
	// getComboValue maps the shown name back to the stored id; mode 1 maps the stored id to the
	// shown name.
	if (colObj.m_comboID == 50 && colObj.m_comboSubID == -1)
   {
		idValue = pIF.getComboValue(2, colObj.m_comboID,
									                    sValue, colObj.m_comboSubID);
		oldVal = pIF.getComboValue(1, colObj.m_comboID,
									               rec.getValue(colObj.m_tblColID),
								                  colObj.m_comboSubID);
      // If the chosen name matches the current one, return early, so the paired column is not
      // reset.
      if (oldVal.equals(sValue))
      	return;
      newType = 0;
      try
      {
		               newType = Integer.parseInt(idValue);
      }
      catch(Exception ex)
      {
         return;
      }
      ColumnData instrColObj = (ColumnData)columnNames.get(column+1);
      rec.setValue(instrColObj.m_tblColID, "1");
      parent.updComboValues( column+1, 60, newType, 0 );

      rec.setValue(colObj.m_tblColID, idValue);
      fireTableCellUpdated( row, column+1 );
   }
   else if (colObj.m_comboID == 60 && colObj.m_comboSubID == -1)
   {
      typeID = 0;
      // The type that qualifies this lookup comes from the column to the left. If that value is
      // not numeric, the edit is dropped.
      ColumnData instrTypeCol = (ColumnData)columnNames.get(column-1);
      try
      {
		               typeID = Integer.parseInt(rec.getValue(instrTypeCol.m_tblColID));
      }
      catch(Exception ex)
      {
         return;
      }
      idValue = pIF.getComboValue( 2, colObj.m_comboID,
                                   sValue, typeID);
      oldVal = pIF.getComboValue(1, colObj.m_comboID,
                                 rec.getValue(colObj.m_tblColID),
                                 typeID);
      if (oldVal.equals(sValue))
         return;
      rec.setValue( colObj.m_tblColID, idValue );
   }
	else if (colObj.m_comboType == 'D')
	{
		idValue = pIF.getComboValue(2, colObj.m_comboID,
									                    sValue, colObj.m_comboSubID);
		if (idValue != null)
			rec.setValue(colObj.m_tblColID, idValue);
	}
	else if (colObj.m_comboType == 'S')
	{
      // Items of 'S' combos look like "value - text", and only the part before " -" is stored. For
      // example, "AB - Some text" stores "AB".
      int pos = sValue.indexOf(" -");
      if (pos != -1)
      {
		   String valStr = sValue.substring(0,pos);
		   rec.setValue(colObj.m_tblColID, valStr);
      }
		else
		   rec.setValue(colObj.m_tblColID, sValue);
	}
	else if (colObj.m_colType == 'D')
	{
		if (sValue != null)
		{
			// A date or time that parseInToDBDate cannot convert (null result) leaves the stored
			// value unchanged.
			dbDate = pIF.parseInToDBDate(sValue, 'D');
			if (dbDate != null)
				rec.setValue(colObj.m_tblColID, dbDate);
         dbDate = null;
		}
	}
	else if (colObj.m_colType == 'T')
	{
		if (sValue != null)
		{
			dbDate = pIF.parseInToDBDate(sValue, 'T');
			if (dbDate != null)
				rec.setValue(colObj.m_tblColID, dbDate);
         dbDate = null;
		}
	}
	else
 		rec.setValue(colObj.m_tblColID, sValue);

	rec  = null;
   colObj = null;
   return;
}
/*
 * Mesthod:   getSearchResults()
 * Input:     None
 * Output:    None
 * Action:    Make connection to the table server process to
 *            retrieve Strings of matching criteria.
 */
public final void getSearchResults()
{
   Frame frame;
   int   ret=-1;
   Component par = parent;

   // Walks up to the outermost container, which must be a Frame for the cast below to succeed.
   while(par.getParent() != null)
   {
      par = par.getParent();
   }
   frame = (Frame)par;
   ret = pIF.getSearchResults(frame, saveValues.RealColNames,
                              "AllocSchemeMaster", -1, null, columnNames,
                              pIF.getRecKey1(), 2, srchRows);
   frame = null;
   if (ret == 1)  //Search Succeeded.
   {
      Object[] dlgBtns;
      int size;
      AllocSchemeMaster tc=null;

      // An empty search result leaves the table unchanged.
      if (srchRows.size() > 0)
      {
         if (rows.size() > 0)
         {
            dlgBtns = new Object[2];
            dlgBtns[0] =  "YES";     dlgBtns[1] =  "NO";
            // showDialog returns the index of the pressed button, so 0 means "YES". Any other
            // answer keeps the existing rows and adds the results after them.
            ret = dlgM.showDialog( "Clear existing rows\nbefore adding new ones?",
                                   JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
            if (ret == 0) //they said clear!
               rows.clear();
            dlgBtns = null;
         }
         size = srchRows.size();
         for (int i=0; i<size; i++)     //add all rows to our container
         {
            tc = null;
            tc = new AllocSchemeMaster();
            // Each search result is a delimited row string that parseRow splits into the
            // variable-length fields.
            tc.parseRow((String)srchRows.get(i));
            rows.add(tc);
         }
         fireTableDataChanged();
      }
   }
   // Results are cleared after every search, so srchRows only holds one search's rows at a time.
   srchRows.clear();
	frame = null;
   return;
}
/*
 * Method:   setColumnNames()
 * Input:    None
 * Output:   None
 * Action:   Obtain Column info from ModelColumns utility.
 * 
 */
public final void setColumnNames() throws Exception
{
   int cnt=0;
   // The order matters here. The column definitions must be loaded before the count is taken and
   // the combo list is built. The combo list must exist before it is registered. The structure
   // event comes last, so the JTable re-reads the count and names.
   columnNames.clear();
   ModelColumns.getModelColumns( 2002,
                                 columnNames );
   m_columnCount = columnNames.size();
   createComboCols();                  //Create a list of combo columns
   pIF.registerComboCols(comboCols);
   fireTableStructureChanged();
}
}
