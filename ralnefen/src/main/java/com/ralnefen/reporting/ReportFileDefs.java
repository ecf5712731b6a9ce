/*
 * Holds the string constants for a sectioned text file, where a bracketed name such as the column
 * header marks each section and each entry is a key ending in "=" with its value written straight
 * after. It also names the directories for report files, print option files and batch runs. The
 * same folders appear in two spellings, doubled forward slashes and Windows backslashes, so
 * callers pick the one that suits the API they pass it to. The option keys from DISPLAYCOL_OPT on
 * name one setting each, matching the check boxes and LIKE radio buttons a ReportColumn holds.
 */
package com.ralnefen.reporting;

//--------------------------------------------------------------------------------
public class ReportFileDefs
{
	// define original report file directory and section headers.
	public static final String VIEW_SECT_HDR = "[VIEW]";
	public static final String COLUMN_SECT_HDR = "[COLUMN]";
	public static final String LISTBOX_SECT_HDR = "[LISTBOX]";
	public static final String GROUPBY_SECT_HDR = "[GROUPLIST]";
	public static final String ORDERBY_SECT_HDR = "[ORDERLIST]";

	public static final String VIEW_NAME_ENTRY = "VIEW_NAME=";
	public static final String COLUMN_NAME_ENTRY = "COLUMN_NAME=";
	public static final String LISTBOX_NAME_ENTRY = "LISTBOX_NAME=";
	public static final String GROUPBY_COLS_ENTRY = "GROUPBY_COLS=";
	public static final String ORDERBY_COLS_ENTRY = "ORDERBY_COLS=";

	/**
	 * Single-character pieces, so section headers and key/value lines can be built or split
	 * without literal brackets, "=" or "." in the code.
	 */
	public static final String BEG_BRACKET_CHAR = "[";
	public static final String END_BRACKET_CHAR = "]";
	public static final String EQUAL_CHAR = "=";
	public static final String PERIOD_CHAR = ".";
	public static final String BLANKLINE_INDICATOR = "##";

	public static final String FILE_EXT = ".java";
	public static final String reportDir = "C://sysFiles//Reports";
	public static final String printOptsDir = "C://sysFiles//PrintOpts";

	/**
	 * The suffix and the fixed file name both end with FILE_EXT's text.
	 */
	public static final String PRINTOPT_EXT = "-PrntOpts.java";
	public static final String ALLOC_PRINTOPT_FILE = "Alloc-PrntOpts.java";
	
	public static final String runDir = "C://sysFiles//BatchRun";
	public static final String runOutDir = "C://sysFiles//BatchRunOutput";
	public static final String runOutPdfDir = "C://sysFiles//BatchRunOutput//PDF";
	public static final String runOutCsvDir = "C://sysFiles//BatchRunOutput//CSV";
	
	/**
	 * Backslash forms of runDir and reportDir.
	 */
	public static final String runWinDir = "C:\\sysFiles\\BatchRun";
	public static final String rptWinDir = "C:\\sysFiles\\Reports";

	public static final String DISPLAYCOL_OPT = "DISPLAY_COLUMN=";

	public static final String ORDERBY_OPT = "ORDER_BY=";
	public static final String DESCSORT_OPT = "DESC_SORT_ORDER=";	
	
	public static final String GROUPBY_OPT = "GROUP_BY=";
	public static final String SUM_OPT = "SUM=";	
	public static final String ABSVAL_OPT = "ABS=";
	public static final String POSINC_OPT = "POSINC=";
	public static final String AVG_OPT = "AVG=";
	public static final String TOTAL_OPT = "TOTAL=";
	public static final String ACTUAL_DECVALUE_OPT = "ACTUAL_DECVALUE=";
	
	public static final String CRITERIA_OPT = "CRITERIA_SEL=";
	public static final String LISTBOX_CRIT_OPT = "LISTBOX_CRIT="; 
	public static final String LIKE_CRIT_OPT = "LIKE_CRIT=";	
	public static final String LIKE_BEGINS_OPT = "BEGINS=";
	public static final String LIKE_CONTAINS_OPT = "CONTAINS=";
	public static final String LIKE_ENDS_OPT = "ENDS=";
}
