package com.ralnefen.calendarObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.tableObj.ProcessingDateDefs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

/***********************************************************************************************
* The CalendarAdmin class is a window for administering the processing days and
* holidays of a calendar.  Selecting a day in the calendar displays its processing
* date record, which can be edited and saved to the server.
*
***********************************************************************************************/
public final class CalendarAdmin extends JFrame implements ActionListener, ItemListener {

	/**
	 * Built in jbInit and released in freeMemResources; updateCurrDateLabel does nothing while it
	 * is null.
	 */
	JCalendar						winCalendar = null;
	PersistIF						pIF = null;
	DialogMgr						dlgM = null;
	
	/**
	 * sendMsg is cleared and refilled for each request. detailMsg supplies the error code used
	 * when the server returns no reply message.
	 */
	private final JMSMessage		sendMsg = new JMSMessage(); 
	private final JMSMessage		detailMsg = new JMSMessage();
	private JMSMessage				retMsg = null;
	/**
	 * Working copy of the selected date's record. It holds the form values, while the cached
	 * object from pIF keeps the stored values for comparison.
	 */
	private final ProcessingDate	tmpPD = new ProcessingDate();
	/**
	 * Display-format date of the selected day. It is the key for pIF's cache and is converted with
	 * convertToDBDate before sending.
	 */
	private String					currentDayStr = null;
	/**
	 * 0 means nothing to save. checkForChanges sets 762 whenever it reports a change, and
	 * saveChanges sends that as the sub action.
	 */
	private int						sendSubAction = 0;

	// Button String Command Constants...
	private static final String SAVE_CHANGES = "SC";
	private static final String CLOSE_WIN = "CL";
	
	// Create Common Data Object Definitions...
	JSplitPane rootSplitPane = new JSplitPane();
	JPanel leftSplitPanel = new JPanel();
	JPanel rightSplitPanel = new JPanel();
	JPanel rootBtnPanel = new JPanel();
	JButton closeBtn = new JButton();
	JButton applyBtn = new JButton();
	JButton setAllBtn = new JButton();
    JPanel rightBotPanel = new JPanel();
	JCheckBox procCheckBox = new JCheckBox();
	JCheckBox holidayCheckBox = new JCheckBox();
	JTextField holidayTextField = new JTextField();
	JLabel commentLabel = new JLabel();
	JTextField commentTextField = new JTextField();
	TitledBorder titledBorder1;
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel rightTopPanel = new JPanel();
	JLabel optionLabel = new JLabel();
	JLabel currDateLabel = new JLabel();
	JLabel holidayTextLabel = new JLabel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton viewHolidaysBtn = new JButton();
	JButton genHolidayBtn = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
   
/***********************************************************************************************
 * Class Constructor of CalendarAdmin.
 * 
 * @param pIF  A reference to the persistent data interface
 * 
 ***********************************************************************************************/
	public CalendarAdmin(PersistIF pIF) throws Exception
   {
		this.pIF = pIF;
		// jbInit must run first: it creates winCalendar, which updateCurrDateLabel reads, and
		// queues the frame to be shown.
		jbInit();
		setTitle("Ralnefen - Calendar Admin : "+pIF.getDbName());
		dlgM = new DialogMgr(this); // create msg dlg obj
   	updateCurrDateLabel();
   }

/***********************************************************************************************
 * This routine clears all object data and frees any memory associated with 
 * this windows objects
 * 
 ***********************************************************************************************/
	private final void freeMemResources()
   {		   		
	   // Called by both the Close button and the window-closing handler, each time just before
	   // dispose. Afterwards pIF, winCalendar and dlgM are null, so no handler that uses them may
	   // run after this call.
	   if (pIF != null)
	   	{
			pIF.unRegisterWinInfo("Calendar Admin");
      	pIF = null;
	   	}
	   if (winCalendar != null)
	   	{
	   	winCalendar.freeMemResources();
	   	winCalendar = null;
	   	}
	   if (dlgM != null)
	   	{
		   dlgM.freeMemResources();
		   dlgM = null;
	   	}
	   retMsg = null;
	   tmpPD.clearFlds();
	   currentDayStr = null;
   }
   
/***********************************************************************************************
 * This routine updates the label on the window that displays the currently selected
 * date object in the calendar.  A side effect is the update of text fields that are
 * filled in from the processing date object associated with the date.
 * 
 ***********************************************************************************************/
	public void updateCurrDateLabel()
   {
		try
			{
			String yearStr = null;
			String dayStr = null;
			String monStr = null;
			// Clearing first means a date with no cached record shows blank fields, not the
			// previous day's values.
			tmpPD.clearFlds(); // make sure to clear out any existing data
		   Calendar tmpCal = Calendar.getInstance();	// get a calendar from the workstation might be different from server
			if (winCalendar != null)
				{
		   	yearStr = winCalendar.getSelectedYear();
		   	dayStr = winCalendar.getDay();
		   	monStr = winCalendar.getSelectedMonth();
		   	currDateLabel.setText(winCalendar.getDayOfWeek()+" "+winCalendar.getMonthOfYear()+" "+dayStr+", "+yearStr);

		   	// create a new date object from user date selection...
		   	// HINT: setTime(new Date()) would work to set the calendar.
				tmpCal.set(Integer.parseInt(yearStr),Integer.parseInt(monStr),Integer.parseInt(dayStr));
				currentDayStr = null;
				dayStr = null;
				// This display-format string is the key used both for the lookup below and for
				// addDateToCache in saveChanges.
				String dateStr = BusDefs.dateDspFormatter.format(tmpCal.getTime());
				currentDayStr = dateStr; // set current record value...
				// Field 2 holds the date. Fields 3, 5, 6 and 7 hold the processing flag, holiday
				// flag, holiday name and comment.
				tmpPD.setValue(ProcessingDateDefs.DAYDATE, currentDayStr); // set current session value (the date)...
				ProcessingDate pDO = pIF.getProcDateObj(dateStr);
				if (pDO != null)
					{
					// if this record is found in memory in our list then display it's data
					tmpPD.copyValues(pDO);
					populateFields();
					} else
						{
						// no record is preloaded
						populateFields();
						}
				pDO = null;
				yearStr = null;
				monStr = null;
				dateStr = null;
				tmpCal = null;
				}	   	
			} catch (Exception e) { }
   }

/***********************************************************************************************
 * This routine populates the fields in a record when the date is selected from
 * the calendar...
 * 
 ***********************************************************************************************/
private void populateFields()
	{
	// first test if processing day...
	if (tmpPD.getValue(ProcessingDateDefs.ISPROCESSINGDAY).compareTo("true") == 0)
		{ procCheckBox.setSelected(true); } else { procCheckBox.setSelected(false); }
	
	// now test if holiday and display protions associated with holiday.
	if (tmpPD.getValue(ProcessingDateDefs.ISHOLIDAY).compareTo("true") == 0)
		{ 
		// this is a holiday day so set value...
		holidayCheckBox.setSelected(true);
		// setSelected above fires itemStateChanged, which already enables the name field; the text
		// is filled in afterwards.
		holidayTextField.setText(tmpPD.getValue(ProcessingDateDefs.HOLIDAYNAME));
		holidayTextField.setEnabled(true); // enable to be edited...
		} else // non-holiday day
			{ 
			// Unchecking fires itemStateChanged, which also clears and disables the name field.
			holidayCheckBox.setSelected(false);
			holidayTextField.setText("");
			holidayTextField.setEnabled(false); // disable 
			}
	
	// show comment, if any...
	String commentStr = tmpPD.getValue(ProcessingDateDefs.COMMENT);
	// A null comment is shown as an empty field.
	if (commentStr != null)
		{ commentTextField.setText(commentStr); } else { commentTextField.setText(""); }
	commentStr = null;
	}
	
	/*******************************************************************************************
	 * This routine sets the update flds with text field updates so that we can
	 * compare them. We do this in checkForChanges.
	 * 
	 ******************************************************************************************/
	private void getFieldUpdates()
		{				
		// String.valueOf gives "true" or "false", the exact strings populateFields and
		// checkForChanges compare against. Only tmpPD is written here; the cached record keeps the
		// stored values.
		String isProc = String.valueOf(procCheckBox.isSelected());
		tmpPD.setValue(ProcessingDateDefs.ISPROCESSINGDAY, isProc);

		// now get the holiday flag.
		String isHol = String.valueOf(holidayCheckBox.isSelected());
		tmpPD.setValue(ProcessingDateDefs.ISHOLIDAY, isHol);
	
		// get holiday name if any
		String holTxt = holidayTextField.getText();
		tmpPD.setValue(ProcessingDateDefs.HOLIDAYNAME, holTxt);
		
		// get comment, if any...
		String commentTxt = commentTextField.getText();
		tmpPD.setValue(ProcessingDateDefs.COMMENT, commentTxt);

		// clear strings...
		holTxt = null;
		commentTxt = null;
		isProc = null;
		isHol = null;
		}
	
/***********************************************************************************************
 * This routine wraps the tblSvrSendRecvCondVars updating with a lock function.
 * This routine should be called before each messages are sent to the server that
 * might take some time.
 * 
 * @return 1 on success, -2 on an invalid server connection, -3 when the send is blocked
 * 
 ***********************************************************************************************/
private final short setTblSrvRecvBlock()
	{
	// Must return 1 before tblSrv_SendRecv. Both send paths abort without sending otherwise.
	return processJMSError(pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK));
	}
	
/***********************************************************************************************
* This routine determines the error code of a message returned from the server.
* Error codes in the range 5500 to 5505 are passed through processJMSError.
*
* @param msg The message object returned from the server.
* @param retDetail The error code used when no message was returned.
*	
* @return A short indicating the resulting status of the routine.
***********************************************************************************************/
	private final short processMsgErrCode(final JMSMessage msg, final short retDetail)
		{
		// When msg is null, retDetail is returned as is, without the mapping below.
		short errCode = 0;
		
		// Determine if this was a locked status condition or possibly some
		// other error like db failure...
		if (msg != null) {
			errCode = msg.getErrorCode();
			// Only 5500 gives a dialog and -3 here; 5501 to 5505 reach the default branch and come
			// back as 1. Codes outside the range are returned unchanged, so callers see 1 only
			// when the message itself carries 1.
			if (errCode >= 5500 && errCode <= 5505) {
				// record either locked or other error...
				errCode = processJMSError(errCode); }
		}
		else { errCode = retDetail; }
		return errCode; // returns 1 on success, otherwise the error code
	}
	
/***********************************************************************************************
 * This routine determines whether or not a transmit or receive error was encountered.
 * A dialog message is shown indicating the problem.
 * 
 * @param jmsErrCode The error encountered during the transmit or receive.
 * 
 * @return A short indicating the result: 1 on success, -2 on an invalid server
 * connection, -3 when another window is waiting on a server response.
 * 
 ***********************************************************************************************/
	private final short processJMSError(short jmsErrCode) {
	// 5000 and any unlisted code map to 1. For 5002, 5003 and 5500 the dialog is shown here,
	// before any message from the caller.
	switch (jmsErrCode)
		{
		case PersistIF.SET_RECVBLOCK_SUCCESS:
			return 1;
		case PersistIF.RECONN_RESTARTED:
		case PersistIF.RECONN_IN_PROGRESS:
			dlgM.showDialog(
					"ERROR: Server Connection Invalid.\n" +
					"Reconnection is in progress!",
					JOptionPane.ERROR_MESSAGE);
			return -2; // connection failed
		case PersistIF.SET_RECVBLOCK_FAILURE:
			dlgM.showDialog(
					"ERROR: Send Failed due\n" +
					"to another window waiting" +
					"on a response from server!",
					JOptionPane.ERROR_MESSAGE);
			return -3;
		default:
			return 1;
		}
	}

/***********************************************************************************************
 * This routine handles all button click actions.
 * @param e -- ActionEvent object passed by the event listener
 ***********************************************************************************************/
	@Override
	public void actionPerformed(ActionEvent e)
	{																																									
	  	  
	  // Test action option identifier to determine if the Save button
	  // was pressed. If it was, first get the old values and test them with
	  // the new values.  If all are unchanged then nothing needs to be sent  
	  // to the server.
	  String cmd = e.getActionCommand();
	  if (cmd.compareTo(SAVE_CHANGES) == 0)
	  	{
			int ret = checkForChanges();
			// 3 means a cached record changed and 6 means the date has no cached record. Both set
			// sendSubAction to 762, so the inner test rejects only 0.
			if (ret == 3 || ret == 6) 
				{
				if (sendSubAction != 0) 
					{ saveChanges(); } else 
								{ dlgM.showDialog("Save Canceled! Record was unchanged!",JOptionPane.ERROR_MESSAGE); }
				} else { dlgM.showDialog("Save Canceled! Record was unchanged!",JOptionPane.ERROR_MESSAGE); }
			} else // responds to close button...
			if (cmd.compareTo(CLOSE_WIN) == 0)
				{
				// Same order as windowClosing: hide, release references, then dispose.
				setVisible(false);
				freeMemResources();
				dispose();
				}
		}

	/*******************************************************************************************
	 * This routine compares the old record values (memory version) to
	 * the current field values.  If they differ, the sub action for the
	 * save is set.
	 * 
	 * @return 3 or 6 if there are changes to save, -1 otherwise
	 ******************************************************************************************/
		private int checkForChanges() {
			
			try {
	   		// Loads the form into tmpPD first, while the cached record pDO still holds the stored
	   		// values.
	   		getFieldUpdates();
	   		
			ProcessingDate pDO = pIF.getProcDateObj(currentDayStr);
			if (pDO == null)
				{
				// With no cached record for this date, any form content counts as a change and is
				// saved as a new record.
				sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
				return 6;
				}
			
			sendSubAction = 0;
			
			String orgIsPD = pDO.getValue(ProcessingDateDefs.ISPROCESSINGDAY);
			String orgComment = pDO.getValue(ProcessingDateDefs.COMMENT);
			String orgIsHol = pDO.getValue(ProcessingDateDefs.ISHOLIDAY);
			String orgHolName = pDO.getValue(ProcessingDateDefs.HOLIDAYNAME);
									
		   // get current updated record fields for comparison...
	   	String tmpIsPD = tmpPD.getValue(ProcessingDateDefs.ISPROCESSINGDAY); 
	   	String tmpIsHol = tmpPD.getValue(ProcessingDateDefs.ISHOLIDAY);
	   	String tmpHolName = tmpPD.getValue(ProcessingDateDefs.HOLIDAYNAME);
	   	String tmpComment = tmpPD.getValue(ProcessingDateDefs.COMMENT);
	   	
			// Checks run in this order: processing flag, holiday flag, holiday name, comment. The
			// first difference decides the result. A null stored flag makes compareTo throw, and
			// the catch turns that into -1.
			if (!tmpIsPD.equals(orgIsPD)) 
				{
				// Turning a processing day into a non-processing day first asks the server, with
				// sub action 770, whether trades exist on that date.
				if (orgIsPD.compareTo("true") == 0 && tmpIsPD.compareTo("false") == 0)
					{
					// test if previous value was processing and new is not, then
					// the trades must be deleted for the non-processing value
					// to be saved
					sendMsg.clearMsg(); // Send Date to Server JMS Format
					sendMsg.setAction(BusDefs.PROCESSDATE_ACTION);
					sendMsg.setSubAction(BusDefs.GET_MAINTRADES_FOR_DAY_SUBACTION);
					sendMsg.setClientHashCode(pIF.getRecKey1()); // we send the status of the msg
					sendMsg.setObjLoad(pIF.convertToDBDate(currentDayStr)); // set non-processing date first...

					short retState = 0;
					int errCode = 0;
					retState = setTblSrvRecvBlock(); // set recv block so JMS accepts responses, must occur here so we can abort on failure
					if (retState == 1)
						{
						retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
						// When retMsg is null, detailMsg's error code decides the result.
						errCode=processMsgErrCode(retMsg, detailMsg.getErrorCode());
						if (errCode == 1)
							{
							// if trades were found for this date we need to abort and
							// reset the processing day check box, otherwise the
							// changes can be saved.
							Integer tmpInt= null;
							// A non-null Integer payload means trades exist. A payload of another
							// type throws ClassCastException, which ends in -1 through the catch.
							tmpInt = (Integer) retMsg.getObjLoad();
							if (tmpInt != null)
								{
								// Trades exist on this day...
								dlgM.showDialog(
												"Trades for the date selected were\n"+
												"found! In order for this date to\n"+
												"be a marked as a non-processing date\n"+
												"the trades must be changed or deleted\n"+
												"using the \"TradeEdit\" function!",
												JOptionPane.ERROR_MESSAGE);
								tmpPD.copyValues(pDO); // restore original values 
								// Redisplays the stored values so the form no longer shows the
								// rejected edit.
								populateFields(); 
								sendSubAction = 0;
								tmpInt = null;
								return -1; // abort save cuz non-proc will delete trades
								} else
									{
									// trades do not exist for this date so continue...
									sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
									return 3;
									}
							} 
							else { return -1; } // request failed
						} else { return -1; } // record locked or failed on this date
					} 
								else 
									{
									// we are changing the setting to a proc from a NOT proc
									sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
									return 3;
									}
					} 
							else if (!tmpIsHol.equals(orgIsHol)) {
								sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
								return 3; }
								else if (!tmpHolName.equals(orgHolName)) {
									sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
									return 3;}
				// Reached only when both flags and the holiday name match.
				if (!tmpComment.equals(orgComment)) {
					sendSubAction = BusDefs.INSERT_DAY_RECS_SUBACTION;
					return 3; } else {
				
			sendSubAction = 0;
	   	return -1;
			}
		} catch (Exception e) { }
			// Any exception, including one caused by a null stored field, ends here as "no
			// changes", so nothing is sent.
			sendSubAction = 0;
	   	return -1; // no record changes
		}

	/*******************************************************************************************
	 * This routine prompts the user and saves the current object data
	 * to the persistent data store.
	 * 
	 ******************************************************************************************/
		private void saveChanges()
			{
		
	   		try
	   			{
	
	   			// confirm saves with a dialog so the user is not accidentally reverting...
				int ret = dlgM.showDialog ( "Save Changes?",
										JOptionPane.QUESTION_MESSAGE, 
										DialogMgr.DefSaveBtns,
										DialogMgr.DefSaveBtns[0]);
				// 0 is the first button, DefSaveBtns[0]; any other choice sends nothing.
				if (ret == 0)
					{
	
			   	// send object to tblSrv for record update...
					sendMsg.clearMsg(); // Send Record to Server JMS Format
					sendMsg.setAction(BusDefs.PROCESSDATE_ACTION);
					// 762 comes from checkForChanges. The date travels in the text and the full
					// record as the payload.
					sendMsg.setSubAction(sendSubAction);
					sendMsg.setClientHashCode(pIF.getRecKey1()); // we send the status of the msg
	
					// convert date to server format...
					sendMsg.setText(pIF.convertToDBDate(currentDayStr)); // set the date key...
					sendMsg.setObjLoad(tmpPD);
	
					short retState = 0;
					int errCode = 0;
					retState = setTblSrvRecvBlock(); // set recv block so JMS accepts responses, must occur here so we can abort on failure
					if (retState == 1)
						{
						JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
						errCode=processMsgErrCode(retMsg, detailMsg.getErrorCode());
						if (errCode == 1)
							{
							// save was successful, update the record objects client
							// hash code and update the displayed record dates record.
							// If the record is not in memory create a new processing
							// date object...
							ProcessingDate pDO = pIF.getProcDateObj(currentDayStr);
							if (pDO == null)
								{
								ProcessingDate newPD = new ProcessingDate();
								// Field 1 is set to getRecKey1, the same value sent as the client
								// hash code, before the copy so that the cache holds it.
								tmpPD.setValue(ProcessingDateDefs.RECKEY1,Long.toString(pIF.getRecKey1()));
								newPD.copyValues(tmpPD);
								// Cached under the display-format key, so later lookups by
								// currentDayStr find it and checkForChanges compares against it.
								pIF.addDateToCache(currentDayStr, newPD);
								newPD = null;
								} else
									{
									// this record already exists in memory so let's update!
									tmpPD.setValue(ProcessingDateDefs.RECKEY1,Long.toString(pIF.getRecKey1()));
									// The cached object is updated in place so later comparisons
									// use the saved values.
									pDO.copyValues(tmpPD);
									}
							dlgM.showDialog("Record Changes Saved!",JOptionPane.INFORMATION_MESSAGE);
							String dayStr = winCalendar.getDay();
						   winCalendar.updateDayButton(Integer.parseInt(dayStr),currentDayStr); // do updates to Calendar button to change color as day value
						   dayStr = null;
							pDO = null;
							} 
							else
								{
								dlgM.showDialog("Save Unsuccessful!",JOptionPane.ERROR_MESSAGE);
								}
		
						// clear the return message so we can use it again...
						if (retMsg != null)
							{
							retMsg.clearMsg();
							}
						retMsg = null;
						}
					}
				} catch (Exception e) {
				// Any exception shows the same failure dialog as a rejected save.
				dlgM.showDialog("Save Unsuccessful!",JOptionPane.ERROR_MESSAGE);
			}
		
			}

/***********************************************************************************************
 * This routine processes change events by the holiday checkbox.
 * 
 * @param e -- ItemEvent
 * 
 ***********************************************************************************************/
	@Override
	public void itemStateChanged(ItemEvent e)
		{
		Object source = e.getItemSelectable();
		
		// setSelected in populateFields also fires this, so loading a record enables or clears the
		// name field the same way a click does.
		if (e.getStateChange() == ItemEvent.SELECTED)
			{
			// item was checked...
			if (source == holidayCheckBox)
				{
				holidayTextField.setEnabled(true);
				} 
			} else
			{
			// item checked was deselected by a button click
			if (source == holidayCheckBox)
				{
				// Clearing the name here means getFieldUpdates stores an empty name for a
				// non-holiday.
				holidayTextField.setText(null);
				holidayTextField.setEnabled(false);
				} 
			}
		}

	/**
	 * Queued by jbInit with invokeLater, so it runs on the event dispatch thread. When the
	 * constructor itself runs on that thread, the frame appears only after dlgM and the date label
	 * are set up.
	 */
	private class ShowCalFrame implements Runnable {
		final Frame frame;

		public ShowCalFrame(Frame frame) {
			this.frame = frame; }

		@Override
		public void run() {
			frame.pack();
			frame.setResizable(false);
			// Frame.show is the older form of setVisible(true).
			frame.show(); }
	}

/***********************************************************************************************
 * This routine contains all of the startup objects that create the UI for this
 * window.
 * 
 * @throws Exception
 * 
 ***********************************************************************************************/
   private void jbInit() throws Exception
   {
		// Same teardown as the Close button. DISPOSE_ON_CLOSE below also makes Swing dispose the
		// window after this handler.
		addWindowListener(
				new WindowAdapter() {
		          @Override
		          public void windowClosing(WindowEvent evt) {
							setVisible(false);
							freeMemResources();
						   dispose(); }
				});

		leftSplitPanel.setLayout(borderLayout1);
	  	rightSplitPanel.setLayout(borderLayout2);
	   rootSplitPane.setDebugGraphicsOptions(0);
	   rootSplitPane.setBackground(Colors.StdPanelColor);
	   leftSplitPanel.setBackground(Colors.StdPanelColor);
	   rightSplitPanel.setBackground(Colors.StdPanelColor);
	getContentPane().setLayout(borderLayout3);
	setBackground(Colors.StdPanelColor);
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Calendar calendar = Calendar.getInstance();
		// Only YEAR is read afterwards, to pass that year minus 6 and plus 6. MONTH is 0-based, so
		// it is set back unchanged and December stays in the current year.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		winCalendar = new JCalendar(this, true, pIF, 1, 
				true, (calendar.get(Calendar.YEAR) - 6), (calendar.get(Calendar.YEAR) + 6));
		leftSplitPanel.add(winCalendar);
		rootBtnPanel.setLayout(gridBagLayout1);
		rootBtnPanel.setBackground(Colors.StdPanelColor);
		rootBtnPanel.setBorder(Borders.StdBtnPanelBorder);

		Dimension btnDim = new Dimension(110,45);
		setAllBtn.setBorder(Borders.nonDefBtnBorder);
		setAllBtn.setToolTipText("Mark All Days Of Month As A Processing Day");
		setAllBtn.setText("Mark All Days");
		setAllBtn.setMinimumSize(btnDim);
		setAllBtn.setPreferredSize(btnDim);
		setAllBtn.setHorizontalAlignment(SwingConstants.CENTER);
		setAllBtn.setBackground(Colors.StdBtnColor);
		setAllBtn.setEnabled(false);
		
		viewHolidaysBtn.setBackground(Colors.StdBtnColor);
		viewHolidaysBtn.setBorder(Borders.nonDefBtnBorder);
		viewHolidaysBtn.setToolTipText("View All Holidays For Selected Year");
		viewHolidaysBtn.setText("View Holidays");
		viewHolidaysBtn.setMinimumSize(btnDim);
		viewHolidaysBtn.setPreferredSize(btnDim);
		viewHolidaysBtn.setHorizontalAlignment(SwingConstants.CENTER);
		viewHolidaysBtn.setEnabled(false);
		
		genHolidayBtn.setBackground(Colors.StdBtnColor);
		genHolidayBtn.setBorder(Borders.nonDefBtnBorder);
		genHolidayBtn.setHorizontalAlignment(SwingConstants.CENTER);
		genHolidayBtn.setMinimumSize(btnDim);
		genHolidayBtn.setPreferredSize(btnDim);
		genHolidayBtn.setText("Create Holidays");
		genHolidayBtn.setEnabled(false);
		
		closeBtn.setText("Close...");
		closeBtn.setBorder(Borders.nonDefBtnBorder);
		closeBtn.setBackground(Colors.StdBtnColor);
		closeBtn.setActionCommand(CalendarAdmin.CLOSE_WIN);
		closeBtn.addActionListener(this);
		closeBtn.setMinimumSize(new Dimension(70,30));
		closeBtn.setPreferredSize(new Dimension(70,30));
		closeBtn.setHorizontalAlignment(SwingConstants.CENTER);

		applyBtn.setText("SAVE");
		applyBtn.setBorder(Borders.nonDefBtnBorder);
		applyBtn.setBackground(Colors.StdBtnColor);
		applyBtn.setBounds(new Rectangle(120, 319, 90, 35));
		applyBtn.setActionCommand(CalendarAdmin.SAVE_CHANGES);
		applyBtn.addActionListener(this);
		applyBtn.setHorizontalAlignment(SwingConstants.CENTER);
		
		rightBotPanel.setBorder(BorderFactory.createEtchedBorder());
		// With a null layout, this panel's children are placed only by their setBounds rectangles.
		rightBotPanel.setLayout(null);
		rightBotPanel.setOpaque(false);
		
		procCheckBox.setText("Processing Day");
		procCheckBox.setBounds(new Rectangle(38, 75, 124, 23));
		procCheckBox.setOpaque(false);
		procCheckBox.setBorder(Borders.nonDefBtnBorder);
		procCheckBox.setFont(Fonts.sansSerif_11);
				
		holidayCheckBox.setText("Holiday");
		holidayCheckBox.setBounds(new Rectangle(178, 75, 70, 23));
		holidayCheckBox.setBorder(Borders.nonDefBtnBorder);
		holidayCheckBox.setOpaque(false);
		holidayCheckBox.setFont(Fonts.sansSerif_11);
		// Only the holiday box is listened to. The processing box is read only when saving.
		holidayCheckBox.addItemListener(this);
										
		holidayTextField.setFont(Fonts.sansSerif_12);
		holidayTextField.setText("");
		holidayTextField.setBounds(new Rectangle(31, 174, 415, 24));

		commentLabel.setFont(Fonts.sansSerif_Bold11);
		commentTextField.setFont(Fonts.sansSerif_12);

		commentLabel.setText("Additional Comment:");
		commentLabel.setBounds(new Rectangle(18, 240, 128, 15));
		commentLabel.setOpaque(false);

		commentTextField.setText("");
		commentTextField.setBounds(new Rectangle(31, 270, 415, 25));

		rightTopPanel.setLayout(gridBagLayout3);

		holidayTextLabel.setText("Enter Holiday Name:");
		holidayTextLabel.setBounds(new Rectangle(18, 139, 123, 23));
		holidayTextLabel.setFont(Fonts.sansSerif_Bold11);
		holidayTextLabel.setOpaque(false);

		optionLabel.setText("Select Day Option(s):");
		optionLabel.setBounds(new Rectangle(18, 38, 122, 16));
		optionLabel.setFont(Fonts.sansSerif_Bold11);
		optionLabel.setOpaque(false);

		currDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		currDateLabel.setText("< Current Date >");
		currDateLabel.setFont(Fonts.sansSerif_18);
		currDateLabel.setOpaque(false);
		rightBotPanel.add(procCheckBox, null);
		rightBotPanel.add(optionLabel, null);
		rightBotPanel.add(holidayTextLabel, null);
		rightBotPanel.add(holidayTextField, null);
		rightBotPanel.add(commentLabel, null);
		rightBotPanel.add(commentTextField, null);
		rightBotPanel.add(holidayCheckBox, null);
		rightBotPanel.add(applyBtn, null);
		rightSplitPanel.add(rightTopPanel, BorderLayout.NORTH);
		// A fixed internal padding of 329 by 38 pixels sizes the date label, not its text.
		rightTopPanel.add(currDateLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 15, 0), 329, 38));
		rightTopPanel.setOpaque(false);
		
		rootBtnPanel.add(viewHolidaysBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(14, 3, 6, 5), 8, 4));
		rootBtnPanel.add(genHolidayBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(15, 4, 6, 4), 2, 5));
		rootBtnPanel.add(setAllBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(16, 2, 7, 6), 3, 3));
		// The 402-pixel left inset pushes Close to the right, away from the three holiday buttons.
		rootBtnPanel.add(closeBtn,   new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(25, 402, 7, 4), 15, 17));
		getContentPane().add(rootSplitPane, BorderLayout.CENTER);
	   rightSplitPanel.add(rightBotPanel, BorderLayout.CENTER);
		rootSplitPane.add(leftSplitPanel, JSplitPane.LEFT);
		rootSplitPane.add(rightSplitPanel, JSplitPane.RIGHT);
		getContentPane().add(rootBtnPanel, BorderLayout.SOUTH);
		EventQueue.invokeLater(new ShowCalFrame(this));
	}
	
// end CalendarAdmin Class dec.
}
