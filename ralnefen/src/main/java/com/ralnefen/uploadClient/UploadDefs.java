/*
 * Collects the shared constants of the upload client and server in one place. They include the
 * session codes, the action and sub-action codes carried in messages, and the success and failure
 * status values. They also include the upload file extension, the directory, the log file and
 * folder names, and short marker strings.
 */
package com.ralnefen.uploadClient;

public final class UploadDefs
{
	/**
	 * The session codes 100 to 102 lie apart from the 1000-range action codes, so one short field
	 * can carry either kind without overlap.
	 */
	public static final short UPLOAD_CLIENT_INIT	    = 100;
	public static final short UPLOAD_SERVER_INIT	    = 101;
	public static final short UPLOAD_SESSION_CLOSE	    = 102;
	/**
	 * The init status values equal UPLOAD_SUCCESS and UPLOAD_FAILURE below: 1 for success and -1
	 * for failure.
	 */
	public static final short UPLOAD_INIT_SUCCESS	    = 1;
	public static final short UPLOAD_INIT_FAILURE	    = -1;

	/**
	 * The action codes are not contiguous: 1004, 1006 to 1009 and others are unassigned, so a new
	 * action needs a value not already listed here.
	 */
	public static final short UPLOAD_ACTION			    = 1001;
	public static final short PROCESS_COMPLETED_ACTION	= 1002;
    public static final short DISP_LOGMSG_ACTION		= 1003;
	public static final short CANCEL_ACTION			    = 1005;
    public static final short IDLE_ACTION               = 1010;
    public static final short PROCESS_ERROR_ACTION      = 1015;
    public static final short RECS_SAVED_ACTION         = 1017;
    public static final short IDLE_RECS_SAVED_ACTION    = 1018;
    public static final short RECS_IN_ERROR_ACTION      = 1019;
    public static final short IDLE_RECS_IN_ERROR_ACTION = 1020;
    public static final short PING_ACTION               = 1025;
    public static final short RESET_JENUM_ACTION        = 1030;

    /**
     * The sub-action codes are the even numbers 110 to 118, one code for each name.
     */
    public static final short SETTLEPRC_SUBACTION       = 110;
    public static final short JOURNAL_SUBACTION         = 112;
    public static final short TRADES_SUBACTION          = 114;
    public static final short CONVRATES_SUBACTION       = 116;
    public static final short COMRATES_SUBACTION        = 118;

	public static final short UPLOAD_SUCCESS	        = 1;
	public static final short UPLOAD_FAILURE	        = -1;

    /**
     * The extension includes its leading period, so it is appended directly to a base file name.
     */
    public static final String FILE_EXT					= ".csv";
    public static final String uploadDir				= "C://sysFiles//Uploads";

    public static final String ERROR_LOG_FILE           = "ErrorRecs.log";
    public static final String PROC_LOG_FILE            = "ProcRecs.log";

    public static final String TRADE_FOLDER				= "Trade";
    public static final String JOURNAL_FOLDER			= "Journal";
    public static final String CONVRATE_FOLDER			= "ConvRate";
    public static final String COMRATE_FOLDER			= "CommissionRate";
    public static final String SETTLEPRC_FOLDER			= "SettlePrice";
    /**
     * The separators are single characters held as String so they can be concatenated or passed
     * straight to String methods.
     */
    public static final String RECTYPE_TAG              = "RECTYPE=";
    public static final String BEG_BRACKET_CHAR         = "[";
    public static final String END_BRACKET_CHAR         = "]";
    public static final String EQUAL_CHAR               = "=";
    public static final String PERIOD_CHAR              = ".";
    public static final String DASH_CHAR                = "-";

    public static final String BLANKLINE_INDICATOR      = "##";

}
