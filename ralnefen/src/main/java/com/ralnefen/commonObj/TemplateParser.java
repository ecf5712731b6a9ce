/*
 * Loads a key=value import template, either from a file through FileIO or from an array of lines,
 * into parser state: format and process flags, file specifications, trade-type and buy/sell
 * identifiers, and column mappings held in the ColObj entries of three maps keyed by display name.
 * Lines pass from readTmpltFile or setTmpltArray through parseTmpltLines and parseLine to
 * parseColMapRec, which fills ColObj slots and records each mapped name in one of twelve lists.
 * bldBrkColData splits a DataRecord= sample into broken columns, and deriveCsvColVal later
 * assembles and normalizes a column value from them. The constructor builds the maps, and
 * freeMemResources nulls the shared collections, so it must be the last call.
 */
package com.ralnefen.commonObj;

import com.ralnefen.fileIO.FileIO;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class TemplateParser
{
   /**
    * One logger serves all instances. Most catch blocks below only log and then return a failure
    * code or null. The constructor, bldMonMap, bldColMaps and bldBrkColData rethrow, and
    * setColObjVals throws a RuntimeException.
    */
   private static final Log log = LogFactory.getLog(PersistMgr.class);

   //----------------------------------------------------------------------------------------
   //File Format Types
   private boolean isCSV                  = false;
   private boolean isGMI                  = false;

   //Process Types
   private boolean isRecon                = false;
   private boolean isTrdUpload            = false;
   private boolean isStlPrcUpload         = false;

   //File Specifications
   private boolean isCsvTradeData         = false;
   private boolean isCsvStlPrcData        = false;
   private boolean isCsvAcctData          = false;

   //File Specifications
   private boolean isGmiTradeData         = false;
   private boolean isGmiOpenTradeData     = false;
   private boolean isGmiStlPrcData        = false;
   private boolean isGmiAcctData          = false;
   
   /**
    * Both hold the raw text after their prefix, unparsed and untrimmed, and are handed out by
    * getBegLinePos and getCommentDelim. Comment skipping in parseTmpltLines tests for a literal
    * '#' rather than this value.
    */
   private String  begRecPos              = "1";
   private String  commentDelim           = "#";

   /**
    * Text of the most recent DataRecord= line, kept alongside the broken columns built from it.
    */
   private String dataRecStr              = null;

   //Modified Transaction Columns
   private ArrayList aL_modTrdReqTranCols = null;
   private ArrayList aL_modTrdOptTranCols = null;
   private ArrayList aL_modTrdReqCols     = null;
   private ArrayList aL_modTrdOptCols     = null;


   //Modified StlPrc Columns
   private ArrayList aL_modStlPrcReqTranCols = null;
   private ArrayList aL_modStlPrcOptTranCols = null;
   private ArrayList aL_modStlPrcReqCols     = null;
   private ArrayList aL_modStlPrcOptCols     = null;

   //Modified Acct Columns
   private ArrayList aL_modAcctReqTranCols = null;
   private ArrayList aL_modAcctOptTranCols = null;
   private ArrayList aL_modAcctReqCols     = null;
   private ArrayList aL_modAcctOptCols     = null;

   //Raw Data Columns
   private ArrayList aL_brkColData = null;
   /**
    * Generated names Column1, Column2 and so on, parallel to the zero-based, upper-cased data
    * tokens, so a mapping index of 0 refers to Column1.
    */
   private ArrayList aL_brkColNames = null;
   /**
    * Column count of the sample record. bldBrkColData sets it only while isSavNumCols is true, and
    * setTmpltArray(Object[]) resets it to 0.
    */
   private int totNumCols = 0;
   /**
    * True only during a parse started by setTmpltArray. Both overloads lower it on exit, so a
    * direct bldBrkColData call rebuilds the columns without touching totNumCols.
    */
   private boolean isSavNumCols = false;

   /**
    * Reused by every readTmpltFile call and closed in that method's finally block, so no template
    * file stays open between calls.
    */
   protected FileIO fio                = null;

   /**
    * Raw template lines. Each must be a String, because parseTmpltLines casts every element.
    */
   private ArrayList aL_tmpltLines     = null;
   /**
    * Scratch list holding the ';' fields of the CsvColMap record being parsed; it is cleared at
    * the start of each record.
    */
   private ArrayList aL_colMapStrs     = null;

   /**
    * Maps each display name to its ColObj, one map per record type, filled once from the ColObj
    * arrays. The same instances are mutated by every parse and read by deriveCsvColVal.
    */
   protected HashMap  hm_trdColMap     = null;
   protected HashMap  hm_stlPrcColMap  = null;
   protected HashMap  hm_acctColMap    = null;
   /**
    * Maps a trading-month letter to a three-letter month name, for example Z to Dec; built by
    * bldMonMap.
    */
   protected HashMap  hm_trdMonMap     = null;

   /**
    * Jan through Dec in calendar order, so month number n sits at index n-1.
    */
   protected ArrayList aL_monList      = null;

   //Record Types
   private boolean hasTrades           = false;
   /**
    * Raised by TradeType mappings whose kind is T, O or D, and cleared by resetSpcColVals.
    */
   private boolean hasOpenTrades       = false;
   private boolean hasTradeDels        = false;

   //Trade Type Identifiers
   private boolean isTrdPos            = false;
   /**
    * For each trade kind, a TradeType spec either stores identifier text or, with value P or N,
    * raises the Pos or Neg flag. The public setters can also change both forms.
    */
   private boolean isTrdNeg            = false;
   private boolean isOpnTrdPos         = false;
   private boolean isOpnTrdNeg         = false;
   private boolean isTrdDelPos         = false;
   private boolean isTrdDelNeg         = false;
   private String trdIdentTxt          = null;
   private String opnTrdIdentTxt       = null;
   private String trdDelIdentTxt       = null;

   //BuySell Identifiers
   private boolean isBuyPos            = false;
   /**
    * Consulted by deriveBuySell. A Pos or Neg flag makes it classify by the sign of the numeric
    * value; otherwise the identifier text is compared case-insensitively.
    */
   private boolean isBuyNeg            = false;
   private boolean isSellPos           = false;
   private boolean isSellNeg           = false;
   private String buyIdentTxt          = null;
   private String sellIdentTxt         = null;

   //Date Formats
   private String  curDateFmt          = null;

   /**
    * Prefixes include the '=' because parseTmpltLines cuts each line just after its first '='. The
    * bracketed section names are never matched: any line containing '[' is skipped, so sections
    * only group lines for the reader.
    */
   public static final String FORMAT_SECTION               = "[FORMAT]";
   public static final String FORMAT_PREFIX                = "Format=";
   public static final String FORMAT_CSV_VAL               = "CSV";
   public static final String FORMAT_GMI_VAL               = "GMI";

   public static final String PROCTYPE_SECTION             = "[PROCTYPE]";
   public static final String PROCTYPE_PREFIX              = "ProcType=";
   public static final String PROCTYPE_TRDUP_VAL           = "TRADE_UPLD";
   public static final String PROCTYPE_STLPRCUP_VAL        = "STLPRC_UPLD";
   public static final String PROCTYPE_RECON_VAL           = "RECON";

   public static final String FILESPECS_SECTION            = "[FILESPECS]";
   /**
    * Values after these prefixes are stored as written, and DataRecord= also triggers
    * bldBrkColData.
    */
   public static final String FILESPECS_BEGRECPOS          = "BegRecPos=";
   public static final String FILESPECS_COMMENTDELIM       = "CommentBegChars=";
   public static final String FILESPECS_DATAREC            = "DataRecord=";

   public static final String CSV_COLDATA_SECTION          = "[CSV_COLDATA]";
   public static final String CSV_COLDATA_PREFIX           = "CsvColData=";
   public static final String CSV_COLDATA_TRDDATA_VAL      = "TRADE_DATA";
   public static final String CSV_COLDATA_STLPRCDATA_VAL   = "STLPRC_DATA";
   public static final String CSV_COLDATA_ACCTDATA_VAL     = "ACCT_DATA";

   public static final String CSV_COLMAP_SECTION           = "[CSV_COLMAP]";
   /**
    * The content of a CsvColMap= line goes to parseColMapRec, which documents its field layout.
    */
   public static final String CSV_COLMAP_PREFIX            = "CsvColMap=";

   public static final String GMI_EXTRT_SECTION            = "[GMI_EXTRACT]";
   public static final String GMI_EXTRT_PREFIX             = "GmiExtrt=";
   public static final String GMI_EXTRT_TRDDATA_VAL        = "TRADE_DATA";
   public static final String GMI_EXTRT_OPENTRDDATA_VAL    = "OPEN_TRADE_DATA";
   public static final String GMI_EXTRT_STLPRCDATA_VAL     = "STLPRC_DATA";
   public static final String GMI_EXTRT_ACCTDATA_VAL       = "ACCT_DATA";

   /**
    * Record type codes, chosen by the first letter of a mapping id (T, S or A) and used to pick
    * one of the three ColObj maps.
    */
   public static final short TRADE_RECTYPE         = 1;
   public static final short STLPRC_RECTYPE        = 2;
   public static final short ACCT_RECTYPE          = 3;

   /**
    * Column categories, chosen by the two letters after the record letter (RT, OT, RC or OC). Each
    * record type keeps one modified-column list per category.
    */
   public static final short REQ_TRAN_COL = 1;
   public static final short OPT_TRAN_COL = 2;
   public static final short REQ_COL      = 3;
   public static final short OPT_COL      = 4;

   //Transaction identifiers
   private static final short NO_TRAN            = -1;
   /**
    * Transaction kinds stored in ColObj.m_tranType by the column tables at the end of the class.
    * NO_TRAN is given to the plain required and optional columns.
    */
   private static final short ACCT_TRAN          = 1;
   private static final short ALLOC_TRAN         = 2;
   private static final short CCY_TRAN           = 3;
   private static final short EXCH_TRAN          = 4;
   private static final short FIRM_TRAN          = 5;
   private static final short INSTR_TRAN         = 6;
   private static final short SPC_TRAN           = 7;
   private static final short SPCCOM_TRAN        = 8;
   private static final short STRTGY_TRAN        = 9;
   private static final short TRADER_TRAN        = 10;

   /**
    * Codes that follow the record letter in a mapping id; for example, ARC is an account record
    * with a required column.
    */
   public static final String REQ_TRAN_ID = "RT";
   public static final String OPT_TRAN_ID = "OT";
   public static final String REQ_COL_ID  = "RC";
   public static final String OPT_COL_ID  = "OC";

   public static final String TRADE_ID    = "T";
   public static final String STLPRC_ID   = "S";
   public static final String ACCT_ID     = "A";

   public static final char TRADE_ID_CHR     = 'T';
   public static final char ACCT_ID_CHR      = 'A';
   public static final char STLPRC_ID_CHR    = 'S';
   public static final char OPENTRADE_ID_CHR = 'O';
   public static final char TRADEDEL_ID_CHR  = 'D';
   public static final char ERROR_ID_CHR     = 'E';

   /**
    * Slot numbers for the up to three mapping specs of one CsvColMap record. Each slot has its own
    * position, use-all flag and index arrays in ColObj.
    */
   public static final short COLUMN_POS1   = 1;
   public static final short COLUMN_POS2   = 2;
   public static final short COLUMN_POS3   = 3;

   private static final boolean SAVE_NUMCOLS    = true;
   private static final boolean NO_SAVE_NUMCOLS = false;

   /**
    * Formats the current date as a four-digit year, and getCurrCentury, getCurrTwoDigitYr and
    * getCurrYearStr take substrings of its output. Because it is static, every instance shares one
    * formatter.
    */
   private static final SimpleDateFormat currYearFormatter = 
												new SimpleDateFormat("yyyy");

   /**
    * Scratch buffer shared by deriveCsvColVal, parseDateStr and checkForDefYear, each of which
    * resets it before use. A caller must therefore copy its contents to a String before calling
    * another of them, as deriveCsvColVal does before deriveDate.
    */
   private StringBuffer formatBuf = null;
   /**
    * Second scratch buffer, used by derivePrice, deriveContractYr and deriveContractMon, each of
    * which resets it before writing.
    */
   private StringBuffer tmpFmtBuf = null;
   /**
    * One-slot list that receives parseDateStr's result on behalf of deriveDate.
    */
   private ArrayList aL_tmpRetDate = null;

   /**
    * Output choice for parseDateStr: DSP picks the formatter by the value's delimiter, while DB
    * always uses the database formatter.
    */
   public static final short RET_DSP_FORMAT       = 1;
   public static final short RET_DB_FORMAT        = 2;

   //Return Error Codes
   public static final short FMT_SUCCESS      = 1;
   /**
    * Returned by readTmpltFile, the mapping parsers and parseDateStr. Every failure code here is
    * negative, below FMT_SUCCESS.
    */
   public static final short FMT_STR_ERR      = -1;
   public static final short DATE_PARSE_ERR   = -2;
   public static final short EXCPT_ERR        = -3;

   /**
    * The ColObj arrays declared at the end of the class already exist here, because instance field
    * initializers run before the constructor body; bldColMaps indexes them by display name. Any
    * failure is logged and rethrown, so no half-built parser reaches the caller.
    */
   public TemplateParser() throws Exception
   {
	  try
	  {
		 formatBuf = new StringBuffer(20);
		 tmpFmtBuf = new StringBuffer(20);
		 aL_tmpRetDate    = new ArrayList(1);

		 aL_modTrdReqTranCols = new ArrayList(0);
		 aL_modTrdOptTranCols = new ArrayList(0);
		 aL_modTrdReqCols     = new ArrayList(0);
		 aL_modTrdOptCols     = new ArrayList(0);

		 aL_modStlPrcReqTranCols = new ArrayList(0);
		 aL_modStlPrcOptTranCols = new ArrayList(0);
		 aL_modStlPrcReqCols     = new ArrayList(0);
		 aL_modStlPrcOptCols     = new ArrayList(0);

		 aL_modAcctReqTranCols = new ArrayList(0);
		 aL_modAcctOptTranCols = new ArrayList(0);
		 aL_modAcctReqCols     = new ArrayList(0);
		 aL_modAcctOptCols     = new ArrayList(0);

		 aL_brkColData = new ArrayList(0);
		 aL_brkColNames = new ArrayList(0);
		
		 aL_tmpltLines           = new ArrayList(0);
		 aL_colMapStrs           = new ArrayList(0);
	
		 hm_trdColMap    = new HashMap(0);
		 hm_stlPrcColMap = new HashMap(0);
		 hm_acctColMap   = new HashMap(0);
	
		 aL_monList      = new ArrayList(12);
		 hm_trdMonMap    = new HashMap(12);

		 // bldMonMap fills aL_monList and hm_trdMonMap, which must have been created on the lines
		 // above.
		 bldMonMap();
		 bldColMaps();
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser(): " + e.toString());
		 throw e;
	  }
   }

   /**
    * Clears and nulls every collection and buffer and closes any open file. Any later call that
    * touches these fields throws NullPointerException, and that includes a second
    * freeMemResources, so this must be the last call on the instance.
    */
   public final void freeMemResources()
   {
	  dataRecStr = null;

	  formatBuf.setLength(0);
	  formatBuf = null;

	  tmpFmtBuf.setLength(0);
	  tmpFmtBuf = null;

	  aL_tmpRetDate.clear();
	  aL_tmpRetDate = null;

	  aL_monList.clear();
      aL_monList = null;

	  hm_trdMonMap.clear();
      hm_trdMonMap = null;

	  //Clear the Transaction lists
	  aL_modTrdReqTranCols.clear();
	  aL_modTrdReqTranCols = null;

	  aL_modTrdOptTranCols.clear();
	  aL_modTrdOptTranCols = null;

	  aL_modTrdReqCols.clear();
	  aL_modTrdReqCols = null;

	  aL_modTrdOptCols.clear();
	  aL_modTrdOptCols = null;

	  aL_modStlPrcReqTranCols.clear();
	  aL_modStlPrcOptTranCols.clear();
	  aL_modStlPrcReqCols.clear();
	  aL_modStlPrcOptCols.clear();

	  aL_modStlPrcReqTranCols = null;
	  aL_modStlPrcOptTranCols = null;
	  aL_modStlPrcReqCols     = null;
	  aL_modStlPrcOptCols     = null;

	  aL_modAcctReqTranCols.clear();
	  aL_modAcctOptTranCols.clear();
	  aL_modAcctReqCols.clear();
	  aL_modAcctOptCols.clear();

	  aL_modAcctReqTranCols = null;
	  aL_modAcctOptTranCols = null;
	  aL_modAcctReqCols     = null;
	  aL_modAcctOptCols     = null;

	  aL_brkColData.clear();
	  aL_brkColData = null;

	  aL_brkColNames.clear();
	  aL_brkColNames = null;

	  aL_tmpltLines.clear();
	  aL_tmpltLines = null;

	  aL_colMapStrs.clear();
	  aL_colMapStrs = null;

	  hm_trdColMap.clear();
	  hm_trdColMap = null;

	  hm_stlPrcColMap.clear();
	  hm_stlPrcColMap = null;

	  hm_acctColMap.clear();
	  hm_acctColMap = null;

	  if (fio != null)
	  {
		 fio.closeFile();
		 fio = null;
	  }
   }

   /**
    * Returns FMT_SUCCESS or FMT_STR_ERR. A held FileIO is closed before reuse, the file is opened
    * for reading, its lines replace aL_tmpltLines, and the no-argument setTmpltArray parses them.
    */
   public final int readTmpltFile(String transDir, String tmpltFileName)
   {
	  try
	  {
		 if (fio == null)
		 {
		   fio = new FileIO();
		 }
		 else
		 {
		   fio.closeFile();
		 }
		 //Open script/template file
		 boolean ret = fio.openFile(transDir, tmpltFileName, false, FileIO.OPEN_FOR_READ);

		 if (!ret)
		 {
			return TemplateParser.FMT_STR_ERR;
		 }

		 aL_tmpltLines.clear();

		 // FileIO.readLine appends the lines to aL_tmpltLines. A return of -2 is the only result
		 // treated here as a read failure.
		 int moreLines = fio.readLine(aL_tmpltLines,1000);

		 if (moreLines == -2)
		 {
			fio.closeFile();
			return TemplateParser.FMT_STR_ERR;
		 }

		 // Parsing happens only after the read succeeds, so a failed open or read leaves the
		 // ColObj mappings and flags from the previous parse untouched.
		 setTmpltArray();

		 return TemplateParser.FMT_SUCCESS;
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:readTmpltFile(): " + e.toString());
	  }
	  finally
	  {
		 // Closing here covers every path, success included, because all lines are already in
		 // aL_tmpltLines by the time parsing starts.
		 if (fio != null)
		 {
			fio.closeFile();
		 }
	  }
	  return TemplateParser.FMT_STR_ERR;
   }

   /**
    * Reparses the lines already held. The column count is captured only when none has been saved
    * yet: while totNumCols is 0, a DataRecord= line sets it; otherwise the earlier count is kept.
    */
   public final void setTmpltArray()
   {
	  try
	  {
		 // An empty line list leaves every setting and mapping exactly as it was.
		 if (!aL_tmpltLines.isEmpty())
		 {
			//Check if there is a record line to determine total number of columns
			if (totNumCols == 0)
              isSavNumCols = SAVE_NUMCOLS;
			else
		      isSavNumCols = NO_SAVE_NUMCOLS;

			parseTmpltLines();
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:setTmpltArray(): " + e.toString());
	  }
	  // The flag is lowered on every exit, including after an exception, so only DataRecord= lines
	  // met during this parse can set the count.
	  isSavNumCols = NO_SAVE_NUMCOLS;
   }

   /**
    * Replaces the held lines with the given array and always captures the column count from this
    * template's DataRecord= line. A null array changes nothing.
    */
   public final void setTmpltArray(Object[] tmpltLines)
   {
	  try
	  {
		 if (tmpltLines != null)
		 {
			aL_tmpltLines.clear();
            // Resetting the count here lets this template's DataRecord= line define it, even if an
            // earlier template already had.
            totNumCols = 0;

			// Arrays.asList wraps the array and addAll copies its element references, so later
			// changes to the caller's array do not reach aL_tmpltLines.
			aL_tmpltLines.addAll(Arrays.asList(tmpltLines));
			isSavNumCols = SAVE_NUMCOLS;
			parseTmpltLines();
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:setTmpltArray(): " + e.toString());
	  }
	  isSavNumCols = NO_SAVE_NUMCOLS;
   }

   private final int parseTmpltLines()
   {
	  try
	  {
		 // ColObj slots and special flags from the previous parse are cleared first, so columns
		 // this template does not map read as unmapped.
		 resetColObjVals();

		 //Separate the lines into the TrdDataFmt arraylist object
		 String aLine = null;
		 int siz = aL_tmpltLines.size();

		 for (int i = 0; i < siz; i++)
		 {
			aLine = (String) aL_tmpltLines.get(i);
			// A '[' anywhere skips the whole line. This drops section headers, but it also drops
			// any value that contains a bracket.
			int bracketPos = aLine.indexOf("[");

			if (bracketPos == -1)
			{
			   int commentPos = aLine.indexOf("#");

			   // Only a '#' in the first position marks a comment; a '#' later in the line stays
			   // part of the value. The test is equivalent to commentPos != 0.
			   if (commentPos == -1 || commentPos != 0)
			   {
			  	  // Lines without '=' are ignored. For example, 'ProcType=RECON' gives prefix
			  	  // 'ProcType=' and content 'RECON'. The content is not trimmed, so 'ProcType=
			  	  // RECON' matches no value.
			  	  int equalPos = aLine.indexOf("=");

				  if (equalPos != -1)
				  {
					 String prefix = aLine.substring(0, equalPos + 1);

					 if (prefix != null)
					 {
						String content = aLine.substring(equalPos + 1);
						parseLine(prefix, content);
					 }
				  }
			   }
			}
		 }
	  }
	  catch(Exception e)
	  {
		 log.error("TemplateParser:parseTmpltLines(): " + e.toString());
		 return TemplateParser.FMT_STR_ERR;
	  }
	  return TemplateParser.FMT_SUCCESS;
   }

   /**
    * Prefixes and values must match exactly, case included, and an unknown prefix or value is
    * ignored without a log entry. For single-valued settings, later lines override earlier ones.
    */
   private final void parseLine(String prefix, String content)
   {
	  try
	  {
		 String cS = content;

		 if (FORMAT_PREFIX.equals(prefix))
		 {
			if (FORMAT_CSV_VAL.equals(cS))
			{
			  isCSV        = true;
			  isGMI        = false;
			}
			else if (FORMAT_GMI_VAL.equals(cS))
			{
			  isGMI        = true;
			  isCSV        = false;
			}
		 }
		 else if (PROCTYPE_PREFIX.equals(prefix))
		 {
			if (PROCTYPE_TRDUP_VAL.equals(cS))
			{
			  isTrdUpload        = true;
			  isRecon            = false;
			  isStlPrcUpload     = false;
			}
			else if (PROCTYPE_STLPRCUP_VAL.equals(cS))
			{
			   isStlPrcUpload    = true;
			   isTrdUpload       = false;
			   isRecon           = false;
			}
			else if (PROCTYPE_RECON_VAL.equals(cS))
			{
			   isRecon            = true;
			   isTrdUpload        = false;
			   isStlPrcUpload     = false;
			}
		 }
		 else if (FILESPECS_BEGRECPOS.equals(prefix))
		 {
			begRecPos = cS;
		 }
		 else if (FILESPECS_COMMENTDELIM.equals(prefix))
		 {
			commentDelim = cS;
		 }
		 else if (FILESPECS_DATAREC.equals(prefix))
		 {
			// Each DataRecord= line rebuilds the broken columns, so the last one in the template
			// is what deriveCsvColVal reads.
			dataRecStr = cS;

			//Build the column array list
			bldBrkColData(dataRecStr);
		 }
		 else if (CSV_COLDATA_PREFIX.equals(prefix))
		 {
			if (CSV_COLDATA_TRDDATA_VAL.equals(cS))
			{
			  isCsvTradeData = true;
			}
			else if (CSV_COLDATA_STLPRCDATA_VAL.equals(cS))
			{
			   isCsvStlPrcData = true;
			}
			else if (CSV_COLDATA_ACCTDATA_VAL.equals(cS))
			{
			   // Order matters here: ACCT_DATA lowers the trade flag, but a TRADE_DATA line after
			   // it raises the flag again.
			   isCsvAcctData = true;
               //Make sure trading data flag is off
			   isCsvTradeData = false;
			}
		 }
		 else if (GMI_EXTRT_PREFIX.equals(prefix))
		 {
			if (GMI_EXTRT_TRDDATA_VAL.equals(cS))
			{
			  isGmiTradeData = true;
			}
			else if (GMI_EXTRT_OPENTRDDATA_VAL.equals(cS))
			{
			  isGmiOpenTradeData = true;
			}
			else if (GMI_EXTRT_STLPRCDATA_VAL.equals(cS))
			{
			   isGmiStlPrcData = true;
			}
			else if (GMI_EXTRT_ACCTDATA_VAL.equals(cS))
			{
			   isGmiAcctData = true;
			}
		 }
		 else if (CSV_COLMAP_PREFIX.equals(prefix))
		 {
			parseColMapRec(cS);
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseLine(): " + e.toString());
	  }
   }

   /**
    * The record's fields are split on ';'. Field 0 is the id, field 1 the display name, field 4
    * the number n of mapping specs, and fields 5 to 7 the specs themselves; fields 2 and 3 are not
    * read here. For example, 'TRC;FilledQty;a;b;1;3|Y|0' maps the trade FilledQty column to the
    * whole of broken column 3 and adds the name to aL_modTrdReqCols.
    */
   private final void parseColMapRec(String mRec)
   {
	  try
	  {
		 String idStr     = null;

		 String idRecType = null;
		 String idColType = null;
		
		 String dbColName = null;

		 int numCols      = 0;

		 aL_colMapStrs.clear();

		 //Tokenize each parameter
		 StringTokenizer st = new StringTokenizer(mRec,";");

		 // StringTokenizer drops empty fields, so ';;' produces no empty entry and shifts every
		 // later field to a lower index.
		 while (st.hasMoreTokens())
		 {
			String dataStr = st.nextToken();
			aL_colMapStrs.add(dataStr);
		 }
		 st = null;

		 // A record with too few fields throws at the first missing index. The catch logs it and
		 // the name goes into no list, though slots written before that point keep their values.
		 idStr = (String) aL_colMapStrs.get(0);

		 // The first character is the record letter and the rest is the column code, so the id
		 // 'TRT' gives 'T' and 'RT'. An empty id throws, and the record is dropped.
		 idRecType = idStr.substring(0,1);

		 //Determine Required vs. Optional, or Column vs. Transaction
		 idColType = idStr.substring(1);

		 Debug.println("TemplateParser:parseColMapStr(): idRecType = " + idRecType +
					   ", idColType = " + idColType);

		 //Get the mapped column name
		 dbColName = (String) aL_colMapStrs.get(1);

		 ColObj cO = null;

		 // An unrecognized record letter leaves recType at 0. getColObjItem then returns null, the
		 // next field access on it throws, and the record is logged and dropped.
		 short recType = 0;
		 // An unrecognized column code leaves colType at 0. The ColObj is still filled, but the
		 // name lands in no list, so resetColObjVals will not clear it on the next parse.
		 short colType = 0;

		 if (idRecType.equals(TRADE_ID))
		 {
			recType = TemplateParser.TRADE_RECTYPE;
		 }
		 else if (idRecType.equals(STLPRC_ID))
		 {
			recType = TemplateParser.STLPRC_RECTYPE;
		 }
		 else if (idRecType.equals(ACCT_ID))
		 {
			recType = TemplateParser.ACCT_RECTYPE;
		 }
		 
		 //Determine the column type (transaction required or optional, etc)
		 if (idColType.equals(REQ_TRAN_ID))
		 {
			colType = TemplateParser.REQ_TRAN_COL;
		 }
		 else if (idColType.equals(OPT_TRAN_ID))
		 {
			colType = TemplateParser.OPT_TRAN_COL;
		 }
		 else if (idColType.equals(REQ_COL_ID))
		 {
			colType = TemplateParser.REQ_COL;
		 }
		 else if (idColType.equals(OPT_COL_ID))
		 {
			colType = TemplateParser.OPT_COL;
		 }

		 //Get a column object
		 cO = getColObjItem(recType, dbColName);

		 // A value of n above 3 behaves as 3. An n of 0 or less maps no slot, yet the name is
		 // still added to its list. A non-numeric count throws and drops the record.
		 numCols = Integer.parseInt((String) aL_colMapStrs.get(4));

		 String colStr1 = null;
		 String colStr2 = null;
		 String colStr3 = null;

		 int retVal1    = FMT_SUCCESS;
		 int retVal2    = FMT_SUCCESS;
		 int retVal3    = FMT_SUCCESS;

		 // TradeType, BuySell and date-typed columns use a four-part spec handled by
		 // parseSpcMapColStrs. All other columns use the three-part brkIdx|useAll|positions spec.
		 if (dbColName.equals("TradeType") ||
		     dbColName.equals("BuySell") ||
			 cO.m_dataType == 'D')
		 {
			if (numCols >= 1)
			{
		       colStr1 = (String) aL_colMapStrs.get(5);
               retVal1 = parseSpcMapColStrs(dbColName, cO, COLUMN_POS1, colStr1);
			}
		    if (numCols >= 2)
			{
			   colStr2 = (String) aL_colMapStrs.get(6);
               retVal2 = parseSpcMapColStrs(dbColName, cO, COLUMN_POS2, colStr2);
			}
		    if (numCols >= 3)
			{
			   colStr3 = (String) aL_colMapStrs.get(7);
               retVal3 = parseSpcMapColStrs(dbColName, cO, COLUMN_POS3, colStr3);
			}
		 }
		 else
		 {
			if (numCols >= 1)
			{
		       colStr1 = (String) aL_colMapStrs.get(5);
               retVal1 = parseMapColStrs(cO, COLUMN_POS1, colStr1);
			}
		    if (numCols >= 2)
			{
			   colStr2 = (String) aL_colMapStrs.get(6);
               retVal2 = parseMapColStrs(cO, COLUMN_POS2, colStr2);
			}
		    if (numCols >= 3)
			{
			   colStr3 = (String) aL_colMapStrs.get(7);
               retVal3 = parseMapColStrs(cO, COLUMN_POS3, colStr3);
			}
		 }

		 //Go to next item if errors where detected
		 if (!(retVal1 == FMT_SUCCESS && retVal2 == FMT_SUCCESS && retVal3 == FMT_SUCCESS))
		 {
		   return;
		 }

		 //Add the mapped column to the appropriate ArrayList
		 if (recType == TemplateParser.TRADE_RECTYPE)
		 {
			// Exactly one of the twelve lists receives the name. Mapping the same name twice in
			// one template adds it twice.
			if (colType == TemplateParser.REQ_TRAN_COL)
			{
			   aL_modTrdReqTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_TRAN_COL)
			{
			   aL_modTrdOptTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.REQ_COL)
			{
			   aL_modTrdReqCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_COL)
			{
			   aL_modTrdOptCols.add(dbColName);
			}
		 }
		 else if (recType == TemplateParser.STLPRC_RECTYPE)
		 {
			if (colType == TemplateParser.REQ_TRAN_COL)
			{
			   aL_modStlPrcReqTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_TRAN_COL)
			{
			   aL_modStlPrcOptTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.REQ_COL)
			{
			   aL_modStlPrcReqCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_COL)
			{
			   aL_modStlPrcOptCols.add(dbColName);
			}
		 }
		 else if (recType == TemplateParser.ACCT_RECTYPE)
		 {
			if (colType == TemplateParser.REQ_TRAN_COL)
			{
			   aL_modAcctReqTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_TRAN_COL)
			{
			   aL_modAcctOptTranCols.add(dbColName);
			}
		    if (colType == TemplateParser.REQ_COL)
			{
			   aL_modAcctReqCols.add(dbColName);
			}
		    if (colType == TemplateParser.OPT_COL)
			{
			   aL_modAcctOptCols.add(dbColName);
			}
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseColMapRec(): " + e.toString());
	  }
   }


   /**
    * The name is checked first, so a TradeType or BuySell column never takes the date path. A
    * column that matches none of the three cases returns FMT_SUCCESS with nothing written.
    */
   private final int parseSpcMapColStrs(String dbColName, ColObj cO, short colPos, String colStr)
   {
	   int retVal = FMT_SUCCESS;

       try
	   {
		  if (dbColName.equals("TradeType"))
		  {
              retVal = parseTradeTypeColStrs(cO, colPos, colStr);
		  }
		  else if (dbColName.equals("BuySell"))
		  {
		      retVal = parseBuySellColStrs(cO, colPos, colStr);
		  }
		  else if (cO.m_dataType == 'D')
		  {
              retVal = parseDateColStrs(cO, colPos, colStr);
		  }

	  }
      catch (Exception e)
	  {
		 retVal = FMT_STR_ERR;
	  }
	  return retVal;
   }

   /**
    * The spec is 'brkIdx|kind|mode|value'. Kind T, O or D selects the hasTrades, hasOpenTrades or
    * hasTradeDels group. Mode S stores value as that group's identifier text, and mode V with
    * value P or N raises its Pos or Neg flag. For example, '4|O|V|N' points slot 1 at broken
    * column 4 and raises hasOpenTrades and isOpnTrdNeg.
    */
   private final int parseTradeTypeColStrs(ColObj cO, short colPos, String colStr)
   {
	  try
	  {
		 String brkIdxStr    = null;
		 String recTypeStr   = null;
		 String dataTypeStr  = null;
		 String dataValStr   = null;

		 //Tokenize each column
		 StringTokenizer st = new StringTokenizer(colStr,"|");

		 // A spec with fewer than four '|' parts throws NoSuchElementException, which turns the
		 // whole record into FMT_STR_ERR.
		 brkIdxStr     = st.nextToken();
		 recTypeStr    = st.nextToken();
		 dataTypeStr   = st.nextToken();
		 dataValStr    = st.nextToken();

		 Debug.println("TemplateParser:parseTradeTypeColStrs(): colStr = " + colStr + ", brkIdxStr = " + brkIdxStr +
					   ", recTypeStr = " + recTypeStr + ", dataTypeStr = " + dataTypeStr +
					   ", dataValStr = " + dataValStr);

		 st = null;

		 // Every spec writes slot 1's position whatever colPos is. With several specs the last
		 // index wins, while the flags and texts from all of them accumulate.
		 int brkColIdx = Integer.parseInt(brkIdxStr);
		 cO.m_brkDataPos1 = brkColIdx;

		 // An unknown kind, mode or value still sets the position but raises no flag.
		 if (recTypeStr.equals(TRADE_ID))
		 {
			hasTrades = true;

			if (dataTypeStr.equals("S"))
			{
			   trdIdentTxt = dataValStr;
			}
			else if (dataTypeStr.equals("V"))
			{
			   if (dataValStr.equals("P"))
			   {
                  isTrdPos = true;
			   }
			   else if (dataValStr.equals("N"))
			   {
			      isTrdNeg = true;
			   }
			}
		 }
		 else if (recTypeStr.equals("O"))
		 {
			hasOpenTrades = true;

			if (dataTypeStr.equals("S"))
			{
			   opnTrdIdentTxt = dataValStr;
			}
			else if (dataTypeStr.equals("V"))
			{
			   if (dataValStr.equals("P"))
			   {
                  isOpnTrdPos = true;
			   }
			   else if (dataValStr.equals("N"))
			   {
			      isOpnTrdNeg = true;
			   }
			}
		 }
		 else if (recTypeStr.equals("D"))
		 {
			hasTradeDels = true;

			if (dataTypeStr.equals("S"))
			{
			    trdDelIdentTxt = dataValStr;
			}
			else if (dataTypeStr.equals("V"))
			{
			   if (dataValStr.equals("P"))
			   {
                  isTrdDelPos = true;
			   }
			   else if (dataValStr.equals("N"))
			   {
			      isTrdDelNeg = true;
			   }
			}
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseTradeTypeColStrs(): " + e.toString());
		 return FMT_STR_ERR;
	  }
	  return FMT_SUCCESS;
   }

   /**
    * Uses the same four-part layout as the TradeType spec, with kind B or S. For example,
    * '3|B|V|P' reads broken column 3 whole and makes deriveBuySell treat a positive number as a
    * buy.
    */
   private final int parseBuySellColStrs(ColObj cO, short colPos, String colStr)
   {
	  try
	  {
		 String brkIdxStr    = null;
		 String recTypeStr   = null;
		 String dataTypeStr  = null;
		 String dataValStr   = null;

		 //Tokenize each column
		 StringTokenizer st = new StringTokenizer(colStr,"|");

		 brkIdxStr     = st.nextToken();
		 recTypeStr    = st.nextToken();
		 dataTypeStr   = st.nextToken();
		 dataValStr    = st.nextToken();

		 Debug.println("TemplateParser:parseBuySellColStrs(): colStr = " + colStr + ", brkIdxStr = " + brkIdxStr +
					   ", recTypeStr = " + recTypeStr + ", dataTypeStr = " + dataTypeStr +
					   ", dataValStr = " + dataValStr);

		 st = null;

		 int brkColIdx = Integer.parseInt(brkIdxStr);
		 cO.m_brkDataPos1 = brkColIdx;
		 // Slot 1 is marked use-all so deriveCsvColVal passes the whole trimmed broken column to
		 // deriveBuySell. As with TradeType, every spec writes slot 1.
		 cO.m_useAllBrkCol1 = true;

		 if (recTypeStr.equals("B"))
		 {
			if (dataTypeStr.equals("S"))
			{
			   buyIdentTxt = dataValStr;
			}
			else if (dataTypeStr.equals("V"))
			{
			   if (dataValStr.equals("P"))
			   {
                  isBuyPos = true;
			   }
			   else if (dataValStr.equals("N"))
			   {
			      isBuyNeg = true;
			   }
			}
		 }
		 else if (recTypeStr.equals("S"))
		 {
			if (dataTypeStr.equals("S"))
			{
			   sellIdentTxt = dataValStr;
			}
			else if (dataTypeStr.equals("V"))
			{
			   if (dataValStr.equals("P"))
			   {
                  isSellPos = true;
			   }
			   else if (dataValStr.equals("N"))
			   {
			      isSellNeg = true;
			   }
			}
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseBuySellColStrs(): " + e.toString());
		 return FMT_STR_ERR;
	  }
	  return FMT_SUCCESS;
   }

   /**
    * The spec is 'brkIdx|x|x|format', where the second and third parts must be present but are not
    * read. For example, '2|a|b|MM/DD/YYYY' takes broken column 2 whole, and deriveDate later
    * parses it with that format through parseDateStr.
    */
   private final int parseDateColStrs(ColObj cO, short colPos, String colStr)
   {
	  try
	  {
		 String brkIdxStr    = null;
		 String recTypeStr   = null;
		 String dataTypeStr  = null;
		 String dataValStr   = null;

		 //Tokenize each column
		 StringTokenizer st = new StringTokenizer(colStr,"|");

		 brkIdxStr     = st.nextToken();
		 recTypeStr    = st.nextToken();
		 dataTypeStr   = st.nextToken();
		 dataValStr    = st.nextToken();

		 Debug.println("TemplateParser:parseDateColStr(): colStr = " + colStr + ", brkIdxStr = " + brkIdxStr +
					   ", recTypeStr = " + recTypeStr + ", dataTypeStr = " + dataTypeStr +
					   ", dataValStr = " + dataValStr);

		 st = null;

		 int brkColIdx = Integer.parseInt(brkIdxStr);
		 cO.m_brkDataPos1 = brkColIdx;

		 // A later date spec in the same record replaces both the position and the format.
		 cO.m_dateFmt = dataValStr;
		 cO.m_useAllBrkCol1 = true;

	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseBuySellColStrs(): " + e.toString());
		 return FMT_STR_ERR;
	  }
	  return FMT_SUCCESS;
   }

   /**
    * The spec is 'brkIdx|useAll|positions'; for example, '5|N|0,1,3' takes characters 0, 1 and 3
    * of broken column 5. The positions part is required even with useAll Y, because
    * StringTokenizer drops an empty trailing part and the third nextToken then throws.
    */
   private final int parseMapColStrs(ColObj cO, short colPos, String colStr)
   {
	  try
	  {
		 String brkIdxStr    = null;
		 String useAllStr    = null;
		 String colPosStr    = null;

		 //Tokenize each column
		 StringTokenizer st = new StringTokenizer(colStr,"|");

		 brkIdxStr     = st.nextToken();
		 useAllStr     = st.nextToken();
		 colPosStr     = st.nextToken();

		 Debug.println("TemplateParser:parseMapColStrs(): colStr = " + colStr + ", brkIdxStr = " + brkIdxStr +
					   ", useAllStr = " + useAllStr + ", colPosStr = " + colPosStr);

		 st = null;

		 int brkColIdx = Integer.parseInt(brkIdxStr);

		 setColObjVals(cO, colPos, brkColIdx, useAllStr, colPosStr);
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseMapColStrs(): " + e.toString());
		 return FMT_STR_ERR;
	  }
	  return FMT_SUCCESS;
   }

   /**
    * useAll must be exactly 'Y'; anything else, 'y' included, selects the listed positions. Up to
    * 15 positions in the range 0 to 14 fit. More positions, or a larger index, overflow the
    * arrays, and the rethrown RuntimeException makes parseMapColStrs return FMT_STR_ERR.
    */
   private final void setColObjVals(ColObj cO, short colPos, int brkColIdx, String useAllStr, String colPosStr)
   {
	  try
	  {
		 //Tokenize each column idx
		 StringTokenizer st = new StringTokenizer(colPosStr,",");

		 if (colPos == COLUMN_POS1)
		 {
			 cO.m_brkDataPos1 = brkColIdx;

             if (useAllStr.equals("Y"))
			 {
				 cO.m_useAllBrkCol1 = true;
                 // Use-all marks every check box but leaves the index array at -1, which
                 // deriveCsvColVal does not consult for a use-all slot.
                 for (int i = 0; i < 15; i++)
                 {
                    cO.m_brkChkBoxVal1[i] = true;
				 }
			 }
			 else
			 {
				 cO.m_useAllBrkCol1 = false;

				 int cntr = 0;
                 // Positions fill the index array from entry 0 in the order given, so '3,1' yields
                 // character 3 and then character 1. A non-numeric position throws
                 // NumberFormatException.
                 while (st.hasMoreTokens())
				 {
				   String idxPosStr = st.nextToken();
				   int idxPos = Integer.parseInt(idxPosStr);
				   cO.m_brkChkBoxVal1[idxPos] = true;
	               cO.m_brkColIndx1[cntr++] = idxPos;
				 }
			 }
		 }
		 else if (colPos == COLUMN_POS2)
		 {
			 // Slots 2 and 3 repeat slot 1's handling, each with its own position, flag and
			 // arrays.
			 cO.m_brkDataPos2 = brkColIdx;

			 if (useAllStr.equals("Y"))
			 {
				 cO.m_useAllBrkCol2 = true;
                 for (int i = 0; i < 15; i++)
                 {
                    cO.m_brkChkBoxVal2[i] = true;
				 }

			 }
			 else
			 {
				 cO.m_useAllBrkCol2 = false;

				 int cntr = 0;
                 while (st.hasMoreTokens())
				 {
				   String idxPosStr = st.nextToken();
				   int idxPos = Integer.parseInt(idxPosStr);
				   cO.m_brkChkBoxVal2[idxPos] = true;
	               cO.m_brkColIndx2[cntr++] = idxPos;
				 }
			 }

		 }
		 else if (colPos == COLUMN_POS3)
		 {
			 cO.m_brkDataPos3 = brkColIdx;

			 if (useAllStr.equals("Y"))
			 {
				 cO.m_useAllBrkCol3 = true;

	             for (int i = 0; i < 15; i++)
	             {
	                cO.m_brkChkBoxVal3[i] = true;
				 }
			 }
			 else
			 {
				 cO.m_useAllBrkCol3 = false;

				 int cntr = 0;
                 while (st.hasMoreTokens())
				 {
				   String idxPosStr = st.nextToken();
				   int idxPos = Integer.parseInt(idxPosStr);
				   cO.m_brkChkBoxVal3[idxPos] = true;
	               cO.m_brkColIndx3[cntr++] = idxPos;
				 }
			 }
		 }

		 st = null;
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:setColObjVals(): " + e.toString());
		 throw new RuntimeException(e.toString());
	  }
   }

   /**
    * Splits on commas only and upper-cases each token. StringTokenizer merges adjacent commas and
    * also splits text inside quotes, so 'a,,b' gives just two columns, A and B, named Column1 and
    * Column2. Any mapping index beyond them then fails in deriveCsvColVal.
    */
   public final void bldBrkColData(String dataRec) throws Exception
   {
	  StringTokenizer st;

	  try
	  {
		 //Force the parser to parse into table columns
		 String delimTok = ",";

		 String dataStr = null;

		 //Tokenize the rows by tokens
		 st = new StringTokenizer(dataRec, delimTok);

         // Counting first fixes the loop length. nextToken never returns null, so every token is
         // kept.
         int numTokens = st.countTokens();

		 int colCnt = 1;
		 String colStr = "Column";

		 if (!aL_brkColData.isEmpty())
		 {
			aL_brkColData.clear();
		 }
		 // Both lists are rebuilt from scratch, so the indexes always match the current data
		 // record.
		 aL_brkColNames.clear();

		 for (int i = 0; i < numTokens; i++)
		 {
		   dataStr = st.nextToken();

		   if (dataStr != null)
		   {
			  aL_brkColData.add(dataStr.toUpperCase());
			  aL_brkColNames.add(colStr + colCnt);
			  colCnt++;
		   }
		 }

         Debug.println("TemplateBuilder:bldBrkColVals(): Total Tokens = " + numTokens +
					   ", Total Data Columns = " + aL_brkColData.size() +
					   ", isSavNumCols = " + isSavNumCols);

		 // Only a parse started through setTmpltArray raises isSavNumCols, so other calls rebuild
		 // the columns without changing the saved count.
		 if (isSavNumCols)
		 {
			totNumCols = aL_brkColData.size();
			Debug.println("TemplateParser:bldBrkColData(): Set totNumCols = " + totNumCols);
		 }
	  }
	  catch(Exception e)
	  {
		 log.error("TemplateBuilder:bldBrkColVals(): " + e.toString());
		 throw e;
	  }
	  st = null;
   }

   /**
    * Concatenates slots 1, 2 and 3 in that order, each taken from a trimmed broken column: the
    * whole text for a use-all slot, otherwise the listed characters with spaces skipped. The
    * result is then normalized by column name or date type. For example, broken columns ['ESZ4',
    * '100.25'] with ContractMonth slot 1 at column 0, position 2, give 'Z', which
    * deriveContractMon turns into 'Dec'. Returns null for TradeType, an unknown column, a failed
    * normalization or any exception.
    */
   public final String deriveCsvColVal(short recType, String dbColName)
   {
	  try
	  {
		  //Check for transaction columns and return immediately
		  if (dbColName.equals("TradeType"))
		  {
			 return null;
		  }

		  //Get the column object
          ColObj cO = null;

		  cO = getColObjItem(recType, dbColName);

		  if (cO == null)
		  {
			 return null;
		  }

	      // With no slot mapped, a plain column returns an empty string rather than null.
	      String s1 = null;
		  String s2 = null;
		  String s3 = null;

		  //Artificially set the length of the StringBuffer to 0
          formatBuf.setLength(0);

		  //Format the text string based on user's specifications
		  if (cO.m_brkDataPos1 != -1)
		  {
			 // A position beyond the broken columns throws IndexOutOfBoundsException, which the
			 // catch below turns into a null result. Trimming happens before positions are
			 // applied, so leading spaces in the raw field shift every position.
			 s1 = ((String) getBrkColDataByIdx(cO.m_brkDataPos1)).trim();

			 if (s1 != null && s1.length() > 0)
			 {
				if (cO.m_useAllBrkCol1)
				{
				   formatBuf.append(s1);
				}
				else
				{
				   char [] cA = s1.toCharArray();

                   // Stops at the first -1 entry or after 15 entries. A position past the end of
                   // the trimmed text throws, and the whole value becomes null.
                   for (int i = 0; (i < 15) && (cO.m_brkColIndx1[i] != -1); i++)
				   {
                      Debug.println("TemplateParser:deriveCsvColVal(): S1 = " + s1 +
									", brkColIndx1[i] = " +  cO.m_brkColIndx1[i] + ", cA[brkColIndx1] = " +
									cA[cO.m_brkColIndx1[i]]);

				      if (cA[cO.m_brkColIndx1[i]] != ' ')
					  {
						 formatBuf.append(cA[cO.m_brkColIndx1[i]]);
					  }
				   }
				}
			 }
		  }

		  if (cO.m_brkDataPos2 != -1)
		  {
			 s2 = ((String) getBrkColDataByIdx(cO.m_brkDataPos2)).trim();

			 if (s2 != null && s2.length() > 0)
			 {
				if (cO.m_useAllBrkCol2)
				{
				   formatBuf.append(s2);
				}
				else
				{
				   char [] cA = s2.toCharArray();

                   for (int i = 0; (i < 15) && (cO.m_brkColIndx2[i] != -1); i++)
				   {
                      Debug.println("TemplateParser:deriveCsvColVal(): S2 = " + s2 +
									", brkColIndx2[i] = " +  cO.m_brkColIndx2[i] + ", cA[brkColIndx2] = " +
									cA[cO.m_brkColIndx2[i]]);

				      if (cA[cO.m_brkColIndx2[i]] != ' ')
					  {
						 formatBuf.append(cA[cO.m_brkColIndx2[i]]);
					  }
				   }
				}
			 }
		  }

		  if (cO.m_brkDataPos3 != -1)
		  {
			 s3 = ((String) getBrkColDataByIdx(cO.m_brkDataPos3)).trim();

			 if (s3 != null && s3.length() > 0)
			 {
				if (cO.m_useAllBrkCol3)
				{
				   formatBuf.append(s3);
				}
				else
				{
				   char [] cA = s3.toCharArray();

                   for (int i = 0; (i < 15) && (cO.m_brkColIndx3[i] != -1); i++)
				   {
                      Debug.println("TemplateParser:deriveCsvColVal(): S3 = " + s3 +
									", brkColIndx3[i] = " +  cO.m_brkColIndx3[i] + ", cA[brkColIndx3] = " +
									cA[cO.m_brkColIndx3[i]]);

				      if (cA[cO.m_brkColIndx3[i]] != ' ')
					  {
						 formatBuf.append(cA[cO.m_brkColIndx3[i]]);
					  }
				   }
				}
			 }
		  }

		  String retStr = null;

		  //Check for specific return values
		  if (dbColName.equals("BuySell"))
		  {
			// The buffer is copied to a String before any normalizer runs and reset afterwards, so
			// the next call starts empty whichever way this one ends.
			retStr = deriveBuySell(formatBuf.toString());
			if (retStr != null)
			{
			   //Reset the length back to zero
			   formatBuf.setLength(0);
			   return retStr;
			}
			else
			{
               formatBuf.setLength(0);
			   return null;
			}
		  }
		  else if (dbColName.equals("PutCall"))
		  {
			retStr = derivePutCall(formatBuf.toString());
			if (retStr != null)
			{
			   //Reset the length back to zero
			   formatBuf.setLength(0);
			   return retStr;
			}
			else
			{
               formatBuf.setLength(0);
			   return null;
			}
		  }
		  else if (dbColName.equals("ContractMonth"))
		  {
			retStr = deriveContractMon(formatBuf.toString());
			if (retStr != null)
			{
			   //Reset the length back to zero
			   formatBuf.setLength(0);
			   return retStr;
			}
			else
			{
               formatBuf.setLength(0);
			   return null;
			}
		  }
		  else if (dbColName.equals("ContractYear"))
		  {
			retStr = deriveContractYr(formatBuf.toString());
			if (retStr != null)
			{
			   //Reset the length back to zero
			   formatBuf.setLength(0);
			   return retStr;
			}
			else
			{
               formatBuf.setLength(0);
			   return null;
			}
		  }
		  else if (dbColName.equals("DisplayPrice") ||
		           dbColName.equals("StrikePrice") )
		  {
			retStr = derivePrice(formatBuf.toString());
			if (retStr != null)
			{
			   //Reset the length back to zero
			   formatBuf.setLength(0);
			   return retStr;
			}
			else
			{
               formatBuf.setLength(0);
			   return null;
			}
		  }
		  else if (cO.m_dataType == 'D')
          {
			 // The format from the column's date spec drives parseDateStr, and the result comes
			 // back in the database format. A date column with no format returns null.
			 if (cO.m_dateFmt != null)
			 {
			    retStr = deriveDate(formatBuf.toString(), cO.m_dateFmt);
				if (retStr != null)
				{
				   //Reset the length back to zero
				   formatBuf.setLength(0);
				   return retStr;
				}
				else
				{
				   formatBuf.setLength(0);
				   return null;
				}
			 }
			 else
			 {
			   return null;
			 }
          }
		  else
		  {
			//Return a String object representing this StringBuffer's value.
		    return formatBuf.toString();
		  }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:deriveCsvColVal(): RecType = " + recType + ", DB_Col = "
			        + dbColName + ": " + e.toString());
	  }
	  return null;
   }

   /**
    * Rejects letters, spaces, a second '.', or more than one other non-digit character; a '-' is
    * allowed only at index 0, as a sign. A single other character, including a '-' after index 0,
    * counts as a separator and is replaced by '.', and any digits after a later '.' are appended.
    * For example, 101-08.5 has its separator at 3 and period at 6, giving parts 101, 08 and 5 and
    * the result 101.085. Likewise, 99'16 gives 99.16.
    */
   private final String derivePrice(String colVal)
   {
	  try
	  {
		  //Check the value for invalid values
	      int periodPos = -1;
		  int spcCharPos = -1;

		  int len = colVal.length();
          char [] cA = colVal.toCharArray();

		  for (int i = 0; i < len; i++)
		  {
             if (!Character.isDigit(cA[i]))
			 {
                if (Character.isLetter(cA[i]))
			    {
				   return null;
			    }
				else if (cA[i] == '.')
				{
				   if (periodPos != -1)
				   {
					  return null;
				   }
				   else
                   {
				      periodPos = i;
				   }
				}
				else if ((i == 0) && (cA[i] == '-'))
				{
				   //Leading minus sign
				}
				else if (Character.isSpaceChar(cA[i]))
                {
				   return null;
				}
				else
				{
			       if (spcCharPos != -1)
				   {
                      return null;
				   }
				   spcCharPos = i;
				}
			 }
		  }

		  String part1 = null;
		  String part2 = null;
		  String part3 = null;

		  // A separator placed after the period makes the substring bounds cross and throw, so
		  // 1.5'2 returns null through the catch.
		  if (spcCharPos != -1)
		  {
			//Set the length back to zero
			tmpFmtBuf.setLength(0);

			part1 = colVal.substring(0, spcCharPos);

			if (periodPos != -1)
			{
			  part2 = colVal.substring(spcCharPos + 1, periodPos);
			  part3 = colVal.substring(periodPos + 1);
			}
			else
			{
			  part2 = colVal.substring(spcCharPos + 1);
			}

			Debug.println("TemplateParser:derivePrice():  Part1 = " + part1 + ", Part2 = " + part2);

			if ((part1 != null) && (part2 != null))
			{
               tmpFmtBuf.append(part1 + "." + part2);

			   if (part3 != null)
			   {
			      Debug.println("TemplateParser:derivePrice():  Part3 = " + part3);
                  tmpFmtBuf.append(part3);
			   }
               return tmpFmtBuf.toString();
			}
		  }
		  else
		  {
		     // Without a separator the checked text is returned as is; -12.5 stays -12.5, and an
		     // empty string passes the checks and comes back empty.
		     return colVal.toString();
		  }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:derivePrice(): " + e.toString());
	  }
	  return null;
   }

   /**
    * Returns 'B', 'S' or null. The buy test runs first and returns as soon as it matches. Within
    * each side, a Pos or Neg flag means numeric sign; failing that, the value is matched
    * case-insensitively against the identifier text, and failing that, against a first letter of
    * B/b or S/s. With isBuyPos and isSellNeg set, '25' gives B, '-25' gives S and '0' gives null.
    */
   private final String deriveBuySell(String colVal)
   {
	  boolean isBuy = false;
	  boolean isSell = false;

	  double bsNum = 0;

	  try
	  {
		//BUY Check for a positive value for identifying buys
        char [] colValArry = colVal.toCharArray();
		// In numeric mode, a value that does not parse returns null immediately and the sell test
		// never runs, so with isBuyPos set the text 'S' yields null.
		if (isBuyPos)
		{
		   try
		   {
		     bsNum = Double.parseDouble(colVal);
		   }
		   catch (Exception e)
		   {
			  return null;
		   }

		   if (bsNum > 0)
		   {
			  isBuy = true;
		   }
		}
		else if (isBuyNeg)
		{
		   try
		   {
		     bsNum = Double.parseDouble(colVal);
		   }
		   catch (Exception e)
		   {
              return null;
		   }

		   if (bsNum < 0)
		   {
			  isBuy = true;
		   }
		}
		else if (buyIdentTxt != null && buyIdentTxt.toUpperCase().equals(colVal.toUpperCase()))
		{
		   isBuy = true;
		}
		else if ((colValArry[0] == 'B') || (colValArry[0] == 'b'))
		{
		   // The first-letter fallback runs even when identifier text is set but did not match, so
		   // with buyIdentTxt 'PURCH' the value 'BOUGHT' is still a buy. An empty value reaches
		   // colValArry[0], throws, and ends in null.
		   isBuy = true;
		}

		if (isBuy)
		{
		   return "B";
		}

	    //SELL Check for a negative value for identifying sells
		if (isSellPos)
		{
		   try
		   {
		     bsNum = Double.parseDouble(colVal);
		   }
		   catch (Exception e)
		   {
			  return null;
		   }

		   if (bsNum > 0)
		   {
			  isSell = true;
		   }
		}
		else if (isSellNeg)
		{
		   try
		   {
		     bsNum = Double.parseDouble(colVal);
		   }
		   catch (Exception e)
		   {
              return null;
		   }

		   if (bsNum < 0)
		   {
			  isSell = true;
		   }
		}
		else if (sellIdentTxt != null && sellIdentTxt.toUpperCase().equals(colVal.toUpperCase()))
		{
		   isSell = true;
		}
		else if ((colValArry[0] == 'S') || (colValArry[0] == 's'))
		{
		   isSell = true;
		}

		if (isSell)
		{
		   return "S";
		}
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:deriveBuySell(): " + e.toString());
	  }
	  return null;
   }


   /**
    * Matching is case-insensitive: PUT or P gives 'P', CALL or C gives 'C', and anything else
    * gives null.
    */
   private final String derivePutCall(String colVal)
   {
	  try
	  {
		 String upStr = colVal.toUpperCase();

		 if (upStr.equals("PUT") || upStr.equals("P") )
		 {
			return "P";
		 }
		 else if (upStr.equals("CALL") || upStr.equals("C") )
		 {
			return "C";
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:derivePutCall(): " + e.toString());
	  }
	  return null;
   }

   /**
    * Returns a two-character year or null. A four-character value keeps its last two characters,
    * so '1999' gives '99'. A two-character value is returned unchanged if it parses to a
    * non-negative number. Lengths 3 and 5 or more give null.
    */
   private final String deriveContractYr(String colVal)
   {
	  try
	  {
	     //Set the length back to zero
		 tmpFmtBuf.setLength(0);

		 //Determine if the year value is valid or not
		 int len = colVal.length();

		 //Check if a single digit year
		 if (len == 1)
		 {
			//Get the current year
			int cYint   = 0;
			int bYint   = 0;
            int cYincr  = 0;

			String currYrFdigit = null;

		    // A single digit is placed in a decade using the current two-digit year. With a
		    // current year of '35', a booked '7' (not earlier than 5) gives '37', while a booked
		    // '3' (already past) gives '4' followed by '3', that is '43'.
		    String cY = getCurrTwoDigitYr();

			Debug.println("TemplateParser:deriveContractYr(): 2 Digit Yr = " + cY);

            currYrFdigit = cY.substring(0,1);

			//Compare the last digit of the current year with the booked digit
			cYint = Integer.parseInt(cY.substring(1));
			// A non-digit single character throws in parseInt and returns null through the outer
			// catch.
			bYint = Integer.parseInt(colVal);
			cYincr = Integer.parseInt(currYrFdigit) + 1;

			Debug.println("TemplateParser:deriveContractYr(): currYrFdigit = " + currYrFdigit + ", cY(2 Yr Str) = " + cY +
						  ", cYint = " + cYint + ", bYint = " + bYint + ", cYincr = " + cYincr);

            //If booked year is equal to current, use current decade
			if (cYint == bYint)
			{
			   tmpFmtBuf.append(currYrFdigit + colVal);
			   return tmpFmtBuf.toString();
			}
			else
			{
			  //If booked year is later than current, use current decade
			  if (cYint < bYint)
			  {
                 tmpFmtBuf.append(currYrFdigit + colVal);
			     return tmpFmtBuf.toString();
			  }
			  else if (cYint > bYint)
			  {
				//Booked year already passed in this decade, use the next decade
			    tmpFmtBuf.append(String.valueOf(cYincr) + colVal);
			    return tmpFmtBuf.toString();
			  }
			}
		 }
		 else if (len == 2)
		 {
			//Check if the year is within the accepted range
			int yr = 0;

			try
			{
			 yr = Integer.parseInt(colVal);
			}
			catch (Exception e)
			{
			  return null;
			}

			// A value such as '-1' parses to a negative number and falls through to null.
			if (yr >= 0)
			{
			   return colVal.toString();
			}
		 }
	     else if (len == 4)
		 {
	        //Tokenize out the last 2 digits
			String yrStr = colVal.substring(2);

			Debug.println("TemplateParser:deriveContractYr(): 2 Year Val = " + yrStr);

		    //Check if the year is within the accepted range
			int yr = 0;

			try
			{
			 yr = Integer.parseInt(yrStr);
			}
			catch (Exception e)
			{
			  return null;
			}

			if (yr >= 0)
			{
			   return yrStr.toString();
			}
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:deriveContractYr(): " + e.toString());
	  }
	  return null;
   }

   /**
    * Looks only at the first three characters, or fewer if the value is shorter. If none of them
    * is a digit and the length is 3 or more, they are title-cased and must be Jan to Dec, so
    * 'DECEMBER' gives 'Dec'. If none is a digit and the length is 1 or 2, the first letter is
    * looked up as a trading-month code, so 'z' gives 'Dec'. If any of them is a digit, the same
    * characters must parse to 1 to 12, so '03' gives 'Mar' and '3A' gives null.
    */
   private final String deriveContractMon(String colVal)
   {
	   try
	   {
		  boolean isAlpha = true;
		  int cmpLen    = 0;

		  int len = colVal.length();

		  if (len >= 3)
		  {
			cmpLen = 3;
		  }
		  else
		  {
			cmpLen = len;
		  }

		  //Perform comparison to see if real month value
		  char [] cA = colVal.toCharArray();

		  //Set the length back to zero
		  tmpFmtBuf.setLength(0);

		  for (int i = 0; i < cmpLen; i ++)
		  {
			 if (Character.isDigit(cA[i]))
			 {
			   isAlpha = false;
			 }
		     tmpFmtBuf.append(cA[i]);
		  }

          if (isAlpha)
		  {
			 if (len >= 3)
			 {
			   String monStr = tmpFmtBuf.substring(0, 1).toUpperCase() + tmpFmtBuf.substring(1).toLowerCase();
			   //Check if a proper month string representation
			   if (aL_monList.contains(monStr))
               {
			      return monStr.toString();
			   }
		     }
			 else
		     {
               // An empty value has no first character, so it throws and returns null through the
               // catch.
               String trdMonStr = String.valueOf(Character.toUpperCase(cA[0]));

			   //Check if a proper Trading month string representation
			   if (hm_trdMonMap.containsKey(trdMonStr))
			   {
			      return (String) hm_trdMonMap.get(trdMonStr);
			   }
		     }
		  }
		  else
		  {
			 //Check if a proper month string representation
			 int monNum = 0;

			 try
			 {
			  monNum = Integer.parseInt(tmpFmtBuf.toString());
			 }
			 catch (Exception e)
			 {
			   return null;
			 }

			 if ((monNum <= 12) && (monNum > 0))
			 {
        	    return (String) aL_monList.get(monNum - 1);
			 }
		  }
	   }
	   catch (Exception e)
	   {
		 log.error("TemplateParser:deriveContractMon(): " + e.toString());
	   }
	   return null;
   }

   /**
    * Always asks parseDateStr for the database format. The scratch list is cleared before the call
    * and on failure, so the result is read only after FMT_SUCCESS.
    */
   private final String deriveDate(String colVal, String dateFmt)
   {
	  try
	  {
		 //Return the date
		 aL_tmpRetDate.clear();

		 int retVal = parseDateStr(RET_DB_FORMAT, colVal, dateFmt, aL_tmpRetDate);

		 if (retVal != FMT_SUCCESS)
		 {
			aL_tmpRetDate.clear();
			return null;
		 }
		 return (String) aL_tmpRetDate.get(0);
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:deriveDate(): " + e.toString());
		 aL_tmpRetDate.clear();
		 return null;
	  }
   }

   /**
    * Returns the first two digits of the four-digit current year.
    */
   private final String getCurrCentury()
   {
	   try
	   {
			String cY = currYearFormatter.format(new Date());

			if (cY == null)
			{
			  return null;
			}

			String tS = cY.substring(0,2);
			return tS.toString();
	   }
	   catch (Exception e)
	   {
		 log.error("TemplateParser:getCurrCentury(): " + e.toString());
	   }
	   return null;
   }

   /**
    * Returns the last two digits of the four-digit current year; deriveContractYr uses it.
    */
   private final String getCurrTwoDigitYr()
   {
	   try
	   {
			String cY = currYearFormatter.format(new Date());

			if (cY == null)
			{
			  return null;
			}

			String tS = cY.substring(2);
			return tS.toString();
	   }
	   catch (Exception e)
	   {
		 log.error("TemplateParser:getCurrCentury(): " + e.toString());
	   }
	   return null;
   }

   /**
    * Resets only the ColObj entries named in the twelve modified lists, emptying each list. The
    * special flags and identifier texts are reset inside clearColObjs, so when every list is
    * already empty, as on the first parse, values set through the public setters survive.
    */
   private final void resetColObjVals()
   {
	  try
	  {
		 if (!aL_modTrdReqTranCols.isEmpty())
		 {
			clearColObjs(TemplateParser.TRADE_RECTYPE, aL_modTrdReqTranCols);
		 }
         if (!aL_modTrdOptTranCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.TRADE_RECTYPE, aL_modTrdOptTranCols);
		 }
		 if (!aL_modTrdReqCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.TRADE_RECTYPE, aL_modTrdReqCols);
		 }
		 if (!aL_modTrdOptCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.TRADE_RECTYPE, aL_modTrdOptCols);
		 }

		 if (!aL_modStlPrcReqTranCols.isEmpty())
		 {
			clearColObjs(TemplateParser.STLPRC_RECTYPE, aL_modStlPrcReqTranCols);
		 }
         if (!aL_modStlPrcOptTranCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.STLPRC_RECTYPE, aL_modStlPrcOptTranCols);
		 }
		 if (!aL_modStlPrcReqCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.STLPRC_RECTYPE, aL_modStlPrcReqCols);
		 }
		 if (!aL_modStlPrcOptCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.STLPRC_RECTYPE, aL_modStlPrcOptCols);
		 }

		 if (!aL_modAcctReqTranCols.isEmpty())
		 {
			clearColObjs(TemplateParser.ACCT_RECTYPE, aL_modAcctReqTranCols);
		 }
         if (!aL_modAcctOptTranCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.ACCT_RECTYPE, aL_modAcctOptTranCols);
		 }
		 if (!aL_modAcctReqCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.ACCT_RECTYPE, aL_modAcctReqCols);
		 }
		 if (!aL_modAcctOptCols.isEmpty())
		 {
		    clearColObjs(TemplateParser.ACCT_RECTYPE, aL_modAcctOptCols);
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:resetColObjVals(): " + e.toString());
	  }
   }

   private final void clearColObjs(short recType, ArrayList aL_colsToClear)
   {
	  try
	  {
		  //Setup the correct array list. Clear and re-set
		  ColObj cO = null;

		  HashMap hm_tmp = null;

		  //Determine which record type
		  if (recType == TemplateParser.TRADE_RECTYPE)
		  {
			 hm_tmp = hm_trdColMap;
		  }
		  else if (recType == TemplateParser.STLPRC_RECTYPE)
		  {
			 hm_tmp = hm_stlPrcColMap;
		  }
		  else if (recType == TemplateParser.ACCT_RECTYPE)
		  {
			 hm_tmp = hm_acctColMap;
		  }

		  int siz = aL_colsToClear.size();

		  for (int i = 0; i < siz; i++)
		  {
			 String colName = (String) aL_colsToClear.get(i);
			 // A name missing from the map makes cO null and throws. The catch logs it, the
			 // remaining names are left as they were, and the list is still cleared below.
			 cO = (ColObj) hm_tmp.get(colName);

			 // Restores the constructor's defaults: no date format, no positions, no use-all,
			 // every check box off and every index -1.
			 cO.m_dateFmt          = null;
			 cO.m_brkDataPos1      = -1;
			 cO.m_brkDataPos2      = -1;
			 cO.m_brkDataPos3      = -1;
			 cO.m_useAllBrkCol1    = false;
			 cO.m_useAllBrkCol2    = false;
			 cO.m_useAllBrkCol3    = false;

			 for (int j = 0; j < 15; j++)
			 {
			   cO.m_brkChkBoxVal1[j]  = false;
			   cO.m_brkColIndx1[j]    = -1;
			   cO.m_brkChkBoxVal2[j]  = false;
			   cO.m_brkColIndx2[j]    = -1;
			   cO.m_brkChkBoxVal3[j]  = false;
			   cO.m_brkColIndx3[j]    = -1;
			 }
		  }

		  /*
		   * Reset all of the special columns vals Trade Type and Buy/Sell
		   */
		  resetSpcColVals();
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:clearColObj(): " + e.toString());
	  }
	  Debug.println("TemplateParser:clearColObj(): Exiting: Clearing ArrayList!");
      // Runs outside the try, so the list empties even after an exception.
      aL_colsToClear.clear();
   }

   /**
    * Clears the TradeType and BuySell results and curDateFmt. clearColObjs calls it once for each
    * non-empty list, and repeating it only reassigns the same defaults.
    */
   private final void resetSpcColVals()
   {
	  try
	  {
		 hasTrades         = false;
		 hasOpenTrades     = false;
		 hasTradeDels      = false;

		 trdIdentTxt       = null;
		 opnTrdIdentTxt    = null;
		 trdDelIdentTxt    = null;

		 isTrdPos          = false;
		 isTrdNeg          = false;
		 isOpnTrdPos       = false;
		 isOpnTrdNeg       = false;
		 isTrdDelPos       = false;
		 isTrdDelNeg       = false;

		 buyIdentTxt       = null;
		 sellIdentTxt      = null;

		 isBuyPos          = false;
		 isBuyNeg          = false;
		 isSellPos         = false;
		 isSellNeg         = false;

		 curDateFmt        = null;
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:resetSpcColVals(): " + e.toString());
	  }
   }

   /**
    * The two arrays are parallel: trading letter i maps to months[i], so F gives Jan and Z gives
    * Dec.
    */
   private final void bldMonMap() throws Exception
   {
	  try
	  {
		  //Build Standard Month Map
		  Object[] months = { "Jan", "Feb", "Mar",
		                      "Apr", "May", "Jun",
							  "Jul", "Aug", "Sep",
							  "Oct", "Nov", "Dec"};

          //Build Standard Trading Month Map
		  Object[] trdMon = { "F", "G", "H",
                              "J", "K", "M",
							  "N", "Q", "U",
							  "V", "X", "Z"};

	      // The order of aL_monList gives month numbers: index 0 is Jan, which deriveContractMon
	      // reads as monNum - 1.
	      aL_monList.addAll(Arrays.asList(months));

		  int trdLen = trdMon.length;

          for (int i = 0; i < trdLen; i++)
          {
		     hm_trdMonMap.put(trdMon[i], months[i]);
		  }

	  }
	  catch (Exception e)
	  {
		  log.error("TemplateParser:bldMonMap(): " + e.toString());
		  throw e;
	  }
   }

   /**
    * Keys are the display names, the same names that CsvColMap records and the modified lists use.
    * A second entry with an equal name in one array would replace the first.
    */
   private final void bldColMaps() throws Exception
   {
	  try
	  {
		 //Build various column maps
		 int len = 0;

		 //Build Trading Columns
		 len = trdColList.length;

		 for (int i = 0; i < len; i++)
		 {
			hm_trdColMap.put(trdColList[i].m_dispName, trdColList[i]);
		 }

		 //Build Settlement Price Columns
		 len = stlPrcColList.length;

		 for (int i = 0; i < len; i++)
		 {
			hm_stlPrcColMap.put(stlPrcColList[i].m_dispName, stlPrcColList[i]);
		 }

		 //Build Account Columns
		 len = acctColList.length;

		 for (int i = 0; i < len; i++)
		 {
			hm_acctColMap.put(acctColList[i].m_dispName, acctColList[i]);
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateBuilder:bldColMaps(): " + e.toString());
		 throw e;
	  }
   }

   /**
    * Partitions the fixed name array: names found in aL_modCols go to aL_mapCols and the rest to
    * aL_senCols, both in the array's order, and both output lists are cleared first. For example,
    * trdReqCols with only FilledQty mapped gives aL_mapCols [FilledQty] and aL_senCols [BuySell,
    * DisplayPrice, TradeType].
    */
   private final void adjustLists(String[] colStrs, ArrayList aL_modCols,
		                          ArrayList aL_senCols, ArrayList aL_mapCols)
   {
	  try
	  {
		 aL_senCols.clear();
		 aL_mapCols.clear();

         int len = colStrs.length;

         for (int i = 0; i < len; i++)
		 {
            if (aL_modCols.contains(colStrs[i]))
			{
               aL_mapCols.add(colStrs[i]);
			}
			else
			{
               aL_senCols.add(colStrs[i]);
			}
		 }
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:adjustLists(): " + e.toString());
	  }
   }

   /**
    * Converts a template date format into a SimpleDateFormat pattern, parses the value, and
    * appends the reformatted date to aL_retDate, which is not cleared on success. Returns
    * FMT_SUCCESS, FMT_STR_ERR when an undelimited value's length differs from the format, or
    * DATE_PARSE_ERR for any other failure. It overwrites formatBuf.
    */
   public final short parseDateStr(short retFmtType, String aValue, String dateFmt, ArrayList aL_retDate)
   {
	  try
	  {
		 //Build different formats than what was passed in
		 //Build new formats based on possible delimiters
		 boolean hasDashDelim = false;
         boolean hasSlashDelim = false;

		 formatBuf.setLength(0);

		 //Map the passed in format letters, keeping '-' and '/' delimiters
		 char [] vStr = dateFmt.toCharArray();

		 int len = vStr.length;

		 // Y, D and M in either case become y, d and M, '-' and '/' are kept, and every other
		 // character is dropped. So 'MM/DD/YYYY' becomes 'MM/dd/yyyy', and 'yyyymmdd' becomes
		 // 'yyyyMMdd'.
		 for (int i = 0; i < len; i++)
		 {
			if ((vStr[i] == 'Y') || (vStr[i] == 'y'))
			{
			    formatBuf.append("y");
			}
			else if ((vStr[i] == 'D') || (vStr[i] == 'd'))
			{
			    formatBuf.append("d");
			}
			else if ((vStr[i] == 'M') || (vStr[i] == 'm'))
			{
			    formatBuf.append("M");
			}
			else if (vStr[i] == '-')
			{
			    formatBuf.append("-");
				hasDashDelim = true;
			}
			else if (vStr[i] == '/')
			{
			    formatBuf.append("/");
				hasSlashDelim = true;
			}
		 }

		 String newFmt = formatBuf.toString();

		 Debug.println("TemplateParser:parseNDelimDate(): newFmt = " + newFmt);

		 // Delimited formats parse leniently. An undelimited value must be exactly as long as the
		 // template format and is parsed strictly, so with format YYYYMMDD a seven-character value
		 // fails with FMT_STR_ERR before any parse.
		 SimpleDateFormat dateMDYFormatter = new SimpleDateFormat(newFmt);

		//Check for delimited fields
		if (hasDashDelim || hasSlashDelim)
		{
   		   //Make date lenient when delimiters present
   		   dateMDYFormatter.setLenient(true);
		}
		else
		{
   		   //Validate the length to be the same to insure correct date format
   		   if (dateFmt.length() != aValue.length())
			  return TemplateParser.FMT_STR_ERR;

           dateMDYFormatter.setLenient(false);
		}

		try
		{
		   Debug.println("TemplateParser:parseDateStr(): dateMDYFormatter: aValue = " + aValue +
			         ", newFmt = " + newFmt);

		   // DateFormat.parse(String) may stop before the end of the text, so trailing characters
		   // after a complete date do not cause a failure.
		   Date date1 = dateMDYFormatter.parse(aValue);

		   String retDateStr = null;

		   //Set the return
		   if (retFmtType == TemplateParser.RET_DSP_FORMAT)
		   {
			  if (hasDashDelim)
			  {
				 retDateStr = BusDefs.dateRevDBFormatter.format(date1);
			  }
			  else if (hasSlashDelim)
              {
				 retDateStr = BusDefs.dateDspFormatter.format(date1);
		      }
			  else
			  {
				 retDateStr = BusDefs.dateDBFormatter.format(date1);
			  }
		   }
		   else if (retFmtType == TemplateParser.RET_DB_FORMAT)
		   {
			 retDateStr = BusDefs.dateDBFormatter.format(date1);
		   }
		   else
		   {
			 retDateStr = null;
		   }

		   //Return the date
		   if (retDateStr == null)
		   {
			  aL_retDate.clear();
			  return TemplateParser.DATE_PARSE_ERR;
           }
		   // The date is appended, so a caller that reuses the list must clear it first, as
		   // deriveDate does.
		   aL_retDate.add(retDateStr);
           return TemplateParser.FMT_SUCCESS;
		}
		catch(ParseException e)
		{
		   return TemplateParser.DATE_PARSE_ERR;
		}
	  }
	  catch (Exception e)
	  {
		 log.error("TemplateParser:parseNoDelimDate(): " + e.toString());
		 return TemplateParser.DATE_PARSE_ERR;
	  }
   }


   /**
    * Passes the value to parseInToDBDate as a date ('D'), which returns a database-format string
    * or null. The literal tested below short-circuits to null first.
    */
   private final String convertToDBDate(String aValue)
   {
	  //Check for empty dates only
	  if (aValue.equals("00/00/0000"))
	  {
		  return null;
	  }

	  return parseInToDBDate(aValue, 'D');
   }

   //Returns the value unchanged when a 4 digit year field is present,
   //otherwise the first two fields followed by the current year
   private final String checkForDefYear(String txtVal)
   {
	  // Uses '/' as the separator if the value contains one, otherwise '-'. A four-character first
	  // or third field returns the value unchanged. Otherwise only the first two fields are kept
	  // and the four-digit current year is appended, so '3/7' and '3/7/99' both become 3/7/
	  // followed by the current year. Writes formatBuf.
	  String SLASH_SEPARATOR = "/";
	  String DASH_SEPARATOR = "-";

      String separatorChar = null;

	  //Determine the type of separator first - '/' or '-'
	  int sepPos = txtVal.indexOf(SLASH_SEPARATOR);

	  if (sepPos == -1)
	  {
         separatorChar = DASH_SEPARATOR;
	  }
	  else
	  {
		 separatorChar = SLASH_SEPARATOR;
	  }

	  String fld1 = null;
	  String fld2 = null;
	  String fld3 = null;

      // Tokenizing failures, such as an empty value, are swallowed and leave the remaining fields
      // null.
      try
	  {
		 //Tokenize into fields with appropriates separator char
		 StringTokenizer st = new StringTokenizer(txtVal, separatorChar);

		 fld1 = st.nextToken().trim();

		 if (st.hasMoreTokens())
		 {
		   fld2 = st.nextToken().trim();
		 }

		 if (st.hasMoreTokens())
		 {
		   fld3 = st.nextToken();
		 }
	  }
	  catch (Exception e)
	  {}

	  if ((fld1 != null && fld1.length() == 4) ||
	      (fld3 != null && fld3.length() == 4) )
	  {
		return txtVal.toString();
	  }

      //Reset string buffer
      formatBuf.setLength(0);

	  formatBuf.append(fld1);
	  formatBuf.append(separatorChar);
	  formatBuf.append(fld2);
	  formatBuf.append(separatorChar);
      formatBuf.append(getCurrYearStr());

	  return formatBuf.toString();
   }

   //Current four digit year
   private final String getCurrYearStr()
   {
	  return currYearFormatter.format(new Date());
   }

   /* Parses the string in DSP or DB format into the regular
   *  time or date formats
   */
   private final String parseInToDBDate(String aValue, char dateType)
   {
	   // For type 'D' the value first gets a default year, then the BusDefs formatters are tried
	   // in the fixed order written below, in Dsp, RevDsp, DB and RevDB groups, and each parsed
	   // date is returned in dateDBFormatter's form. Type 'T' tries two display time formats and
	   // then the timestamp format, returning the timestamp form. Every success returns at once,
	   // so each parseFail test is true whenever it is reached, and the order alone decides which
	   // formatter reads an ambiguous value.
	   boolean parseFail = false;

       //Formatters will throw a parse exception if the Value cannot be formatted
       //in either a short or medium date format
       if (dateType == 'D')
       {
		  parseFail = false;

          //Check for default 2 or 4 digit date
		  String tmpVal = aValue;

		  aValue = checkForDefYear(tmpVal);

          try
          {
             Date date1 = BusDefs.dateDspSSFormatter.parse(aValue);
             return (BusDefs.dateDBFormatter.format(date1));
          }
          catch(ParseException e)
          {
             parseFail = true;
          }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateDspSDFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateDspSMFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
	      if (parseFail)
	      {
	         try
	         {
	            Date date1 = BusDefs.dateDspFormatter.parse(aValue);
	            return (BusDefs.dateDBFormatter.format(date1));
	         }
	         catch(ParseException e)
	         {
	            parseFail = true;
	         }
	      }

          // A new group starts here without a guard; it is reached only after every earlier
          // attempt has failed.
          try
          {
             Date date1 = BusDefs.dateRevDspSSFormatter.parse(aValue);
             return (BusDefs.dateDBFormatter.format(date1));
          }
          catch(ParseException e)
          {
             parseFail = true;
          }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateRevDspSDFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateRevDspSMFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
	      if (parseFail)
	      {
	         try
	         {
	            Date date1 = BusDefs.dateRevDspFormatter.parse(aValue);
	            return (BusDefs.dateDBFormatter.format(date1));
	         }
	         catch(ParseException e)
	         {
	            parseFail = true;
	         }
	      }

		  try
          {
             Date date1 = BusDefs.dateDBSSFormatter.parse(aValue);
             return (BusDefs.dateDBFormatter.format(date1));
          }
          catch(ParseException e)
          {
             parseFail = true;
          }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateDBSDFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateDBSMFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
		  if (parseFail)
	      {
		    try
		    {
		       Date date1 = BusDefs.dateDBFormatter.parse(aValue);
		       return (BusDefs.dateDBFormatter.format(date1));
		    }
		    catch(ParseException e)
		    {
		       parseFail = true;
		    }
		  }

  		  try
          {
             Date date1 = BusDefs.dateRevDBSSFormatter.parse(aValue);
             return (BusDefs.dateDBFormatter.format(date1));
          }
          catch(ParseException e)
          {
             parseFail = true;
          }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateDBSDFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
          if (parseFail)
          {
            try
            {
               Date date1 = BusDefs.dateRevDBSMFormatter.parse(aValue);
               return (BusDefs.dateDBFormatter.format(date1));
            }
            catch(ParseException e)
            {
               parseFail = true;
            }
	      }
		  if (parseFail)
	      {
		    try
		    {
		       Date date1 = BusDefs.dateRevDBFormatter.parse(aValue);
		       return (BusDefs.dateDBFormatter.format(date1));
		    }
		    catch(ParseException e)
		    {
		       parseFail = true;
               return null;
		    }
		  }
       }
       // Any type other than 'D' or 'T' falls through to null.
       if (dateType == 'T')
       {
		  parseFail = false;
		  try
          {
             Date date1 = BusDefs.dateDspTimeFormatter.parse(aValue);
             return (BusDefs.tStampFormatter.format(new Date(date1.getTime())));
          }
          catch(ParseException e)
          {
             parseFail = true;
          }
		  if (parseFail)
          {
            try
            {
                Date date1 = BusDefs.dateDspDashTimeFormatter.parse(aValue);
                return (BusDefs.tStampFormatter.format(new Date(date1.getTime())));
            }
            catch(ParseException e)
            {
                parseFail = true;
            }
	      }
		  if (parseFail)
	      {
            try
            {
                Date date1 = BusDefs.tStampFormatter.parse(aValue);
                return (BusDefs.tStampFormatter.format(new Date(date1.getTime())));
            }
            catch(ParseException e)
            {
                parseFail = true;
                return null;
            }
	      }
       }
       return null;
   }

   /**
    * Returns the live map, not a copy, so ColObj changes made through it are seen by
    * deriveCsvColVal and by later parses.
    */
   public final HashMap getTrdColMap()
   {
       return hm_trdColMap;
   }

   public final HashMap getStlPrcColMap()
   {
       return hm_stlPrcColMap;
   }

   public final HashMap getAcctColMap()
   {
       return hm_acctColMap;
   }

   /**
    * Returns null for a record type other than the three codes, or for a name absent from that
    * type's map.
    */
   public final ColObj getColObjItem(short recType, String dbColName)
   {
	  try
	  {
		  //Determine which record type
		  ColObj cO = null;

          if (recType == TRADE_RECTYPE)
          {
	         cO = (ColObj) hm_trdColMap.get(dbColName);
		  }
		  else if (recType == STLPRC_RECTYPE)
		  {
	         cO = (ColObj) hm_stlPrcColMap.get(dbColName);
		  }
		  else if (recType == ACCT_RECTYPE)
		  {
			 cO = (ColObj) hm_acctColMap.get(dbColName);
		  }
		  return cO;
	  }
	  catch (Exception e)
	  {
         return null;
	  }
   }

   /**
    * Pairs the fixed name array for the record and column type with the matching modified list,
    * and lets adjustLists fill the caller's lists. An unmatched type pair leaves those lists
    * untouched. Account optional-transaction and required columns come back as two empty lists,
    * since their arrays are empty.
    */
   public final void getAdjLists(short recType, short colType, ArrayList aL_senCols, ArrayList aL_mapCols)
   {
	  try
	  {
		 if (recType == TRADE_RECTYPE)
         {
            if (colType == REQ_TRAN_COL)
            {
	           adjustLists(trdReqTranCols, aL_modTrdReqTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_TRAN_COL)
			{
			   adjustLists(trdOptTranCols, aL_modTrdOptTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == REQ_COL)
			{
			   adjustLists(trdReqCols, aL_modTrdReqCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_COL)
			{
			   adjustLists(trdOptCols, aL_modTrdOptCols, aL_senCols, aL_mapCols);
			}
		 }
         else if (recType == STLPRC_RECTYPE)
		 {
            if (colType == REQ_TRAN_COL)
            {
	           adjustLists(stlPrcReqTranCols, aL_modStlPrcReqTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_TRAN_COL)
			{
			   adjustLists(stlPrcOptTranCols, aL_modStlPrcOptTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == REQ_COL)
			{
			   adjustLists(stlPrcReqCols, aL_modStlPrcReqCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_COL)
			{
			   adjustLists(stlPrcOptCols, aL_modStlPrcOptCols, aL_senCols, aL_mapCols);
			}
		}
        else if (recType == ACCT_RECTYPE)
		{
            if (colType == REQ_TRAN_COL)
            {
	           adjustLists(acctReqTranCols, aL_modAcctReqTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_TRAN_COL)
			{
			   adjustLists(acctOptTranCols, aL_modAcctOptTranCols, aL_senCols, aL_mapCols);
			}
		    if (colType == REQ_COL)
			{
			   adjustLists(acctReqCols, aL_modAcctReqCols, aL_senCols, aL_mapCols);
			}
		    if (colType == OPT_COL)
			{
			   adjustLists(acctOptCols, aL_modAcctOptCols, aL_senCols, aL_mapCols);
			}
		}
	  }
	  catch (Exception e)
	  {
	     log.error("TemplateParser:getAdjLists(): " + e.toString());
	  }
   }
   /*******************************************************************************************
   **Arrays
   ******************************************************************************************/
   public final String getCurrDateStr()
   {
	   // Returns the current date in BusDefs.dateDspFormatter's form.
	   return (BusDefs.dateDspFormatter.format(new Date()));
   }

   /**
    * toArray returns a new array, so callers get a snapshot of the broken-column names.
    */
   public final Object[] getBrkColNameArry()
   {
	   return aL_brkColNames.toArray();
   }

   public final Object[] getBrkColDataArry()
   {
	   return aL_brkColData.toArray();
   }

   /**
    * Stays 0 until a DataRecord= line is parsed during a setTmpltArray call.
    */
   public final int getTotNumCols()
   {
	   return totNumCols;
   }

   /**
    * Indexes are zero-based, so index 0 returns Column1; an out-of-range index throws
    * IndexOutOfBoundsException.
    */
   public final Object getBrkColNameByIdx(int colIdx)
   {
	   return aL_brkColNames.get(colIdx);
   }

   public final Object getBrkColDataByIdx(int colIdx)
   {
	   return aL_brkColData.get(colIdx);
   }

   //Modified Columns
   public final Object[] getModTrdReqTranCols()
   {
	  // Each of these getters returns a fresh array of the names mapped in the last parse, so
	  // callers cannot change the lists through it.
	  return aL_modTrdReqTranCols.toArray();
   }

   public final Object[] getModTrdOptTranCols()
   {
	  return aL_modTrdOptTranCols.toArray();
   }

   public final Object[] getModTrdReqCols()
   {
	  return aL_modTrdReqCols.toArray();
   }

   public final Object[] getModTrdOptCols()
   {
	  return aL_modTrdOptCols.toArray();
   }

   //Modified StlPrc Columns
   public final Object[] getModStlPrcReqTranCols()
   {
	  return aL_modStlPrcReqTranCols.toArray();
   }

   public final Object[] getModStlPrcOptTranCols()
   {
	  return aL_modStlPrcOptTranCols.toArray();
   }

   public final Object[] getModStlPrcReqCols()
   {
	  return aL_modStlPrcReqCols.toArray();
   }

   public final Object[] getModStlPrcOptCols()
   {
	  return aL_modStlPrcOptCols.toArray();
   }

   //Modified Acct Columns
   public final Object[] getModAcctReqTranCols()
   {
	  return aL_modAcctReqTranCols.toArray();
   }

   public final Object[] getModAcctOptTranCols()
   {
	  return aL_modAcctOptTranCols.toArray();
   }

   public final Object[] getModAcctReqCols()
   {
	  return aL_modAcctReqCols.toArray();
   }

   public final Object[] getModAcctOptCols()
   {
	  return aL_modAcctOptCols.toArray();
   }

   /*******************************************************************************************
   **Get Methods
   ******************************************************************************************/
   //File Specifications
   public final String getDataRec()
   { return dataRecStr; }

   public final String getCommentDelim()
   { return commentDelim; }

   public final String getBegLinePos()
   { return begRecPos; }

   /**
    * Both isCSVSet and isGMISet are false until a template with a recognized Format= line has been
    * parsed.
    */
   public final boolean isCSVSet()
   { return isCSV; }

   public final boolean isGMISet()
   { return isGMI; }

   public final boolean isReconSet()
   { return isRecon; }

   public final boolean isTrdUploadSet()
   { return isTrdUpload; }

   public final boolean isStlPrcUploadSet()
   { return isStlPrcUpload; }

   public final boolean isCsvTradeDataSet()
   { return isCsvTradeData; }

   public final boolean isCsvStlPrcDataSet()
   { return isCsvStlPrcData; }

   public final boolean isCsvAcctDataSet()
   { return isCsvAcctData; }

   public final boolean isGmiTradeDataSet()
   { return isGmiTradeData; }

   public final boolean isGmiOpenTradeDataSet()
   { return isGmiOpenTradeData; }

   public final boolean isGmiStlPrcDataSet()
   { return isGmiStlPrcData; }

   public final boolean isGmiAcctDataSet()
   { return isGmiAcctData; }

   //Trade Type Specs
   public final boolean isTradesSet()
   { return hasTrades; }

   public final boolean isOpenTradesSet()
   { return hasOpenTrades; }

   public final boolean isTradeDelsSet()
   { return hasTradeDels; }

   public final boolean isTrdPosSet()
   { return isTrdPos; }

   public final boolean isTrdNegSet()
   { return isTrdNeg; }

   public final boolean isOpnTrdPosSet()
   { return isOpnTrdPos; }

   public final boolean isOpnTrdNegSet()
   { return isOpnTrdNeg; }

   public final boolean isTrdDelPosSet()
   { return isTrdDelPos; }

   public final boolean isTrdDelNegSet()
   { return isTrdDelNeg; }

   //Trade BuySell Specs
   public final boolean isBuyPosSet()
   { return isBuyPos; }

   public final boolean isBuyNegSet()
   { return isBuyNeg; }

   public final boolean isSellPosSet()
   { return isSellPos; }

   public final boolean isSellNegSet()
   { return isSellNeg; }

   /*******************************************************************************************
   **Set Methods
   ******************************************************************************************/
   public final void setTradesSel(boolean aVal)
   { hasTrades = aVal; }

   /**
    * These setters overwrite values that a TradeType or BuySell mapping produced. resetSpcColVals
    * clears them again on a reparse whenever any modified list is non-empty.
    */
   public final void setOpenTradesSel(boolean aVal)
   { hasOpenTrades = aVal; }

   public final void setTradeDelsSel(boolean aVal)
   { hasTradeDels = aVal; }

   public final void setTrdPosSel(boolean aVal)
   { isTrdPos = aVal; }

   public final void setTrdNegSel(boolean aVal)
   { isTrdNeg = aVal; }

   public final void setOpnTrdPosSel(boolean aVal)
   { isOpnTrdPos = aVal; }

   public final void setOpnTrdNegSel(boolean aVal)
   { isOpnTrdNeg = aVal; }

   public final void setTrdDelPosSel(boolean aVal)
   { isTrdDelPos = aVal; }

   public final void setTrdDelNegSel(boolean aVal)
   { isTrdDelNeg = aVal; }

   public final void setBuyPosSel(boolean aVal)
   { isBuyPos = aVal; }

   public final void setBuyNegSel(boolean aVal)
   { isBuyNeg = aVal; }

   public final void setSellPosSel(boolean aVal)
   { isSellPos = aVal; }

   public final void setSellNegSel(boolean aVal)
   { isSellNeg = aVal; }

   /*******************************************************************************************
   **Get/Set Methods
   ******************************************************************************************/
   public final String getTrdIdentTxt()
   { return trdIdentTxt; }

   public final void setTrdIdentTxt(String aVal)
   { trdIdentTxt = aVal; }

   public final String getOpnTrdIdentTxt()
   { return opnTrdIdentTxt; }

   public final void setOpnTrdIdentTxt(String aVal)
   { opnTrdIdentTxt = aVal; }

   public final String getTrdDelIdentTxt()
   { return trdDelIdentTxt; }

   public final void setTrdDelIdentTxt(String aVal)
   { trdDelIdentTxt = aVal; }

   public final String getBuyIdentTxt()
   { return buyIdentTxt; }

   public final void setBuyIdentTxt(String aVal)
   { buyIdentTxt = aVal; }

   public final String getSellIdentTxt()
   { return sellIdentTxt; }

   public final void setSellIdentTxt(String aVal)
   { sellIdentTxt = aVal; }

   //Date Formats
   public final boolean isCurDateFmtNull()
   {
	  // curDateFmt is written only through setCurDateFmt and reset to null by resetSpcColVals.
	  return (curDateFmt == null);
   }

   public final String getCurDateFmt()
   {
	  return curDateFmt;
   }

   public final void setCurDateFmt(String aVal)
   {
	  curDateFmt = aVal;
   }

   /********************************************************************************************
   *****************************Plan File Formats *********************************************
   ********************************************************************************************/

   /*Center Class that sets up the objects for each column
   */
   public class ColObj
   {
		/**
		 * These fields come straight from the constructor. Within this class, an m_dataType of 'D'
		 * selects date handling in parseColMapRec and deriveCsvColVal.
		 */
		public short    m_recType;
		public short    m_colType;
		public short    m_tranType;
		public String   m_dispName;
		public String   m_dbColName;
		public int		m_dbColPos      = -1;
		public int		m_dbUpColPos    = -1;
		public char     m_dataType      = 0;

		public String  m_dateFmt        = null;

		/**
		 * A position of -1 marks an unmapped slot, which deriveCsvColVal skips. The mapping
		 * parsers set these positions, and clearColObjs restores -1.
		 */
		public int     m_brkDataPos1    = -1;
		/**
		 * Check-box flags for the 15 character positions of a slot, set by setColObjVals;
		 * deriveCsvColVal reads the index arrays rather than these.
		 */
		public boolean[]  m_brkChkBoxVal1;
		public int     m_brkDataPos2    = -1;
		public boolean[]  m_brkChkBoxVal2;
		public int     m_brkDataPos3    = -1;
		public boolean[]  m_brkChkBoxVal3;

		/**
		 * The selected character positions in order, ending at the first -1. The 15 entries match
		 * the 15-step loops in setColObjVals, clearColObjs and deriveCsvColVal.
		 */
		public int[] m_brkColIndx1;
	    public int[] m_brkColIndx2;
		public int[] m_brkColIndx3;

		public boolean m_useAllBrkCol1;
		public boolean m_useAllBrkCol2;
		public boolean m_useAllBrkCol3;

		/**
		 * Each instance owns its six 15-element arrays, and the index arrays start at -1 so a
		 * fresh slot selects no characters.
		 */
		public ColObj(short recType, short colType, short tranType,
			          String dispName, String dbColName, int dbColPos, int dbUpColPos, char dataType)
		{
			m_recType       = recType;
			m_colType       = colType;
			m_tranType      = tranType;
			m_dispName      = dispName;
			m_dbColName     = dbColName;
			m_dbColPos      = dbColPos;
			m_dbUpColPos    = dbUpColPos;
			m_dataType      = dataType;

		    m_brkChkBoxVal1 = new boolean[15];
		    m_brkChkBoxVal2 = new boolean[15];
		    m_brkChkBoxVal3 = new boolean[15];

			m_brkColIndx1   = new int[15];
			m_brkColIndx2   = new int[15];
			m_brkColIndx3   = new int[15];

			//Set all broker index columns to -1
			setBrkColIdxs();
		}

		private final void setBrkColIdxs()
		{
           for (int i = 0; i < 15; i++)
                {
                   	m_brkColIndx1[i] = -1;
                   	m_brkColIndx2[i] = -1;
					m_brkColIndx3[i] = -1;
                }
		}
   }

   /********************************************************************************************
   ************************************ Trade File Formats**************************************
   ********************************************************************************************/
   public ColObj[] trdColList =
   {
	 //Required Transaction columns
	 new ColObj(TRADE_RECTYPE, REQ_TRAN_COL, INSTR_TRAN, "Instrument", "InstrumentID", 25, 7, 'S'),

     //Optional Transaction columns
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, ACCT_TRAN, "Account", "TradeAcctNumID", 7, -1, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, EXCH_TRAN, "Exchange", "ExchCodeID", 26, 8, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, FIRM_TRAN, "Firm", "FirmCodeID", 44, 25, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "Currency", "CurrCodeID", 27, -1, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "FeeAmt1_Currency", "FeeAmt1CurrCodeID", 13, -1, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "FeeAmt2_Currency", "FeeAmt2CurrCodeID", 15, -1, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "FeeAmt3_Currency", "FeeAmt3CurrCodeID", 17, -1, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "FeeAmt4_Currency", "FeeAmt4CurrCodeID", 19, -1, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, CCY_TRAN, "FeeAmt5_Currency", "FeeAmt5CurrCodeID", 21, -1, 'S'),
	 new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, ALLOC_TRAN, "AllocScheme", "AllocSchemeID", 52, 33, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, SPCCOM_TRAN, "SpcComCode", "SpcComCodeID", 48, 29, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, SPC_TRAN, "SpcShortName", "SpcShortNameID", 47, 28, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, STRTGY_TRAN, "StrategyName", "StrategyNameID", 46, 27, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_TRAN_COL, TRADER_TRAN, "Trader", "TraderIdentID", 45, 26, 'S'),

     //Other Required columns
     new ColObj(TRADE_RECTYPE, REQ_COL, NO_TRAN, "BuySell", "", 32, 12, 'S'),
     new ColObj(TRADE_RECTYPE, REQ_COL, NO_TRAN, "FilledQty", "", 35, 15, 'N'),
     new ColObj(TRADE_RECTYPE, REQ_COL, NO_TRAN, "TradeType", "", 6, 4, 'S'),
     new ColObj(TRADE_RECTYPE, REQ_COL, NO_TRAN, "DisplayPrice", "", 43, 24, 'N'),

	 //Other Optional columns
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "BrokerTradeID", "", 28, -1, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "Comment", "", 57, 46, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "ContractMonth", "", 37, 17, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "ContractYear", "", 38, 18, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "Delta", "", 9, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "EffectDate", "", 31, 11, 'D'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FeeAmt1", "", 14, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FeeAmt2", "", 16, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FeeAmt3", "", 18, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FeeAmt4", "", 20, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FeeAmt5", "", 22, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "FirstNotice", "", 55, 36, 'D'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "IsSpread", "", 49, 30, 'B'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "LastTradeDate", "", 56, 37, 'D'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "OrderType", "", 41, 21, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "OTE", "", 10, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "PriorOTE", "", 11, -1, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "PutCall", "", 40, 20, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "SettleDate", "", 36, 16, 'D'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "StrikePrice", "", 39, 19, 'N'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "TicketNum", "", 51, 32, 'S'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "TradeDate", "", 29, 9, 'D'),
     new ColObj(TRADE_RECTYPE, OPT_COL, NO_TRAN, "UnderPrice", "", 12, -1, 'N')
   };

   //Required Transaction columns
   public final String[] trdReqTranCols =
   {
	  "Instrument"
   };

   //Optional Transaction columns
   public final String[] trdOptTranCols =
   {
      "Account",
	  "AllocScheme",
      "Currency",
      "Exchange",
	  "FeeAmt1_Currency",
	  "FeeAmt2_Currency",
	  "FeeAmt3_Currency",
	  "FeeAmt4_Currency",
	  "FeeAmt5_Currency",
      "Firm",
   	  "SpcComCode",
	  "SpcShortName",
	  "StrategyName",
	  "Trader"
   };

   //Other Required columns
   public final String[] trdReqCols =
   {
	 "BuySell",
	 "DisplayPrice",
	 "FilledQty",
	 "TradeType"
   };

   //Other Optional columns
   public final String[] trdOptCols =
   {
	  "BrokerTradeID",
	  "Comment",
	  "ContractMonth",
	  "ContractYear",
	  "Delta",
	  "EffectDate",
	  "FeeAmt1",
	  "FeeAmt2",
	  "FeeAmt3",
	  "FeeAmt4",
	  "FeeAmt5",
	  "FirstNotice",
	  "IsSpread",
	  "LastTradeDate",
	  "OrderType",
	  "OTE",
	  "PriorOTE",
	  "PutCall",
	  "SettleDate",
	  "StrikePrice",
	  "TicketNum",
	  "TradeDate",
	  "TradeDescr",
	  "UnderPrice"
   };

   /**
    * Returns the array itself. Its ColObj instances are the same objects held in hm_trdColMap, so
    * an edit through either is visible in both.
    */
   public ColObj[] getTrdColList()
   {
	   return trdColList;
   }

   /**
    * These name arrays set the order in which adjustLists returns names. Each getter returns the
    * field itself, so a caller writing into the array changes later results.
    */
   public String[] getTrdReqTranCols()
   { return trdReqTranCols; }

   public String[] getTrdOptTranCols()
   { return trdOptTranCols; }

   public String[] getTrdReqCols()
   { return trdReqCols; }

   public String[] getTrdOptCols()
   { return trdOptCols; }

   /********************************************************************************************
   ************************************ Settlement Price Formats *******************************
   ********************************************************************************************/
   public ColObj[] stlPrcColList =
   {
	 //Required Transaction columns
	 new ColObj(STLPRC_RECTYPE, REQ_TRAN_COL, INSTR_TRAN, "Instrument", "InstrumentID", 9, 6, 'S'),

	 //Optional Transaction columns
     new ColObj(STLPRC_RECTYPE, OPT_TRAN_COL, ACCT_TRAN, "Account", "TradeAcctNumID", 7, 4, 'S'),

	 //Required columns
	 new ColObj(STLPRC_RECTYPE, REQ_COL, NO_TRAN, "DisplayPrice", "", 17, 14, 'N'),

     //Other Optional columns
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "ContractMonth", "", 10, 7, 'S'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "ContractYear", "", 11, 8, 'S'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "Expiration", "", 14, 11, 'D'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "PriceDate", "", 6, 3, 'D'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "PutCall", "", 12, 9, 'S'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "SettleDate", "", 13, 10, 'D'),
     new ColObj(STLPRC_RECTYPE, OPT_COL, NO_TRAN, "StrikePrice", "", 15, 12, 'N')
   };

   /**
    * The settlement-price name arrays, which getAdjLists uses for STLPRC_RECTYPE with the same
    * partitioning.
    */
   public final String[] stlPrcReqTranCols =
   {
	  "Instrument"
   };

   public final String[] stlPrcOptTranCols =
   {
	  "Account"
   };

   public final String[] stlPrcReqCols =
   {
	  "DisplayPrice"
   };

   public final String[] stlPrcOptCols =
   {
	  "ContractMonth",
	  "ContractYear",
	  "Expiration",
	  "PriceDate",
	  "PutCall",
	  "SettleDate",
	  "SettlePrice",
	  "StrikePrice"
   };

   /**
    * Returns the same ColObj instances held in hm_stlPrcColMap.
    */
   public ColObj[] getStlPrcColList()
   {
	   return stlPrcColList;
   }

   public String[] getStlPrcReqTranCols()
   { return stlPrcReqTranCols; }

   public String[] getStlPrcOptTranCols()
   { return stlPrcOptTranCols; }

   public String[] getStlPrcReqCols()
   { return stlPrcReqCols; }

   public String[] getStlPrcOptCols()
   { return stlPrcOptCols; }

   /********************************************************************************************
   **************************************** Position Formats ***********************************
   ********************************************************************************************/
   public ColObj[] acctColList =
   {
	// Master columns
	 new ColObj(ACCT_RECTYPE, REQ_TRAN_COL, ACCT_TRAN, "Account", "TradeAcctNumID", 6, -1, 'S'),
	 new ColObj(ACCT_RECTYPE, REQ_TRAN_COL, CCY_TRAN, "Currency", "CurrCodeID", 7, -1, 'S'),

     //Optional Columns
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "LedgerBal", "", 8, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "LMVOption", "", 11, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "LMVSecurities", "", 12, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "MarginExcess", "", 16, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "MarginInitial", "", 15, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "MarginMaint", "", 17, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "OTE", "", 9, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "PriorOTE", "", 10, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "SMVOption", "", 13, -1, 'N'),
     new ColObj(ACCT_RECTYPE, OPT_COL, NO_TRAN, "SMVSecurities", "", 14, -1, 'N')
   };

   /**
    * Both account transaction columns are required. The empty arrays below make getAdjLists return
    * two empty lists for their column types.
    */
   public final String[] acctReqTranCols =
   {
	  "Account",
	  "Currency"
   };

   public final String[] acctOptTranCols =
   {
   };

   public final String[] acctReqCols =
   {
   };

   public final String[] acctOptCols =
   {
	  "LedgerBal",
	  "LMVOption",
	  "LMVSecurities",
	  "MarginExcess",
	  "MarginInitial",
	  "MarginMaint",
	  "OTE",
	  "PriorOTE",
	  "SMVOption",
	  "SMVSecurities"
   };

   /**
    * Returns the same ColObj instances held in hm_acctColMap.
    */
   public ColObj[] getAcctColList()
   {
	   return acctColList;
   }

   public String[] getAcctReqTranCols()
   { return acctReqTranCols; }

   public String[] getAcctOptTranCols()
   { return acctOptTranCols; }

   public String[] getAcctReqCols()
   { return acctReqCols; }

   public String[] getAcctOptCols()
   { return acctOptCols; }

}
