/*
 * The main window a user sees after login. The constructor points the RMI, JBoss MQ and JNP client
 * properties at the server host with a port offset. It then builds the shared persistence manager
 * (pIF) and model manager (mIF) and calls jbInit to lay out a menu bar and a split pane, with a
 * function tree on the left and an HTML pane on the right. Double-clicking a leaf in the tree
 * passes its label to startNode. startNode reuses an open window or checks server sessions, loads
 * processing years once per session, builds the matching window and registers it with pIF. Closing
 * always goes through exitForm, which confirms, closes connections and clears the static
 * references.
 */
package com.ralnefen.clientLogin;

import com.ralnefen.busObj.ChkZeroBaseWin;
import com.ralnefen.busObj.ComWin;
import com.ralnefen.busObj.CurrConvWin;
import com.ralnefen.busObj.JournalWin;
import com.ralnefen.calendarObj.CalendarAdmin;
import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dispTable.DefUI;
import com.ralnefen.dispTable.InstrUI;
import com.ralnefen.dispTable.ModelIF;
import com.ralnefen.dispTable.ModelMgr;
import com.ralnefen.dispTable.TrdEditUI;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.reconClient.ReconWin;
import com.ralnefen.reporting.ReporterWin;
import com.ralnefen.uploadClient.UploadMgr;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * pIF and mIF are static, so each construction of this class replaces the managers that other code
 * reads through MainMenu.pIF and MainMenu.mIF.
 */
public final class MainMenu extends JFrame
{
  private JMenuBar jMenuBar1 = new JMenuBar();
  private JMenu jMenu1 = new JMenu();
  private JMenuItem jMenuItem1 = new JMenuItem();
  private JMenu jMenu2 = new JMenu();
  private JMenuItem jMenuItem2 = new JMenuItem();
  private JMenuItem jMenuItem3 = new JMenuItem();
  private JMenuItem jMenuItem4 = new JMenuItem();
  private JMenu jMenu3 = new JMenu();
  private JMenu jMenu4 = new JMenu();
  private JSplitPane jSplitPane1 = new JSplitPane();
  private JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Stays null until jbInit builds the tree; popup() relies on it being assigned first.
   */
  private JTree jTree1 = null;
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JEditorPane htmlPane;
  /**
   * Shared through the class; set by the constructor, cleared by freeMemResources, and read by the
   * static checkSrvSessions, which therefore only works while a MainMenu is alive.
   */
  public  static PersistIF pIF  = null;
  private String		   dbName			= null;
  private String 		   serverConn		= null;
  /**
   * Subtracted from each base port in the constructor, so several server instances on one host can
   * be reached through different port ranges.
   */
  protected short		   srvPortOffset	= 0;
  protected short		   srvRespPort		= -1;
  protected String		   srvHostName		= null;
  public  static ModelIF   mIF  			= null;
  private DialogMgr 	   dlgM             = null;
  /**
   * Set true only after loadProcessDateYrs succeeds, so the load runs at most once per session but
   * is retried on the next window start if it fails.
   */
  private boolean          isYearsLoaded    = false;
  protected String         userID           = null;

  public MainMenu(String userID, long recKey1, String dbName, String serverConn,
                  String srvHostName, short srvPortOffset, short srvRespPort)
  {
	 // Well-known JBoss defaults; with srvPortOffset 10 the activation port becomes 1089, the UIL2
	 // port 8083 and the connection factory port 1088.
	 final int JNDI_NAME_SERVICE_BASE_PORT=1099;
	 final int UIL_SERVICE_BASE_PORT=8093;
	 
	 // These properties are set before PersistMgr is created so that any RMI or JMS connection
	 // opened during its construction already sees the server host and ports.
	 System.setProperty("java.rmi.server.hostname",srvHostName);
	 System.setProperty("java.rmi.activation.port",(new Integer(JNDI_NAME_SERVICE_BASE_PORT - srvPortOffset)).toString());
	 System.setProperty("org.jboss.mq.il.uil2.remoteAddr",srvHostName);
	 System.setProperty("org.jboss.mq.il.uil2.remotePort",(new Integer(UIL_SERVICE_BASE_PORT - srvPortOffset)).toString());
	 System.setProperty("jnp.override_connection_factory_host",srvHostName);
	 System.setProperty("jnp.override_connection_factory_port",(new Integer(JNDI_NAME_SERVICE_BASE_PORT - srvPortOffset - 1)).toString());

	 setCursor(BusDefs.hourGlassCursor);
     Debug.println("MainMenu(): UserID = " + userID + ", DB-Name = " + dbName + ", DBConn = " + serverConn + ", SockHostName = " + srvHostName + ", ListenPort = " + srvPortOffset + ", RespPort = " + srvRespPort );
     this.userID          = userID;
     this.dbName          = dbName;
     this.serverConn      = serverConn;
     this.srvHostName     = srvHostName;
     this.srvPortOffset   = srvPortOffset;
     this.srvRespPort     = srvRespPort;

     try
     {
       // Order matters: pIF must exist before it is linked to mIF, and jbInit runs last because
       // the tree handlers and startNode use both managers.
       pIF    = new PersistMgr(this, recKey1, userID, dbName, serverConn, 
                               srvHostName, srvPortOffset, srvRespPort);
       mIF     = new ModelMgr();
       dlgM    = new DialogMgr(this);
       pIF.setMIF(mIF);
       jbInit();
     }
     catch(JMSException jmse)
     {
       // A JMS failure is reported with its own text, while any other exception gets a generic
       // message; both end the process.
       displayMsgAndExit(jmse.toString());
       setCursor(BusDefs.defaultCursor);
     }	 
     catch(Exception e)
     {
       e.printStackTrace();
       displayMsgAndExit("Error: MainMenu Failed To Initialize Correctly!");
       setCursor(BusDefs.defaultCursor);
     }
  }
  
  // ************************************************************
  // * Subroutines supporting various actions.
  // ************************************************************

  private final void displayMsgAndExit(String errorMsg)
  {
	// The dialog is modal, so the process exits only after the user dismisses the message; the
	// exit status is -1.
	JOptionPane optionPane = new JOptionPane
                                (errorMsg,
                                 JOptionPane.ERROR_MESSAGE,
                                 JOptionPane.DEFAULT_OPTION );
    JDialog dialog = optionPane.createDialog(this, null);
    dialog.show();
    optionPane = null;
    System.err.println("MainMenu Exiting...");
    System.exit(-1);
  }
  
  /**
   * Same modal error dialog as displayMsgAndExit but returns to the caller, leaving the
   * application running.
   */
  private final void displayErrorMsg(String errorMsg)
  {
	JOptionPane optionPane = new JOptionPane
		                   	(errorMsg,
		                   	 JOptionPane.ERROR_MESSAGE,
		                   	 JOptionPane.DEFAULT_OPTION );
	JDialog dialog = optionPane.createDialog(this, null);
	dialog.show();
	optionPane = null;
  }
  
  /**
   * After this runs, pIF and mIF are null for every user of the static fields, so it is called
   * only as part of shutting down in exitForm.
   */
  public final void freeMemResources()
  {
	if(dlgM != null) dlgM.freeMemResources();
	dlgM = null;
	pIF  = null;
	mIF  = null;
    userID = null;
  }

  /**
   * Returns -1 when the user cancels while child windows are open, leaving everything untouched,
   * and 1 once the frame is hidden, connections are closed and references are released.
   */
  private final short exitForm()
  {
    int ret = 0;
  	
	if( pIF.doChildWinExist() )
	{
  	  Object[ ] uopt =
  	  {
  		 "Exit",
  		 "Cancel"
  	  };
  	
  	  String exitMsg = "WARNING: Child Windows Still Exist!\n" +
  		               "Exiting MainMenu While Child Windows Exist\n" +
  		               "May Cause Data Loss!\n   \n" +
  		               "Exit MainMenu?";
  	  
  	  // Any result other than 0, the index of "Exit", is treated as a cancel, including dismissing
  	  // the dialog.
  	  ret = dlgM.showDialog(exitMsg, JOptionPane.OK_CANCEL_OPTION, uopt, uopt[1]);
  	  if (ret != 0)
  	  {
  		return -1;
  	  }
	}
	
	setVisible(false);
	// Exceptions from closing connections are swallowed so that shutdown still proceeds to
	// freeMemResources and the caller's System.exit.
	try
	{
	  Debug.println("MainMenu: Exiting...");
	  pIF.closeAllConnections();
	}
	catch(Exception e)
	{}
	freeMemResources();
	
	System.gc();
	
	return 1;
  }

  public final String getServerConn()
  {
	return serverConn;
  }
  
  /**
   * Runs on the event dispatch thread through EventQueue.invokeLater, so the frame is packed and
   * shown only after jbInit has finished adding components.
   */
  private final class ShowMenuFrame implements Runnable 
  {
	final Frame frame;

	public ShowMenuFrame(Frame frame)
	{
	  this.frame = frame;
	}

	public void run()
	{
	  frame.pack();
	  Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
      // The x offset centres the frame, but y subtracts the full height. With a 1920x1080 screen
      // and a 700x340 frame, the location is (610, 200), which puts the frame's bottom edge at the
      // vertical middle of the screen.
      frame.setLocation((sdim.width)/2 - (frame.getSize().width/2),
				 		(sdim.height)/2 - (frame.getSize().height));
      frame.setCursor(BusDefs.defaultCursor);
      frame.show();
	}
  }

  //************************************************************
  // * Compose the MainMenu Window And Menus.
  //************************************************************

  private final void jbInit() throws Exception
  {
	addWindowListener(
      new WindowAdapter()
      {
        public void windowClosing(WindowEvent evt)
        {
          if (exitForm() == 1)
          {
            dispose();
            System.exit(0);
          }
          else setVisible(true);
        }
      }
    );

    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setFont(Fonts.dialog_12);
    this.setJMenuBar(jMenuBar1);
    this.setTitle("Ralnefen - Main Menu : " + dbName);
    jMenu1.setToolTipText("");
    jMenu1.setText("File");
    jMenuItem1.setText("Exit");
    jMenu2.setText("DataEntry");
    jMenuItem2.setText("Master Tables");
    jMenuItem3.setText("Journal Entry");
    jMenuItem4.setText("Settlement Prices");
    jMenu3.setText("Processing");
    jMenu4.setText("Reporting");
    jMenuBar1.add(jMenu1);
    jMenuBar1.add(jMenu2);
    jMenuBar1.add(jMenu3);
    jMenuBar1.add(jMenu4);
    jMenu1.add(jMenuItem1);
    jMenu2.add(jMenuItem2);
    jMenu2.add(jMenuItem3);
    jMenu2.add(jMenuItem4);
    
    jMenuBar1.setBackground(Colors.StdPanelColor);
	jMenu1.setBackground(Colors.StdPanelColor);
	jMenu2.setBackground(Colors.StdPanelColor);
	jMenu3.setBackground(Colors.StdPanelColor);
	jMenu4.setBackground(Colors.StdPanelColor);
	jMenuItem1.setBackground(Colors.StdPanelColor);
	jMenuItem2.setBackground(Colors.StdPanelColor);
	jMenuItem3.setBackground(Colors.StdPanelColor);
	jMenuItem4.setBackground(Colors.StdPanelColor);
	
	// The Exit menu item posts a WINDOW_CLOSING event, so it goes through the same confirmation in
	// exitForm as the title-bar close button.
	ActionListener lstExit = new ActionListener()
    {
       public void actionPerformed(ActionEvent e)
       {
         dispatchEvent(new WindowEvent(MainMenu.this, WindowEvent.WINDOW_CLOSING));
       }
    };
    jMenuItem1.addActionListener(lstExit);
	
    jSplitPane1.setBackground(java.awt.Color.blue);
    jSplitPane1.setOpaque(true);
    jSplitPane1.setPreferredSize(new Dimension(700, 300));
    jSplitPane1.setBottomComponent(htmlPane);
    jSplitPane1.setContinuousLayout(false);
    // The divider starts 210 pixels from the left, giving the function tree that width; one-touch
    // buttons let the user collapse either side.
    jSplitPane1.setDividerLocation(210);
    jSplitPane1.setLastDividerLocation(-1);
    jSplitPane1.setOneTouchExpandable(true);
    jScrollPane1.setAutoscrolls(true);
    jScrollPane1.setMinimumSize(new Dimension(100, 100));
    jScrollPane1.setOpaque(true);
    // htmlPane is created here and must exist before initLogo, because displayURL calls setPage on
    // it.
    htmlPane = new JEditorPane();
    htmlPane.setEditable(false);
    htmlPane.setBackground(Colors.StdEvenCellColor);
    initLogo();

	// create main nodes
    DefaultMutableTreeNode top = new DefaultMutableTreeNode("Ralnefen Functions");
    // The tree model is filled before the JTree is built from it, so the tree shows every node
    // from the start.
    createNodes(top);
    jTree1 = new JTree(top);
    jTree1.setFont(Fonts.dialog_Bold_12);
    jTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    popup();
    jScrollPane1.getViewport().add(jTree1);
    jScrollPane2.getViewport().add(htmlPane);
    jSplitPane1.add(jScrollPane1, "left");
    jSplitPane1.add(jScrollPane2, "right");
    getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);
    
    // pack and show are deferred to the event queue rather than done on the constructing thread.
    Runnable runner = new ShowMenuFrame(this);
    EventQueue.invokeLater(runner);
  }

  /**
   * Leaf labels double as function names. startNode matches them by exact string and passes them
   * to mIF.getModelID and pIF, so renaming a node here requires the same change in startNode. Any
   * new group node must also be added to the filter in popup.
   */
  private final void createNodes(DefaultMutableTreeNode top)
  {
	// Create child Nodes and add to parent node.
    DefaultMutableTreeNode dataEntry, proc, rpt, te, mastTbls, secTbls,
                           journal, je, curcv, calAdm, reconNode,
                           uploadNode, setlValNode, exchGLValNode, zeroBaseAmtNode,
                           commNode, mtmNode, rlzdNode;

	// Data Entry menu
    dataEntry = new DefaultMutableTreeNode("Data Entry");
    
	top.add(dataEntry);
	proc = new DefaultMutableTreeNode("Processing");
    top.add(proc);
    commNode = new DefaultMutableTreeNode("Commissions");
    proc.add(commNode);
    mtmNode = new DefaultMutableTreeNode("Mark-To-Market");
    proc.add(mtmNode);
    rlzdNode = new DefaultMutableTreeNode("Realized Trades");
    proc.add(rlzdNode);
	setlValNode = new DefaultMutableTreeNode("Settle Value");
	proc.add(setlValNode);
	exchGLValNode = new DefaultMutableTreeNode("Exchange-Gain-Loss");
	proc.add(exchGLValNode);
	zeroBaseAmtNode = new DefaultMutableTreeNode("Verify Exch-Gain-Loss");
	proc.add(zeroBaseAmtNode);
	journal = new DefaultMutableTreeNode("Journal");
    top.add(journal);
    je = new DefaultMutableTreeNode("Journal Entry");
    journal.add(je);
    curcv = new DefaultMutableTreeNode("Currency Conversion");
    journal.add(curcv);
    
    rpt = new DefaultMutableTreeNode("Report Writer");
    top.add(rpt);
    te = new DefaultMutableTreeNode("Trade Management");
    top.add(te);
    calAdm = new DefaultMutableTreeNode("Calendar Admin");
    top.add(calAdm);
    reconNode = new DefaultMutableTreeNode("Reconciliation");
    top.add(reconNode);
    uploadNode = new DefaultMutableTreeNode("Uploads");
    top.add(uploadNode);
    
    // Master Table Entry menu
    mastTbls = new DefaultMutableTreeNode("Master Tables");
    dataEntry.add(mastTbls);
    mastTbls.add(new DefaultMutableTreeNode("AccountMaster"));
    mastTbls.add(new DefaultMutableTreeNode("AllocSchemeMaster"));
    mastTbls.add(new DefaultMutableTreeNode("CategoryMaster"));
    mastTbls.add(new DefaultMutableTreeNode("ComBasisMaster"));
    mastTbls.add(new DefaultMutableTreeNode("CommissionMaster"));
    mastTbls.add(new DefaultMutableTreeNode("ContactsMaster"));
    mastTbls.add(new DefaultMutableTreeNode("CountryMaster"));
    mastTbls.add(new DefaultMutableTreeNode("CurrencyMaster"));
    mastTbls.add(new DefaultMutableTreeNode("ExchangeMaster"));
    mastTbls.add(new DefaultMutableTreeNode("FeeTypeMaster"));
    mastTbls.add(new DefaultMutableTreeNode("FirmMaster"));
    mastTbls.add(new DefaultMutableTreeNode("FunctionMaster"));
    mastTbls.add(new DefaultMutableTreeNode("GLAcctMaster"));
    mastTbls.add(new DefaultMutableTreeNode("InstrMaster"));
    mastTbls.add(new DefaultMutableTreeNode("IntPersonsMaster"));
    mastTbls.add(new DefaultMutableTreeNode("InvestEntMaster"));
    mastTbls.add(new DefaultMutableTreeNode("InvestorsMaster"));
    mastTbls.add(new DefaultMutableTreeNode("MaterialsMaster"));
    mastTbls.add(new DefaultMutableTreeNode("SpecialComMaster"));
    mastTbls.add(new DefaultMutableTreeNode("SpecialMaster"));
    mastTbls.add(new DefaultMutableTreeNode("StrategyMaster"));
    mastTbls.add(new DefaultMutableTreeNode("TraderMaster"));

    // Secondary Table Entry menu
    secTbls = new DefaultMutableTreeNode("Secondary Tables");
    dataEntry.add(secTbls);
    secTbls.add(new DefaultMutableTreeNode("AllocScheme")); 
    secTbls.add(new DefaultMutableTreeNode("Category"));
    secTbls.add(new DefaultMutableTreeNode("ConvRate"));
    secTbls.add(new DefaultMutableTreeNode("GLKeyMap")); 
    secTbls.add(new DefaultMutableTreeNode("IdentGroup"));
    secTbls.add(new DefaultMutableTreeNode("InstrAlias"));
    secTbls.add(new DefaultMutableTreeNode("InstrTradedOn"));
    secTbls.add(new DefaultMutableTreeNode("SettlePrice"));
    secTbls.add(new DefaultMutableTreeNode("Strategy"));
  }

  /**
   * Loads a fixed local HTML file as the right-hand pane's start page. A malformed URL is caught
   * here and an unreadable page in displayURL; both are only logged, and the pane stays empty.
   */
  private final void initLogo()
  {
	URL logoURL = null;
	String s = null;
	
	try
	{
	  s = "file:///c:/sysFiles/logo.html";
      logoURL = new URL(s);
      displayURL(logoURL);
    }
    catch (Exception e)
    {
      System.err.println("MainMenu:initLogo(): Error Creating LOGO URL: " + s);
    }
  }

  private final void displayURL(URL url)
  {
      try
      {
        htmlPane.setPage(url);
      }
      catch (IOException e)
      {
    	System.err.println("MainMenu:displayURL(): Error: Bad URL: " + url);
      }
  }
  
  /**
   * Opens functions on double-click rather than by showing a popup menu.
   */
  private final void popup()
  {
      jTree1.addMouseListener(new MouseAdapter()
      {
    	 public void mousePressed(MouseEvent e)
    	 {
    	   // getRowForLocation returns -1 when the press is not on a tree row, so clicks on empty
    	   // space are ignored.
    	   int selRow = jTree1.getRowForLocation(e.getX(), e.getY());
    	   jTree1.getPathForLocation(e.getX(), e.getY());
    	   if (selRow != -1)
    	   {
             // Double click starts the selected function.
             if (e.getClickCount() == 2)
             {
               DefaultMutableTreeNode node;
               // The first press of the double-click has already selected the row, so the last
               // selected node is the one under the mouse.
               node =(DefaultMutableTreeNode)jTree1.getLastSelectedPathComponent();
               String nodeToStart = node.toString();
               // Group and root labels are skipped, so only leaves start a window. A group missing
               // from this list would fall through to DefUI in startNode.
               if(    nodeToStart.compareTo("Ralnefen Functions") != 0 
            	   && nodeToStart.compareTo("Master Tables") != 0 
            	   && nodeToStart.compareTo("Secondary Tables") != 0 
            	   && nodeToStart.compareTo("Data Entry") != 0 
            	   && nodeToStart.compareTo("Processing") != 0 
            	   && nodeToStart.compareTo("Journal") != 0)
               {
            	 // The hourglass covers the whole of startNode, which can block on server checks
            	 // for up to 40 seconds.
            	 setCursor(BusDefs.hourGlassCursor);
                 startNode(nodeToStart);
                 setCursor(BusDefs.defaultCursor);
               }
             }
          }
        }
      });
  }
  
  /**
   * If the function's window is not yet registered, it is created and registered; otherwise the
   * existing window is raised. Report Writer and Uploads skip both the server session check and
   * the processing-date load.
   */
  private final void startNode(String func)
  {
    JFrame uiFrame;
    // The model ID is looked up for every function but is only passed to InstrUI, TrdEditUI and
    // DefUI.
    int modelID = mIF.getModelID(func); 
    
    // Make sure Window is NOT running.
	if( !pIF.isWinRunning(func) )
	{
      // A -1 from checkSrvSessions aborts silently, without an error dialog.
      if(    func.compareTo("Report Writer") != 0
          && func.compareTo("Uploads") != 0
          && checkSrvSessions(func) == -1 )
      {
        return;
      }

      try
      {
    	// Load Processing Dates if not already loaded during session.
    	if( func.compareTo("Report Writer") != 0 
    		&& func.compareTo("Uploads") != 0
    		  && !isYearsLoaded)
    	{
          Calendar calendar = Calendar.getInstance(); // gets now.
    	  calendar.set(calendar.get(Calendar.YEAR), 
    	               calendar.get(Calendar.MONTH),
    	               calendar.get(Calendar.DATE) );

          // Load 3 years before current and 1 year after current.
  		  int startYear = calendar.get(Calendar.YEAR) - 3;
  		  // Covers five years in all, the current one included, loaded in one call to
  		  // loadProcessDateYrs.
  		  int endYear   = calendar.get(Calendar.YEAR) + 1;
  			
  		  int ret   = pIF.loadProcessDateYrs(startYear, endYear);
  		  // On failure isYearsLoaded stays false and no window is created, so the next
  		  // double-click tries the load again.
  		  if(ret == -1)
  		  {
  	        displayErrorMsg("Window Initialization Error.\n" +
  	        		        "Processing Dates Could Not Be Retrieved!");
  		    return;
  		  }
		  isYearsLoaded = true;
    	}
    		  
        // Each Processing node maps to a ComWin mode: Commissions 1, Mark-To-Market 2, Realized
        // Trades 3, Settle Value 4, Exchange-Gain-Loss 5. Every unmatched label, including all
        // table nodes except InstrMaster, opens a generic DefUI.
        if (func.compareTo("InstrMaster") == 0 )
          uiFrame = new InstrUI(this, pIF, modelID, func.toString(), "0");
        else if (func.compareTo("Trade Management") == 0 )
          uiFrame = new TrdEditUI(this, pIF, modelID, func.toString(), "0");
        else if (func.compareTo("Commissions") == 0 )
          uiFrame = new ComWin(this, pIF, 1);
        else if (func.compareTo("Mark-To-Market") == 0 )
          uiFrame = new ComWin(this, pIF, 2);
        else if (func.compareTo("Realized Trades") == 0 )
        	uiFrame = new ComWin(this, pIF, 3);
        else if (func.compareTo("Settle Value") == 0 )
        	uiFrame = new ComWin(this, pIF, 4);
        else if (func.compareTo("Exchange-Gain-Loss") == 0 )
        	uiFrame = new ComWin(this, pIF, 5);
        else if (func.compareTo("Verify Exch-Gain-Loss") == 0 )
        	uiFrame = new ChkZeroBaseWin(this, pIF);
        else if (func.compareTo("Journal Entry") == 0 )
        	uiFrame = new JournalWin(this, pIF);
        else if (func.compareTo("Currency Conversion") == 0 )
        	uiFrame = new CurrConvWin(this, pIF);
        else if (func.compareTo("Report Writer") == 0 )
          uiFrame = new ReporterWin(pIF,pIF.getRecKey1());
        else if (func.compareTo("Reconciliation") == 0 )
            uiFrame = new ReconWin(pIF,pIF.getRecKey1());
        else if (func.compareTo("Calendar Admin") == 0 )
            uiFrame = new CalendarAdmin(pIF);
        else if (func.compareTo("Uploads") == 0 )
            uiFrame = new UploadMgr(pIF);
        else
          uiFrame = new DefUI(this, pIF, modelID, func.toString(), "0");
          
        // Registration is what makes isWinRunning return true next time, so a second double-click
        // raises this window instead of opening another.
        if (uiFrame != null)
           pIF.registerWinInfo(func, uiFrame);
        else displayErrorMsg("Window Initialization Error!");
  		    
        // Only the local reference is dropped; the window itself remains referenced through its
        // registration in pIF.
        uiFrame = null;
      }
      catch(Exception e)
      {
        // Any exception from window construction is reported with a dialog and leaves nothing
        // registered, so the user can retry.
        displayErrorMsg("Window Initialization Error!");
      }
	}
    else
    {
      // If window is already running, shuffle it to top.
      pIF.shuffleWinToTop(func);
    }
  }
  
  /**
   * Verify the tblSrv/comboSrv sessions prior to
   * window initialization to make sure they are running.
   * The check is tried up to four times, 10 seconds apart.
   * @param func - requested window being initialized.
   * @return short 1 if the sessions are running, otherwise -1.
   */
  public static short checkSrvSessions(String func)
  {
	// Both states start valid, so a connection the function does not use never fails the check.
	short tblSrv_State   = PersistIF.TBLSRV_CONN_VALID;
	short comboSrv_State = PersistIF.COMBOSRV_CONN_VALID;
	short loopTst        = 1;
	boolean firstTime	 = true;
	
	// The sleep also runs after the fourth failed attempt before the loop ends. A full failure
	// therefore blocks the calling thread, here the event dispatch thread, for 40 seconds.
	while(loopTst <= 4)
	{
	  if( pIF.isTblSrvConnUsed(func) )
		tblSrv_State = pIF.updTblSrvCondVars(PersistIF.WIN_STARTUP);
	  if( pIF.isComboSrvConnUsed(func) )
	    comboSrv_State = pIF.updComboSrvCondVars(PersistIF.WIN_STARTUP);
	  
	  if(    tblSrv_State == PersistIF.TBLSRV_CONN_VALID
	      && comboSrv_State == PersistIF.COMBOSRV_CONN_VALID )
          return 1;

	  try 
      {
		Thread.currentThread().sleep(10000);
		++loopTst;
      } 
      catch (InterruptedException ie) 
      {
		// An interrupt ends the wait at once and counts as a failed check.
		return -1;
	  }
        
	}
	return -1;
  }
  
}
