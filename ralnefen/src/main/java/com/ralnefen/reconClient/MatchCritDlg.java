/*
 * Shows a modal dialog where the user picks account and optional field criteria for a
 * reconciliation match, and writes those choices into a shared MatchCritContainer. The check boxes
 * update the container as they are toggled, through itemStateChanged. Pressing Load sends a
 * request through the owning ReconWin and reads the reply from the socket interface. Pressing
 * Start turns the chosen account rows into account IDs in the container, sets the option code and
 * hides the dialog. The caller shows the dialog with showMatchCritDlg, then reads getOption once
 * the modal call returns.
 */
package com.ralnefen.reconClient;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ListBoxContainer;
import com.ralnefen.commonObj.MatchCritContainer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.socketClient.CsIF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * One instance serves as the listener for its own buttons and for the optional-criteria check
 * boxes, so all user input reaches the container through actionPerformed and itemStateChanged.
 */
public final class MatchCritDlg extends JDialog implements ActionListener, ItemListener {

	protected Frame frame = null;
	/**
	 * Owning window that sends the account request; the constructor casts the supplied Object to
	 * ReconWin, so any other type fails there with a ClassCastException.
	 */
	protected ReconWin pObj = null;
	/**
	 * Socket interface whose recvMsg reads the reply to the account request sent through pObj.
	 */
	protected CsIF csIF = null;
	/**
	 * Criteria object shared with the caller; the check boxes and Start write into it directly, so
	 * the caller sees every change even after Cancel.
	 */
	protected MatchCritContainer mtchC = null;
    /**
     * Action command strings that link each button to its branch in actionPerformed; button and
     * branch must use the same constant.
     */
    private final String START_CMD = "Start";
    private final String CANCEL_CMD = "Cancel";
    private final String LOADACCTS_CMD = "LoadAcct";
    private final String CLRACCTSEL_CMD = "ClrSel";
    
    /**
     * Last account container received from the server, which maps the display strings shown in
     * acctList to account IDs; it stays null until Load succeeds.
     */
    protected ListBoxContainer acct_lbC = null;
    /**
     * Scratch list that collects account IDs in actionPerformed before they are copied into mtchC
     * as an array.
     */
    protected ArrayList aL_tmpArry = null;
    /**
     * Each flag mirrors one optional check box and is set together with the matching setter on
     * mtchC.
     */
    protected boolean isContractMon = false;
    protected boolean isContractYr = false;
    protected boolean isDecimalPrc = false;
    protected boolean isExpiration = false;
    protected boolean isExchange = false;
    protected boolean isFirm = false;
    protected boolean isSettleDate = false;
    protected boolean isTradeDate = false;
    /**
     * Result code read by getOption: 0 after Start, 2 after Cancel, and 2 when neither button has
     * been pressed.
     */
    protected int optionSel = 2;

	JPanel rootPanel = new JPanel();
	JPanel contentPanel = new JPanel();
	JPanel btnPanel = new JPanel();
	JLabel defCritLabel = new JLabel();
	JCheckBox tradeTypeChkBox = new JCheckBox();
	JCheckBox buySellChkBox = new JCheckBox();
	JCheckBox instrChkBox = new JCheckBox();
	JCheckBox putCallChkBox = new JCheckBox();
	JCheckBox strikePrcChkBox = new JCheckBox();
	JLabel optCritLabel = new JLabel();
	JScrollPane acctScrollPane = new JScrollPane();
	JList acctList = new JList<>();
	JLabel acctListLabel = new JLabel();
	JCheckBox conMonChkBox = new JCheckBox();
	JCheckBox conYrChkBox = new JCheckBox();
	JCheckBox decPrcChkBox = new JCheckBox();
	JCheckBox exchChkBox = new JCheckBox();
	JCheckBox firmChkBox = new JCheckBox();
	JCheckBox tradeAcctChkBox = new JCheckBox();
	JCheckBox tradeDateChkBox = new JCheckBox();
	JCheckBox expChkBox = new JCheckBox();
	JCheckBox stlDateChkBox = new JCheckBox();
	JButton loadAcctBtn = new JButton();
	JButton clrAcctBtn = new JButton();
	JButton matchBtn = new JButton();
	JButton cancelBtn = new JButton();

	/**
	 * Builds a modal, fixed-size dialog owned by frame; any exception from building the components
	 * is logged and rethrown, so the caller gets no half-built dialog.
	 */
	public MatchCritDlg(Frame frame, Object pObj, CsIF csIF, MatchCritContainer mtchC) throws Exception {
		super(frame, "Ralnefen - Match Criteria Dialog", true);
		this.setResizable(false);
		this.frame = frame;
		this.pObj = (ReconWin) pObj;
		this.csIF = csIF;
		this.mtchC = mtchC;
		try {
		    aL_tmpArry = new ArrayList(10);
			jbInit();
		} catch (Exception e) {
			System.err.println("MatchCritDlg(): " + e.toString());
			throw (e);
		}
	}
	
	/**
	 * Builds only the components; frame, pObj, csIF, mtchC and aL_tmpArry stay null, and
	 * exceptions are printed rather than thrown.
	 */
	public MatchCritDlg() {
	    try {
	        jbInit();
		} catch(Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Clears the ID list and drops every reference the dialog holds to its owner, connection and
	 * criteria; after this the button and check-box handlers have nothing to work with.
	 */
	public final void freeMemResources() {
	    if(aL_tmpArry != null) {
	        aL_tmpArry.clear();
	        aL_tmpArry = null;
	    }
	    acct_lbC = null; 
	    mtchC = null;
	    csIF = null;
	    pObj = null;
	    frame = null;
	}

	/**
	 * Sets a fixed 459 by 516 size and centres it on the screen; for example, on a 1920 by 1080
	 * screen the corner lands at 960 - 229 = 731 and 540 - 258 = 282. Because the dialog is modal,
	 * setVisible(true) blocks until Start or Cancel hides it.
	 */
	public final void showMatchCritDlg() throws Exception {
		try {
			this.pack();
			Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
			int intWidth = 459, intHeight = 516;
			this.setSize(intWidth, intHeight);
			int pW = this.getWidth();
			int pH = this.getHeight();
			this.setLocation((sdim.width / 2) - (pW / 2),
							(sdim.height / 2) - (pH / 2));
			setVisible(true);
		} catch (Exception e) {
			System.err.println("MatchCritDlg:showMatchCritDlg(): Exception = "
					+ e.toString());
			throw (e);
		}
	}

	public final void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Start branch: sets option 0, then turns the selected account rows into account IDs in
		// mtchC before hiding the dialog.
		if (cmd.compareTo(START_CMD) == 0) {
            optionSel = 0;
		    // getLastVisibleIndex returns -1 when the list has no rows to show, which here means
		    // no accounts were loaded.
		    if (acctList.getLastVisibleIndex() != -1) {   //then there are values...
		        Object[] selVals = acctList.getSelectedValues();  //{Object,Object,Object,...}
		        if(selVals.length > 0) {
		            int lSiz = acctList.getModel().getSize();
		            // When every row is selected, the IDs are taken in one step from the
		            // container; for example, with 3 rows and 3 selected, all 3 IDs come from
		            // getIDVals, while with 2 of 3 selected each display string is looked up in
		            // turn.
		            if(lSiz == selVals.length) {
		                Object[] idVal = acct_lbC.getIDVals();    //{Object,Object,Object,...}
		                aL_tmpArry.addAll( Arrays.asList(idVal) );
		                mtchC.setSelAcctIDs(aL_tmpArry.toArray());
		            } else {
		                int len = selVals.length;
		                for(int i=0; i < len; i++) {
		                    // Each selected value is cast to String and used as the key for the
		                    // account ID, so the display values must be Strings that the container
		                    // can map back.
		                    String idVal = acct_lbC.getValue((String)selVals[i]);
		                    aL_tmpArry.add(idVal);
		                }
		                // Only sets the IDs when at least one lookup added an entry; otherwise
		                // mtchC keeps whatever account IDs it already had.
		                if( !(aL_tmpArry.isEmpty()) ) {
						    /*store the selected account IDs in the criteria...*/
						    mtchC.setSelAcctIDs(aL_tmpArry.toArray());
		                }
		            }
		        } else {
		            //nothing is selected...
		    	    mtchC.clearAcctIDs();
		        }
		    } else {
		        //nothing is in the list...
			    mtchC.clearAcctIDs();
		    }
			setVisible(false);
		} else if (cmd.compareTo(CANCEL_CMD) == 0) {
		    // Cancel sets option 2 and hides the dialog without touching mtchC, but check-box
		    // changes already written to mtchC remain.
		    optionSel = 2;
			setVisible(false);
		} else if(cmd.compareTo(LOADACCTS_CMD) == 0) {
		    JMSMessage rMsg = null;
		    JMSMessage sMsg = new JMSMessage();
		    sMsg.clearMsg();
			int action = BusDefs.MATCH_ACTION;
			int subAction = BusDefs.MATCH_GET_ACCOUNTS_SUBACTION;
			int retVal = pObj.sendMsg(action, subAction, (short) 1, sMsg);
			if(retVal == 1) {
			    try {
			        // Blocks on the socket for the reply; a null reply or a payload that is not a
			        // ListBoxContainer leaves the list and acct_lbC unchanged.
			        if( (rMsg = csIF.recvMsg()) != null ) {
                        Object tmpObj = rMsg.getObjLoad();
                        if(tmpObj != null && tmpObj instanceof ListBoxContainer) {
                            this.acct_lbC = (ListBoxContainer)tmpObj;
                            // An empty container replaces acct_lbC and clears the rows already in
                            // the list.
                            if(acct_lbC != null && acct_lbC.getSize() > 0) {
                                this.acctList.setListData( acct_lbC.getDispValues() );
                            } else {
                                this.acctList.setListData( new Object[0] );
                            }
                        }
			        }
			    } catch(Exception ee) {
			        // A receive failure is logged and also shown to the user in a message box, and
			        // the dialog stays open.
			        System.err.println("MatchCritDlg:actionPerformed(): Exception = " + ee.toString());
			        JOptionPane.showMessageDialog(this, "Unable to load accounts: " + ee.toString());
			    }
			}
		} else if(cmd.compareTo(CLRACCTSEL_CMD) == 0) {
		}
	}

    /**
     * Each of the eight optional boxes maps to one flag and one mtchC setter; SELECTED sets both
     * to true and any other state change sets both to false. The default-criteria boxes have no
     * listener, so they never reach here.
     */
    public final void itemStateChanged(ItemEvent e) {	//FOR CHECK_BOX ONLY...
        Object source = e.getItemSelectable();
        if(e.getStateChange() == ItemEvent.SELECTED) {
            if(source == conMonChkBox) {
                isContractMon = true;
                mtchC.setContractMon(true);
            } else if(source == conYrChkBox) {
                isContractYr = true;
                mtchC.setContractYr(true);
            } else if(source == decPrcChkBox) {
                isDecimalPrc = true;
                mtchC.setDecimalPrc(true);
            } else if(source == exchChkBox) {
                isExchange = true;
                mtchC.setExchange(true);
            } else if(source == expChkBox) {
                isExpiration = true;
                mtchC.setExpiration(true);
            } else if(source == firmChkBox) {
                isFirm = true;
                mtchC.setFirm(true);
            } else if(source == stlDateChkBox) {
                isSettleDate = true;
                mtchC.setSettleDate(true);
            } else if(source == tradeDateChkBox) {
                isTradeDate = true;
                mtchC.setTradeDate(true);
            }
        } else {
            if(source == conMonChkBox) {
                isContractMon = false;
                mtchC.setContractMon(false);
            } else if(source == conYrChkBox) {
                isContractYr = false;
                mtchC.setContractYr(false);
            } else if(source == decPrcChkBox) {
                isDecimalPrc = false;
                mtchC.setDecimalPrc(false);
            } else if(source == exchChkBox) {
                isExchange = false;
                mtchC.setExchange(false);
            } else if(source == expChkBox) {
                isExpiration = false;
                mtchC.setExpiration(false);
            } else if(source == firmChkBox) {
                isFirm = false;
                mtchC.setFirm(false);
            } else if(source == stlDateChkBox) {
                isSettleDate = false;
                mtchC.setSettleDate(false);
            } else if(source == tradeDateChkBox) {
                isTradeDate = false;
                mtchC.setTradeDate(false);
            }
        }
	}
	
    /**
     * Meaningful after the modal showMatchCritDlg call returns: 0 means Start was pressed, 2 means
     * Cancel or the initial value.
     */
    public final int getOption() { 
        return optionSel; 
    }

	/**
	 * Places every component with absolute bounds, since every panel uses a null layout; moving or
	 * resizing a component means editing its Rectangle by hand.
	 */
	private void jbInit() throws Exception {
        // With DO_NOTHING_ON_CLOSE and an empty windowClosing handler, the window close box has no
        // effect, so only Start or Cancel can end the modal call.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
            }
        });
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		contentPanel.add(tradeTypeChkBox, null);
		contentPanel.add(strikePrcChkBox, null);
		contentPanel.add(acctScrollPane, null);
		contentPanel.add(acctListLabel, null);
		contentPanel.add(exchChkBox, null);
		contentPanel.add(conMonChkBox, null);
		contentPanel.add(conYrChkBox, null);
		contentPanel.add(decPrcChkBox, null);
		contentPanel.add(expChkBox, null);
		contentPanel.add(firmChkBox, null);
		contentPanel.add(tradeDateChkBox, null);
		contentPanel.add(stlDateChkBox, null);
		contentPanel.add(loadAcctBtn, null);
		contentPanel.add(clrAcctBtn, null);
		contentPanel.add(putCallChkBox, null);
		contentPanel.add(instrChkBox, null);
		contentPanel.add(buySellChkBox, null);
		contentPanel.add(tradeAcctChkBox, null);
		contentPanel.add(defCritLabel, null);
		contentPanel.add(optCritLabel, null);
		// btnPanel is added to rootPanel before contentPanel, so Swing paints it above
		// contentPanel where the two overlap at the bottom.
		rootPanel.add(btnPanel, null);
		btnPanel.add(cancelBtn, null);
		btnPanel.add(matchBtn, null);
		acctScrollPane.getViewport().add(acctList, null);
		
		contentPanel.setBounds(new Rectangle(0, 0, 455, 504));
		contentPanel.setBorder(Borders.defEtchBorder);
		contentPanel.setLayout(null);
		btnPanel.setBounds(new Rectangle(2, 424, 452, 69));
		btnPanel.setBorder(Borders.StdBtnPanelBorder);
		btnPanel.setLayout(null);
		getContentPane().setLayout(null);
		rootPanel.setBounds(new Rectangle(0, 0, 455, 506));
		rootPanel.add(contentPanel, null);
		rootPanel.setLayout(null);
		
		JLabel hLine1 = new JLabel(" ");
		JLabel hLine2 = new JLabel(" ");
		JLabel hLine3 = new JLabel(" ");
		JLabel hLine4 = new JLabel(" ");
		JLabel vLine1 = new JLabel(" ");
		// Thin labels with this etched border act as horizontal and vertical separator lines
		// beside the section headings.
		Border border1 = new EtchedBorder(EtchedBorder.RAISED, new Color(255,255,235), new Color(135,133,115));
		hLine1.setBorder(border1);
		hLine1.setBounds(new Rectangle(1, 18, 152, 3));
		hLine2.setBorder(border1);
		hLine2.setBounds(new Rectangle(325, 20, 280, 3));
		contentPanel.add(hLine1, null);
		contentPanel.add(hLine2, null);
		
		//----- Default Critera Label
		defCritLabel.setFont(Fonts.dialog_Bold_12);
		defCritLabel.setBorder( Borders.btnBevelBorder );
		defCritLabel.setHorizontalAlignment(SwingConstants.CENTER);
		defCritLabel.setText("Default Match Criteria");
		defCritLabel.setForeground(new Color(190,0,0));
		defCritLabel.setBounds(new Rectangle(151, 8, 175, 25));

		// The default-criteria boxes are shown checked and disabled, with grey HTML text, so they
		// only show criteria the user cannot turn off.
		tradeTypeChkBox.setEnabled(true);
		tradeTypeChkBox.setOpaque(false);
		tradeTypeChkBox.setSelected(true);
		tradeTypeChkBox.setEnabled(false);
		tradeTypeChkBox.setText("<html><left><FONT COLOR='#656565'>Trade Type</FONT></left></html>");
		tradeTypeChkBox.setFont( Fonts.dialog_Bold_11 );
		tradeTypeChkBox.setBounds(new Rectangle(30, 49, 93, 23));

		buySellChkBox.setOpaque(false);
		buySellChkBox.setSelected(true);
		buySellChkBox.setEnabled(false);
		buySellChkBox.setText("<html><left><FONT COLOR='#656565'>Buy/Sell</FONT></left></html>");
		buySellChkBox.setFont( Fonts.dialog_Bold_11 );
		buySellChkBox.setBounds(new Rectangle(136, 49, 72, 23));

		instrChkBox.setOpaque(false);
		instrChkBox.setSelected(true);
		instrChkBox.setEnabled(false);
		instrChkBox.setText("<html><left><FONT COLOR='#656565'>Instrument</FONT></left></html>");
		instrChkBox.setFont( Fonts.dialog_Bold_11 );
		instrChkBox.setBounds(new Rectangle(226, 49, 93, 23));

		putCallChkBox.setOpaque(false);
		putCallChkBox.setSelected(true);
		putCallChkBox.setEnabled(false);
		putCallChkBox.setText("<html><left><FONT COLOR='#656565'>Put/Call</FONT></left></html>");
		putCallChkBox.setFont( Fonts.dialog_Bold_11 );
		putCallChkBox.setBounds(new Rectangle(334, 49, 71, 23));

		strikePrcChkBox.setOpaque(false);
		strikePrcChkBox.setSelected(true);
		strikePrcChkBox.setEnabled(false);
		strikePrcChkBox.setText("<html><left><FONT COLOR='#656565'>Strike Price</FONT></left></html>");
		strikePrcChkBox.setFont( Fonts.dialog_Bold_11 );
		strikePrcChkBox.setBounds(new Rectangle(30, 76, 93, 23));

		tradeAcctChkBox.setOpaque(false);
		tradeAcctChkBox.setSelected(true);
		tradeAcctChkBox.setEnabled(false);
		// Checked and disabled like the other defaults, with no listener; account selection
		// happens through acctList on Start.
		tradeAcctChkBox.setText("<html><left><FONT COLOR='#656565'>All Trade Account(s)</FONT></left></html>");
		tradeAcctChkBox.setFont( Fonts.dialog_Bold_11 );
		tradeAcctChkBox.setBounds(new Rectangle(136, 76, 146, 23));
		
		hLine3.setBorder(border1);
		hLine3.setBounds(new Rectangle(1, 133, 151, 3));
		hLine4.setBorder(border1);
		hLine4.setBounds(new Rectangle(325, 133, 280, 3));
		vLine1.setBorder(border1);
		vLine1.setBounds(new Rectangle(240, 145, 2, 277));
		contentPanel.add(hLine3, null);
		contentPanel.add(hLine4, null);
		contentPanel.add(vLine1, null);
		
		optCritLabel.setFont(Fonts.dialog_Bold_12);
		optCritLabel.setBorder(BorderFactory.createEtchedBorder());
		optCritLabel.setBorder( Borders.btnBevelBorder );
		optCritLabel.setForeground(new Color(190,0,0));
		optCritLabel.setHorizontalAlignment(SwingConstants.CENTER);
		optCritLabel.setText("Optional Match Criteria");
		optCritLabel.setBounds(new Rectangle(151, 122, 175, 25));
		acctScrollPane.setBounds(new Rectangle(15, 195, 215, 140));
		acctListLabel.setBorder( BorderFactory.createRaisedBevelBorder() );
		acctListLabel.setHorizontalAlignment(SwingConstants.CENTER);
		acctListLabel.setText("Accounts");
		acctListLabel.setBounds(new Rectangle(15, 174, 215, 21));
		
		// acctList allows the default Swing multi-selection, which lets the Start branch receive
		// several selected account rows.
		acctList.setFont( Fonts.sansSerif_Bold11 );
		acctList.setBorder(BorderFactory.createLoweredBevelBorder());

		// Optional boxes start unchecked and register this dialog as their item listener, so
		// toggling one updates mtchC at once.
		conMonChkBox.setOpaque(false);
		conMonChkBox.setText("Contract Month");
		conMonChkBox.setFont( Fonts.dialog_12 );
		conMonChkBox.setBounds(new Rectangle(288, 172, 112, 23));
		conMonChkBox.addItemListener(this);
		
		conYrChkBox.setOpaque(false);
		conYrChkBox.setText("Contract Year");
		conYrChkBox.setFont( Fonts.dialog_12 );
		conYrChkBox.setBounds(new Rectangle(288, 199, 102, 23));
		conYrChkBox.addItemListener(this);

		decPrcChkBox.setOpaque(false);
		decPrcChkBox.setText("Decimal Price");
		decPrcChkBox.setFont( Fonts.dialog_12 );
		decPrcChkBox.setBounds(new Rectangle(288, 226, 120, 23));
		decPrcChkBox.addItemListener(this);

		exchChkBox.setOpaque(false);
		exchChkBox.setText("Exchange");
		exchChkBox.setFont( Fonts.dialog_12 );
		exchChkBox.setBounds(new Rectangle(288, 255, 83, 23));
		exchChkBox.addItemListener(this);

		firmChkBox.setOpaque(false);
		firmChkBox.setText("Firm");
		firmChkBox.setFont( Fonts.dialog_12 );
		firmChkBox.setBounds(new Rectangle(288, 314, 59, 23));
		firmChkBox.addItemListener(this);

		tradeDateChkBox.setOpaque(false);
		tradeDateChkBox.setText("Trade Date");
		tradeDateChkBox.setFont( Fonts.dialog_12 );
		tradeDateChkBox.setBounds(new Rectangle(288, 345, 103, 23));
		tradeDateChkBox.addItemListener(this);

		expChkBox.setOpaque(false);
		expChkBox.setText("Expiration");
		expChkBox.setFont( Fonts.dialog_12 );
		expChkBox.setBounds(new Rectangle(288, 285, 83, 23));
		expChkBox.addItemListener(this);

		stlDateChkBox.setOpaque(false);
		stlDateChkBox.setText("Settle Date");
		stlDateChkBox.setFont( Fonts.dialog_12 );
		stlDateChkBox.setBounds(new Rectangle(288, 375, 103, 23));
		stlDateChkBox.addItemListener(this);

		// Load fetches the account list from the server into acctList through the LOADACCTS_CMD
		// branch.
		loadAcctBtn.setBounds(new Rectangle(37, 382, 73, 25));
		loadAcctBtn.setText("Load");
		loadAcctBtn.setBorder( Borders.nonDefBtnBorder );
		loadAcctBtn.setActionCommand(LOADACCTS_CMD);
		loadAcctBtn.addActionListener(this);

		// Clear carries CLRACCTSEL_CMD; its branch in actionPerformed changes nothing.
		clrAcctBtn.setBounds(new Rectangle(132, 382, 73, 25));
		clrAcctBtn.setText("Clear");
		clrAcctBtn.setBorder( Borders.nonDefBtnBorder );
		clrAcctBtn.setActionCommand(CLRACCTSEL_CMD);
		clrAcctBtn.addActionListener(this);

		// Button coordinates are relative to btnPanel, not to the content panel.
		matchBtn.setBounds(new Rectangle(97, 20, 105, 34));
		matchBtn.setText("Start Match");
		matchBtn.setBorder( Borders.nonDefBtnBorder );
		matchBtn.setActionCommand(START_CMD);
		matchBtn.addActionListener(this);

		cancelBtn.setBounds(new Rectangle(259, 20, 88, 34));
		cancelBtn.setText("Cancel");
		cancelBtn.setBorder( Borders.nonDefBtnBorder );
		cancelBtn.setActionCommand(CANCEL_CMD);
		cancelBtn.addActionListener(this);
		// rootPanel holds every other component, and the content pane also has a null layout, so
		// rootPanel's own bounds decide what appears in the dialog.
		getContentPane().add(rootPanel, null);
	}
}
