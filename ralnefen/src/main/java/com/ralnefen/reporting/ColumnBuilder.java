/*
 * Builds and edits a report layout in a Swing frame. The user picks a view and adds columns from
 * the left-hand list, and each added column gets a fixed-layout panel of checkboxes whose state is
 * held in a ReportColumn stored in hm_rptCols, with aL_selCols giving the column order. Criteria
 * checkboxes drive itemStateChanged, which shows or hides ListBoxPanel widgets in the right-hand
 * grid for list columns and enables free-text criteria for the others. Group-by and sort lists
 * hold display strings, and each sort entry carries a " ( ASC )" or " ( DESC )" suffix;
 * ColReorderDlg edits them through temporary copies that are written back afterwards. Reports are
 * saved to and loaded from a sectioned key=value text file, and loading first calls loadView,
 * which wipes every column, then rebuilds columns through the same createColumn path the Add
 * Column button uses.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Acts as the ActionListener for every button except Run Report, whose events go to the parent
 * window. It is also the ItemListener for the criteria checkbox of each column it creates.
 */
public class ColumnBuilder extends javax.swing.JFrame implements ActionListener, ItemListener
{
  private static final Log log = LogFactory.getLog(PersistMgr.class);
	protected ReporterWin parent = null;
	/**
	 * Holds this frame so that code inside the anonymous Thread and Runnable classes can pass the
	 * frame itself; inside those classes `this` means the inner object.
	 */
	protected ColumnBuilder self = null;
	protected ViewMgr  vwMgr = null;
	protected DialogMgr dlgM = null;
	/**
	 * Maps a column display name to its ReportColumn. Every name in aL_selCols is looked up here,
	 * so both must be kept in step when columns are added or removed.
	 */
	protected HashMap hm_rptCols = null;
	protected ArrayList aL_dispCols = null;
	/**
	 * Display names of the added columns, in panel order. Panel layout, saving and the group and
	 * sort rebuild all walk this list in this order.
	 */
	protected ArrayList aL_selCols = null;
	/**
	 * Looked up with a checkbox as the key and cast to a String display name in itemStateChanged,
	 * so it is read as criteria checkbox to column name.
	 */
	protected HashMap   hm_critCB  = null;
  /**
   * Group-by entries are plain display names, while sort entries are display names followed by
   * ASC_DISP_STR or DESC_DISP_STR, for example "Amount ( DESC )".
   */
  protected ArrayList aL_grpByCols = null;
  protected ArrayList aL_ordByCols = null;
  
  /**
   * Working copies handed to ColReorderDlg through the getTmp... getters; the reorder flow copies
   * them back into the live lists and then clears them.
   */
  protected ArrayList aL_tmpSelCols = null;
  protected ArrayList aL_tmpGrpBy = null;
  protected ArrayList aL_tmpSortBy = null;
  /**
   * Stays null until loadView finishes, and saveRptColValues refuses to write a report while it is
   * null.
   */
  private   String viewName = null;
  /**
   * Number of column panels stacked in addCritPanel, fed to selColGridLayout as its row count.
   */
  public int numGridRows = 0;
	
	/**
	 * Parser states for loadRptColValues; a "##" line resets the state to 0, which is neither of
	 * these.
	 */
	private static final int READING_VIEW = 1;
	private static final int READING_COLUMN = 2;
	
	/**
	 * Selects which list addGrpByOrdByItems rebuilds; BOTH_LIST rebuilds both group and sort.
	 */
	private static final int GROUPBY_LIST = 1;
	private static final int ORDERBY_LIST = 2;
	private static final int BOTH_LIST = 3;

  /**
   * Matched against the text between "( " and " )" of a sort entry when the reorder result is
   * applied.
   */
  protected static final String ASC_STR  = "ASC";
  protected static final String DESC_STR = "DESC";
	/**
	 * Suffixes appended to sort entries; the parsers find the column name by cutting at " (" and
	 * the direction between "( " and " )".
	 */
	protected static final String ASC_DISP_STR  = " ( ASC )";
	protected static final String DESC_DISP_STR = " ( DESC )";
  /**
   * Plain checkbox captions; setChkBoxAttrib wraps them in HTML when the box is selected and
   * restores them when it is not.
   */
  protected static final String GROUPBY_CB_TEXT  = "Group By Column";
  protected static final String ORDERBY_CB_TEXT  = "Sort By Column";
  protected static final String DESCSORT_CB_TEXT = "Descending Sort Order";


	/**
	 * Used by setChkBoxAttrib to build an HTML caption, which Swing renders with the given font
	 * colour.
	 */
	protected static final String BEG_HTML_TAG = "<html>";
	protected static final String END_HTML_TAG = "</html>";
  protected static final String CHKBOX_ENABLE_FONT_TAG = "<FONT COLOR='#0025FF'>";
  /**
   * Passed to setListData to empty the column list before it is refilled.
   */
  private static final Object []EMPTY_LIST = new Object[0];

	/**
	 * Action command strings matched in actionPerformed; each is set on exactly one button in
	 * jbInit.
	 */
	private static final String ADD_SELCOLS_ACTION = "AC";
	private static final String ADD_LISTSEL_ACTION = "AL";
	private static final String DISP_CRIT_ACTION   = "SC";
	private static final String DELETE_COLUMN_ACTION   = "DC";
	private static final String CLOSE_WIN_ACTION   = "CW";
  private static final String SELECT_VIEW_ACTION = "SV";
  private static final String REORDER_ACTION  = "RO";

	/**
	 * The rectangles below are absolute bounds inside each column panel, which uses a null layout.
	 * The separator lines split the middle band into three areas at x 155 and 255.
	 */
	private final Dimension   colPanelDim    = new Dimension ( 70, 182 );
	private final Rectangle   hLine1Rect     = new Rectangle ( 10, 40, 518, 2);
	private final Rectangle   hLine2Rect     = new Rectangle ( 10, 132, 518, 2);
	private final Rectangle   vLine1Rect     = new Rectangle ( 155, 44, 2, 88 );
	private final Rectangle   vLine2Rect     = new Rectangle ( 255, 44, 2, 88 );
	private final Rectangle   nameOfColRect  = new Rectangle ( 11, 7, 250, 23 );
	private final Rectangle   dispRect       = new Rectangle ( 264, 8, 149, 23 );
	private final Rectangle   delRect        = new Rectangle ( 426, 8, 149, 23 );
	private final Rectangle   gbRect         = new Rectangle ( 11, 52, 114, 23 );
	private final Rectangle   obRect         = new Rectangle ( 11, 76, 106, 23 );
	private final Rectangle   descSortRect   = new Rectangle ( 11, 100, 139, 23 );
	private final Rectangle   sumRect        = new Rectangle ( 164, 52, 91, 23 );
	private final Rectangle   totRect        = new Rectangle ( 164, 76, 90, 23 );
	private final Rectangle   posIncRect     = new Rectangle ( 270, 52, 264, 23 );
	private final Rectangle   absRect        = new Rectangle ( 270, 76, 216, 23 );
	private final Rectangle   actualDecRect  = new Rectangle ( 270, 100, 177, 23 );
	private final Rectangle   defAddChkBoxRect = new Rectangle ( 11, 145, 90, 23 );
	/**
	 * Same origin as defAddChkBoxRect but wider, so that the longer list-criteria caption fits.
	 */
	private final Rectangle   listAddChkBoxRect = new Rectangle ( 11, 145, 300, 23 );  //larger for  listbox section
	private final String      dateRangeStr     = "Prompt For Date Range";
	private final Rectangle   dateRangeRect    = new Rectangle ( 115, 146, 200, 23 );
	/**
	 * The string-match controls share the criteria row at y 145 with the Add Criteria checkbox and
	 * the text field.
	 */
	private final Rectangle   beginRect        = new Rectangle ( 246, 145, 87, 23 );
	private final Rectangle   containRect      = new Rectangle ( 339, 145, 76, 23 );
	private final Rectangle   endRect          = new Rectangle ( 416, 145, 79, 23 );
	private final Rectangle   txtFldRect       = new Rectangle ( 115, 145, 120, 23 );
	private final Insets      txtFldInset      = new Insets(1, 2, 2, 1);
	private final Border      hdrIntBorder     = new EtchedBorder(EtchedBorder.LOWERED, new Color(255, 255, 235), new Color(135, 133, 115));
	private final TitledBorder titledBorder1   = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(222, 221, 195), new Color(238, 234, 214), new Color(95, 91, 79), new Color(136, 130, 113)),"");
	/**
	 * Every column panel reuses this single compound border, so changes to titledBorder1 show on
	 * all of them.
	 */
	private final Border      critColBorder    = BorderFactory.createCompoundBorder(hdrIntBorder, titledBorder1);
	private final Border      border1          = new EtchedBorder(EtchedBorder.RAISED, new Color(255, 255, 235), new Color(135, 133, 115));

	/**
	 * The root split holds the column list on the left; the nested split on its right holds the
	 * column layout and the list-box area.
	 */
	JSplitPane    rootSplitPane      = new JSplitPane();
	JSplitPane    nestedSplitPane    = new JSplitPane();
	JPanel        colLayoutPanel     = new JPanel();
	JPanel        listBoxPanel       = new JPanel();
	JPanel        colListPanel       = new JPanel();
	JScrollPane   colListScrollPane  = new JScrollPane();
	JPanel        colBtnPanel        = new JPanel();
	JButton       addColBtn          = new JButton();
	JList         colListBox         = new JList();
	JScrollPane   colLayoutScrollPane      = new JScrollPane();
	JPanel        colLayoutBtnPanel        = new JPanel();
	JPanel        addCritPanel       = new JPanel();
	JScrollPane   selListScrollPane  = new JScrollPane();
	JPanel        selListPanel       = new JPanel();
	JPanel        selListBtnPanel    = new JPanel();
	JButton       applyListBtn       = new JButton();
	JButton       dispCritBtn        = new JButton();
	JButton       delItemsBtn        = new JButton();
	JButton       reorderBtn         = new JButton();
	JButton		  closeBtn           = new JButton();
	JButton       runReportBtn       = new JButton();

	GridBagLayout    gridBagLayout1  = new GridBagLayout();
	GridBagLayout    gridBagLayout3  = new GridBagLayout();
	GridBagLayout    gridBagLayout4  = new GridBagLayout();
	GridLayout       selColGridLayout = new GridLayout();
	GridLayout       listGridLayout   = new GridLayout();
	BorderLayout     borderLayout1   = new BorderLayout();
	BorderLayout     borderLayout3   = new BorderLayout();
	BorderLayout     borderLayout4   = new BorderLayout();
	BorderLayout     borderLayout5   = new BorderLayout();
	JPanel templatePanel = new JPanel();
	JLabel selViewLabel  = new JLabel();
	JLabel currViewLabel = new JLabel();
	JButton  selNewViewBtn = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();


	/**
	 * Only builds the widgets; parent, vwMgr, dlgM and all the lists stay null, so any method that
	 * touches report data fails on an instance made this way.
	 */
	public ColumnBuilder( )
	{
		try
		{
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the widgets first, then takes the report lists and maps from the parent window's
	 * getters and creates empty temporary lists. Any exception is logged and rethrown to the
	 * caller.
	 */
	public ColumnBuilder(ReporterWin parent, ViewMgr vwMgr, DialogMgr dlgM) throws Exception
	{
		super("Column Builder");
		try
		{
			self = this;
			this.parent = parent;
			this.vwMgr = vwMgr;
			this.dlgM  = dlgM;
			// jbInit runs before the data fields are filled, and it registers parent as the Run
			// Report listener, so parent must be assigned first.
			jbInit();
			aL_dispCols = parent.getDispCols();
			hm_rptCols  = parent.getRptCols();
			aL_selCols  = parent.getSelCols();
			hm_critCB   = parent.getCritMap();
      aL_grpByCols = parent.getGrpByCols();
      aL_ordByCols = parent.getOrdByCols();

      aL_tmpSelCols = new ArrayList(0);
      aL_tmpGrpBy = new ArrayList(0);
      aL_tmpSortBy = new ArrayList(0);

			// Title settings go on the shared titledBorder1, so they apply to every column panel;
			// justification 2 and position 0 are TitledBorder.CENTER and
			// TitledBorder.DEFAULT_POSITION.
			titledBorder1.setTitleColor( Colors.StdTitleRedColor );
			titledBorder1.setTitleJustification(2);
			titledBorder1.setTitlePosition(0);
			titledBorder1.setTitleFont(Fonts.ms_Bold_12);
      // Registers this frame with the view manager.
      vwMgr.setDlgFrame( self );
		}
		catch(Exception e)
		{
      log.error("ColumnBuilder(): Initialization Failed: "+e.toString() );
			throw e;
		}
	}

	/**
	 * Clears and drops every list and map and the references to parent, vwMgr and dlgM. After this
	 * call, any method that uses those fields throws a NullPointerException, so it belongs only at
	 * the end of the frame's use.
	 */
	public void freeMemResources()
	{
		if ( hm_rptCols != null && !hm_rptCols.isEmpty() )
			hm_rptCols.clear();
		hm_rptCols = null;
    
    if (aL_dispCols != null && !aL_dispCols.isEmpty())
      aL_dispCols.clear();
    aL_dispCols = null;
    
    if (aL_selCols != null && !aL_selCols.isEmpty())
      aL_selCols.clear();
    aL_selCols = null;
    
		if ( hm_critCB != null && !hm_critCB.isEmpty() )
			hm_critCB.clear();
		hm_critCB = null;

    if ( aL_grpByCols != null && !aL_grpByCols.isEmpty() )
      aL_grpByCols.clear();
    aL_grpByCols = null;
    
    if ( aL_ordByCols != null && !aL_ordByCols.isEmpty() )
      aL_ordByCols.clear();
    aL_ordByCols = null;
    
		if ( aL_tmpSelCols != null && !aL_tmpSelCols.isEmpty() )
			aL_tmpSelCols.clear();
		aL_tmpSelCols = null;
    
    if ( aL_tmpGrpBy != null && !aL_tmpGrpBy.isEmpty() )
      aL_tmpGrpBy.clear();
    aL_tmpGrpBy = null;
    
    if ( aL_tmpSortBy != null && !aL_tmpSortBy.isEmpty() )
      aL_tmpSortBy.clear();
    aL_tmpSortBy = null;
    
    self = null;
    viewName = null;
    
		parent = null;
		vwMgr = null;
		dlgM = null;
	}

	/**
	 * On the first call it adds the panel to the list-box grid and marks it added and displayed;
	 * on later calls it only re-enables a panel that is already in the grid.
	 */
	public void addListBox( ListBoxPanel listP )
	{
		if ( ! listP.hasBeenAdded )
		{
			listP.setVisible( true );
			listP.isDisplayed = true;
			listP.hasBeenAdded = true;
			selListPanel.add( listP );
			selListPanel.revalidate();
			// The grid has two columns and grows downward, so the viewport is scrolled toward the
			// bottom where the new box lands.
			scrollToVisible( selListPanel );
			selListPanel.repaint();
		}
		else
		{
			listP.enableListBox();
		}
	}

	/**
	 * Empties the panel's selections and data before detaching it, so a later addListBox shows it
	 * empty.
	 */
	public void removeListBox( ListBoxPanel listP )
	{
		listP.clearAllSelects();
    listP.setListBoxData( null );
		selListPanel.remove(listP);
		selListPanel.revalidate();
		selListPanel.repaint();
		listP.isDisplayed = false;
		// Resetting hasBeenAdded makes the next addListBox add the panel to the grid again rather
		// than only re-enabling it.
		listP.hasBeenAdded = false;
	}
  
  /**
   * Detaches every list box at once; loadView and newReport call it while resetting a view.
   */
  public void removeAllListBox()
  {
    selListPanel.removeAll();
    selListPanel.revalidate();
    selListPanel.repaint();
  }

	public void enableListBox( ListBoxPanel listP )
	{
		listP.enableListBox();
	}

	public void disableListBox( ListBoxPanel listP )
	{
		listP.disableListBox();
	}

  /**
   * Rebuilds the chosen list or lists from each column's group and sort checkbox state, in
   * aL_selCols order. For example, with columns [A, B] where only B is sorted descending, the sort
   * list becomes ["B ( DESC )"].
   */
  protected void addGrpByOrdByItems(int whichList)
  {
    if ( whichList == GROUPBY_LIST || whichList == BOTH_LIST )
      aL_grpByCols.clear();
    if ( whichList == ORDERBY_LIST || whichList == BOTH_LIST )
      aL_ordByCols.clear();

    int selSize = aL_selCols.size();
    for( int i = 0; i < selSize; i++ )
    {
      String colN = (String) aL_selCols.get(i);
      // Each name in aL_selCols must have an entry in hm_rptCols, otherwise rp is null and the
      // checkbox query throws.
      ReportColumn rp = (ReportColumn)hm_rptCols.get( colN );
      if ( (whichList == GROUPBY_LIST || whichList == BOTH_LIST) && rp.isGroupBy() )
        aL_grpByCols.add( rp.m_colDispName );

      if ( (whichList == ORDERBY_LIST || whichList == BOTH_LIST) && rp.isOrderBy() )
      {
        if ( rp.isDescSort() )
          aL_ordByCols.add( rp.m_colDispName + DESC_DISP_STR );
        else
          aL_ordByCols.add( rp.m_colDispName + ASC_DISP_STR );
      }
    }
  }

	/**
	 * A non-null colName is the load path: it creates that one column and does not check for
	 * duplicates. A null colName adds each name selected in the column list, and reports any name
	 * already present instead of adding it again.
	 */
	public int getSelectedColumns( String colName )
	{
		try
		{
      if ( colName != null )
        createColumn( colName );
      else
      {
        // getLastVisibleIndex returns -1 when the list shows no rows, so nothing is added.
        if ( colListBox.getLastVisibleIndex() != -1 )
        {
          Object[] selVals = colListBox.getSelectedValues();
          if ( selVals.length > 0 )
          {
            int len= selVals.length;
            for( int i = 0; i < len; i++ )
            {
              String colDispName = (String) selVals[i] ;
              if ( aL_selCols.contains( colDispName ) )
              {
                String errMsg = "ERROR: "+colDispName+" was previously added!";
                dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
              }
              else
              {
                createColumn( colDispName );
              }
            }
          }
        }
      }
		}
		catch( Exception e )
		{
			// Returns -1 only when an exception escapes. A -1 from createColumn for an unknown
			// column is not passed up, because that case has already shown its own dialog.
			String errMsg = "ERROR: "+e.toString();
			dlgM.showDialog( errMsg, JOptionPane.ERROR_MESSAGE );
			return -1;
		}
		// The selection is cleared only on success; after an exception the list keeps its
		// selection.
		colListBox.clearSelection();
		return 0;
	}

	/**
	 * Returns -1 after a dialog when the view has no such column, and 1 once the panel is built,
	 * registered and added. The enabled state of every checkbox is fixed here from the column's
	 * type code, format type and name.
	 */
	protected int createColumn(String colDispName ) throws Exception
	{
		try
		{
      ViewColumn vc = vwMgr.getViewColumn( colDispName );
      if ( vc == null )
      {
        dlgM.showDialog("Error: Report Contains Invalid Column\n" +
                        "ColumName = [ " + colDispName + " ]",
                        JOptionPane.ERROR_MESSAGE);
        return -1;
      }

			ReportColumn aCol  = new ReportColumn(colDispName, vc.m_dataType);
			if ( aCol == null )
				throw new Exception( "Report_Column Creation Error");

      // The name is recorded in aL_selCols before the widgets are built, ahead of the hm_rptCols
      // registration further down.
      aL_selCols.add( colDispName );
			// List columns take their ListBoxPanel from the view manager. Their criteria come from
			// that panel rather than from the text or date controls built further down.
			if ( vwMgr.isListBoxColumn( colDispName ) )
			{
				aCol.setIsListColumn( true );
				aCol.listBoxPanel = vwMgr.getListBoxPanel( colDispName );
			}

			aCol.setFormatType( vc.getFormatType() );
			JPanel  tmpPanel1 = new JPanel();
			tmpPanel1.setBorder(critColBorder);
			tmpPanel1.setLayout(null);
			tmpPanel1.setMinimumSize(colPanelDim);
			tmpPanel1.setPreferredSize(colPanelDim);
			tmpPanel1.setMaximumSize(colPanelDim);
			tmpPanel1.setOpaque(false);

			// Single-space labels with an etched border serve as the separator lines; their bounds
			// come from the line rectangles.
			JLabel hLine1 = new JLabel(" ");
			hLine1.setBorder(border1);
			hLine1.setBounds(hLine1Rect);

			JLabel hLine2 = new JLabel(" ");
			hLine2.setBorder(border1);
			hLine2.setBounds(hLine2Rect);

			JLabel vLine1 = new JLabel(" ");
			vLine1.setBorder(border1);
			vLine1.setBounds(vLine1Rect);

			JLabel vLine2 = new JLabel(" ");
			vLine2.setBorder(border1);
			vLine2.setBounds(vLine2Rect);

			JLabel nameOfCol = new JLabel( colDispName );
			nameOfCol.setFont( Fonts.dialog_Bold_12 );
			nameOfCol.setForeground( Colors.StdTitleRedColor );
			nameOfCol.setBounds( nameOfColRect );

			JCheckBox dispCB = new JCheckBox();
			dispCB.setText("Display Column In Report");
			dispCB.setBounds( dispRect );
			dispCB.setFont( Fonts.sansSerif_11 );
			// Display starts selected, so setColumnVal only has to act when a saved file says
			// DISPLAY_COLUMN=false.
			dispCB.setSelected(true);
			dispCB.setOpaque( false );
			aCol.dispColumn = dispCB;

			JCheckBox delCB = new JCheckBox();
			delCB.setText("Mark For Deletion");
			delCB.setBounds( delRect );
			delCB.setFont( Fonts.sansSerif_11 );
			delCB.setOpaque( false );
			aCol.delCB = delCB;

      // Group, sort and descending boxes start disabled. An order of -1 means the column is not in
      // the group or sort list; the reorder dialog and a report load assign 1-based positions.
      aCol.primaryGrpCB = null;
      aCol.secondGrpCB = null;
			JCheckBox gbCB = new JCheckBox();
			gbCB.setText("Group By Column");
			gbCB.setBounds( gbRect );
			gbCB.setFont( Fonts.sansSerif_11 );
			gbCB.setOpaque( false );
			gbCB.setEnabled( false );
			aCol.groupByCB = gbCB;
      aCol.groupOrder = -1;

			JCheckBox obCB = new JCheckBox();
			obCB.setText("Sort By Column");
			obCB.setBounds( obRect );
			obCB.setFont( Fonts.sansSerif_11 );
			obCB.setOpaque( false );
			obCB.setEnabled( false );
			aCol.orderByCB = obCB;
      aCol.sortOrder = -1;

      JCheckBox descSortCB = new JCheckBox();
      descSortCB.setText("Descending Sort Order");
      descSortCB.setBounds( descSortRect );
      descSortCB.setFont( Fonts.sansSerif_11 );
      descSortCB.setOpaque( false );
      descSortCB.setEnabled( false );
      aCol.descSortCB = descSortCB;

			JCheckBox sumCB = new JCheckBox();
			sumCB.setText("Sum Column");
			sumCB.setBounds( sumRect );
			sumCB.setFont( Fonts.sansSerif_11 );
			sumCB.setOpaque( false );
			aCol.sumCB = sumCB;
			// Summing is offered only for type code 'N'.
			if ( aCol.m_dataType != 'N' )
				sumCB.setEnabled(false);
			else
				sumCB.setEnabled(true);


			JCheckBox totalCB = new JCheckBox();
			totalCB.setText("Total Column");
			totalCB.setBounds( totRect );
			totalCB.setFont( Fonts.sansSerif_11 );
			totalCB.setOpaque( false );
			aCol.totalCB = totalCB;
			// Total starts enabled, since JCheckBox defaults to enabled, and is disabled only for
			// types other than 'N'.
			if ( aCol.m_dataType != 'N' )
				totalCB.setEnabled(false);

			JCheckBox posIncCB = new JCheckBox();
			posIncCB.setText("Display All Income / Expense Values As Postive");
			posIncCB.setBounds( posIncRect );
			posIncCB.setFont( Fonts.sansSerif_11 );
			posIncCB.setOpaque( false );
			aCol.posIncCB = posIncCB;
			if ( aCol.m_dataType != 'N' )
				posIncCB.setEnabled(false);
			else
			{
				// Of the 'N' columns, only "Native Amount" and "Base Amount" get the
				// income/expense sign option.
				if ( colDispName.equals("Native Amount") || colDispName.equals("Base Amount") )
					posIncCB.setEnabled(true);
				else
					posIncCB.setEnabled(false);
			}

			JCheckBox absCB = new JCheckBox();
			absCB.setText("Display All Numeric Values As Postive");
			absCB.setBounds( absRect );
			absCB.setFont( Fonts.sansSerif_11 );
			absCB.setOpaque( false );
			aCol.absCB = absCB;
			// The two amount columns never get the absolute-value option; any other 'N' column
			// gets it only when its format is SHORT_DECIMAL_FORMAT.
			if ( colDispName.equals("Native Amount") || colDispName.equals("Base Amount") )
				absCB.setEnabled(false);
			else
			{
				if ( aCol.m_dataType == 'N' && vc.getFormatType() == ViewColumn.SHORT_DECIMAL_FORMAT )
					absCB.setEnabled(true);
				else
					absCB.setEnabled(false);
			}

			JCheckBox decCB = new JCheckBox();
			decCB.setText("Display Actual Numeric Value");
			decCB.setBounds( actualDecRect );
			decCB.setFont( Fonts.sansSerif_11 );
			decCB.setOpaque( false );
			aCol.decCB = decCB;

			// For 'N' columns the actual-value box is enabled for the two amount columns, and
			// enabled and preselected when the column's format is full decimal; otherwise it is
			// disabled.
			if ( aCol.m_dataType != 'N' )
				decCB.setEnabled( false );
			else
			{
				if ( colDispName.equals("Native Amount") || colDispName.equals("Base Amount") )
					decCB.setEnabled( true );
				else if ( aCol.isFormatFullDecimal() )
				{
					decCB.setEnabled( true );
					decCB.setSelected(true);
				}
				else
				{
					decCB.setEnabled( false );
				}
			}

			JCheckBox critCB = new JCheckBox();
			critCB.setText("Add Criteria");
			critCB.setBounds( defAddChkBoxRect );
			critCB.setFont( Fonts.sansSerif_11 );
			critCB.setOpaque( false );

			// The three fixed list columns start with criteria selected. Because this happens
			// before the item listener is attached, no itemStateChanged fires; their list boxes
			// are shown by loadView and newReport instead.
			if ( colDispName.equals("Entity") ||
				 colDispName.equals("Trade Account") ||
				 colDispName.equals("Trader") )
			{
				critCB.setSelected( true );
			}

			// From here on, every change to this checkbox, including setSelected while a report
			// loads, reaches itemStateChanged.
			critCB.addItemListener( this );
			parent.addCritCheckBox( critCB, colDispName );
			aCol.critCB = critCB;

			tmpPanel1.add(nameOfCol);
			tmpPanel1.add(dispCB);
			tmpPanel1.add(delCB);
			tmpPanel1.add(hLine1);
			tmpPanel1.add(vLine1);
			tmpPanel1.add( gbCB );
			tmpPanel1.add( obCB );
      tmpPanel1.add( descSortCB );
			tmpPanel1.add( sumCB );
			tmpPanel1.add(totalCB);
			tmpPanel1.add(posIncCB);
			tmpPanel1.add(absCB);
			tmpPanel1.add(decCB);
			tmpPanel1.add(hLine2);
			tmpPanel1.add(vLine2);
			tmpPanel1.add(critCB);

			// Chooses the criteria controls by type code: a date-range label for 'D', a text field
			// with match-mode radios for 'S', and no criteria for 'N'. List columns of any type
			// fall through to the final branch.
			if ( aCol.m_dataType == 'D' && !aCol.isListColumn() )
			{
				aCol.promptForDate = new JLabel(dateRangeStr);
				aCol.promptForDate.setBounds(dateRangeRect);
				aCol.promptForDate.setFont(Fonts.arial_Bold_11);
				aCol.promptForDate.setEnabled( false );
				tmpPanel1.add(aCol.promptForDate);
			}
			else if ( aCol.m_dataType == 'S' && !aCol.isListColumn() )
			{
				aCol.likeText = new JTextField();
				aCol.likeText.setFont( Fonts.dialog_Bold_11 );
				aCol.likeText.setEnabled(false);
				aCol.likeText.setBounds(txtFldRect);
				aCol.likeText.setMargin(txtFldInset);

				aCol.beginWith = new JRadioButton();
				aCol.beginWith.setBounds(beginRect);
				aCol.beginWith.setFont( Fonts.sansSerif_11);
				aCol.beginWith.setText("Begins With");
				aCol.beginWith.setEnabled( false );
				aCol.beginWith.setOpaque(false);

				aCol.contains = new JRadioButton();
				aCol.contains.setBounds(containRect);
				aCol.contains.setFont( Fonts.sansSerif_11);
				aCol.contains.setText("Contains");
				aCol.contains.setEnabled( false );
				aCol.contains.setOpaque(false);

				aCol.endsWith = new JRadioButton();
				aCol.endsWith.setBounds(endRect);
				aCol.endsWith.setText("Ends With");
				aCol.endsWith.setFont( Fonts.sansSerif_11);
				aCol.endsWith.setEnabled( false );
				aCol.endsWith.setOpaque(false);

				// The ButtonGroup makes the three match modes mutually exclusive; none is selected
				// at first, so a saved LIKE_CRIT may have no mode line.
				ButtonGroup bg = new ButtonGroup();
				bg.add(aCol.beginWith);
				bg.add(aCol.contains);
				bg.add(aCol.endsWith);

				tmpPanel1.add(aCol.likeText);
				tmpPanel1.add(aCol.beginWith);
				tmpPanel1.add(aCol.contains);
				tmpPanel1.add(aCol.endsWith);
			}
			else if ( aCol.m_dataType == 'N' && !aCol.isListColumn() )
			{
				aCol.critCB.setEnabled(false);
			}
			else
			{
				critCB.setText("Add Criteria   ( From ListBox Selections )");
				critCB.setBounds(listAddChkBoxRect);
			}

			// The grid has columns set to 0, so rows equal to the panel count put one panel per
			// row. For example, the third column added sets rows to 3 and the panels stack in one
			// column.
			hm_rptCols.put(colDispName,aCol);
			aCol.colPanel = tmpPanel1;
			numGridRows ++;
			selColGridLayout.setRows( numGridRows );

			addCritPanel.add( tmpPanel1 );
			// Scrolls toward the bottom, where the new panel is placed, before revalidating.
			scrollToVisible( addCritPanel );
			addCritPanel.revalidate();
      return 1;
		}
		catch ( Exception e )
		{
			throw e;
		}
	}
	
  /**
   * Returns -1 and empties all three working lists when no column has been added, and
   * showReorderDlg then opens nothing. Otherwise it copies the live lists and returns 1.
   */
  protected int populateTmpArrays()
  {
    if ( aL_selCols == null || aL_selCols.isEmpty() == true )
    {
      aL_tmpSelCols.clear();
      aL_tmpGrpBy.clear();
      aL_tmpSortBy.clear();
      return -1;
    }
    
    aL_tmpSelCols.clear();
    aL_tmpSelCols.addAll( Arrays.asList(aL_selCols.toArray()) );
    // The group and sort working lists are refreshed only when the live list has entries;
    // otherwise they keep their contents, which are empty after each reorder run and after
    // loadView.
    if ( aL_grpByCols != null && !aL_grpByCols.isEmpty() )
    {
      aL_tmpGrpBy.clear();
      aL_tmpGrpBy.addAll( Arrays.asList(aL_grpByCols.toArray()) );
    }
    if ( aL_ordByCols != null && !aL_ordByCols.isEmpty() )
    {
      aL_tmpSortBy.clear();
      aL_tmpSortBy.addAll( Arrays.asList(aL_ordByCols.toArray()) );
    }
    
    return 1;
  }
  
  /**
   * Opens ColReorderDlg with working copies of the column, group and sort lists. If the user
   * accepts, it writes back only the lists the dialog reports as changed. A new thread hands the
   * dialog to the event thread with invokeAndWait, so all widget updates happen on the event
   * thread.
   */
  public void showReorderDlg()
  {
    if ( populateTmpArrays() == -1 )
      return;
    
    Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
					SwingUtilities.invokeAndWait( new Runnable()
					{
						public void run()
						{
              try
              {
                // Walks up from the parent to the topmost container to get the dialog's owner
                // Frame. If that container is not a Frame the cast throws, and the exception is
                // logged here.
                Component par = parent;
                while ( par.getParent() != null)
                  par = par.getParent();
                Frame frame = (Frame) par;
                
                ColReorderDlg crD = new ColReorderDlg( frame, self, hm_rptCols );
                crD.show();
                
                // An option of 0 is taken as acceptance; the starting value 2 is replaced by
                // whatever getOption returns.
                int dlgOption = 2;
                dlgOption = crD.getOption();
                if ( dlgOption == 0 )
                {
                  boolean isColChg = crD.isColsChgd();
                  boolean isGrpByChg = crD.isGrpByChgd();
                  boolean isSortByChg = crD.isSortByChgd();
                  
                  if ( isColChg )
                    updateSelCols();
                  if ( isGrpByChg )
                    updateGrpByCols();
                  if ( isSortByChg )
                    updateOrdByCols();
                }
                
                // The dialog is released and the working lists cleared whether or not the user
                // accepted, so the next populateTmpArrays starts clean.
                crD.freeMemResources();
                crD.dispose();
                crD = null;
                
                aL_tmpSelCols.clear();
                aL_tmpGrpBy.clear();
                aL_tmpSortBy.clear();
              }
              catch ( Exception e )
              {
                log.error("ColumnBuilder:showReorderDlg(RUN): Exception = "+e.toString() );
              }
            }
					});
				}
        catch( Exception ie )
        {
          log.error("ColumnBuilder:showReorderDlg(): Exception = "+ie.toString() );
        }
			}

      // Replaces the column order with the dialog's order and re-adds the existing column panels
      // in that order. The panels are reused rather than rebuilt, and the row count is left as it
      // is because the number of columns does not change.
      public void updateSelCols()
      {
        aL_selCols.clear();
        aL_selCols.addAll( Arrays.asList(aL_tmpSelCols.toArray()) );

        addCritPanel.removeAll();
        int len= aL_selCols.size();
        for( int i = 0; i < len; i ++ )
        {
          String colName = (String) aL_selCols.get( i );
          ReportColumn aCol = (ReportColumn) hm_rptCols.get( colName );
          addCritPanel.add( aCol.colPanel );
        }
        addCritPanel.revalidate();
      }

      // Unticks and resets to -1 every column dropped from the group list, ticks each newly listed
      // column, and gives each listed column its 1-based position. For example, old [A, B] and new
      // [B, C] untick A, set B to 1, and tick C with position 2.
      public void updateGrpByCols()
      {
        // first cleanup all previous selected columns
        int len= aL_grpByCols.size();
        for( int i = 0; i < len; i ++ )
        {
          Object colN = aL_grpByCols.get( i );
          if ( !aL_tmpGrpBy.contains(colN) )
          {
            ReportColumn rptC = (ReportColumn)hm_rptCols.get( colN );
            rptC.groupByCB.setSelected(false);
            setChkBoxAttrib(rptC.groupByCB, GROUPBY_CB_TEXT, false);
            rptC.groupOrder = -1;
          }        
        }

        len = aL_tmpGrpBy.size();    
        for ( int i = 0; i < len; i++ )
        {
          String colN = (String) aL_tmpGrpBy.get(i);
          ReportColumn rptC = (ReportColumn)hm_rptCols.get( colN );
          if ( rptC.isGroupBy() == false )
          {
            rptC.groupByCB.setSelected(true);
            setChkBoxAttrib(rptC.groupByCB, GROUPBY_CB_TEXT, true);
          }
          rptC.groupOrder = (i+1);
        }
        
        // The accepted order becomes the live group list, and the working copy is emptied.
        aL_grpByCols.clear();
        if ( aL_tmpGrpBy.size() > 0 )
        aL_grpByCols.addAll( Arrays.asList(aL_tmpGrpBy.toArray()) );
        
        aL_tmpGrpBy.clear();
      }  

      // Works like updateGrpByCols, but entries carry a direction suffix. Dropped columns lose
      // both their sort and descending ticks; listed columns get the descending tick that matches
      // the suffix and a 1-based sortOrder.
      public void updateOrdByCols()
      {
        // first cleanup all previous selected columns
        int len= aL_ordByCols.size();
        for( int i = 0; i < len; i ++ )
        {
          String selVal = (String) aL_ordByCols.get( i );
          if ( !aL_tmpSortBy.contains(selVal) )
          {
            // The name is everything before " (", which assumes the display name itself contains
            // no " (".
            int idx   = selVal.indexOf(" (");
            String colN = selVal.substring(0,idx);

            ReportColumn rptC = (ReportColumn)hm_rptCols.get( colN );
            rptC.orderByCB.setSelected(false);
            setChkBoxAttrib( rptC.orderByCB, ORDERBY_CB_TEXT, false);
            rptC.descSortCB.setSelected(false);
            setChkBoxAttrib(rptC.descSortCB, DESCSORT_CB_TEXT, false);
            rptC.sortOrder = -1;
          }        
        }

        len= aL_tmpSortBy.size();
        for ( int i = 0; i < len; i++ )
        {
          String selVal = (String) aL_tmpSortBy.get(i);
          // Traces "Trader ( DESC )": " (" is at 6, giving "Trader"; "( " is at 7 and " )" at 13,
          // so substring(9, 13) gives "DESC".
          int idx   = selVal.indexOf(" (");
          String colN = selVal.substring(0,idx);
          int begIdx = selVal.indexOf("( ");
          int endIdx = selVal.indexOf(" )");
          String sortStr = selVal.substring(begIdx+2,endIdx);

          ReportColumn rptC = (ReportColumn)hm_rptCols.get( colN );
          if ( rptC.isOrderBy() == false )
          {
            rptC.orderByCB.setSelected(true);
            setChkBoxAttrib(rptC.orderByCB, ORDERBY_CB_TEXT, true);
          }
          // Any direction other than ASC or DESC leaves the descending box as it was.
          if ( sortStr.equals( ASC_STR) )
          {
            rptC.descSortCB.setSelected(false);
            setChkBoxAttrib(rptC.descSortCB, DESCSORT_CB_TEXT, false);
          }
          else if ( sortStr.equals(DESC_STR) )
          {
            rptC.descSortCB.setSelected(true);
            setChkBoxAttrib(rptC.descSortCB, DESCSORT_CB_TEXT, true);
          }
          rptC.sortOrder = (i+1);
        }

        aL_ordByCols.clear();
        if ( aL_tmpSortBy.size() > 0 )
          aL_ordByCols.addAll( Arrays.asList(aL_tmpSortBy.toArray()) );
        
        aL_tmpSortBy.clear();
      }
		};
		
    thr.start();    
  }

  /**
   * Runs saveReportFile on the event thread from a new thread; failures thrown by invokeAndWait
   * are shown in an error dialog.
   */
  public void saveReportThr()
  {
    Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
					SwingUtilities.invokeAndWait( new Runnable()
					{
						public void run()
						{
        			saveReportFile();
            }
					});
				}
        catch( Exception ie )
        {
          dlgM.showDialog( parent, "Save Failed: "+ie.toString(), JOptionPane.ERROR_MESSAGE );
        }
			}
		};
		
    thr.start();
  }
  
	/**
	 * Returns 1 after a successful save and also when the dialog is dismissed without OK. It
	 * returns -1 when the dialog gives no directory or file name, when writing fails, or on an
	 * exception. The save dialog is always released in finally.
	 */
	public int saveReportFile()
	{
		SaveRptDlg sv1 = null;
    try
    {
      Component par = parent;
      while ( par.getParent() != null)
        par = par.getParent();
      Frame frame = (Frame) par;
      
      // The stored folder and file names are trimmed because they are kept with a four-space
      // prefix for display.
      sv1 = new SaveRptDlg( frame, parent.getCurrentFolder().trim(), parent.getCurrentFile().trim() );
      sv1.show();
      
      int dlgOption = 2;
      dlgOption = sv1.getOption();
      if ( dlgOption == 0 )
      {
        String savRptDir = sv1.getRptDirPath();
        if ( savRptDir == null )
          return -1;
        String savRptFileName = sv1.getRptFileName();
        if ( savRptFileName == null )
          return -1;
        // Directory and file name are joined with no separator, so the directory string from the
        // dialog must end with its own separator.
        String fullPath = savRptDir + savRptFileName;
        int ret = saveRptColValues(fullPath);
        if ( ret != 1 )
          return -1;
        
        // Adds the same four-space prefix that loadView and newReport use for "None".
        parent.setCurrentFolder( "    "+sv1.getFolderName() );
        parent.setCurrentFile( "    "+sv1.getFileName() );
        dlgM.showDialog("Report Saved", JOptionPane.INFORMATION_MESSAGE );
      }
      
      return 1;
    }
    catch ( Exception e )
    {
      dlgM.showDialog(parent,"Save Failed: "+e.toString(), JOptionPane.ERROR_MESSAGE );
      return -1;
    }
    finally //  ensure Dialog closed
    {
      if ( sv1 != null )
      {
        sv1.freeMemResources();
        sv1.dispose();
      }
      sv1 = null;
    }
  }
  
	/**
	 * Writes [VIEW] with VIEW_NAME, then [GROUPLIST] and [ORDERLIST] when those lists have
	 * entries, then one [COLUMN] section per added column in aL_selCols order, each ended by "##".
	 * Returns 1 on success and -1 when no view is set, the file is read-only, or writing throws.
	 */
	protected int saveRptColValues( String savRptFilePath ) throws Exception
	{
		FileWriter fw = null;
		BufferedWriter out = null;

		try
		{
      if ( viewName == null )
        return -1;

      String viewSectionHdr = "[VIEW]"+"\n";
      String viewNameStr    = "VIEW_NAME=" + viewName.toString() + "\n";
      if ( viewNameStr == null )
        return -1;

      // A missing file is created. An existing one must be writable, or the user gets a read-only
      // message and nothing is written.
      File fout = new File( savRptFilePath );
      if ( !fout.exists() )
      {
        fout.createNewFile();
      }
      else
      {
        boolean isCanWrite = fout.canWrite();
        if ( !isCanWrite )
        {
          String errMsg = "Save Error: File Marked Read-Only.\n\n"+
             "Tip: To change a file from Read-Only,\n"+
             "highlight the file using an Explorer\n"+
             "Window; right-mouse click on the file\n"+
             "and select the \"Properties\" option.\n"+
             "In the \"Properties\" Dialog, uncheck\n"+
             "the \"Read-Only\" checkbox, and try\n"+
             "re-saving the report.";
          dlgM.showDialog(null,errMsg, JOptionPane.ERROR_MESSAGE );
          fout = null;
          return -1;
        }
      }

			// FileWriter without the append flag replaces any earlier contents of the file.
			fw = new FileWriter(savRptFilePath);
			out = new BufferedWriter(fw);
			out.write( viewSectionHdr );
			out.write( viewNameStr );
      // Each entry is followed by a comma, including the last, for example "GROUPBY_COLS=A,B,".
      // parseGrpByCols relies on that trailing comma to end each entry.
      if ( !aL_grpByCols.isEmpty() )
      {
        out.write( "[GROUPLIST]"+"\n" );
        Object []lbEntries = aL_grpByCols.toArray();
        StringBuffer tmpSB = new StringBuffer(256);
        int size = lbEntries.length;
        for ( int j = 0; j < size; j++ )
        {
          tmpSB.append( lbEntries[j] );
          tmpSB.append( "," );
        }
        out.write( "GROUPBY_COLS=" + tmpSB.toString() +"\n" );
        // This "##" closes the group section, and the unconditional "##" after the sort section
        // closes that one. The loader only resets its state on each "##", so a run of two is
        // harmless.
        out.write("##"+"\n");
        tmpSB.setLength(0);
        tmpSB = null;
      }
      if ( !aL_ordByCols.isEmpty() )
      {
        out.write( "[ORDERLIST]"+"\n" );
        Object []lbEntries = aL_ordByCols.toArray();
        StringBuffer tmpSB = new StringBuffer(256);
        int size = lbEntries.length;
        for ( int j = 0; j < size; j++ )
        {
          tmpSB.append( lbEntries[j] );
          tmpSB.append( "," );
        }
        out.write( "ORDERBY_COLS=" + tmpSB.toString() +"\n" );
        tmpSB.setLength(0);
        tmpSB = null;
      }
      out.write("##"+"\n");

			int colSize = aL_selCols.size();
			for ( int i = 0; i < colSize; i++ )
			{
				ReportColumn savCol = (ReportColumn)hm_rptCols.get(aL_selCols.get(i) );
				String columnSectionHdr = "[COLUMN]"+"\n";
				out.write( columnSectionHdr );
				out.write( "COLUMN_NAME="+ savCol.m_colDispName +"\n" );

				// DISPLAY_COLUMN is written as true or false. The other flags are written only
				// when selected, so a missing key means the default from createColumn.
				if ( savCol.dispColumn != null )
				{
					if ( savCol.dispColumn.isSelected() )
						out.write( "DISPLAY_COLUMN="+"true\n" );
					else
						out.write( "DISPLAY_COLUMN="+"false\n" );
				}

        if ((savCol.orderByCB != null) && savCol.orderByCB.isSelected())
          out.write( "ORDER_BY="+"true\n" );
        if ((savCol.descSortCB != null) && savCol.descSortCB.isSelected())
          out.write( "DESC_SORT_ORDER="+"true\n" );
        if ((savCol.groupByCB != null) && savCol.groupByCB.isSelected())
          out.write( "GROUP_BY="+"true\n" );

				if ((savCol.sumCB != null) && savCol.sumCB.isSelected())
					out.write( "SUM="+"true\n" );
				if ((savCol.posIncCB != null) && savCol.posIncCB.isSelected())
					out.write( "POSINC="+"true\n" );
				if ((savCol.absCB != null) && savCol.absCB.isSelected())
					out.write( "ABS="+"true\n"  );
				if ((savCol.totalCB != null) && savCol.totalCB.isSelected())
					out.write( "TOTAL="+"true\n"  );
				if ((savCol.decCB != null) && savCol.decCB.isSelected())
					out.write( "ACTUAL_DECVALUE="+"true\n"  );
				// List criteria and match text are saved only when the criteria box is ticked.
				// CRITERIA_SEL is written before LISTBOX_CRIT because the loader applies list
				// items only after the box has been ticked.
				if ((savCol.critCB != null) && savCol.critCB.isSelected())
				{
					out.write("CRITERIA_SEL="+"true\n"  );

					Object []lbEntries = savCol.getListItems();
					StringBuffer tmpSB = new StringBuffer(256);
					int size = lbEntries.length;
					int loopIdx = 0;
					for ( int j = 0; j < size; j++ )
					{
						tmpSB.append( lbEntries[j] );
						tmpSB.append( ","  );
					}

					out.write( "LISTBOX_CRIT=" + tmpSB.toString() +"\n"  );
					tmpSB.setLength(0);
					tmpSB = null;

					// The like-text match mode is written only when text was entered; if no radio
					// is selected, only LIKE_CRIT appears.
					if ( savCol.likeText != null && savCol.isStrDataType() )
					{
						String likeVal = savCol.likeText.getText().trim();
						if ( likeVal != null && (likeVal.length() > 0) )
						{
							out.write( "LIKE_CRIT="+likeVal+"\n"  );

							if ( savCol.beginWith.isSelected() )
								out.write("BEGINS="+"true\n"  );
							else if ( savCol.contains.isSelected() )
								out.write( "CONTAINS="+"true\n"  );
							else if ( savCol.endsWith.isSelected() )
								out.write("ENDS="+"true\n"  );
						}
					}
				}
				out.write( "##"+"\n" );
			}

			fout = null;
			fw = null;
			return 1;
		}
		catch ( Exception e )
		{
			dlgM.showDialog("Error: "+e.toString(), JOptionPane.ERROR_MESSAGE );
			return -1;
		}
		finally
		{
			// Closing the BufferedWriter also closes the FileWriter under it; a failure here
			// propagates, which is why the method declares Exception.
			if ( out != null )
				out.close();
		}
	}

	/**
	 * On the event thread it offers to save a named current report, lets the user pick a file in
	 * LoadRptDlg, loads it, and then rebuilds any group or sort list the file did not supply.
	 * Exceptions from the load are logged, and the dialog is released on every path.
	 */
	public void loadReportFile()
	{
		Thread thr = new Thread()
		{
			public void run()
			{
				try
				{
					SwingUtilities.invokeAndWait( new Runnable()
					{
						public void run()
						{
              LoadRptDlg ld1 = null;
              try
              {
                // "None" is the name loadView and newReport store for an unsaved report, so no
                // save prompt is shown in that case.
                String curFile = parent.getCurrentFile().trim();
                if ( curFile != null && (curFile.length() > 0 ) && !curFile.equals("None") )
                {
                  Object []dlgBtns = DialogMgr.DefSaveBtns;
                  String errMsg = "Save The Current Report?";
                  // Index 0 is the first of DialogMgr.DefSaveBtns, which also serves as the
                  // default button.
                  int ret = dlgM.showDialog(errMsg, JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
                  if ( ret == 0 )
                  {
                    int savRet = saveReportFile();
                    if ( savRet == -1 ) // YES clicked but no file was saved so ask again.
                    {
                      Object []questDlgBtns = {"YES","NO"};
                      // Index 1 is "NO", which abandons the load and keeps the current report.
                      ret = dlgM.showDialog("Continue without saving?\nAll changes will be discarded.", JOptionPane.QUESTION_MESSAGE, questDlgBtns, questDlgBtns[1]);
                      if ( ret == 1 )
                        return;
                    }
                  }
                }

                Component par = parent;
                while ( par.getParent() != null)
                  par = par.getParent();
                // Same walk up to the topmost Frame as in saveReportFile, used as the dialog's
                // owner.
                Frame frame = (Frame) par;

                ld1 = new LoadRptDlg( frame );
                ld1.show();
                int dlgOption = 2;
                dlgOption = ld1.getOption();
                if ( dlgOption == 0 )
                {
                  frame.toFront();
                  frame.repaint();
                  String loadRptFileName = ld1.getRptFileToLoad();
                  if ( loadRptFileName == null )
                  {
                    dlgM.showDialog("ERROR: Invalid Report Path!",JOptionPane.ERROR_MESSAGE);
                    ld1.freeMemResources();
                    ld1.dispose();
                    ld1 = null;
                    return;
                  }
                  Debug.println("ColumnBuilder(): loadRptFileName = ",loadRptFileName);
                  // loadRptColValues returns -1 only when the file is missing or the format is
                  // wrong. An exception thrown from it goes to the catch below and is only logged.
                  if ( loadRptColValues( loadRptFileName ) == -1 )
                  {
                    dlgM.showDialog("ERROR: Report Column Load Failed!",JOptionPane.ERROR_MESSAGE);
                    ld1.freeMemResources();
                    ld1.dispose();
                    ld1 = null;
                    return;
                  }

                  // if the GroupBy and/or OrderBy lists are empty, rebuild them
                  // from the columns' checkbox selections
                  if ( aL_grpByCols.isEmpty()   && aL_ordByCols.isEmpty() )
                    addGrpByOrdByItems(BOTH_LIST);
                  else if ( aL_grpByCols.isEmpty() )
                    addGrpByOrdByItems(GROUPBY_LIST);
                  else if ( aL_ordByCols.isEmpty() )
                    addGrpByOrdByItems(ORDERBY_LIST);

                  // Labels are updated only after a successful load and use the four-space display
                  // prefix.
                  parent.setCurrentFolder( "    "+ld1.getFolderName() );
                  parent.setCurrentFile( "    "+ld1.getFileName() );
                }
                ld1.freeMemResources();
                ld1.dispose();
                ld1 = null;
              }
              catch ( Exception e )
              {
                log.error("ColumnBuilder:loadRptFile(): Exception = "+e.toString() );
                if ( ld1 != null )
                {
                  ld1.freeMemResources();
                  ld1.dispose();
                  ld1 = null;
                }
              }
						}
					});
				}
				catch( Exception e )
				{
				}
			}
		};

		thr.start();
	}

	/**
	 * Reads the format written by saveRptColValues. The first non-"##" line must be [VIEW], and
	 * the VIEW_NAME line after it triggers loadView, which clears every column and list. Because
	 * of that, the group, sort and column sections have to follow it. Returns 1 on success and -1
	 * for a missing file or bad structure, and rethrows I/O and parse exceptions after logging
	 * them.
	 */
	public int loadRptColValues(String loadRptFileName) throws Exception
	{
		FileReader fr = null;
		BufferedReader brIn = null;
		ReportColumn curColObj = null;

		try
		{
			File fin = new File(loadRptFileName);
			if ( !fin.exists() )
				return -1;

			fr = new FileReader(loadRptFileName);
			brIn = new BufferedReader(fr);
			String aLine = null;
			int readWhat = READING_VIEW;
			boolean isViewFnd =false;

			// The loop ends only through the break at end of file or through a return.
			for (boolean loopEndFlg = true; loopEndFlg; )
			{
				aLine = brIn.readLine();
				if ( aLine == null )
					break;
				// "##" ends whatever section was open; column keys after it are ignored until the
				// next [COLUMN].
				if ( aLine.compareTo("##") == 0 )
				{
					readWhat = 0;
					curColObj = null;
					continue;
				}
				if ( (!isViewFnd) && (aLine.compareTo("[VIEW]") != 0) )
				{
					Debug.println("ColumnBuilder:loadRptVals(): ERROR: VIEW_SECT_HDR Not Found!");
					return -1;
				}
				else if ( !isViewFnd ) // Near beginning of file which is VIEW section
				{
					// The VIEW_NAME line is split at its last '='. Any other key here is skipped,
					// but the view is still marked as found.
					aLine = brIn.readLine(); // VIEW_NAME=<ViewName> line
					int equalPos      = aLine.lastIndexOf("=");
					String viewNameOpt = aLine.substring(0,equalPos+1);
					String viewNameVal = aLine.substring(equalPos+1);

					if ( viewNameOpt.compareTo("VIEW_NAME=") == 0 )
          {
            if ( viewNameVal == null )
              return -1;
            
            loadView(viewNameVal);
          }

					isViewFnd = true;
					continue; // now read columns
				}

        // The header is followed by exactly one list line, which is split at its last '='; a
        // header line at the end of the file makes aLine null and throws.
        if (aLine.compareTo("[GROUPLIST]") == 0 ) // read group by columns
        {
          aLine = brIn.readLine();    // columns list
          int equalPos      = aLine.lastIndexOf("=");
          String columnOpt = aLine.substring(0,equalPos+1);
          String columnVal = aLine.substring(equalPos+1);
          if ( columnOpt == null || columnVal == null )
          {
            log.error("ColumnBuilder:loadRptColVals():  GroupBy_Cols_Entry Invalid!");
            continue;
          }

          if ( columnOpt.compareTo("GROUPBY_COLS=") == 0 )
            parseGrpByCols( columnVal );
          continue;
        }
        else if ( aLine.compareTo("[ORDERLIST]") == 0 ) // read orderBy columns
        {
          aLine = brIn.readLine();
          int equalPos      = aLine.lastIndexOf("=");
          String columnOpt = aLine.substring(0,equalPos+1);
          String columnVal = aLine.substring(equalPos+1);
          if ( columnOpt == null || columnVal == null )
          {
            log.error("ColumnBuilder:loadRptColVals():  OrderBy_Cols_Entry Invalid!");
            continue;
          }
          if ( columnOpt.compareTo("ORDERBY_COLS=") == 0 )
            parseOrdByCols( columnVal );
          continue;
        }
        else if ( readWhat == READING_COLUMN )  // not near beginning so read column's values
        {
          int equalPos      = aLine.indexOf("=");
          String columnOpt = aLine.substring(0,equalPos+1);
          String columnVal = aLine.substring(equalPos+1);
          if ( columnOpt == null || columnVal == null )
          {
            log.error("ColumnBuilder:loadRptColVals():  Column_Name Entry Invalid!")       ;
            continue;
          }
          // Creates the column panel through the load path of getSelectedColumns. If the view has
          // no such column, hm_rptCols has no entry, curColObj stays null, and the section's
          // remaining keys are skipped.
          if ( columnOpt.compareTo("COLUMN_NAME=") == 0 )
          {
            if ( getSelectedColumns(columnVal) == -1 )
              continue;
            curColObj = (ReportColumn)hm_rptCols.get(columnVal);
            continue;
          }
          else if ( curColObj != null )
          {
            if ( (columnOpt == null) || (columnVal == null) )
              continue;
            setColumnVal(curColObj, columnOpt, columnVal );
            continue;
          }
        }
        else if ( !aLine.startsWith("[") ) //Not at new section Hdr and not reading Col section
				{
					log.error("ColumnBuilder:loadRptColVals(): Error during loading of Report Columns!");
					return -1;
				}
				else if ( aLine.compareTo("[COLUMN]") == 0 )// we're starting a column section
				{
					readWhat = READING_COLUMN;
					curColObj = null;
				}
			}

			// The saved group and sort lists give the columns their positions, as the reorder
			// dialog does.
			for ( int i = 0; i < aL_grpByCols.size(); i++ )
				if ( hm_rptCols.get( aL_grpByCols.get(i) ) != null )
					((ReportColumn)hm_rptCols.get( aL_grpByCols.get(i) )).groupOrder = i + 1;
			// Gives sort positions from the saved order, stripping the direction suffix to find
			// the column. For example, the second entry "A ( ASC )" sets A's sortOrder to 2.
			for ( int i = 0; i < aL_ordByCols.size(); i++ )
			{
				String ordCol = (String)aL_ordByCols.get(i);
				if ( hm_rptCols.get( ordCol.substring(0, ordCol.indexOf(" (")) ) != null )
					((ReportColumn)hm_rptCols.get( ordCol.substring(0, ordCol.indexOf(" (")) )).sortOrder = i + 1;
			}

			addCritPanel.revalidate();
			curColObj = null;
			return 1;
		}
		catch ( Exception e )
		{
			log.error("ColumnBuilder:loadRptColVals(): Exception = "+e.toString() );
			throw e;
		}
		finally
		{
			// The reader and file are closed on every exit path, including the early returns.
			if ( brIn != null ) brIn.close();
			if ( fr   != null ) fr.close();
			brIn = null;
			fr = null;
			curColObj = null;
		}
	}

	/**
	 * Applies one saved key to a column's widgets. Empty values are ignored, and unknown keys fall
	 * through with no effect.
	 */
	protected void setColumnVal( ReportColumn rptCol, String columnOpt, String columnVal )
	{
		if ( (columnVal == null) || columnVal.length() == 0 )
			return;

		if ( columnOpt.compareTo("DISPLAY_COLUMN=") == 0)
		{
			// Display is selected by default in createColumn, so only a false value needs action.
			if ( columnVal.compareTo("true") == 0 ) // use default (selected)
				return;

			rptCol.dispColumn.setSelected(false);
		}
		else if ( columnOpt.compareTo("ORDER_BY=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.orderByCB.setSelected(true);
      // The saver writes these three keys only with true, so the highlighted caption is applied
      // whenever one of them appears.
      setChkBoxAttrib(rptCol.orderByCB, ORDERBY_CB_TEXT, true);
		}
    else if ( columnOpt.compareTo("DESC_SORT_ORDER=") == 0 )
    {
      if ( columnVal.compareTo("true") == 0 )
        rptCol.descSortCB.setSelected(true);
      setChkBoxAttrib(rptCol.descSortCB, DESCSORT_CB_TEXT, true);
    }
		else if ( columnOpt.compareTo("GROUP_BY=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.groupByCB.setSelected(true);
      setChkBoxAttrib(rptCol.groupByCB, GROUPBY_CB_TEXT, true);
		}
		else if ( columnOpt.compareTo("SUM=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.sumCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("POSINC=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.posIncCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("ABS=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.absCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("AVG=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.avgCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("TOTAL=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.totalCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("ACTUAL_DECVALUE=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
				rptCol.decCB.setSelected(true);
		}
		else if ( columnOpt.compareTo("CRITERIA_SEL=") == 0 )
		{
			if ( columnVal.compareTo("true") == 0 )
			{
				// Ticking the box fires itemStateChanged, which adds the column's list box or
				// enables its other criteria controls, and the LISTBOX_CRIT handling below depends
				// on that having happened.
				rptCol.critCB.setSelected(true);
			}
		}
		else if ( columnOpt.compareTo("LIKE_CRIT=") == 0 )
		{
			// likeText, beginWith, contains and endsWith exist only for non-list 'S' columns,
			// which are the only columns the saver writes these keys for.
			rptCol.likeText.setText( columnVal );
		}
		else if ( columnOpt.compareTo("BEGINS=") == 0 )
		{
			rptCol.beginWith.setSelected(true);
		}
		else if ( columnOpt.compareTo("CONTAINS=")== 0 )
		{
			rptCol.contains.setSelected(true);
		}
		else if ( columnOpt.compareTo("ENDS=") == 0 )
		{
			rptCol.endsWith.setSelected(true);
		}
		else if (columnOpt.compareTo("LISTBOX_CRIT=") == 0)
		{
			// Items are applied only when CRITERIA_SEL has already ticked the box earlier in the
			// same section.
			if ( rptCol.critCB.isSelected() == true ) // only add ListBox Selections if critCB is selected!
      {
        ArrayList tmpListArry = new ArrayList();
        int savLastIdx        = 0;
        int commaPos          = 0;
        boolean firstCall     = true;
        String lbVal          = null;
        int  colValSize       = columnVal.length();


        if ( colValSize == 0 )
          tmpListArry = null;
        
        while ( commaPos != -1 )
        {
          if ( firstCall )
          {
            commaPos = columnVal.indexOf( "," );
            firstCall = false;
          }
          else
          {
            if ( savLastIdx == colValSize || (savLastIdx+1) == colValSize )
              break;
            commaPos = columnVal.indexOf( ",",savLastIdx );
          }

          if ( commaPos <= 0 )
          {
            if ( savLastIdx == colValSize )
              break;

            lbVal      = columnVal.substring(savLastIdx, (colValSize-1) );
          }
          else
          {
            lbVal      = columnVal.substring(savLastIdx, commaPos );
          }

          if ( lbVal == null )
            break;

          tmpListArry.add( lbVal );
          savLastIdx = commaPos + 1;
          lbVal = null;
        }

        if ( tmpListArry.size() > 0 )
        {
          rptCol.addListSelections( tmpListArry.toArray() );
          rptCol.listBoxPanel.setListBoxData( tmpListArry );
          rptCol.listBoxPanel.selectAllItems();
        }
        tmpListArry.clear();
        tmpListArry = null;
      }
      return;
    }
	}

  /**
   * Appends each comma-terminated entry to aL_grpByCols. For example, "A,B," gives A from 0 to 1,
   * then B from 2 to 3, and then stops because savLastIdx equals the length 4. An empty value
   * clears the list instead.
   */
  protected void parseGrpByCols( String columnVal )
  {
    try
    {
      int savLastIdx        = 0;
      int commaPos          = 0;
      boolean firstCall     = true;
      String lbVal          = null;

      int  colValSize       = columnVal.length();
      if ( colValSize == 0 )
      {
        aL_grpByCols.clear();
        return;
      }

      while ( commaPos != -1 )
      {
        if ( firstCall )
        {
          commaPos = columnVal.indexOf( "," );
          firstCall = false;
        }
        else
        {
          // Stops once the scan reaches the end or is one character short of it.
          if ( savLastIdx == colValSize || (savLastIdx+1) == colValSize )
            break;
          commaPos = columnVal.indexOf( ",",savLastIdx );
        }

        // When no further comma is found, the remaining text except its last character becomes the
        // entry.
        if ( commaPos <= 0 )
        {
          if ( savLastIdx == colValSize )
            break;

          lbVal = columnVal.substring( savLastIdx, (colValSize-1) );
        }
        else
        {
          lbVal = columnVal.substring( savLastIdx, commaPos );
        }

        if ( lbVal == null )
          break;

        aL_grpByCols.add( lbVal );
        savLastIdx = commaPos + 1;
        lbVal = null;
      }
    }
    catch ( Exception e )
    {
      log.error("ColumnBuilder:parseGrpByCols(): Exception = "+e.toString() );
    }
  }

  /**
   * Same comma-terminated parsing as parseGrpByCols, but into aL_ordByCols. Entries keep their " (
   * ASC )" or " ( DESC )" suffix exactly as saved.
   */
  protected void parseOrdByCols( String columnVal )
  {
    try
    {
      int savLastIdx        = 0;
      int commaPos          = 0;
      boolean firstCall     = true;
      String lbVal          = null;

      int  colValSize       = columnVal.length();
      if ( colValSize == 0 )
      {
        aL_ordByCols.clear();
        return;
      }

      while ( commaPos != -1 )
      {
        if ( firstCall )
        {
          commaPos = columnVal.indexOf( "," );
          firstCall = false;
        }
        else
        {
          if ( savLastIdx == colValSize || (savLastIdx+1) == colValSize )
            break;
          commaPos = columnVal.indexOf( ",",savLastIdx );
        }

        if ( commaPos <= 0 )
        {
          if ( savLastIdx == colValSize )
            break;

          lbVal = columnVal.substring( savLastIdx, (colValSize-1) );
        }
        else
        {
          lbVal = columnVal.substring( savLastIdx, commaPos );
        }

        if ( lbVal == null )
          break;

        aL_ordByCols.add( lbVal );
        savLastIdx = commaPos + 1;
        lbVal = null;
      }
    }
    catch ( Exception e )
    {
      log.error("ColumnBuilder:parseGrpByCols(): Exception = "+e.toString() );
    }
  }

	/**
	 * Reacts only to checkboxes registered in hm_critCB. Ticking shows the column's list box or
	 * enables its text or date criteria; unticking clears list criteria and removes the box, or
	 * disables the other criteria. The three fixed list columns keep their boxes on screen in both
	 * directions.
	 */
	public void itemStateChanged(ItemEvent e)
	{
    int idx = 0;
		Object source = e.getItemSelectable();
		if ( e.getStateChange() == ItemEvent.SELECTED )
		{
			if ( hm_critCB.containsKey(source) )
			{
				String dispN   = (String)hm_critCB.get( source );
				ReportColumn aCol = (ReportColumn)hm_rptCols.get( dispN );
				// These list boxes are always shown by loadView and newReport, so ticking needs no
				// action.
				if ( dispN.equals("Entity") ||
					 dispN.equals("Trade Account") ||
					 dispN.equals("Trader") )
            return;

				if ( aCol.isListColumn() )
				{
					addListBox( aCol.listBoxPanel );
				}
				else
				{
					aCol.enableCriteria();
				}
			}
		}
		else if ( e.getStateChange() == ItemEvent.DESELECTED )
		{
			if ( hm_critCB.containsKey(source) )
			{
				String dispN       = (String)hm_critCB.get( source );
				ReportColumn aCol  = (ReportColumn)hm_rptCols.get( dispN );

				if ( dispN.equals("Entity") ||
					 dispN.equals("Trade Account") ||
					 dispN.equals("Trader") )
				{
					// The fixed boxes stay in the grid, so unticking only clears their selections
					// and stored criteria.
					aCol.listBoxPanel.clearAllSelects(); // clear all Selections from listbox
					aCol.clearCritItems();       // clear all items contained in listPanel
					return;
				}

				if ( aCol.isListColumn() )
				{
          // Stored criteria are cleared before the box is detached, so a later tick starts empty.
          aCol.clearCritItems();       // clear all items contained in listPanel
					removeListBox( aCol.listBoxPanel );
				}
				else
				{
					aCol.disableCriteria();
				}
			}
		}
	}

  /**
   * A selected box gets its caption wrapped in an HTML font tag, and an unselected box gets the
   * plain caption back. The group, sort and descending boxes use this to mark active choices.
   */
  protected void setChkBoxAttrib( JCheckBox cB, String cbText,
                                  boolean isSelected )
  {
    if ( isSelected )
      cB.setText(BEG_HTML_TAG+CHKBOX_ENABLE_FONT_TAG+cbText+"</FONT>"+END_HTML_TAG);
    else
      cB.setText(cbText);
  }

	/**
	 * Does nothing unless the panel sits directly in a viewport. Otherwise it asks the viewport to
	 * show a panel-sized area just below the panel's current height, adjusted by the view
	 * position, which scrolls toward the newest content.
	 */
	public void scrollToVisible(JPanel aPanel)
	{
		if ( !( aPanel.getParent() instanceof JViewport ) )
			return;

		JViewport viewport = (JViewport) aPanel.getParent();

		int winh = aPanel.getSize().height;
		int winw = aPanel.getSize().width;
		// For example, a panel 600 high and 500 wide viewed at position (0, 200) gives the
		// rectangle (0, 400, 500, 600).
		Rectangle rect = new Rectangle( 0, winh, winw, winh );
		Point pt = viewport.getViewPosition();
		rect.setLocation( rect.x - pt.x, rect.y - pt.y );
		viewport.scrollRectToVisible(rect);
	}


	/**
	 * Dispatches on the action command. Run Report ("RP") never arrives here because that button
	 * reports to the parent.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();

		if ( cmd.compareTo(ADD_SELCOLS_ACTION) == 0 )
		{
			getSelectedColumns(null);
		}
		else if ( cmd.compareTo(ADD_LISTSEL_ACTION) == 0 )
		{
			addUserListCriteria( );
		}
		else if ( cmd.compareTo(DISP_CRIT_ACTION) == 0 )
		{
			dispListCriteria();
		}
		else if ( cmd.compareTo(DELETE_COLUMN_ACTION) == 0 )
		{
			delColumnPanels();
		}
    else if ( cmd.compareTo(REORDER_ACTION) == 0 )
    {
      showReorderDlg();
    }
		else if ( cmd.compareTo(SELECT_VIEW_ACTION) == 0 )
		{
			// Offers the view manager's view list with "General Ledger" as the initial choice; the
			// method returns null if the user cancels.
			String input = (String)JOptionPane.showInputDialog(this,
				 "Please Select A View:", "View Selection",
				 JOptionPane.INFORMATION_MESSAGE,null,
				 vwMgr.getViewList(),"General Ledger");

			if ( input == null )
				return;
			try
			{
				loadView(input);
			}
			catch ( Exception eLoad )
			{
				// A failed view load is only written to debug output, and the builder stays in
				// whatever state loadView reached.
				Debug.println("loadView: View Load Failed!");
			}
		}
		else if ( cmd.compareTo(CLOSE_WIN_ACTION) == 0 )
		{
			// Closing only hides the frame; the window listener in jbInit does the same for the
			// title-bar close.
			setVisible( false );
		}
	}

  protected void clearReportScr()
  {
    if ( parent != null )
      parent.clearReportWin();
  }

  /**
   * Resets to an empty report on a blank view, after offering to save a named current report. The
   * save result is not checked, so the reset goes ahead even if saving fails or is cancelled.
   */
  public void newReport()
  {
    try
    {
      String curFile = parent.getCurrentFile().trim();
      if ( curFile != null && (curFile.length() > 0 ) && !curFile.equals("None") )
      {
        Object []dlgBtns = DialogMgr.DefSaveBtns;
        String errMsg = "Save The Current Report?";
        int ret = dlgM.showDialog(errMsg, JOptionPane.QUESTION_MESSAGE, dlgBtns, dlgBtns[0] );
        if ( ret == 0 )
        {
          saveReportFile();
        }
      }
      viewName = null;
      parent.clearReportWin();
      delAllColumnPanels();
      parent.clearDispColArrays();
      removeAllListBox();

      parent.setCurrentFolder( "    None" );
      parent.setCurrentFile( "    None" );
      // A single space is passed as the view name, and viewName is set to the same value, so a
      // later save writes "VIEW_NAME= ".
      vwMgr.loadView(" ");

      currViewLabel.setText("None");
      viewName = " ";
      // The three fixed list boxes are shown whenever the view manager has them, without the user
      // ticking their criteria.
      ListBoxPanel lb = vwMgr.getListBoxPanel("Entity");
      if ( lb != null ) addListBox( lb );
      lb = vwMgr.getListBoxPanel("Trade Account");
      if ( lb != null ) addListBox( lb );
      lb = vwMgr.getListBoxPanel("Trader");
      if ( lb != null ) addListBox( lb );
      colListBox.setListData( EMPTY_LIST );
      colListBox.setListData(aL_dispCols.toArray() );
    }
    catch ( Exception e )
    {
      log.error("ColumnBuilder:newReport(): Exception = "+e.toString() );
    }
  }

	/**
	 * Clears the report window, every column panel, the display lists and all list boxes. It then
	 * loads the named view, shows its fixed list boxes, and fills the column list from the
	 * parent's display columns. An exception is rethrown to the caller.
	 */
	protected void loadView(String viewToLoad) throws Exception
	{
		try
		{
      // viewName stays null until vwMgr.loadView returns, so if loading fails partway, no report
      // can be saved against a half-loaded view.
      viewName = null;
			parent.clearReportWin();
			delAllColumnPanels();
			parent.clearDispColArrays();
			removeAllListBox();
      aL_tmpGrpBy.clear();
      aL_tmpSelCols.clear();
      aL_tmpSortBy.clear();
			parent.setCurrentFolder( "    None" );
			parent.setCurrentFile( "    None" );
			vwMgr.loadView(viewToLoad);
  		currViewLabel.setText(viewToLoad);
      viewName = viewToLoad;

			ListBoxPanel lb = vwMgr.getListBoxPanel("Entity");
			if ( lb != null ) addListBox( lb );
			lb = vwMgr.getListBoxPanel("Trade Account");
			if ( lb != null ) addListBox( lb );
			lb = vwMgr.getListBoxPanel("Trader");
			if ( lb != null ) addListBox( lb );
			colListBox.setListData( EMPTY_LIST );
			// Reads a fresh display-column list from the parent; this local hides the field of the
			// same name.
			ArrayList aL_dispCols = parent.getDispCols();
			colListBox.setListData(aL_dispCols.toArray() );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * Removes every column whose ReportColumn reports isDelete. It drops the column's panel,
	 * criteria registration, non-fixed list box, and group and sort entries, then shrinks the grid
	 * row count. Errors are logged and shown, and the panel is refreshed either way.
	 */
	protected void delColumnPanels()
	{
    try
    {
			int numRowsDel = 0;
			int size       = aL_selCols.size();
			int curGridRows = size;
			for (int i = 0; i < size; )
			{
        String colN = (String)aL_selCols.get(i);
        ReportColumn rp = (ReportColumn)hm_rptCols.get( colN );
        vwMgr.getViewColumn(colN);
        if ( rp.isDelete() )
        {
          addCritPanel.remove( rp.getColumnPanel() );
          addCritPanel.repaint();
          if ( hm_critCB.containsKey(rp.critCB) )
          {
            Debug.println("ColumnBuilder:deleteColumnPanels(): Located critCB!");
            hm_critCB.remove( rp.critCB );
          }
          // The three fixed list boxes stay on screen even when their column is deleted.
          if ( rp.isListColumn() &&
              !colN.equals("Entity") &&
              !colN.equals("Trade Account") &&
              !colN.equals("Trader") )
          {
            ListBoxPanel lb = vwMgr.getListBoxPanel( colN );
            removeListBox( lb );
          }
          rp.clearColumnValues();
          rp = null;
          aL_selCols.remove(i);
          hm_rptCols.remove(colN);
          // Group entries are plain names, but sort entries carry a direction suffix, so both
          // suffixed forms are removed as well.
          if ( aL_grpByCols.contains(colN) )
            aL_grpByCols.remove(colN);
          if ( aL_ordByCols.contains(colN) )
            aL_ordByCols.remove(colN);
          // sort entries carry the sort direction suffix
          aL_ordByCols.remove(colN + ASC_DISP_STR);
          aL_ordByCols.remove(colN + DESC_DISP_STR);
          
          // After removal, the next column has shifted into slot i. Stepping back one, or staying
          // at 0, means no column is skipped; the step back revisits a kept column, which then
          // moves the index forward again.
          if (i > 0)
            i--;
          
          size--;
          numRowsDel++;
        }
        else 
          i++;
			}

			if ( numRowsDel > 0 )
			{
				// For example, 5 columns with 2 deleted gives 3 rows. When all are deleted, rows
				// is set to 1, because GridLayout rejects zero rows when columns is also zero.
				int tmpRowCnt = (curGridRows - numRowsDel);
        if ( tmpRowCnt == 0 )
        {
          numGridRows = 0;
          selColGridLayout.setRows( 1 );
        }
        else
        {
          numGridRows = tmpRowCnt;
          selColGridLayout.setRows( numGridRows );
        }
			}
    }
    catch ( Exception e )
    {
      log.error("ColumnBuilder:delColumnPanels(): "+e.toString() );
      dlgM.showDialog( e.toString(), JOptionPane.ERROR_MESSAGE );
    }
		addCritPanel.revalidate();
		addCritPanel.repaint();
	}

	/**
	 * Tears down every column: detaches its panel and list box, clears its values, then empties
	 * the column, group, sort and criteria collections and the working lists. Errors inside the
	 * loop are logged and do not stop the final reset.
	 */
	protected void delAllColumnPanels()
	{
    try
    {
      int size = aL_selCols.size();
			for (int i = 0; i < size; i++ )
			{
        String colN = (String)aL_selCols.get(i);
        ReportColumn rp = (ReportColumn)hm_rptCols.get( colN );
        addCritPanel.remove( rp.getColumnPanel() );
        rp.colPanel = null;
        // Unlike delColumnPanels, this removes the list boxes of the three fixed columns too.
        if ( rp.isListColumn() )
        {
          ListBoxPanel lb = vwMgr.getListBoxPanel( colN );
          removeListBox( lb );
        }
        rp.clearColumnValues();
			}
		}
    catch ( Exception e )
    {
      log.error("ColumnBuilder:delAllColumnPanels(): "+e.toString() );
    }

		numGridRows = 0;
		// Rows go back to 1, not 0, for the same GridLayout reason as in delColumnPanels.
		selColGridLayout.setRows( 1 );
    
    if ( aL_tmpSelCols != null )
      aL_tmpSelCols.clear();
    
    if ( aL_tmpGrpBy != null )
      aL_tmpGrpBy.clear();
    
    if ( aL_tmpSortBy != null )
      aL_tmpSortBy.clear();
    
		aL_selCols.clear();
    aL_grpByCols.clear();
    aL_ordByCols.clear();
		hm_critCB.clear();
		hm_rptCols.clear();
		addCritPanel.removeAll();
		addCritPanel.revalidate();
		addCritPanel.repaint();
	}
  
  /**
   * These getters return the working lists themselves, not copies, so the reorder dialog edits
   * them in place.
   */
  public ArrayList getTmpColsArray()
  {
    return aL_tmpSelCols;
  }
  
  public ArrayList getTmpGrpByArray()
  {
    return aL_tmpGrpBy;
  }

  public ArrayList getTmpSortByArray()
  {
    return aL_tmpSortBy;
  }

	/**
	 * Stores the current list-box selections as criteria for every list column with criteria
	 * ticked. When both Entity and Trade Account end up with items, Entity's are cleared, so Trade
	 * Account takes precedence.
	 */
	protected void addUserListCriteria()
	{
		int size = aL_selCols.size();
		for ( int i = 0; i < size; i++ )
		{
			String colN = (String)aL_selCols.get(i);
			ReportColumn rp = (ReportColumn)hm_rptCols.get( colN );
			if ( (rp != null) && rp.isListColumn() && rp.isCriteria() )
			{
				rp.addSelectCriteria();
			}
		}

		if ( aL_selCols.contains("Entity") && aL_selCols.contains("Trade Account") )
		{
			ReportColumn eR = (ReportColumn)hm_rptCols.get("Entity");
			ReportColumn tR = (ReportColumn)hm_rptCols.get("Trade Account");
			if ( eR.isCriteria() && tR.isCriteria() )
			{
				if ( (eR.getCritItemCount() > 0) && (tR.getCritItemCount() > 0))
					eR.clearCritItems();
			}
		}
	}

	/**
	 * Reloads each criteria list box from its column's stored items and selects them all. A list
	 * column with criteria ticked but no stored items gets an empty box instead.
	 */
	protected void dispListCriteria()
	{
		int size = aL_selCols.size();
		for ( int i = 0; i < size; i++ )
		{
			String colN = (String)aL_selCols.get(i);
			ReportColumn rp = (ReportColumn)hm_rptCols.get( colN );
			if (   (rp != null)
				&& rp.isListColumn()
				&& rp.isCriteria() &&
					 (rp.getCritItemCount() > 0) )
			{
				rp.listBoxPanel.clearAllSelects();
				rp.listBoxPanel.setListBoxData( rp.getListItemsArray() );
				rp.listBoxPanel.selectAllItems();
			}
			else if ( (rp != null) && rp.isListColumn() && rp.isCriteria() )
      {
        rp.listBoxPanel.clearAllSelects();
        rp.listBoxPanel.setListBoxData( null );
      }
		}
	}

	/**
	 * Builds the widget tree: the column list on the left, column panels with view selection and
	 * action buttons in the middle, and list boxes on the right. It wires the buttons to their
	 * action commands, then packs and places the frame hidden.
	 */
	protected void jbInit() throws Exception
	{
		// With DO_NOTHING_ON_CLOSE set below, this handler is the only close behaviour, and it
		// only hides the frame.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				 setVisible( false );
			}
		});
		// Widens the frame to the full screen width whenever it becomes narrower, keeps its
		// height, and restores both divider positions. rzH is never set, so the height is never
		// forced.
		addComponentListener(new ComponentAdapter() {
			public void componentResized( ComponentEvent e )
			{
				JFrame tmp = (JFrame)e.getSource();
				Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
				int fWidth  = tmp.getWidth();
				int fHeight = tmp.getHeight();

				boolean rzW = false;
				boolean rzH = false;

				if ( fWidth < sdim.width )
				{
					rzW    = true;
					fWidth = sdim.width;
				}

				if ( rzW || rzH )
					tmp.setSize( fWidth, fHeight );

				nestedSplitPane.setDividerLocation( 570 );
				rootSplitPane.setDividerLocation( 240 );
			}
		});

		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(borderLayout4);
		getContentPane().add( rootSplitPane, BorderLayout.CENTER);

		rootSplitPane.setPreferredSize(new Dimension(1285, 400));
		rootSplitPane.setOneTouchExpandable(false);

		nestedSplitPane.setOneTouchExpandable(false);

		Dimension colListDim = new Dimension(251,50);
		colListPanel.setLayout( borderLayout1 );

		colBtnPanel.setLayout( gridBagLayout1 );
		colBtnPanel.setBorder(Borders.StdBtnPanelBorder);
		colBtnPanel.setBackground(Colors.StdPanelColor);
		colBtnPanel.setMinimumSize(colListDim);
		colBtnPanel.setPreferredSize(colListDim);
		colBtnPanel.setMaximumSize(colListDim);

		Color colListBkgColor = new Color(232,228,216);
		colListScrollPane.getViewport().setBackground( colListBkgColor );
		Border emptyListBorder = new EmptyBorder(2,2,4,2);
		colListBox.setBackground(colListBkgColor);
		colListBox.setFixedCellHeight(19);
		colListBox.setFont(Fonts.sansSerif_Bold11);
		colListBox.setBorder( emptyListBorder );

		Dimension colLayoutPanelDim = new Dimension(550,400);
		colLayoutPanel.setLayout(borderLayout3);
		colLayoutPanel.setMinimumSize(colLayoutPanelDim);
		colLayoutPanel.setPreferredSize(colLayoutPanelDim);
		colLayoutPanel.setMaximumSize(colLayoutPanelDim);

		listBoxPanel.setLayout(borderLayout5);

		Dimension colLayoutBtnDim = new Dimension(550,100);
		colLayoutBtnPanel.setLayout(gridBagLayout3);
		colLayoutBtnPanel.setBorder( Borders.StdBtnPanelBorder );
		colLayoutBtnPanel.setMinimumSize(colLayoutBtnDim);
		colLayoutBtnPanel.setPreferredSize(colLayoutBtnDim);
		colLayoutBtnPanel.setMaximumSize(colLayoutBtnDim);

		templatePanel.setBackground(Colors.StdPanelColor);
		templatePanel.setBorder( BorderFactory.createLoweredBevelBorder() );
		templatePanel.setLayout(gridBagLayout4);

		// Columns set to 0 makes the row count decide the layout; createColumn and the delete
		// methods keep rows equal to the panel count, with at least 1.
		selColGridLayout.setRows(1);
		selColGridLayout.setColumns(0);
		addCritPanel.setLayout( selColGridLayout );
		addCritPanel.setBorder( Borders.StdBtnPanelBorder) ;
		addCritPanel.setBackground( colListBkgColor );

		// Two columns with rows set to 0 lays out the list boxes two per row, adding rows as boxes
		// are added.
		listGridLayout.setColumns(2);
		listGridLayout.setRows(0);
		listGridLayout.setVgap(1);
		listGridLayout.setHgap(1);

		selListPanel.setLayout(listGridLayout);
		selListPanel.setBackground( colListBkgColor );
		selListPanel.setMinimumSize(new Dimension(430,400));
		selListPanel.setMaximumSize(new Dimension(Short.MIN_VALUE,Short.MIN_VALUE));

		Dimension selListBtnDim = new Dimension(500,50);
		selListBtnPanel.setLayout(flowLayout1);
		selListBtnPanel.setBorder(Borders.StdBtnPanelBorder);
		selListBtnPanel.setBackground(Colors.StdPanelColor);
		selListBtnPanel.setMinimumSize(selListBtnDim);
		selListBtnPanel.setPreferredSize(selListBtnDim);
		selListBtnPanel.setMaximumSize(selListBtnDim);

		Dimension btnDim         = new Dimension(80,35);
		Dimension listBtnDim     = new Dimension(120,38);
		Dimension clrCritBtnDim  = new Dimension(140,38);
		Dimension prevCritBtnDim = new Dimension(155,38);

		addColBtn.setBorder(Borders.nonDefBtnBorder);
		addColBtn.setBackground(Colors.StdBtnColor);
		addColBtn.setFont( Fonts.dialog_Bold_11 );
		addColBtn.setText("Add Column");
		addColBtn.setActionCommand(ADD_SELCOLS_ACTION);
		addColBtn.setMinimumSize(listBtnDim);
		addColBtn.setPreferredSize(listBtnDim);
		addColBtn.addActionListener(this);

		applyListBtn.setBorder(Borders.nonDefBtnBorder);
		applyListBtn.setBackground(Colors.StdBtnColor);
		applyListBtn.setFont( Fonts.dialog_Bold_11 );
		applyListBtn.setText("Apply Selections");
		applyListBtn.setMinimumSize(listBtnDim);
		applyListBtn.setPreferredSize(listBtnDim);
		applyListBtn.setActionCommand(ADD_LISTSEL_ACTION);
		applyListBtn.addActionListener(this);

		dispCritBtn.setBorder(Borders.nonDefBtnBorder);
		dispCritBtn.setBackground(Colors.StdBtnColor);
		dispCritBtn.setFont( Fonts.dialog_Bold_11 );
		dispCritBtn.setText("Show Previous Criteria");
		dispCritBtn.setToolTipText("Displays Previous Selected Criteria");
		dispCritBtn.setMinimumSize(prevCritBtnDim);
		dispCritBtn.setPreferredSize(prevCritBtnDim);
		dispCritBtn.setActionCommand(DISP_CRIT_ACTION);
		dispCritBtn.addActionListener(this);

		delItemsBtn.setBackground(Colors.StdBtnColor);
		delItemsBtn.setBorder(Borders.nonDefBtnBorder);
		delItemsBtn.setFont( Fonts.dialog_Bold_11 );
		delItemsBtn.setToolTipText("");
		delItemsBtn.setText("Delete Column(s)");
		delItemsBtn.setMinimumSize(listBtnDim);
		delItemsBtn.setPreferredSize(listBtnDim);
		delItemsBtn.setActionCommand(DELETE_COLUMN_ACTION);
		delItemsBtn.addActionListener(this);

    reorderBtn.setBackground(Colors.StdBtnColor);
    reorderBtn.setBorder(Borders.nonDefBtnBorder);
    reorderBtn.setFont( Fonts.dialog_Bold_11 );
    reorderBtn.setText("Reorder Columns / GroupBy / SortBy");
    reorderBtn.setMinimumSize(listBtnDim);
    reorderBtn.setPreferredSize(listBtnDim);
    reorderBtn.setActionCommand(REORDER_ACTION);
    reorderBtn.addActionListener(this);

		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setFont( Fonts.dialog_Bold_11 );
		closeBtn.setText("Close");
		closeBtn.setMinimumSize(btnDim);
		closeBtn.setPreferredSize(btnDim);
		closeBtn.setActionCommand(CLOSE_WIN_ACTION);
		closeBtn.addActionListener(this);

		runReportBtn.setBackground(Colors.StdBtnColor);
		runReportBtn.setBorder(Borders.nonDefBtnBorder);
		runReportBtn.setFont( Fonts.dialog_Bold_11 );
		runReportBtn.setActionCommand("RP");
		runReportBtn.setMinimumSize(btnDim);
		runReportBtn.setPreferredSize(btnDim);
		// Run Report is the one button that reports to the parent window, under command "RP";
		// parent must already be set when jbInit runs.
		runReportBtn.addActionListener( parent );
		runReportBtn.setText("Run Report");

		selViewLabel.setFont( Fonts.dialog_Bold_12 );
		selViewLabel.setText("Report View:");
		currViewLabel.setFont( Fonts.dialog_12 );
		currViewLabel.setText("None");
		selNewViewBtn.setBackground(Colors.StdBtnColor);
		selNewViewBtn.setBorder(Borders.nonDefBtnBorder);
		selNewViewBtn.setFont( Fonts.dialog_Bold_12 );
		selNewViewBtn.setText("Select View");
		selNewViewBtn.setActionCommand( SELECT_VIEW_ACTION );
		selNewViewBtn.addActionListener( this );

		templatePanel.add(selNewViewBtn,
										  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 7), 15, 8));
		templatePanel.add(selViewLabel,
											new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 24, 0));
		templatePanel.add(currViewLabel,
											new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 24, 0));

		colLayoutBtnPanel.add(delItemsBtn,
                          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                 new Insets(5, 61, 0, 20), 13, 2));
    colLayoutBtnPanel.add(reorderBtn,
                          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                 new Insets(5, 20, 0, 0), 125, 0));
		colLayoutBtnPanel.add(runReportBtn,
                          new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                 new Insets(13, 54, 4, 0), 50, 2));
		colLayoutBtnPanel.add(closeBtn,
                          new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                 GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                 new Insets(13, 0, 4, 16), 60, 0));

		// Column panels live in this scroll pane's viewport, which is what lets scrollToVisible
		// act on addCritPanel.
		colLayoutScrollPane.getViewport().add(addCritPanel, null);

		colLayoutPanel.add(templatePanel, BorderLayout.NORTH );
		colLayoutPanel.add(colLayoutScrollPane, BorderLayout.CENTER);
		colLayoutPanel.add(colLayoutBtnPanel, BorderLayout.SOUTH);

		colBtnPanel.add(addColBtn,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                     new Insets(27, 23, 26, 24), 9, 2));

		colListScrollPane.getViewport().add( colListBox, null );
		colListPanel.add(colListScrollPane, BorderLayout.CENTER);
		colListPanel.add(colBtnPanel, BorderLayout.SOUTH);

		selListBtnPanel.add(applyListBtn, null);
		selListBtnPanel.add(dispCritBtn, null);

		// selListPanel also sits directly in a viewport, so addListBox can scroll it.
		selListScrollPane.getViewport().add( selListPanel, null );
		listBoxPanel.add(selListScrollPane, BorderLayout.CENTER);
		listBoxPanel.add(selListBtnPanel, BorderLayout.SOUTH);

		nestedSplitPane.add( colLayoutPanel, JSplitPane.LEFT );
		nestedSplitPane.add( listBoxPanel, JSplitPane.RIGHT );
		nestedSplitPane.setDividerLocation(570);

		rootSplitPane.add( nestedSplitPane, JSplitPane.RIGHT);
		rootSplitPane.add( colListPanel, JSplitPane.LEFT );
		// Divider positions 240 and 570 match the ones the resize listener restores.
		rootSplitPane.setDividerLocation(240);

		pack();

		Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
		int sHeight = Math.abs(sdim.height/2) - 50;
		// Places the frame at the left edge, 50 pixels above the vertical middle of the screen.
		setLocation( 0, sHeight );
		// The frame starts hidden; the caller decides when to show it.
		setVisible(false);
	 
	}
}
