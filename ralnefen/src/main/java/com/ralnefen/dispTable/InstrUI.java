/*
 * Shows a window with eight tabs, each holding a TablePanel built for one of the INSTR_* model
 * IDs, all sharing one DialogMgr and one PersistIF. The constructor wires eight close buttons to
 * the WINDOW_CLOSING command before calling initUI. initUI builds the dialog manager, panels, tabs
 * and File menu, then queues the window to be sized and shown on the event thread. A close button,
 * the window's close box or File > Exit each lead to exitForm. exitForm hides the window,
 * unregisters it from PersistIF, and frees every panel and the dialog manager. If construction
 * throws, the same cleanup runs before the exception is rethrown.
 */
package com.ralnefen.dispTable;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

/** InstrUI */
public class InstrUI extends JFrame implements ActionListener{
	
	/**
	 * Within this class rootFrame, modelType and mRecID are only stored, and rootFrame and mRecID
	 * are later cleared in freeMemResources. getCloseBtn takes its own modelType argument rather
	 * than reading this field.
	 */
	protected  JFrame rootFrame = null;
	protected  PersistIF pIF = null;
	protected  DialogMgr dlgM = null;
	protected  int modelType;
	protected  String tableName = null;
	protected  String mRecID = null;
  
  protected  JTabbedPane tabbedPane = null;
  protected  JMenuBar menuBar = null;
  
  /**
   * Shared action command for all eight close buttons; actionPerformed reacts to this string and
   * nothing else.
   */
  private  static final String WINDOW_CLOSING = "WCLOSE";
  
  /**
   * The buttons exist from field initialization and are wired in the constructor before initUI
   * runs, so any button getCloseBtn returns during panel construction already closes the frame.
   */
  protected JButton EQcloseBtn = new JButton();
  protected JButton EQOPTcloseBtn = new JButton();
  protected JButton FUTcloseBtn = new JButton();
  protected JButton FUTOPTcloseBtn = new JButton();
  protected JButton CBONDcloseBtn = new JButton();
  protected JButton BONDOPTcloseBtn = new JButton();
  protected JButton FOREXcloseBtn = new JButton();
  protected JButton FOREXOPTcloseBtn = new JButton();
  
  /**
   * These stay null until initUI builds them, which is why notifyChildOfClose and freeMemResources
   * check each one before use.
   */
  protected  TablePanel EQPanel;
  protected  TablePanel EQOPTPanel;
  protected  TablePanel FUTPanel;
  protected  TablePanel FUTOPTPanel;
  protected  TablePanel CBONDPanel;
  protected  TablePanel BONDOPTPanel;  
  protected  TablePanel FOREXPanel;
  protected  TablePanel FOREXOPTPanel;

  /********************************************************************
  * constructor
  ********************************************************************/
  public InstrUI(	JFrame rootFrame, PersistIF pIF, int modelType, String tableName, String mRecID) throws Exception{
    this.rootFrame = rootFrame;
    this.pIF = pIF;
    this.modelType = modelType;
    this.tableName = tableName;
    this.mRecID = mRecID;
    
    try {
    	
      // Each close button gets WINDOW_CLOSING as its command and this frame as listener, so
      // pressing any of them reaches actionPerformed below.
      EQcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      EQcloseBtn.addActionListener(this);
      
      EQOPTcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      EQOPTcloseBtn.addActionListener(this);
      
      FUTcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      FUTcloseBtn.addActionListener(this);
      
      FUTOPTcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      FUTOPTcloseBtn.addActionListener(this);
      
      CBONDcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      CBONDcloseBtn.addActionListener(this);
      
      BONDOPTcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      BONDOPTcloseBtn.addActionListener(this);
      
      FOREXcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      FOREXcloseBtn.addActionListener(this);
      
      FOREXOPTcloseBtn.setActionCommand( InstrUI.WINDOW_CLOSING );
      FOREXOPTcloseBtn.addActionListener(this);
      
      initUI();
      // This runs after initUI, so it replaces the title set there. The title the user sees is
      // "Ralnefen - <tableName>: <dbName>".
      setTitle("Ralnefen - " + tableName + ": " + pIF.getDbName() );
      
    } catch (Exception e) {
      // Cleanup runs first, then the error is logged and the same exception rethrown to the
      // caller. freeMemResources skips panels and dlgM that are still null, so it can run after
      // initUI stopped partway.
      exitForm();
      System.err.println("InstrUI(): Exception = " + e.toString());
      throw e;
    }
  }
  
  /********************************************************************
  *  exitForm()
  ********************************************************************/
  protected void exitForm(){
    // Reached from the close buttons, the window-closing listener, File > Exit and a failed
    // constructor; all of them share this one cleanup path.
    freeMemResources();
  }
  
  /**************************************************************************
  *  notifyChildOfClose:
  **************************************************************************/
  protected int notifyChildOfClose(){
    
		// Forwards the close notice to each panel that was built, in tab order. The method returns
		// 1 whatever the panels do.
		if( EQPanel != null ) EQPanel.notifyChildOfClose();
		if( EQOPTPanel != null ) EQOPTPanel.notifyChildOfClose();
		if( FUTPanel != null ) FUTPanel.notifyChildOfClose();
		if( FUTOPTPanel != null ) FUTOPTPanel.notifyChildOfClose();
		if( CBONDPanel != null ) CBONDPanel.notifyChildOfClose();
		if( BONDOPTPanel != null ) BONDOPTPanel.notifyChildOfClose();
		if( FOREXPanel != null ) FOREXPanel.notifyChildOfClose();
		if( FOREXOPTPanel != null ) FOREXOPTPanel.notifyChildOfClose();
    
    return 1;
  }
  
  /**************************************************************************
  *  freeMemResources()
  **************************************************************************/
  protected void freeMemResources(){
    // The window is hidden first, and pIF is used here to unregister "InstrMaster" before pIF is
    // cleared at the end of this method.
    this.setVisible(false);
    pIF.unRegisterWinInfo( "InstrMaster" );
    
    // Each panel frees its own resources before dlgM, which all of them were built with, is freed
    // and set to null.
    if(EQPanel != null) EQPanel.freeMemResources();
    if(EQOPTPanel != null) EQOPTPanel.freeMemResources();
    if(FUTPanel != null) FUTPanel.freeMemResources();
    if(FUTOPTPanel != null) FUTOPTPanel.freeMemResources();
    if(CBONDPanel != null) CBONDPanel.freeMemResources();
    if(BONDOPTPanel != null) BONDOPTPanel.freeMemResources();
    if(FOREXPanel != null) FOREXPanel.freeMemResources();
    if(FOREXOPTPanel != null) FOREXOPTPanel.freeMemResources();
    
    if( dlgM != null ){
    	dlgM.freeMemResources();
    	dlgM = null;
    }
    
    tabbedPane = null;
    menuBar = null;
    
    // Dropping the panel references makes the null checks in notifyChildOfClose and
    // freeMemResources skip them on later calls.
    EQPanel = null;
    EQOPTPanel = null;
    FUTPanel = null;
    FUTOPTPanel = null;
    CBONDPanel = null;
    BONDOPTPanel = null;
    FOREXPanel = null;
    FOREXOPTPanel = null;
    
    mRecID = null;
    pIF = null;
    rootFrame = null;
  }

  /**************************************************************************
  *  actionPerformed()
  **************************************************************************/
  public void actionPerformed(ActionEvent evt) {
    String cmd = evt.getActionCommand();
    
    // Since all eight close buttons send this command, pressing any of them closes the whole
    // frame, not just its own tab.
    if( cmd.equals( InstrUI.WINDOW_CLOSING ) ){
      exitForm();
    }
  }

  /** getDialogMgr */
  public DialogMgr getDialogMgr(){
    // Null before initUI creates the dialog manager and again after freeMemResources clears it.
    return dlgM;
  }
  
  /** getParentFrame */
  public JFrame getParentFrame(){
    // Returns this frame itself, not the rootFrame passed to the constructor.
    return this;
  }
  
  /***********************************************************************************
  *  getCloseBtn()
  ***********************************************************************************/
  public JButton getCloseBtn( int modelType ){
    
    // Maps an INSTR_* ID to its close button; for example, getCloseBtn(2026) returns FUTcloseBtn.
    // Any value outside the eight INSTR_* IDs gives null.
    switch( modelType ){
    	
      case ModelDefs.INSTR_EQ_MODEL_ID:
        return EQcloseBtn;
		  case ModelDefs.INSTR_EQOPT_MODEL_ID:
		    return EQOPTcloseBtn;		  
			case ModelDefs.INSTR_FUT_MODEL_ID:
			  return FUTcloseBtn;			  
			case ModelDefs.INSTR_FUTOPT_MODEL_ID:
			  return FUTOPTcloseBtn;
		  case ModelDefs.INSTR_CBOND_MODEL_ID:
		    return CBONDcloseBtn;  		    
	    case ModelDefs.INSTR_BONDOPT_MODEL_ID:
		    return BONDOPTcloseBtn;
		  case ModelDefs.INSTR_FOREX_MODEL_ID:
		    return FOREXcloseBtn;
		  case ModelDefs.INSTR_FOREXOPT_MODEL_ID:
		    return FOREXOPTcloseBtn;
		  default:
		  	return null;
    }
  }
  
  /********************************************************************
  *  initUI()
  ********************************************************************/
  protected void initUI() throws Exception{
  	
  	// Closing from the title bar runs the same exitForm path as the close buttons and File > Exit.
  	addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm();
			}
		});
  	
    // dlgM has to exist before the panels, since each TablePanel constructor below receives it.
    dlgM = new DialogMgr( this );
    
    tabbedPane = new JTabbedPane();
    
    // Every panel gets this frame, the shared pIF and dlgM, its own INSTR_* model ID and the
    // string "0". Tabs appear in creation order, and each tab's title doubles as its tooltip.
    EQPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_EQ_MODEL_ID, "0" );
    tabbedPane.addTab( "Equity", null, EQPanel, "Equity");
    
    EQOPTPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_EQOPT_MODEL_ID, "0" );
    tabbedPane.addTab( "Equity_Option", null, EQOPTPanel, "Equity_Option");
    
    FUTPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_FUT_MODEL_ID, "0" );
    tabbedPane.addTab( "Futures", null, FUTPanel, "Futures");
    
    FUTOPTPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_FUTOPT_MODEL_ID, "0" );
    tabbedPane.addTab( "Futures_Option", null, FUTOPTPanel, "Futures_Option");
    
    CBONDPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_CBOND_MODEL_ID, "0" );
    tabbedPane.addTab( "Cash_Bond", null, CBONDPanel, "Cash_Bond");
    
    BONDOPTPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_BONDOPT_MODEL_ID, "0" );
    tabbedPane.addTab( "Bond_Option", null, BONDOPTPanel, "Bond_Option");  
    
    FOREXPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_FOREX_MODEL_ID, "0" );
    tabbedPane.addTab( "Forex", null, FOREXPanel, "Forex");
    
    FOREXOPTPanel = new TablePanel( this, pIF, dlgM, ModelDefs.INSTR_FOREXOPT_MODEL_ID, "0" );
    tabbedPane.addTab( "Forex_Option", null, FOREXOPTPanel, "Forex_Option");
    
    
    setTitle("Ralnefen - Instruments : " + pIF.getServerConn() );
    
    menuBar = createMenuBar();
	  setJMenuBar(menuBar);
	  
	  getContentPane().add(tabbedPane, BorderLayout.CENTER);
	  
	  // Showing is queued with invokeLater, so packing, sizing and show run on the event dispatch
	  // thread rather than on the caller's thread.
	  Runnable runner = new ShowInstrTblFrame( this );
		EventQueue.invokeLater( runner );
  }
  
  /**
	* Allows this class to show the window as a Runnable invoked from the
	* event thread. Packs the window and sizes it to the full screen width
	* and half the screen height.
	*/
	private class ShowInstrTblFrame implements Runnable
	{  			
		/**
		 * The frame to pack and show; initUI passes this InstrUI.
		 */
		Frame frame;
	
		public ShowInstrTblFrame( Frame frame )
		{
			this.frame = frame;
		}

		public void run()
		{
			// pack lays out the components, then setSize discards the packed size. A 1920x1080
			// screen gives a 1920x540 window, and integer division drops the odd pixel, so a
			// height of 767 gives 383.
			frame.pack();
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
			frame.setSize(sdim.width, sdim.height/2);
			frame.toFront();
			frame.show();
		}
	}
  
  /**********************************************************************
	* createMenuBar()
	*
	* Initialize the menu
	**********************************************************************/
	protected JMenuBar createMenuBar() {
		// This local menuBar hides the field of the same name; initUI stores the returned bar in
		// the field.
		JMenuBar menuBar = new JMenuBar();
		menuBar.setBackground( Colors.StdPanelColor );
		
		JMenu mFile = new JMenu("File");
		mFile.setMnemonic('f');
		mFile.setBackground( Colors.StdPanelColor );
		
		JMenuItem mExit = new JMenuItem("Exit");
		mExit.setMnemonic('x');
		mExit.setBackground( Colors.StdPanelColor );
		
		// Exit goes through exitForm, the same cleanup the close buttons and window-closing
		// listener use.
		ActionListener lstExit = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitForm();
			}
		};		
		mExit.addActionListener(lstExit);		
		mFile.add(mExit);		
		menuBar.add(mFile);
		return menuBar;
	} // end of createMenuBar()
  

}  /* end of InstrUI */
