/*
 * Defines fixed slot numbers for a flat list of 55 print settings kept as strings, plus two
 * ready-made default lists in that slot order. Each constant is an index into such an array, so
 * DefPrintOptsArry[SCALE] reads "0.60". Numbers, flags, font descriptions and colors all share the
 * String type, so whoever reads a slot must parse it. The constants and both arrays must stay
 * aligned: inserting a slot means renumbering every later constant and adding an entry at the same
 * position in each array.
 */
package com.ralnefen.reporting;

public class PrintDefs {

	// Print Options
	public final static short ORIENTATION = 0;
	/**
	 * Margin slots hold decimal strings; the general defaults give "0.00" side margins and "0.20"
	 * top and bottom, while the ticket defaults set all four to "0.00".
	 */
	public final static short LEFT_MARGIN = 1;
	public final static short RIGHT_MARGIN = 2;
	public final static short TOP_MARGIN = 3;
	public final static short BOTTOM_MARGIN = 4;

	public final static short CENTER_HORIZONTALLY = 5; // 0 = none, 1 = center
	public final static short CENTER_VERTICALLY = 6; // 0 = none, 1 = center

	public final static short NUM_COPIES = 7;
	public final static short FIT_PAGE = 8; // 1 = true, 0 = false
	/**
	 * SCALE holds a decimal factor as a string, "0.60" in the general defaults and "0.70" in the
	 * ticket defaults.
	 */
	public final static short SCALE = 9;
	public final static short MONOPRINT = 10; // 1 = true, 0  = false
	public final static short PERSHEET = 11; // 1 = true
         
	// Header/Footer Options
	public final static short HEADER_BOXLINE_IDX = 12; // Underlines Below Header
	public final static short FOOTER_BOXLINE_IDX = 13; // Underlines Above Footer
	public final static short PRINT_HEADERS = 14; // Table Col Header Y Or N
	
	/**
	 * These two slots default to "0" in the general list and "2" in the ticket list.
	 */
	public final static short HEADER_ON_PAGES_IDX = 15; 
	public final static short FOOTER_ON_PAGES_IDX = 16; 
	
	public final static short GAP_BELOW_HEADER = 17;
	public final static short GAP_ABOVE_FOOTER = 18;
    
	// Cols and Rows to print options
	public final static short START_PRINT_COLUMN = 19;
	public final static short TOTAL_PRINT_COLUMN = 20;
	public final static short START_PRINT_ROW = 21;
	public final static short TOTAL_PRINT_ROW = 22;

	// Header Text 
	public final static short LEFT_HEADER_TEXT = 23;
	public final static short LEFT_HEADER_APPEND_TEXT = 24;
	public final static short LEFT_HEADER_FONT_STR = 25;
	public final static short LEFT_HEADER_COLOR = 26;
	
	public final static short CENTER1_HEADER_TEXT = 27;
	public final static short CENTER1_HEADER_APPEND_TEXT = 28;
	public final static short CENTER1_HEADER_FONT_STR = 29;
	public final static short CENTER1_HEADER_COLOR = 30;
	
	public final static short CENTER2_HEADER_TEXT = 31;
	public final static short CENTER2_HEADER_APPEND_TEXT = 32;
	public final static short CENTER2_HEADER_FONT_STR = 33;
	public final static short CENTER2_HEADER_COLOR = 34;
	
	public final static short CENTER3_HEADER_TEXT = 35;
	public final static short CENTER3_HEADER_APPEND_TEXT = 36;
	public final static short CENTER3_HEADER_FONT_STR = 37;
	public final static short CENTER3_HEADER_COLOR = 38; 
	
	public final static short RIGHT_HEADER_TEXT = 39;
	public final static short RIGHT_HEADER_APPEND_TEXT = 40;
	public final static short RIGHT_HEADER_FONT_STR = 41;
	public final static short RIGHT_HEADER_COLOR = 42;

	// Footer Text 
	public final static short LEFT_FOOTER_TEXT = 43;
	public final static short LEFT_FOOTER_APPEND_TEXT = 44;
	public final static short LEFT_FOOTER_FONT_STR = 45;
	public final static short LEFT_FOOTER_COLOR = 46;
	
	public final static short CENTER_FOOTER_TEXT = 47;
	public final static short CENTER_FOOTER_APPEND_TEXT = 48;
	public final static short CENTER_FOOTER_FONT_STR = 49;
	public final static short CENTER_FOOTER_COLOR = 50;
	
	public final static short RIGHT_FOOTER_TEXT = 51;
	public final static short RIGHT_FOOTER_APPEND_TEXT = 52;
	public final static short RIGHT_FOOTER_FONT_STR = 53;
	public final static short RIGHT_FOOTER_COLOR = 54;

	/**
	 * Length every options array must have: 54 + 1 = 55, matching the 23 leading slots plus 8
	 * groups of 4.
	 */
	public final static short totPrintOpts = RIGHT_FOOTER_COLOR + 1;	
		
	/**
	 * General defaults; the rows hold 7 + 7 + 9 entries, then eight rows of four, for 55 in total.
	 */
	public static final String[] DefPrintOptsArry ={
		"1", "0.00", "0.00", "0.20", "0.20", "0", "0", 
			"1", "0", "0.60", "0", "0", "0", "0",
			"1", "0", "0", "0.00", "0.00", "0", "0", "0", "0",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000"
	};
	
	/**
	 * Ticket defaults with the same layout. Unlike the general list, slots 3 and 4 are "0.00",
	 * CENTER_HORIZONTALLY is "1", SCALE is "0.70" and PRINT_HEADERS is "0".
	 */
	public static final String[] DefTicketOptsArry ={
		"1", "0.00", "0.00", "0.00", "0.00", "1", "0", 
			"1", "0", "0.70", "0", "0", "0", "0",
			"0", "2", "2", "0.00", "0.00", "0", "0", "0", "0",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000",
			"", "", "SansSerif,10,Plain","0x000000"
	};
	
	public PrintDefs() {
		super();
	}
}
