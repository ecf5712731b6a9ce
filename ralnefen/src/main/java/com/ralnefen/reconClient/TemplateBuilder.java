/*
 * Runs a Swing wizard that builds reconciliation and upload templates mapping the columns of a
 * broker data file onto the Ralnefen Trade, SettlePrice and Account tables. The constructor pulls
 * column lists and ColObj maps from a TemplateParser, builds the choose, CSV settings and GMI
 * extract panels, and shows the frame on the event thread. Next, Back and Apply step through those
 * panels and then through ScrnObj mapping screens, tracked by initScrnPos, gmiDataFmtScrn and
 * childScrnPos. Saved mappings live in the parser's ColObj maps. Finish runs saveTemplate on a
 * worker thread, which writes section records and hands them to ReconWin.
 */
package com.ralnefen.reconClient;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.TemplateParser;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.FileListDialog;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.graphicsObj.QuestionDialog;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.persistObj.PersistMgr;
import com.ralnefen.tableObj.ReconAccount;
import com.ralnefen.tableObj.ReconSettlePrice;
import com.ralnefen.tableObj.ReconTrade;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class TemplateBuilder
       extends JFrame
       implements ActionListener, ItemListener
{
   /**
    * Logger shared by every method and inner class of the frame. Each message is prefixed by hand
    * with "TemplateBuilder:" and the method name, and that prefix is what identifies where an
    * entry came from.
    */
   private static final Log log = LogFactory.getLog(PersistMgr.class);

   /**
    * Content root of the frame. jbInit puts topPanel (the description text) at NORTH, midPanel
    * (the current wizard screen) at CENTER and rootBtnPanel (Apply, Next, Back, Finish and Exit)
    * at SOUTH.
    */
   JPanel rootPanel = new JPanel();
   JPanel topPanel = new JPanel();
   /**
    * Every screen panel is added to midPanel and afterwards switched only with setVisible. Showing
    * one screen at a time therefore depends on each handler hiding prevPanel, or the panel it
    * knows is visible, before it shows the next one.
    */
   JPanel midPanel = new JPanel();
   JPanel rootBtnPanel = new JPanel();
   /**
    * Holds the HTML header and instructions of the current screen. setDescrHdr rewrites it on each
    * screen change, and jbInit sets the first welcome text.
    */
   JLabel descrLabel = new JLabel();
   /**
    * Labelled "Exit..." and bound to EXIT_CMD. enableBtns has no branch for this button, so it
    * stays enabled on every screen, including while a column mapping locks all the other wizard
    * buttons.
    */
   JButton cancelBtn = new JButton();
   JButton backBtn = new JButton();
   JButton nextBtn = new JButton();
   JButton applyBtn = new JButton();
   JButton finishBtn = new JButton();
   /**
    * rootFrame and pObj hold the same parent. The cast to ReconWin runs before the try block, so a
    * parent of any other type throws ClassCastException before freeMemResources could be called.
    */
   protected Frame rootFrame = null;
   protected ReconWin pObj = null;
   /**
    * Window registry used only by freeMemResources, which unregisters winTitle from it when the
    * frame is released.
    */
   protected PersistIF pIF = null;
   /**
    * Shows the confirmation and result dialogs of getDataRec; the index of the pressed button
    * comes back as the return value.
    */
   protected DialogMgr dlgM = null;
   protected String winTitle = null;
   // Initial Screen Object Attribs.
   // Possible values: ( 1 == Choose Screen, 2 == File Settings Screen,
   // -1 == Child Screens or GMI Extract Screen ).
   protected int initScrnPos = 0;
   // Possible values: ( 1 == GMI Extract Screen displayed ),
   // ( -1 == GMI Extract Screen not displayed ).
   private short gmiDataFmtScrn = -1;
   // Possible values:
   // ( -1 == No Child Screens Displayed ),
   // 0 <= ( # of ChildScreens ( >= 0 ) ).
   protected int childScrnPos = -1;
   // Total number of Child Screens ( ScrnObjects )
   // generated from choices selected by the user.
   // Contained in:: 'aL_scrnObj'.
   protected int totChildScrns = 0;
   // Array of ALL child screens generated
   // as required / optional fields are encountered.
   protected ArrayList aL_scrnObj = null;
   // From 'aL_scrnObj', this is the child screen currently being displayed.
   protected ScrnObj prevChildScrn = null;

   // Recon table objects supplying column names for each table.
   protected ReconTrade reconTrade = null;
   /**
    * Only the RealColNames arrays of these three table objects are read, to fill aL_tradeCols,
    * aL_acctCols and aL_stlPrcCols in the constructor.
    */
   protected ReconAccount reconAcct = null;
   protected ReconSettlePrice reconStlPrc = null;
   /**
    * Central source of the wizard's data: the column name arrays, the ColObj maps, the broker
    * column names and values parsed from a fetched record, and the format, process and identifier
    * settings of a loaded template.
    */
   protected TemplateParser tmpltP = null;
   // Column names of the Recon tables.
   protected ArrayList aL_tradeCols = null;
   /**
    * Searched by getIndxForColName to turn a Ralnefen column name into its 1-based position in the
    * matching table.
    */
   protected ArrayList aL_acctCols = null;
   protected ArrayList aL_stlPrcCols = null;
   // Used for 'Modify An Existing Template'.
   // Used by child screen creation methods such as 'bldReqTradeCols'.
   protected ArrayList aL_modSenList = null;
   /**
    * Scratch lists refilled by getAdjLists for each screen while editing. Every screen builder
    * clears both first and copies their contents into arrays, so a single pair serves all screens
    * without leaking entries from one screen into the next.
    */
   protected ArrayList aL_modMapList = null;

   // Initial HashMap Object Attribs.
   // Used to map columns for Children to Reconciliation tables.
   protected HashMap hm_trdColMap = null;
   /**
    * Keyed by Ralnefen column name with TemplateParser.ColObj values. saveMapVals writes broker
    * positions and checkbox flags into these objects in place, and bldColMapStr reads them back
    * when the template is saved, so the mappings live in these maps rather than in the screens.
    */
   protected HashMap hm_stlPrcColMap = null;
   protected HashMap hm_acctColMap = null;
   // ArrayList of fileRecords used to save the Template File.
   protected ArrayList aL_tmpltRecs = null;
   /**
    * Refilled through ReconWin.getFileList before each file dialog: with template names in
    * loadTemplate and with data file names in getDataRec.
    */
   protected ArrayList aL_fileList = null;
   // Temp Array used when retrieving data values.
   private final int[] dispValsSelIdxs = new int[3];
   // Objects to attach to the rootPanel for display based on user selection.
   protected JPanel prevPanel = null;
   protected JPanel curPanel = null;

   // Column lists returned by the TemplateParser.
   protected TemplateParser.ColObj[] trdColList = null;
   protected TemplateParser.ColObj[] stlPrcColList = null;
   protected TemplateParser.ColObj[] acctColList = null;

   // Trade Required Translations.
   protected String[] trdReqTranCols = null;
   // Trade Optional Translations.
   protected String[] trdOptTranCols = null;
   // Trade columns required to process records during reconciliation.
   protected String[] trdReqCols = null;
   // Trade columns optional to processing records during reconciliation.
   protected String[] trdOptCols = null;
   // SettlePrice Required Translations.
   protected String[] stlPrcReqTranCols = null;
   // SettlePrice Optional Translations.
   protected String[] stlPrcOptTranCols = null;
   // SettlePrice columns required to process records during reconciliation.
   protected String[] stlPrcReqCols = null;
   // SettlePrice columns optional to processing records during reconciliation.
   protected String[] stlPrcOptCols = null;
   // Account Required Translations.
   protected String[] acctReqTranCols = null;
   // Account Optional Translations.
   protected String[] acctOptTranCols = null;
   // Account columns required to process records during reconciliation.
   protected String[] acctReqCols = null;
   // Account columns optional to processing records during reconciliation.
   protected String[] acctOptCols = null;
   // The Template filename currently being edited.
   protected String curTmpltName = null;
   // Initial CheckBox Panel, vars and attribs which provides the processType
   // CheckBox Panel, inserted into 'midPanel' on startup.
   JPanel gmicsvChkBoxPanel = null;
   /**
    * Built once by the constructor and added to midPanel when Next leaves the choose screen with
    * CSV selected.
    */
   JPanel csvSelFilePanel = null;
   /**
    * Enabled only while the edit checkbox is selected; pressing it starts loadTemplate on a worker
    * thread through TempltCmdThr.
    */
   JButton loadTmpltBtn = null;
   /**
    * Enabled by setCheckBoxes when any CSV record type checkbox is selected, and disabled again by
    * itemStateChanged when the last one is cleared.
    */
   JButton getRecBtn = null;
   // CheckBox components to determine which panel is added next.
   // GMI file format.
   protected JCheckBox gmiCheckBox = null;
   // CSV file format.
   protected JCheckBox csvCheckBox = null;
   // Boolean values indicate which CheckBox has been selected.
   private boolean isGMISel = false;
   /**
    * itemStateChanged keeps these two exclusive when the user picks a format, and loadTemplate
    * copies them from the parser. Apply, Next and createRecs test these flags rather than the
    * checkboxes.
    */
   private boolean isCSVSel = false;

   // Components to determine which processing type option was selected.
   // Trade Upload processing.
   protected JCheckBox trdUpChkBox = null;
   // StlPrc Upload processing.
   protected JCheckBox stlPrcUpChkBox = null;
   // Reconciliation processing.
   protected JCheckBox reconChkBox = null;
   // Boolean values indicate which processing option has been selected.
   private boolean isTradeUpSel = false;
   /**
    * Set by setCheckBoxes from the process checkboxes, or copied from a loaded template.
    * createRecs tests trade upload first, then SettlePrice upload, then reconciliation, and writes
    * only the first one that is true.
    */
   private boolean isStlPrcUpSel = false;
   private boolean isAcctUpSel = false;
   private boolean isReconSel = false;

   // Components which determine whether an existing Template ( for editing )
   // has been selected.
   protected JCheckBox editTmpltChkBox = null;
   /**
    * Set only by loadTemplate. The screen builders test editTmpltChkBox itself to decide whether
    * to start from the template's existing mappings.
    */
   protected boolean isEditTmpltSel = false;

   // CheckBoxes used to identify which data records to extract from a CSV file.
   JCheckBox trdDataChkBox = null;
   /**
    * CSV record type checkboxes on the file settings panel. setCheckBoxes lets Trade and
    * SettlePrice be combined, but choosing Account deselects both of them.
    */
   JCheckBox stlPrcDataChkBox = null;
   JCheckBox acctDataChkBox = null;
   /**
    * Decide which mapping screens bldAllCols builds and which CsvColData and CsvColMap records
    * createRecs writes.
    */
   private boolean isTradeDataSel = false;
   private boolean isStlPrcDataSel = false;
   private boolean isAcctDataSel = false;
   // CSV File / Template data vars.
   // Starting position for first data record ( 1 == Beginning of file ).
   private JTextField recPosTxtFld = null;
   // Symbols which, if found in row(0) designate a comment line.
   private JTextField commentTxtFld = null;
   // Data retreived from file used to assist user in identifying fields.
   private String dataRecStr = null;
   // GMI data file format attribs.
   // Panel used to select data record types to extract from GMI file.
   JPanel gmiDataFmtPanel = null;
   // Trade data extract from GMI file.
   JCheckBox gmiTrdChkBox = null;
   // SettlePrice data extract from GMI file.
   JCheckBox gmiStlPrcChkBox = null;
   // Account data extract from GMI file.
   JCheckBox gmiAcctChkBox = null;
   // OpenTrade data extract from GMI file.
   JCheckBox gmiOpnTrdChkBox = null;
   // Boolean values reflecting which GMI options are selected.
   private boolean isTradeGmiSel = false;
   /**
    * GMI extract flags. Each true flag adds one GmiExtrt line in getReconGmiRecs, and Apply on the
    * extract screen enables Finish only while at least one of the four is true.
    */
   private boolean isStlPrcGmiSel = false;
   private boolean isAcctGmiSel = false;
   private boolean isOpnTrdGmiSel = false;

   // Button type definition.
   private static final short APPLY_BTN = 1;
   /**
    * Single-button IDs for enableBtns. They must differ from the group IDs below, because
    * enableBtns selects buttons by comparing for equality.
    */
   private static final short NEXT_BTN = 2;
   private static final short BACK_BTN = 3;
   private static final short FINISH_BTN = 4;
   private static final short EXIT_BTN = 5;
   // Button usage within groups or alone.
   private static final short NEXT_BACK_BTN = 6;
   private static final short EXCPT_APPLY_EXIT_BTN = 7;
   /**
    * EXCPT_EXIT_BTN switches Next, Back, Finish and Apply together; it locks the wizard while a
    * column mapping or edit is in progress, leaving only Exit usable.
    */
   private static final short EXCPT_EXIT_BTN = 8;

   // Action Commands.
   private final String NEXT_CMD = "Next";
   /**
    * Action commands of the five wizard buttons, set in jbInit and matched in actionPerformed with
    * compareTo, so each command string must differ from every other one.
    */
   private final String BACK_CMD = "Back";
   private final String APPLY_CMD = "Apply";
   private final String FINISH_CMD = "Finish";
   private final String EXIT_CMD = "Exit";
   /**
    * Commands of the buttons on each mapping screen and on the choose and file settings panels;
    * all of them are routed through actionPerformed.
    */
   private final String RALNEFEN_MAPCOL_CMD = "smc";
   private final String BROKER_DISPVAL_CMD = "bdv";
   private final String BROKER_RESET_CMD = "brst";
   private final String MAPCOL_EDIT_CMD = "mpe";
   /**
    * Also handed to TempltCmdThr, which compares against these same constants to pick
    * loadTemplate, getDataRec or saveTemplate.
    */
   private final String LOAD_TEMPLATE_CMD = "ltmplt";
   private final String SAVE_SETTINGS_CMD = "svs";
   private final String GET_DATA_REC_CMD = "gdr";
   private final String CANCEL_SETTINGS_CMD = "cans";

   // Layouts used by the frame's panels.
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   /**
    * midPanel uses borderLayout1, topPanel borderLayout2, rootPanel borderLayout3, the content
    * pane borderLayout4 and the button row gridBagLayout1, all assigned in jbInit.
    */
   BorderLayout borderLayout1 = new BorderLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   BorderLayout borderLayout3 = new BorderLayout();
   BorderLayout borderLayout4 = new BorderLayout();

   // Initial Constructor which sets up the Primary Template Builder display.
   public TemplateBuilder( Frame parentFrame,
                           PersistIF pIF,
                           DialogMgr dlgM,
                           String winTitle ) throws Exception
   {
      // The arguments are stored before the try block, so freeMemResources, called from the catch
      // below, can use pIF and winTitle to unregister the window.
      rootFrame = parentFrame;
      pObj = (ReconWin)parentFrame;
      this.pIF = pIF;
      this.dlgM = dlgM;
      this.winTitle = winTitle;

      // Order matters here: the parser and its arrays must exist before jbInit and the panel
      // builders, and all panels must exist before the frame is shown, because every event handler
      // reaches them.
      try
      {
         // Create TemplateParser object to read the persistent file
         // in order to obtain column names ( as well as other values ).
         // Create Recon table information objects.
         reconTrade = new ReconTrade();
         reconAcct = new ReconAccount();
         reconStlPrc = new ReconSettlePrice();
         tmpltP = new TemplateParser();
         // Retrieve arrays which contain standard Reconciliation table info.
         trdColList = tmpltP.getTrdColList();
         stlPrcColList = tmpltP.getStlPrcColList();
         acctColList = tmpltP.getAcctColList();
         // Required Trade Translations.
         trdReqTranCols = tmpltP.getTrdReqTranCols();
         // Optional Trade Translations.
         trdOptTranCols = tmpltP.getTrdOptTranCols();
         // Required Trade Columns.
         trdReqCols = tmpltP.getTrdReqCols();
         // Optional Trade Columns.
         trdOptCols = tmpltP.getTrdOptCols();
         // Required SettlePrice Translations.
         stlPrcReqTranCols = tmpltP.getStlPrcReqTranCols();
         // Optional SettlePrice Translations.
         stlPrcOptTranCols = tmpltP.getStlPrcOptTranCols();
         // Required SettlePrice Columns.
         stlPrcReqCols = tmpltP.getStlPrcReqCols();
         // Optional SettlePrice Columns.
         stlPrcOptCols = tmpltP.getStlPrcOptCols();
         // Required Account Translations.
         acctReqTranCols = tmpltP.getAcctReqTranCols();
         // Optional Account Translations.
         acctOptTranCols = tmpltP.getAcctOptTranCols();
         // Required Account Columns.
         acctReqCols = tmpltP.getAcctReqCols();
         // Optional Account Columns.
         acctOptCols = tmpltP.getAcctOptCols();

         // Initialize ArrayLists used to build Views.
         // Contains 'ScrnObj' objects used as child displays are selected.
         aL_scrnObj = new ArrayList( 0 );
         // Contains filenames retreived from the server for Template selection.
         aL_fileList = new ArrayList( 0 );
         // Modified ralnefen columns when editing a template.
         aL_modSenList = new ArrayList( 0 );
         // Modified mapped columns when editing a template.
         aL_modMapList = new ArrayList( 0 );
         // Maps to hold column map values read from template ( used for
         // adding / subtracting columns to / from column list display. )
         hm_trdColMap = tmpltP.getTrdColMap();
         // These are the single map instances that getColObj and bldColMapStr both read, so
         // mappings saved on the screens are seen by template creation without any copying.
         hm_stlPrcColMap = tmpltP.getStlPrcColMap();
         hm_acctColMap = tmpltP.getAcctColMap();

         // Copy the column names of the trade, acct and stlPrc tables.
         aL_tradeCols = new ArrayList( Arrays.asList( reconTrade.RealColNames ) );
         // new ArrayList copies the fixed-size Arrays.asList view, so clearing these lists in
         // freeMemResources leaves the RealColNames arrays of the table objects untouched.
         aL_acctCols = new ArrayList( Arrays.asList( reconAcct.RealColNames ) );
         aL_stlPrcCols = new ArrayList( Arrays.asList( reconStlPrc.RealColNames ) );
         // Initialize object used to hold template file records.
         aL_tmpltRecs = new ArrayList( 0 );

         // jbInit sets midPanel's BorderLayout, which the CENTER constraint used when the choose
         // panel is added next relies on.
         jbInit();
         // Used to set/reset ChkBox panels as their usage is needed for display.
         midPanel.add( bldInitChkBoxPanel(), BorderLayout.CENTER );
         // Built now although shown only after Next: loadTemplate, getDataRec and createRecs read
         // recPosTxtFld and commentTxtFld, and itemStateChanged compares event sources against the
         // checkboxes these builders create.
         csvSelFilePanel = bldSelFilePanel();
         gmiDataFmtPanel = bldGmiDataFmtPanel();
         // Initialize 'initScrnPos' value: 1 == Choose Screen.
         initScrnPos = 1;
         // The screen panels use null layouts with absolute bounds, and the frame keeps the size
         // pack gives it.
         setResizable( false );
         setTitle( winTitle );
         // Packing, centring and showing are queued on the event dispatch thread; the constructor
         // returns before the frame becomes visible.
         Runnable runner = new ShowTmpltBldFrame( this );
         EventQueue.invokeLater( runner );
      }
      catch(Exception e)
      {
         // On any failure the partly built frame releases its references and unregisters winTitle,
         // then the same exception is rethrown to the caller.
         log.error( "TemplateBuilder(): " + e.toString() );
         freeMemResources();
         throw e;
      }
   }

   // Initialize local pointers to NULL and free memory resources.
   public void freeMemResources()
   {
      // Runs before the try block, and pIF is set to null at the end, so this method may run only
      // once per frame; a second call would throw NullPointerException here.
      pIF.unRegisterWinInfo( winTitle );

      try
      {
         trdColList = null;
         stlPrcColList = null;
         acctColList = null;
         trdReqTranCols = null;
         trdOptTranCols = null;
         trdReqCols = null;
         trdOptCols = null;
         stlPrcReqTranCols = null;
         stlPrcOptTranCols = null;
         stlPrcReqCols = null;
         stlPrcOptCols = null;
         acctReqTranCols = null;
         acctOptTranCols = null;
         acctReqCols = null;
         acctOptCols = null;

         // The parser releases its own data before its reference is dropped; the column maps
         // obtained from it are cleared further down.
         if ( tmpltP != null )
         {
            tmpltP.freeMemResources();
            tmpltP = null;
         }

         prevChildScrn = null;
         prevPanel = null;
         curPanel = null;
         reconTrade = null;
         reconAcct = null;
         reconStlPrc = null;
         editTmpltChkBox = null;
         loadTmpltBtn = null;
         getRecBtn = null;
         gmiCheckBox = null;
         csvCheckBox = null;
         trdUpChkBox = null;
         stlPrcUpChkBox = null;
         reconChkBox = null;
         trdDataChkBox = null;
         stlPrcDataChkBox = null;
         acctDataChkBox = null;
         recPosTxtFld = null;
         commentTxtFld = null;
         dataRecStr = null;
         gmiTrdChkBox = null;
         gmiStlPrcChkBox = null;
         gmiAcctChkBox = null;
         gmiOpnTrdChkBox = null;

         // Lists and maps are cleared before being set to null, which empties the instance for any
         // other holder of the same object as well.
         if ( aL_modSenList != null )
         {
            aL_modSenList.clear();
            aL_modSenList = null;
         }

         if ( aL_modMapList != null )
         {
            aL_modMapList.clear();
            aL_modMapList = null;
         }

         if ( aL_tradeCols != null )
         {
            aL_tradeCols.clear();
            aL_tradeCols = null;
         }

         if ( aL_acctCols != null )
         {
            aL_acctCols.clear();
            aL_acctCols = null;
         }

         if ( aL_stlPrcCols != null )
         {
            aL_stlPrcCols.clear();
            aL_stlPrcCols = null;
         }

         if ( aL_fileList != null )
         {
            aL_fileList.clear();
            aL_fileList = null;
         }

         if ( aL_tmpltRecs != null )
         {
            aL_tmpltRecs.clear();
            aL_tmpltRecs = null;
         }

         if ( hm_trdColMap != null )
         {
            hm_trdColMap.clear();
            hm_trdColMap = null;
         }

         if ( hm_stlPrcColMap != null )
         {
            hm_stlPrcColMap.clear();
            hm_stlPrcColMap = null;
         }

         if ( hm_acctColMap != null )
         {
            hm_acctColMap.clear();
            hm_acctColMap = null;
         }

         if ( aL_scrnObj != null )
         {
            aL_scrnObj.clear();
            aL_scrnObj = null;
         }

         finishBtn = null;
         applyBtn = null;
         nextBtn = null;
         backBtn = null;
         cancelBtn = null;
         descrLabel = null;
         gmiDataFmtPanel = null;
         gmicsvChkBoxPanel = null;
         csvSelFilePanel = null;
         rootBtnPanel = null;
         midPanel = null;
         topPanel = null;
         rootPanel = null;

         winTitle = null;
         dlgM = null;
         pIF = null;
         rootFrame = null;
      }
      catch ( Exception e )
      {
         // Errors while releasing are only logged, so callers such as the Exit command and the
         // window-closing listener still go on to dispose the frame.
         log.error( "TemplateBuilder:freeMemResources(): " + e.toString() );
      }
   }

   // Class extends Runnable and executes the CMD selected by the user.
   public class TempltCmdThr
           implements Runnable
   {
      /**
       * Command string chosen by actionPerformed. run compares it against LOAD_TEMPLATE_CMD,
       * FINISH_CMD and GET_DATA_REC_CMD and does nothing for any other value.
       */
      protected String cmd = null;

      public TempltCmdThr( String cmd )
      {
         this.cmd = cmd;
      }

      /**
       * Runs on its own thread so that actionPerformed returns at once while the chosen method
       * shows its dialogs and makes its ReconWin calls.
       */
      public void run()
      {
         try
         {

            Debug.println( "TempltCmtThr(): CMD = " + cmd );

            // Exact string match; the first matching branch wins, and the int that saveTemplate
            // returns is discarded here.
            if ( cmd.compareTo( TemplateBuilder.this.LOAD_TEMPLATE_CMD ) == 0 )
            {
               TemplateBuilder.this.loadTemplate();
            }
            // Save the 'Finished' Template.
            else if ( cmd.compareTo( TemplateBuilder.this.FINISH_CMD ) == 0 )
            {
               TemplateBuilder.this.saveTemplate();
            }
            // Retrieve record from data file used to build template form.
            else if ( cmd.compareTo( TemplateBuilder.this.GET_DATA_REC_CMD ) == 0 )
            {
               TemplateBuilder.this.getDataRec();
            }
         }
         catch ( Exception e )
         {
            // An exception ends the command with only a log entry; no dialog tells the user that
            // it failed.
            log.error( "TemplateBuilder:TempltCmdThr(): " + e.toString() );
         }
      }
   }

   // Send message to server for retrieval of servlet file list.
   // Disply returned filelist in 'FildListDialog'.
   // Allow user to select preferred template from list ( user can open 1 and
   // only 1 template at a time ).
   protected void loadTemplate()
   {
      // Any exception ends the load with only a log entry, leaving the wizard on the choose
      // screen.
      try
      {
         String tmpltName = null;
         // Retreive file list from server which contains all template files.
         aL_fileList.clear();
         // Fills aL_fileList with the names of stored RECON_TEMPLATE files; the list was cleared
         // first so that names from an earlier dialog do not remain.
         pObj.getFileList( BusDefs.RECON_TEMPLATE,
                           aL_fileList );
         // Create 'FileListDialog' for user template selection.
         FileListDialog fDlg = new FileListDialog( this,
                                                   FileListDialog.FILELIST_SINGLE_SELECT,
                                                   FileListDialog.FILELIST_ALLBTNS_ENABLED,
                                                   true,
                                                   "Load Template",
                                                   aL_fileList.toArray() );
         // The selection is read right after this call returns, through getFileList below.
         fDlg.showFileListDlg();
         // If a template file was selected, retrieve from server.
         // Only the first returned filename is used.
         Object[] retList = fDlg.getFileList();

         // The length is only logged; the dialog is in single-select mode and only element 0 is
         // used.
         if ( retList != null )
         {
            Debug.println( "TemplateBuilder:loadTemplate(): " +
                           "FileList Siz = " + retList.length );
         }

         // The dialog is released before retList is examined; retList keeps the array that
         // getFileList returned.
         fDlg.freeMemResources();
         fDlg.dispose();
         fDlg = null;
         // Clear array in anticipation of template file records.
         aL_tmpltRecs.clear();

         // A null array or a null first element means no template was chosen; the method then ends
         // with aL_tmpltRecs empty and the screen unchanged.
         if ( ( retList != null ) && ( retList[ 0 ] != null ) )
         {
            // Get selected value from the returned array.
            tmpltName = (String)retList[ 0 ];
            // Retreive the template associated with 'tmpltName'.
            pObj.getTemplate( tmpltName,
                              aL_tmpltRecs );

            if ( !aL_tmpltRecs.isEmpty() )
            {
               Debug.println( "TemplateBuilder:loadTemplate(): " +
                              "Records Returned = " +
                              aL_tmpltRecs.size() );
               // Kept so a later saveTemplate offers this name, without its extension, as the
               // default file name.
               curTmpltName = tmpltName;
               // Pass all template records to the TemplateParser
               // for processing.
               tmpltP.setTmpltArray( aL_tmpltRecs.toArray() );
               // Set the initial state of the panels.
               editTmpltChkBox.setSelected( true );
               isEditTmpltSel = true;
               // Synchronize the selection flags with the loaded template.
               isGMISel = tmpltP.isGMISet();
               // These copies run after the edit checkbox was selected, because that selection can
               // fire setCheckBoxes, which clears isTradeUpSel, isStlPrcUpSel and isReconSel; done
               // earlier, the template's process type would be lost. The visible checkboxes are
               // not updated here.
               isCSVSel = tmpltP.isCSVSet();
               isTradeUpSel = tmpltP.isTrdUploadSet();
               isStlPrcUpSel = tmpltP.isStlPrcUploadSet();
               isReconSel = tmpltP.isReconSet();
               isTradeDataSel = tmpltP.isCsvTradeDataSet();
               isStlPrcDataSel = tmpltP.isCsvStlPrcDataSet();
               isAcctDataSel = tmpltP.isCsvAcctDataSet();
               isTradeGmiSel = tmpltP.isGmiTradeDataSet();
               isOpnTrdGmiSel = tmpltP.isGmiOpenTradeDataSet();
               isStlPrcGmiSel = tmpltP.isGmiStlPrcDataSet();
               isAcctGmiSel = tmpltP.isGmiAcctDataSet();
               // Save beginning record position and comment delimeter values.
               dataRecStr = tmpltP.getDataRec();
               // The saved starting line and comment characters go back into the CSV settings
               // fields, where createRecs reads them again when the template is saved; dataRecStr
               // above holds the template's stored record for the DataRecord line.
               recPosTxtFld.setText( tmpltP.getBegLinePos() );
               commentTxtFld.setText( tmpltP.getCommentDelim() );
               // Spawn Thread which will construct next user screen.
               Thread t =
                    new Thread()
                    {
                       // Worker thread whose only job is to wait while the screen build runs on
                       // the event thread through invokeAndWait; any exception from it is
                       // swallowed without a log entry.
                       public void run()
                       {
                          try
                          {
                             // invokeAndWait blocks this worker, not the event thread, until every
                             // Swing change below has been made.
                             SwingUtilities.invokeAndWait( new Runnable()
                             {
                                // bldAllCols sees the edit checkbox selected, so each screen
                                // starts from the template's remaining and already mapped columns;
                                // the wizard then jumps directly to child screen 0, skipping the
                                // CSV settings screen.
                                public void run()
                                {
                                   // Build all columns to be used in child screens.
                                   TemplateBuilder.this.bldAllCols();
                                   // Set screen position flag off from initial and
                                   // displaying child screens.
                                   TemplateBuilder.this.initScrnPos = -1;
                                   // Set position of first child screen.
                                   TemplateBuilder.this.childScrnPos = 0;
                                   // Hide initial CheckBox Panel.
                                   TemplateBuilder.this.gmicsvChkBoxPanel.setVisible( false );
                                   // Display first child screen.
                                   TemplateBuilder.this.dispChildScrn( 0 );
                                   // Disable buttons not needed for current screen.
                                   TemplateBuilder.this.enableBtns( false, NEXT_BTN );
                                   // All navigation starts disabled; the user must press Apply on
                                   // the first screen, which enables Next once its required
                                   // columns are all mapped.
                                   TemplateBuilder.this.enableBtns( false, BACK_BTN );
                                   TemplateBuilder.this.enableBtns( false, FINISH_BTN );
                                }
                             } );
                          }
                          catch( Exception e )
                          {
                          }
                       }
                    };
               t.start();
            }
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:loadTemplate(): " + e.toString() );
      }
   }

   // Forces the CheckBoxes to reflect the process type and data settings
   // of the loaded template.
   protected void resetChkBoxes()
   {
      // Each setSelected call fires itemStateChanged when it changes a box's state, so
      // setCheckBoxes applies its clearing rules as each box is set; the matching flag is written
      // right after each call.
      try
      {
         if ( tmpltP.isTrdUploadSet() )
         {
            trdUpChkBox.setSelected( true );
            isTradeUpSel = true;
         }

         if ( tmpltP.isStlPrcUploadSet() )
         {
            stlPrcUpChkBox.setSelected( true );
            isStlPrcUpSel = true;
         }

         if ( tmpltP.isReconSet() )
         {
            reconChkBox.setSelected( true );
            isReconSel = true;
         }

         // The GMI branch takes precedence: the CSV boxes are set only when the template is not
         // marked as GMI.
         if ( tmpltP.isGMISet() )
         {
            gmiCheckBox.setSelected( true );
            isGMISel = true;

            if ( tmpltP.isGmiTradeDataSet() )
            {
               gmiTrdChkBox.setSelected( true );
               isTradeGmiSel = true;
            }

            if ( tmpltP.isGmiStlPrcDataSet() )
            {
               gmiStlPrcChkBox.setSelected( true );
               isStlPrcGmiSel = true;
            }

            if ( tmpltP.isGmiOpenTradeDataSet() )
            {
               gmiOpnTrdChkBox.setSelected( true );
               isOpnTrdGmiSel = true;
            }

            if ( tmpltP.isGmiAcctDataSet() )
            {
               gmiAcctChkBox.setSelected( true );
               isAcctGmiSel = true;
            }
         }
         else if ( tmpltP.isCSVSet() )
         {
            csvCheckBox.setSelected( true );
            isCSVSel = true;

            if ( tmpltP.isCsvTradeDataSet() )
            {
               trdDataChkBox.setSelected( true );
               isTradeDataSel = true;
            }

            if ( tmpltP.isCsvStlPrcDataSet() )
            {
               stlPrcDataChkBox.setSelected( true );
               isStlPrcDataSel = true;
            }

            if ( tmpltP.isCsvAcctDataSet() )
            {
               acctDataChkBox.setSelected( true );
               isAcctDataSel = true;
            }
         }

         editTmpltChkBox.setSelected( true );
      }
      catch (Exception e)
      {
         log.error( "TemplateBuilder:resetChkBoxes(): " + e.toString() );
      }
   }

   // Send message to server for retrieval of specified data file from server
   // and retrieve a record for developing template from file list.
   // Display returned filelist in 'FileListDialog'.
   protected void getDataRec()
   {
      try
      {
         // A blank starting-line field falls back to "1", the same default the settings panel
         // shows and createRecs writes.
         String begLine = recPosTxtFld.getText();

         if ( ( begLine == null ) ||
              ( begLine.length() == 0 ) )
         {
            begLine = "1";
         }

         // A blank comment field falls back to "#", the default the settings panel shows.
         String commDelim = commentTxtFld.getText();

         if ( ( commDelim == null ) ||
              ( commDelim.length() == 0 ) )
         {
            commDelim = "#";
         }

         String dataFileName = null;
         // Retreive file list from server which contains all data files.
         aL_fileList.clear();
         // Lists data files of type RECON_DATA_FILE, refilling aL_fileList after the clear above.
         pObj.getFileList( BusDefs.RECON_DATA_FILE,
                           aL_fileList );
         // Create 'FileListDialog' for user data file selection.
         FileListDialog fDlg = new FileListDialog( this,
                                                   FileListDialog.FILELIST_SINGLE_SELECT,
                                                   FileListDialog.FILELIST_ALLBTNS_ENABLED,
                                                   false,
                                                   "Select Data File",
                                                   aL_fileList.toArray() );
         fDlg.showFileListDlg();
         // If a data file was selected, retrieve from server.
         // Only the first returned filename is used.
         Object[] retList = fDlg.getFileList();

         if ( retList != null )
         {
            Debug.println( "TemplateBuilder:getDataRec(): " +
                           "FileList Siz = " + retList.length );
         }

         fDlg.freeMemResources();
         fDlg.dispose();
         fDlg = null;
         // Clear array in anticipation of template file records.
         aL_tmpltRecs.clear();

         // Without a chosen file the method ends silently: nothing is fetched and no dialog is
         // shown.
         if ( ( retList != null ) && ( retList[ 0 ] != null ) )
         {
            // Get selected value from the returned array.
            dataFileName = (String)retList[ 0 ];

            if ( dataFileName != null )
            {
               // aL_tmpltRecs is borrowed to build the request array of file name, starting line
               // and comment characters, e.g. {"trades.csv", "3", "#"}, and then cleared so the
               // same list can receive the server's reply.
               aL_tmpltRecs.add( dataFileName );
               aL_tmpltRecs.add( begLine );
               aL_tmpltRecs.add( commDelim );
               Object[] fileInfo = aL_tmpltRecs.toArray();
               aL_tmpltRecs.clear();
               // Verify user would like to retrieve data file from server.
               Object[] dlgBtns = { "YES", "NO" };
               // showDialog returns the index of the pressed button in dlgBtns, so 0 is YES.
               // Answering NO leaves aL_tmpltRecs empty, and the failure message below is shown.
               int ret = dlgM.showDialog(
                         "Retrieve Data Record ( " +
                         begLine +
                         " ) \n" +
                         "from " +
                         dataFileName +
                         " ?",
                         JOptionPane.QUESTION_MESSAGE,
                         dlgBtns,
                         dlgBtns[ 0 ] );

               if ( ret == 0 )
               {
                  // Get Data Record from server.
                  pObj.getDataRec( fileInfo,
                                   aL_tmpltRecs );   // Used for return vals.
               }
            }

            // A non-empty reply counts as success whatever its size; only element 0 is read.
            if ( !aL_tmpltRecs.isEmpty() )
            {
               Debug.println( "TemplateBuilder:getDataRec(): " +
                              "Records Returned = " +
                              aL_tmpltRecs.size() );
               // Entry of this 'if' block assumes that a data record exists
               // in 'aL_tmpltRecs' array, if an error has NOT occured.
               dataRecStr = (String)aL_tmpltRecs.get( 0 );
               // Build broker column data from the retrieved record.
               tmpltP.bldBrkColData( dataRecStr );
               // By this point bldBrkColData has split the record into the broker column names and
               // values that every mapping screen's broker list and getBrkColDataByIdx use, and
               // dataRecStr holds what createRecs writes as the DataRecord line. The message names
               // the next steps: Apply on this screen builds the mapping screens, then Next shows
               // the first.
               dlgM.showDialog( this,
                                "Record Successfully Retrieved!\n" +
                                "Press \"APPLY\"; then \"NEXT\"\n" +
                                "to continue.",
                                JOptionPane.INFORMATION_MESSAGE );
            }
            else
            {
               // Shown both when the server returned nothing and when the user answered NO.
               dlgM.showDialog( this,
                                "Failed To Retrieve Record!",
                                JOptionPane.INFORMATION_MESSAGE );
            }
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:getDataRec(): " + e.toString() );
      }
   }

   // 1.  Create template file records to save to persistent store.
   // 2.  Ask the user for the template name ( the name of an edited
   //     template is offered as default ).
   // 3.  Call 'ReconWin' to send template to server for persistence.
   protected int saveTemplate()
   {
      // createRecs runs first; if it throws, the catch returns -1 and nothing is sent to the
      // server.
      try
      {
         createRecs();
         String userInput = null;
         // 2 is the option value that ends the prompt loop without saving; the dialog overwrites
         // it on the first pass.
         int optionSel = 2;
         String msgStr = null;
         String tmpFile = null;

         // Assume this was an edit if 'curTmpltName' is not null, and extract
         // the filename so it can be used as a default by 'QuestionDialog'.
         if ( curTmpltName != null )
         {
            msgStr = "Save Changes For Template:";
            // Parse 'curTmpltName' value in order to return filename without
            // the extension.
            int periodPos = curTmpltName.indexOf( "." );

            // The text before the first period becomes the dialog's default, e.g. "Clearing.java"
            // gives "Clearing" and "a.b.java" gives "a"; without a period tmpFile stays null and
            // the dialog starts empty.
            if ( periodPos != -1 )
            {
               tmpFile = curTmpltName.substring( 0, periodPos );
               Debug.println( "TemplateBuilder:saveTemplate(): " +
                              "tmpFile = " + tmpFile );
            }
         }
         else
         {
            msgStr = "Please Enter Template Name:";
         }

         // Option 0 with a non-blank name saves and ends the loop, option 2 ends it without
         // saving, and any other combination shows the dialog again, now defaulting to whatever
         // was typed last.
         boolean loopFlg = true;

         // Loop until a template name is entered or the dialog is cancelled.
         // The ".java" extension is appended to the entered name.
         while ( loopFlg )
         {
            // A new dialog is built on each pass, so the prompt restarts with tmpFile, the last
            // input, as its default.
            QuestionDialog qDlg = new QuestionDialog( this,
                                                      msgStr,
                                                      tmpFile );
            qDlg.pack();
            qDlg.show();
            // Retrieve dialog settings.
            optionSel = qDlg.getOptionSel();
            tmpFile = qDlg.getUserInput();

            // Blank or whitespace-only input counts as no name. Other input gets ".java" appended
            // untrimmed, so "Clearing" becomes "Clearing.java" and " X " becomes " X .java".
            if ( ( tmpFile != null ) &&
                 ( tmpFile.trim().length() > 0 ) )
            {
               userInput = tmpFile + ".java";
            }
            else
            {
               userInput = null;
            }

            qDlg.dispose();
            qDlg = null;
            Debug.println( "TemplateBuilder:saveTemplate():" +
                           " User Input = ", userInput );

            // Only option 0 saves; with a blank name the loop repeats instead of saving.
            if ( optionSel == 0 )
            {
               if ( ( userInput != null ) &&
                    ( userInput.length() > 0 ) )
               {
                  // 'curTmpltName' contains template name, for display.
                  curTmpltName = userInput;
                  // curTmpltName now holds the name with ".java", so a later Finish offers it
                  // again as the default. transferFile then sends aL_tmpltRecs as a RECON_TEMPLATE
                  // file under that name.
                  Debug.println( "TemplateBuilder:saveTemplate(): " +
                                 "currTmpltName = " + curTmpltName );
                  // Send template to server for persistence.
                  pObj.transferFile( this,
                                     null,
                                     userInput,
                                     aL_tmpltRecs,
                                     BusDefs.RECON_TEMPLATE,
                                     true );
                  loopFlg = false;
               }
            }
            else if ( optionSel == 2 )
            {
               loopFlg = false;
            }
         }

         // Reset after every prompt ends, whether the template was saved or the dialog cancelled,
         // and again in the catch; the method returns 1 even when the user cancelled.
         pObj.setYesToAll( false );
         return 1;
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:saveTemplate(): " + e.toString() );
         pObj.setYesToAll( false );
         return -1;
      }
   }

   // Create the records to be saved as the Template.
   protected void createRecs() throws Exception
   {
      try
      {
         // Records are rebuilt from scratch in this order: [FORMAT], [PROCTYPE], then either
         // nothing more for a GMI upload, a [GMI_EXTRACT] section for a GMI reconciliation, or for
         // CSV the [FILESPECS], [CSV_COLDATA] and [CSV_COLMAP] sections. A "#" line closes most
         // sections.
         aL_tmpltRecs.clear();
         // Add appropriate section headers and delimeters.
         aL_tmpltRecs.add( "[FORMAT]" );

         // When neither format flag is set, the [FORMAT] section gets no Format line.
         if ( isCSVSel )
         {
            aL_tmpltRecs.add( "Format=CSV" );
         }
         else if ( isGMISel )
         {
            aL_tmpltRecs.add( "Format=GMI" );
         }

         aL_tmpltRecs.add( "#" ); // Line Delimiter;
         aL_tmpltRecs.add( "[PROCTYPE]" );

         // Only the first true process flag is written; for example a CSV trade upload gives
         // ProcType=TRADE_UPLD followed by the file sections below.
         if ( isTradeUpSel )
         {
            aL_tmpltRecs.add( "ProcType=TRADE_UPLD" );

            if ( isGMISel )
            {
               // GMI upload: no further entries are written.
               return;
            }
         }
         else if ( isStlPrcUpSel )
         {
            aL_tmpltRecs.add( "ProcType=STLPRC_UPLD" );

            if ( isGMISel )
            {
               // GMI upload: no further entries are written.
               return;
            }
         }
         else if ( isReconSel )
         {
            aL_tmpltRecs.add( "ProcType=RECON" );

            if ( isGMISel )
            {
               // GMI reconciliation: write which of the 4 datatypes
               // to extract, then return.
               getReconGmiRecs();
               return;
            }
         }

         // Closes [PROCTYPE] for CSV templates and for GMI templates with no process flag set; GMI
         // uploads and GMI reconciliations returned above without this line.
         aL_tmpltRecs.add( "#" );

         // Only CSV templates get the file sections; a GMI template ends after the "#" above.
         if ( isCSVSel )
         {
            aL_tmpltRecs.add( "[FILESPECS]" );
            // Get the parsing position values before adding to file.
            String recPosStr = recPosTxtFld.getText().trim();
            String commentStr = commentTxtFld.getText().trim();

            if ( ( recPosStr == null ) ||
                 ( recPosStr.length() == 0 ) )
            {
               recPosStr = "1";
            }

            if ( ( commentStr == null ) ||
                 ( commentStr.length() == 0 ) )
            {
               commentStr = "#";
            }

            // Example of this section with the defaults: BegRecPos=1, CommentBegChars=#, then
            // DataRecord= followed by the raw record text fetched by getDataRec or loaded with the
            // template.
            aL_tmpltRecs.add( "BegRecPos=" + recPosStr );
            aL_tmpltRecs.add( "CommentBegChars=" + commentStr );
            aL_tmpltRecs.add( "DataRecord=" + dataRecStr );
            aL_tmpltRecs.add( "#" );
            aL_tmpltRecs.add( "[CSV_COLDATA]" );

            // Each selected record type adds one line; the checkbox rules let Trade and
            // SettlePrice appear together but keep Account alone.
            if ( isTradeDataSel )
            {
               aL_tmpltRecs.add( "CsvColData=TRADE_DATA" );
            }

            if ( isStlPrcDataSel )
            {
               aL_tmpltRecs.add( "CsvColData=STLPRC_DATA" );
            }

            if ( isAcctDataSel )
            {
               aL_tmpltRecs.add( "CsvColData=ACCT_DATA" );
            }

            aL_tmpltRecs.add( "#" );
            // No "#" follows [CSV_COLMAP]; its CsvColMap records are the last lines of the
            // template.
            aL_tmpltRecs.add( "[CSV_COLMAP]" );
            // Convert each mapped ColObj to a string elem for each child screen.
            getColMapVals();
         }
      }
      catch ( Exception e )
      {
         // Rethrown so that saveTemplate returns -1 instead of sending a partial template.
         log.error( "TemplateBuilder:createRecs(): " + e.toString() );
         throw e;
      }
   }

   // Look up the column object of a record type by column name.
   private TemplateParser.ColObj getColObj( short recType,
                                            String aVal )
   {
      // recType selects the map: TRADE_RECTYPE, STLPRC_RECTYPE or ACCT_RECTYPE. Any other value,
      // or a name that is not a key of the chosen map, gives null.
      if ( recType == TemplateParser.TRADE_RECTYPE )
      {
         return (TemplateParser.ColObj)TemplateBuilder.this.hm_trdColMap.get( aVal );
      }
      else if ( recType == TemplateParser.STLPRC_RECTYPE )
      {
         return (TemplateParser.ColObj)TemplateBuilder.this.hm_stlPrcColMap.get( aVal );
      }
      else if ( recType == TemplateParser.ACCT_RECTYPE )
      {
         return (TemplateParser.ColObj)TemplateBuilder.this.hm_acctColMap.get( aVal );
      }

      return null;
   }

   // Get mapped values from each screen object.
   // Each mapped column is converted to a string and placed into
   // 'aL_tmpltRecs' as a template record of the form:
   // "CsvColMap=[ID];[DispName];[DbColPos];[DbUpColPos];[Cnt];[POS1]|..."
   private void getColMapVals()
   {
      try
      {
         // Screens are visited in aL_scrnObj order, which bldAllCols fixes as trade, SettlePrice,
         // account, and within each type required translations, optional translations, required
         // columns, optional columns; the CsvColMap records follow that same order.
         int len = aL_scrnObj.size();

         for ( int i = 0; i < len; i++ )
         {
            ScrnObj sO = (ScrnObj)aL_scrnObj.get( i );

            // A screen is written only while its record type is still selected. IDs have three
            // letters: T, S or A for the record type; R or O for required or optional; T or C for
            // translation or column, e.g. TRC for trade required columns.
            if ( ( isTradeDataSel ) &&
                 ( sO.m_recType == TemplateParser.TRADE_RECTYPE ) )
            {
               if ( sO.m_scrnType == TemplateDefs.REQ_TRAN_SCRN )     // Trade Translations.
               {
                  bldColMapStr( "TRT",
                                TemplateBuilder.this.hm_trdColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.REQ_COL_SCRN )     // Trade Columns.
               {
                  bldColMapStr( "TRC",
                                TemplateBuilder.this.hm_trdColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_TRAN_SCRN )     // Trade Optional Translations.
               {
                  bldColMapStr( "TOT",
                                TemplateBuilder.this.hm_trdColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_COL_SCRN )     // Trade Optional Columns.
               {
                  bldColMapStr( "TOC",
                                TemplateBuilder.this.hm_trdColMap,
                                sO.m_mapColList );
               }
            }
            else if ( ( isStlPrcDataSel ) &&
                      ( sO.m_recType == TemplateParser.STLPRC_RECTYPE ) )
            {
               if ( sO.m_scrnType == TemplateDefs.REQ_TRAN_SCRN )     // SettlePrice Translations.
               {
                  bldColMapStr( "SRT",
                                TemplateBuilder.this.hm_stlPrcColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.REQ_COL_SCRN )     // SettlePrice Columns.
               {
                  bldColMapStr( "SRC",
                                TemplateBuilder.this.hm_stlPrcColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_TRAN_SCRN )     // SettlePrice Optional Translations.
               {
                  bldColMapStr( "SOT",
                                TemplateBuilder.this.hm_stlPrcColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_COL_SCRN )     // SettlePrice Optional Columns.
               {
                  bldColMapStr( "SOC",
                                TemplateBuilder.this.hm_stlPrcColMap,
                                sO.m_mapColList );
               }
            }
            else if ( ( isAcctDataSel ) &&
                      ( sO.m_recType == TemplateParser.ACCT_RECTYPE ) )
            {
               if ( sO.m_scrnType == TemplateDefs.REQ_TRAN_SCRN )     // Account Translations.
               {
                  bldColMapStr( "ART",
                                TemplateBuilder.this.hm_acctColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.REQ_COL_SCRN )     // Account Columns.
               {
                  bldColMapStr( "ARC",
                                TemplateBuilder.this.hm_acctColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_TRAN_SCRN )     // Account Optional Translations.
               {
                  bldColMapStr( "AOT",
                                TemplateBuilder.this.hm_acctColMap,
                                sO.m_mapColList );
               }
               else if ( sO.m_scrnType == TemplateDefs.OPT_COL_SCRN )     // Account Optional Columns.
               {
                  bldColMapStr( "AOC",
                                TemplateBuilder.this.hm_acctColMap,
                                sO.m_mapColList );
               }
            }
         }
      }
      catch( Exception e )
      {
         log.error( "TemplateBuilder:getColMapVals(): " + e.toString() );
      }
   }

   // Build each column map entry into a string.
   private void bldColMapStr( String colID,
                              HashMap hm_colMap,
                              JList mapList )
   {
      try
      {
         // sbC accumulates one record, while sbP collects the checked character positions of the
         // current broker column and is emptied between columns.
         StringBuffer sbC = new StringBuffer( 256 );
         StringBuffer sbP = new StringBuffer( 128 );

         // Each element of mapList is a Ralnefen column name and serves as the key into hm_colMap.
         // One record is written per mapped column, in list order; addColsToMap keeps that list
         // sorted.
         int siz = mapList.getModel().getSize();

         for ( int i = 0; i < siz; i++ )
         {
            Object selVal = mapList.getModel().getElementAt( i );
            // Each mapped name is looked up in the map of the screen's record type; the ColObj
            // carries the display name, the two database positions and the broker positions and
            // checkbox flags saved by saveMapVals.
            TemplateParser.ColObj cO = (TemplateParser.ColObj)hm_colMap.get( selVal );
            sbC.setLength( 0 );
            sbP.setLength( 0 );
            // Common prefix: CsvColMap=ID;DisplayName;DbColPos;DbUpColPos; followed by an entry
            // count, the entries separated by ";", and a closing ";".
            sbC.append( "CsvColMap=" );
            sbC.append( colID + ";" );
            sbC.append( cO.m_dispName + ";" );
            sbC.append( cO.m_dbColPos + ";" );
            sbC.append( cO.m_dbUpColPos + ";" );

            // TradeType, BuySell and date columns (data type 'D') take special forms built from
            // the parser's settings and only m_brkDataPos1; every other column lists its up to
            // three broker positions with their character selections.
            if ( ( cO.m_dispName.equals( "TradeType" ) ||
                   cO.m_dispName.equals( "BuySell" ) ) ||
                 ( cO.m_dataType == 'D' ) )
            {
               if ( cO.m_dispName.equals( "TradeType" ) )
               {
                  // numCols counts the trade kinds the parser marks as present: regular trades,
                  // open trades and deletions, so it ranges from 0 to 3.
                  int numCols = 0;

                  if ( TemplateBuilder.this.tmpltP.isTradesSet() )
                  {
                     numCols++;
                  }

                  if ( TemplateBuilder.this.tmpltP.isOpenTradesSet() )
                  {
                     numCols++;
                  }

                  if ( TemplateBuilder.this.tmpltP.isTradeDelsSet() )
                  {
                     numCols++;
                  }

                  sbC.append( numCols + ";" );

                  if ( TemplateBuilder.this.tmpltP.isTradesSet() )
                  {
                     // Each kind entry is pos|kind| followed by how that kind is recognised:
                     // S|text when an identifying text is set, V|P or V|N for positive or negative
                     // values, else E|E when it is the only kind. Example for broker column 5,
                     // trades marked by "TR" and positive open trades: 2;5|T|S|TR;5|O|V|P.
                     sbC.append( cO.m_brkDataPos1 + "|T|" );

                     if ( TemplateBuilder.this.tmpltP.getTrdIdentTxt() != null )
                     {
                        sbC.append( "S|" + TemplateBuilder.this.tmpltP.getTrdIdentTxt() );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isTrdPosSet() )
                     {
                        sbC.append( "V|P" );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isTrdNegSet() )
                     {
                        sbC.append( "V|N" );
                     }
                     else if ( numCols == 1 )
                     {
                        sbC.append( "E|E" );
                     }
                  }

                  if ( TemplateBuilder.this.tmpltP.isOpenTradesSet() )
                  {
                     // The ";" separator is written only when an earlier kind entry exists.
                     if ( TemplateBuilder.this.tmpltP.isTradesSet() )
                     {
                        sbC.append( ";" );
                     }

                     sbC.append( cO.m_brkDataPos1 + "|O|" );

                     if ( TemplateBuilder.this.tmpltP.getOpnTrdIdentTxt() != null )
                     {
                        sbC.append( "S|" + TemplateBuilder.this.tmpltP.getOpnTrdIdentTxt() );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isOpnTrdPosSet() )
                     {
                        sbC.append( "V|P" );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isOpnTrdNegSet() )
                     {
                        sbC.append( "V|N" );
                     }
                     else if ( numCols == 1 )
                     {
                        sbC.append( "E|E" );
                     }
                  }

                  if ( TemplateBuilder.this.tmpltP.isTradeDelsSet() )
                  {
                     if ( ( TemplateBuilder.this.tmpltP.isTradesSet() ) ||
                          ( TemplateBuilder.this.tmpltP.isOpenTradesSet() ) )
                     {
                        sbC.append( ";" );
                     }

                     sbC.append( cO.m_brkDataPos1 + "|D|" );

                     if ( TemplateBuilder.this.tmpltP.getTrdDelIdentTxt() != null )
                     {
                        sbC.append( "S|" + TemplateBuilder.this.tmpltP.getTrdDelIdentTxt() );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isTrdDelPosSet() )
                     {
                        sbC.append( "V|P" );
                     }
                     else if ( TemplateBuilder.this.tmpltP.isTrdDelNegSet() )
                     {
                        sbC.append( "V|N" );
                     }
                     else if ( numCols == 1 )
                     {
                        sbC.append( "E|E" );
                     }
                  }
               }
               else if ( cO.m_dispName.equals( "BuySell" ) )
               {
                  // BuySell always declares two entries, buy (B) then sell (S), both read from
                  // broker column m_brkDataPos1, e.g. 2;5|B|S|BUY;5|S|S|SELL.
                  sbC.append( "2;" );
                  sbC.append( cO.m_brkDataPos1 + "|B|" );

                  if ( TemplateBuilder.this.tmpltP.getBuyIdentTxt() != null )
                  {
                     sbC.append( "S|" + TemplateBuilder.this.tmpltP.getBuyIdentTxt() + ";" );
                  }
                  else if ( TemplateBuilder.this.tmpltP.isBuyPosSet() )
                  {
                     sbC.append( "V|P;" );
                  }
                  else if ( TemplateBuilder.this.tmpltP.isBuyNegSet() )
                  {
                     sbC.append( "V|N;" );
                  }

                  sbC.append( cO.m_brkDataPos1 + "|S|" );

                  if ( TemplateBuilder.this.tmpltP.getSellIdentTxt() != null )
                  {
                     sbC.append( "S|" + TemplateBuilder.this.tmpltP.getSellIdentTxt() );
                  }
                  else if ( TemplateBuilder.this.tmpltP.isSellPosSet() )
                  {
                     sbC.append( "V|P" );
                  }
                  else if ( TemplateBuilder.this.tmpltP.isSellNegSet() )
                  {
                     sbC.append( "V|N" );
                  }
               }
               else if ( cO.m_dataType == 'D' )
               {
                  // A date is one entry of kind F carrying the saved date pattern, or MM/DD/YYYY
                  // when none was saved, e.g. 1;6|F|S|MM/DD/YYYY.
                  sbC.append( "1;" );
                  sbC.append( cO.m_brkDataPos1 + "|F|" );

                  if ( cO.m_dateFmt != null )
                  {
                     sbC.append( "S|" + cO.m_dateFmt );
                  }
                  else
                  {
                     sbC.append( "S|MM/DD/YYYY" );
                  }
               }
            }
            else
            {
               // Count of broker positions in use; -1 marks an unused slot, so a column combined
               // from broker columns 4 and 7 gets a count of 2.
               int brkColCnt = 0;

               if ( cO.m_brkDataPos1 != -1 )
               {
                  brkColCnt++;
               }

               if ( cO.m_brkDataPos2 != -1 )
               {
                  brkColCnt++;
               }

               if ( cO.m_brkDataPos3 != -1 )
               {
                  brkColCnt++;
               }

               sbC.append( brkColCnt + ";" );
               boolean useAllPos = true;
               int len = 0;

               if ( cO.m_brkDataPos1 != -1 )
               {
                  sbC.append( cO.m_brkDataPos1 + "|" );
                  String strVal = (String)TemplateBuilder.this.tmpltP.getBrkColDataByIdx( cO.m_brkDataPos1 );
                  // Only the first 15 characters of a value have checkboxes, so longer values are
                  // judged on those 15 alone.
                  len = strVal.length();

                  if ( len > 15 )
                  {
                     len = 15;
                  }

                  // If every box within the value's length is checked the entry is Y|0, otherwise
                  // N| and the checked indexes. Example: value "ABCDEF" in broker column 4 with
                  // boxes 0, 1 and 2 checked gives 4|N|0,1,2; an empty value skips the loop and
                  // gives 4|Y|0.
                  for ( int j = 0; j < len; j++ )
                  {
                     if ( cO.m_brkChkBoxVal1[ j ] )
                     {
                        sbP.append( j );
                        sbP.append( "," );
                     }
                     else
                     {
                        useAllPos = false;
                     }
                  }

                  if ( useAllPos )
                  {
                     sbC.append( "Y|0" );
                  }
                  else
                  {
                     len = sbP.length();
                     // The trailing comma left by the loop is cut off with substring, e.g.
                     // "0,1,2," becomes "0,1,2".
                     sbC.append( "N|" + sbP.substring( 0, len - 1 ) );
                  }
               }

               // Reset so the second position starts again from all-checked and an empty position
               // list.
               useAllPos = true;
               len = 0;
               sbP.setLength( 0 );

               if ( cO.m_brkDataPos2 != -1 )
               {
                  // Later positions are preceded by ";", giving for example
                  // CsvColMap=TRC;AcctNo;3;5;2;4|Y|0;7|N|1; for a column built from broker columns
                  // 4 and 7.
                  sbC.append( ";" );
                  sbC.append( cO.m_brkDataPos2 + "|" );
                  String strVal = (String)TemplateBuilder.this.tmpltP.getBrkColDataByIdx( cO.m_brkDataPos2 );
                  len = strVal.length();

                  if ( len > 15 )
                  {
                     len = 15;
                  }

                  for ( int j = 0; j < len; j++ )
                  {
                     if ( cO.m_brkChkBoxVal2[ j ] )
                     {
                        sbP.append( j );
                        sbP.append( "," );
                     }
                     else
                     {
                        useAllPos = false;
                     }
                  }

                  if ( useAllPos )
                  {
                     sbC.append( "Y|0" );
                  }
                  else
                  {
                     len = sbP.length();
                     sbC.append( "N|" + sbP.substring( 0, len - 1 ) );
                  }
               }

               useAllPos = true;
               len = 0;
               sbP.setLength( 0 );

               if ( cO.m_brkDataPos3 != -1 )
               {
                  sbC.append( ";" );
                  sbC.append( cO.m_brkDataPos3 + "|" );
                  String strVal = (String)TemplateBuilder.this.tmpltP.getBrkColDataByIdx( cO.m_brkDataPos3 );
                  len = strVal.length();

                  if ( len > 15 )
                  {
                     len = 15;
                  }

                  for ( int j = 0; j < len; j++ )
                  {
                     if ( cO.m_brkChkBoxVal3[ j ] )
                     {
                        sbP.append( j );
                        sbP.append( "," );
                     }
                     else
                     {
                        useAllPos = false;
                     }
                  }

                  if ( useAllPos )
                  {
                     sbC.append( "Y|0" );
                  }
                  else
                  {
                     len = sbP.length();
                     sbC.append( "N|" + sbP.substring( 0, len - 1 ) );
                  }
               }
            }

            // Every record ends with ";", whichever branch built it.
            sbC.append( ";" );
            // Add constructed string to template records.
            aL_tmpltRecs.add( sbC.toString() );
            sbC.setLength( 0 );
            sbP.setLength( 0 );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldColMapStr(): " + e.toString() );
      }
   }

   // Write out GMI extract CheckBox entries for trade, open-trade
   // stlprc and acct tables.
   private void getReconGmiRecs() throws Exception
   {
      try
      {
         // Lines appear in the fixed order trade, SettlePrice, open trade, account, not in the
         // order the boxes sit on screen; with nothing selected the section holds only its header
         // and "#".
         aL_tmpltRecs.add( "[GMI_EXTRACT]" );

         if ( isTradeGmiSel )
         {
            aL_tmpltRecs.add( "GmiExtrt=TRADE_DATA" );
         }

         if ( isStlPrcGmiSel )
         {
            aL_tmpltRecs.add( "GmiExtrt=STLPRC_DATA" );
         }

         if ( isOpnTrdGmiSel )
         {
            aL_tmpltRecs.add( "GmiExtrt=OPEN_TRADE_DATA" );
         }

         if ( isAcctGmiSel )
         {
            aL_tmpltRecs.add( "GmiExtrt=ACCT_DATA" );
         }

         aL_tmpltRecs.add( "#" );
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:getReconGmiRecs(): " + e.toString() );
         throw e;
      }
   }

   /**
    * Single dispatcher for every button of the frame and its screens. Navigation is a state
    * machine over initScrnPos (1 choose, 2 CSV settings, -1 past them), gmiDataFmtScrn and
    * childScrnPos, and Apply is the gate that enables Next or Finish once a screen is complete.
    */
   public void actionPerformed( ActionEvent e )
   {
      String cmd = e.getActionCommand();

      if ( cmd.compareTo( NEXT_CMD ) == 0 )
      {
         // On child screens Next moves one screen forward and then disables Next and Finish again,
         // so the user must Apply on each screen before moving on. Example with 4 screens: from 2
         // to 3, and 3 + 1 == 4 marks the last screen, where only Back stays enabled.
         if ( childScrnPos != -1 )
         {
            childScrnPos++;
            dispChildScrn( childScrnPos );
            Debug.println( "TemplateBuilder:actionEvent(): " +
                           "NEXT: childScrnPos = " + childScrnPos +
                           ", totChildScrns = " + totChildScrns );

            if ( ( childScrnPos + 1 ) == totChildScrns )
            {
               enableBtns( false, NEXT_BTN );
               enableBtns( true, BACK_BTN );
               enableBtns( false, FINISH_BTN );
            }
            else
            {
               enableBtns( false, NEXT_BTN );
               enableBtns( false, FINISH_BTN );

               if ( childScrnPos == 0 )
               {
                  enableBtns( false, BACK_BTN );
               }
               else
               {
                  enableBtns( true, BACK_BTN );
               }
            }
         }
         else if ( initScrnPos == 1 )
         {
            // From the choose screen, CSV leads to the file settings screen (initScrnPos 2) and a
            // GMI reconciliation leads to the extract screen; a GMI upload has no next screen and
            // finishes from the choose screen.
            if ( isCSVSel )
            {
               gmicsvChkBoxPanel.setVisible( false );
               midPanel.add( csvSelFilePanel, null );
               setDescrHdr
               (
                  "Data File And Template Settings",
                  "In order to build a new template, a record from a " +
                  "broker data file is required, and the types of data " +
                  "columns contained in that record must be selected from " +
                  "the list below. To ensure the correct data record " +
                  "is retrieved, make sure that the <u>\"Starting Position " +
                  "Of First Record\"</u> and <u>\"Comment Lines Begin With\"</u> " +
                  "settings are correct. Additionally, the broker data file " +
                  "must reside on the server. After ensuring all settings " +
                  "are correct, press the \"Get Record From Data File\" " +
                  "button. After the data record has been retrieved, press " +
                  "<b>\"Apply\"</b>; then <b>\"Next\"</b> to " +
                  "proceed to the next screen."
               );
               csvSelFilePanel.setVisible( true );
               // Back is allowed here; Next waits until a record has been fetched and Apply has
               // built the mapping screens.
               enableBtns( true, BACK_BTN );
               enableBtns( false, NEXT_BTN );
               enableBtns( false, FINISH_BTN );
               initScrnPos = 2;
               prevPanel = csvSelFilePanel;
            }
            else if ( isGMISel && isReconSel )
            {
               gmicsvChkBoxPanel.setVisible( false );
               midPanel.add( gmiDataFmtPanel, null );
               setDescrHdr
               (
                  "Extract Data Selections",
                  "Data files in the GMI format, contain 4 different data " +
                  "record types that can be extracted by the \"Ralnefen Load\" " +
                  "process. Trade, OpenTrade, SettlePrice, and Account " +
                  "information may be selected for extraction. After " +
                  "selecting one or more items from the list below, " +
                  "press <b>\"Apply\"</b>; then press <b>\"Finish\"</b> " +
                  "to save the template information."
               );
               gmiDataFmtPanel.setVisible( true );
               enableBtns( true, BACK_BTN );
               enableBtns( false, NEXT_BTN );
               enableBtns( false, FINISH_BTN );
               // Set -1 to indicate use of the GMI extract screen.
               initScrnPos = -1;
               // gmiDataFmtScrn 1 tells Back and Apply that the extract screen is showing, since
               // initScrnPos is now -1 while childScrnPos stays -1.
               gmiDataFmtScrn = 1;
               prevPanel = gmiDataFmtPanel;
            }
         }
         else if ( initScrnPos == 2 )
         {
            // Change setting (-1 means that child screens are being displayed).
            initScrnPos = -1;
            // From the CSV settings screen Next shows the first mapping screen; the screens were
            // built when Apply was pressed there.
            childScrnPos = 0;
            dispChildScrn( 0 );
            enableBtns( false, NEXT_BTN );
            enableBtns( false, BACK_BTN );
            enableBtns( false, FINISH_BTN );
         }
      }
      else if ( cmd.compareTo( BACK_CMD ) == 0 )
      {
         // On child screens Back stops at screen 0; there is no step back from the first mapping
         // screen to the settings screen.
         if ( childScrnPos != -1 )
         {
            if ( childScrnPos > 0 )
            {
               childScrnPos--;
               dispChildScrn( childScrnPos );

               if ( childScrnPos > 0 )
               {
                  enableBtns( false, NEXT_BTN );
                  enableBtns( true, BACK_BTN );
                  enableBtns( false, FINISH_BTN );
               }
               else
               {
                  enableBtns( false, NEXT_BTN );
                  enableBtns( false, BACK_BTN );
                  enableBtns( false, FINISH_BTN );
               }
            }
         }
         else if ( gmiDataFmtScrn == 1 )
         {
            // Leaving the extract screen resets all three position fields to the choose-screen
            // state; the checkbox selections and their flags stay as they were.
            gmiDataFmtPanel.setVisible( false );
            gmicsvChkBoxPanel.setVisible( true );
            setDescrHdr
            (
               "Welcome To The Ralnefen Template Wizard",
               "The Ralnefen Template Wizard provides an easy, " +
               "step-by-step guide to building templates. \"Templates\" " +
               "are used by the Reconciliation and Upload processes for " +
               "mapping column(s) of a broker supplied data file, to " +
               "column(s) in the Ralnefen Database Table(s)." +
               "<br><br>" +
               "<b>***NOTE :</b> Broker supplied data files must be " +
               "formatted in one of the following formats: " +
               "<b>GMI</b> or <b>CSV</b>."
            );
            enableBtns( false, BACK_BTN );
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
            initScrnPos = 1;
            childScrnPos = -1;
            gmiDataFmtScrn = -1;
            prevPanel = gmicsvChkBoxPanel;
         }
         // Select Screen.
         else if ( initScrnPos == 1 )
         {
            // On the choose screen Back has nothing to return to; it only keeps Back and Finish
            // disabled.
            enableBtns( false, BACK_BTN );
            enableBtns( false, FINISH_BTN );
         }
         // File Selection Screen.
         else if ( initScrnPos == 2 )
         {
            // Leaving the CSV settings screen restores the welcome text and the choose state; the
            // fetched record and any built screens are kept.
            csvSelFilePanel.setVisible( false );
            gmicsvChkBoxPanel.setVisible( true );
            setDescrHdr
            (
               "Welcome To The Ralnefen Template Wizard",
               "The Ralnefen Template Wizard provides an easy, " +
               "step-by-step guide to building templates. \"Templates\" " +
               "are used by the Reconciliation and Upload processes for " +
               "mapping column(s) of a broker supplied data file, to " +
               "column(s) in the Ralnefen Database Table(s)." +
               "<br><br>" +
               "<b>***NOTE :</b> Broker supplied data files must be " +
               "formatted in one of the following formats: " +
               "<b>GMI</b> or <b>CSV</b>."
            );
            enableBtns( false, BACK_BTN );
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
            initScrnPos = 1;
            childScrnPos = -1;
            prevPanel = gmicsvChkBoxPanel;
         }
      }
      else if ( cmd.compareTo( APPLY_CMD ) == 0 )
      {
         // Apply with no format chosen writes only a debug line and changes no button.
         if ( ( isGMISel == false ) &&
              ( isCSVSel == false ) )
         {
            Debug.println( "ERROR: GMI or CSV not selected" );
         }
         else if ( isCSVSel )
         {
            // On the choose screen with CSV, Apply only enables Next; the record is fetched on the
            // next screen.
            if ( initScrnPos == 1 )
            {
               enableBtns( true, NEXT_BTN );
            }
            else if ( initScrnPos == 2 )
            {
               // Build all columns to be used in child screens.
               bldAllCols();

               // Apply on the settings screen rebuilds every mapping screen from the current flags
               // and the fetched record; Next stays disabled when none were built, e.g. when no
               // record type is checked.
               if ( totChildScrns > 0 )
               {
                  enableBtns( true, NEXT_BTN );
               }
            }
            else if ( childScrnPos != -1 )
            {
               // Set when the current screen is complete; only then are buttons changed and the
               // selections of its three lists cleared.
               boolean isOk = false;

               // Required screens are complete once all ralnefen columns
               // have been mapped; optional screens are always complete.
               if ( ( prevChildScrn.m_scrnType == TemplateDefs.REQ_TRAN_SCRN ) ||
                    ( prevChildScrn.m_scrnType == TemplateDefs.REQ_COL_SCRN ) )
               {
                  // getLastVisibleIndex is -1 when the list has no rows, that is, when every Ralnefen
                  // column of this screen has been moved to the mapped list.
                  if ( prevChildScrn.m_ralnefenColList.getLastVisibleIndex() == -1 )
                  {
                     isOk = true;
                  }
               }
               else if ( ( prevChildScrn.m_scrnType == TemplateDefs.OPT_TRAN_SCRN ) ||
                         ( prevChildScrn.m_scrnType == TemplateDefs.OPT_COL_SCRN ) )
               {
                  isOk = true;
               }

               if ( isOk )
               {
                  // If last child screen has been reached, disable
                  // 'Next' button; else if 1st child screen, disable
                  // 'Back' button.
                  if ( ( childScrnPos + 1 ) == totChildScrns )
                  {
                     // Finish becomes usable only from the last mapping screen, e.g. screen 3 of
                     // 4, after that screen passes Apply.
                     enableBtns( false, NEXT_BTN );
                     enableBtns( true, BACK_BTN );
                     enableBtns( true, FINISH_BTN );
                  }
                  else if ( childScrnPos == 0 )
                  {
                     enableBtns( true, NEXT_BTN );
                     enableBtns( false, BACK_BTN );
                     enableBtns( false, FINISH_BTN );
                  }
                  else
                  {
                     enableBtns( true, NEXT_BTN );
                     enableBtns( true, BACK_BTN );
                     enableBtns( false, FINISH_BTN );
                  }

                  if ( prevChildScrn.m_mapColList != null )
                  {
                     prevChildScrn.m_mapColList.clearSelection();

                     if ( prevChildScrn.m_brkColList != null )
                     {
                        prevChildScrn.m_brkColList.clearSelection();
                     }

                     if ( prevChildScrn.m_ralnefenColList != null )
                     {
                        prevChildScrn.m_ralnefenColList.clearSelection();
                     }
                  }
               }
            }
         }
         // GMI file selected.
         else if ( isGMISel )
         {
            // GMI needs no mapping screens: a reconciliation goes on to the extract screen through
            // Next, while an upload enables Finish directly.
            if ( initScrnPos == 1 )
            {
               if ( isReconSel )
               {
                  // User may or may not decide to extract any tables from
                  // GMI, therefore controls must be set accordingly.
                  enableBtns( true, NEXT_BTN );
                  enableBtns( false, BACK_BTN );
                  enableBtns( false, FINISH_BTN );
               }
               else if ( isTradeUpSel ||
                         isStlPrcUpSel ||
                         isAcctUpSel )
               {
                  enableBtns( false, NEXT_BTN );
                  enableBtns( false, BACK_BTN );
                  enableBtns( true, FINISH_BTN );
               }
            }
            // GMI extract screen with at least one selection made.
            else if ( ( gmiDataFmtScrn == 1 ) &&
                      ( isTradeGmiSel ||
                        isStlPrcGmiSel ||
                        isAcctGmiSel ||
                        isOpnTrdGmiSel ) )
            {
               enableBtns( false, NEXT_BTN );
               enableBtns( true, BACK_BTN );
               enableBtns( true, FINISH_BTN );
            }
         }
      }
      else if ( cmd.compareTo( EXIT_CMD ) == 0 )
      {
         // Same steps as the window-closing listener in jbInit: hide, release references, dispose.
         setVisible( false ); // Hide it.
         freeMemResources();
         dispose(); // Destroy.
      }
      else if ( cmd.compareTo( RALNEFEN_MAPCOL_CMD ) == 0 )
      {
         // prevChildScrn == child screen being displayed.
         if ( prevChildScrn.m_ralnefenColList.getLastVisibleIndex() !=
               -1 )
         {
            // Runs only while Ralnefen columns remain. Locks every wizard button except Exit until
            // the mapping is saved or cancelled.
            prevChildScrn.m_ralnefenColList.setEnabled( true );
            prevChildScrn.m_senMapColBtn.setEnabled( false );
            prevChildScrn.m_brkDispBtn.setEnabled( false );
            prevChildScrn.m_brkResetBtn.setEnabled( false );
            prevChildScrn.m_saveBtn.setEnabled( false );
            prevChildScrn.m_cancelMapBtn.setEnabled( true );
            prevChildScrn.m_mapEditBtn.setEnabled( false );
            prevChildScrn.m_mapColList.setEnabled( false );
            prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
            prevChildScrn.m_ralnefenColList.clearSelection();
            prevChildScrn.m_brkColList.clearSelection();
            prevChildScrn.m_mapColList.clearSelection();
            enableBtns( false, EXCPT_EXIT_BTN );
         }
      }
      else if ( cmd.compareTo( SAVE_SETTINGS_CMD ) == 0 )
      {
         // Save copies the broker selection and checkbox states into the column object, moves a
         // newly chosen Ralnefen column to the mapped list, and resets the screen. Apply comes back
         // on, and so does Back past screen 0; Next and Finish wait for the next Apply.
         saveMapVals();
         // setDefaultState runs after saveMapVals because saveMapVals reads the list selections
         // and checkboxes that setDefaultState clears.
         setDefaultState();

         if ( childScrnPos > 0 )
         {
            enableBtns( true, BACK_BTN );
         }

         enableBtns( true, APPLY_BTN );
      }
      else if ( cmd.compareTo( CANCEL_SETTINGS_CMD ) == 0 )
      {
         // Cancel discards the broker selection and checkbox states without touching the ColObj,
         // so a mapped column keeps its previous values.
         setDefaultState();

         if ( childScrnPos > 0 )
         {
            enableBtns( true, BACK_BTN );
         }

         enableBtns( true, APPLY_BTN );
      }
      else if ( cmd.compareTo( BROKER_DISPVAL_CMD ) == 0 )
      {
         dispBrkColVals();
      }
      else if ( cmd.compareTo( BROKER_RESET_CMD ) == 0 )
      {
         // Reset clears the broker choice and the value rows but keeps the chosen Ralnefen column,
         // so the user can pick other broker columns and press Display Data again.
         prevChildScrn.m_brkColList.clearSelection();
         prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
         prevChildScrn.m_saveBtn.setEnabled( false );
      }
      else if ( cmd.compareTo( MAPCOL_EDIT_CMD ) == 0 )
      {
         // Edit locks the Ralnefen and mapped lists; the mapped list keeps its selection, which
         // dispMapColVals and a later Save use to find the column being edited.
         prevChildScrn.m_senMapColBtn.setEnabled( false );
         prevChildScrn.m_ralnefenColList.setEnabled( false );
         prevChildScrn.m_mapColList.setEnabled( false );
         prevChildScrn.m_mapEditBtn.setEnabled( false );
         prevChildScrn.m_ralnefenColList.clearSelection();
         prevChildScrn.m_brkColList.clearSelection();
         prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
         dispMapColVals();
      }
      else if ( cmd.compareTo( LOAD_TEMPLATE_CMD ) == 0 )
      {
         try
         {
            // Each press starts a new thread, so the event thread stays free while the file dialog
            // and the server calls run.
            Thread t = new Thread( new TempltCmdThr( TemplateBuilder.this.LOAD_TEMPLATE_CMD ) );
            t.start();
         }
         catch ( Exception te )
         {
            log.error( "TemplateBuilder:actionPerformed(LOAD_TEMPLATE): " +
                              "Exception = " + e.toString() );
         }
      }
      else if ( cmd.compareTo( GET_DATA_REC_CMD ) == 0 )
      {
         try
         {
            Thread t = new Thread( new TempltCmdThr( TemplateBuilder.this.GET_DATA_REC_CMD ) );
            t.start();
         }
         catch ( Exception te )
         {
            log.error( "TemplateBuilder:actionPerformed(GET_DATA_REC): " +
                              "Exception = " + e.toString() );
         }
      }
      else if ( cmd.compareTo( FINISH_CMD ) == 0 )
      {
         try
         {
            // Finish runs saveTemplate on a worker thread, so its name prompt loop and the file
            // transfer do not hold the event thread.
            Thread t = new Thread( new TempltCmdThr( TemplateBuilder.this.FINISH_CMD ) );
            t.start();
         }
         catch ( Exception te )
         {
            log.error( "TemplateBuilder:actionPerformed(FINISH_CMD): " +
                              "Exception = " + e.toString() );
         }
      }
   }

   // Handles all source initiated CheckBox events.
   public void itemStateChanged( ItemEvent e )
   {
      // Also fires when code calls setSelected, so the deselections made inside setCheckBoxes
      // re-enter this method with DESELECTED events before setCheckBoxes continues.
      Object source = e.getItemSelectable();

      if ( e.getStateChange() == ItemEvent.SELECTED )
      {
         // The format boxes share a ButtonGroup, so the other box's deselection also arrives here
         // and matches no branch; both flags are switched in the selected branch instead.
         if ( source == gmiCheckBox )
         {
            isGMISel = true;
            isCSVSel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
            Debug.println( "TemplateBuilder:itemStateChanged(): " +
                           "isGMISel = " + isGMISel );
         }
         // CSV checkbox selected.
         else if ( source == csvCheckBox )
         {
            isCSVSel = true;
            isGMISel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
            Debug.println( "TemplateBuilder:itemStateChanged(): " +
                           "isGMISel = " + isGMISel );
         }
         else if ( source == trdDataChkBox )
         {
            // Trade data clears only the account flag, since trade and SettlePrice may be
            // combined; setCheckBoxes then deselects the account box.
            isTradeDataSel = true;
            isAcctDataSel = false;
            setCheckBoxes( source );
         }
         else if ( source == stlPrcDataChkBox )
         {
            isStlPrcDataSel = true;
            isAcctDataSel = false;
            setCheckBoxes( source );
         }
         else if ( source == acctDataChkBox )
         {
            // Account data clears both other flags; setCheckBoxes then deselects their boxes,
            // whose deselect events clear the flags a second time.
            isTradeDataSel = false;
            isStlPrcDataSel = false;
            isAcctDataSel = true;
            setCheckBoxes( source );
         }
         // General handler for non-selection criteria checkboxes with state
         // of selected.
         else if ( ( source == trdUpChkBox ) ||
                   ( source == stlPrcUpChkBox ) ||
                   ( source == reconChkBox ) ||
                   ( source == editTmpltChkBox ) ||
                   ( source == gmiTrdChkBox ) ||
                   ( source == gmiStlPrcChkBox ) ||
                   ( source == gmiOpnTrdChkBox ) ||
                   ( source == gmiAcctChkBox ) )
         {
            setCheckBoxes( source );
         }
      }
      // If here, event is due to deselection.
      else
      {
         if ( source == trdDataChkBox )
         {
            isTradeDataSel = false;

            // The record button stays usable while another record type is still checked.
            if ( ( !isStlPrcDataSel ) &&
                 ( !isAcctDataSel ) )
            {
               getRecBtn.setEnabled( false );
            }

            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == stlPrcDataChkBox )
         {
            isStlPrcDataSel = false;

            if ( ( !isTradeDataSel ) &&
                 ( !isAcctDataSel ) )
            {
               getRecBtn.setEnabled( false );
            }

            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == acctDataChkBox )
         {
            isAcctDataSel = false;

            if ( ( !isTradeDataSel ) &&
                 ( !isStlPrcDataSel ) )
            {
               getRecBtn.setEnabled( false );
            }

            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == editTmpltChkBox )
         {
            // Load Template can only be pressed while the edit box is selected.
            loadTmpltBtn.setEnabled( false );
         }
         // Processing type checkbox value changed to 'false'.
         else if ( ( source == reconChkBox ) ||
                   ( source == trdUpChkBox ) ||
                   ( source == stlPrcUpChkBox ) )
         {
            // Deselecting any process box clears all three process flags and disables the format
            // boxes. When the user switches, e.g. from Reconciliation to Trade Upload,
            // setCheckBoxes deselects Reconciliation first and only then sets isTradeUpSel and
            // re-enables the format boxes, so the new choice survives this branch.
            isReconSel = false;
            isTradeUpSel = false;
            isStlPrcUpSel = false;
            // Disable file format CheckBoxes until a process type is
            // selected again.
            gmiCheckBox.setEnabled( false );
            csvCheckBox.setEnabled( false );
            enableBtns( false, FINISH_BTN );
            enableBtns( false, NEXT_BTN );
         }
         else if ( source == gmiTrdChkBox )
         {
            // Each GMI extract box clears its own flag and forces a new Apply before Finish can be
            // pressed.
            isTradeGmiSel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == gmiStlPrcChkBox )
         {
            isStlPrcGmiSel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == gmiOpnTrdChkBox )
         {
            isOpnTrdGmiSel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
         else if ( source == gmiAcctChkBox )
         {
            isAcctGmiSel = false;
            enableBtns( false, NEXT_BTN );
            enableBtns( false, FINISH_BTN );
         }
      }
   }

   // General handler for setting certain non-event specific checkbox values.
   protected void setCheckBoxes( Object source )
   {
      // The process boxes and the edit box behave as one exclusive group without a ButtonGroup:
      // choosing one deselects the others here.
      if ( ( source == trdUpChkBox ) ||
           ( source == stlPrcUpChkBox ) ||
           ( source == reconChkBox ) ||
           ( source == editTmpltChkBox ) )
      {
         // Modify deselections and set selections.
         if ( source == trdUpChkBox )
         {
            // Deselection comes first because each setSelected(false) re-enters itemStateChanged,
            // which clears all process flags and disables the format boxes; the flag and enable
            // lines that follow restore the chosen state.
            stlPrcUpChkBox.setSelected( false );
            reconChkBox.setSelected( false );
            isTradeUpSel = true;
            isStlPrcUpSel = false;
            isReconSel = false;
            // Deselecting the edit box disables Load Template through itemStateChanged.
            editTmpltChkBox.setSelected( false );
            gmiCheckBox.setEnabled( true );
            csvCheckBox.setEnabled( true );
         }
         else if ( source == stlPrcUpChkBox )
         {
            trdUpChkBox.setSelected( false );
            reconChkBox.setSelected( false );
            isTradeUpSel = false;
            isStlPrcUpSel = true;
            isReconSel = false;
            editTmpltChkBox.setSelected( false );
            gmiCheckBox.setEnabled( true );
            csvCheckBox.setEnabled( true );
         }
         else if ( source == reconChkBox )
         {
            trdUpChkBox.setSelected( false );
            stlPrcUpChkBox.setSelected( false );
            isTradeUpSel = false;
            isStlPrcUpSel = false;
            isReconSel = true;
            editTmpltChkBox.setSelected( false );
            gmiCheckBox.setEnabled( true );
            csvCheckBox.setEnabled( true );
         }
         else if ( source == editTmpltChkBox )
         {
            trdUpChkBox.setSelected( false );
            stlPrcUpChkBox.setSelected( false );
            reconChkBox.setSelected( false );
            isTradeUpSel = false;
            isStlPrcUpSel = false;
            isReconSel = false;
            // Editing takes process type and format from the loaded template, so the format boxes
            // are disabled while the edit box is chosen.
            loadTmpltBtn.setEnabled( true );
            gmiCheckBox.setEnabled( false );
            csvCheckBox.setEnabled( false );
         }

         // Any change of choice disables Next and Finish until Apply is pressed again.
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
      // GMI extract checkboxes.
      else if ( source == gmiTrdChkBox )
      {
         // GMI extract boxes are independent of each other; any combination is allowed.
         isTradeGmiSel = true;
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
      else if ( source == gmiStlPrcChkBox )
      {
         isStlPrcGmiSel = true;
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
      else if ( source == gmiOpnTrdChkBox )
      {
         isOpnTrdGmiSel = true;
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
      else if ( source == gmiAcctChkBox )
      {
         isAcctGmiSel = true;
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
      // Following are CSV Data checkboxes.
      else
      {
         // Account data excludes the other two types, while Trade and SettlePrice exclude only
         // Account; any CSV choice enables the record button.
         if ( source == acctDataChkBox )
         {
            trdDataChkBox.setSelected( false );
            stlPrcDataChkBox.setSelected( false );
         }
         else if ( ( source == trdDataChkBox ) ||
                   ( source == stlPrcDataChkBox ) )
         {
            acctDataChkBox.setSelected( false );
         }

         // When selection made, allow user to retrieve record for template
         // development.
         getRecBtn.setEnabled( true );
         enableBtns( false, NEXT_BTN );
         enableBtns( false, FINISH_BTN );
      }
   }

   // General method for enabling / disabling buttons during changes to forms.
   // 'whichBtns' selects a single button or a group of buttons.
   protected void enableBtns( boolean isEnable,
                              short whichBtns )
   {
      // IDs are matched by equality, not as bits, so a group ID appears in several conditions:
      // NEXT_BACK_BTN reaches Next and Back, EXCPT_EXIT_BTN reaches Next, Back, Finish and Apply,
      // and Exit is never touched.
      if ( ( whichBtns == NEXT_BTN ) ||
           ( whichBtns == NEXT_BACK_BTN ) ||
           ( whichBtns == EXCPT_EXIT_BTN ) )
      {
         nextBtn.setEnabled( isEnable );
      }

      if ( ( whichBtns == BACK_BTN ) ||
           ( whichBtns == NEXT_BACK_BTN ) ||
           ( whichBtns == EXCPT_EXIT_BTN ) )
      {
         backBtn.setEnabled( isEnable );
      }

      if ( ( whichBtns == FINISH_BTN ) ||
           ( whichBtns == EXCPT_EXIT_BTN ) )
      {
         finishBtn.setEnabled( isEnable );
      }

      if ( ( whichBtns == APPLY_BTN ) ||
           ( whichBtns == EXCPT_EXIT_BTN ) )
      {
         applyBtn.setEnabled( isEnable );
      }
   }

   // Retrieve the specified child screen and display it. This method assumes
   // that the specified object
   // has already been created by call to create object method.
   private void dispChildScrn( int scrnIdx )
   {
      try
      {
         // An index outside aL_scrnObj throws here; the catch logs it and the displayed screen
         // does not change.
         ScrnObj scrO = (ScrnObj)aL_scrnObj.get( scrnIdx );

         // Panels are attached to midPanel lazily, on first display, and m_isAdded stops a second
         // add of the same panel.
         if ( scrO.m_isAdded == false )
         {
            midPanel.add( scrO.m_panel, BorderLayout.CENTER );
            scrO.m_isAdded = true;
         }

         if ( prevPanel != null )
         {
            prevPanel.setVisible( false );
         }

         // The value rows are cleared on every visit, so a half-done broker selection is not shown
         // again; saved mappings stay in the ColObj maps.
         scrO.clrChkBoxAndLabelVals( true, true, true );
         scrO.m_panel.setVisible( true );
         setDescrHdr( scrO.m_scrnHdr,
                      scrO.m_scrnBody );
         prevPanel = scrO.m_panel;
         // prevChildScrn is the screen that every mapping command and the mouse listener act on,
         // so it must be set whenever a screen is shown.
         prevChildScrn = scrO;
      }
      catch( Exception e )
      {
         log.error( "TemplateBuilder:dispChildScrn(): " + e.toString() );
      }
   }

   // Sets header section of description label.
   private void setDescrHdr( String sHdr,
                             String sBody )
   {
      // Both parts may contain HTML tags such as <b>; the header is shown bold and underlined,
      // followed by two line breaks and the body.
      descrLabel.setText
      (
         "<html><left><b><u>" +
         sHdr +
         "</u></b><br><br>" +
         sBody +
         "</left></html>"
      );
   }

   // Determine selected column(s) from broker side and display character blocks
   // based on selection.
   private void dispBrkColVals()
   {
      try
      {
         // getSelectedIndices returns indexes in ascending order, so broker columns are combined
         // in list order, not in the order they were clicked.
         int[] selIdxs = prevChildScrn.m_brkColList.getSelectedIndices();
         int numIdxs = selIdxs.length;
         // The Ralnefen list holds the selection while a new column is mapped; otherwise the
         // selected mapped column is used.
         int senListIndx = prevChildScrn.m_ralnefenColList.getSelectedIndex();
         String senColItem = null;

         if ( senListIndx != -1 )
         {
            senColItem = (String)prevChildScrn.m_ralnefenColList.getSelectedValue();
            Debug.println( "TemplateBuilder:dispBrkColVals(): " +
                           "Selected Ralnefen ColName = " + senColItem );
         }
         else
         {
            senColItem = (String)prevChildScrn.m_mapColList.getSelectedValue();
         }

         Debug.println( "TemplateBuilder:dispBrkColVals(): " +
                        "Selected Item Count = " + numIdxs );

         // At most 3 broker columns may be combined.
         if ( numIdxs > 3 )
         {
            Debug.println( "TemplateBuilder:dispBrkColVals(): " +
                           "ERROR: Items Selected > 3" );
            return;
         }

         String strVal1 = null;
         String strVal2 = null;
         String strVal3 = null;
         String brkColName = null;
         int brkColIdx = -1;

         if ( numIdxs >= 1 )
         {
            // The first selected broker column also supplies the name and index passed to
            // ColMapDialog; the second and third give only their values.
            strVal1 = (String)tmpltP.getBrkColDataByIdx( selIdxs[ 0 ] );
            brkColName = (String)tmpltP.getBrkColNameByIdx( selIdxs[ 0 ] );
            brkColIdx = selIdxs[ 0 ];
         }

         if ( numIdxs >= 2 )
         {
            strVal2 = (String)tmpltP.getBrkColDataByIdx( selIdxs[ 1 ] );
         }

         if ( numIdxs == 3 )
         {
            strVal3 = (String)tmpltP.getBrkColDataByIdx( selIdxs[ 2 ] );
         }

         prevChildScrn.clrChkBoxAndLabelVals( true, true, true );

         // The ColObj is needed only to spot date columns; TradeType and BuySell are recognised by
         // name first and are always treated as trade record types.
         TemplateParser.ColObj cO =
              getColObj( prevChildScrn.m_recType,
                         senColItem );
         short dlgType = 0;
         short recType = 0;
         boolean callColDlg = false;

         if ( senColItem.compareTo( "TradeType" ) == 0 )
         {
            dlgType = ColMapDialog.TRADETYPE_DLG;
            recType = TemplateParser.TRADE_RECTYPE;
            callColDlg = true;
         }
         else if ( senColItem.compareTo( "BuySell" ) == 0 )
         {
            dlgType = ColMapDialog.BUYSELL_DLG;
            recType = TemplateParser.TRADE_RECTYPE;
            callColDlg = true;
         }
         else if ( ( cO != null ) &&
                   ( cO.m_dataType == 'D' ) )
         {
            dlgType = ColMapDialog.DATE_DLG;
            recType = prevChildScrn.m_recType;
            callColDlg = true;
         }

         // Special columns are mapped through ColMapDialog using only the first broker column and
         // its value; other columns show their values for character selection.
         if ( callColDlg )
         {
            ColMapDialog cMD = new ColMapDialog
                                   (
                                      this,
                                      dlgType,
                                      recType,
                                      tmpltP,
                                      senColItem,
                                      brkColName,
                                      brkColIdx,
                                      strVal1
                                   );
            cMD.showColMapDlg();
            int optionSel = cMD.getOption();
            cMD.freeMemResources();
            cMD.dispose();
            cMD = null;

            // Option 0 accepts. saveSpcMapVals then moves a newly chosen Ralnefen column to the
            // mapped list but copies no broker positions or checkbox states into the column
            // object.
            if ( optionSel == 0 )
            {
               saveSpcMapVals();
               setDefaultState();

               if ( childScrnPos > 0 )
               {
                  enableBtns( true, BACK_BTN );
               }

               enableBtns( true, APPLY_BTN );
            }
            else
            {
               // Any option other than 0 resets the broker side and keeps the chosen Ralnefen
               // column.
               prevChildScrn.m_brkColList.clearSelection();
               prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
               prevChildScrn.m_saveBtn.setEnabled( false );
            }
         }
         else
         {
            // Shows each value as up to 15 characters with all boxes checked, e.g.
            // "ABCDEFGHIJKLMNOPQ" shows A to O and puts the first 15 characters, upper-cased, in
            // the field. Save becomes usable and the wizard buttons stay locked until Save or
            // Cancel.
            prevChildScrn.setLabelVals( strVal1, strVal2, strVal3 );
            prevChildScrn.m_saveBtn.setEnabled( true );
            enableBtns( false, EXCPT_EXIT_BTN );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:dispBrkColVals(): " + e.toString() );
      }
   }

   // Display the broker column values of the selected mapped column
   // for editing.
   private void dispMapColVals()
   {
      try
      {
         String strVal1 = null;
         String strVal2 = null;
         String strVal3 = null;
         boolean[] chkVal1 = null;
         boolean[] chkVal2 = null;
         boolean[] chkVal3 = null;
         // The shared array is reset so slots for positions this column does not use stay -1.
         dispValsSelIdxs[ 0 ] = -1;
         dispValsSelIdxs[ 1 ] = -1;
         dispValsSelIdxs[ 2 ] = -1;
         // Only one selection is allowed in this list, therefore 'numIdxs' always
         // equals 1.
         int numIdxs = 1;
         Debug.println( "TemplateBuilder:dispMapColVals(): " +
                        "Selected Item Count = " + numIdxs );
         // Use the selected value to look up the column object in the map.
         String mapColItem =
              (String)prevChildScrn.m_mapColList.getSelectedValue();
         // The selected mapped entry is a Ralnefen column name, the key into the record type's column
         // map.
         TemplateParser.ColObj cO =
              getColObj( prevChildScrn.m_recType,
                         mapColItem );
         short dlgType = 0;
         short recType = 0;
         boolean callColDlg = false;

         if ( mapColItem.compareTo( "TradeType" ) == 0 )
         {
            dlgType = ColMapDialog.TRADETYPE_DLG;
            recType = TemplateParser.TRADE_RECTYPE;
            callColDlg = true;
         }
         else if ( mapColItem.compareTo( "BuySell" ) == 0 )
         {
            dlgType = ColMapDialog.BUYSELL_DLG;
            recType = TemplateParser.TRADE_RECTYPE;
            callColDlg = true;
         }
         else if ( ( cO != null ) &&
                   ( cO.m_dataType == 'D' ) )
         {
            dlgType = ColMapDialog.DATE_DLG;
            recType = prevChildScrn.m_recType;
            callColDlg = true;
         }

         // For special columns the edit goes through ColMapDialog. The broker list is disabled at
         // this point, so saveSpcMapVals moves nothing, and the screen returns to its idle state
         // whichever option was chosen.
         if ( callColDlg )
         {
            ColMapDialog cMD = new ColMapDialog
                                   (
                                      this,
                                      dlgType,
                                      recType,
                                      tmpltP,
                                      mapColItem
                                   );
            cMD.showColMapDlg();
            int optionSel = cMD.getOption();
            cMD.freeMemResources();
            cMD.dispose();
            cMD = null;

            if ( optionSel == 0 )
            {
               saveSpcMapVals();
            }

            setDefaultState();

            if ( childScrnPos > 0 )
            {
               enableBtns( true, BACK_BTN );
            }

            enableBtns( true, APPLY_BTN );
         }
         else
         {
            // Set components to an editable state.
            prevChildScrn.m_brkColList.setEnabled( true );
            prevChildScrn.m_brkDispBtn.setEnabled( true );
            prevChildScrn.m_brkResetBtn.setEnabled( true );
            prevChildScrn.m_saveBtn.setEnabled( true );
            prevChildScrn.m_cancelMapBtn.setEnabled( true );

            // The three record-type branches are identical: each used broker position supplies a
            // value, its saved checkbox flags and a list index to reselect; any other record type
            // leaves the rows empty.
            if ( prevChildScrn.m_recType == TemplateParser.TRADE_RECTYPE )
            {
               if ( cO.m_brkDataPos1 != -1 )
               {
                  strVal1 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos1 );
                  chkVal1 = cO.m_brkChkBoxVal1;
                  dispValsSelIdxs[ 0 ] = cO.m_brkDataPos1;
               }

               if ( cO.m_brkDataPos2 != -1 )
               {
                  strVal2 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos2 );
                  chkVal2 = cO.m_brkChkBoxVal2;
                  dispValsSelIdxs[ 1 ] = cO.m_brkDataPos2;
               }

               if ( cO.m_brkDataPos3 != -1 )
               {
                  strVal3 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos3 );
                  chkVal3 = cO.m_brkChkBoxVal3;
                  dispValsSelIdxs[ 2 ] = cO.m_brkDataPos3;
               }

               prevChildScrn.m_brkColList.setSelectedIndices( dispValsSelIdxs );
            }
            else if ( prevChildScrn.m_recType == TemplateParser.STLPRC_RECTYPE )
            {
               if ( cO.m_brkDataPos1 != -1 )
               {
                  strVal1 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos1 );
                  chkVal1 = cO.m_brkChkBoxVal1;
                  dispValsSelIdxs[ 0 ] = cO.m_brkDataPos1;
               }

               if ( cO.m_brkDataPos2 != -1 )
               {
                  strVal2 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos2 );
                  chkVal2 = cO.m_brkChkBoxVal2;
                  dispValsSelIdxs[ 1 ] = cO.m_brkDataPos2;
               }

               if ( cO.m_brkDataPos3 != -1 )
               {
                  strVal3 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos3 );
                  chkVal3 = cO.m_brkChkBoxVal3;
                  dispValsSelIdxs[ 2 ] = cO.m_brkDataPos3;
               }

               prevChildScrn.m_brkColList.setSelectedIndices( dispValsSelIdxs );
            }
            else if ( prevChildScrn.m_recType == TemplateParser.ACCT_RECTYPE )
            {
               if ( cO.m_brkDataPos1 != -1 )
               {
                  strVal1 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos1 );
                  chkVal1 = cO.m_brkChkBoxVal1;
                  dispValsSelIdxs[ 0 ] = cO.m_brkDataPos1;
               }

               if ( cO.m_brkDataPos2 != -1 )
               {
                  strVal2 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos2 );
                  chkVal2 = cO.m_brkChkBoxVal2;
                  dispValsSelIdxs[ 1 ] = cO.m_brkDataPos2;
               }

               if ( cO.m_brkDataPos3 != -1 )
               {
                  strVal3 = (String)tmpltP.getBrkColDataByIdx( cO.m_brkDataPos3 );
                  chkVal3 = cO.m_brkChkBoxVal3;
                  dispValsSelIdxs[ 2 ] = cO.m_brkDataPos3;
               }

               prevChildScrn.m_brkColList.setSelectedIndices( dispValsSelIdxs );
            }

            // Display values in TextFields.
            prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
            // Rows are restored with their saved flags rather than all checked, so a later Save
            // keeps the earlier character choices unless the user changes them.
            prevChildScrn.setChkBoxAndLabelVals( strVal1, chkVal1, strVal2, chkVal2, strVal3, chkVal3 );
            // Disable the wizard buttons until edits are saved or canceled.
            enableBtns( false, EXCPT_EXIT_BTN );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:dispBrkColVals(): " + e.toString() );
      }
   }

   /**
    * Copies the current broker selection into the column object of the chosen Ralnefen column, or of
    * the chosen mapped column while editing, and moves a newly chosen Ralnefen column to the mapped
    * list. Does nothing while the broker list is disabled. Returns 1, or -1 after logging an
    * exception.
    */
   private int saveMapVals()
   {
      try
      {
         // The broker list is enabled only while a new mapping or an edit is in progress;
         // otherwise this method changes nothing and still returns 1.
         if ( prevChildScrn.m_brkColList.isEnabled() )
         {
            Object[] selVals = prevChildScrn.m_brkColList.getSelectedValues();
            int[] selIndxs = prevChildScrn.m_brkColList.getSelectedIndices();
            int senListIndx = prevChildScrn.m_ralnefenColList.getSelectedIndex();
            String selItem = null;

            if ( senListIndx != -1 )
            {
               selItem = (String)prevChildScrn.m_ralnefenColList.getSelectedValue();
            }
            else
            {
               selItem = (String)prevChildScrn.m_mapColList.getSelectedValue();
            }

            // Retrieve column item from colName HashMap so changes can be
            // saved to properties ( for mapped columns ).
            TemplateParser.ColObj cO =
                 getColObj( prevChildScrn.m_recType,
                            selItem );
            // Example: broker columns 2 and 5 selected give m_brkDataPos1 = 2, m_brkDataPos2 = 5
            // and m_brkDataPos3 = -1 with its 15 flags set to false.
            int numSelVals = selVals.length;

            // With no broker column selected the first position keeps its old value, while the
            // second and third are cleared below.
            if ( numSelVals >= 1 )
            {
               cO.m_brkDataPos1 = selIndxs[ 0 ];

               // All 15 flags are copied; boxes past the value's length were cleared and disabled
               // when the value was shown, so they are saved as false.
               for ( int i = 0; i < 15; i++ )
               {
                  cO.m_brkChkBoxVal1[ i ] = prevChildScrn.m_chkBox1[ i ].isSelected();
               }
            }

            if ( numSelVals >= 2 )
            {
               cO.m_brkDataPos2 = selIndxs[ 1 ];

               for ( int i = 0; i < 15; i++ )
               {
                  cO.m_brkChkBoxVal2[ i ] = prevChildScrn.m_chkBox2[ i ].isSelected();
               }
            }
            else
            {
               cO.m_brkDataPos2 = -1;

               for ( int i = 0; i < 15; i++ )
               {
                  cO.m_brkChkBoxVal2[ i ] = false;
               }
            }

            if ( numSelVals == 3 )
            {
               cO.m_brkDataPos3 = selIndxs[ 2 ];

               for ( int i = 0; i < 15; i++ )
               {
                  cO.m_brkChkBoxVal3[ i ] = prevChildScrn.m_chkBox3[ i ].isSelected();
               }
            }
            else
            {
               cO.m_brkDataPos3 = -1;

               for ( int i = 0; i < 15; i++ )
               {
                  cO.m_brkChkBoxVal3[ i ] = false;
               }
            }

            // Only a new mapping, made from the Ralnefen list, moves a column. Editing a mapped
            // column leaves the lists as they are.
            if ( senListIndx != -1 )
            {
               addColsToMap();
            }
         }

         return 1;
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:saveMapVals(): " + e.toString() );
         return -1;
      }
   }

   /**
    * Like saveMapVals but stores nothing in the column object: it only moves a newly chosen Ralnefen
    * column to the mapped list. Returns 1, or -1 after logging.
    */
   private int saveSpcMapVals()
   {
      try
      {
         // Needs the broker list enabled, as it is after a broker column was clicked during a new
         // mapping.
         if ( prevChildScrn.m_brkColList.isEnabled() )
         {
            Object[] selVals = prevChildScrn.m_brkColList.getSelectedValues();
            int[] selIndxs = prevChildScrn.m_brkColList.getSelectedIndices();
            int senListIndx = prevChildScrn.m_ralnefenColList.getSelectedIndex();
            String selItem = null;

            if ( senListIndx != -1 )
            {
               selItem = (String)prevChildScrn.m_ralnefenColList.getSelectedValue();
            }
            else
            {
               selItem = (String)prevChildScrn.m_mapColList.getSelectedValue();
            }

            // If a column item was selected from 'ralnefenColList', then move
            // it to the mapped column list.
            if ( senListIndx != -1 )
            {
               addColsToMap();
            }
         }

         return 1;
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:saveMapVals(): " + e.toString() );
         return -1;
      }
   }

   // Method used to reset component properties, clear boxes and disable
   // button events.
   private void setDefaultState()
   {
      // Idle screen state: only Map Column is enabled, plus the mapped list when it has rows, so a
      // mapped column can be picked for editing.
      prevChildScrn.m_senMapColBtn.setEnabled( true );
      prevChildScrn.m_ralnefenColList.setEnabled( false );
      // Broker Side
      prevChildScrn.m_brkColList.setEnabled( false );
      prevChildScrn.m_brkDispBtn.setEnabled( false );
      prevChildScrn.m_brkResetBtn.setEnabled( false );

      // Column Mapped List
      if ( prevChildScrn.m_mapColList.getLastVisibleIndex() == -1 )
      {
         prevChildScrn.m_mapColList.setEnabled( false );
      }
      else
      {
         prevChildScrn.m_mapColList.setEnabled( true );
         // Clear currently mapped selections.
         prevChildScrn.m_mapColList.clearSelection();
      }

      // Edit comes back only when a mapped column is clicked in idle state, through the mouse
      // listener in bldColMapPanel.
      prevChildScrn.m_mapEditBtn.setEnabled( false );
      prevChildScrn.m_saveBtn.setEnabled( false );
      prevChildScrn.m_cancelMapBtn.setEnabled( false );
      prevChildScrn.m_ralnefenColList.clearSelection();
      prevChildScrn.m_brkColList.clearSelection();
      prevChildScrn.m_mapColList.clearSelection();
      prevChildScrn.clrChkBoxAndLabelVals( true, true, true );
   }

   // Returns the 1-based position of the column name in the table of
   // the specified record type; else returns -1.
   private int getIndxForColName( short recType,
                                  String colName )
   {
      // Example: the name at index 0 of aL_tradeCols gives 1. A name missing from the list, or a
      // recType that matches no branch, gives -1.
      try
      {
         int colIdx = -1;

         if ( recType == TemplateParser.TRADE_RECTYPE )
         {
            if ( aL_tradeCols.contains( colName ) )
            {
               colIdx = aL_tradeCols.indexOf( colName ) + 1;
            }
            else
            {
               colIdx = -1;
            }
         }
         else if ( recType == TemplateParser.STLPRC_RECTYPE )
         {
            if ( aL_stlPrcCols.contains( colName ) )
            {
               colIdx = aL_stlPrcCols.indexOf( colName ) + 1;
            }
            else
            {
               colIdx = -1;
            }
         }
         else if ( recType == TemplateParser.ACCT_RECTYPE )
         {
            if ( aL_acctCols.contains( colName ) )
            {
               colIdx = aL_acctCols.indexOf( colName ) + 1;
            }
            else
            {
               colIdx = -1;
            }
         }

         return colIdx;
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:getIndxForColName(): " + e.toString() );
         return -1;
      }
   }

   // Builds the three rows of character labels and checkboxes used to select
   // the character positions of the broker columns.
   private void initChkBoxCols( ScrnObj scrO,
                                JPanel jP,
                                int txtFld_xpos,
                                int txtV1_ypos,
                                int txtV2_ypos,
                                int txtV3_ypos )
   {
      // Each of the three rows has 15 character labels above 15 checkboxes, matching the
      // 15-element arrays of ScrnObj and the 15-character cap used when values are shown and
      // saved.
      int lb_width = 20;  // labels above checkboxes.
      int lb_height = 20;
      int ck_width = 26;  // checkbox size.
      int ck_height = 26;
      // The grid starts 150 pixels right of the value fields; with txtFld_xpos 70 it starts at x
      // 220, and its 15 columns, 25 pixels apart, end near x 596.
      int ck_xpos = txtFld_xpos + 150;
      int tmp_xpos = ck_xpos;
      // The label ypos position is calculated as the starting position + 2;
      int lb_ypos1 = txtV1_ypos + 2;
      // Labels sit 2 pixels below the row's field top and checkboxes 20 pixels below the labels;
      // for the first row at 265 that is y 267 and y 287.
      int ck_ypos1 = lb_ypos1 + 20;
      int lb_ypos2 = txtV2_ypos + 2;
      int ck_ypos2 = lb_ypos2 + 20;
      int lb_ypos3 = txtV3_ypos + 2;
      int ck_ypos3 = lb_ypos3 + 20;
      // One border object is shared by all 45 labels.
      Border lbBorder = new EtchedBorder( EtchedBorder.RAISED,
                                          new Color( 255, 255, 235 ),
                                          new Color( 135, 133, 115 ) );
      int len = 15;

      // First Line Boxes.
      for ( int i = 0; i < len; i++ )
      {
         // Add checkbox to page.
         JCheckBox cKB = new JCheckBox();
         cKB.setFont( Fonts.dialog_Bold_11 );
         cKB.setOpaque( false );
         cKB.setBounds( new Rectangle( tmp_xpos, ck_ypos1, ck_width, ck_height ) );
         jP.add( cKB, null );
         // Index i of the checkbox and label arrays stands for character position i of the broker
         // value shown on that row.
         scrO.m_chkBox1[ i ] = cKB;
         // Add label (box ) to page.
         JLabel lB = new JLabel();
         lB.setBounds( new Rectangle( tmp_xpos, lb_ypos1, lb_width, lb_height ) );
         lB.setHorizontalTextPosition( SwingConstants.CENTER );
         lB.setHorizontalAlignment( SwingConstants.CENTER );
         lB.setFont( Fonts.sansSerif_Bold12 );
         lB.setBackground( Colors.StdTxtFldBkgColor );
         lB.setBorder( lbBorder );
         lB.setOpaque( true );
         jP.add( lB, null );
         scrO.m_charPos1[ i ] = lB;
         // Increase next object ( checkbox and label ) position.
         tmp_xpos += 25;
      }

      // The x position restarts for each row so that the three grids line up column by column.
      tmp_xpos = ck_xpos;

      // Second Line Boxes.
      for ( int i = 0; i < len; i++ )
      {
         // Add checkbox to page.
         JCheckBox cKB = new JCheckBox();
         cKB.setFont( Fonts.dialog_Bold_11 );
         cKB.setOpaque( false );
         cKB.setBounds( new Rectangle( tmp_xpos, ck_ypos2, ck_width, ck_height ) );
         jP.add( cKB, null );
         scrO.m_chkBox2[ i ] = cKB;
         // Add label (box ) to page.
         JLabel lB = new JLabel();
         lB.setBounds( new Rectangle( tmp_xpos, lb_ypos2, lb_width, lb_height ) );
         lB.setHorizontalTextPosition( SwingConstants.CENTER );
         lB.setHorizontalAlignment( SwingConstants.CENTER );
         lB.setFont( Fonts.sansSerif_Bold12 );
         lB.setBackground( Colors.StdTxtFldBkgColor );
         lB.setBorder( lbBorder );
         lB.setOpaque( true );
         jP.add( lB, null );
         scrO.m_charPos2[ i ] = lB;
         // Increase next object ( checkbox and label ) position.
         tmp_xpos += 25;
      }

      tmp_xpos = ck_xpos;

      // Third Line Boxes.
      for ( int i = 0; i < len; i++ )
      {
         // Add checkbox to page.
         JCheckBox cKB = new JCheckBox();
         cKB.setFont( Fonts.dialog_Bold_11 );
         cKB.setOpaque( false );
         cKB.setBounds( new Rectangle( tmp_xpos, ck_ypos3, ck_width, ck_height ) );
         jP.add( cKB, null );
         scrO.m_chkBox3[ i ] = cKB;
         // Add label (box ) to page.
         JLabel lB = new JLabel();
         lB.setBounds( new Rectangle( tmp_xpos, lb_ypos3, lb_width, lb_height ) );
         lB.setHorizontalTextPosition( SwingConstants.CENTER );
         lB.setHorizontalAlignment( SwingConstants.CENTER );
         lB.setFont( Fonts.sansSerif_Bold12 );
         lB.setBackground( Colors.StdTxtFldBkgColor );
         lB.setBorder( lbBorder );
         lB.setOpaque( true );
         jP.add( lB, null );
         scrO.m_charPos3[ i ] = lB;
         // Increase next object ( checkbox and label ) position.
         tmp_xpos += 25;
      }
   }

   /**
    * Moves the selected Ralnefen column into the mapped list and keeps the mapped list sorted;
    * both JLists get new models built from their working ArrayLists.
    */
   private void addColsToMap()
   {
      try
      {
         // The index is applied to m_senUpdList directly. This holds only while the Ralnefen list
         // shows m_senUpdList in the same order: the mapped list is re-sorted below, the Ralnefen
         // list is not.
         int senIdx = prevChildScrn.m_ralnefenColList.getSelectedIndex();
         Debug.println( "TemplateBuilder:addColsToMap(): " +
                        "senIdx = " + senIdx );

         // Without a Ralnefen selection, only an error is logged.
         if ( senIdx != -1 )
         {
           // The mapped list stores the plain column name, which bldColMapStr and getColObj later
           // use as the map key.
           String senSelCol = (String)prevChildScrn.m_ralnefenColList.getSelectedValue();
           // Add selected item to mapped list.
           prevChildScrn.m_mapUpdList.add( senSelCol );
           // Sort updated elems.
           Collections.sort( prevChildScrn.m_mapUpdList );
           // Update mapList.
           prevChildScrn.m_mapColList.setListData( prevChildScrn.m_mapUpdList.toArray() );
           // Remove selected senCol from list.
           prevChildScrn.m_senUpdList.remove( senIdx );
           // Update ralnefenColList.
           prevChildScrn.m_ralnefenColList.setListData( prevChildScrn.m_senUpdList.toArray() );
         }
         else
         {
            log.error( "TemplateBuilder:addColsToMap(): " +
                              "Error: Selection Missing For Ralnefen Columns!" );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:addColsToMap(): " + e.toString() );
      }
   }

   /**
    * Returns the selected mapped entries to the other lists. Each entry is split at " :" and ": "
    * into a broker part and a Ralnefen part, those go back to the broker and Ralnefen working
    * lists, and all three lists are re-sorted and reloaded.
    */
   private void rmColsFromMap()
   {
      try
      {
         int mapIndx = prevChildScrn.m_mapColList.getSelectedIndex();

         if ( mapIndx != -1 )
         {
            Object[] rmItems = prevChildScrn.m_mapColList.getSelectedValues();

            int len = rmItems.length;

            for ( int i = 0; i < len; i++ )
            {
               String mapStr = (String)rmItems[ i ];
               // Example: "ACCTNO : Account" gives brkIdx 6 and senIdx 7, so brkEnt is "ACCTNO"
               // and the text after the colon, trimmed, is "Account".
               int brkIdx = mapStr.indexOf( " :" );
               int senIdx = mapStr.indexOf( ": " );
               String brkEnt = mapStr.substring( 0, brkIdx ).trim();
               String senEnt = mapStr.substring( senIdx + 1 ).trim();
               // Remove this mapped item from the list.
               prevChildScrn.m_mapUpdList.remove( mapStr );
               prevChildScrn.m_brkUpdList.add( brkEnt );
               prevChildScrn.m_senUpdList.add( senEnt );
            }

            // Clear all selections from all lists.
            prevChildScrn.m_mapColList.clearSelection();
            prevChildScrn.m_brkColList.clearSelection();
            prevChildScrn.m_ralnefenColList.clearSelection();
            // Sort updated elems.
            Collections.sort( prevChildScrn.m_mapUpdList );
            Collections.sort( prevChildScrn.m_brkUpdList );
            Collections.sort( prevChildScrn.m_senUpdList );
            // Update all lists
            prevChildScrn.m_mapColList.setListData( prevChildScrn.m_mapUpdList.toArray() );
            prevChildScrn.m_brkColList.setListData( prevChildScrn.m_brkUpdList.toArray() );
            prevChildScrn.m_ralnefenColList.setListData( prevChildScrn.m_senUpdList.toArray() );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:rmColsToMap(): " + e.toString() );
      }
   }

   // Button Choices For Proc Type.
   private JPanel bldInitChkBoxPanel()
   {
      try
      {
         gmiCheckBox = new JCheckBox( "GMI" );
         csvCheckBox = new JCheckBox( "CSV" );
         // Only GMI and CSV share a ButtonGroup; the process and edit boxes are kept exclusive by
         // setCheckBoxes.
         ButtonGroup gmicsvBtnGroup = new ButtonGroup();
         reconChkBox = new JCheckBox( "Reconciliation" );
         trdUpChkBox = new JCheckBox( "Trade Upload" );
         stlPrcUpChkBox = new JCheckBox( "SettePrice Upload" );
         editTmpltChkBox = new JCheckBox( "Edit An Existing Template" );
         loadTmpltBtn = new JButton( "Load Template" );
         editTmpltChkBox.setOpaque( false );
         reconChkBox.setOpaque( false );
         trdUpChkBox.setOpaque( false );
         stlPrcUpChkBox.setOpaque( false );
         gmiCheckBox.setOpaque( false );
         csvCheckBox.setOpaque( false );
         gmicsvChkBoxPanel = new JPanel();
         gmicsvChkBoxPanel.setLayout( null );
         // Null layout: each component is placed by setBounds. The vertical line at x 315
         // separates the new-template choices from the edit choice, and the horizontal line at y
         // 280 sets off the format choices.
         gmicsvChkBoxPanel.setBounds( new Rectangle( 1, 0, 621, 435 ) );
         // Components used when selecting a process type.
         String funcStr = "<html><center>" +
                          "<b><u><li>Create New Template For: </li></u></b>" +
                          "</center></html>";
         JLabel selFuncLabel = new JLabel( funcStr );
         String rHelpStr =
              "<html><left>*** <b><u>NOTE</u></b> : For new templates, a " +
              "file format must also be selected from the \"Data File " +
              "Format\" section below." +
              "</left></html>";
         JLabel rHelpLabel = new JLabel( rHelpStr );
         JLabel hLine1 = new JLabel( " " );
         JLabel vLine1 = new JLabel( " " );
         Border border1 = new EtchedBorder( EtchedBorder.RAISED,
                                            new Color( 255, 255, 235 ),
                                            new Color( 135, 133, 115 ) );
         // Draw the boundaries used
         hLine1.setBorder( border1 );
         hLine1.setBounds( new Rectangle( 1, 280, 640, 2 ) );
         vLine1.setBorder( border1 );
         vLine1.setBounds( new Rectangle( 315, 0, 2, 280 ) );
         // New Template Components.
         selFuncLabel.setBounds( new Rectangle( 5, 20, 200, 26 ) );
         selFuncLabel.setFont( Fonts.sansSerif_Bold12 );
         reconChkBox.setFont( Fonts.sansSerif_12 );
         reconChkBox.setBounds( new Rectangle( 85, 70, 110, 26 ) );
         trdUpChkBox.setFont( Fonts.sansSerif_12 );
         trdUpChkBox.setBounds( new Rectangle( 85, 110, 110, 26 ) );
         stlPrcUpChkBox.setFont( Fonts.sansSerif_12 );
         stlPrcUpChkBox.setBounds( new Rectangle( 85, 150, 140, 26 ) );
         rHelpLabel.setFont( Fonts.sansSerif_11 );
         rHelpLabel.setBounds( new Rectangle( 45, 205, 260, 70 ) );
         trdUpChkBox.addItemListener( this );
         stlPrcUpChkBox.addItemListener( this );
         reconChkBox.addItemListener( this );
         // Edit Template Components.
         String editStr = "<html><center>" +
                          "<b><u><li>Modify Existing Template: </li></u></b>" +
                          "</center></html>";
         JLabel editFuncLabel = new JLabel( editStr );
         editFuncLabel.setBounds( new Rectangle( 330, 20, 200, 26 ) );
         editFuncLabel.setFont( Fonts.sansSerif_Bold12 );
         editTmpltChkBox.setFont( Fonts.sansSerif_12 );
         editTmpltChkBox.setBounds( new Rectangle( 390, 90, 180, 26 ) );
         editTmpltChkBox.addItemListener( this );
         // Edit Template Browse Button.
         loadTmpltBtn.setFont( Fonts.sansSerif_12 );
         loadTmpltBtn.setBounds( new Rectangle( 390, 150, 160, 32 ) );
         // Disabled until the edit box is selected.
         loadTmpltBtn.setEnabled( false );
         loadTmpltBtn.setBorder( Borders.nonDefBtnBorder );
         loadTmpltBtn.setActionCommand( LOAD_TEMPLATE_CMD );
         loadTmpltBtn.addActionListener( this );
         // Data File Format Selections CheckBoxes.
         String fileFmtStr = "<html><left><b><u><li>Data File Format " +
                             "Selections</li></u></b></left></html>";
         JLabel fileFmtHdrLabel = new JLabel( fileFmtStr );
         fileFmtHdrLabel.setBounds( new Rectangle( 160, 320, 450, 26 ) );
         fileFmtHdrLabel.setFont( Fonts.sansSerif_Bold12 );
         gmiCheckBox.setFont( Fonts.arial_Bold_12 );
         gmiCheckBox.setBounds( new Rectangle( 240, 370, 73, 26 ) );
         // Both format boxes start disabled and are enabled only by choosing a process type.
         gmiCheckBox.setEnabled( false );
         csvCheckBox.setFont( Fonts.arial_Bold_12 );
         csvCheckBox.setBounds( new Rectangle( 330, 370, 73, 26 ) );
         csvCheckBox.setEnabled( false );
         // Set controls for user selection.
         gmiCheckBox.addItemListener( this );
         csvCheckBox.addItemListener( this );
         // Add CheckBoxes to Group.
         gmicsvBtnGroup.add( gmiCheckBox );
         gmicsvBtnGroup.add( csvCheckBox );
         // Add CheckBoxes to panel.
         gmicsvChkBoxPanel.add( selFuncLabel, null );
         gmicsvChkBoxPanel.add( trdUpChkBox, null );
         gmicsvChkBoxPanel.add( stlPrcUpChkBox, null );
         gmicsvChkBoxPanel.add( reconChkBox, null );
         gmicsvChkBoxPanel.add( rHelpLabel, null );
         gmicsvChkBoxPanel.add( hLine1, null );
         gmicsvChkBoxPanel.add( vLine1, null );
         gmicsvChkBoxPanel.add( editFuncLabel, null );
         gmicsvChkBoxPanel.add( editTmpltChkBox, null );
         gmicsvChkBoxPanel.add( loadTmpltBtn, null );
         gmicsvChkBoxPanel.add( fileFmtHdrLabel, null );
         gmicsvChkBoxPanel.add( gmiCheckBox, null );
         gmicsvChkBoxPanel.add( csvCheckBox, null );
         return gmicsvChkBoxPanel;
      }
      catch( Exception e )
      {
         log.error( "TemplateBuilder:bldInitChkBoxPanel(): " + e.toString() );
         return null;
      }
   }

   private JPanel bldSelFilePanel()
   {
      try
      {
         JPanel selFilePanel = new JPanel();
         selFilePanel.setLayout( null );
         JLabel getRecLabel = new JLabel();
         JLabel recTypeLabel = new JLabel();
         JLabel secHdrLabel = new JLabel();
         // getRecBtn, the checkboxes and the text fields go into fields because itemStateChanged,
         // getDataRec, loadTemplate and createRecs use them; the labels stay local.
         getRecBtn = new JButton();
         trdDataChkBox = new JCheckBox();
         stlPrcDataChkBox = new JCheckBox();
         acctDataChkBox = new JCheckBox();
         JLabel fileOptLabel = new JLabel();
         JLabel begRecLabel = new JLabel();
         JLabel commentLabel = new JLabel();
         recPosTxtFld = new JTextField();
         commentTxtFld = new JTextField();
         JLabel hLine1 = new JLabel( " " );
         JLabel vLine1 = new JLabel( " " );
         Border border1 = new EtchedBorder( EtchedBorder.RAISED,
                                            new Color( 255, 255, 235 ),
                                            new Color( 135, 133, 115 ) );
         // Draw the boundaries used
         hLine1.setBorder( border1 );
         hLine1.setBounds( new Rectangle( 1, 285, 640, 2 ) );
         vLine1.setBorder( border1 );
         vLine1.setBounds( new Rectangle( 305, 0, 2, 285 ) );
         // Data Type Selection.
         String recTypeHdrStr =
                "<html><right>" +
                "<b><u>[ STEP1 ] : Select Data File Record Type(s)</u></b>" +
                "</right></html>";
         recTypeLabel.setFont( Fonts.sansSerif_12 );
         recTypeLabel.setText( recTypeHdrStr );
         recTypeLabel.setBounds( new Rectangle( 10, 15, 300, 26 ) );
         String secHdrStr =
              "<html><left>" +
              "Each Record In The \"Broker Data File\" Contains:" +
              "</left></html>";
         secHdrLabel.setFont( Fonts.sansSerif_12 );
         secHdrLabel.setText( secHdrStr );
         secHdrLabel.setBounds( new Rectangle( 15, 65, 250, 26 ) );
         String rHelpStr1 =
              "<html><right>" +
              "*** <b><u>NOTE</u></b> : Reconciliation allows a combination " +
              "of Trade and SettlePrice data to exist in a single record. " +
              "However, Account data may not be combined with Trade or " +
              " SettlePrice data." +
              "</right></html>";
         JLabel rHelpLabel1 = new JLabel( rHelpStr1 );
         rHelpLabel1.setFont( Fonts.sansSerif_11 );
         rHelpLabel1.setBounds( new Rectangle( 15, 212, 260, 70 ) );
         trdDataChkBox.setText( "Trade Data" );
         trdDataChkBox.setFont( Fonts.sansSerif_12 );
         trdDataChkBox.setBounds( new Rectangle( 79, 105, 93, 26 ) );
         trdDataChkBox.setOpaque( false );
         trdDataChkBox.addItemListener( this );
         stlPrcDataChkBox.setText( "SettlePrice Data" );
         stlPrcDataChkBox.setFont( Fonts.sansSerif_12 );
         stlPrcDataChkBox.setOpaque( false );
         stlPrcDataChkBox.setBounds( new Rectangle( 79, 132, 120, 26 ) );
         stlPrcDataChkBox.addItemListener( this );
         acctDataChkBox.setText( "Account Data" );
         acctDataChkBox.setFont( Fonts.sansSerif_12 );
         acctDataChkBox.setOpaque( false );
         acctDataChkBox.setBounds( new Rectangle( 79, 161, 120, 26 ) );
         acctDataChkBox.addItemListener( this );
         // Description of file settings components.
         String fileOptHdrStr =
              "<html><right>" +
              "<b><u>[ STEP2 ] : Data File Settings</u></b>" +
              "</right></html>";
         fileOptLabel.setFont( Fonts.sansSerif_12 );
         fileOptLabel.setText( fileOptHdrStr );
         fileOptLabel.setBounds( new Rectangle( 335, 15, 250, 26 ) );
         String rHelpStr =
              "<html><left>" +
              "*** <b><u>NOTE</u></b> : Before pressing the \"Get Record " +
              "From Data File\" button below, make sure the settings above" +
              " are correct; otherwise attempting to retrieve a data record" +
              " will result in an error. " +
              "</left></html>";
         JLabel rHelpLabel = new JLabel( rHelpStr );
         rHelpLabel.setFont( Fonts.sansSerif_11 );
         rHelpLabel.setBounds( new Rectangle( 340, 212, 270, 70 ) );
         begRecLabel.setFont( Fonts.sansSerif_12 );
         begRecLabel.setHorizontalAlignment( SwingConstants.TRAILING );
         begRecLabel.setHorizontalTextPosition( SwingConstants.TRAILING );
         begRecLabel.setText( "Starting Position Of First Record:" );
         begRecLabel.setBounds( new Rectangle( 325, 75, 200, 26 ) );
         commentLabel.setFont( Fonts.sansSerif_12 );
         commentLabel.setHorizontalAlignment( SwingConstants.TRAILING );
         commentLabel.setText( "Comment Lines Begin With:" );
         commentLabel.setBounds( new Rectangle( 335, 115, 190, 26 ) );
         // The defaults 1 and # match the fallbacks that getDataRec and createRecs apply to blank
         // fields.
         recPosTxtFld.setText( "1" );
         recPosTxtFld.setHorizontalAlignment( SwingConstants.CENTER );
         recPosTxtFld.setBounds( new Rectangle( 535, 78, 57, 21 ) );
         commentTxtFld.setText( "#" );
         commentTxtFld.setHorizontalAlignment( SwingConstants.CENTER );
         commentTxtFld.setBounds( new Rectangle( 535, 118, 57, 21 ) );
         // Retrieve Data Record Components.
         String getRecHdrStr =
              "<html><right>" +
              "<b><u>[ STEP3 ] : Retrieve Data Record</u></b>" +
              "</right></html>";
         getRecLabel.setFont( Fonts.sansSerif_12 );
         getRecLabel.setText( getRecHdrStr );
         getRecLabel.setBounds( new Rectangle( 215, 310, 250, 26 ) );
         getRecBtn.setBounds( new Rectangle( 218, 370, 180, 32 ) );
         getRecBtn.setFont( Fonts.arial_12 );
         getRecBtn.setText( "Get Record From Data File" );
         getRecBtn.setBorder( Borders.nonDefBtnBorder );
         // Disabled until at least one record type is checked.
         getRecBtn.setEnabled( false );
         getRecBtn.setActionCommand( GET_DATA_REC_CMD );
         getRecBtn.addActionListener( this );
         // Add components to panel and return.
         selFilePanel.add( hLine1, null );
         selFilePanel.add( vLine1, null );
         selFilePanel.add( recTypeLabel, null );
         selFilePanel.add( secHdrLabel, null );
         selFilePanel.add( trdDataChkBox, null );
         selFilePanel.add( stlPrcDataChkBox, null );
         selFilePanel.add( acctDataChkBox, null );
         selFilePanel.add( rHelpLabel1, null );
         selFilePanel.add( begRecLabel, null );
         selFilePanel.add( recPosTxtFld, null );
         selFilePanel.add( fileOptLabel, null );
         selFilePanel.add( commentLabel, null );
         selFilePanel.add( commentTxtFld, null );
         selFilePanel.add( rHelpLabel, null );
         selFilePanel.add( getRecLabel, null );
         selFilePanel.add( getRecBtn, null );
         return selFilePanel;
      }
      catch( Exception e )
      {
         log.error( "TemplateBuilder:bldSelFilePanel(): " + e.toString() );
         return null;
      }
   }

   private JPanel bldGmiDataFmtPanel()
   {
      try
      {
         // Assigns the field itself and returns it, so the constructor's assignment stores the
         // same panel.
         gmiDataFmtPanel = new JPanel();
         gmiDataFmtPanel.setLayout( null );
         gmiTrdChkBox = new JCheckBox( "Trade Data" );
         gmiStlPrcChkBox = new JCheckBox( "SettlePrice Data" );
         gmiAcctChkBox = new JCheckBox( "Account Data" );
         gmiOpnTrdChkBox = new JCheckBox( "OpenTrade Data" );
         // Description components.
         JLabel recTypeLabel = new JLabel();
         String recTypeHdrStr =
         "<html><center><b><u><li>Select GMI Data Records To " +
         "Extract</li></u></b></center></html>";
         recTypeLabel.setFont( Fonts.sansSerif_12 );
         recTypeLabel.setText( recTypeHdrStr );
         recTypeLabel.setBounds( new Rectangle( 155, 50, 310, 34 ) );
         JLabel secHdrLabel = new JLabel();
         String secHdrStr =
              "<html><left>" +
              "Which of the data records listed below, " +
              "should be extracted from the GMI file during " +
              "processing? " +
              "</left></html>";
         secHdrLabel.setFont( Fonts.sansSerif_12 );
         secHdrLabel.setText( secHdrStr );
         secHdrLabel.setBounds( new Rectangle( 195, 85, 240, 80 ) );
         // Checkbox components.
         gmiTrdChkBox.setText( "Trade Data" );
         gmiTrdChkBox.setFont( Fonts.sansSerif_12 );
         gmiTrdChkBox.setBounds( new Rectangle( 260, 175, 130, 26 ) );
         gmiTrdChkBox.setOpaque( false );
         // All four boxes report to itemStateChanged, which hands selections to setCheckBoxes and
         // handles deselections itself.
         gmiTrdChkBox.addItemListener( this );
         gmiOpnTrdChkBox.setText( "OpenTrade Data" );
         gmiOpnTrdChkBox.setFont( Fonts.sansSerif_12 );
         gmiOpnTrdChkBox.setBounds( new Rectangle( 260, 205, 130, 26 ) );
         gmiOpnTrdChkBox.setOpaque( false );
         gmiOpnTrdChkBox.addItemListener( this );
         gmiStlPrcChkBox.setText( "SettlePrice Data" );
         gmiStlPrcChkBox.setFont( Fonts.sansSerif_12 );
         gmiStlPrcChkBox.setOpaque( false );
         gmiStlPrcChkBox.setBounds( new Rectangle( 260, 235, 130, 26 ) );
         gmiStlPrcChkBox.addItemListener( this );
         gmiAcctChkBox.setText( "Account Data" );
         gmiAcctChkBox.setFont( Fonts.sansSerif_12 );
         gmiAcctChkBox.setOpaque( false );
         gmiAcctChkBox.setBounds( new Rectangle( 260, 265, 130, 26 ) );
         gmiAcctChkBox.addItemListener( this );
         // Add items to panel and return.
         gmiDataFmtPanel.add( recTypeLabel, null );
         gmiDataFmtPanel.add( secHdrLabel, null );
         gmiDataFmtPanel.add( gmiTrdChkBox, null );
         gmiDataFmtPanel.add( gmiOpnTrdChkBox, null );
         gmiDataFmtPanel.add( gmiStlPrcChkBox, null );
         gmiDataFmtPanel.add( gmiAcctChkBox, null );
         return gmiDataFmtPanel;
      }
      catch( Exception e )
      {
         log.error( "TemplateBuilder:bldGmiChkBoxPanel(): " + e.toString() );
         return null;
      }
   }

   /**
    * Builds one mapping screen: Ralnefen, broker and mapped column lists side by side, with three
    * rows of value fields and character checkboxes below, and stores every component in scrO.
    * mapEnt may be null for an empty mapped list. All lists and most buttons start disabled;
    * actionPerformed and the mouse listener drive their state.
    */
   private JPanel bldColMapPanel( ScrnObj scrO,
                                  Object[] brokerEnt,
                                  Object[] ralnefenEnt,
                                  Object[] mapEnt )
   {
      try
      {
         JPanel reqPanel = new JPanel();
         reqPanel.setLayout( null );
         Border emptyBorder = new EmptyBorder( 2, 6, 2, 6 );
         Border emptyListBorder = new EmptyBorder( 1,2,1,2 );
         Border border1 = new EtchedBorder( EtchedBorder.RAISED,
                                            new Color( 255, 255, 235 ),
                                            new Color( 135, 133, 115 ) );
         Border cmpdBorder = BorderFactory.createCompoundBorder( border1, emptyBorder );
         reqPanel.setBorder( cmpdBorder );
         // Ralnefen Column Side Panel.
         JLabel ralnefenColLabel = new JLabel();
         JScrollPane ralnefenScrollP = new JScrollPane();
         // The Ralnefen and broker lists start from the given arrays; addColsToMap and
         // rmColsFromMap later replace the models from the screen's working lists.
         JList ralnefenColList = new JList( ralnefenEnt );
         ralnefenColList.setFont( Fonts.dialog_Bold_11 );
         ralnefenColList.setEnabled( false );
         ralnefenColList.setFocusTraversalKeysEnabled( false );
         // Broker Column Data Side Panel.
         JLabel brkColLabel = new JLabel();
         JScrollPane brkScrollP = new JScrollPane();
         JList brkColList = new JList( brokerEnt );
         brkColList.setFont( Fonts.dialog_Bold_11 );
         brkColList.setEnabled( false );
         brkColList.setFocusTraversalKeysEnabled( false );
         // Mapped Columns Panel.
         JScrollPane colMapScrollP = new JScrollPane();
         JList mapColList = null;

         // New templates pass null here, which gives an empty mapped list.
         if ( mapEnt != null )
         {
            mapColList = new JList( mapEnt );
         }
         else
         {
            mapColList = new JList();
         }

         JLabel mapColLabel = new JLabel();
         mapColList.setFont( Fonts.dialog_Bold_11 );
         mapColList.setEnabled( false );
         mapColList.setFocusTraversalKeysEnabled( false );
         // Set the lists boundaries.
         int hdr_ypos = 12;
         // Position header labels.
         ralnefenColLabel.setHorizontalAlignment( SwingConstants.CENTER );
         ralnefenColLabel.setText( "Ralnefen Columns" );
         ralnefenColLabel.setFont( Fonts.dialog_Bold_11 );
         ralnefenColLabel.setBounds( new Rectangle( 78, hdr_ypos, 91, 15 ) );
         brkColLabel.setHorizontalAlignment( SwingConstants.CENTER );
         brkColLabel.setText( "Broker Columns" );
         brkColLabel.setFont( Fonts.dialog_Bold_11 );
         brkColLabel.setBounds( new Rectangle( 271, hdr_ypos, 92, 15 ) );
         mapColLabel.setHorizontalAlignment( SwingConstants.CENTER );
         mapColLabel.setText( "Mapped Columns" );
         mapColLabel.setFont( Fonts.dialog_Bold_11 );
         mapColLabel.setBounds( new Rectangle( 450, hdr_ypos, 155, 15 ) );
         // Position scroll panels.
         int scrollP_ypos = 32;
         ralnefenScrollP.setBounds( new Rectangle( 40, scrollP_ypos, 160, 94 ) );
         ralnefenScrollP.setBorder( border1 );
         brkScrollP.setBounds( new Rectangle( 235, scrollP_ypos, 160, 94 ) );
         brkScrollP.setBorder( border1 );
         colMapScrollP.setBounds( new Rectangle( 429, scrollP_ypos, 180, 94 ) );
         colMapScrollP.setBorder( border1 );
         // Set selection mode.
         brkColList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
         ralnefenColList.setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
         mapColList.setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
         // Vertical position of the list buttons.
         int btn_ypos = 132;
         // Ralnefen side map column.
         JButton ralnefenMapBtn = new JButton();
         ralnefenMapBtn.setFont( Fonts.dialog_Bold_11 );
         ralnefenMapBtn.setBounds( new Rectangle( 67, btn_ypos, 110, 34 ) );
         ralnefenMapBtn.setText( "Map Column" );
         ralnefenMapBtn.setBorder( Borders.nonDefBtnBorder );
         // Map Column is the only mapping button enabled when a screen is first shown.
         ralnefenMapBtn.setActionCommand( RALNEFEN_MAPCOL_CMD );
         ralnefenMapBtn.addActionListener( this );
         // Broker side display and reset buttons.
         JButton brkDispBtn = new JButton();
         JButton brkResetBtn = new JButton();
         brkDispBtn.setFont( Fonts.dialog_Bold_11 );
         brkDispBtn.setBounds( new Rectangle( 232, btn_ypos, 85, 34 ) );
         brkDispBtn.setText( "Display Data" );
         brkDispBtn.setBorder( Borders.nonDefBtnBorder );
         brkDispBtn.setEnabled( false );
         brkDispBtn.setActionCommand( BROKER_DISPVAL_CMD );
         brkDispBtn.addActionListener( this );

         brkResetBtn.setFont( Fonts.dialog_Bold_11 );
         brkResetBtn.setBounds( new Rectangle( 322, btn_ypos, 75, 34 ) );
         brkResetBtn.setText( "Reset" );
         brkResetBtn.setBorder( Borders.nonDefBtnBorder );
         brkResetBtn.setEnabled( false );
         brkResetBtn.setActionCommand( BROKER_RESET_CMD );
         brkResetBtn.addActionListener( this );
         // Edit Mapped value button.
         JButton mapEditBtn = new JButton();
         mapEditBtn.setFont( Fonts.dialog_Bold_11 );
         mapEditBtn.setBounds( new Rectangle( 466, btn_ypos, 106, 34 ) );
         mapEditBtn.setText( "Edit" );
         mapEditBtn.setBorder( Borders.nonDefBtnBorder );
         mapEditBtn.setEnabled( false );
         mapEditBtn.setActionCommand( MAPCOL_EDIT_CMD );
         mapEditBtn.addActionListener( this );
         // MouseListener used to call event methods.
         MouseListener mouseListener =
              new MouseAdapter()
              {
                 // One listener serves all three lists of every screen, and it compares the source
                 // with prevChildScrn's lists, so only clicks on the displayed screen act. Only
                 // single clicks are handled.
                 public void mousePressed( MouseEvent e)
                 {
                    Object source = e.getSource();

                    // Handle single clicks.
                    if ( e.getClickCount() == 1 )
                    {
                       if ( source == prevChildScrn.m_brkColList )
                       {
                          // Ralnefen list must be enabled to allow actions,
                          // therefore disable it to prevent another selection
                          // unless 'Map Column' is selected first.
                          if ( prevChildScrn.m_ralnefenColList.isEnabled() )
                          {
                             // Clicking a broker column while a Ralnefen column is being chosen
                             // locks that choice, enables Display Data, Reset and Cancel, and
                             // disables Map Column and Edit.
                             prevChildScrn.m_ralnefenColList.setEnabled( false );
                             prevChildScrn.m_brkDispBtn.setEnabled( true );
                             prevChildScrn.m_brkResetBtn.setEnabled( true );
                             prevChildScrn.m_saveBtn.setEnabled( false );
                             prevChildScrn.m_cancelMapBtn.setEnabled( true );
                             prevChildScrn.m_senMapColBtn.setEnabled( false );
                             prevChildScrn.m_mapEditBtn.setEnabled( false );
                          }
                       }
                       else if ( source == prevChildScrn.m_ralnefenColList )
                       {
                          if ( prevChildScrn.m_ralnefenColList.isEnabled() )
                          {
                             // The broker list opens once a Ralnefen column has been clicked
                             // during a new mapping.
                             prevChildScrn.m_brkColList.setEnabled( true );
                          }
                       }
                       else if ( source == prevChildScrn.m_mapColList )
                        {
                           // A mapped-list click leads to editing only in idle state, with both
                           // other lists disabled and at least one mapped row present.
                           if ( ( !prevChildScrn.m_ralnefenColList.isEnabled() ) &&
                                ( !prevChildScrn.m_brkColList.isEnabled() ) &&
                                ( prevChildScrn.m_mapColList.getLastVisibleIndex() != -1 ) )
                           {
                              prevChildScrn.m_mapEditBtn.setEnabled( true );
                              prevChildScrn.m_cancelMapBtn.setEnabled( false );
                              prevChildScrn.m_saveBtn.setEnabled( false );
                              prevChildScrn.m_brkColList.setEnabled( false );
                              prevChildScrn.m_brkDispBtn.setEnabled( false );
                              prevChildScrn.m_brkResetBtn.setEnabled( false );
                              prevChildScrn.m_ralnefenColList.setEnabled( false );
                              prevChildScrn.m_ralnefenColList.clearSelection();
                              prevChildScrn.m_brkColList.clearSelection();
                           }
                        }

                        // The event is also passed on to the frame's own processMouseEvent.
                        TemplateBuilder.this.processMouseEvent( e );
                    }
                 }
              };

         brkColList.addMouseListener( mouseListener );
         ralnefenColList.addMouseListener( mouseListener );
         mapColList.addMouseListener( mouseListener );
         // Add lists to the scroll panes.
         colMapScrollP.getViewport().add( mapColList, null );
         ralnefenScrollP.getViewport().add( ralnefenColList, null );
         brkScrollP.getViewport().add( brkColList, null );
         // Add borders to ListBox elems so start not flush with jList border.
         ralnefenColList.setBorder( emptyListBorder );
         brkColList.setBorder( emptyListBorder );
         mapColList.setBorder( emptyListBorder );
         // Used for positioning TextFields in child panels.
         int txtV1_ypos = 265;
         int txtV2_ypos = 350;
         int txtV3_ypos = 430;
         int txtFld_xpos = 70;
         int txtFld_width = 140;
         int txtFld_height = 25;
         int lb_width = 220;// labels containing column description.
         // Create label and display TextFields.
         JLabel lbV1 = new JLabel();
         lbV1.setBounds( new Rectangle
                             (
                                txtFld_xpos + 2,
                                txtV1_ypos - 25,
                                lb_width,
                                txtFld_height
                             )
         );
         JLabel lbV2 = new JLabel();
         lbV2.setBounds( new Rectangle
                             (
                                txtFld_xpos + 2,
                                txtV2_ypos - 25,
                                lb_width,
                                txtFld_height
                             )
         );
         JLabel lbV3 = new JLabel();
         lbV3.setBounds( new Rectangle
                             (
                                txtFld_xpos + 2,
                                txtV3_ypos - 25,
                                lb_width,
                                txtFld_height
                             )
         );
         lbV1.setText( "Data Value For Column:" );
         lbV1.setFont( Fonts.dialog_Bold_11 );
         lbV2.setText( "Data Value For Column:" );
         lbV2.setFont( Fonts.dialog_Bold_11 );
         lbV3.setText( "Data Value For Column:" );
         lbV3.setFont( Fonts.dialog_Bold_11 );
         JTextField txtV1 = new JTextField();
         JTextField txtV2 = new JTextField();
         JTextField txtV3 = new JTextField();
         txtV1.setText( "" );
         txtV1.setBounds( new Rectangle( txtFld_xpos,
                                         txtV1_ypos,
                                         txtFld_width,
                                         txtFld_height ) );
         txtV1.setFont( Fonts.sansSerif_Bold12 );
         txtV1.setBorder( cmpdBorder );
         // The value fields are display only; characters are chosen with the checkboxes under each
         // row.
         txtV1.setEditable( false );
         txtV1.setBackground( Color.WHITE );
         txtV2.setText( "" );
         txtV2.setBounds( new Rectangle( txtFld_xpos,
                                         txtV2_ypos,
                                         txtFld_width,
                                         txtFld_height ) );
         txtV2.setFont( Fonts.sansSerif_Bold12 );
         txtV2.setBorder( cmpdBorder );
         txtV2.setEditable( false );
         txtV2.setBackground( Color.WHITE );
         txtV3.setText( "" );
         txtV3.setBounds( new Rectangle( txtFld_xpos,
                                         txtV3_ypos,
                                         txtFld_width,
                                         txtFld_height ) );
         txtV3.setFont( Fonts.sansSerif_Bold12 );
         txtV3.setBorder( cmpdBorder );
         txtV3.setEditable( false );
         txtV3.setBackground( Color.WHITE );
         // Save and Cancel Edit Button.
         JButton saveBtn = new JButton( "Save Column Mapping" );
         saveBtn.setBounds( new Rectangle( 155, txtV1_ypos - 80, 155, 34 ) );
         saveBtn.setFont( Fonts.dialog_Bold_12 );
         saveBtn.setForeground( Colors.StdTitleRedColor );
         saveBtn.setBorder( Borders.nonDefBtnBorder );
         saveBtn.setEnabled( false );
         saveBtn.setActionCommand( SAVE_SETTINGS_CMD );
         saveBtn.addActionListener( this );
         // Cancel Edit Mapped Column Button.
         JButton cancelMapBtn = new JButton( "Cancel Column Mapping" );
         cancelMapBtn.setBounds( new Rectangle( 325, txtV1_ypos - 80, 155, 34 ) );
         cancelMapBtn.setFont( Fonts.dialog_Bold_12 );
         cancelMapBtn.setBorder( Borders.nonDefBtnBorder );
         cancelMapBtn.setEnabled( false );
         cancelMapBtn.setActionCommand( CANCEL_SETTINGS_CMD );
         cancelMapBtn.addActionListener( this );
         // HR Line.
         JLabel hLine1 = new JLabel( " " );
         hLine1.setBorder( border1 );
         hLine1.setBounds( new Rectangle( 1, txtV1_ypos - 33, 690, 3 ) );
         // Add all components to the panel.
         reqPanel.add( brkScrollP, null );
         reqPanel.add( ralnefenScrollP, null );
         reqPanel.add( colMapScrollP, null );
         reqPanel.add( ralnefenColLabel, null );
         reqPanel.add( mapColLabel, null );
         reqPanel.add( brkColLabel, null );
         reqPanel.add( mapEditBtn, null );
         reqPanel.add( brkDispBtn, null );
         reqPanel.add( brkResetBtn, null );
         reqPanel.add( ralnefenMapBtn, null );
         reqPanel.add( hLine1, null );
         reqPanel.add( lbV1, null );
         reqPanel.add( txtV1, null );
         reqPanel.add( lbV2, null );
         reqPanel.add( txtV2, null );
         reqPanel.add( lbV3, null );
         reqPanel.add( txtV3, null );
         reqPanel.add( saveBtn, null );
         reqPanel.add( cancelMapBtn, null );
         // Add labels to panel which represent checkbox fields.
         initChkBoxCols( scrO,
                         reqPanel,
                         txtFld_xpos,
                         txtV1_ypos,
                         txtV2_ypos,
                         txtV3_ypos );
         // Every component the handlers need is stored in scrO; the builders ignore the returned
         // panel and use scrO.m_panel.
         scrO.m_panel = reqPanel;
         scrO.m_brkColList = brkColList;
         scrO.m_ralnefenColList = ralnefenColList;
         scrO.m_mapColList = mapColList;
         scrO.m_mapEditBtn = mapEditBtn;
         scrO.m_mapDispBtn = null;
         scrO.m_senMapColBtn = ralnefenMapBtn;
         scrO.m_brkDispBtn = brkDispBtn;
         scrO.m_brkResetBtn = brkResetBtn;
         scrO.m_saveBtn = saveBtn;
         scrO.m_cancelMapBtn = cancelMapBtn;
         scrO.m_colLabel1 = lbV1;
         scrO.m_colLabel2 = lbV2;
         scrO.m_colLabel3 = lbV3;
         scrO.m_colVal1 = txtV1;
         scrO.m_colVal2 = txtV2;
         scrO.m_colVal3 = txtV3;
         return reqPanel;
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldColMapPanel(): " + e.toString() );
         return null;
      }
   }

   // Builds the child screens for each selected data record type.
   private void bldAllCols()
   {
      try
      {
         // SettlePrice data may not be combined with Account data.
         if ( ( !isTradeDataSel ) &&
              ( isStlPrcDataSel ) &&
              ( isAcctDataSel ) )
         {
            // The rejected combination leaves zero screens, so Apply on the settings screen keeps
            // Next disabled.
            totChildScrns = 0;
            aL_scrnObj.clear();
            return;
         }

         // Screens are rebuilt from scratch on every call; the new ScrnObj objects replace the
         // earlier ones in aL_scrnObj.
         aL_scrnObj.clear();

         // Builder order fixes the screen order and, through getColMapVals, the order of the
         // CsvColMap records. Example: trade data with required translations, no optional
         // translations, and required and optional columns gives three trade screens.
         if ( isTradeDataSel )
         {
            // Construct Trade specific objects.
            bldReqTradeCols();
            bldOptTradeCols();
         }

         if ( isStlPrcDataSel )
         {
            // Construct SettlePrice specific objects.
            bldReqStlPrcCols();
            bldOptStlPrcCols();
         }

         if ( isAcctDataSel )
         {
            // Construct Account specific objects.
            bldReqAcctCols();
            bldOptAcctCols();
         }

         // Before built screens are displayed, determine the number of screen
         // objects contained in 'aL_scrnObj' so user may use
         // 'Next' and 'Back' buttons to maneuver through screens.
         totChildScrns = aL_scrnObj.size();
         Debug.println( "TemplateBuilder:bldAllCols(): " +
                        "Total Child Screens = " + totChildScrns );
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldAllCols(): " + e.toString() );
      }
   }

   // Build Required Trade Translations, Optional Trade Translations and
   // Required Trade Columns.
   private void bldReqTradeCols()
   {
      try
      {
         // Every screen gets the same broker column names from the fetched record; each screen
         // copies them into its own working list.
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = trdReqTranCols.length;

         // An empty column array means no screen of this kind, so the wizard never shows it.
         if ( len > 0 )
         {
            // The boolean constructor creates the working lists and the 15-element checkbox and
            // label arrays that bldColMapPanel fills.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.TRADE_RECTYPE;
            scrObj.m_scrnHdr = "[ Trade Table ] : Required Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping Required \"Translation(s)\". " +
                 "A Translation is used by Reconciliation to map a column " +
                 "value from a \"Broker Data File\" to a value in the " +
                 "\"Ralnefen Database Tables\". To map a translation, press " +
                 "\"Map Column\"; select a column from the Ralnefen Column " +
                 "List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               // getAdjLists splits the template's columns of this record type and screen kind
               // into those still to map and those already mapped, filling the two scratch lists.
               tmpltP.getAdjLists( TemplateParser.TRADE_RECTYPE,
                                   TemplateParser.REQ_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               // New template: every column of this kind starts unmapped, and mapColArry stays
               // null.
               senColArry = trdReqTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            // The working lists start with the same contents as the JLists; addColsToMap edits
            // them and reloads the JLists from them.
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               // A preloaded mapped list starts enabled so its entries can be picked for editing
               // at once.
               scrObj.m_mapColList.setEnabled( true );
            }

            // Appended in build order; the index of a screen in aL_scrnObj is its childScrnPos.
            aL_scrnObj.add( scrObj );
         }

         // Build Optional Trade Translation Columns.
         len = trdOptTranCols.length;

         if ( len > 0 )
         {
            // Optional translations: Apply accepts this screen even with nothing mapped.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.TRADE_RECTYPE;
            scrObj.m_scrnHdr = "[ Trade Table ] : Optional Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional Translation(s)\". " +
                 "Optional Translation(s) are NOT required and therefore " +
                 "this step to be skipped. To skip this step press " +
                 "<b>\"Apply\"</b>; then <b>\"Next\"</b>. To map an " +
                 "optional translation, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column list; press " +
                 "\"Display Data\" then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.TRADE_RECTYPE,
                                   TemplateParser.OPT_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = trdOptTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

         // Build Required Trade Columns.
         len = trdReqCols.length;

         if ( len > 0 )
         {
            // Required columns: Apply accepts this screen only once every column has left the
            // Ralnefen list.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_COL_SCRN;
            scrObj.m_recType = TemplateParser.TRADE_RECTYPE;
            scrObj.m_scrnHdr = "[ Trade Table ] : Required Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Required\" columns. Required " +
                 "columns are columns that Reconciliation requires to be " +
                 "present in in each record of a \"Broker Data File\". To " +
                 "map a required column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.TRADE_RECTYPE,
                                   TemplateParser.REQ_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = trdReqCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldReqTradeCols(): " + e.toString() );
      }
   }

   // Build Optional Trade Columns.
   private void bldOptTradeCols()
   {
      try
      {
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = trdOptCols.length;

         if ( len > 0 )
         {
            // Optional trade columns, the last trade screen; it follows the up to three screens
            // built by bldReqTradeCols.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_COL_SCRN;
            scrObj.m_recType = TemplateParser.TRADE_RECTYPE;
            scrObj.m_scrnHdr = "[ Trade Table ] : Optional Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional\" columns. " +
                 "Optional columns are columns which exist in the Ralnefen " +
                 "Reconciliation tables, but are not required to process a " +
                 "record during the \"Load\" phase of Reconciliation. " +
                 "To map an optional column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>. <br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.TRADE_RECTYPE,
                                   TemplateParser.OPT_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = trdOptCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldOptTradeCols(): " + e.toString() );
      }
   }

   // Build Required SettlePrice Translations, Optional SettlePrice
   // Translations and Required SettlePrice Columns.
   private void bldReqStlPrcCols()
   {
      try
      {
         // Same steps as bldReqTradeCols with the SettlePrice arrays and record type; the record
         // type decides which ColObj map receives this screen's mappings.
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = stlPrcReqTranCols.length;

         if ( len > 0 )
         {
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.STLPRC_RECTYPE;
            scrObj.m_scrnHdr = "[ SettlePrice Table ] : " +
                               "Required Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping Required \"Translation(s)\". " +
                 "A Translation is used by Reconciliation to map a column " +
                 "value from a \"Broker Data File\" to a value in the " +
                 "\"Ralnefen Database Tables\". To map a translation, press " +
                 "\"Map Column\"; select a column from the Ralnefen Column " +
                 "List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.STLPRC_RECTYPE,
                                   TemplateParser.REQ_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = stlPrcReqTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

         // Build Optional SettlePrice Translation Columns.
         len = stlPrcOptTranCols.length;

         if ( len > 0 )
         {
            // SettlePrice optional translations, skipped when the parser lists none.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.STLPRC_RECTYPE;
            scrObj.m_scrnHdr = "[ SettlePrice Table ] : " +
                               "Optional Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional Translation(s)\". " +
                 "Optional Translation(s) are NOT required and therefore " +
                 "this step to be skipped. To skip this step press " +
                 "<b>\"Apply\"</b>; then <b>\"Next\"</b>. To map an " +
                 "optional translation, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column list; press " +
                 "\"Display Data\" then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.STLPRC_RECTYPE,
                                   TemplateParser.OPT_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = stlPrcOptTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

         // Build Required SettlePrice Columns.
         len = stlPrcReqCols.length;

         if ( len > 0 )
         {
            // SettlePrice required columns; getAdjLists is asked for REQ_COL when editing.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_COL_SCRN;
            scrObj.m_recType = TemplateParser.STLPRC_RECTYPE;
            scrObj.m_scrnHdr = "[ SettlePrice Table ] : Required Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Required\" columns. Required " +
                 "columns are columns that Reconciliation requires to be " +
                 "present in in each record of a \"Broker Data File\". To " +
                 "map a required column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.STLPRC_RECTYPE,
                                   TemplateParser.REQ_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = stlPrcReqCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldReqStlPrcCols(): " + e.toString() );
      }
   }

   // Build Optional SettlePrice Columns.
   private void bldOptStlPrcCols()
   {
      try
      {
         // One optional-column screen for SettlePrice, added after the screens built by
         // bldReqStlPrcCols.
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = stlPrcOptCols.length;

         if ( len > 0 )
         {
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_COL_SCRN;
            scrObj.m_recType = TemplateParser.STLPRC_RECTYPE;
            scrObj.m_scrnHdr = "[ SettlePrice Table ] : Optional Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional\" columns. " +
                 "Optional columns are columns which exist in the Ralnefen " +
                 "Reconciliation tables, but are not required to process a " +
                 "record during the \"Load\" phase of Reconciliation. " +
                 "To map an optional column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>. <br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.STLPRC_RECTYPE,
                                   TemplateParser.OPT_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = stlPrcOptCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldOptStlPrcCols(): " + e.toString() );
      }
   }

   // Build Required Acct Translations, Optional Acct Translations and
   // Required Acct Columns.
   private void bldReqAcctCols()
   {
      try
      {
         // Account screens use ACCT_RECTYPE, so their mappings go into hm_acctColMap and their
         // records get IDs starting with A.
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = acctReqTranCols.length;

         if ( len > 0 )
         {
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.ACCT_RECTYPE;
            scrObj.m_scrnHdr = "[ Account Table ] : Required Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping Required \"Translation(s)\". " +
                 "A Translation is used by Reconciliation to map a column " +
                 "value from a \"Broker Data File\" to a value in the " +
                 "\"Ralnefen Database Tables\". To map a translation, press " +
                 "\"Map Column\"; select a column from the Ralnefen Column " +
                 "List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.ACCT_RECTYPE,
                                   TemplateParser.REQ_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = acctReqTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

         // Build Optional Acct Translation Columns.
         len = acctOptTranCols.length;

         if ( len > 0 )
         {
            // Account optional translations, skipped when the parser lists none.
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_TRAN_SCRN;
            scrObj.m_recType = TemplateParser.ACCT_RECTYPE;
            scrObj.m_scrnHdr = "[ Account Table ] : Optional Translation(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional Translation(s)\". " +
                 "Optional Translation(s) are NOT required and therefore " +
                 "this step to be skipped. To skip this step press " +
                 "<b>\"Apply\"</b>; then <b>\"Next\"</b>. To map an " +
                 "optional translation, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column list; press " +
                 "\"Display Data\" then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.ACCT_RECTYPE,
                                   TemplateParser.OPT_TRAN_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = acctOptTranCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

         // Build Required Acct Columns.
         len = acctReqCols.length;

         if ( len > 0 )
         {
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.REQ_COL_SCRN;
            scrObj.m_recType = TemplateParser.ACCT_RECTYPE;
            scrObj.m_scrnHdr = "[ Account Table ] : Required Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Required\" columns. Required " +
                 "columns are columns that Reconciliation requires to be " +
                 "present in in each record of a \"Broker Data File\". To " +
                 "map a required column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "After all columns are mapped, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b> to proceed to next screen." +
                 "<br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.ACCT_RECTYPE,
                                   TemplateParser.REQ_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = acctReqCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }
      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldReqAcctCols(): " + e.toString() );
      }
   }

   // Build Optional Acct Columns.
   private void bldOptAcctCols()
   {
      try
      {
         // Last screen builder; its screen, when built, is the final entry of aL_scrnObj and so
         // the screen from which Finish is enabled.
         Object[] brkColArry = tmpltP.getBrkColNameArry();
         int len = acctOptCols.length;

         if ( len > 0 )
         {
            ScrnObj scrObj = new ScrnObj( true );
            scrObj.m_scrnType = TemplateDefs.OPT_COL_SCRN;
            scrObj.m_recType = TemplateParser.ACCT_RECTYPE;
            scrObj.m_scrnHdr = "[ Account Table ] : Optional Column(s)";
            scrObj.m_scrnBody =
                 "This step involves mapping \"Optional\" columns. " +
                 "Optional columns are columns which exist in the Ralnefen " +
                 "Reconciliation tables, but are not required to process a " +
                 "record during the \"Load\" phase of Reconciliation. " +
                 "To map an optional column, press \"Map Column\"; select a " +
                 "column from the Ralnefen Column List; select up to ( 3 ) columns from the Broker Column List; press " +
                 "\"Display Data\"; then press \"Save Column Mapping\". " +
                 "To proceed to the next screen, press <b>\"Apply\"</b>; " +
                 "then <b>\"Next\"</b>. <br><br>" +
                 "<b>***<u> NOTE :</u></b> Columns selected from the " +
                 "\"Broker Column\" list are concatenated, unless one or " +
                 "more checkboxes are unchecked. If one or more checkboxes " +
                 "are unchecked, only the checked positions will be used.";
            Object[] senColArry = null;
            Object[] mapColArry = null;
            aL_modSenList.clear();
            aL_modMapList.clear();

            // If editing an existing template, retrieve the remaining ralnefen
            // columns and the already mapped columns from the template.
            if ( editTmpltChkBox.isSelected() )
            {
               tmpltP.getAdjLists( TemplateParser.ACCT_RECTYPE,
                                   TemplateParser.OPT_COL,
                                   aL_modSenList,
                                   aL_modMapList );
               senColArry = aL_modSenList.toArray();
               mapColArry = aL_modMapList.toArray();
            }
            else
            {
               senColArry = acctOptCols;
            }

            // Build the panel used to display and map the columns.
            bldColMapPanel( scrObj,
                            brkColArry,
                            senColArry,
                            mapColArry );
            // Keep working copies of the list contents for later updates.
            scrObj.m_brkUpdList.addAll( Arrays.asList( brkColArry ) );
            scrObj.m_senUpdList.addAll( Arrays.asList( senColArry ) );

            if ( mapColArry != null )
            {
               scrObj.m_mapUpdList.addAll( Arrays.asList( mapColArry ) );
               scrObj.m_mapColList.setEnabled( true );
            }

            aL_scrnObj.add( scrObj );
         }

      }
      catch ( Exception e )
      {
         log.error( "TemplateBuilder:bldOptAcctCols(): " + e.toString() );
      }
   }

   /**
    * Runnable queued by the constructor to pack, centre and show the frame on the event thread.
    */
   private class ShowTmpltBldFrame
           implements Runnable
   {
      final Frame frame;

      public ShowTmpltBldFrame( Frame frame )
      {
         this.frame = frame;
      }

      public void run()
      {
         frame.pack();
         Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
         // Center the frame in the middle of the screen.
         int fWidth = frame.getSize().width / 2;
         int fHeight = frame.getSize().height / 2;
         // Example: a 1280 by 1024 screen and a 640 by 760 frame give x = 640 - 320 = 320 and y =
         // 512 - 380 - 10 = 122; Math.abs keeps a frame larger than the screen at a positive
         // offset.
         int sWidth = Math.abs( ( sdim.width / 2 ) - fWidth );
         // Subtracting an additional 10 units from the y coord
         // centers the frame nicely.
         int sHeight = Math.abs( ( sdim.height / 2 ) - fHeight - 10 );
         frame.setLocation( sWidth, sHeight );
         // show is the older form of setVisible(true).
         frame.show();
      }
   }

   // Component initialization.
   private void jbInit() throws Exception
   {
      // Closing the window runs the same steps as Exit; DO_NOTHING_ON_CLOSE below leaves closing
      // entirely to this listener.
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing( WindowEvent evt )
         {
            setVisible(false); // Hide it.
            freeMemResources();
            dispose(); // Destroy.
         }
      });

      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      rootPanel.setBackground( Colors.StdPanelColor );
      topPanel.setBackground( Colors.StdEvenCellColor );
      midPanel.setBackground( Colors.StdPanelColor );
      rootBtnPanel.setBackground( Colors.StdPanelColor );
      cancelBtn.setBackground( Colors.StdBtnColor );
      backBtn.setBackground( Colors.StdBtnColor );
      nextBtn.setBackground( Colors.StdBtnColor );
      applyBtn.setBackground( Colors.StdBtnColor );
      finishBtn.setBackground( Colors.StdBtnColor );
      getContentPane().setLayout(borderLayout4);
      rootPanel.setLayout(borderLayout3);
      // Description area 600 by 170 pixels and screen area 600 by 490.
      Dimension topDim = new Dimension( 600, 170 );
      Dimension midDim = new Dimension( 600, 490 );
      midPanel.setPreferredSize(midDim);
      topPanel.setLayout(borderLayout2);
      midPanel.setLayout(borderLayout1);
      rootBtnPanel.setLayout(gridBagLayout1);
      Border emptyBorder = new EmptyBorder( 8, 8, 2, 6 );
      Border border1 = new EtchedBorder( EtchedBorder.LOWERED,
                                         new Color( 255, 255, 235 ),
                                         new Color( 135, 133, 115 ) );
      Border cmpdBorder = BorderFactory.createCompoundBorder( border1, emptyBorder );
      topPanel.setBorder( cmpdBorder );
      rootBtnPanel.setBorder( Borders.StdBtnPanelBorder );
      // Initial welcome text; Back to the choose screen restores the same text through
      // setDescrHdr.
      descrLabel.setText
      (
         "<html><left>" +
         "<b><u>Welcome To The Ralnefen Template Wizard</u></b><br><br>" +
         "The Ralnefen Template Wizard provides an easy, " +
         "step-by-step guide to building templates. \"Templates\" " +
         "are used by the Reconciliation and Upload processes for " +
         "mapping column(s) of a broker supplied data file, to " +
         "column(s) in the Ralnefen Database Table(s)." +
         "<br><br>" +
         "<b>***NOTE :</b> Broker supplied data files must be " +
         "formatted in one of the following formats: " +
         "<b>GMI</b> or <b>CSV</b>." +
         "</left></html>"
      );
      descrLabel.setVerticalAlignment( SwingConstants.TOP );
      descrLabel.setVerticalTextPosition( SwingConstants.TOP );
      descrLabel.setFont( Fonts.dialog_12 );
      descrLabel.setPreferredSize( topDim );
      cancelBtn.setToolTipText("");
      cancelBtn.setText("Exit...");
      cancelBtn.setActionCommand( EXIT_CMD );
      cancelBtn.addActionListener( this );
      backBtn.setText("Back");
      backBtn.setActionCommand( BACK_CMD );
      backBtn.addActionListener( this );
      // Only Apply and Exit start enabled.
      backBtn.setEnabled( false );
      nextBtn.setText("Next");
      nextBtn.setActionCommand( NEXT_CMD );
      nextBtn.addActionListener( this );
      nextBtn.setEnabled( false );
      applyBtn.setText("Apply");
      applyBtn.setActionCommand( APPLY_CMD );
      applyBtn.addActionListener( this );
      finishBtn.setText("Finish");
      finishBtn.setActionCommand( FINISH_CMD );
      finishBtn.addActionListener( this );
      finishBtn.setEnabled( false );
      getContentPane().add( rootPanel, BorderLayout.CENTER );

      topPanel.add( descrLabel, BorderLayout.CENTER );
      rootPanel.add( topPanel, BorderLayout.NORTH );
      rootPanel.add( midPanel, BorderLayout.CENTER );
      rootPanel.add( rootBtnPanel, BorderLayout.SOUTH );
      // The buttons fill grid columns 0 to 4 in the order Apply, Next, Back, Finish, Exit; the
      // insets give Apply a 103-pixel left margin and put a 60-pixel gap before Exit.
      rootBtnPanel.add
      (
         applyBtn,
         new GridBagConstraints
         (
            0,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets( 26, 103, 7, 0 ),
            16,
            0
         )
      );
      rootBtnPanel.add
      (
         nextBtn,
         new GridBagConstraints
         (
            1,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets( 26, 18, 7, 0 ),
            16,
            0
         )
      );
      rootBtnPanel.add
      (
         backBtn,
         new GridBagConstraints
         (
            2,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets( 26, 18, 7, 0 ),
            14,
            0
         )
      );
      rootBtnPanel.add
      (
         finishBtn,
         new GridBagConstraints
         (
            3,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets( 26, 18, 7, 0 ),
            14,
            0
         )
      );
      rootBtnPanel.add
      (
         cancelBtn,
         new GridBagConstraints
         (
            4,
            0,
            1,
            1,
            0.0,
            0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets( 26, 60, 7, 24 ),
            12,
            0
         )
      );
   }

   // Contains the JPanel and multiple lists that make up each screen.
   class ScrnObj
   {
      public boolean m_isApply = false;
      // 'true' once the panel has been added to 'midPanel'.
      public boolean m_isAdded = false;
      // Screen type ( 2 == Required Translations, 3 == Optional Translations,
      // 4 == Required Columns, 5 == Optional Columns ) and
      // record type ( 1 == Trade, 2 == SettlePrice, 3 == Account ).
      public short m_scrnType;
      public short m_recType;
      public Object m_tranObj;
      public String m_scrnHdr;
      public String m_scrnBody;
      public JPanel m_panel;
      public String[] m_reqCols;
      /**
       * Each working ArrayList backs its JList: brk with broker names, sen with unmapped Ralnefen
       * names, map with mapped names. addColsToMap and rmColsFromMap edit the ArrayList and reload
       * the JList from it.
       */
      public ArrayList m_brkUpdList;
      public JList m_brkColList;
      public ArrayList m_senUpdList;
      public JList m_ralnefenColList;
      public ArrayList m_mapUpdList;
      public JList m_mapColList;
      // Map Column Buttons.
      public JButton m_senMapColBtn;
      public JButton m_brkDispBtn;
      public JButton m_brkResetBtn;
      public JButton m_mapEditBtn;
      public JButton m_mapDispBtn;
      public JButton m_saveBtn;
      public JButton m_cancelMapBtn;
      public JLabel m_colLabel1;
      public JTextField m_colVal1;
      /**
       * Row 1 of the character grid: checkbox i and label i stand for character i of the first
       * broker value; rows 2 and 3 serve the second and third values.
       */
      public JCheckBox[] m_chkBox1;
      public JLabel[] m_charPos1;
      public JLabel m_colLabel2;
      public JTextField m_colVal2;
      public JCheckBox[] m_chkBox2;
      public JLabel[] m_charPos2;
      public JLabel m_colLabel3;
      public JTextField m_colVal3;
      public JCheckBox[] m_chkBox3;
      public JLabel[] m_charPos3;

      /**
       * Leaves the lists and arrays null, so only objects made with the boolean constructor can be
       * used by the clear and set methods.
       */
      ScrnObj()
      {
      }

      // Constructor for column mapping screens.
      ScrnObj( boolean isMapCol )
      {
         // Size 15 matches the character cap used by setLabelVals, saveMapVals and bldColMapStr.
         m_brkUpdList = new ArrayList( 0 );
         m_senUpdList = new ArrayList( 0 );
         m_mapUpdList = new ArrayList( 0 );
         m_chkBox1 = new JCheckBox[ 15 ];
         m_charPos1 = new JLabel[ 15 ];
         m_chkBox2 = new JCheckBox[ 15 ];
         m_charPos2 = new JLabel[ 15 ];
         m_chkBox3 = new JCheckBox[ 15 ];
         m_charPos3 = new JLabel[ 15 ];
      }

      // Method to clear arrays associated with checkbox.
      public void clrChkBoxVals( boolean chkBoxLine1,
                                 boolean chkBoxLine2,
                                 boolean chkBoxLine3 )
      {
         // Unchecks and disables the checkboxes of each chosen row without touching its labels.
         if ( chkBoxLine1 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox1[ i ].setSelected( false );
               m_chkBox1[ i ].setEnabled( false );
            }
         }

         if ( chkBoxLine2 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox2[ i ].setSelected( false );
               m_chkBox2[ i ].setEnabled( false );
            }
         }

         if ( chkBoxLine3 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox3[ i ].setSelected( false );
               m_chkBox3[ i ].setEnabled( false );
            }
         }
      }

      // Method to clear arrays associated with checkbox labels and label text
      // fields.
      public void clrLabelVals( boolean chkBoxLine1,
                                boolean chkBoxLine2,
                                boolean chkBoxLine3 )
      {
         // Empties the character labels and the value field of each chosen row.
         if ( chkBoxLine1 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_charPos1[ i ].setText( "" );
            }

            m_colVal1.setText( "" );
         }

         if ( chkBoxLine2 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_charPos2[ i ].setText( "" );
            }

            m_colVal2.setText( "" );
         }

         if ( chkBoxLine3 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_charPos3[ i ].setText( "" );
            }

            m_colVal3.setText( "" );
         }
      }

      // Combined method used in calling or resetting map values for edit
      // or save.
      public void clrChkBoxAndLabelVals( boolean chkBoxLine1,
                                         boolean chkBoxLine2,
                                         boolean chkBoxLine3 )
      {
         // Does both clears in one pass; every caller in the frame passes true for all three rows.
         if ( chkBoxLine1 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox1[ i ].setSelected( false );
               m_chkBox1[ i ].setEnabled( false );
               m_charPos1[ i ].setText( "" );
            }

            m_colVal1.setText( "" );
         }

         if ( chkBoxLine2 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox2[ i ].setSelected( false );
               m_chkBox2[ i ].setEnabled( false );
               m_charPos2[ i ].setText( "" );
            }

            m_colVal2.setText( "" );
         }

         if ( chkBoxLine3 )
         {
            for ( int i = 0; i < 15; i++ )
            {
               m_chkBox3[ i ].setSelected( false );
               m_chkBox3[ i ].setEnabled( false );
               m_charPos3[ i ].setText( "" );
            }

            m_colVal3.setText( "" );
         }
      }

      // For setting broker col selection when editing.
      public void setChkBoxVals( boolean[] chkBoxVal1,
                                 boolean[] chkBoxVal2,
                                 boolean[] chkBoxVal3 )
      {
         // Each flag array sets its row's checkboxes by index; a null array leaves that row
         // unchanged.
         int len = 0;

         // Line 1.
         if ( chkBoxVal1 != null )
         {
            len = chkBoxVal1.length;

            for ( int i = 0; i < len; i++ )
            {
               m_chkBox1[ i ].setSelected( chkBoxVal1[ i ] );
            }
         }

         // Line 2.
         if ( chkBoxVal2 != null )
         {
            len = chkBoxVal2.length;

            for ( int i = 0; i < len; i++ )
            {
               m_chkBox2[ i ].setSelected( chkBoxVal2[ i ] );
            }
         }

         // Line 3.
         if ( chkBoxVal3 != null )
         {
            len = chkBoxVal3.length;

            for ( int i = 0; i < len; i++ )
            {
               m_chkBox3[ i ].setSelected( chkBoxVal3[ i ] );
            }
         }
      }

      // Method to set arrays associated with checkbox labels and TextFields.
      public void setLabelVals( String strVal1,
                                String strVal2,
                                String strVal3 )
      {
         int len = 0;

         // Line 1.
         if ( strVal1 != null )
         {
            // Example: "abc" fills labels 0 to 2 with a, b and c, enables and checks those three
            // boxes and shows ABC in the field; a 20-character value shows only its first 15
            // characters.
            char[] charLine1 = strVal1.toCharArray();
            len = charLine1.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos1[ i ].setText( String.valueOf( charLine1[ i ] ) );
               m_chkBox1[ i ].setEnabled( true );
               m_chkBox1[ i ].setSelected( true );
            }

            // Below 15 characters the whole value is shown; otherwise it is cut to the first 15.
            if ( len < 15 )
            {
               m_colVal1.setText( strVal1.toUpperCase() );
            }
            else
            {
               m_colVal1.setText( strVal1.substring( 0, len ).toUpperCase() );
            }
         }

         // Line 2.
         if ( strVal2 != null )
         {
            char[] charLine2 = strVal2.toCharArray();
            len = charLine2.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos2[ i ].setText( String.valueOf( charLine2[ i ] ) );
               m_chkBox2[ i ].setEnabled( true );
               m_chkBox2[ i ].setSelected( true );
            }

            if ( len < 15 )
            {
               m_colVal2.setText( strVal2.toUpperCase() );
            }
            else
            {
               m_colVal2.setText( strVal2.substring( 0, len ).toUpperCase() );
            }
         }

         // Line 3.
         if ( strVal3 != null )
         {
            char[] charLine3 = strVal3.toCharArray();
            len = charLine3.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos3[ i ].setText( String.valueOf( charLine3[ i ] ) );
               m_chkBox3[ i ].setEnabled( true );
               m_chkBox3[ i ].setSelected( true );
            }

            if ( len < 15 )
            {
               m_colVal3.setText( strVal3.toUpperCase() );
            }
            else
            {
               m_colVal3.setText( strVal3.substring( 0, len ).toUpperCase() );
            }
         }
      }

      // Combined method used in setting checkbox / label values when
      // editing a mapped column.
      public void setChkBoxAndLabelVals( String strVal1,
                                         boolean[] chkBoxVal1,
                                         String strVal2,
                                         boolean[] chkBoxVal2,
                                         String strVal3,
                                         boolean[] chkBoxVal3 )
      {
         // Like setLabelVals, but each enabled box takes its saved flag; a row is skipped unless
         // both its value and its flags are given.
         int len = 0;

         // Line 1.
         if ( ( strVal1 != null ) &&
              ( chkBoxVal1 != null ) )
         {
            char[] charLine1 = strVal1.toCharArray();
            len = charLine1.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos1[ i ].setText( String.valueOf( charLine1[ i ] ) );
               m_chkBox1[ i ].setEnabled( true );
               m_chkBox1[ i ].setSelected( chkBoxVal1[ i ] );
            }

            if ( len < 15 )
            {
               m_colVal1.setText( strVal1.toUpperCase() );
            }
            else
            {
               m_colVal1.setText( strVal1.substring( 0, len ).toUpperCase() );
            }
         }

         // Line 2.
         if ( ( strVal2 != null ) &&
              ( chkBoxVal2 != null ) )
         {
            char[] charLine2 = strVal2.toCharArray();
            len = charLine2.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos2[ i ].setText( String.valueOf( charLine2[ i ] ) );
               m_chkBox2[ i ].setEnabled( true );
               m_chkBox2[ i ].setSelected( chkBoxVal2[ i ] );
            }

            if ( len < 15 )
            {
               m_colVal2.setText( strVal2.toUpperCase() );
            }
            else
            {
               m_colVal2.setText( strVal2.substring( 0, len ).toUpperCase() );
            }
         }

         // Line 3.
         if ( ( strVal3 != null ) &&
              ( chkBoxVal3 != null ) )
         {
            char[] charLine3 = strVal3.toCharArray();
            len = charLine3.length;

            if ( len > 15 )
            {
               len = 15;
            }

            for ( int i = 0; i < len; i++ )
            {
               m_charPos3[ i ].setText( String.valueOf( charLine3[ i ] ) );
               m_chkBox3[ i ].setEnabled( true );
               m_chkBox3[ i ].setSelected( chkBoxVal3[ i ] );
            }

            if ( len < 15 )
            {
               m_colVal3.setText( strVal3.toUpperCase() );
            }
            else
            {
               m_colVal3.setText( strVal3.substring( 0, len ).toUpperCase() );
            }
         }
      }

      /**
       * Drops the screen's lists and component references; the panel itself is not removed from
       * midPanel here.
       */
      public void freeMem()
      {
         m_tranObj = null;
         m_scrnHdr = null;
         m_scrnBody = null;
         m_reqCols = null;

         if ( m_brkUpdList != null )
         {
            m_brkUpdList.clear();
            m_brkUpdList = null;
         }

         m_brkColList = null;

         if ( m_senUpdList != null )
         {
            m_senUpdList.clear();
            m_senUpdList = null;
         }

         m_ralnefenColList = null;

         if ( m_mapUpdList != null )
         {
            m_mapUpdList.clear();
            m_mapUpdList = null;
         }

         m_mapColList = null;
         m_senMapColBtn = null;
         m_brkDispBtn = null;
         m_brkResetBtn = null;
         m_mapEditBtn = null;
         m_mapDispBtn = null;
         m_saveBtn = null;
         m_cancelMapBtn = null;
         m_colLabel1 = null;
         m_colVal1 = null;
         m_chkBox1 = null;
         m_charPos1 = null;
         m_colLabel2 = null;
         m_colVal2 = null;
         m_chkBox2 = null;
         m_charPos2 = null;
         m_colLabel3 = null;
         m_colVal3 = null;
         m_chkBox3 = null;
         m_charPos3 = null;
         m_panel = null;
      }
   }
}
