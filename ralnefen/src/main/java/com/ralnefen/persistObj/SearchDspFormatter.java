/*
 * A Swing panel that shows a sortable results table for a search window. It turns one row of
 * search criteria into SQL column, table and criteria lists, sends them as a search message
 * through the persistence interface, and loads the returned rows into the table. The constructor
 * copies column lists and the table name from the parent window and builds the table once.
 * populateSearchWin then clears the SQL lists, fills them, calls sendSearchMsg and parses each
 * returned string into a SearchRow. The raw reply stays in aL_retList so getSelectedRows can map
 * sorted view rows back to it.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.dispTable.NumberRenderer;
import com.ralnefen.dispTable.TextRenderer;
import com.ralnefen.graphicsObj.CheckCellRenderer;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.SortButtonRenderer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.sqlGen.SQLMgr;
import com.ralnefen.system.ErrorMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableColumn;

public class SearchDspFormatter extends JPanel {

/**
 * srchMsg carries the outgoing request; detailMsg goes along to tblSrv_SendRecv, and its error
 * code is used when no reply message comes back.
 */
protected JMSMessage srchMsg       = null;
protected JMSMessage detailMsg     = null;
protected SearchWin  parent        = null;
protected DialogMgr  dlgM          = null;
protected PersistIF  pIF           = null;
protected JTable     resultsTable  = null;
protected SearchDataModel resultsModel = null;
/**
 * Record column positions that are shown, each held as a decimal string such as "2"; hm_dispCols
 * maps each of these strings to its display column, also as a string.
 */
protected ArrayList  aL_dispCols   = null;
protected ArrayList  aL_modelDispCols = null;
protected HashMap    hm_dispCols   = null;
protected ArrayList  aL_critCols   = null;
protected ArrayList  aL_colNames   = null;
/**
 * Database column names in record order: index j matches the j-th "!"-separated field of a reply
 * row, and criteria index it with m_tblColID-1, so table column ids start at 1.
 */
protected Object []  realColNames  = null;
protected String     tableName     = null;
/**
 * Reply rows as "!"-separated strings from the last search; null before a search and after a
 * failed one.
 */
protected ArrayList  aL_retList    = null;
private int          selType       = 0;

/**
 * Scratch list that holds the "|"-split values of the parent's extra criterion.
 */
protected ArrayList  aL_tmpList    = null;
protected ArrayList  sqlCols       = null;
protected ArrayList  sqlTbls       = null;
protected ArrayList  sqlCrit;
/**
 * rowPos counts the rows added by the last populateSearchWin and is passed to the parent as the
 * row count.
 */
protected int        begRowPos     =1, begColPos =1;
protected int        rowPos        =begRowPos;

private static final int  CRITERIA_MODEL   = 1;
private static final int  RESULTS_MODEL    = 2;
private static final int  SINGLE_SELECTION = 1;
private static final int  MULTIPLE_SELECTION = 2;

protected FontMetrics metrics = null;

public SearchDspFormatter() { }

/**
 * parent must be non-null and its column lists must be ready, because initCritTable reads
 * aL_modelDispCols straight away.
 */
public SearchDspFormatter(SearchWin parent, PersistIF pIF, DialogMgr dlgM) throws Exception {
	
	this.parent  = parent;
	this.pIF     = pIF;
	this.dlgM    = dlgM;
		
	srchMsg   = new JMSMessage();
  detailMsg = new JMSMessage();
  aL_tmpList = new ArrayList(5);
  sqlCols  = new ArrayList(5);
  sqlTbls  = new ArrayList(5);
  sqlCrit  = new ArrayList(5);
	
	if(aL_colNames == null) aL_colNames = parent.getColumnNames();
	if(realColNames == null) realColNames = parent.getRealColumnNames();
	if(aL_dispCols == null) aL_dispCols = parent.getDispCols();
	if(aL_modelDispCols == null) aL_modelDispCols = parent.getModelDispCols();
	if(hm_dispCols == null) hm_dispCols = parent.getDispColsMap();
	if(aL_critCols == null) aL_critCols = parent.getCritCols();
	if(tableName == null) tableName = parent.getTableName();
	if(selType == 0) selType = parent.getSelType();
	
	// A failure while building the table is logged and rethrown, so construction fails instead of
	// leaving a panel without a table.
	try {
	  initCritTable();	
		
	}
	catch(Exception e) {
		System.err.println("SearchDspFormatter:initCritPanel(): Exception = "+e.toString());
		throw e;
	}
}

	
public void closeWin() {
	
	// Must run before the lists below are nulled, since clearSqlArrays dereferences all four of
	// them.
	clearSqlArrays();
	
	aL_retList = null;

	if(srchMsg != null) {
		srchMsg.clearMsg();
		srchMsg = null;
	}
	
	if(detailMsg != null) {
	  detailMsg.clearMsg();
	  detailMsg = null;
	}
	
	if(aL_tmpList != null) {
	  aL_tmpList.clear();
	  aL_tmpList = null;
	}
	
	if(sqlCols != null) {
	  sqlCols.clear();
	  sqlCols = null;
	}
	
	if(sqlTbls != null) {
		sqlTbls.clear();
		sqlTbls = null;
	}
	
	if(sqlCrit != null) {
		sqlCrit.clear();
		sqlCrit = null;
	}
	
	metrics = null;
	aL_colNames = null;
	realColNames = null;
	aL_dispCols = null;
	hm_dispCols = null;
	aL_critCols = null;
	tableName = null;
	resultsTable = null;
	resultsModel = null;
	selType = 0;
}


/**
 * Does everything closeWin does, then also forgets the parent, the persistence interface and the
 * dialog manager.
 */
public void freeMemResources() {
	closeWin();
	parent = null;
	pIF    = null;
	dlgM   = null;
}


/**
 * Returns the live reply list, not a copy; it is null until a search succeeds.
 */
public ArrayList getResultsArry() {
  return aL_retList;	
}


/**
 * Empties the table and both messages for a new search but keeps the table and its columns.
 */
public void newSearch() {
	
	resultsModel.clearAllRows();
	clearSqlArrays();
	aL_retList = null;
	srchMsg.clearMsg();
	detailMsg.clearMsg();
}


public void selectAllRows() {
	
	resultsTable.selectAll();
}


/**
 * Appends the reply string of each selected row to the caller's list. getOrgRowPos maps a view
 * row, which may be reordered by header sorting, to the index the row was added at; that equals
 * its index in aL_retList. For example, if sorting shows reply row 3 at view row 0, selecting view
 * row 0 adds aL_retList.get(3). Returns -1 after an error dialog when nothing is selected,
 * otherwise 1.
 */
public int getSelectedRows(ArrayList aL_srchRows) {
	
	int selRowCnt = resultsTable.getSelectedRowCount();
	if(selRowCnt <= 0) {
		dlgM.showDialog(null, ErrorMsg.NO_RECS_SELECTED, 
		                JOptionPane.ERROR_MESSAGE);
		Debug.println("SearchWin: No Rows Selected!");
		return -1;
  }
	
	int []selRowsArry = resultsTable.getSelectedRows();
	int size = selRowsArry.length;
	int orgPos;
	for(int i=0; i < size; ++i) {
		orgPos = resultsModel.getOrgRowPos(selRowsArry[i]);
		aL_srchRows.add(aL_retList.get(orgPos));
	}
	
	return 1;
}


/**
 * All four lists must be non-null, so this cannot run after closeWin.
 */
public void clearSqlArrays() {
	
	sqlCols.clear();
	sqlTbls.clear();
	sqlCrit.clear();
	aL_tmpList.clear();
}


public void initCritTable() throws Exception {
	
	try {		
	  // The model starts in criteria mode over aL_modelDispCols, and the table shows that model.
	  resultsModel  = new SearchDataModel(parent,pIF,dlgM);
	  resultsModel.setModelType(CRITERIA_MODEL);
	  resultsModel.setColumnsArray(aL_modelDispCols);
	  resultsTable  = new JTable(resultsModel);		
		
		BorderFactory.createBevelBorder(BevelBorder.RAISED,
		                                Color.white,Color.white,
		                                new Color(103,101,98),
		                                new Color(148,145,140));
		BorderFactory.createEmptyBorder();
	  setLayout(new BorderLayout());
	
	  // With auto-create off, fireTableStructureChanged at the end keeps the widths and renderers
	  // set here instead of rebuilding the columns.
	  resultsTable.setAutoCreateColumnsFromModel(false);
	  resultsTable.setSelectionBackground(Colors.ygoldHighlighter);
	  resultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	  resultsTable.getTableHeader().setReorderingAllowed(false);
	  // Column resizing stays off while widths are set and is switched back on after the structure
	  // change.
	  resultsTable.getTableHeader().setResizingAllowed(false);
	  resultsTable.setRowHeight(32);
	  resultsTable.setSurrendersFocusOnKeystroke(true);
	    
	  int totDispCols = aL_modelDispCols.size();
	  // A selection type of 1 gives single-row selection; any other value allows multiple
	  // intervals.
	  if(selType == CRITERIA_MODEL) resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  else resultsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	  // Any column whose class is Boolean and that has no renderer of its own draws through
	  // CheckCellRenderer, which wraps the table's stock Boolean renderer.
	  resultsTable.setDefaultRenderer(Boolean.class, new CheckCellRenderer(resultsTable.getDefaultRenderer(Boolean.class)));
	  SortButtonRenderer sortRenderer = new SortButtonRenderer();
	  ColumnData colD;
	  TableColumn column;
	  // Each column's width and renderer follow its m_colType. An 'I' column gets a NumberRenderer
	  // at 125 px, an 'N' column a NumberRenderer at 135 px, and a 'B' column 90 px with the
	  // Boolean default renderer. 'D' is 125 px and 'T' is 135 px, both with a TextRenderer. Any
	  // other type gets a TextRenderer at 140 px.
	  for(int k=0; k<totDispCols; ++k){ 
	      column = resultsTable.getColumnModel().getColumn(k);
	      column.setResizable(false);
	      colD = (ColumnData) aL_modelDispCols.get(k);	      
	      if(colD.m_comboType == 'D' || colD.m_comboType == 'S') {
	      	 column.setMinWidth(130);
	       	 column.setPreferredWidth(130);
	      }
	      if(colD.m_colType == 'I') {
	      	 column.setCellRenderer(new NumberRenderer(this)); 
	      	 column.setMinWidth(125);
	       	 column.setPreferredWidth(125);
	      }
	      else if(colD.m_colType == 'N'){
	      	 column.setCellRenderer(new NumberRenderer(this)); 
	      	 column.setMinWidth(135);
	      	 column.setPreferredWidth(135);
	      }
	      else if(colD.m_colType == 'B') {
	        column.setMinWidth(90);
	        column.setPreferredWidth(90);		      	
	      }
	      else if(colD.m_colType == 'D') {
	      	 column.setMinWidth(125);
	      	 column.setPreferredWidth(125);	      	 
	      	 column.setCellRenderer(new TextRenderer(this));
	      }
	      else if(colD.m_colType == 'T') {
	      	 column.setMinWidth(135);
	      	 column.setPreferredWidth(135);	      	 
	      	 column.setCellRenderer(new TextRenderer(this));
	      }
	      else
	      {
	      	 column.setCellRenderer(new TextRenderer(this)); 
	      	 column.setMinWidth(140);
	      	 column.setPreferredWidth(140);
	      }	      	
	      // Every header shares one SortButtonRenderer, which is also handed to the header
	      // listener below so that clicks and drawing use the same instance.
	      column.setHeaderRenderer(sortRenderer);
	      String s = "  " + colD.m_colTitle + "  ";	 
	   }	 
	   
	   // The visible height is six rows: 32 × 6 = 192 px, and the width is the table's preferred
	   // width after the column widths above.
	   resultsTable.setPreferredScrollableViewportSize(
	                new Dimension(resultsTable.getPreferredSize().width,
	                (resultsTable.getRowHeight() * 6)));
	   resultsModel.fireTableStructureChanged();
	     
	   resultsTable.getTableHeader().addMouseListener(resultsModel.getHeaderListener(resultsTable,
	              resultsTable.getTableHeader(), sortRenderer));
	   for(int i=0;i<totDispCols; ++i)
	     resultsTable.getColumnModel().getColumn(i).setResizable(true);
	      
	   resultsTable.getTableHeader().setResizingAllowed(true);
		
     // The table sits in a scroll pane that fills the centre of this panel's BorderLayout.
     JScrollPane resultsScrollPane = new JScrollPane();
     resultsScrollPane.getViewport().add(resultsTable,null);
     resultsScrollPane.getViewport().setBackground(Colors.lGray);
	
	   add(resultsScrollPane, java.awt.BorderLayout.CENTER);
	
	} 
  catch(Exception e) {
    System.err.println("SearchDspFormatter:initCritTable(): Exception = "+e.toString());
	  throw e;
  }
}

/**
 * Criteria values are read from critRow by their position in aL_critCols. A null row returns
 * before anything is cleared.
 */
public void populateSearchWin(SearchRow critRow) {
	
   String sortOrder         = null;
   boolean isPrimary        = false;
   boolean isSecondary      = false;
   int primColPos           = -1;
   int secColPos            = -1;
   int insertPos            = -1;

    if(critRow == null) return;


    clearSqlArrays();
  
    aL_retList = null;
    srchMsg.clearMsg();

    try {

				// The search always asks for every real column of the table, whatever is
				// displayed.
				int numColNames  = realColNames.length;			
        for(int i=0; i< numColNames; ++i) {
          SQLMgr.buildColumn(sqlCols, tableName, (String)realColNames[i]);
        }

        SQLMgr.buildTable(sqlTbls, tableName);

        ColumnData colD;            
        int len = aL_critCols.size();            
        String cVal = null;
        String likeStr = null;
        boolean critFnd = false;
        // Each criteria column is either skipped because it holds its empty value, turned into a
        // like clause, or turned into an equality. Combo columns are tested first: a 'D' combo
        // skips "1" and an 'S' combo skips a single space. Only after that does the column type
        // decide. For example, a numeric column holding "0", "0.0" or "" is skipped, while "42"
        // gives an equality with true as the last argument.
        for(int colIdx=0; colIdx < len; ++colIdx) {
            
				    cVal = critRow.getColumnValue(colIdx);

				    if(cVal == null) continue;
            colD = (ColumnData) aL_critCols.get(colIdx);

				    if(colD.m_comboType == 'D') {
              if(cVal == null  || cVal.equals("1")) continue;
					  } 
            else
            if(colD.m_comboType == 'S') {
					    if(cVal == null  || cVal.equals(" ")) continue;
				    } 
            else
				    if(colD.m_colType == 'I' || colD.m_colType == 'N') {
						  if(cVal == null || cVal.equals("0") ||
							   cVal.equals("0.0") || cVal.equals("")) continue;
				    }
				    else 
				    if(colD.m_colType == 'B') {
						  if(cVal == null || cVal.compareTo("0") == 0 || 
							   cVal.compareTo("false") == 0) continue;
				    }
				    else 
				    if(colD.m_colType == 'D') {
              if(cVal == null || cVal.equals("") || 
                 cVal.equals("00/00/0000")) continue;
              likeStr = getLikeStr(cVal);
              if(likeStr != null && likeStr.length() > 0) {
						    SQLMgr.buildCriteria(sqlCrit, false,
							                       tableName, 
                          (String)realColNames[colD.m_tblColID-1], likeStr);
                critFnd = true;
                continue;
              }
            }
				    else 
				    if(colD.m_colType == 'T') {
						  if(cVal == null || cVal.equals("")) continue;
				    }
            else {
					    if(cVal == null || cVal.compareTo("") == 0 ||
						     cVal.compareTo(" ") == 0) continue;
              likeStr = getLikeStr(cVal);
				      if(likeStr != null && likeStr.length() > 0) {
					      SQLMgr.buildCriteria(sqlCrit, false,
						                         tableName, 
                          (String)realColNames[colD.m_tblColID-1], likeStr);
                critFnd = true;
                continue;
              }
            }
					
            // Reached only by values that were not skipped and did not become like clauses.
            critFnd = true;					
            if(colD.m_colType == 'I' || colD.m_colType == 'N') {
              SQLMgr.buildCriteria(sqlCrit, false,
                                   tableName,
                                   (String)realColNames[colD.m_tblColID-1],
                                   "=",cVal,true);
            } 
            else
            if(colD.m_colType == 'B') {
                // "true" is sent as "1"; any other value that got past the skips is sent as "0".
                SQLMgr.buildCriteria(sqlCrit, false, tableName, 
                                     (String)realColNames[colD.m_tblColID-1],
                                     "=", cVal.equals("true") ? "1" : "0",
                                     true);
            }
            else { 
              SQLMgr.buildCriteria(sqlCrit, false,
                                   tableName, 
                                   (String)realColNames[colD.m_tblColID-1],
                                   "=", cVal,false);	
            }
        } // for loop

        
				// When no criteria column contributes, an error is shown and nothing is sent; the
				// parent's extra criterion does not count as criteria on its own.
				if(!critFnd) {
					dlgM.showDialog(null,"ERROR: No Criteria Selected!",
													JOptionPane.ERROR_MESSAGE);
				  clearSqlArrays();
	        return;
				}

        // The parent's extra criterion is added after the rest, and -1 means there is none. A
        // value such as "A|B|C" is split into the values A, B and C and passed as a list.
        // StringTokenizer drops empty tokens, so "A||B" yields two values. A value without "|"
        // becomes a single equality.
        int critColID = parent.getCritColID();
        String critVal =  parent.getCritVal();
        if(critColID != -1) {
     	     if(critVal.indexOf("|") != -1) {     	       
     	     	 StringTokenizer st = new StringTokenizer(critVal,"|");
     	       String dataStr = null; 
     	       while(st.hasMoreTokens()) {
 							dataStr = st.nextToken();
 							aL_tmpList.add(dataStr); 
     	       }
     	       SQLMgr.buildCriteria(sqlCrit, false, tableName, 
     	                          (String)realColNames[critColID-1], aL_tmpList);
           }
     	     else { 
     	     	 SQLMgr.buildCriteria(sqlCrit, false, tableName, 
     	     	                    (String)realColNames[critColID-1], "=", 
     	     	                     parent.getCritVal(),true);
           }
        }      

	} catch(Exception e) {
		// Any error while building the SQL shows a dialog and returns without sending; whatever
		// was already built stays in the lists until the next clear.
		dlgM.showDialog(null,"ERROR: Failed To Build Search SQL Properly!",
						        JOptionPane.ERROR_MESSAGE);
		return;
  }
	
	try { 
		sendSearchMsg(); 
	} catch(Exception e) {
		dlgM.showDialog(null,"ERROR: Failed To Retrieve Search Results!",
						        JOptionPane.ERROR_MESSAGE);
		return;
	}
	
	try { 
		// An empty or missing reply also empties the table, so stale rows from an earlier search
		// are not left on screen.
		if(aL_retList==null || aL_retList.size() == 0) {	   
		   dlgM.showDialog(null,ErrorMsg.NO_RECS_RETURNED,
	                	       JOptionPane.ERROR_MESSAGE);
	     resultsModel.clearAllRows();
	     return;
	   }
  } catch(Exception e) {
		dlgM.showDialog(null,"ERROR: Failed To Retrieve Search Results!",
            						JOptionPane.ERROR_MESSAGE);
		return;
	}
	
	// The scratch list is cleared here because it was used for the "|" values while the criteria
	// were built.
	aL_tmpList.clear();
  try {
		 
	  int numColNames = realColNames.length;
		
		int numRows = aL_retList.size();
		
		int totDispCols = aL_modelDispCols.size();
		
		int rowIndx = 0;
		StringTokenizer st = null;
		boolean colLoop = true;
    rowPos = 0;

		resultsModel.clearAllRows();
		SearchRow srchRow;
		// Each reply string is split on "!", and the parser takes one token for each real column,
		// in order. Field j is kept only if "j" is in aL_dispCols, and it goes to the display
		// column from hm_dispCols. The literal "null" becomes "". For example, with three columns,
		// aL_dispCols ["1","2"] and map {"1"→"0","2"→"1"}, the row "7!abc!null" shows "abc" and
		// "". A row with too few fields throws, which ends the parse at the error dialog with
		// earlier rows kept.
		for(rowIndx = 0; rowIndx < numRows; ++rowIndx) {
			
			colLoop = true;
			String rowData = (String)aL_retList.get(rowIndx); 
			st = new StringTokenizer(rowData,"!");
			
			// The row is created with its reply index, which is what getOrgRowPos later returns
			// for it.
			srchRow = new SearchRow(rowIndx,totDispCols);
			// This loop runs its body exactly once.
			for(;colLoop == true; colLoop = false) {
			  for(int j=0; j<numColNames; ++j) {
					String dataStr = st.nextToken(); 
					String recColPos = Integer.toString((j));
					
					if(aL_dispCols.contains(recColPos)) {
						int dispColPos = Integer.parseInt ((String)hm_dispCols.get(recColPos));											
						if(dataStr.equals("null")) {
							srchRow.addColumn(dispColPos,"");
						} else {
							srchRow.addColumn(dispColPos,dataStr);
						}
					}
			  }
			}
			
			resultsModel.addNewRow(srchRow);
			st = null;			
      ++rowPos;
		}
		
		// After the loop rowPos equals the number of reply rows.
		parent.setRowCntLabel(rowPos);
		
		resultsModel.fireTableDataChanged();
	  resultsTable.requestFocus();
		metrics = null;
		return;
		
	} catch(Exception e) {
		dlgM.showDialog(null,"ERROR: Failed To Parse Search Data!",
						JOptionPane.ERROR_MESSAGE);
		return;
	}
}


/**
 * Returns a like clause only when the value has a "*" and at most one non-empty run of text
 * between stars; otherwise it returns null. For example, "ab*" gives like 'ab%', "*ab" gives like
 * '%ab' and "*ab*" gives like '%ab%'. "a*b" has two runs and gives null, and "*" alone has none,
 * so nextToken throws and null is returned.
 */
private String getLikeStr(String aValue) {

	if(aValue != null) {
		try {
		  int txtLen = aValue.trim().length();
      if(txtLen == 0) return null;
      int idx = aValue.indexOf("*");
      if(idx == -1) return null;
      StringTokenizer st  = new StringTokenizer(aValue,"*");
      String prefix = null;
      String suffix = null;
      int wildCnt = st.countTokens();
      if(wildCnt > 1) return null;
      
      StringBuffer sbLike  = new StringBuffer(20);
      prefix = st.nextToken();
      // escape single quotes so the value stays inside the SQL literal
      prefix = prefix.replace("'", "''");
      char [] tmpArry = aValue.toCharArray();
      // When the first character is not '*', the only run is the text before the star, so it
      // becomes a prefix match.
      if(tmpArry[0] == '*') {
			   if(tmpArry[txtLen-1] == '*') {
			   	  sbLike.append("like '%"+prefix+"%'");
			   } else {
			      sbLike.append("like '%"+prefix+"'");
			   }
			} else {
			   sbLike.append("like '"+prefix+"%'");
			}
			return sbLike.toString();
		}
		catch(Exception e) { 
			               System.err.println("SearchDspFormatter:getLikeStr(): "+
			                                  e.toString()); 
                     return null;
    }
	} else return null;	
}

/**
 * Asks the persistence layer to set its receive block, then maps the result: 1 on success, -3 on
 * failure, -2 while a reconnect is in progress, and 1 for any other code.
 */
public short setTblSrvRecvBlock() {
	
	short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
	return processJMSError(retCode);
}

/**
 * With a reply, codes 5500 to 5505 are translated by processJMSError and other codes are returned
 * as they are. Without a reply, retDetail is returned untranslated.
 */
public int processMsgErrCode(JMSMessage msg, short retDetail) {
  short errCode = 0;
  if(msg != null) {
    errCode = msg.getErrorCode();
    if(errCode >= 5500 && errCode <= 5505) { 
      errCode = processJMSError(errCode);
    }
  } else {
    errCode = retDetail;
  }
  
  return errCode;
}


public int processMsgErrCode(JMSMessage msg) {
  short errCode = msg.getErrorCode();  
  if(errCode >= 5500 && errCode <= 5505) { 
	  errCode = processJMSError(errCode);  	
  }
  return errCode;
}


/**
 * Both reconnect codes share one dialog and the result -2; unrecognised codes count as success.
 */
private short processJMSError(short jmsErrCode) {
	
	switch(jmsErrCode) {
		
	    case PersistIF.SET_RECVBLOCK_SUCCESS   : return 1;  // MSG received okay

		case PersistIF.SET_RECVBLOCK_FAILURE   : dlgM.showDialog(null,ErrorMsg.JMS_SET_RECVBLOCK_FAILED
			                                              ,JOptionPane.ERROR_MESSAGE);
			                          return -3;

		case PersistIF.RECONN_RESTARTED   :
		case PersistIF.RECONN_IN_PROGRESS   : dlgM.showDialog(null,ErrorMsg.JMS_RECONN_IN_PROGRESS,
                					                          JOptionPane.ERROR_MESSAGE);
							              return -2;

		 default                  : return 1;
    
	}
}

/**
 * Fills the request with the three SQL lists; an empty criteria list is sent as null.
 */
private void sendSearchMsg() {

    aL_retList = null;
    srchMsg.clearMsg();
    srchMsg.setAction(BusDefs.SEARCH_ACTION);
    srchMsg.setSubAction(BusDefs.PROCESS_SUBACTION);
    srchMsg.setColumnLoad(sqlCols);
    srchMsg.setTableLoad(sqlTbls);
    if(sqlCrit.isEmpty())
       srchMsg.setCritLoad(null);
    else
	     srchMsg.setCritLoad(sqlCrit); // try to set to null if none
	
	  int errCode   = 0;
	    
	  // The request is only sent when the receive block was set (result 1). Otherwise retMsg stays
	  // null, aL_retList stays null, and populateSearchWin reports that no records were returned.
	  int retState   = setTblSrvRecvBlock();
	  JMSMessage retMsg = null;
	  Debug.println("SearchDspFormatter:sendSearchMsg(): retState = "+retState);
	  if(retState == 1) {		         
	  	  retMsg = pIF.tblSrv_SendRecv(srchMsg, detailMsg);
		      errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode()); 
		      if(errCode != 1) {
			       // A reply code of -1 leaves aL_retList null. When the row limit is exceeded, a
			       // warning is shown and the rows that were returned are still taken below.
			       if(retMsg.getErrorCode() == -1) {
     	                 aL_retList = null;
			             return;
	             }
               else				 		               
	             if(retMsg.getErrorCode() == ErrorMsg.RETURN_ROW_MAX_EXCEEDED) {
                      dlgM.showDialog(null,ErrorMsg.MAX_SRCH_RETURN_ROWS_EXCEEDED,
			                                JOptionPane.WARNING_MESSAGE);									              			                           
			       }
             
		      }        		  
	  } 
    
    // The reply payload is taken as the list of "!"-separated row strings.
    if(retMsg != null) aL_retList = (ArrayList)retMsg.getObjLoad();
    
}

}
