/*
 * Builds new trade numbers from a per-user sequence number fetched from the table driver server
 * through PersistIF, and can store the current number with its date in a local text file.
 * getNewTradeNum first calls getLastTradeNum to set uniqNum from the server reply, then formats
 * the date, the user ID and that number into one string. A uniqNum of 0 marks a failed fetch and
 * makes getNewTradeNum return null. The StringBuffer, uniqNum and currDate are instance state
 * shared by the save and format methods, while the number and date formatters are static and
 * shared by all instances.
 */
package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

// TradeNumMgr Class

public final class TradeNumMgr {

//Object Handles
	private PersistIF pIF = null;

// Variables
	protected Date currDate = null;
	protected String currDateStr = null;
	/**
	 * Holds the next number to issue; 0 means no number could be obtained.
	 */
	protected int uniqNum = 0;
	private static final String fileName = "C:\\sysFiles\\uniqnum.txt";
	private static final DecimalFormat df = new DecimalFormat("00000");
	private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	private final StringBuffer sb = new StringBuffer(100);
	/**
	 * The MMddyy pattern is used both for the date stamp in the file and for the trade number
	 * prefix.
	 */
	private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("MMddyy");

// Methods

	public TradeNumMgr(PersistIF pIF) throws Exception {
		super();
		this.pIF = pIF;
		}
		
	/**
	 * Clears only the buffer and the date fields; pIF and uniqNum keep their values.
	 */
	public final void freeMemResources() {
		if(sb != null) sb.setLength(0);
		currDate = null;
		currDateStr = null;
		
		}		
			
	private final void init() throws Exception {
		
		currDate = new Date();
		try {
			readNumFile();
		}
		catch (Exception e)
		{
			System.err.println("TradeNumMgr:init(): " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Expects a first line of the form number:MMddyy. For example, a stored 42 keeps uniqNum at 42
	 * when the stored date equals today, and resets it to 1 otherwise. A missing file also sets 1.
	 */
	private final void readNumFile() throws FileNotFoundException, IOException {
		
	    File f = new File(fileName);
	    if(f.exists()) {
			f.createNewFile();
			BufferedReader buf = new BufferedReader(new FileReader(fileName));
			String str = buf.readLine();
			// The line must contain a colon, because the number is taken from the text before it.
			int colonpos = str.indexOf(":");
			String numstr = str.substring(0,colonpos);
			String dstr = str.substring(colonpos+1);
			Debug.println("Number Retrieved = " + numstr);
			Debug.println("Date Retrieved = " + dstr);
			uniqNum = Integer.parseInt(numstr);
			// Reset the number when the stored date is not today's date
			String dstr2 = dateFormatter.format(currDate);				
			if(!dstr2.equals(dstr)) uniqNum = 1;
			Debug.println("uniqNum = " + uniqNum);
			}
	    else {
	    	uniqNum = 1;
			}
		}
		
	/**
	 * Writes uniqNum unpadded, a colon, then currDate as MMddyy; for example, 7 is written as "7:"
	 * followed by the date. currDate is set to now if it is null.
	 */
	public final void saveNumFile() {
		Debug.println("TradeNumMgr:saveNumFile(): Saving Unique Number to File =" +
		fileName.toString());
		sb.setLength(0);
		sb.append(Integer.toString(uniqNum));
		sb.append(":");
		if(currDate == null) currDate = new Date();
		sb.append(dateFormatter.format(currDate));
		Debug.println("TradeNumMgr:saveNumFile(): String to save = " + sb.toString());
		
		// I/O errors here and in the write below are printed, not thrown, so callers get no sign
		// of failure.
		try
		{
			File f = new File(fileName.toString());
		        if ( !f.exists())
		        {
		        	f.createNewFile();
				}
			}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			}
		
		BufferedWriter out = null;
		try
		{
			File f = new File(fileName.toString());
			// FileWriter truncates any existing file, so only the single line built above remains.
			FileWriter fw = new FileWriter(fileName.toString());
			out = new BufferedWriter(fw);
    			out.write(sb.toString());
    			out.flush();
			out.close();
			}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			}
		finally
		{
			if(out != null) {
				try { out.close(); } catch(IOException ce) { ce.printStackTrace(); }
				}
			}
		}

	/**
	 * Returns the same "02" on every call, whatever the current state is.
	 */
	public String getNextFillNum () {
		return "02";
		}

	/**
	 * Sends a GET_LAST_TRADENUM request with the user ID as its text and blocks until a reply
	 * arrives. On a reply with error code 1, uniqNum becomes the server's last number plus one.
	 * Any other outcome, including an exception, sets uniqNum to 0.
	 */
	private final void getLastTradeNum() {
	    
		// Get Trade Number
		try {
			JMSMessage sendMsg = new JMSMessage();
			JMSMessage detailMsg = new JMSMessage();
			sendMsg.setAction(BusDefs.GET_LAST_TRADENUM_ACTION);
			sendMsg.setText(pIF.getUserID());
						
			// Update Table Driver Server Conditional Vars
			short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
			if(retCode == PersistIF.SET_RECVBLOCK_SUCCESS) {
				// Send Message to the Table Driver Server
				// ** THIS CALL WILL WAIT UNTIL A MESSAGE IS RECEIVED
				JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);
				if((retMsg == null) ||(retMsg.getErrorCode() != 1)) {
					uniqNum = 0;
					}
				else {
					// For example, a server value of 41 leaves uniqNum at 42 after the increment
					// below.
					uniqNum = ((Integer) retMsg.getObjLoad()).intValue();
					Debug.println("TradeNumMgr:getLastTradeNum(): Recv Success: uniqNum = " + uniqNum);
					uniqNum++;
					}
				}
			else {
				uniqNum = 0;
				}
				// These cleanups are inside the try block, so they are skipped if an exception is
				// thrown above.
				sendMsg.clearMsg();
				detailMsg.clearMsg();
				sendMsg = null;
				detailMsg = null;
			}
		catch (Exception fe) {
			uniqNum = 0;
	    	}
		Debug.println("TradeNumMgr:getLastTradeNum(): uniqNum = " + uniqNum);
		}
		
	/**
	 * Produces MMddyy-, then the user ID, then the number padded to 5 digits, then -001. For
	 * example, uniqNum 42 and user ID "AB" give the date followed by "-AB00042-001". The local
	 * uniqNum++ is replaced by a fresh server value on the next call.
	 */
	public final String getNewTradeNum() {
	    
	    try {
	    	getLastTradeNum();
	    	if(uniqNum == 0) return null;
	    
	    	Date currDate = new Date();
	    	// With a minimum of 5 integer digits and no grouping, 42 formats as "00042", while
	    	// 123456 keeps all six digits.
	    	df.setMinimumIntegerDigits(5);
	    	df.setMinimumFractionDigits(0);
	    	df.setGroupingUsed(false);
			df.setDecimalFormatSymbols(dfs);
			sb.setLength(0);
			sb.append(dateFormatter.format(currDate));
			sb.append("-");
			sb.append(pIF.getUserID());
	    	sb.append(df.format(uniqNum));
	    	sb.append("-");
	    	sb.append("001");
	    	uniqNum++;
	    	currDate = null;
	    	return sb.toString();
	    	}
	    catch(Exception e) {
	    	System.err.println("UploadRecMgr:getNewTradeNum(): Exception = "+e.toString());
	    	return null;
        	}
		}
		
	}
