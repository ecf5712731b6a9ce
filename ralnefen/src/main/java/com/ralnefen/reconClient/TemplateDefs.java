/*
 * Holds fixed values for the template wizard: short codes naming each wizard step, HTML fragments
 * and headings for help text, titles for the three column tables, and the help bodies shown on
 * each screen. All members are public static final, so nothing here changes at run time and no
 * method computes anything.
 */
package com.ralnefen.reconClient;

/**
 * Has no instance state or methods; every member is reached through the class name.
 */
public class TemplateDefs
{
    /**
    Template Step Defs. Indicates current wizard screen/step.
    */
    public static final short TRAN_SCRN = 1;
    /**
     * Step codes run from 1 to 5 without gaps, and each value must stay distinct so one step can
     * be told apart from another.
     */
    public static final short REQ_TRAN_SCRN = 2;
    public static final short OPT_TRAN_SCRN = 3;
    public static final short REQ_COL_SCRN = 4;
    public static final short OPT_COL_SCRN = 5;

    /**
    House the HTML content for help display
    */
    public static final String htmlBegFmt = "<b><u>";
    /**
     * Closes the two tags htmlBegFmt opens, in reverse order.
     */
    public static final String htmlEndFmt = "</u></b>";
    /**
     * Opens html and left, then bold and underline; the second part is the same text as
     * htmlBegFmt.
     */
    public static final String htmlPrefixHdr = "<html><left>" + "<b><u>";
    /**
     * Closes the underline and bold opened by htmlPrefixHdr, then adds two line breaks before body
     * text; joined as htmlPrefixHdr, heading, htmlHdrTrail, body, htmlSuffixHdr, all tags balance.
     */
    public static final String htmlHdrTrail = "</u></b><br><br>";
    /**
     * Closes the left and html tags opened by htmlPrefixHdr.
     */
    public static final String htmlSuffixHdr = "</left></html>";
    /**
     * These four headings carry no markup of their own; bold and underline come only from the
     * fragments above.
     */
    public static final String reqTranHdr = "Required Translation(s)";
    public static final String optTranHdr = "Optional Translation(s)";
    public static final String reqColHdr = "Required Column(s)";
    public static final String optColHdr = "Optional Column(s)";

    /**
     Column Data Table Headers. Column Data is divided into three separate
     Tables, and one of these headers is used to display the proper table.
     */
    public static final String trdRecHdr = "[ Trade Table ]";
    public static final String acctRecHdr = "[ Account Table ]";
    public static final String stlPrcRecHdr = "[ SettlePrice Table ]";

    /**
     *************** TEMPLATE WIZARD HELP INTERFACE *********************
     */
    public static final String instrTranHdr = "Instrument";
    /**
     * Names of five translation kinds, plain text with no markup, for headings in the wizard's
     * help area.
     */
    public static final String acctTranHdr = "Account";
    public static final String exchTranHdr = "Exchange";
    public static final String firmTranHdr = "Firm";
    public static final String currTranHdr = "Currency";

    /**
     * Plain title with no markup; the two literals join with a single space.
     */
    public static final String initScrnHdr =
            "Welcome To The Ledgerline" +
            " Template Wizard";

    /**
     * Uses <br> and <b> tags but has no <html> wrapper of its own, so the tags show as formatting
     * only when the text is placed inside htmlPrefixHdr and htmlSuffixHdr or another html string.
     */
    public static final String initScrnBody =
            "The Ledgerline Template Wizard " +
            "provides an easy, step-by-step guide to building templates. " +
            "\"Templates\" are used by the Reconciliation" +
            " and Upload processes for mapping column(s) of a broker supplied " +
            "data file, to column(s) " +

            "in the Ledgerline Database " +
            "Table(s).<br><br>" +

            "<b>***NOTE :</b> Broker supplied data files must be formatted " +
            "in one of the following formats: " + "<b>GMI</b>" +
            " or " + "<b>CSV</b>" + ".";

    public static final String selFileScrnHdr = "Data File And Template Settings";

    /**
     * Refers to screen controls by their quoted labels, such as the Get Record From Data File
     * button and the two position and comment settings; if any of those labels change, this text
     * needs the same change.
     */
    public static final String selFileScrnBody = "In order to build a new template, a record from a broker data " +
            "file is required, and the types of data columns contained " +
            "in that record must be selected from the list below. To " +
            "ensure the correct data record is retrieved, make sure " +
            "that the <u>" + "\"Starting Position Of First Record\"" + "</u>" + " and <u>\"Comment Lines Begin With\"</u>" + " settings are " +
            "correct. Additionally, the broker data file must reside " +
            "on the server. After ensuring all settings are correct, " +
            "press the \"Get Record From Data File\" button. After " +
            "the data record has been retrieved, press" +
            " <b>\"Apply\"</b>; then " +
            "<b>\"Next\"</b> to proceed to the next screen.";

    public static final String gmiDataFmtScrnHdr = "Extract Data Selections";

    /**
     * Names four record types, Trade, OpenTrade, SettlePrice and Account, and tells the user to
     * press Apply then Finish, so this is the text for a last step rather than one followed by
     * Next.
     */
    public static final String gmiDataFmtScrnBody = "Data files in the GMI format, contain 4 different data record types that can be " +
            "extracted by the \"Ledgerline" +
            " Load\" process. Trade, OpenTrade, " +
            "SettlePrice, and " +
            "Account" +
            " information may be selected for extraction. " +
            "After selecting one or more items from the list " +
            "below, press <b>\"Apply\"</b>; then press <b>" +
            "\"Finish\"</b> to save the template information.";

    /**
     * The limit of three broker columns is only text here; nothing in this class enforces it, so
     * the number has to be kept the same in all four mapping bodies.
     */
    public static final String reqTranScrnBody =
            "This step involves mapping Required \"Translation(s)\". A " +
            "Translation is used by Reconciliation" +
            " to map a column value from a \"Broker Data File\" to a value " +
            "in the \"Ledgerline Database Tables\". " +
            "To map a translation, press \"Map Column\"; select a column " +
            "from the Ledgerline Column List; " +
            "select up to ( 3" +
            " ) columns from the Broker " +
            "Column List; press \"Display Data\"; then press \"Save Column " +
            "Mapping\". After all columns are mapped, press " +
            "<b>\"Apply\"</b>; then <b>\"Next\"</b> to proceed to next screen." +
            "<br><br><b>***<u> NOTE :</u></b> Columns selected from the \"Broker" +
            " Column\" list are concatenated, unless one or more " +
            "checkboxes are unchecked. If one or more checkboxes are " +
            "unchecked, only the checked positions will be used.";

    /**
     * Ends with the same NOTE paragraph as the other three mapping bodies; a change to that rule
     * must be made in all four.
     */
    public static final String optTranScrnBody =
            "This step involves mapping \"Optional Translation(s)\". Optional " +
            "Translation(s) are NOT required and therefore this step to be " +
            "skipped. To skip this step press <b>\"Apply\"</b>; then " +
            "<b>\"Next\"</b>. To map an optional translation, press " +
            "\"Map Column\"; select a column from the " +
            "Ledgerline" +
            " Column List; select up to ( 3" +
            " ) columns from the Broker " +
            "Column list; press \"Display Data\" then press \"Save Column " +
            "Mapping\". To proceed to the next screen, press " +
            "<b>\"Apply\"</b>; then <b>\"Next\"</b>." +
            "<br><br><b>***<u> NOTE :</u></b> Columns selected from the \"Broker" +
            " Column\" list are concatenated, unless one or more " +
            "checkboxes are unchecked. If one or more checkboxes are " +
            "unchecked, only the checked positions will be used.";

    /**
     * Describes required columns as ones each broker record must contain, and walks through the
     * same Map Column, Display Data, Save Column Mapping, Apply, Next sequence as the translation
     * bodies.
     */
    public static final String reqColScrnBody =
            "This step involves mapping \"Required\" " +
            "columns. Required columns are columns that " +
            "Reconciliation requires " +
            "to be present in in each record of a \"Broker " +
            "Data File\". To map a required column, press " +
            "\"Map Column\"; select a column from the " +
            "Ledgerline " +
            "Column List; select up to ( 3" +
            " ) columns from the Broker Column List; " +
            "press \"Display Data\"; then press " +
            "\"Save Column Mapping\". After all columns " +
            "are mapped, press <b>\"Apply\"</b>; then " +
            "<b>\"Next\"</b> to proceed to next screen." +
            "<br><br><b>***<u> NOTE :</u></b> Columns selected from the \"Broker " +
            "Column\" list are concatenated, unless one or more " +
            "checkboxes are unchecked. If one or more checkboxes are " +
            "unchecked, only the checked positions will be used.";

    /**
     * Last of the four mapping bodies; like the others it embeds <b>, <u> and <br> tags and needs
     * an html wrapper for them to show as formatting.
     */
    public static final String optColScrnBody =
            "This step involves mapping \"Optional\" " +
            "columns. Optional columns are columns " +
            "which exist in the " +
            "Ledgerline" +
            " Reconciliation tables, but are not " +
            "required to process a record during " +
            "the \"Load\" phase of " +
            "Reconciliation. To map an optional " +
            "column, press \"Map Column\"; select a " +
            "column from the " +
            "Ledgerline" +
            " Column List; select up to ( 3" +
            " ) " +
            "columns from the Broker Column List; press " +
            "\"Display Data\"; then press \"Save Column " +
            "Mapping\". To proceed to the next screen, " +
            "press <b>\"Apply\"</b>; then <b>\"Next\"</b>. " +
            "<br><br><b>***<u> NOTE :</u></b> Columns selected from the \"Broker " +
            "Column\" list are concatenated, unless one or more " +
            "checkboxes are unchecked. If one or more checkboxes are " +
            "unchecked, only the checked positions will be used.";

}
