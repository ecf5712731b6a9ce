/*
 * Runs a modal Swing dialog in which a user splits a fill quantity across accounts and returns the
 * split to the caller. The "Load" buttons send requests through the PersistIF table server,
 * guarded by a receive block, to fill the entity and account lists. "Add Accounts" turns each
 * selected account into a row with an amount field. A focus listener keeps the "Total Remaining"
 * box equal to the total minus the sum of the rows. "Process Allocation" checks the rows, writes
 * amounts into aL_txtVals and account ids into aL_idVals, both supplied by the caller, sets
 * getOption() to 0 and hides the dialog. Cancel, or closing the window, leaves the option at 2.
 */
package com.ralnefen.busObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
	<p>Dialog used to manually allocate a fill quantity across accounts.<p>
*/
public class ManAllocWin extends JDialog implements
	ActionListener, ItemListener {

  protected PersistIF pIF;
	protected DialogMgr dlgM = null;			// dialog manager used to display/invoke dialogs
	protected JMSMessage sendMsg = null;
	protected JMSMessage detailMsg = null;
	/**
	 * aL_txtFields, aL_checkBoxes and aL_acctLabel are parallel lists: index i in each refers to
	 * the same allocation row. Every add and remove must touch all three together, or the amounts,
	 * delete boxes and account labels fall out of step.
	 */
	protected ArrayList aL_txtFields = null;
	protected ArrayList aL_checkBoxes = null;
	protected ArrayList aL_acctLabel = null;
	/**
	 * ent_lbC and acct_lbC hold the containers returned by the server for the two lists. They map
	 * each display string shown in the JList back to its id, and they are null until a load
	 * succeeds or after a clear.
	 */
	protected ListBoxContainer ent_lbC = null;
	protected ListBoxContainer acct_lbC = null;
	/**
	 * Both lists are owned by the caller, who passes them to the main constructor. aL_idVals also
	 * carries the entity ids as the request payload while accounts load, and is cleared after
	 * that. Only a successful processList leaves results in these lists.
	 */
	protected ArrayList aL_idVals = null;
	protected ArrayList aL_txtVals = null;
	/**
	 * Sizes for the Box fillers in each allocation row. The leading filler is 2 pixels wide and
	 * can stretch to Short.MAX_VALUE. The filler before the amount field is a fixed 10 pixels.
	 */
	private static final Dimension cbFillerDim = new Dimension(2, 22);
  private static final Dimension txtFillerDim = new Dimension(10, 22);
  private static Dimension cb_minSize = cbFillerDim;
  private static Dimension cb_prefSize = cbFillerDim;
  private static Dimension cb_maxSize = new Dimension(Short.MAX_VALUE, 22);
  private static Dimension txt_minSize = txtFillerDim;
  private static Dimension txt_prefSize = txtFillerDim;
  private static Dimension txt_maxSize = new Dimension(10, 22);
  /**
   * Fixed preferred and maximum size of each row's amount field, so that a stretching BoxLayout
   * row does not widen it.
   */
  private static final Dimension txtBoxDim = new Dimension(100, 21);
  private static final Dimension rAreaDim = new Dimension(20, 22);

  private static final Object[] EMPTY_LIST = new Object[0];
  /**
   * Text of the amount field when it last gained focus, outside an error state. focusLost compares
   * it with the new text to skip unchanged fields.
   */
  private String lastValStr = "0";
  private long lastValInt = 0;
  /**
   * Fill quantity to allocate, as text and as a number; totValInt is the upper bound for any
   * single row and for the sum of all rows.
   */
  protected String totValStr = null;
  protected long totValInt = 0;
  /**
   * Amount still unallocated. It is totValInt minus the sum of the rows, and processList requires
   * the displayed value to be exactly 0.
   */
  protected String totRemainStr = null;
  protected long totRemainInt = 0;
  /**
   * These flags are static, so they are shared by every instance of the dialog; each constructor
   * resets errFlg. errFlg is set while an invalid amount is being corrected.
   */
  private static boolean errFlg = false;
  /**
   * True when the focused field held a value other than "0" on focus gain. An unchanged non-zero
   * value then skips the recalculation in focusLost.
   */
  private static boolean valUsedFlg = false;
  /**
   * Result read by getOption(): 0 after a successful Process Allocation, 2 after Cancel. It starts
   * at 2, so closing the window any other way also reports 2.
   */
  private int m_option = 2;
	/**
	 * Amount field that had focus when errFlg was set. Only that field may clear the error state
	 * when it regains focus.
	 */
	private JTextComponent savTxtFld = null;
	private Object[] cbArryData = null;
	protected static final String STR_PAD = "                                     ";

  /**
   * Action command strings. jbInit assigns them to the buttons, and actionPerformed dispatches on
   * them by string comparison.
   */
  protected static final String LOAD_ENTITIES = "LDE";
  protected static final String LOAD_ACCOUNTS = "LDA";
  protected static final String CLEAR_ENTLIST = "CE";
  protected static final String CLEAR_ACCTLIST = "CA";
  protected static final String SEL_ALL_ENTITIES = "SAE";
  protected static final String SEL_ALL_ACCOUNTS = "SAA";
  protected static final String CLEAR_STATUSWIN = "CS";
  protected static final String PROCESS_LIST = "PC";
  protected static final String ADD_ACCOUNTS = "AAC";
  protected static final String DEL_ACCOUNTS = "DAC";
  protected static final String DEL_ALL_ACCOUNTS = "DAAC";
  protected static final String CANCEL_ALLOC = "CNCLA";
	JSplitPane jSplitPane1 = new JSplitPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JButton entLoadBtn = new JButton();
	JButton acctLoadBtn = new JButton();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JCheckBox entCheckBox = new JCheckBox();
	JCheckBox acctCheckBox = new JCheckBox();
	TitledBorder titledBorder3;
	JLabel entLabel = new JLabel();
	JLabel acctLabel = new JLabel();
	JScrollPane jScrollPane2 = new JScrollPane();
	JScrollPane jScrollPane3 = new JScrollPane();
	JList entList = new JList<Object>();
	JList acctList = new JList<Object>();
	JButton entClrBtn = new JButton();
	JButton acctClrBtn = new JButton();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel colHeader = new JLabel();
	JButton procAllocBtn = new JButton();
	JTextField totAllocText = new JTextField();
	JButton addAcctBtn = new JButton();
	JButton delAcctsBtn = new JButton();
	JButton delAllAcctBtn = new JButton();
  JTextField totRemainText = new JTextField();
  /**
   * Holds one row panel per added account in a single-column GridLayout and scrolls inside
   * jScrollPane1.
   */
  JPanel acctListPanel = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
  Border raisedbevel = BorderFactory.createRaisedBevelBorder();
  JButton cancelAllocBtn = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  BorderLayout borderLayout3 = new BorderLayout();
	/**
	 * Created before jbInit runs, because jbInit styles this combo box and adds it to the layout.
	 */
	JComboBox futEqComboBox = null;
  JLabel futEqLabel = new JLabel();

	/**
		Default constructor.
	*/
	public ManAllocWin() {
		// pIF and dlgM stay null in this constructor, so the server-backed and dialog-showing
		// actions cannot work on an instance built this way.
		try {
			this.sendMsg = new JMSMessage();
			this.detailMsg = new JMSMessage();
		  aL_txtFields = new ArrayList<Object>(5);
		  aL_checkBoxes = new ArrayList<Object>(5);
		  aL_acctLabel = new ArrayList<Object>(5);
		  errFlg = false;
		  futEqComboBox = new JComboBox();
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// Fixed total used by the no-argument constructor; it is parsed to 150 for both totValInt
		// and totRemainInt.
		totValStr = "150";
		totAllocText.setText(totValStr);
	  totRemainStr = totValStr;
	  totRemainInt = totValInt = Long.parseLong(totValStr);
	}

  /**
		Main Constructor.
		@param frame frame to use.
		@param pIF persistence i/f to use.
	*/
	public ManAllocWin(Frame frame, PersistIF pIF, DialogMgr dlgM, ArrayList aL_idVals, ArrayList aL_txtVals,
	                   String fillQty) throws Exception
	{
		// Modal dialog: setVisible(true) blocks the caller until one of the handlers calls
		// setVisible(false) or the window closes.
		super(frame, "Manual Allocation", true);

		this.pIF = pIF;
    this.aL_idVals = aL_idVals;
    this.aL_txtVals = aL_txtVals;
    this.dlgM = dlgM;
    this.totValStr = fillQty;
    // fillQty must be a decimal long. Otherwise Long.parseLong throws NumberFormatException, and
    // the constructor passes it out.
    this.totValInt = Long.parseLong(fillQty);

		this.sendMsg = new JMSMessage();
		this.detailMsg = new JMSMessage();
		this.aL_txtFields = new ArrayList<Object>(5);
		this.aL_checkBoxes = new ArrayList<Object>(5);
		this.aL_acctLabel = new ArrayList<Object>(5);
		errFlg = false;
		// The combo box data must be loaded before jbInit, because jbInit uses the combo box that
		// getFutEqData creates.
		getFutEqData();
		jbInit();
	  // Both boxes start at the full quantity, since no rows exist yet; for example, fillQty "150"
	  // shows 150 allocated and 150 remaining.
	  totAllocText.setText(totValStr);
	  totRemainText.setText(totValStr);
	  totRemainStr = totValStr;
	  totRemainInt = totValInt;
	}

  /**
   * Clears the messages and row lists and drops references. Call it only once the dialog is
   * finished, since actionPerformed and the focus listener use sendMsg and the lists and would
   * fail afterwards.
   */
  public void freeMemResources() {
		if(this.sendMsg != null) {
			this.sendMsg.clearMsg();
			this.sendMsg = null;
		}
		if(this.detailMsg != null) {
			this.detailMsg.clearMsg();
			this.detailMsg = null;
		}
    if(aL_txtFields != null) {
      aL_txtFields.clear();
      aL_txtFields = null;
    }
    if(aL_checkBoxes != null) {
      aL_checkBoxes.clear();
      aL_checkBoxes = null;
    }
    if(aL_acctLabel != null) {
      aL_acctLabel.clear();
      aL_acctLabel = null;
    }
    ent_lbC = null;
    acct_lbC = null;
    cb_minSize = null;
    cb_prefSize = null;
    cb_maxSize = null;
    txt_minSize = null;
    txt_prefSize = null;
    txt_maxSize = null;
    lastValStr = null;
    totValStr = null;
    totRemainStr = null;
    savTxtFld = null;
    cbArryData = null;
    aL_txtVals = null;
    aL_idVals = null;
    pIF = null;
    dlgM = null;
  }

  /**
	  Method to return the option code chosen in this dialog.
	  @return int option code.
	  */
	public int getOption()
	{
	  // Read after the modal setVisible(true) returns, to find out whether the allocation was
	  // processed (0) or cancelled (2).
	  return m_option;
	}
/**
	<h3>getFutEqSelection</h3>
	<p>This method returns the selected futures equivalent as a string.

	@return selected futures equivalent.
	*/
	public String getFutEqSelection()
	{
		// String.valueOf turns a null selection into the text "null" rather than throwing.
		return (String.valueOf(futEqComboBox.getSelectedItem()));
	}

/**
	<h3>getFutEqData</h3>
	<p>This method loads the futures equivalent combo box data.
	*/
	public void getFutEqData()
	{
		// A null result from pIF falls back to an empty combo box, so futEqComboBox is never null
		// after this call.
		cbArryData = pIF.getComboData(17, 0);
		if (cbArryData != null)
			futEqComboBox = new JComboBox(cbArryData);
		else
			futEqComboBox = new JComboBox();
	}

  /** Method to set the table server receive block and process its return code */
  private int setTblSrvRecvBlock() {
 	  // Must succeed (return 1) before any tblSrv_SendRecv call. On failure processJMSError has
 	  // already shown an error dialog.
 	  short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
		return(processJMSError(retCode));
  }

  /**
   * Gets the result code of a send/receive. A returned message supplies its own error code; a null
   * message falls back to retDetail, the code left in detailMsg.
   */
  private int processMsgErrCode(JMSMessage msg, short retDetail) {
    short errCode = 0;
    if(msg != null) {
		  errCode = msg.getErrorCode();
 		  // Only codes from 5500 to 5505 inclusive go through processJMSError. Those that match no
 		  // listed constant become 1. Any other message code is returned unchanged, and callers
 		  // treat only 1 as success.
 		  if(errCode >= 5500 && errCode <= 5505)
 		    errCode = processJMSError(errCode);
 		}
      else
        errCode = retDetail;
 		return (errCode);
  }

	/**
		METHOD: processJMSError()
					This method processes JMS errors.

		@param jmsErrCode JMS error code.
		@return short return code.
	*/
	private short processJMSError(short jmsErrCode)
	{
    // Maps persistence status codes to results: 1 means go ahead, -2 means reconnecting, -3 means
    // another window is waiting on the server. The failure cases show an error dialog before
    // returning.
    switch(jmsErrCode) {
      case PersistIF.SET_RECVBLOCK_SUCCESS:       return(1);

      case PersistIF.RECONN_RESTARTED:
      case PersistIF.RECONN_IN_PROGRESS: {
			     dlgM.showDialog("ERROR: Server Connection Invalid.\n" +
				                   "Reconnection is in progress!", JOptionPane.ERROR_MESSAGE);
			     return(-2);
           }

      case PersistIF.SET_RECVBLOCK_FAILURE: {
			     dlgM.showDialog("ERROR: Send Failed due\n" +
				                    "to another window waiting" +"on a response from server!", JOptionPane.ERROR_MESSAGE);
			     return(-3);
           }
      // Any unlisted code counts as success.
      default:                               return(1);
    }
	}

  /**------ ACTION_PERFORMED ---------------------------------------------
    Handles button action commands.

      @param e ActionEvent.
  -----------------------------------------------------------------------*/
	public void actionPerformed(ActionEvent e)
	{
    // sendMsg is reused for every request, so it is cleared first to keep the action, sub-action
    // and payload of an earlier command out of this one.
    sendMsg.clearMsg();
		String cmd = e.getActionCommand();
		// Loads all entities. It is allowed only while the account list is empty, because
		// getLastVisibleIndex returns -1 for an empty list.
		if(cmd.compareTo(LOAD_ENTITIES)==0) {
      if(acctList.getLastVisibleIndex() != -1) {
        dlgM.showDialog("To retrieve all Entities, clear\n" +
                        "the Account and Trader List(s).", JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Any previous entity container is released before the request, so a failed load leaves
      // ent_lbC null.
      if(ent_lbC != null) {
        ent_lbC.clearArrays();
        ent_lbC = null;
      }
      sendMsg.setAction(BusDefs.ALLOCATE_ACTION);
			sendMsg.setSubAction(BusDefs.GET_ALL_ENTITIES_SUBACTION);

      int errCode = 0;
      int retState = setTblSrvRecvBlock();
		  if(retState == 1) {
				JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
        // retMsg may be null here. processMsgErrCode then uses detailMsg's code, and getObjLoad is
        // reached only when the result is 1.
        errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());
        if(errCode == 1) {
				  // The list and its select-all box are filled only when the server returned a
				  // non-empty container. An empty result leaves the list as it was and the box
				  // disabled.
				  ent_lbC = (ListBoxContainer) retMsg.getObjLoad();
          if(ent_lbC != null && ent_lbC.getSize() > 0) {
				  	entList.setListData(ent_lbC.getDispValues());
            entCheckBox.setEnabled(true);
          }
        }
        retMsg = null;
      }
      else {   // receive block failed
        // processJMSError has already shown the error.
			}
      // Resets the detail code so a failure from this request does not appear as the result of the
      // next one.
      if(detailMsg != null) detailMsg.setErrorCode((short) 0);
		}
		else if(cmd.compareTo(LOAD_ACCOUNTS)==0) {
      // With entities selected, it loads only their accounts. With none selected, the branch below
      // loads every account, and that is allowed only while the entity list is empty.
      Object[] selVals = entList.getSelectedValues();
      if(selVals.length > 0) {
        int lSiz = entList.getModel().getSize();
        // When every row is selected, for example by the select-all box, the container's full id
        // array is sent in one step instead of mapping each display string.
        if(lSiz == selVals.length) {
          Object[] idVal = ent_lbC.getIDVals();
          aL_idVals.addAll(Arrays.asList(idVal));
        }
        else {
          int len = selVals.length;
          for(int i=0; i<len; i++) {
            // Maps each selected display string back to its entity id through the container from
            // the last entity load.
            String idVal = ent_lbC.getValue((String)selVals[i]);
            aL_idVals.add(idVal);
          }
        }
        sendMsg.setAction(BusDefs.ALLOCATE_ACTION);
			  sendMsg.setSubAction(BusDefs.GET_ACCTS_OF_ENTS_SUBACTION);
			  // The caller's aL_idVals list is the request payload here and is cleared below once
			  // the request finishes.
			  sendMsg.setObjLoad(aL_idVals);

        if(acct_lbC != null) {
          acct_lbC.clearArrays();
          acct_lbC = null;
        }
        int errCode = 0;
        int retState = setTblSrvRecvBlock();
		    if(retState == 1) {
				  JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
          errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());
          if(errCode == 1) {
				    acct_lbC = (ListBoxContainer) retMsg.getObjLoad();
            if(acct_lbC != null && acct_lbC.getSize() > 0) {
				  	  acctList.setListData(acct_lbC.getDispValues());
              acctCheckBox.setEnabled(true);
            }
          }
          retMsg = null;
        }
        else {   // receive block failed
          // processJMSError has already shown the error.
			  }
        // Leaves aL_idVals empty again, so only processList puts results into it.
        aL_idVals.clear();
        selVals = null;
        if(detailMsg != null) detailMsg.setErrorCode((short) 0);
      }
      else {
        // Reached with nothing selected. A non-empty entity list blocks the load of all accounts,
        // so the user must clear it or pick entities first.
        if(entList.getLastVisibleIndex() != -1) {
          dlgM.showDialog("To retrieve all Accounts, clear\n" +
                        "the Entity and Trader List(s).", JOptionPane.ERROR_MESSAGE);
          return;
        }
        if(acct_lbC != null) {
          acct_lbC.clearArrays();
          acct_lbC = null;
        }
        sendMsg.setAction(BusDefs.ALLOCATE_ACTION);
			  sendMsg.setSubAction(BusDefs.GET_ALL_ACCOUNTS_SUBACTION);

        int errCode = 0;
        int retState = setTblSrvRecvBlock();
			  if(retState == 1) {
				  JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
          errCode = processMsgErrCode(retMsg, detailMsg.getErrorCode());
          if(errCode == 1) {
				    acct_lbC = (ListBoxContainer) retMsg.getObjLoad();
            if(acct_lbC != null && acct_lbC.getSize() > 0) {
				  	  acctList.setListData(acct_lbC.getDispValues());
              acctCheckBox.setEnabled(true);
            }
          }
          retMsg = null;
        }
        else {   // receive block failed
          // processJMSError has already shown the error.
			  }
        if(detailMsg != null) detailMsg.setErrorCode((short) 0);
      }
		}
		else if(cmd.compareTo(CLEAR_ENTLIST)==0) {
			clearEntList();
		}
		else if(cmd.compareTo(CLEAR_ACCTLIST)==0) {
			clearAcctList();
		}
		else if(cmd.compareTo(PROCESS_LIST)==0) {
      // processList shows its own error dialogs. The dialog closes only when every check passes.
      int ret = processList();
      if(ret == 1) {
	      m_option = 0;
        setVisible(false);
      }
		}
		else if(cmd.compareTo(CANCEL_ALLOC)==0) {
      // Cancel discards rows and totals. The caller sees option 2 and empty or unchanged result
      // lists.
      m_option = 2;
      setVisible(false);
		}
		else if(cmd.compareTo(ADD_ACCOUNTS)==0) {
      // An empty account list gives the error below. A non-empty list with nothing selected adds
      // nothing and shows no message.
      if(acctList.getLastVisibleIndex() != -1) {
        Object[] selVals = acctList.getSelectedValues();
        if(selVals.length > 0) {
          int len = selVals.length;
          for(int i=0; i<len; i++) {
            String tmpTxt = (String) selVals[i];
            // A label already present as a row is skipped, so each account appears at most once
            // however often it is added.
            if(!aL_acctLabel.contains(tmpTxt)) {
              JPanel tmpPanel1 = new JPanel();
              tmpPanel1.setLayout(new BoxLayout(tmpPanel1, BoxLayout.X_AXIS));
              tmpPanel1.setOpaque(false);
              JLabel tmpLB = new JLabel(tmpTxt);
              tmpLB.setFont(Fonts.sansSerif_Bold12);
              tmpLB.setOpaque(false);
              JTextField tmpTF = new JTextField(11);
              tmpTF.setFont(Fonts.sansSerif_11);
              tmpTF.setAlignmentX(Component.LEFT_ALIGNMENT);
              tmpTF.setPreferredSize(txtBoxDim);
              tmpTF.setMaximumSize(txtBoxDim);
              tmpTF.setHorizontalAlignment(JTextField.CENTER);
              tmpTF.setText("0");
              // Each amount field gets its own listener. All of them share the dialog's static
              // error flags and the running remaining total.
              tmpTF.addFocusListener(new MyFocusListener());
              JCheckBox tmpCB = new JCheckBox();
              tmpCB.setOpaque(false);
              // The delete box cannot take focus, so ticking it does not move focus out of an
              // amount field and does not trigger that field's validation.
              tmpCB.setFocusable(false);
              tmpCB.setFont(Fonts.sansSerif_Bold12);
              tmpCB.setAlignmentY(Component.CENTER_ALIGNMENT);
              // The three lists are appended together, which keeps index i matched across amount
              // field, delete box and account label.
              aL_txtFields.add(tmpTF);
              aL_checkBoxes.add(tmpCB);
              aL_acctLabel.add(tmpTxt);
              int idx = aL_txtFields.indexOf(tmpTF);
              // Row order: stretchable filler, account label, fixed filler, amount field, spacer,
              // delete box, spacer.
              tmpPanel1.add(new Box.Filler(cb_minSize, cb_prefSize, cb_maxSize));
              tmpPanel1.add(tmpLB);
              tmpPanel1.add(new Box.Filler(txt_minSize, txt_prefSize, txt_maxSize));
              tmpPanel1.add(tmpTF);
              tmpPanel1.add(Box.createRigidArea(rAreaDim));
              tmpPanel1.add(tmpCB);
              tmpPanel1.add(Box.createRigidArea(rAreaDim));

              acctListPanel.add(tmpPanel1);
              // Scrolls toward the bottom of the row panel so the newly added row comes into view.
              scrollToVisible();
            }
          }
        }
      }
      else {
        dlgM.showDialog("No Accounts Selected For Processing!", JOptionPane.ERROR_MESSAGE);
      }
		}
		else if(cmd.compareTo(DEL_ACCOUNTS)==0) {
      boolean loopFlg = true;
      int totDelVal = 0;
      int totResizeVal = 0;
      int aW = 0;
      int aH = 0;
      int pW = 0;
      int pH = 0;

      // Walks the rows and removes each one whose delete box is ticked, together with its entries
      // in the three parallel lists. totDelVal adds up the removed amounts and decides whether the
      // remaining total needs updating.
      int len = aL_checkBoxes.size();
      int i = 0;
      while(i < len) {
        JCheckBox tmpCB = (JCheckBox) aL_checkBoxes.get(i);
        JTextField tmpTF = (JTextField) aL_txtFields.get(i);
        if(tmpCB.isSelected()) {
          // Long.parseLong throws if a field holds non-numeric text; the focus listener resets
          // such text to "0".
          totDelVal += Long.parseLong(tmpTF.getText());
          JPanel tmpPanel = (JPanel) tmpCB.getParent();
          pW = tmpPanel.getSize().width;
          pH = tmpPanel.getSize().height;
          aW = acctListPanel.getSize().width;
          aH = acctListPanel.getSize().height;

          // After a removal the next row slides into index i, so i is not advanced. For i > 0 it
          // also steps back one, and len shrinks by one to match the list.
          aL_checkBoxes.remove(i);
          aL_txtFields.remove(i);
          aL_acctLabel.remove(i);
          acctListPanel.remove(tmpPanel);
          tmpPanel = null;
          if(i > 0) {
            i--;
            len--;
          }
          else len--;
          // aW and aH are sampled before each removal. For each removed row, totResizeVal adds the
          // panel height minus the row height, and it is clamped to zero before setSize.
          totResizeVal += (aH - pH);
          continue;
        }
        i++;
      }
      if(totResizeVal < 0) totResizeVal = 0;
      acctListPanel.setSize(aW, totResizeVal);
      acctListPanel.revalidate();
      acctListPanel.repaint();
      // The remaining total changes only if a removed row held a non-zero amount; deleting rows
      // that were still 0 leaves it as it was.
      if(totDelVal > 0) {
        long tmpRemainInt = recalcTextFieldVals();
        long tmpTotRemain = 0;
        // recalcTextFieldVals returns totValInt when no rows are left, so the first branch covers
        // removing every row. A remaining sum of 0 also gives the full total. Otherwise the result
        // is the absolute difference; for example, total 150 with remaining rows summing 90 leaves
        // 60.
        if(tmpRemainInt == totValInt)
          tmpTotRemain = totValInt;
        else {
          if(tmpRemainInt == 0)
            tmpTotRemain = totValInt;
          else
            tmpTotRemain = Math.abs(totValInt - tmpRemainInt);
        }
        totRemainInt = tmpTotRemain;
      	totRemainText.setText(Long.toString(totRemainInt));
      }
		}
		else if(cmd.compareTo(DEL_ALL_ACCOUNTS)==0) {
      // Removes every row panel through the parent of its delete box, then empties the three lists
      // and resets the remaining total to the full quantity.
      int len = aL_checkBoxes.size();
      for(int i=0; i<len; i++) {
        JCheckBox tmpCB = (JCheckBox) aL_checkBoxes.get(i);
        JPanel tmpPanel = (JPanel) tmpCB.getParent();
        acctListPanel.remove(tmpPanel);
        tmpPanel = null;
      }
      aL_checkBoxes.clear();
      aL_txtFields.clear();
      aL_acctLabel.clear();
      // Only the text box and totRemainStr are reset here; totRemainInt keeps its last value until
      // the next recalculation.
      totRemainStr = Long.toString(totValInt);
      totRemainText.setText(totRemainStr);
      acctListPanel.revalidate();
      acctListPanel.repaint();
		}
	}
	/**
	 * Checks amount fields as they lose focus and keeps the remaining total up to date. State
	 * shared with the dialog (errFlg, savTxtFld, lastValStr, valUsedFlg) links the gain and loss
	 * of focus across fields.
	 */
	class MyFocusListener extends FocusAdapter {
    boolean showingDialog = false;
    public void focusGained(FocusEvent evt) {
      JTextComponent c = (JTextComponent) evt.getSource();
      String s = c.getText();
      int len = s.length();
      // Outside an error state, any field records its starting text. During an error only
      // savTxtFld, the field being corrected, clears the flag when it regains focus; other fields
      // record nothing.
      if(!errFlg) {
        lastValStr = s;
        if(lastValStr.compareTo("0")==0) {
          valUsedFlg = false;
        }
        else {
          valUsedFlg = true;
        }
        savTxtFld = c;
      }
      else if(errFlg && c == savTxtFld) {
        errFlg = false;
        lastValStr = s;
        savTxtFld = c;
        valUsedFlg = false;
      }
      Debug.println("--------> FOCUS_GAINED: Text = ", lastValStr);

      // Select from 1st char thru end of string
      c.setSelectionStart(0);
      // Selecting the whole text lets typing replace the old amount instead of adding to it.
      c.setSelectionEnd(len);
    }
    /**
     * Checks the new amount. The amount must be all digits, at most the total, and the sum of all
     * rows must not exceed the total; on success it updates the remaining total. Each failure sets
     * errFlg, returns focus to the field and shows an error.
     */
    public void focusLost(FocusEvent evt) {
      JTextComponent c = (JTextComponent) evt.getSource();
      String s = c.getText();

      Debug.println("********> FOCUS_LOST: Text = ", s);

      // if empty
      if((s == null) || (s.length() == 0)) {
        s = "0";
        c.setText(s);
      }

      if (evt.isTemporary()) {
        return;    // we'll get called again, so don't worry about now
      }
      // Values that do not parse count as 0 for the comparisons. The digit check below still flags
      // them; for example, "-5" parses but fails on '-'.
      try {
        lastValInt = Long.parseLong(lastValStr);
      }
      catch(NumberFormatException e) {
        lastValInt = 0;
      }
      long newValInt = 0;
      try {
        newValInt = Long.parseLong(s);
      }
      catch(NumberFormatException e) {
        newValInt = 0;
      }

      // While one field is in error, focus leaving other fields does nothing. An unchanged
      // non-zero value in the current field needs no recalculation either.
      if(errFlg == true && c != savTxtFld)
        return;
      else if(c == savTxtFld && lastValInt == newValInt && valUsedFlg == true)
      	return;
      // Runs after the empty check, so s is at least "0". A bad character resets the text to "0"
      // and stops at the first offending character.
      int len = s.length();
      for(int i=0; i<len; i++) {
        if(Character.isDigit(s.charAt(i)) == false) {
          errFlg = true;
          c.setText("0");
          c.requestFocus();
		      showErrorDialog("Value must only contain digits");
          break;
        }
      }
      // One row larger than the whole quantity is rejected outright; for example, 200 with a total
      // of 150.
      if(newValInt > totValInt) {
        Debug.println("newValInt = " + newValInt +
                      ", totValInt = "+ totValInt +
                      ", totRemainInt = " + totRemainInt);
        errFlg = true;
        c.requestFocus();
		    showErrorDialog("Value exceeds Total Allocated!");
      }
      else if(totRemainInt >= 0) {
				// Skipped when the digit check above has just set errFlg, so text that was reset
				// is not used in the sum.
				if(errFlg == false) {
          // Remaining is the total minus the sum of all rows. For example, with total 150, rows
          // 100 and 40 leave 10; changing 40 to 60 gives 160 and -10, which is rejected.
          long tmpRemainInt1 = recalcTextFieldVals();
          long tmpRemainInt2 = totValInt - tmpRemainInt1;
            Debug.println("New != Last: About to recalc");
            Debug.println("tmpRemainInt1 = " + tmpRemainInt1 +
                          ", tmpRemainInt2 = "+ tmpRemainInt2);
						if(tmpRemainInt2 < 0) {
              Debug.println("tmpRemainInt2 < 0: value = " + tmpRemainInt2);
              errFlg = true;
              c.requestFocus();
              showErrorDialog("Value exceeds Total Allocated!");
  		        return;
  					}
  					else {
  					  // The rows fit within the total, so the stored remaining value and its
  					  // display are updated together.
  					  totRemainInt = tmpRemainInt2;
					    totRemainStr = Long.toString(tmpRemainInt2);
					    totRemainText.setText(totRemainStr);
  	        }
				}
      }
      else {
        // Reached when the stored remaining total is already negative, before any recalculation.
        Debug.println("totRemainInt < 0: value = " + totRemainInt);
        errFlg = true;
        c.requestFocus();
		    showErrorDialog("Value exceeds Total Allocated!");
			}
    }
  }
  /**
   * Sums the amount fields in row order. When there are no rows it returns totValInt, not 0, and
   * callers depend on that in the delete logic.
   */
  private long recalcTextFieldVals() {
    long totalVals = 0;
    JTextField tf;
    int size = aL_txtFields.size();
    if(size == 0) return totValInt;
    for(int i=0;i<size;i++) {
      tf = (JTextField)aL_txtFields.get(i);
      if (tf != null) {
        // Throws NumberFormatException on non-numeric text; the focus listener keeps fields
        // numeric by resetting bad input to "0".
        totalVals += Long.parseLong(tf.getText());
      }
    }
    return totalVals;
  }
  private void showErrorDialog(String errMsg) {
  	dlgM.showDialog(errMsg, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Scrolls the viewport that holds acctListPanel so the area just below the panel's current
   * height comes into view. That is where a row added before the next layout pass will appear.
   */
  protected void scrollToVisible() {
    // Check to see if the child component has a container
    if(!(acctListPanel.getParent() instanceof JViewport)) return;
    // Get the container
    JViewport viewport = (JViewport) acctListPanel.getParent();

    // Get the component's height and width
    int winh = acctListPanel.getSize().height;
    int winw = acctListPanel.getSize().width;

    // Now calculate the visible starting position
    // First create a rectangle
    Rectangle rect = new Rectangle(0, winh, winw, winh);
    // The rectangle is in panel coordinates; subtracting the view position makes it relative to
    // the viewport, as scrollRectToVisible on a JViewport uses.
    Point pt = viewport.getViewPosition();
    rect.setLocation(rect.x - pt.x, rect.y - pt.y);

    // Scroll the contents
    viewport.scrollRectToVisible(rect);
  }

  /** called when checkbox state has been modified */
  public void itemStateChanged(ItemEvent e) {
    // Ticking a select-all box selects every row of its list, and unticking clears the selection.
    // Programmatic setSelected calls from the mouse listeners also arrive here.
    Object source = e.getItemSelectable();
    if(e.getStateChange() == ItemEvent.SELECTED) {
      if(source == entCheckBox)
        selectAllEnts(true);
      else if(source == acctCheckBox)
        selectAllAccts(true);
    }
    else {  // deselected
      if(source == entCheckBox)
        selectAllEnts(false);
      else if(source == acctCheckBox)
        selectAllAccts(false);
    }
  }

  /** clear the entity checkbox */
  private void clearEntCheckBox() {
    entCheckBox.setSelected(false);
  }

  /** clear the account checkbox */
  private void clearAcctCheckBox() {
    acctCheckBox.setSelected(false);
  }

  /** clear the entity list */
  private void clearEntList() {
  	// Empties the displayed list and disables its select-all box, so selectAllEnts is never asked
  	// to select rows in an empty list.
  	entList.setListData(EMPTY_LIST);
  	entCheckBox.setSelected(false);
  	entCheckBox.setEnabled(false);
  	if(ent_lbC != null) {
      ent_lbC.clearArrays();
      ent_lbC = null;
    }

  }

  /** clear the account list */
  private void clearAcctList() {
  	acctList.setListData(EMPTY_LIST);
  	acctCheckBox.setSelected(false);
  	acctCheckBox.setEnabled(false);
  	if(acct_lbC != null) {
      acct_lbC.clearArrays();
      acct_lbC = null;
    }
  }

  /** select all entities in the window */
  private void selectAllEnts(boolean mode) {
  	// Selects rows 0 through size-1. It is only reachable while the box is enabled, which requires
  	// a loaded, non-empty list.
  	int size = entList.getModel().getSize();
  	if(mode == true)
    	entList.setSelectionInterval(0, size-1);
    else
    	entList.clearSelection();
  }

  /** select all accounts in the window */
  private void selectAllAccts(boolean mode) {
  	int size = acctList.getModel().getSize();
  	if(mode == true)
    	acctList.setSelectionInterval(0, size-1);
    else
    	acctList.clearSelection();
  }

    /** enables all fields of this window */
    protected void enableWin() {
    	// Buttons not listed here, such as the add, delete and cancel buttons, are left as they
    	// are by both this method and disableWin.
    	entLoadBtn.setEnabled(true);
    	entClrBtn.setEnabled(true);
    	acctLoadBtn.setEnabled(true);
    	acctClrBtn.setEnabled(true);
    	procAllocBtn.setEnabled(true);
    }
    /** disables all fields of this window */
    protected void disableWin() {
    	entLoadBtn.setEnabled(false);
    	entClrBtn.setEnabled(false);
    	acctLoadBtn.setEnabled(false);
    	acctClrBtn.setEnabled(false);
    	procAllocBtn.setEnabled(false);
    }

  /** validate data selected/entered for processing */
  private int processList() {
    // Checks run in order: at least one row, a remaining total of 0, a loaded account container,
    // and no row worth 0. The first failure shows its message and returns -1.
    if(aL_acctLabel.size() == 0) {
    	dlgM.showDialog("No Accounts Selected For Processing!", JOptionPane.ERROR_MESSAGE);
      return -1;
    }
	  // Reads the displayed remaining value rather than totRemainInt, so it must hold a number.
	  long tmpNum = Long.parseLong(totRemainText.getText());
    if(tmpNum != 0) {
    	dlgM.showDialog("Total Remaining must be Zero! ", JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    // Account ids are looked up by display label through acct_lbC, so clearing the account list
    // after adding rows blocks processing until the accounts are reloaded.
    if(acct_lbC == null) {
    	dlgM.showDialog("Account List is empty, reload Accounts!", JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    // Fills the caller's lists in row order; for example, rows A=100 and B=50 with a total of 150
    // give amounts [100, 50] and ids [id of A, id of B].
    aL_txtVals.clear();
    JTextField tf;
    int size = aL_txtFields.size();
    for(int i=0;i<size;i++) {
      tf = (JTextField)aL_txtFields.get(i);
      // A zero amount empties aL_txtVals again, so the caller never receives a partial list.
      Long tmpInt = new Long(tf.getText());
      if(tmpInt.longValue() == 0) {
    	  dlgM.showDialog("Accounts contain a ZERO value!", JOptionPane.ERROR_MESSAGE);
        aL_txtVals.clear();
        return -1;
      }
      aL_txtVals.add(tmpInt);
    }
    // Filled only after every amount has passed, so aL_idVals and aL_txtVals end with the same
    // length and order.
    aL_idVals.clear();
    int len = aL_acctLabel.size();
    for(int i=0; i<len; i++) {
      String idVal = acct_lbC.getValue((String)aL_acctLabel.get(i));
      aL_idVals.add(idVal);
    }
    return 1;
  }

  /** simple account class to host accounts and controls */
  class AcctObj {
    /**
     * Holds the panel, label, delete box and amount field of one account row; clearFields drops
     * all four references.
     */
    public JPanel jpAddr = null;
    public JLabel jlAddr = null;
    public JCheckBox cbAddr = null;
    public JTextField jtAddr = null;
    public AcctObj(JPanel jpAddr, JLabel jlAddr, JCheckBox cbAddr, JTextField jtAddr) {
      this.jpAddr = jpAddr;
      this.jlAddr = jlAddr;
      this.cbAddr = cbAddr;
      this.jtAddr = jtAddr;
    }
    public void clearFields() {
      jpAddr = null;
      jlAddr = null;
      cbAddr = null;
      jtAddr = null;
    }
  }
  /**
    Method to initialize the screen.
		@exception Exception
	*/
	private void jbInit() throws Exception {
		// Builds the whole layout. The top of a vertical split holds the entity and account lists
		// with their load, clear and add buttons. The bottom holds the scrolling allocation rows,
		// the delete buttons and a side panel with the totals, futures selection and process and
		// cancel buttons.
		titledBorder1 = new TitledBorder("");
		titledBorder2 = new TitledBorder("");
		titledBorder3 = new TitledBorder("");

		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setBackground(SystemColor.control);
		jSplitPane1.setEnabled(true);
		jSplitPane1.setDebugGraphicsOptions(0);
		jSplitPane1.setDoubleBuffered(false);
		jSplitPane1.setMaximumSize(new Dimension(900, 900));
		jSplitPane1.setMinimumSize(new Dimension(650, 600));
		jSplitPane1.setPreferredSize(new Dimension(650, 700));
		jSplitPane1.setContinuousLayout(false);
		jSplitPane1.setLastDividerLocation(500);
		jSplitPane1.setOneTouchExpandable(true);
		// The divider starts at 345 pixels, which gives the top list area that much height within
		// the 700-pixel preferred split.
		jSplitPane1.setDividerLocation(345);
		jPanel1.setLayout(borderLayout2);
		jPanel1.setRequestFocusEnabled(false);
		setResizable(false);
		jPanel4.setBackground(Colors.StdPanelColor);
		jPanel4.setFont(Fonts.dialog_11);
		jPanel4.setBorder(null);
		jPanel4.setMinimumSize(new Dimension(100, 100));
		jPanel4.setPreferredSize(new Dimension(100, 100));
		jPanel4.setLayout(gridBagLayout2);
		jPanel4.setRequestFocusEnabled(false);
		jPanel5.setBackground(Colors.StdPanelColor);
		jPanel5.setBorder(BorderFactory.createEtchedBorder());
		jPanel5.setDebugGraphicsOptions(0);
		jPanel5.setLayout(gridBagLayout1);
		jPanel5.setRequestFocusEnabled(false);

    Dimension btnDim = new Dimension(120,25);
		entLoadBtn.setBackground(Colors.StdBtnColor);
		entLoadBtn.setBorder(Borders.nonDefBtnBorder);
		entLoadBtn.setFont(Fonts.sansSerif_Bold11);
		entLoadBtn.setText("Load Entities");
		entLoadBtn.setActionCommand(LOAD_ENTITIES);
		entLoadBtn.setHorizontalAlignment(0);
    entLoadBtn.setMinimumSize(btnDim);
    entLoadBtn.setPreferredSize(btnDim);
		entLoadBtn.addActionListener(this);
		acctLoadBtn.setBackground(Colors.StdBtnColor);
		acctLoadBtn.setBorder(Borders.nonDefBtnBorder);
		acctLoadBtn.setFont(Fonts.sansSerif_Bold11);
		acctLoadBtn.setText("Load Accounts");
		acctLoadBtn.setActionCommand(LOAD_ACCOUNTS);
    acctLoadBtn.setMinimumSize(btnDim);
    acctLoadBtn.setPreferredSize(btnDim);
		acctLoadBtn.setHorizontalAlignment(0);
		acctLoadBtn.addActionListener(this);
		procAllocBtn.setBackground(Colors.StdBtnColor);
		procAllocBtn.setBorder(Borders.nonDefBtnBorder);
		procAllocBtn.setFont(Fonts.sansSerif_Bold11);
    procAllocBtn.setHorizontalAlignment(0);
		procAllocBtn.setText("Process Allocation");
    procAllocBtn.setMinimumSize(btnDim);
    procAllocBtn.setPreferredSize(btnDim);
		procAllocBtn.setActionCommand(PROCESS_LIST);
		procAllocBtn.addActionListener(this);
		entCheckBox.setOpaque(false);
		entCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		entCheckBox.setBorder(Borders.nonDefBtnBorder);
		entCheckBox.setText("Select All Entities");
		entCheckBox.setFont(Fonts.sansSerif_11);
		entCheckBox.addItemListener(this);
    // Both select-all boxes start disabled and are enabled only after a load returns a non-empty
    // list.
    entCheckBox.setEnabled(false);
		acctCheckBox.setOpaque(false);
		acctCheckBox.setBorder(Borders.nonDefBtnBorder);
		acctCheckBox.setText("Select All Accounts");
		acctCheckBox.setHorizontalAlignment(0);
		acctCheckBox.setFont(Fonts.sansSerif_11);
		acctCheckBox.addItemListener(this);
    acctCheckBox.setEnabled(false);
		entLabel.setBackground(Colors.StdBtnColor);
		entLabel.setFont(Fonts.sansSerif_Bold11);
		entLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		entLabel.setOpaque(true);
		entLabel.setHorizontalAlignment(0);
		entLabel.setText("ENTITY LIST");
		entLabel.setRequestFocusEnabled(false);
		acctLabel.setText("ACCOUNT LIST");
		acctLabel.setHorizontalAlignment(0);
		acctLabel.setBackground(Colors.StdBtnColor);
		acctLabel.setFont(Fonts.sansSerif_Bold11);
		acctLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		acctLabel.setOpaque(true);
		acctLabel.setRequestFocusEnabled(false);
		// DISPOSE_ON_CLOSE closes the dialog without changing m_option, so the caller sees 2, as
		// on cancel.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocale(Locale.getDefault());
		getContentPane().setLayout(borderLayout1);
		jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane2.getViewport().setBackground(Colors.Tablewhite);
		jScrollPane2.setAutoscrolls(false);
		entList.setBackground(Color.white);
		entList.setFont(Fonts.sansSerif_Bold11);
		entList.setBorder(BorderFactory.createLoweredBevelBorder());
		entList.setAutoscrolls(false);
		entList.setVisibleRowCount(20);
		// Handles single clicks on the entity list.
		MouseListener mouseListener1 = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A single manual click unticks the select-all box so it no longer claims that
				// every row is selected. Unticking clears the list's selection, so the clicked
				// selection is saved and restored around it.
				if (e.getClickCount() == 1) {
		   		int[] selIdx = entList.getSelectedIndices();
		   		clearEntCheckBox();
		   		entList.setSelectedIndices(selIdx);
		  		processMouseEvent(e);
				}
			}
		};
		entList.addMouseListener(mouseListener1);
		jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		acctList.setBackground(Color.white);
		acctList.setFont(Fonts.sansSerif_Bold11);
		acctList.setAutoscrolls(false);
		acctList.setBorder(BorderFactory.createLoweredBevelBorder());
		acctList.setVisibleRowCount(20);
		MouseListener mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Does the same save, untick and restore for the account list as the entity list
				// handler above. It then passes the event to the dialog's own processMouseEvent.
				if (e.getClickCount() == 1) {
		   		int[] selIdx = acctList.getSelectedIndices();
		   		clearAcctCheckBox();
		   		acctList.setSelectedIndices(selIdx);
		  		processMouseEvent(e);
				}
			}
		};
		acctList.addMouseListener(mouseListener);
		entClrBtn.setActionCommand(CLEAR_ENTLIST);
		entClrBtn.setBorder(Borders.nonDefBtnBorder);
		entClrBtn.setText("Clear Entities");
		entClrBtn.setHorizontalAlignment(0);
		entClrBtn.setFont(Fonts.sansSerif_Bold11);
    entClrBtn.setMinimumSize(btnDim);
    entClrBtn.setPreferredSize(btnDim);
    entClrBtn.setBackground(Colors.StdBtnColor);
    entClrBtn.setActionCommand(CLEAR_ENTLIST);
		entClrBtn.addActionListener(this);
		acctClrBtn.setBackground(Colors.StdBtnColor);
		acctClrBtn.setBorder(Borders.nonDefBtnBorder);
		acctClrBtn.setFont(Fonts.sansSerif_Bold11);
		acctClrBtn.setHorizontalAlignment(0);
    acctClrBtn.setMinimumSize(btnDim);
    acctClrBtn.setPreferredSize(btnDim);
		acctClrBtn.setText("Clear Accounts");
		acctClrBtn.setActionCommand(CLEAR_ACCTLIST);
		acctClrBtn.addActionListener(this);
    jPanel6.setBackground(Colors.StdPanelColor);
		jPanel6.setAlignmentY((float) 0.5);
		jPanel6.setAlignmentX((float) 0.0);
		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setPreferredSize(new Dimension(400, 43));
		jPanel6.setLayout(gridBagLayout3);
		jPanel6.setRequestFocusEnabled(false);
		jPanel2.setBackground(Colors.StdPanelColor);
		jPanel2.setMinimumSize(new Dimension(650, 600));
		jPanel2.setPreferredSize(new Dimension(650, 400));
		jPanel2.setRequestFocusEnabled(false);
		jPanel2.setLayout(borderLayout3);
		jPanel2.setRequestFocusEnabled(false);
    Dimension jP3dim = new Dimension(143,300);
		jPanel3.setBackground(Colors.StdPanelColor);
		jPanel3.setBorder(BorderFactory.createEtchedBorder());
		jPanel3.setOpaque(true);
		jPanel3.setPreferredSize(jP3dim);
    jPanel3.setMinimumSize(jP3dim);
		jPanel3.setRequestFocusEnabled(false);
		jPanel3.setLayout(gridBagLayout4);
	  jLabel2.setFont(Fonts.sansSerif_Bold11);
		jLabel2.setRequestFocusEnabled(false);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText("Total To Allocate:");
		jLabel3.setFont(Fonts.sansSerif_Bold11);
		jLabel3.setRequestFocusEnabled(false);
		jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel3.setText("Total Remaining:");
		totAllocText.setMinimumSize(new Dimension(90, 15));
		totAllocText.setPreferredSize(new Dimension(90, 15));
		totAllocText.setText("0");
		totAllocText.setColumns(11);
		totAllocText.setEditable(false);
		totAllocText.setRequestFocusEnabled(false);
		totAllocText.setBackground(new Color(229, 228, 212));
		totAllocText.setFont(Fonts.sansSerif_11);
		totAllocText.setHorizontalAlignment(0);
    addAcctBtn.setBackground(Colors.StdBtnColor);
		addAcctBtn.setBorder(Borders.nonDefBtnBorder);
		addAcctBtn.setFont(Fonts.sansSerif_Bold11);
		addAcctBtn.setHorizontalAlignment(0);
		addAcctBtn.setMinimumSize(btnDim);
    addAcctBtn.setPreferredSize(btnDim);
		addAcctBtn.setText("Add Accounts");
		addAcctBtn.setActionCommand(ADD_ACCOUNTS);
		addAcctBtn.addActionListener(this);
		delAcctsBtn.setBackground(Colors.StdBtnColor);
		delAcctsBtn.setBorder(Borders.nonDefBtnBorder);
		delAcctsBtn.setFont(Fonts.sansSerif_Bold11);
    delAcctsBtn.setMinimumSize(btnDim);
    delAcctsBtn.setPreferredSize(btnDim);
		delAcctsBtn.setText("Delete Accounts");
		delAcctsBtn.setActionCommand(DEL_ACCOUNTS);
		delAcctsBtn.addActionListener(this);
		delAllAcctBtn.setBackground(Colors.StdBtnColor);
		delAllAcctBtn.setFont(Fonts.sansSerif_Bold11);
		delAllAcctBtn.setBorder(Borders.nonDefBtnBorder);
		delAllAcctBtn.setText("Delete All Accounts");
    delAllAcctBtn.setMinimumSize(btnDim);
    delAllAcctBtn.setPreferredSize(btnDim);
		delAllAcctBtn.setActionCommand(DEL_ALL_ACCOUNTS);
		delAllAcctBtn.addActionListener(this);
    totRemainText.setMinimumSize(new Dimension(90, 15));
    totRemainText.setPreferredSize(new Dimension(90, 15));
		totRemainText.setFont(Fonts.sansSerif_11);
		totRemainText.setText("0");
		totRemainText.setEditable(false);
		totRemainText.setRequestFocusEnabled(false);
		totRemainText.setColumns(11);
		totRemainText.setBackground(new Color(229, 228, 212));
		totRemainText.setHorizontalAlignment(0);
		// With rows set to 0 and one column, GridLayout stacks every added row panel in a single
		// column that grows with each add.
		acctListPanel.setLayout(gridLayout1);
		acctListPanel.setBackground(Colors.StdTxtFldBkgColor);
		acctListPanel.setRequestFocusEnabled(false);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(0);
		colHeader.setFont(Fonts.sansSerif_Bold11);
		// Padded with spaces to line up the column titles above the label, amount and delete box
		// in each row.
		colHeader.setText("                                                   Account                                                    Allocation       Delete?");
		colHeader.setOpaque(false);
		colHeader.setBorder(raisedbevel);
		jScrollPane1.setColumnHeaderView(colHeader);
		jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.getViewport().setBackground(Colors.Tablewhite);
		jScrollPane1.setMinimumSize(new Dimension(650, 400));
		jScrollPane1.setPreferredSize(new Dimension(650, 400));
		cancelAllocBtn.setBackground(Colors.StdBtnColor);
		cancelAllocBtn.setBorder(Borders.nonDefBtnBorder);
    cancelAllocBtn.setMinimumSize(btnDim);
    cancelAllocBtn.setPreferredSize(btnDim);
		cancelAllocBtn.setFont(Fonts.sansSerif_Bold11);
		cancelAllocBtn.setText("Cancel Allocation");
		cancelAllocBtn.setActionCommand(CANCEL_ALLOC);
		cancelAllocBtn.addActionListener(this);
		jPanel1.setMinimumSize(new Dimension(650, 600));
		jPanel1.setPreferredSize(new Dimension(650, 400));
		jPanel1.setRequestFocusEnabled(false);
    futEqLabel.setFont(Fonts.dialog_11);
    futEqLabel.setText("Select Futures Equivalent:");
    futEqComboBox.setFont(new Font("SansSerif", 1, 11));
    futEqComboBox.setBackground(Colors.StdBtnColor);
		jSplitPane1.add(jPanel1, JSplitPane.TOP);
		jPanel5.add(entClrBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 11), 9, 4));
		jPanel5.add(acctClrBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 22), 1, 4));
		jPanel5.add(acctLoadBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(4, 54, 0, 9), 0, 4));
		jPanel5.add(addAcctBtn, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 55, 13, 63), 7, 5));
		jPanel5.add(entLoadBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 24, 0, 7), 0, 3));
		jPanel1.add(jPanel4, BorderLayout.CENTER);
		jSplitPane1.add(jPanel2, JSplitPane.BOTTOM);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		jPanel4.add(entLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 48, 0, 0), 142, 4));
		jPanel4.add(entCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 56, 0, 43), 52, 0));
		jPanel4.add(acctCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 120, 0, 72), 24, 0));
		jPanel4.add(jScrollPane2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 48, 0, 0), -63, -178));
		jPanel4.add(acctLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 81, 0, 47), 125, 4));
		jPanel4.add(jScrollPane3, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 82, 0, 47), -68, -178));
		jScrollPane3.getViewport().add(acctList, null);
		jScrollPane2.getViewport().add(entList, null);
		jScrollPane1.getViewport().add(acctListPanel, null);
		jPanel1.add(jPanel5, BorderLayout.SOUTH);
		getContentPane().add(jSplitPane1, BorderLayout.CENTER);
		jPanel3.add(cancelAllocBtn, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.1
				,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(9, 0, 7, 0), 9, 4));
		jPanel3.add(futEqComboBox, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 94, 0));
		jPanel2.add(jPanel6, BorderLayout.SOUTH);
		jPanel6.add(delAcctsBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 37, 7, 0), 4, 5));
		jPanel6.add(delAllAcctBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8, 65, 10, 176), 0, 7));
		jPanel2.add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.VERTICAL, new Insets(19, 9, 0, 28), 8, 12));
		jPanel3.add(totAllocText, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.1
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 11, 8, 8), 17, 13));
		jPanel3.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(-12, 9, 0, 31), 8, 22));
		jPanel3.add(
				totRemainText, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.1
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 24, 9), 17, 14));
		jPanel3.add(procAllocBtn, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.1
				,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(22, 0, 0, 0), 1, 6));
		jPanel3.add(futEqLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
		// pack sizes the dialog from the preferred sizes set above before its size is used to
		// center it.
		pack();

	  // centers window
		Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog on screen; for example, a 650x700 dialog on a 1280x1024 screen is placed
    // at (315, 162). Math.abs keeps the position non-negative when the dialog is larger than the
    // screen.
    int fWidth  = getSize().width/2;
    int fHeight = getSize().height/2;
    int sWidth  = Math.abs((sdim.width/2) - fWidth);
		int sHeight = Math.abs((sdim.height/2) - fHeight);
		setLocation(sWidth, sHeight);
	}
}
