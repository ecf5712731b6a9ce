/*
 * Collects the program's shared constants: short result codes, where zero and positive values name
 * normal or warning outcomes and negative values name failures, one int code, and the text of
 * dialog messages. Nothing here links a code to its message, so pairs such as JMS_SEND_ERROR and
 * JMS_SEND_FAILED match only by name. Every field is static and final, so the values are fixed
 * once the class loads.
 */
package com.ralnefen.system;

public final class ErrorMsg
{  
    /**
     * Values 0 to 7 form the non-failure side. OK and SUCCESS are distinct values, so a test for
     * one does not match the other.
     */
    public final static short OK = 0;
    public final static short SUCCESS = 1;
    public final static short CANCEL = 2;  
    public final static short RECORD_CHANGED = 3; 
    public final static short RECORD_NOT_CHANGED = 4; 
    public final static short RECORD_CHANGE_CANCELED = 5;
    public final static short INSERT_RECORD = 6;
    /**
     * This code is positive, so it sits with the non-failure outcomes. The matching
     * MAX_RETURN_ROWS_EXCEEDED text likewise calls truncated results a warning.
     */
    public final static short RETURN_ROW_MAX_EXCEEDED = 7; 
    /**
     * Failure codes run from -1 down to -20, with gaps at -7, -17 and -19 that no constant here
     * names. A new code needs a value not already taken.
     */
    public final static short FAILURE = -1;
    /**
     * The five JMS codes, -2 to -6, correspond in order and by name to the five JMS_* message
     * strings further down.
     */
    public final static short JMS_RECONN_ERROR = -2; 
    public final static short JMS_RECVBLOCK_ERROR = -3; 
    public final static short JMS_SEND_ERROR = -4; 
    public final static short JMS_RECV_ERROR = -5; 
    public final static short JMS_TIMEOUT_ERROR = -6; 
    public final static short ALLOCATION_FAILURE = -8;
    /**
     * Codes -9 to -13 name five instrument checks. The UPLD_* messages word all five, and
     * DSPLYPRC_IS_ZERO, DECCOMP_IS_ZERO, DECACTION_IS_NULL and DENOM_VALUE_ERROR word four of them
     * for allocation.
     */
    public final static short ALLOC_INVALID_INSTRID = -9;
    public final static short ALLOC_DSPPRC_ZERO = -10;
    public final static short ALLOC_DECCOMP_ZERO = -11;
    public final static short ALLOC_DECACT_INVALID = -12;
    public final static short ALLOC_DENOM_INVALID = -13;
    public final static short UNMATCH_FAILURE = -14;
    public final static short NO_ROWS_RETURNED = -15;    
    public final static short GET_ROWS_FAILED = -16;
    public final static short REPORT_PARSE_ERROR = -18;
    public final static short BUILD_SQL_ERROR = -20;
    
    /**
     * This is an int rather than a short like the codes above. Its message counterpart is
     * DUP_COL_KEY_MSG.
     */
    public final static int DUP_COL_KEY_INT = -1062;
    /**
     * From here on the fields hold message text, and each string is a compile-time constant. Every
     * \n starts a new line of the message, and the text carries no other formatting.
     */
    public final static String  JMS_RECONN_IN_PROGRESS = 
        "ERROR: Server Connection Invalid.\nReconnection is in progress!";                
    public final static String  JMS_SET_RECVBLOCK_FAILED = 
        "ERROR: Send Failed due\nto another window waitingon a response from server!";                
    public final static String  JMS_SEND_FAILED = 
        "ERROR: Send Failed!\nAn error occurred while\nattempting to send message\nto server!";    
    public final static String  JMS_RECV_FAILED = 
        "ERROR: Receive Failure!\nAn error occurred while attempting\nto receive a server response!";   
    public final static String  JMS_RECV_TIMEOUT =
        "ERROR: Receive Failure!\nServer Not Responding!"; 
    public final static String  DUP_COL_KEY_MSG = 
      "ERROR: Duplicate Key Column Value!\nThe record you are attempting to save\ncontains a value that is duplicated\nby another record!."; 
    public final static String NOT_AUTHORIZED =
        "License Validation Error!\nContact Northwind Software To\nReceive A Valid License!"; 
    public final static String MASTREC_NOT_SEL = 
        "Master Record Has Not\nBeen Selected!"; 
    public final static String SAVE_CHANGES = 
        "Save Changes?"; 
    public final static String REC_SAVED = 
        "Record Changes Saved!";    
    public final static String SAVE_FAILED = 
        "Save Unsuccessful!";    
    public final static String REC_NOT_CHANGED =
        "Save Canceled! Record was unchanged!";
    public final static String REC_TOALLOC_NOT_SEL = 
        "Record To Allocate Not Selected!";
    public final static String REC_TOEDIT_NOT_SEL = 
        "Record To Edit Not Selected!"; 
    public final static String REC_TOSAVE_NOT_SEL = 
        "Record To Save Not Selected!";
    public final static String REC_TODEL_NOT_SEL = 
        "Record To Delete Not Selected!"; 
    public final static String REC_TOCANCEL_NOT_SEL = 
        "Record To Cancel Not Selected!"; 
    public final static String REC_TOPROCESS_NOT_SEL = 
        "Record To Process Not Selected!"; 
    public final static String NO_MASTREC_ID = 
        "Record Selected Does Not Contain\nA Master ID Number. Record Must Be\nSaved Before Viewing Rate Records!"; 
    public final static String LOADALL_FAILURE = 
        "Failed To Retrieve Records!";
    public final static String CONT_LOADALL = 
        "This will overwrite any records\nthat have not been previously\nsaved, or updated. Continue?"; 
    public final static String ALLOC_FINAL_WARN = 
        "Are You Sure You Want To Continue?";          
    public final static String ALLOC_TRADE = 
        "Allocate Trade?"; 
    public final static String ALLOC_SUCCESS = 
        "Allocation Successful!"; 
    public final static String ALLOC_PRINT_SUCCESS = 
        "Allocation Successful!\nPrint Allocation?"; 
    public final static String ALLOC_FAILED = 
        "Allocation Failed!"; 
    public final static String ALLOC_CANCELED = 
        "Allocation Canceled.\nTrade Not Processed!";
    public final static String NO_ZEROVALS_ALLOWED = 
        "Accounts contain a ZERO value!"; 
    public final static String NO_ALLOCSCHEME_RECS = 
        "Allocation Failed!\nMissing Allocation Scheme Records."; 
    public final static String DECCOMP_IS_ZERO = 
        "Allocation Failed!\nValue in the DecimalComp\nColumn = 0."; 
    public final static String DSPLYPRC_IS_ZERO = 
        "Allocation Failed!\nDisplay Price = 0."; 
    public final static String DECACTION_IS_NULL = 
        "Allocation Failed!\nInstrument Contains An Invalid\nDecimalAction Value! This must\nBe Changed In The InstrMaster Table!"; 
    public final static String DENOM_VALUE_ERROR = 
        "Allocation Failed!\nDenomination Column Contains \nAn Invalid value!.";
    public final static String ALLOC_DUP_TRADENUM =
        "Allocation Failed!\nPossible Duplicate TradeNum."; 
    /**
     * The 30-day figure exists only in this text, and no numeric constant here carries it.
     */
    public final static String SAVE_TRDDATE_LT_30DAYS =
        "The Trade Being Processed Has A\nTrade Date That Is More Than \n30 Days Old.\n\nContinue Processing?"; 
    public final static String MANUAL_ALLOC_INIT_FAILURE = 
        "Manual Allocation Window\n could not be intialized!";     
    public final static String GET_ALLOCINFO_FAILURE = 
        "Failed To Retrieve Allocation Records";   
    public final static String NO_ALLOCSCHEME_SEL = 
        "No Allocation Scheme Selected!";   
    public final static String RLZD_TRADECHECK_FAILURE = 
        "TradeNum Check RealizedTrade Table Failed!";   
    public final static String GET_ALLOCINFO_NO_TRADENUM = 
        "Missing Trade Number(s)!"; 
    public final static String UPLD_INVALID_INSTR_ID = 
        "Instrument_ID Invalid or Missing From InstrMaster";  
    public final static String UPLD_DSPPRC_ZERO = 
        "Display Price = 0";   
    public final static String UPLD_INVALID_DECACT = 
        "Decimal Action Value Invalid In InstrMaster Table";  
    public final static String UPLD_INVALID_DENOM = 
        "Denomination Value Invalid In InstrMaster Table";  
    public final static String UPLD_DECCOMP_ZERO = 
        "Decimal_Comp Value ZERO In InstrMaster Table";  
    public final static String DELETE_TRADE = 
        "Delete Trade?";  
    public final static String INVALID_NAMEKEY = 
        "Invalid Name For Memorized Transaction!"; 
    /**
     * This has the same text as SAVE_FAILED, so the two cannot be told apart by comparing strings.
     */
    public final static String MEMTRAN_SAVE_FAILED = 
        "Save Unsuccessful!";   
    /**
     * The 00/00/0000 pattern is text only, and this class parses no dates.
     */
    public final static String INVALID_DATE_FORMAT = 
        "Invalid Date!\nDate Format should be: 00/00/0000";  
    public final static String INVALID_STARTDATE_FORMAT = 
        "Invalid Start Date!\nDate Format should be: 00/00/0000";  
    public final static String INVALID_ENDDATE_FORMAT = 
        "Invalid End Date!\nDate Format should be: 00/00/0000";  
    public final static String STARTDATE_GT_THAN_ENDDATE = 
        "Start Date Is Greater Than End Date";  
    public final static String INVALID_PROC_DATE = 
        "Trade Date Is Not A Valid Processing Date!"; 
    /**
     * The + joins two literals into one compile-time constant. The text states a limit of two *
     * characters and lists the begins-with, ends-with and contains forms.
     */
    public final static String INVALID_NUM_WILDCHARS = 
        "Field Contains More Than (2) Wild\nCard Characters (\"*\")\n\n Valid Formats:\n" +
        "   text*  = (BEGINS WITH)\n   *text  = (ENDS WITH)\n   *text* = (CONTAINS)"; 
    public final static String  NO_RECS_RETURNED = 
        "No Matching Records Found!";   
    public final static String  NO_RECS_SELECTED = 
        "No Records Selected!";  
    public final static String  CLEAR_EXIST_ROWS = 
        "Clear existing rows\nbefore adding new ones?"; 
    /**
     * REPORT_FAILED, PARSE_DATA_ERROR and BUILD_SQLCOL_ERROR match the codes NO_ROWS_RETURNED,
     * REPORT_PARSE_ERROR and BUILD_SQL_ERROR in meaning, but nothing binds them.
     */
    public final static String  REPORT_FAILED = 
        "Report Failed: No Rows Returned!\nAn error occurred while processing\nthe selected report!";
    public final static String  PARSE_DATA_ERROR = 
        "Error Occurred While Parsing\nData Returned For Report!";     
    public final static String  BUILD_SQLCOL_ERROR = 
        "Failed To Build SQL Columns\nFor Report!";   
    /**
     * The row limits 9000, 1000 and 250 in this message and the next two are literal text. Nothing
     * in this class ties them to a numeric limit.
     */
    public final static String  MAX_RETURN_ROWS_EXCEEDED = 
        "WARNING:  Results Truncated!\nResult rows returned exceeded\n" +
        "maximum allowed (Max = 9000)\n   \n[TIP]: Adding more criteria helps\nreduce the number of rows returned."; 
    public final static String  MAX_SRCH_RETURN_ROWS_EXCEEDED = 
        "WARNING:  Results Truncated!\nResult rows returned exceeded\n" +
        "maximum allowed (Max = 1000)\n   \n[TIP]: Adding more criteria helps\nreduce the number of rows returned."; 
    public final static String  MAX_ROWS_EXCEEDED = 
        "Maximum table rows exceeded!\n(MAX = 250 rows)\n  \n[TIP]: Clear all existing rows, OR\nselect a smaller number of rows\nfrom the Search Window!"; 
    /**
     * Each of these three messages names the two lists other than the one being retrieved in full.
     * Accounts need Entity and Trader cleared, entities need Account and Trader cleared, and
     * traders need Entity and Account cleared.
     */
    public final static String  MUST_CLR_ENTITIES = 
        "To retrieve all Accounts, clear\nthe Entity and Trader List(s)."; 
    public final static String  MUST_CLR_ACCOUNTS = 
        "To retrieve all Entities, clear\nthe Account and Trader List(s)."; 
    public final static String  MUST_CLR_ENTS_ACCTS = 
        "To retrieve all Traders, clear\nthe Entity and Account List(s)."; 
    public final static String  NO_ACCOUNTS_SEL = 
        "No Accounts Selected For Processing!"; 
    public final static String  NO_ENTITIES_SEL = 
        "No Entities Selected For Processing!";  
    public final static String  NO_TRADERS_SEL = 
        "No Traders Selected For Processing!";
    public final static String COM_PROC_ERROR = 
        "Error Occurred During Processing!";  
    /**
     * The message is built from concatenated literals, and the escaped quotes put TradeEdit in
     * quotation marks in the text.
     */
    public final static String  MAINTRADES_EXIST = 
      "Trades for the date selected were\nfound! In order for this date to\n" +
      "be a marked as a non-processing date\nthe trades must be changed or deleted\n" +
      "using the \"TradeEdit\" function!"; 
}
