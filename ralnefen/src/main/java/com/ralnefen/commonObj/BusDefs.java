/*
 * Collects the program's shared constants in one class with no methods: date and time formatters,
 * two AWT cursors, Windows and Unix directory roots and folders, file names and suffixes, short
 * numeric codes for transaction types, actions, subactions and responses, and string tags for
 * trade fields. Every field is static and, apart from winPath, final. The numeric codes are unique
 * only inside their own group. Values such as 1 and -1 recur across groups, so a code carries
 * meaning only together with the group the receiving side expects.
 */
package com.ralnefen.commonObj;

import java.awt.Cursor;
import java.text.SimpleDateFormat;

public class BusDefs {
	///////////////////
	//Date display formats
	///////////////////
	public final static SimpleDateFormat dateDspFormatter = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Each date group comes in four patterns: the base one pads month and day to two digits, SM
	 * allows a one-digit month, SD a one-digit day and SS both. With month 3 and day 5 the four
	 * display patterns print 03/05, 3/05, 03/5 and 3/5, each followed by a slash and the
	 * four-digit year.
	 */
	public final static SimpleDateFormat dateDspSMFormatter = new SimpleDateFormat("M/dd/yyyy");
	public final static SimpleDateFormat dateDspSDFormatter = new SimpleDateFormat("MM/d/yyyy");
	/**
	 * When parsing, SimpleDateFormat ignores the letter count for a numeric field unless it must
	 * separate two adjacent numeric fields, so M/d/yyyy also reads two-digit months and days; the
	 * count mainly changes how dates are printed.
	 */
	public final static SimpleDateFormat dateDspSSFormatter = new SimpleDateFormat("M/d/yyyy");

	/**
	 * The reversed display set puts the four-digit year first, still slash-separated, and keeps
	 * the same four padding variants.
	 */
	public final static SimpleDateFormat dateRevDspFormatter = new SimpleDateFormat("yyyy/MM/dd");
	public final static SimpleDateFormat dateRevDspSMFormatter = new SimpleDateFormat("yyyy/M/dd");
	public final static SimpleDateFormat dateRevDspSDFormatter = new SimpleDateFormat("yyyy/MM/d");
	public final static SimpleDateFormat dateRevDspSSFormatter = new SimpleDateFormat("yyyy/M/d");

	///////////////////
	//Date Database formats
	///////////////////
	public final static SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * SM, SD and SS here follow the dashed year-first layout, printing -3-05 instead of -03-05
	 * after the year for month 3 and day 5.
	 */
	public final static SimpleDateFormat dateDBSMFormatter = new SimpleDateFormat("yyyy-M-dd");
	public final static SimpleDateFormat dateDBSDFormatter = new SimpleDateFormat("yyyy-MM-d");
	public final static SimpleDateFormat dateDBSSFormatter = new SimpleDateFormat("yyyy-M-d");

	/**
	 * Despite the DB name, this set is month-first like the display patterns, only with dashes in
	 * place of slashes.
	 */
	public final static SimpleDateFormat dateRevDBFormatter = new SimpleDateFormat("MM-dd-yyyy");
	public final static SimpleDateFormat dateRevDBSMFormatter = new SimpleDateFormat("M-dd-yyyy");
	public final static SimpleDateFormat dateRevDBSDFormatter = new SimpleDateFormat("MM-d-yyyy");
	public final static SimpleDateFormat dateRevDBSSFormatter = new SimpleDateFormat("M-d-yyyy");

	///////////////////
	//Timestamp formats
	///////////////////
	public final static SimpleDateFormat dateDspTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Adds 24-hour time to dateRevDBFormatter's dashed month-first layout; HH runs 0 to 23, so no
	 * AM or PM marker is printed.
	 */
	public final static SimpleDateFormat dateDspDashTimeFormatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
	public final static SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	///////////////////
	//Trade Num format MMDDYY
	///////////////////
	public final static SimpleDateFormat tradeNumFormatter = new SimpleDateFormat("MMddyy");

	/**
	 * Both are zero-filled strings with the same character layout as dateDspFormatter and
	 * dateDBFormatter output respectively.
	 */
	public final static String ZEROFORMAT = "00/00/0000";
	public final static String DB_ZEROFORMAT = "0000-00-00";

	public final static String LOGMSG_SEP = ":";

	/*
	*Cursors hour glass ( for loading ) and default while processing not loading.
	*/
	public static final Cursor hourGlassCursor = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Both cursors are built once, when the class loads, from AWT's predefined types, so every
	 * window that uses them shares the same two Cursor objects.
	 */
	public static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	//Parent paths of the template, data and upload directories
	public static String winPath = "C://sysFiles";
	/**
	 * winPath above is the only non-final field in the class, so any code can repoint the Windows
	 * root at run time and every later read sees the new value; this Unix root cannot change.
	 */
	public final static String unixPath = "/usr/local/ralnefen/sysFiles";

	/*DEFAULT Directories for storing template, data, and upload files.
	*/
	public final static String winTmpltDir = "Recon//Templates";
	/**
	 * The Windows folders use doubled forward slashes, and each one has a Unix counterpart below
	 * naming the same folders with single slashes.
	 */
	public final static String winClientDataDir = "Recon//DataFiles";
	public final static String winSrvDataDir = "Recon//DataFiles-Srv";
	public final static String winClientTrdUpDir = "Uploads//Trade";
	public final static String winSrvTrdUpDir = "Uploads//Trade-Srv";
	public final static String winClientStlUpDir = "Uploads//SettlePrice";
	public final static String winSrvStlUpDir = "Uploads//SettlePrice-Srv";

	/**
	 * Every Client folder has a -Srv sibling in the same parent; the template folder is the one
	 * entry with no such pair.
	 */
	public final static String unixTmpltDir = "Recon/Templates";
	public final static String unixClientDataDir = "Recon/DataFiles";
	public final static String unixSrvDataDir = "Recon/DataFiles-Srv";
	public final static String unixClientTrdUpDir = "Uploads/Trade";
	public final static String unixSrvTrdUpDir = "Uploads/Trade-Srv";
	public final static String unixClientStlUpDir = "Uploads/SettlePrice";
	public final static String unixSrvStlUpDir = "Uploads/SettlePrice-Srv";

	public final static String clientHostMap = "hostmap.txt";
	public final static String srvHostMap = "hostmap-Srv.txt";

    /**
     * Both suffixes begin with a dash, so appending one to a base name such as ABC gives
     * ABC-TrdUpld.csv or ABC-StlPrcUpld.csv.
     */
    public final static String trdUpldExt = "-TrdUpld.csv";
    public final static String stlUpldExt = "-StlPrcUpld.csv";
 
	/****************
	 *Global Serializable Types & ints used to determine downloads 
	 ****************/
	public static final short NO_TRAN = -1;
	/**
	 * Real transaction types run contiguously from 1 to 10; NO_TRAN at -1 lies outside that run,
	 * so it never equals a real type.
	 */
	public static final short ACCT_TRAN = 1;
	public static final short ALLOC_TRAN = 2;
	public static final short CCY_TRAN = 3;
	public static final short EXCH_TRAN = 4;
	public static final short FIRM_TRAN = 5;
	public static final short INSTR_TRAN = 6;
	public static final short SPC_TRAN = 7;
	public static final short SPCCOM_TRAN = 8;
	public static final short STRTGY_TRAN = 9;
	public static final short TRADER_TRAN = 10;

	//used by server process messages
	public static final short PROCESS_COMPLETED_ACTION = 300;   //action completed by standalone DB or Server
	/**
	 * The values 1 and -1 equal RESP_SUCCESS and RESP_FAILURE below, so a status from either group
	 * compares alike.
	 */
	public static final short PROCESS_SUCCESS = 1;    //Success setting PROCESS_COMPLETED_ACTION
	public static final short PROCESS_FAILURE = -1;   //Failure
	public static final short DISP_LOGMSG_ACTION = 310;
	public static final short DISP_LOGMSGS_ACTION = 312;

	//All Server and Standalone Database action types (Actions, Sub, & Win)
	public static final short ALLOCATE_ACTION = 400;
	/**
	 * Action codes step by ten from 400, with in-between values such as 454, 472 and 473, and all
	 * stay below 600, so no action equals any subaction code from 600 to 822.
	 */
	public static final short COMMISSION_ACTION = 410;
	public static final short MARKTOMARKET_ACTION = 420;
	public static final short REALIZEDTRADE_ACTION = 430;
	public static final short SETTLEVALUE_ACTION = 440;
	public static final short EXCHGAINLOSS_ACTION = 450;
	public static final short ZEROBASEAMT_ACTION = 454;
	public static final short GET_DEFALLOC_ACTION = 460;
	public static final short GET_LAST_TRADENUM_ACTION = 470;
	public static final short GET_LAST_MJ_NUM_ACTION = 472;
	public static final short GET_LAST_CC_NUM_ACTION = 473;
	public static final short GET_ALLOC_RECS_ACTION = 480;
	public static final short PROCESSDATE_ACTION = 490;   //preprocess of get before, range and after dates
	public static final short SEARCH_ACTION = 500;
	public static final short RECONCILE_ACTION = 510;
	public static final short LOAD_ACTION = 511;
	public static final short MATCH_ACTION = 512;

	public static final short PROCESS_SUBACTION = 600;	//Do daily processing by matching before date against processed dates
	public static final short PROCESS_MANUAL_SUBACTION = 601;

	public static final short GET_ALL_ENTITIES_SUBACTION = 700;
	public static final short GET_ALL_ACCOUNTS_SUBACTION = 710;
	public static final short GET_ACCTS_OF_ENTS_SUBACTION = 720;
	public static final short GET_ALL_TRADERS_SUBACTION = 730;

    public static final short CHECK_TRADENUM_SUBACTION = 740;
    public static final short TRDEDIT_UNMATCH_SUBACTION = 750;

	public static final short LOAD_YEARS_SUBACTION = 760;
	public static final short INSERT_DAY_RECS_SUBACTION = 762;
	public static final short UPDATE_DAY_RECS_SUBACTION = 764;
	public static final short GET_BEFOREAFTER_DATES_SUBACTION = 766;
	public static final short GET_RANGE_OF_DATES_SUBACTION = 768;
	public static final short GET_MAINTRADES_FOR_DAY_SUBACTION = 770;
	public static final short GET_PREVPROC_DATE_SUBACTION = 772;
	public static final short INSERT_DELETE_RECS_SUBACTION = 780;

	public static final short RECON_INIT_SUBACTION = 790;
	public static final short RECON_LOGIN_SUBACTION = 791;
	public static final short RECON_LOGOFF_SUBACTION = 792;
	public static final short RECON_DOWNLOAD_INIT_SUBACTION = 793;
	public static final short RECON_UPLOAD_INIT_SUBACTION = 794;
	public static final short RECON_TRANSFILE_DATA_SUBACTION = 795;
	public static final short RECON_TRANSFILE_END_SUBACTION = 796;
	public static final short RECON_UPLOAD_REQDATA_SUBACTION = 797;
	public static final short RECON_UPLOAD_ABORT_SUBACTION = 798;
	public static final short RECON_DELFILE_SUBACTION = 800;
	public static final short RECON_LISTFILE_SUBACTION = 801;
	public static final short RECON_ISFILEEXIST_SUBACTION = 802;
	public static final short RECON_PROCESS_SUBACTION = 803;
	public static final short RECON_GETDATAREC_SUBACTION = 804;

	public static final short LOAD_PROCFILES_SUBACTION = 810;
	public static final short LOAD_PROCFILES_AUTOUPLD_SUBACTION = 811; //AutoUpload from Select Client Files window
	public static final short LOAD_PING_SRV_SUBACTION = 812;	
	public static final short LOAD_PING_SRV_RESPSOCK_SUBACTION = 813;	
	public static final short LOAD_UPDTRAN_SUBACTION = 814;
	public static final short LOAD_TRANSONLY_SUBACTION = 815;

	public static final short MATCH_GET_ACCOUNTS_SUBACTION = 820;
	public static final short MATCH_START = 821;
	public static final short MATCH_GET_TRADE_CNT = 822;

	//Response message sent back by Server/Peer
	public static final short RESP_FALSE = 0;
	/**
	 * RESP_TRUE and RESP_SUCCESS share the value 1, so a receiver cannot tell them apart, while
	 * RESP_FALSE at 0 stays distinct from RESP_FAILURE at -1.
	 */
	public static final short RESP_TRUE = 1;
	public static final short RESP_FAILURE = -1;
	public static final short RESP_SUCCESS = 1;
	public static final short RESP_TRANINFO = 2;
	public static final short RESP_TRANCNT_UPD=3;
	public static final short RESP_PROC_COMPLETE=4;

	/**
	 * The log codes run from 10 to 16 and the ping codes below continue at 17 to 19, so no two
	 * codes in that span collide.
	 */
	public static final short RESP_LOGMSG =10;	//Start of log messages from Peer
	public static final short RESP_LOGMSG_END = 11;	//End of log messages from Peer
	public static final short RESP_LOGERR_END = 12;	//Reconcile completed with errors
	public static final short RESP_LOGERR_CONT = 13;	//Reconcile completed with errors and continue
	public static final short RESP_LOGERR_DISP_END = 14;	//Reconcile completed with errors
	public static final short RESP_LOGERR_DISP_CONT = 15;	//Reconcile completed with errors
	public static final short RESP_LOGERR_DISP_RESP = 16;	//Reconcile completed with errors and continue

	//Clients and server send this for connection
	public static final short RESP_CLIENTPING = 17;	//Sent for Server to process
	public static final short RESP_SRVPING = 18;	//Server only sends this if client has sent
	public static final short RESP_SRV_RESP_PING = 19;	//RESP_CLIENTPING to server

	//Message commands
	//Used for Recon Window actions & types
	public static final short RECON_DATA_FILE = 1;
	public static final short RECON_TEMPLATE = 2;
	public static final short TRADE_UPLOAD_FILE = 3;
	public static final short STLPRC_UPLOAD_FILE = 4;

	//flag if send resp to client
	public static final boolean SEND_RESP_MSG = true;
	public static final boolean NO_RESP_MSG = false;

	//Entity Window main list
	public static final short PROCESS_ACCOUNTS = 1;
	public static final short PROCESS_TRADERS = 2;
	public static final short PROCESS_ACCTS_TRADERS = 3;

	/*
	 * Types used by pairs and where clauses
	*/
	public static final short ENTITY_LIST = 1;
	/**
	 * This group is shifted by one against the PROCESS_ and UNMATCH_ groups: ENTITY_LIST takes 1,
	 * so ACCOUNT_LIST is 2 where PROCESS_ACCOUNTS is 1, and converting between them means adding
	 * one.
	 */
	public static final short ACCOUNT_LIST = 2;
	public static final short TRADER_LIST = 3;
	public static final short ACCOUNT_TRADER_LIST = 4;

	//displayUnmatched method. For PAMM process
	public static final short UNMATCH_ACCOUNTS = 1;
	public static final short UNMATCH_TRADERS = 2;
	public static final short UNMATCH_ACCTS_TRADERS = 3;
	
	/*
	*Message Types for exchanging CCs and Journals
	*/
	public static final short CC_RECS = 1;
	public static final short JE_RECS = 2;

	/*
	*Types used for determining which window to display info in
	*/
	public static final short COMMISSION_WIN = 1;
	/**
	 * The window codes 1 to 6 follow COMMISSION_ACTION through ZEROBASEAMT_ACTION in order, but no
	 * arithmetic maps one to the other: (action - 400) / 10 gives 1 for 410 yet 5 for both 450 and
	 * 454.
	 */
	public static final short MARKTOMARKET_WIN = 2;
	public static final short REALIZEDTRADE_WIN = 3;
	public static final short SETTLEVALUE_WIN = 4;
	public static final short EXCHGAINLOSS_WIN = 5;
	public static final short ZEROBASEAMT_WIN = 6;

	/**
	 * The admin trade number has three dash-separated segments, and the admin trade date uses
	 * dateDBFormatter's year-month-day layout.
	 */
	public static final String DEFAULT_ADMIN_TRADENUM = "010199-adm00001-001";
	public static final String DEFAULT_ADMIN_TRADEDATE = "2099-01-01";
    public static final String DEFAULT_ADMIN_UPLOAD_IDENT = "UPL";
    public static final String DEFAULT_ADMIN_UPLOAD_SHORTNAME = "Upload ID";

	public static final String DASH_CHAR = "-";

	public static final String TMPLT_FILE_SUFFIX = ".java";

	/**
	 * All nineteen field tags are distinct, so each trade field has its own key.
	 */
	public static final String TRADENUM_KEY = "TrdN";
	public static final String TICKET_KEY = "TktN";
	public static final String TRADEDATE_KEY = "TrdDte";
	public static final String BROKER_KEY = "Brk";
	public static final String EXCHANGE_KEY = "Exch";
	public static final String INSTR_KEY = "Instr";
	public static final String TRANSTYPE_KEY = "TT";
	public static final String TOTALQTY_KEY = "TQ";
	public static final String PRICE_KEY = "Prc";
	public static final String MONTH_KEY = "Mon";
	public static final String YEAR_KEY = "Yr";
	public static final String PUTCALL_KEY = "PC";
	public static final String SETTLEDATE_KEY = "StlD";
	public static final String STRIKEPRICE_KEY = "StkP";
	public static final String TRADER_KEY = "Trdr";
    public static final String TRADEACCT_KEY = "TrdA";
	public static final String ACCTNAME_KEY = "AN";
	public static final String BUYSELL_KEY = "BS";
	public static final String ALLOCQTY_KEY = "AQ";

    public static final String BEG_PAGENO_KEY = "1";

}
