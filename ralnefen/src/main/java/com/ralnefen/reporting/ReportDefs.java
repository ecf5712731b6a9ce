package com.ralnefen.reporting;

//--------------------------------------------------------------------------------
// class contains reporting constants definitions.
//--------------------------------------------------------------------------------
//
public final class ReportDefs
{
	// defines the different reporting sub options.
	public static final short REPORT_CLIENT_INIT = 100;
	public static final short REPORT_SERVER_INIT = 101;
	public static final short REPORT_SESSION_CLOSE = 102;
	public static final short REPORT_RETRIEVE_COLS = 103;

	// report call backs. returned to identify what to do next. (positive for success,
	// negative for failure)
	public static final short REPORT_INIT_SUCCESS = 1;
	/**
	 * These share their values with REPORT_SUCCESS and REPORT_FAILURE, so the value alone does not
	 * tell an init result from an action result.
	 */
	public static final short REPORT_INIT_FAILURE = -1;

	// report sub action constants.
	public static final short REPORT_ACTION = 1001;
	/**
	 * Sub-actions 110, 120 and 130 are sent under REPORT_ACTION and do not overlap the 100 to 103
	 * sub-options.
	 */
	public static final short REPORT_PROCLIST_SUBACTION = 110;
	public static final short REPORT_PROCRPT_SUBACTION = 120;
	public static final short REPORT_CANCELQRY_SUBACTION = 130;

	// report call backs. returned to identify what to do next. (positive for success,
	// negative for failure)
	public static final short REPORT_SUCCESS = 1;
	public static final short REPORT_FAILURE = -1;
}
