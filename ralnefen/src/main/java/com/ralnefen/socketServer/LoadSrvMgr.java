/*
 * Serves the load requests that arrive on one client connection. processMsg resets the per-request
 * state and checks the lookup tables for unresolved rows. For a load or a translation-only
 * request, it deletes the chosen recon records and passes the data files to a ProcLoadThr worker.
 * The worker parses the template and reads each data file twice: once to collect the distinct
 * codes that need translation and insert any the lookup tables lack, and once to turn each code
 * into its database ID through an in-memory map and write an upload CSV line or recon table rows.
 * The worker keeps its working state in the outer manager's code lists, map, flags, parser, lookup
 * objects and reply message, and every reply and error goes back through the client handler.
 */
package com.ralnefen.socketServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.TemplateParser;
import com.ralnefen.dbManager.DBManager;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.recObj.TradeCaptureRec;
import com.ralnefen.tableObj.MainTradeDefs;
import com.ralnefen.tableObj.ReconAccount;
import com.ralnefen.tableObj.ReconAccountDefs;
import com.ralnefen.tableObj.ReconSettlePrice;
import com.ralnefen.tableObj.ReconSettlePriceDefs;
import com.ralnefen.tableObj.ReconTrade;
import com.ralnefen.tableObj.ReconTradeDefs;
import com.ralnefen.tableObj.SettlePrice;
import com.ralnefen.tableObj.SettlePriceDefs;
import com.ralnefen.tableObj.TraderMaster;
import com.ralnefen.tableObj.TraderMasterDefs;
import com.ralnefen.tableObj.TranLookupAcct;
import com.ralnefen.tableObj.TranLookupAcctDefs;
import com.ralnefen.tableObj.TranLookupAlloc;
import com.ralnefen.tableObj.TranLookupAllocDefs;
import com.ralnefen.tableObj.TranLookupCCY;
import com.ralnefen.tableObj.TranLookupCCYDefs;
import com.ralnefen.tableObj.TranLookupExch;
import com.ralnefen.tableObj.TranLookupExchDefs;
import com.ralnefen.tableObj.TranLookupFirm;
import com.ralnefen.tableObj.TranLookupFirmDefs;
import com.ralnefen.tableObj.TranLookupInstr;
import com.ralnefen.tableObj.TranLookupInstrDefs;
import com.ralnefen.tableObj.TranLookupSpc;
import com.ralnefen.tableObj.TranLookupSpcDefs;
import com.ralnefen.tableObj.TranLookupSpcCom;
import com.ralnefen.tableObj.TranLookupSpcComDefs;
import com.ralnefen.tableObj.TranLookupStrtgy;
import com.ralnefen.tableObj.TranLookupStrtgyDefs;
import com.ralnefen.tableObj.TranLookupTrader;
import com.ralnefen.tableObj.TranLookupTraderDefs;
import com.ralnefen.uploadServer.UploadDecPrcConvert;
import com.ralnefen.utilObj.UniqGenerator;
import com.ralnefen.utilObj.UniqIF;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * One manager is built per client handler and answers requests through processMsg until
 * freeMemResources releases everything it holds. Construction fails outright when the 'UPL' trader
 * row or the default alloc schemes cannot be read, so a manager that exists always has
 * defAdmUpldID set.
 */
public final class LoadSrvMgr
{
   /**
    * Prefixed to log and error lines so that failures can be traced back to this manager.
    */
   protected static final String PROC_ID = "LoadSrvMgr";

   /**
    * The client handler that owns this manager. Its sendMsg carries every reply, recvRespMsg
    * blocks during a ping, and logErr records failures that are otherwise swallowed by the catch
    * blocks here.
    */
   protected SocketSrvProc.ClientHandler pObj = null;
   protected ObjectOutputStream os   = null;
   protected ObjectInputStream ris   = null;
   /**
    * Reads the current data file. resolveTrans and processRecData each open the same file in turn,
    * and closeFiles closes it between passes and between files.
    */
   protected FileIO fioIn            = null;
   /**
    * Writes the upload CSV of the current data file. closeOutput closes it after a good file or
    * deletes it after a failed one.
    */
   protected FileIO fioOut           = null;
   /**
    * Supplies the fresh number stored as the second record key of each lookup row and each recon
    * record inserted by the worker.
    */
   protected UniqIF uIF              = null;
   /**
    * All queries and updates go through this interface. Each method here opens its own statement
    * or prepared statement and closes it before returning, including on failure.
    */
   protected DbIF dbIF               = null;
   protected Statement stmt          = null;
   /**
    * The TraderMaster ID of the 'UPL' row, read once at construction and written as the entered-by
    * ID of each trade upload record.
    */
   protected String defAdmUpldID        = null;
   /**
    * Turns the text of a display or strike price into a decimal price, using the denominator,
    * decimal component and decimal action from the instrument lookup row. A null result fails the
    * row.
    */
   protected UploadDecPrcConvert uDC = null;
   // Translation Lookup Obj's
   protected final TranLookupAcct tlAc          = new TranLookupAcct();
   protected final TranLookupAlloc tlAl         = new TranLookupAlloc();
   protected final TranLookupCCY tlC            = new TranLookupCCY();
   protected final TranLookupExch tlE           = new TranLookupExch();
   protected final TranLookupFirm tlF           = new TranLookupFirm();
   protected final TranLookupInstr tlI          = new TranLookupInstr();
   protected final TranLookupSpc tlS            = new TranLookupSpc();
   protected final TranLookupSpcCom tlSC        = new TranLookupSpcCom();
   protected final TranLookupStrtgy tlST        = new TranLookupStrtgy();
   protected final TranLookupTrader tlT         = new TranLookupTrader();

   /**
    * One reply message reused for every reply, so each sender clears it before filling it. Both
    * processMsg and the worker thread fill it.
    */
   protected JMSMessage sMsg                    = null;
   /**
    * Templates are read from this directory, and run refuses a template name that does not resolve
    * inside it.
    */
   protected String defTmpltDir                 = null;
   /**
    * Each data file is read from this directory and must resolve inside it, in both passes.
    */
   protected String defDataDir                  = null;
   /**
    * Output directory for trade upload CSV files, used when the request's file type is a trade
    * upload.
    */
   protected String defTrdUpDir                 = null;
   /**
    * Output directory for settle price upload CSV files, used when the request's file type is a
    * settle price upload.
    */
   protected String defStlUpDir                 = null;
   /**
    * These ten lists hold the distinct raw codes of one type seen in the current data file.
    * addTransVal fills them, chkMissTrans checks them against the lookup tables, and bldTranMap
    * turns them into IN lists. clearAll empties them before each file.
    */
   protected ArrayList aL_allocTrans            = null;
   protected ArrayList aL_ccyTrans              = null;
   protected ArrayList aL_acctTrans             = null;
   protected ArrayList aL_exchTrans             = null;
   protected ArrayList aL_firmTrans             = null;
   protected ArrayList aL_instrTrans            = null;
   protected ArrayList aL_spcTrans              = null;
   protected ArrayList aL_spcComTrans           = null;
   protected ArrayList aL_strtgyTrans           = null;
   protected ArrayList aL_traderTrans           = null;
   /**
    * Scratch list for chkMissTrans that holds the codes of a single type that its lookup table
    * lacks. It is refilled for each type, so it never mixes types.
    */
   protected ArrayList aL_missTrans             = null;
   /**
    * Holds one "type:count" string per lookup table whose count query worked. procUnRslvdTrans
    * rebuilds it, and it is sent to the client as the first object array.
    */
   protected ArrayList aL_unRslvdCnts           = null;
   /**
    * Keys are a type prefix plus the raw code from the data file, for example "AC-" + "1234" gives
    * "AC-1234". Values are row strings from parseRowToStr, and populateTranObj reads them back
    * with parseRow. All ten types share this one map, so the prefixes must stay distinct.
    */
   protected HashMap hm_tranLookupMap           = null;
   /**
    * This holds at most nine entries, one for each instrument type from 2 to 10.
    */
   protected HashMap hm_defAllocMap             = null;
   /**
    * Process date stamped on every recon record of the current load. The worker's constructor sets
    * it, and run clears it when the worker finishes.
    */
   protected String currProcDate                = null;

   /**
    * Each prefix must stay unique and must match the prefix that bldTranMap stores and
    * appendTranKeyPrefix rebuilds. If two types shared a prefix, a code could resolve to the other
    * type's row.
    */
   protected static final String ACCTTRAN_KEY_PREFIX     = "AC-";
   protected static final String ALLOCTRAN_KEY_PREFIX    = "AL-";
   protected static final String CCYTRAN_KEY_PREFIX      = "CY-";
   protected static final String EXCHTRAN_KEY_PREFIX     = "EX-";
   protected static final String FIRMTRAN_KEY_PREFIX     = "FM-";
   protected static final String INSTRTRAN_KEY_PREFIX    = "IN-";
   protected static final String SPCTRAN_KEY_PREFIX      = "SP-";
   protected static final String SPCCOMTRAN_KEY_PREFIX   = "SC-";
   protected static final String STRTGYTRAN_KEY_PREFIX   = "ST-";
   protected static final String TRADERTRAN_KEY_PREFIX   = "TR-";

   /**
    * chkMissTrans sets one of these when the current file holds codes of that type that the lookup
    * table lacked. In load mode, any of them rejects the file. clearAll resets them before each
    * file.
    */
   protected boolean isMissAcctTran    = false;
   protected boolean isMissAllocTran   = false;
   protected boolean isMissCcyTran     = false;
   protected boolean isMissExchTran    = false;
   protected boolean isMissFirmTran    = false;
   protected boolean isMissInstrTran   = false;
   protected boolean isMissSpcTran     = false;
   protected boolean isMissSpcComTran  = false;
   protected boolean isMissStrtgyTran  = false;
   protected boolean isMissTraderTran  = false;

   /**
    * chkUnResolvedTrans sets these from table-wide counts, independent of any data file.
    * doUnRslvdTransExist checks whether any is set.
    */
   protected boolean isUnRslvdAcctTran    = false;
   protected boolean isUnRslvdAllocTran   = false;
   protected boolean isUnRslvdCcyTran     = false;
   protected boolean isUnRslvdExchTran    = false;
   protected boolean isUnRslvdFirmTran    = false;
   protected boolean isUnRslvdInstrTran   = false;
   protected boolean isUnRslvdSpcTran     = false;
   protected boolean isUnRslvdSpcComTran  = false;
   protected boolean isUnRslvdStrtgyTran  = false;
   protected boolean isUnRslvdTraderTran  = false;
   /**
    * This is false only for translation-only requests. It stops processRecData from running and
    * changes how resolveTrans treats missing codes.
    */
   protected boolean isDoLoad             = true;

   /**
    * savColVal sets these as values land in a record, so that writeRecord knows which records the
    * current row filled. processRecData resets them before each line.
    */
   protected boolean savReconTrdRec    = false;
   protected boolean savReconStlRec    = false;
   protected boolean savReconAcctRec   = false;
   protected boolean savTrdUpldRec     = false;
   protected boolean savStlUpldRec     = false;

   /**
    * openOutput opens these for each recon data file, one for each CSV section the template
    * enables, and closeOutput closes them.
    */
   protected PreparedStatement reconTrdPS     = null;
   protected PreparedStatement reconStlPS     = null;
   protected PreparedStatement reconAcctPS    = null;

   /**
    * Reused record objects. The recon ones become table inserts through their prepared statements,
    * and mtObj and stlObj become upload CSV lines through toString.
    */
   protected final ReconTrade reconTrdObj          = new ReconTrade();
   protected final ReconSettlePrice reconStlObj    = new ReconSettlePrice();
   protected final ReconAccount reconAcctObj       = new ReconAccount();
   protected final TradeCaptureRec mtObj           = new TradeCaptureRec();
   protected final SettlePrice stlObj              = new SettlePrice();

   /**
    * The data file names of the current load, copied from the request by the worker's constructor.
    * processFiles walks the list in order.
    */
   protected final ArrayList aL_dataFiles    = new ArrayList(0);
   protected final ArrayList aL_recLines     = new ArrayList(0);
   /**
    * This is shared by bldInClause, appendTranKeyPrefix and genOutFileName. Each one resets it and
    * returns a copy, so a result stays valid after the next reuse.
    */
   protected final StringBuffer sbFn         = new StringBuffer(128);
   protected String tmpltName                = null;
   protected boolean isAutoUpload            = false;
   /**
    * run sets this to true when it starts. Any step that has already sent its own reply clears it,
    * so run adds no end reply of its own.
    */
   protected boolean sendEndMsg              = false;
   /**
    * Holds the parsed template. After bldBrkColData it also holds the split columns of the current
    * data line, which deriveCsvColVal reads.
    */
   protected TemplateParser tmpltP           = null;
   /**
    * Each of these ends in "IN " and gets a list from bldInClause appended.
    */
   protected final String acctMissTranSql    = "Select ti.GMIAcctCode From TranLookupAcct ti Where ti.GMIAcctCode IN ";
   protected final String allocMissTranSql   = "Select ti.GMIAllocCode From TranLookupAlloc ti Where ti.GMIAllocCode IN ";
   protected final String ccyMissTranSql     = "Select ti.GMICurrCode From TranLookupCCY ti Where ti.GMICurrCode IN ";
   protected final String exchMissTranSql    = "Select ti.GMIExchCode From TranLookupExch ti Where ti.GMIExchCode IN ";
   protected final String firmMissTranSql    = "Select ti.GMIFirmCode From TranLookupFirm ti Where ti.GMIFirmCode IN ";
   protected final String instrMissTranSql   = "Select ti.GMIInstrName From TranLookupInstr ti Where ti.GMIInstrName IN ";
   protected final String spcMissTranSql     = "Select ti.GMISpcShortName From TranLookupSpc ti Where ti.GMISpcShortName IN ";
   protected final String spcComMissTranSql  = "Select ti.GMISpcComCode From TranLookupSpcCom ti Where ti.GMISpcComCode IN ";
   protected final String strtgyMissTranSql  = "Select ti.GMIStrategyName From TranLookupStrtgy ti Where ti.GMIStrategyName IN ";
   protected final String traderMissTranSql  = "Select ti.GMITraderIdent From TranLookupTrader ti Where ti.GMITraderIdent IN ";

   /**
    * A row counts as unresolved while its ID column equals 1. doUnRslvdTransExist turns any
    * non-zero count into a refusal to load.
    */
   protected final String unReslvdInstrSql   = "SELECT COUNT(*) FROM TranLookupInstr tl WHERE tl.InstrTypeCodeID = 1;";
   protected final String unReslvdAcctSql    = "SELECT COUNT(*) FROM TranLookupAcct tl WHERE tl.TradeAcctNumID = 1;";
   protected final String unReslvdFirmSql    = "SELECT COUNT(*) FROM TranLookupFirm tl WHERE tl.FirmCodeID = 1;";
   protected final String unReslvdCcySql     = "SELECT COUNT(*) FROM TranLookupCCY tl WHERE tl.CurrCodeID = 1;";
   protected final String unReslvdExchSql    = "SELECT COUNT(*) FROM TranLookupExch tl WHERE tl.ExchCodeID = 1;";
   protected final String unReslvdAllocSql   = "SELECT COUNT(*) FROM TranLookupAlloc tl WHERE tl.AllocSchemeID = 1;";
   protected final String unReslvdSpcSql     = "SELECT COUNT(*) FROM TranLookupSpc tl WHERE tl.SpcShortNameID = 1;";
   protected final String unReslvdSpcComSql  = "SELECT COUNT(*) FROM TranLookupSpcCom tl WHERE tl.SpcComCodeID = 1;";
   protected final String unReslvdStrtgySql  = "SELECT COUNT(*) FROM TranLookupStrtgy tl WHERE tl.StrategyNameID = 1;";
   protected final String unReslvdTraderSql  = "SELECT COUNT(*) FROM TranLookupTrader tl WHERE tl.TraderIdentID = 1;";

   /**
    * The recon tables whose records delReconRecs deletes by data file name.
    */
   protected final String[] reconTblNames   = { "ReconMatch", "ReconTrade", "ReconSettlePrice", "ReconAccount" };

   /**
    * These return whole rows so bldTranMap can store each one as a row string.
    */
   protected final String getReslvdAcctTranSql   = "Select * From TranLookupAcct ti Where ti.GMIAcctCode IN ";
   protected final String getReslvdAllocTranSql  = "Select * From TranLookupAlloc ti Where ti.GMIAllocCode IN ";
   protected final String getReslvdCcyTranSql    = "Select * From TranLookupCCY ti Where ti.GMICurrCode IN ";
   protected final String getReslvdExchTranSql   = "Select * From TranLookupExch ti Where ti.GMIExchCode IN ";
   protected final String getReslvdFirmTranSql   = "Select * From TranLookupFirm ti Where ti.GMIFirmCode IN ";
   protected final String getReslvdInstrTranSql  = "Select * From TranLookupInstr ti Where ti.GMIInstrName IN ";
   protected final String getReslvdSpcTranSql    = "Select * From TranLookupSpc ti Where ti.GMISpcShortName IN ";
   protected final String getReslvdSpcComTranSql = "Select * From TranLookupSpcCom ti Where ti.GMISpcComCode IN ";
   protected final String getReslvdStrtgyTranSql = "Select * From TranLookupStrtgy ti Where ti.GMIStrategyName IN ";
   protected final String getReslvdTraderTranSql = "Select * From TranLookupTrader ti Where ti.GMITraderIdent IN ";

   /**
    * The 'UPL' trader row and the default alloc map are loaded up front. If either step fails, the
    * exception is rethrown and no manager is created.
    */
   public LoadSrvMgr(SocketSrvProc.ClientHandler pObj, ObjectOutputStream os,
      ObjectInputStream ris, String defDataDir, String defTmpltDir, 
      String defTrdUpDir, String defStlUpDir) throws Exception
   {
      try
      {
         // The caller's handler, streams and directories are stored as given, with no checks.
         this.pObj                  = pObj;
         this.os                    = os;
         this.ris                   = ris;
         this.defDataDir            = defDataDir;
         this.defTmpltDir           = defTmpltDir;
         this.defTrdUpDir           = defTrdUpDir;
         this.defStlUpDir           = defStlUpDir;
         // The lists and maps start empty and are cleared, not recreated, between requests and
         // files.
         this.aL_allocTrans         = new ArrayList(0);
         this.aL_ccyTrans           = new ArrayList(0);
         this.aL_acctTrans          = new ArrayList(0);
         this.aL_exchTrans          = new ArrayList(0);
         this.aL_firmTrans          = new ArrayList(0);
         this.aL_instrTrans         = new ArrayList(0);
         this.aL_spcTrans           = new ArrayList(0);
         this.aL_spcComTrans        = new ArrayList(0);
         this.aL_strtgyTrans        = new ArrayList(0);
         this.aL_traderTrans        = new ArrayList(0);
         this.aL_missTrans          = new ArrayList(0);
         this.aL_unRslvdCnts        = new ArrayList(0);
         this.hm_tranLookupMap      = new HashMap(0);
         // Twelve slots are enough for the at most nine default alloc entries.
         this.hm_defAllocMap        = new HashMap(12);
         this.fioIn                 = new FileIO();
         this.fioOut                = new FileIO();
         this.sMsg                  = new JMSMessage();
         this.tmpltP                = new TemplateParser();
         // The database interface is created before the two lookups below, which both query
         // through it.
         this.dbIF                  = new DBManager();
         this.stmt                  = this.dbIF.openConnection();
         this.dbIF.closeStatement(this.stmt);
         this.uIF                   = new UniqGenerator();
         this.uDC                   = new UploadDecPrcConvert();
         // This may insert the 'UPL' row before reading its ID, so a fresh database still yields
         // an ID.
         this.addDefAdminUpldID();
         // Trade uploads cannot be stamped without an entered-by ID, so the manager is not
         // created.
         if(defAdmUpldID == null)
         {
            System.err.println(PROC_ID+"(): Fatal Error: Could Not Retrieve Default Upload ID!");
            throw new Exception("Default Upload ID Missing From TraderMaster!");
         }
         // Fills hm_defAllocMap, which procTradeCols uses when a trade template maps no alloc
         // scheme column.
         this.initDefAlloc();
      }
      catch(Exception e) 
      { 
         // The exception is logged here and then rethrown, so the caller sees the same failure.
         System.err.println(PROC_ID+"(): "+e.toString()); 
         throw e; 
      }
   }

   /**
    * This releases everything, including the database connection. Prepared statements are closed
    * before the connection. The lists and maps are set to null, so the instance cannot be used
    * again and this should be called only once.
    */
   public final void freeMemResources()
   {
      currProcDate = null;
      if(reconTrdPS != null)
      {
         try { dbIF.closePrepareStatement(reconTrdPS); } catch(Exception e) {}
         reconTrdPS = null;
      }
      if(reconStlPS != null)
      {
         try { dbIF.closePrepareStatement(reconStlPS); } catch(Exception e) {}
         reconStlPS = null;
      }
      if(reconAcctPS != null)
      {
         try { dbIF.closePrepareStatement(reconAcctPS); } catch(Exception e) {}
         reconAcctPS = null;
      }
      // aL_dataFiles is final, so it is cleared instead of being set to null.
      if(aL_dataFiles != null) { aL_dataFiles.clear(); }
      // The code lists are emptied through their helper before their references are dropped.
      clearTransArrys();
      aL_allocTrans = null;
      aL_ccyTrans = null;
      aL_acctTrans = null;
      aL_exchTrans = null;
      aL_firmTrans = null;
      aL_instrTrans = null;
      aL_spcTrans = null;
      aL_spcComTrans = null;
      aL_strtgyTrans = null;
      aL_traderTrans = null;
      // aL_unRslvdCnts has no clear helper of its own, so it is cleared here directly.
      aL_unRslvdCnts.clear();
      aL_unRslvdCnts = null;
      clearMissTransArrys();
      aL_missTrans = null;
      clearLookupMaps();
      hm_tranLookupMap = null;
      hm_defAllocMap.clear();
      hm_defAllocMap = null;
      // Each helper object frees its own resources before its reference is dropped. A failure from
      // uDC is ignored so that the remaining steps still run.
      if(uDC != null)
      {
         try { uDC.freeMemResources(); } catch(Exception e) {}
         uDC = null;
      }
      if(tmpltP != null)
      {
         tmpltP.freeMemResources();
         tmpltP = null;
      }
      if(fioIn != null)
      {
         fioIn.freeMemResources();
         fioIn = null;
      }
      if(fioOut != null)
      {
         fioOut.freeMemResources();
         fioOut = null;
      }
      if(sMsg != null)
      {
         sMsg.clearMsg();
         sMsg = null;
      }
      // The connection is closed last, after every statement tied to it has been closed.
      if(dbIF != null)
      {
         dbIF.closeConnection();
         dbIF = null;
      }
      defDataDir = null;
      defTmpltDir = null;
      defTrdUpDir = null;
      defStlUpDir = null;
      ris = null;
      os = null;
   }

   /**
    * Clears the ten missing-code flags. clearAll calls it, so each data file starts with no type
    * flagged.
    */
   protected final void resetMissFlgs()
   {
      isMissAcctTran = false;
      isMissAllocTran = false;
      isMissCcyTran = false;
      isMissExchTran = false;
      isMissFirmTran = false;
      isMissInstrTran = false;
      isMissSpcTran = false;
      isMissSpcComTran = false;
      isMissStrtgyTran = false;
      isMissTraderTran = false;
   }

   /**
    * Clears the ten unresolved flags. procUnRslvdTrans calls it before recounting, so a type whose
    * table has since been fixed no longer blocks a load.
    */
   protected final void resetUnRslvdFlgs()
   {
      isUnRslvdAcctTran = false;
      isUnRslvdAllocTran = false;
      isUnRslvdCcyTran = false;
      isUnRslvdExchTran = false;
      isUnRslvdFirmTran = false;
      isUnRslvdInstrTran = false;
      isUnRslvdSpcTran = false;
      isUnRslvdSpcComTran = false;
      isUnRslvdStrtgyTran = false;
      isUnRslvdTraderTran = false;
   }

   /**
    * Clears the five save flags. processRecData calls it at the top of each line, so a record
    * filled for one row is not written again for the next.
    */
   protected final void resetSavRecFlgs()
   {
      savReconTrdRec    = false;
      savReconStlRec    = false;
      savReconAcctRec   = false;
      savTrdUpldRec     = false;
      savStlUpldRec     = false;
   }

   /**
    * This resets all per-request state: the save flags, lookup objects, collected codes, missing
    * list, translation map, and the missing and unresolved flags.
    */
   protected final void clearAll()
   {
      savReconTrdRec    = false;
      savReconStlRec    = false;
      savReconAcctRec   = false;
      savTrdUpldRec     = false;
      savStlUpldRec     = false;
      clearTranObjs();
      clearTransArrys();
      clearMissTransArrys();
      clearLookupMaps();
      resetMissFlgs();
      resetUnRslvdFlgs();
   }

   /**
    * The null checks let this run even after freeMemResources has set the lists to null. An empty
    * list is left alone.
    */
   protected final void clearTransArrys()
   {
      if(aL_allocTrans != null && !aL_allocTrans.isEmpty()) { aL_allocTrans.clear(); }
      if(aL_ccyTrans != null && !aL_ccyTrans.isEmpty()) { aL_ccyTrans.clear(); }
      if(aL_acctTrans != null && !aL_acctTrans.isEmpty()) { aL_acctTrans.clear(); }
      if(aL_exchTrans != null && !aL_exchTrans.isEmpty()) { aL_exchTrans.clear(); }
      if(aL_firmTrans != null && !aL_firmTrans.isEmpty()) { aL_firmTrans.clear(); }
      if(aL_instrTrans != null && !aL_instrTrans.isEmpty()) { aL_instrTrans.clear(); }
      if(aL_spcTrans != null && !aL_spcTrans.isEmpty()) { aL_spcTrans.clear(); }
      if(aL_spcComTrans != null && !aL_spcComTrans.isEmpty()) { aL_spcComTrans.clear(); }
      if(aL_strtgyTrans != null && !aL_strtgyTrans.isEmpty()) { aL_strtgyTrans.clear(); }
      if(aL_traderTrans != null && !aL_traderTrans.isEmpty()) { aL_traderTrans.clear(); }
   }

   /**
    * Empties the scratch list used by chkMissTrans. Null and empty lists are skipped.
    */
   protected final void clearMissTransArrys()
   {
      if(aL_missTrans != null && !aL_missTrans.isEmpty()) { aL_missTrans.clear(); }
   }

   /**
    * Empties the translation map so that a file never sees codes resolved for an earlier file.
    */
   protected final void clearLookupMaps()
   {
      if(hm_tranLookupMap != null && !hm_tranLookupMap.isEmpty()) { hm_tranLookupMap.clear(); }
   }

   /**
    * The ten lookup objects are shared scratch records that bldTranMap, insertTransIntoTable and
    * populateTranObj all overwrite. After this call none of them carries a value from the previous
    * line or file.
    */
   protected final void clearTranObjs()
   {
      tlAc.clearFlds();
      tlAl.clearFlds();
      tlC.clearFlds();
      tlE.clearFlds();
      tlF.clearFlds();
      tlI.clearFlds();
      tlSC.clearFlds();
      tlS.clearFlds();
      tlST.clearFlds();
      tlT.clearFlds();
   }

   /**
    * Closes the input and output files but keeps their FileIO objects for the next file.
    */
   protected final void closeFiles()
   {
      if(fioIn != null) { fioIn.closeFile(); }
      if(fioOut != null) { fioOut.closeFile(); }
   }
   
   /**
    * This makes sure a TraderMaster row with ident 'UPL' exists by inserting one when the count is
    * zero, then reads its ID. If several rows match, the last one read wins.
    */
   protected final void addDefAdminUpldID() throws Exception
   {
      PreparedStatement ps       = null;
      Statement stmt             = null;
      ResultSet results          = null;
      try
      {
         int cnt                 = 0;
         // The ident is written into the SQL as a fixed literal, not bound as a parameter.
         String querySql         = "SELECT COUNT(*) FROM TraderMaster TM WHERE TM.TraderIdent = 'UPL';";
         String getIDSql         = "SELECT TM.ID FROM TraderMaster TM WHERE TM.TraderIdent = 'UPL';";
         // One statement serves both queries. The first result set is closed before the second
         // query runs on it.
         stmt                    = dbIF.openConnection();
         results                 = dbIF.executeSQLQuery(stmt, querySql);
         if(results != null)
         {
            // COUNT(*) returns one row, so cnt ends up as the number of 'UPL' rows.
            while(results.next()) 
            { 
               cnt = results.getInt(1); 
            }
         }
         if(results != null)
         {
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
         }
         // Only a zero count leads to an insert, so building more managers adds no further 'UPL'
         // rows.
         if(cnt == 0)
         {
            Debug.println(PROC_ID+":addDefAdmUpldID(): Adding Default ID");
            // The new row is a non-trader that cannot be updated, with both its login and its
            // password set to 'UPL'.
            TraderMaster tm         = new TraderMaster();
            String tmInsrtSql       = tm.getInsertStmt();
            ps                      = dbIF.openPrepareConn(tmInsrtSql);
            tm.setValue(TraderMasterDefs.TRADERIDENT, "UPL");
            tm.setValue(TraderMasterDefs.SHORTNAME, "Upload ID");
            tm.setValue(TraderMasterDefs.USERLOGIN, "UPL");
            tm.setValue(TraderMasterDefs.USERPASSWORD, "UPL");
            tm.setValue(TraderMasterDefs.ISTRADER, "false");
            tm.setValue(TraderMasterDefs.ISUPDATEABLE, "false");
            tm.setPrepareValues(ps);
            dbIF.executePrepareUpdate(ps);
            tm = null;
            tmInsrtSql = null;
         }
         // This query runs after any insert above, so a row added just now is found.
         results = dbIF.executeSQLQuery(stmt, getIDSql);
         if(results != null)
         {
            while(results.next()) 
            { 
               defAdmUpldID = results.getString(1); 
            }
         }
         if(defAdmUpldID != null) { Debug.println(PROC_ID+":addDefAdmUpldID(): Default Admin Upload_ID = "+defAdmUpldID); }
      }
      catch(Exception e) 
      {
         System.err.println(PROC_ID+":addDefAdminUpldID(): Exception = "+e.toString());
         throw e;
      }
      finally
      {
         // Cleanup runs on success and on failure alike. A failed close is ignored so that the
         // other closes still happen.
         if(results != null)
         {
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
         }
         if(ps != null)
         {
            try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
            ps = null;
         }
         if(stmt != null)
         {
            try { dbIF.closeStatement(stmt); } catch(Exception e) {}
            stmt = null;
         }
      }
   }

   /**
    * Default alloc schemes are loaded only for instrument types 2 to 10. If a type has more than
    * one default row, the last row read is kept.
    */
   protected final void initDefAlloc() throws Exception
   {
      String recID               = null;
      ResultSet results          = null;
      Statement stmt             = null;
      // The instrument type number is appended as a literal. For type 2 the query ends
      // "InstrTypeCodeID = 2;".
      String query               = "SELECT ID FROM AllocSchemeMaster WHERE IsDefForInstr = 1 AND InstrTypeCodeID = ";
      String tmpquery            = null;
      try
      {
         stmt = dbIF.openConnection();
         // Types outside 2 to 10 get no default, so a trade template with no alloc scheme column
         // fails the rows of those types.
         for(int i=2;i<=10;i++)
         {
            // Reset for each type, so a type with no default row does not inherit the previous
            // type's ID.
            recID    = null;
            tmpquery = query+i+";";
            results  = dbIF.executeSQLQuery(stmt, tmpquery);
            while(results.next()) { recID = results.getString(1); }
            if(recID != null)
            {
               // The key is a string because procTradeCols looks it up with the instrument type
               // value as read from the lookup row.
               String keyStr = Integer.toString(i);
               hm_defAllocMap.put(keyStr, recID);
            }
            // Each type's result set is closed before the next query runs on the same statement.
            if(results != null)
            {
               try { dbIF.closeResultSet(results); } catch(Exception e) {}
               results = null;
            }
         }
      }
      catch(Exception e) { System.err.println(PROC_ID+"():initDefAlloc(): Default Alloc Not Found!  "+e.toString()); throw e; }
      finally
      {
         if(results != null)
         {
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
         }
         if(stmt != null)
         {
            try { dbIF.closeStatement(stmt); } catch(Exception e) {}
            stmt = null;
         }
      }
   }

   /**
    * clearAll and the isDoLoad reset run before every request, so nothing carries over from the
    * previous one. 810 loads files, 815 only scans and records missing codes, 813 pings and 814
    * reports unresolved counts. Any other sub-action gets no reply.
    */
   public final void processMsg(JMSMessage mesg)
   {
      try
      {
         // isDoLoad is set back to true first, so only the translation-only case below turns it
         // off for this request.
         isDoLoad = true;
         clearAll();
         switch(mesg.getSubAction())
         {
            // Leaves the switch and goes on to the unresolved check and the worker start below.
            case BusDefs.LOAD_PROCFILES_SUBACTION:
               break;
            // Also goes on to the check below, which deletes the chosen recon records and starts
            // the worker. With isDoLoad false, the worker only scans, inserts missing codes and
            // reports counts.
            case BusDefs.LOAD_TRANSONLY_SUBACTION:
               isDoLoad = false;
               Debug.println(PROC_ID+":processMsg(LOAD_TRANSONLY): received!");
               break;
            // This blocks the handler until the client answers the ping.
            case BusDefs.LOAD_PING_SRV_RESPSOCK_SUBACTION:
               // The ping reply carries only the action and the reply code, with no client hash
               // code.
               sMsg.clearMsg();
               sMsg.setAction(BusDefs.LOAD_ACTION);
               sMsg.setErrorCode(BusDefs.RESP_SRVPING);
               pObj.sendMsg(sMsg);
               Debug.println(PROC_ID+":processMsg(LOAD_PING): Waiting on Client Response!");
               pObj.recvRespMsg();
               Debug.println(PROC_ID+":processMsg(LOAD_PING): Client Response Received!");
               return;
            // Refreshes the per-type counts and sends them back without starting any load.
            case BusDefs.LOAD_UPDTRAN_SUBACTION:
               procUnRslvdTrans();
               sMsg.clearMsg();
               sMsg.setAction(BusDefs.LOAD_ACTION);
               sMsg.setClientHashCode(mesg.getClientHashCode());
               sMsg.setErrorCode(BusDefs.RESP_TRANCNT_UPD);
               sMsg.setObjArry1(aL_unRslvdCnts.toArray());
               pObj.sendMsg(sMsg);
               return;
            // An unknown sub-action returns without a reply, after the per-request state has
            // already been cleared.
            default:
               return;
         }
         // A load is refused while any lookup table still has unresolved rows. The client gets the
         // per-type counts instead, as in case 814.
         procUnRslvdTrans();
         // procUnRslvdTrans has just rebuilt the flags, so this reflects the tables as they stand
         // now.
         if(!doUnRslvdTransExist())
         {
            // Recon records of the files chosen in DelReconRecDlg are deleted before the load.
            delReconRecs((Object[])mesg.getObjLoad());
            // The reply is not sent here. The thread sends the result to the client when it
            // finishes.
            startProcThr(mesg.getClientHashCode(), mesg.getActionCode(), mesg.getObjArry1(), mesg.getObjArry2());
         }
         else
         {
            // The refusal carries the same counts as a RESP_TRANCNT_UPD reply to case 814.
            Debug.println(PROC_ID+":processMsg(LOAD_PROCFILES): UnResolved Found!");
            sMsg.clearMsg();
            sMsg.setAction(BusDefs.LOAD_ACTION);
            sMsg.setErrorCode(BusDefs.RESP_TRANCNT_UPD);
            sMsg.setClientHashCode(mesg.getClientHashCode());
            sMsg.setObjArry1(aL_unRslvdCnts.toArray());
            pObj.sendMsg(sMsg);
         }
      }
      catch(Exception e) { pObj.logErr(PROC_ID+":processMsg(): "+e.toString()); }
   }

   /**
    * Type numbers are used the same way throughout: 1 account, 2 alloc, 3 currency, 4 exchange, 5
    * firm, 6 instrument, 7 spc, 8 spc com, 9 strategy, 10 trader. procUnRslvdTrans, chkMissTrans,
    * insertTransIntoTable, appendTranKeyPrefix, getRalnefenTranID and populateTranObj all depend on
    * this numbering. Any other value is ignored.
    */
   protected final void setUnRslvdTranFlg(short tranType, boolean stateVal)
   {
      switch(tranType)
      {
         case BusDefs.ACCT_TRAN:
            isUnRslvdAcctTran = stateVal;
            break;
         case BusDefs.ALLOC_TRAN:
            isUnRslvdAllocTran = stateVal;
            break;
         case BusDefs.CCY_TRAN:
            isUnRslvdCcyTran = stateVal;
            break;
         case BusDefs.EXCH_TRAN:
            isUnRslvdExchTran = stateVal;
            break;
         case BusDefs.FIRM_TRAN:
            isUnRslvdFirmTran = stateVal;
            break;
         case BusDefs.INSTR_TRAN:
            isUnRslvdInstrTran = stateVal;
            break;
         case BusDefs.SPC_TRAN:
            isUnRslvdSpcTran = stateVal;
            break;
         case BusDefs.SPCCOM_TRAN:
            isUnRslvdSpcComTran = stateVal;
            break;
         case BusDefs.STRTGY_TRAN:
            isUnRslvdStrtgyTran = stateVal;
            break;
         case BusDefs.TRADER_TRAN:
            isUnRslvdTraderTran = stateVal;
            break;
      }
   }

   /**
    * Uses the same type numbering as setUnRslvdTranFlg. An unknown type changes nothing.
    */
   protected final void setMissTranFlg(short tranType, boolean stateVal)
   {
      switch(tranType)
      {
         case BusDefs.ACCT_TRAN:
            isMissAcctTran = stateVal;
            break;
         case BusDefs.ALLOC_TRAN:
            isMissAllocTran = stateVal;
            break;
         case BusDefs.CCY_TRAN:
            isMissCcyTran = stateVal;
            break;
         case BusDefs.EXCH_TRAN:
            isMissExchTran = stateVal;
            break;
         case BusDefs.FIRM_TRAN:
            isMissFirmTran = stateVal;
            break;
         case BusDefs.INSTR_TRAN:
            isMissInstrTran = stateVal;
            break;
         case BusDefs.SPC_TRAN:
            isMissSpcTran = stateVal;
            break;
         case BusDefs.SPCCOM_TRAN:
            isMissSpcComTran = stateVal;
            break;
         case BusDefs.STRTGY_TRAN:
            isMissStrtgyTran = stateVal;
            break;
         case BusDefs.TRADER_TRAN:
            isMissTraderTran = stateVal;
            break;
      }
   }

   /**
    * Reads the flags left by the last procUnRslvdTrans call, so callers run that first. Returns
    * true when at least one table has an unresolved row.
    */
   protected final boolean doUnRslvdTransExist()
   {
      if(isUnRslvdAcctTran    == true ||
         isUnRslvdAllocTran   == true ||
         isUnRslvdCcyTran     == true ||
         isUnRslvdExchTran    == true ||
         isUnRslvdFirmTran    == true ||
         isUnRslvdInstrTran   == true ||
         isUnRslvdSpcTran     == true ||
         isUnRslvdSpcComTran  == true ||
         isUnRslvdStrtgyTran  == true ||
         isUnRslvdTraderTran  == true) { return true; }
      return false;
   }

   /**
    * The counts list and the flags are rebuilt from scratch on every call. The list holds one
    * entry per type whose query succeeded, in type order 1 to 10.
    */
   protected final int procUnRslvdTrans()
   {
      try
      {
         // The list is emptied first, so the counts sent out come from this pass alone.
         aL_unRslvdCnts.clear();
         resetUnRslvdFlgs();

         // The tables are queried in type order 1 to 10, which fixes the order of the entries in
         // aL_unRslvdCnts.
         chkUnResolvedTrans(BusDefs.ACCT_TRAN, unReslvdAcctSql);
         chkUnResolvedTrans(BusDefs.ALLOC_TRAN, unReslvdAllocSql);
         chkUnResolvedTrans(BusDefs.CCY_TRAN, unReslvdCcySql);
         chkUnResolvedTrans(BusDefs.EXCH_TRAN, unReslvdExchSql);
         chkUnResolvedTrans(BusDefs.FIRM_TRAN, unReslvdFirmSql);
         chkUnResolvedTrans(BusDefs.INSTR_TRAN, unReslvdInstrSql);
         chkUnResolvedTrans(BusDefs.SPC_TRAN, unReslvdSpcSql);
         chkUnResolvedTrans(BusDefs.SPCCOM_TRAN, unReslvdSpcComSql);
         chkUnResolvedTrans(BusDefs.STRTGY_TRAN, unReslvdStrtgySql);
         chkUnResolvedTrans(BusDefs.TRADER_TRAN, unReslvdTraderSql);

      }
      catch(Exception e) { pObj.logErr(PROC_ID+":procUnRslvdTrans(): "+e.toString()); }
      return -1;
   }

   /**
    * Runs one count query on its own statement, flags the type when the count is above zero, and
    * adds its "type:count" entry. Returns 1, or -1 when the query fails.
    */
   protected final int chkUnResolvedTrans(short tranType, String unReslvdSql)
   {
      Statement tranStmt   = null;
      ResultSet tranResults   = null;
      int retVal           = 1;
      try
      {
         int unRslvdCnt    = 0;
         String mSql       = unReslvdSql;
         Debug.println(PROC_ID+":chkUnResolvedTrans(): SQL = "+mSql);
         tranStmt          = dbIF.openConnection();
         tranResults       = dbIF.executeSQLQuery(tranStmt, mSql);
         // The count query returns a single row, and the loop keeps its value.
         while(tranResults.next()) { unRslvdCnt = tranResults.getInt(1); }

         // A zero count clears the flag, so a type that has been resolved since the last call
         // stops blocking.
         if(unRslvdCnt > 0) { setUnRslvdTranFlg(tranType, true); }
         else { setUnRslvdTranFlg(tranType, false); }

         // Each entry has the form "type:count". For example, "6:3" reports three unresolved
         // instrument rows.
         aL_unRslvdCnts.add(String.valueOf(tranType)+":"+String.valueOf(unRslvdCnt));
      }
      catch(Exception e) 
      { 
         pObj.logErr(PROC_ID+":chkUnResolvedTrans(): "+e.toString());
         // When the count query fails, the type is left unflagged and no entry is added. That type
         // then does not block a load.
         setUnRslvdTranFlg(tranType, false);
         retVal = -1;
      }

      // The closes run outside the try, so they happen after a failure as well.
      if(tranResults  != null) 
      { 
         try { dbIF.closeResultSet(tranResults); } catch(Exception e) {}
         tranResults = null;
      }
      if(tranStmt  != null) 
      { 
         try { dbIF.closeStatement(tranStmt); } catch(Exception e) {}
         tranStmt = null;
      }
      return retVal;
   }

   /**
    * Deletes the recon records, and their ReconMatch rows, that were loaded from the named data
    * files. A null list deletes nothing.
    */
   protected final int delReconRecs(Object[] delFiles)
   {
      PreparedStatement delPS = null;
      int retVal           = 1;
      if(delFiles == null) { return retVal; }
      try
      {
         // ReconMatch comes first in the table list, so match rows are deleted before the recon
         // records they refer to.
         for(int t=0;t<reconTblNames.length;t++)
         {
            // One statement per table is rebound for each file name. For example, two files across
            // four tables give eight deletes.
            delPS = dbIF.openPrepareConn("DELETE FROM "+reconTblNames[t]+" WHERE FileNameRef = ?");
            for(int i=0;i<delFiles.length;i++)
            {
               // The file name is bound as a parameter, not written into the SQL text.
               delPS.setString(1, (String)delFiles[i]);
               dbIF.executePrepareUpdate(delPS);
            }
            dbIF.closePrepareStatement(delPS);
            delPS = null;
         }
      }
      catch(Exception e) { pObj.logErr(PROC_ID+":delReconRecs(): "+e.toString()); retVal = -1; }
      // A failure stops both loops, leaving later tables and files undeleted. The statement that
      // was open at that point is closed here.
      if(delPS != null) 
      { 
         try { dbIF.closePrepareStatement(delPS); } catch(Exception e) {}
         delPS = null;
      }
      return retVal;
   }

   /**
    * Sends a reply with the given error code and, when it is non-empty, the message. Returns 1
    * once sent, or -1 when sending throws.
    */
   protected final int sendErrMsg(short errCode, String errMsg)
   {
      try
      {
         sMsg.clearMsg();
         sMsg.setAction(BusDefs.LOAD_ACTION);
         sMsg.setErrorCode(errCode);
         // A null or empty message leaves the message field as clearMsg left it.
         if(errMsg != null && errMsg.length() > 0) { sMsg.setErrorMsg(errMsg); }
         pObj.sendMsg(sMsg);
         return 1;
      }
      catch(Exception e) { pObj.logErr(PROC_ID+":sendErrMsg(): "+e.toString()); return -1; }
   }

   /* Start the processing thread */
   protected void startProcThr(long recKey1, short fileType, Object[] dataFiles, Object[] tmpltFiles)
   {
      // The request returns as soon as the thread starts. Everything after that is reported from
      // the thread.
      try { new Thread(new ProcLoadThr(recKey1, fileType, dataFiles, tmpltFiles)).start(); }
      catch(Exception e) { pObj.logErr(PROC_ID+":startProcThr(): Failed To Create Processing Thread: "+e.toString()); }
   }

   /* Process Load Requests Thread */
   class ProcLoadThr implements Runnable
   {
      /**
       * The request's data file and template names, kept as sent.
       */
      Object[] m_dataFiles       = null;
      Object[] m_tmpltFiles      = null;
      /**
       * The requested file type. run compares it with the kind of the template that was read.
       */
      short m_fileType           = 0;
      protected String m_dataDir = null;
      /**
       * Output directory chosen from the file type. It stays null for types other than the three
       * handled, and openOutFile uses it only for the two upload types.
       */
      protected String m_genDir  = null;
      protected String m_tmpltName  = null;
      /**
       * The request's client hash code. It is stored as the first record key of inserted rows and
       * set on replies so the client can match them.
       */
      protected long m_recKey1      = 0;

      /**
       * The thread keeps no working state of its own. It uses this LoadSrvMgr's lists, maps,
       * flags, parser, lookup objects and reply message, all of which processMsg also resets. So
       * one manager runs one load at a time.
       */
      ProcLoadThr(long recKey1, short fileType, Object[] dataFiles, Object[] tmpltFiles)
      {
         this.m_dataFiles     = dataFiles;
         this.m_tmpltFiles    = tmpltFiles;
         this.m_fileType      = fileType;
         // Only the first template is used. An empty array throws here, inside startProcThr's try,
         // so the failure is logged and no thread starts.
         this.m_tmpltName     = (String)tmpltFiles[0];
         this.m_recKey1       = recKey1;
         // The code lists are emptied before the file list is refilled.
         clearTransArrys();
         // The list is shared with the manager, so a new worker replaces the file list of any
         // earlier worker.
         aL_dataFiles.clear();
         aL_dataFiles.addAll(Arrays.asList(m_dataFiles));
         // This is computed before the thread starts and is stamped on every recon record in
         // writeRecord. It is null when no earlier processing day exists or when the query fails.
         currProcDate         = getPrevProcDate();
         Debug.println(PROC_ID+":ProcLoadThr(): Total Data Files = "+m_dataFiles.length+", Total Templates = "+m_tmpltFiles.length+", FileType = "+this.m_fileType);
         // Only file types 1, 3 and 4 get an output directory. run accepts only those three types,
         // so any other type is answered with the template mismatch reply.
         if(m_fileType == BusDefs.RECON_DATA_FILE)
         {
            this.m_genDir = defDataDir;
         }
         else if(fileType == BusDefs.TRADE_UPLOAD_FILE)
         {
            this.m_genDir = defTrdUpDir;
         }
         else if(fileType == BusDefs.STLPRC_UPLOAD_FILE)
         {
            this.m_genDir = defStlUpDir;
         }
      }

      /**
       * sendEndMsg starts as true, and any path that sends its own reply clears it so that no code
       * 4 reply follows. The cleanup at the end runs whether or not the load succeeded.
       */
      public void run()
      {
         // retVal ends as 1 only when the template loaded and every file was processed.
         int retVal      = 1;
         try
         {
            sendEndMsg = true;
            Debug.println("ProcessLoadThr(): Starting!");
            Debug.println("ProcessLoadThr(): genDir = "+this.m_genDir);

            // A template outside the template directory is treated like a template that fails to
            // parse.
            retVal = isInsideDir(defTmpltDir, m_tmpltName) ? tmpltP.readTmpltFile(defTmpltDir, m_tmpltName) : -1;
            // readTmpltFile returned 1, so the template loaded and its kind flags can be compared
            // with the request.
            if(retVal == 1)
            {
               // The template kind must match the requested file type: trade upload with 3, settle
               // upload with 4, recon with 1.
               if(tmpltP.isTrdUploadSet() && this.m_fileType == BusDefs.TRADE_UPLOAD_FILE)
               {
                  Debug.println("ProcessLoadThr(): TRADE_UPLOAD TEMPLATE: Total Columns = "+tmpltP.getTotNumCols());
                  retVal = processFiles(this.m_fileType);
               }
               else if(tmpltP.isStlPrcUploadSet() && this.m_fileType == BusDefs.STLPRC_UPLOAD_FILE)
               {
                  Debug.println("ProcessLoadThr(): SETTLEPRC_UPLOAD TEMPLATE: Total Columns = "+tmpltP.getTotNumCols());
                  retVal = processFiles(this.m_fileType);
               }
               else if(tmpltP.isReconSet() && this.m_fileType == BusDefs.RECON_DATA_FILE)
               {
                  Debug.println("ProcessLoadThr(): RECON TEMPLATE: Total Columns = "+tmpltP.getTotNumCols());
                  retVal = processFiles(this.m_fileType);
               }
               else
               {
                  // A kind mismatch reads no files and sends its own RESP_LOGERR_DISP_END reply
                  // naming the expected template kind.
                  Debug.println("ProcessLoadThr(): Template does not match user load request!");
                  String errMsg = null;
                  sMsg.clearMsg();
                  sMsg.setAction(BusDefs.LOAD_ACTION);
                  sMsg.setErrorCode(BusDefs.RESP_LOGERR_DISP_END);
                  if(this.m_fileType == BusDefs.TRADE_UPLOAD_FILE) { errMsg = "Selected Template is not for Trade Upload(s)!"; }
                  else if(this.m_fileType == BusDefs.STLPRC_UPLOAD_FILE) { errMsg = "Selected Template is not for SettlePrice Upload(s)!"; }
                  else if(this.m_fileType == BusDefs.RECON_DATA_FILE) { errMsg = "Selected Template is not for Reconciliation!"; }
                  sMsg.setErrorMsg(errMsg);
                  sMsg.setClientHashCode(this.m_recKey1);
                  pObj.sendMsg(sMsg);
                  sendEndMsg = false;
               }
               // A failure that sent no reply of its own gets a generic failure reply with
               // RESP_LOGERR_DISP_END.
               if(sendEndMsg == true && retVal != 1)
               {
                  sMsg.clearMsg();
                  sMsg.setAction(BusDefs.LOAD_ACTION);
                  sMsg.setErrorCode(BusDefs.RESP_LOGERR_DISP_END);
                  sMsg.setErrorMsg("File Processing Failed!");
                  sMsg.setClientHashCode(this.m_recKey1);
                  pObj.sendMsg(sMsg);
               }
               else if(sendEndMsg == true)
               {
                  // The success reply is RESP_PROC_COMPLETE and carries no message.
                  sMsg.clearMsg();
                  sMsg.setAction(BusDefs.LOAD_ACTION);
                  sMsg.setErrorCode(BusDefs.RESP_PROC_COMPLETE);
                  sMsg.setClientHashCode(this.m_recKey1);
                  pObj.sendMsg(sMsg);
               }
            }
            else
            {
               // A template that failed to load, or lay outside the template directory, gets its
               // own reply, and no files are read.
               sMsg.clearMsg();
               sMsg.setAction(BusDefs.LOAD_ACTION);
               sMsg.setErrorCode(BusDefs.RESP_LOGERR_DISP_END);
               sMsg.setErrorMsg("Template Parsing Error Occurred!");
               sMsg.setClientHashCode(this.m_recKey1);
               pObj.sendMsg(sMsg);
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":ProcLoadThr(): "+e.toString()); }

         // This runs after success, failure or a caught exception, so the next request starts from
         // cleared lists and closed files.
         Debug.println("ProcLoadThr(): Exiting...");
         clearAll();
         closeFiles();
         m_genDir = null;
         m_dataDir = null;
         m_tmpltName = null;
         m_dataFiles = null;
         m_tmpltFiles = null;
         // currProcDate belongs to this load only and is cleared with the rest of the worker's
         // state.
         currProcDate = null;
      }

      /**
       * Every file is first resolved and then, when loading, processed. clearAll runs before each
       * file, so missing-code checks and the translation map cover one file at a time. The first
       * failure stops the loop, and later files are left unprocessed.
       */
      protected final int processFiles(short fileType)
      {
         int retVal        = 1;
         boolean isTradeChkd  = false;
         boolean isStlPrcChkd = false;
         boolean isAcctChkd   = false;
         boolean isValidRec   = false;
         boolean isFileParseErr   = false;
         try
         {
            Debug.println(PROC_ID+":resolveTrans(): m_tmpltName = "+this.m_tmpltName);
            // The size is read once. The list does not change while this loop runs.
            int dfSiz = aL_dataFiles.size();
            for(int i=0;i<dfSiz;i++)
            {
               // Flags, lists and the map are reset, so each file is resolved and translated on
               // its own.
               clearAll();
               // Closes any file left open by the previous iteration before this file is opened.
               closeFiles();
               String dfName = (String)aL_dataFiles.get(i);
               // A null name is skipped without error and does not stop the loop.
               if(dfName != null)
               {
                  Debug.println(PROC_ID+":resolveTrans(): dfName = "+dfName);
                  // This is the first pass. In load mode it also builds the translation map that
                  // processRecData uses.
                  retVal = resolveTrans(fileType, dfName);
                  
                  Debug.println(PROC_ID+":processFiles(): isDoLoad = "+(isDoLoad == true ? "true": "false"));

                  // A failed first pass stops the loop, so later files are neither resolved nor
                  // loaded.
                  if(retVal != 1)
                  {
                     isFileParseErr = true;
                     break;
                  }
                  // Translation-only mode never reaches processRecData, so no output is opened and
                  // no records are written.
                  if(isDoLoad == true)
                  {
                     retVal = processRecData(fileType, dfName);
                     if(retVal != 1) { break; }
                  }
               }
            }
            // In translation-only mode, unresolved rows are counted once after all files have been
            // scanned. If any remain, the client gets the counts instead of the end reply.
            if(isDoLoad == false)
            {
               Debug.println(PROC_ID+":processFiles(TRAN_ONLY): Unresolved Trans Exist");
               // The counts are taken once, after every file has been scanned and its missing
               // codes inserted.
               procUnRslvdTrans();
               if(doUnRslvdTransExist() == true)
               {
                  sendEndMsg = false;
                  sMsg.clearMsg();
                  sMsg.setAction(BusDefs.LOAD_ACTION);
                  sMsg.setErrorCode(BusDefs.RESP_TRANCNT_UPD);
                  sMsg.setObjArry1(aL_unRslvdCnts.toArray());
                  sMsg.setClientHashCode(m_recKey1);
                  pObj.sendMsg(sMsg);
                  retVal = -1;
               }
            }
         }
         catch(Exception e) 
         { 
            // An exception sends a RESP_LOGERR_DISP_CONT reply with the exception text and clears
            // sendEndMsg, so run sends nothing further.
            pObj.logErr(PROC_ID+":processFiles(EX): "+e.toString());
            sendEndMsg = false;
            sendErrMsg(BusDefs.RESP_LOGERR_DISP_CONT, "File Processing Failed:\n"+e.toString());
            retVal = -1; 
         }
         // Output is closed once more after the loop. An upload file still open after a failed run
         // is removed instead of kept.
         if(retVal != 1) { closeOutput(true); }
         else { closeOutput(false); }
         closeFiles();
         return retVal;
      }

      /**
       * This is the first pass over a file. It only collects the distinct codes that need
       * translation, without writing any output. processRecData then reads the same file again to
       * build the records.
       */
      protected final int resolveTrans(short fileType, String dfName)
      {
         int retVal           = 1;
         boolean isTradeChkd  = false;
         boolean isStlPrcChkd = false;
         boolean isAcctChkd   = false;
         boolean isValidRec   = false;
         try
         {
            Debug.println(PROC_ID+":resolveTrans(): m_tmpltName = "+this.m_tmpltName);
            if(dfName != null)
            {
               Debug.println(PROC_ID+":resolveTrans(): dfName = "+dfName);
               // Containment is checked first. A name outside the data directory is not opened,
               // and the file fails.
               boolean ret = isInsideDir(defDataDir, dfName) && fioIn.openFile(defDataDir, dfName, false, FileIO.OPEN_FOR_READ);
               if(ret == true)
               {
                  // The template flags decide which record types have translation columns to
                  // collect from each line.
                  if(tmpltP.isTradesSet() || tmpltP.isOpenTradesSet() || tmpltP.isTradeDelsSet()) { isTradeChkd = true; }
                  if(tmpltP.isCsvStlPrcDataSet()) { isStlPrcChkd = true; }
                  if(tmpltP.isCsvAcctDataSet()) { isAcctChkd = true; }

                  // If the template's start line does not parse, reading starts at line 1. For
                  // example, a start line of 3 skips two lines before the first record.
                  int begRecPos     = 1;
                  try { begRecPos = Integer.parseInt(tmpltP.getBegLinePos()); } catch(Exception e) {}
                  Debug.println(PROC_ID+":resolveTrans(): begRecPos = "+begRecPos);

                  if(begRecPos > 1) 
                  {
                     // Lines before the start line, such as headers, are read and discarded.
                     for(int i=1;i<begRecPos;i++) { fioIn.readLine(); } 
                  }
                  // The loop reads until end of file, and the break below is its normal exit.
                  while(true)
                  {
                     String dataLine = fioIn.readLine();
                     // At end of file, each non-empty list is checked against its lookup table.
                     // Empty lists never reach bldInClause.
                     if(dataLine == null) 
                     { 
                        // The input is closed before the database checks start.
                        fioIn.closeFile();
                        if(!aL_acctTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.ACCT_TRAN, dfName, aL_acctTrans, acctMissTranSql);
                        }
                        if(!aL_allocTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.ALLOC_TRAN, dfName, aL_allocTrans, allocMissTranSql);
                        }
                        if(!aL_ccyTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.CCY_TRAN, dfName, aL_ccyTrans, ccyMissTranSql);
                        }
                        if(!aL_exchTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.EXCH_TRAN, dfName, aL_exchTrans, exchMissTranSql);
                        }
                        if(!aL_firmTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.FIRM_TRAN, dfName, aL_firmTrans, firmMissTranSql);
                        }
                        if(!aL_instrTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.INSTR_TRAN, dfName, aL_instrTrans, instrMissTranSql);
                        }
                        if(!aL_spcTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.SPC_TRAN, dfName, aL_spcTrans, spcMissTranSql);
                        }
                        if(!aL_spcComTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.SPCCOM_TRAN, dfName, aL_spcComTrans, spcComMissTranSql);
                        }
                        if(!aL_strtgyTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.STRTGY_TRAN, dfName, aL_strtgyTrans, strtgyMissTranSql);
                        }
                        if(!aL_traderTrans.isEmpty()) 
                        { 
                           chkMissTrans(BusDefs.TRADER_TRAN, dfName, aL_traderTrans, traderMissTranSql);
                        }
                        // In translation-only mode, missing codes are inserted, but the file is
                        // not rejected and no map is built.
                        if(isDoLoad == true)
                        {
                           // A set flag means some code of this file was missing from its table
                           // and chkMissTrans has just inserted it.
                           if(isMissAcctTran == true ||
                              isMissAllocTran == true ||
                              isMissCcyTran == true ||
                              isMissExchTran == true ||
                              isMissFirmTran == true ||
                              isMissInstrTran == true ||
                              isMissSpcTran == true ||
                              isMissSpcComTran == true ||
                              isMissStrtgyTran == true ||
                              isMissTraderTran == true)
                           { 
                              Debug.println(PROC_ID+":resolveTrans(): Unresolved Trans Exist");
                              // This sends the same code 3 reply with per-type counts as
                              // processMsg. Clearing sendEndMsg stops run from also sending the
                              // code 4 reply.
                              sendEndMsg = false;
                              procUnRslvdTrans();
                              sMsg.clearMsg();
                              sMsg.setAction(BusDefs.LOAD_ACTION);
                              sMsg.setErrorCode(BusDefs.RESP_TRANCNT_UPD);
                              sMsg.setObjArry1(aL_unRslvdCnts.toArray());
                              sMsg.setClientHashCode(m_recKey1);
                              pObj.sendMsg(sMsg);
                              retVal = -1;
                           }
                           else 
                           { 
                              // The map is built only when every collected code already exists in
                              // its lookup table. convertSavTranVal needs every key to be present.
                              bldTranMap(); 
                              retVal = 1;
                           }
                        }
                        else { retVal = 1; }
                        break;
                     }
                     // Splits the line according to the template, so deriveCsvColVal returns this
                     // line's values.
                     tmpltP.bldBrkColData(dataLine);
                     isValidRec = false;
                     if(isTradeChkd)
                     {
                        // The trade kind comes from the template flags, so it is the same for each
                        // line of the file.
                        char tradeType    = getTradeTypeID();
                        // A template that sets more or fewer than one trade kind yields 'E', and
                        // every row is then skipped without error.
                        if(tradeType == TemplateParser.ERROR_ID_CHR) { continue; }
                        // Collects the trade translation codes of this line into the per-type
                        // lists.
                        retVal = getTradeTrans(tradeType);
                        if(retVal != 1) 
                        { 
                           // A collection failure sends its own RESP_LOGERR_DISP_CONT reply naming
                           // the file, and the file fails.
                           sendErrMsg(BusDefs.RESP_LOGERR_DISP_CONT, "Translation Parsing Error Occurred:\n   TransType = [ Trade ] \n   FileName  = "+dfName);
                           return -1; 
                        }
                        isValidRec = true;
                     }
                     else { isValidRec = true; }

                     // Settle price and account codes are collected from the same line when their
                     // CSV sections are enabled.
                     if(isStlPrcChkd)
                     {
                        retVal = getStlPrcTrans();
                        if(retVal != 1) 
                        { 
                           sendErrMsg(BusDefs.RESP_LOGERR_DISP_CONT, "Translation Parsing Error Occurred:\n   TransType = [ SettlePrice ] \n   FileName  = "+dfName);
                           return -1; 
                        }
                     }
                     if(isAcctChkd)
                     {
                        retVal = getAcctTrans();
                        if(retVal != 1) 
                        { 
                           sendErrMsg(BusDefs.RESP_LOGERR_DISP_CONT, "Translation Parsing Error Occurred:\n   TransType = [ Account ] \n   FileName  = "+dfName);
                           return -1; 
                        }
                     }
                  }
               }
               else { retVal = -1; }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":resolveTrans(): "+e.toString()); retVal = -1; }
         // Closes the input after a normal end or a caught exception.
         closeFiles();
         return retVal;
      }

      /**
       * Required translation columns are collected even when blank. Optional ones are collected
       * only when they have a value.
       */
      protected final int getTradeTrans(char tradeType)
      {
         // Collects the trade translation codes of the current line into the per-type lists.
         // Returns 1, or -1 for an error trade kind or an exception.
         try
         {
            if(tradeType == TemplateParser.ERROR_ID_CHR) { return -1; }
            // The template's required translation columns for trade records. Each is a database
            // column name that addTransVal maps to one of the code lists.
            Object rqT[]   = tmpltP.getModTrdReqTranCols();
            int len        = rqT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)rqT[i]);
               Debug.println(PROC_ID+":getTradeTrans(TRD_RQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               addTransVal((String)rqT[i], sVal);
            }
            Object opT[]   = tmpltP.getModTrdOptTranCols();
            len            = opT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)opT[i]);
               Debug.println(PROC_ID+":getTradeTrans(TRD_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               // Blank optional values are not collected, so they never reach the IN lists or the
               // lookup tables.
               if(sVal != null && sVal.trim().length() > 0) { addTransVal((String)opT[i], sVal); }
            }
            return 1;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":getTradeTrans(): "+e.toString()); return -1; }
      }
      
      /**
       * Collects settle price translation codes the same way getTradeTrans collects trade codes,
       * reading columns with the settle price record type.
       */
      protected final int getStlPrcTrans()
      {
         try
         {
            Object rqT[]   = tmpltP.getModStlPrcReqTranCols();
            int len        = rqT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)rqT[i]);
               Debug.println(PROC_ID+":getStlPrcTrans(STLPRC_RQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               addTransVal((String)rqT[i], sVal);
            }
            Object opT[]   = tmpltP.getModStlPrcOptTranCols();
            len            = opT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)opT[i]);
               Debug.println(PROC_ID+":getTradeTrans(STLPRC_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               if(sVal != null && sVal.trim().length() > 0) { addTransVal((String)opT[i], sVal); }
            }
            return 1;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":getStlPrcTrans(): "+e.toString()); return -1; }
      }
      
      /**
       * Collects account translation codes the same way, reading columns with the account record
       * type.
       */
      protected final int getAcctTrans()
      {
         try
         {
            Object rqT[]   = tmpltP.getModAcctReqTranCols();
            int len        = rqT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)rqT[i]);
               Debug.println(PROC_ID+":getStlPrcTrans(ACCT_RQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               addTransVal((String)rqT[i], sVal);
            }
            Object opT[]   = tmpltP.getModAcctOptTranCols();
            len            = opT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)opT[i]);
               Debug.println(PROC_ID+":getTradeTrans(STLPRC_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               if(sVal != null && sVal.trim().length() > 0) { addTransVal((String)opT[i], sVal); }
            }
            return 1;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":getStlPrcTrans(): "+e.toString()); return -1; }
      }
      
      /**
       * Exactly one of the three trade flags must be set. 'T', 'O' and 'D' are passed on as the
       * recon trade type.
       */
      protected final char getTradeTypeID()
      {
         // Returns 'T', 'O' or 'D' for the single trade kind set in the template, and 'E'
         // otherwise or when the parser throws.
         try
         {
            if(tmpltP.isTradesSet() && !tmpltP.isOpenTradesSet() && !tmpltP.isTradeDelsSet()) { return TemplateParser.TRADE_ID_CHR; }
            else if(tmpltP.isOpenTradesSet() && !tmpltP.isTradesSet() && !tmpltP.isTradeDelsSet()) { return TemplateParser.OPENTRADE_ID_CHR; }
            else if(tmpltP.isTradeDelsSet() && !tmpltP.isTradesSet() && !tmpltP.isOpenTradesSet()) { return TemplateParser.TRADEDEL_ID_CHR; }
            // Reached when no trade flag is set or more than one is. For example, Trades and
            // OpenTrades both set give 'E'.
            return TemplateParser.ERROR_ID_CHR;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":getTradeTypeID(): "+e.toString()); return TemplateParser.ERROR_ID_CHR; }
      }
      
      /**
       * Each list gains a value only once, which keeps the IN lists and the inserts free of
       * duplicates. Column names not listed here are ignored.
       */
      protected final int addTransVal(String dbColName, String newVal)
      {
         // Adds one raw code to the list for its column name. Returns 1, or -1 if an exception
         // occurs.
         try
         {
            // Column names match exactly and case-sensitively, so "account" would be ignored.
            if(dbColName.equals("Account"))
            {
               // contains uses String equality, so "ab" and "AB" are kept as two separate codes.
               if(!aL_acctTrans.contains(newVal)) 
               { 
                  aL_acctTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(ACCT): Value added!");
               }
            }
            else if(dbColName.equals("Currency"))
            {
               if(!aL_ccyTrans.contains(newVal))
               { 
                  aL_ccyTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(CCY): Value added!");
               }
            }
            else if(dbColName.equals("AllocScheme"))
            {
               if(!aL_allocTrans.contains(newVal))
               { 
                  aL_allocTrans.add(newVal); 
                  Debug.println(PROC_ID+":addTransVal(ALLOC): Value added!");
               }
            }
            else if(dbColName.equals("Exchange"))
            {
               if(!aL_exchTrans.contains(newVal)) 
               { 
                  aL_exchTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(EXCH): Value added!");
               }
            }
            else if(dbColName.equals("Firm"))
            {
               if(!aL_firmTrans.contains(newVal)) { 
                  aL_firmTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(FIRM): Value added!");
               }
            }
            else if(dbColName.equals("Instrument"))
            {
               if(!aL_instrTrans.contains(newVal)) 
               { 
                  aL_instrTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(INSTR): Value added!");
               }
            }
            else if(dbColName.equals("SpcShortName"))
            {
               if(!aL_spcTrans.contains(newVal)) 
               { 
                  aL_spcTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(SPC): Value added!");
               }
            }
            else if(dbColName.equals("SpcComCode"))
            {
               if(!aL_spcComTrans.contains(newVal)) 
               { 
                  aL_spcComTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(SPCCOM): Value added!");
               }
            }
            else if(dbColName.equals("StrategyName"))
            {
               if(!aL_strtgyTrans.contains(newVal)) 
               { 
                  aL_strtgyTrans.add(newVal); 
                  Debug.println(PROC_ID+":addTransVal(STRTGY): Value added!");
               }
            }
            else if(dbColName.equals("Trader"))
            {
               if(!aL_traderTrans.contains(newVal)) 
               { 
                  aL_traderTrans.add(newVal);
                  Debug.println(PROC_ID+":addTransVal(TRADER): Value added!");
               }
            }
            // Returns 1 for an unknown column name as well, because ignoring one is not treated as
            // an error.
            return 1;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":addTransVal(): "+e.toString()); return -1; }
      }

      /**
       * All collected values start as missing. Each code the table returns is removed, and
       * whatever remains is inserted into the lookup table under this request and file name, and
       * the type is flagged. This insert happens in translation-only mode as well as in load mode.
       */
      protected final int chkMissTrans(short tranType, String dataFileName, ArrayList aL_tranVals, String missSql)
      {
         Statement tranStmt   = null;
         ResultSet tranResults   = null;
         int retVal           = 1;
         try
         {
            // Empties the list left by the previous type before refilling it with this type's
            // codes.
            clearMissTransArrys();
            // addTransVal keeps the source list free of duplicates, so each missing code is
            // inserted only once per file.
            aL_missTrans.addAll(Arrays.asList(aL_tranVals.toArray()));
            // For example, codes X and Y for accounts give "Select ti.GMIAcctCode From
            // TranLookupAcct ti Where ti.GMIAcctCode IN ( 'X','Y' );".
            String mSql       = missSql+bldInClause(aL_tranVals);
            Debug.println(PROC_ID+":chkMissTrans(): SQL = "+mSql);
            tranStmt          = dbIF.openConnection();
            tranResults       = dbIF.executeSQLQuery(tranStmt, mSql);
            // Each returned code that was collected is taken off the missing list, so what remains
            // was not found.
            while(tranResults.next()) 
            { 
               String retTranVal = tranResults.getString(1);
               // Matching uses Java string equality against the collected values. A code the query
               // returns in a different form does not count as found.
               if(aL_tranVals.contains(retTranVal))
               {
                  aL_missTrans.remove(retTranVal);
                  Debug.println(PROC_ID+":chkMissTrans(): Removed RetTranVal = "+retTranVal);
               }
            }
         }
         catch(Exception e) 
         { 
            pObj.logErr(PROC_ID+":chkMissTrans(): "+e.toString()); 
            retVal = -1; 
            // After a failed query the list is cleared, so nothing is inserted and the type is not
            // flagged.
            setMissTranFlg(tranType, false);
            clearMissTransArrys();
         }

         if(tranResults  != null) 
         { 
            try { dbIF.closeResultSet(tranResults); } catch(Exception e) {}
            tranResults = null;
         }
         if(tranStmt  != null) 
         { 
            try { dbIF.closeStatement(tranStmt); } catch(Exception e) {}
            tranStmt = null;
         }
         // This runs after the query's statement is closed, and the insert opens its own prepared
         // statement.
         if(!aL_missTrans.isEmpty()) 
         { 
            setMissTranFlg(tranType, true);
            // The result of the insert becomes this method's result.
            retVal = insertTransIntoTable(m_recKey1, tranType, dataFileName, aL_missTrans); 
         }
         return retVal;
      }

      /**
       * For each non-empty code list, fetches the whole lookup rows whose code is in the list and
       * stores each one as a row string under its prefixed key. Returns 1, or -1 on any failure.
       * The ten blocks differ only in query, lookup object, key prefix and code field.
       */
      protected final int bldTranMap()
      {
         PreparedStatement ps    = null;
         ResultSet results       = null;
         int retVal              = 1;
         try
         {
            if(aL_acctTrans != null && !aL_acctTrans.isEmpty()) 
            {
               String mSql       = getReslvdAcctTranSql+bldInClause(aL_acctTrans);
               // The statement has no parameters, because the IN list is already part of the SQL
               // text.
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  // Fields are cleared before each row, so a value from the previous row does not
                  // survive into this one.
                  tlAc.clearFlds();
                  tlAc.populateValues(results);
                  // A row that yields no string is left out of the map.
                  String rowStr     = tlAc.parseRowToStr();
                  if(rowStr != null)
                  {
                     // Account rows keep the file code in field 5, the same field
                     // insertTransIntoTable writes it to. The other types use field 4. If either
                     // side changes, convertSavTranVal can no longer find a key built from the raw
                     // column value.
                     String keyVal     = ACCTTRAN_KEY_PREFIX+tlAc.getValue(TranLookupAcctDefs.GMIACCTCODE);
                     // When several rows carry the same code, the first row returned is kept.
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               // Each type's result set and statement are closed before the next type opens its
               // own.
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_allocTrans != null && !aL_allocTrans.isEmpty()) 
            {
               String mSql       = getReslvdAllocTranSql+bldInClause(aL_allocTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlAl.clearFlds();
                  tlAl.populateValues(results);
                  String rowStr     = tlAl.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = ALLOCTRAN_KEY_PREFIX+tlAl.getValue(TranLookupAllocDefs.GMIALLOCCODE);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_ccyTrans != null && !aL_ccyTrans.isEmpty()) 
            {
               String mSql       = getReslvdCcyTranSql+bldInClause(aL_ccyTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlC.clearFlds();
                  tlC.populateValues(results);
                  String rowStr     = tlC.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = CCYTRAN_KEY_PREFIX+tlC.getValue(TranLookupCCYDefs.GMICURRCODE);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_exchTrans != null && !aL_exchTrans.isEmpty()) 
            {
               String mSql       = getReslvdExchTranSql+bldInClause(aL_exchTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlE.clearFlds();
                  tlE.populateValues(results);
                  String rowStr     = tlE.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = EXCHTRAN_KEY_PREFIX+tlE.getValue(TranLookupExchDefs.GMIEXCHCODE);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_firmTrans != null && !aL_firmTrans.isEmpty()) 
            {
               String mSql       = getReslvdFirmTranSql+bldInClause(aL_firmTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlF.clearFlds();
                  tlF.populateValues(results);
                  String rowStr     = tlF.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = FIRMTRAN_KEY_PREFIX+tlF.getValue(TranLookupFirmDefs.GMIFIRMCODE);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            // Instrument rows also carry the instrument type and the price settings that
            // procTradeCols and procStlPrcCols read after translation.
            if(aL_instrTrans != null && !aL_instrTrans.isEmpty()) 
            {
               String mSql       = getReslvdInstrTranSql+bldInClause(aL_instrTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlI.clearFlds();
                  tlI.populateValues(results);
                  String rowStr     = tlI.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = INSTRTRAN_KEY_PREFIX+tlI.getValue(TranLookupInstrDefs.GMIINSTRNAME);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_spcTrans != null && !aL_spcTrans.isEmpty()) 
            {
               String mSql       = getReslvdSpcTranSql+bldInClause(aL_spcTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlS.clearFlds();
                  tlS.populateValues(results);
                  String rowStr     = tlS.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = SPCTRAN_KEY_PREFIX+tlS.getValue(TranLookupSpcDefs.GMISPCSHORTNAME);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_spcComTrans != null && !aL_spcComTrans.isEmpty()) 
            {
               String mSql       = getReslvdSpcComTranSql+bldInClause(aL_spcComTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlSC.clearFlds();
                  tlSC.populateValues(results);
                  String rowStr     = tlSC.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = SPCCOMTRAN_KEY_PREFIX+tlSC.getValue(TranLookupSpcComDefs.GMISPCCOMCODE);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_strtgyTrans != null && !aL_strtgyTrans.isEmpty()) 
            {
               String mSql       = getReslvdStrtgyTranSql+bldInClause(aL_strtgyTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlST.clearFlds();
                  tlST.populateValues(results);
                  String rowStr     = tlST.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = STRTGYTRAN_KEY_PREFIX+tlST.getValue(TranLookupStrtgyDefs.GMISTRATEGYNAME);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
            if(aL_traderTrans != null && !aL_traderTrans.isEmpty()) 
            {
               String mSql       = getReslvdTraderTranSql+bldInClause(aL_traderTrans);
               ps                = dbIF.openPrepareConn(mSql);
               results           = dbIF.executePrepareQuery(ps);
               while(results.next())
               {
                  tlT.clearFlds();
                  tlT.populateValues(results);
                  String rowStr     = tlT.parseRowToStr();
                  if(rowStr != null)
                  {
                     String keyVal     = TRADERTRAN_KEY_PREFIX+tlT.getValue(TranLookupTraderDefs.GMITRADERIDENT);
                     if(!hm_tranLookupMap.containsKey(keyVal))
                     {
                        hm_tranLookupMap.put(keyVal, rowStr);
                     }
                  }
               }
               if(results  != null) 
               { 
                  try { dbIF.closeResultSet(results); } catch(Exception e) {}
                  results = null;
               }
               if(ps  != null) 
               { 
                  try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
                  ps = null;
               }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":bldTranMap(): "+e.toString()); retVal = -1; }
         // Closes whatever was still open when an exception cut a block short.
         if(results  != null) 
         { 
            try { dbIF.closeResultSet(results); } catch(Exception e) {}
            results = null;
         }
         if(ps  != null) 
         { 
            try { dbIF.closePrepareStatement(ps); } catch(Exception e) {}
            ps = null;
         }
         return retVal;
      }

      /**
       * The list is written with single quotes and commas and closed with a semicolon, because it
       * ends the SQL. For example, A and O'B give "( 'A','O''B' );". The list must not be empty.
       */
      protected final String bldInClause(ArrayList aL_tranVals)
      {
         try
         {
            // The shared buffer is reset, so any earlier content is dropped.
            sbFn.setLength(0);
            sbFn.append("( ");
            int siz = aL_tranVals.size();
            for(int i=0;i<siz;i++)
            {
               // escape quotes so values read from the data file cannot alter the query
               String val = String.valueOf(aL_tranVals.get(i)).replace("\\", "\\\\").replace("'", "''");
               // Each value is wrapped in single quotes after both replacements, so a\b becomes
               // 'a\\b'.
               sbFn.append("'"+val+"'");
               // Commas go only between items, so a single code gives "( 'A' );".
               if(i+1 < siz) { sbFn.append(","); }
            }
            sbFn.append(" );");
            // toString returns a new String, so later reuse of sbFn does not change the text
            // already returned.
            return sbFn.toString();
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":bldNotInClause(): "+e.toString()); return null; }
      }

      /**
       * Each new row gets the request key in field 1, a fresh unique number in field 2 and the
       * data file name in field 3. Account codes go into field 5 and every other type into field
       * 4, matching the keys bldTranMap reads back.
       */
      protected final int insertTransIntoTable(long recKey1, short tranType, String dataFileName, ArrayList aL_tranVals)
      {
         PreparedStatement tPS   = null;
         int retVal              = 1;
         try
         {
            int ret     = 0;
            String tSQL = null;
            // An unknown type matches no case, so nothing is inserted and the method returns 1.
            switch(tranType)
            {
               case BusDefs.ACCT_TRAN:
               {
                  // One prepared statement is opened for this call and reused for each code in the
                  // list.
                  tSQL                    = tlAc.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     // Cleared before each code, so only the fields set below are bound.
                     tlAc.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlAc.setValue(TranLookupAcctDefs.RECKEY1, Long.toString(recKey1));
                     // Each row gets a fresh unique number, so rows inserted for the same request
                     // and file still differ in their second key.
                     tlAc.setValue(TranLookupAcctDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlAc.setValue(TranLookupAcctDefs.FILENAMEREF, dataFileName);
                     tlAc.setValue(TranLookupAcctDefs.GMIACCTCODE, aVal);
                     tlAc.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.ALLOC_TRAN:
               {
                  tSQL                    = tlAl.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlAl.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlAl.setValue(TranLookupAllocDefs.RECKEY1, Long.toString(recKey1));
                     tlAl.setValue(TranLookupAllocDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlAl.setValue(TranLookupAllocDefs.FILENAMEREF, dataFileName);
                     tlAl.setValue(TranLookupAllocDefs.GMIALLOCCODE, aVal);
                     tlAl.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.CCY_TRAN:
               {
                  tSQL                    = tlC.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlC.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlC.setValue(TranLookupCCYDefs.RECKEY1, Long.toString(recKey1));
                     tlC.setValue(TranLookupCCYDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlC.setValue(TranLookupCCYDefs.FILENAMEREF, dataFileName);
                     tlC.setValue(TranLookupCCYDefs.GMICURRCODE, aVal);
                     tlC.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.EXCH_TRAN:
               {
                  tSQL                    = tlE.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlE.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlE.setValue(TranLookupExchDefs.RECKEY1, Long.toString(recKey1));
                     tlE.setValue(TranLookupExchDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlE.setValue(TranLookupExchDefs.FILENAMEREF, dataFileName);
                     tlE.setValue(TranLookupExchDefs.GMIEXCHCODE, aVal);
                     tlE.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.FIRM_TRAN:
               {
                  tSQL                    = tlF.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlF.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlF.setValue(TranLookupFirmDefs.RECKEY1, Long.toString(recKey1));
                     tlF.setValue(TranLookupFirmDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlF.setValue(TranLookupFirmDefs.FILENAMEREF, dataFileName);
                     tlF.setValue(TranLookupFirmDefs.GMIFIRMCODE, aVal);
                     tlF.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.INSTR_TRAN:
               {
                  // The instrument block also sets the six price settings described in the comment
                  // below.
                  tSQL                    = tlI.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlI.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlI.setValue(TranLookupInstrDefs.RECKEY1, Long.toString(recKey1));
                     tlI.setValue(TranLookupInstrDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlI.setValue(TranLookupInstrDefs.FILENAMEREF, dataFileName);
                     tlI.setValue(TranLookupInstrDefs.GMIINSTRNAME, aVal);
                     // New instrument rows get fixed price settings in fields 7 to 12.
                     // procTradeCols reads fields 7, 8 and 9 when converting prices.
                     tlI.setValue(TranLookupInstrDefs.PRICEDECIMALACTION, "M");
                     tlI.setValue(TranLookupInstrDefs.PRICEDECIMALCOMP, "1.0000000000");
                     tlI.setValue(TranLookupInstrDefs.PRICEDENOMINATION, "10");
                     tlI.setValue(TranLookupInstrDefs.STRIKEDECIMALACTION, "M");
                     tlI.setValue(TranLookupInstrDefs.STRIKEDECIMALCOMP, "1.0000000000");
                     tlI.setValue(TranLookupInstrDefs.STRIKEDENOMINATION, "10");
                     tlI.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.SPC_TRAN:
               {
                  tSQL                    = tlS.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlS.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlS.setValue(TranLookupSpcDefs.RECKEY1, Long.toString(recKey1));
                     tlS.setValue(TranLookupSpcDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlS.setValue(TranLookupSpcDefs.FILENAMEREF, dataFileName);
                     tlS.setValue(TranLookupSpcDefs.GMISPCSHORTNAME, aVal);
                     tlS.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.SPCCOM_TRAN:
               {
                  tSQL                    = tlSC.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlSC.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlSC.setValue(TranLookupSpcComDefs.RECKEY1, Long.toString(recKey1));
                     tlSC.setValue(TranLookupSpcComDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlSC.setValue(TranLookupSpcComDefs.FILENAMEREF, dataFileName);
                     tlSC.setValue(TranLookupSpcComDefs.GMISPCCOMCODE, aVal);
                     tlSC.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.STRTGY_TRAN:
               {
                  tSQL                    = tlST.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlST.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlST.setValue(TranLookupStrtgyDefs.RECKEY1, Long.toString(recKey1));
                     tlST.setValue(TranLookupStrtgyDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlST.setValue(TranLookupStrtgyDefs.FILENAMEREF, dataFileName);
                     tlST.setValue(TranLookupStrtgyDefs.GMISTRATEGYNAME, aVal);
                     tlST.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
               case BusDefs.TRADER_TRAN:
               {
                  tSQL                    = tlT.getInsertStmt();
                  tPS                     = dbIF.openPrepareConn(tSQL);
                  int siz                 = aL_tranVals.size();
                  for(int i=0;i<siz;i++)
                  {
                     tlT.clearFlds();
                     String aVal    = (String)aL_tranVals.get(i);
                     tlT.setValue(TranLookupTraderDefs.RECKEY1, Long.toString(recKey1));
                     tlT.setValue(TranLookupTraderDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
                     tlT.setValue(TranLookupTraderDefs.FILENAMEREF, dataFileName);
                     tlT.setValue(TranLookupTraderDefs.GMITRADERIDENT, aVal);
                     tlT.setPrepareValues(tPS);
                     ret = dbIF.executePrepareUpdate(tPS);
                  }
                  retVal = 1;
                  break;
               }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":insertTransInTbl(): "+e.toString()); retVal = -1; }
         // Closed after the last row or after a failure. Rows inserted before a failure stay in
         // the table.
         if(tPS  != null) 
         { 
            try { dbIF.closePrepareStatement(tPS); } catch(Exception e) {}
            tPS = null;
         }
         return retVal;
      }

      /**
       * Trade columns are skipped for settle-price upload templates, and settle columns are
       * skipped for trade upload templates, even when the matching CSV flags are set. Account
       * columns are processed whenever the template enables them.
       */
      protected final int processRecData(short fileType, String dfName)
      {
         int retVal        = 1;
         boolean isValidRec   = false;
         boolean isTradeChkd  = false;
         boolean isStlPrcChkd = false;
         boolean isAcctChkd   = false;
         char tradeType       = '\0';
         try
         {
            // Trade columns are read when any trade kind is set, unless the template is a settle
            // price upload.
            if(tmpltP.isTradesSet() || tmpltP.isOpenTradesSet() || tmpltP.isTradeDelsSet()) 
            { 
               if(tmpltP.isStlPrcUploadSet()) { isTradeChkd = false; }
               else { isTradeChkd = true; }
            }
            // Settle price columns are read when their CSV section is enabled, unless the template
            // is a trade upload.
            if(tmpltP.isCsvStlPrcDataSet() && !tmpltP.isTrdUploadSet()) { isStlPrcChkd = true; }
            if(tmpltP.isCsvAcctDataSet()) { isAcctChkd = true; }
            // Output is opened before reading, so a file with nowhere to write fails without being
            // read.
            retVal = openOutput(fileType, dfName);
            if(retVal == 1)
            {
               // The same containment check and open as in resolveTrans, starting the file again
               // from its first line.
               boolean ret = isInsideDir(defDataDir, dfName) && fioIn.openFile(defDataDir, dfName, false, FileIO.OPEN_FOR_READ);
               if(ret == true)
               {
                  int begRecPos     = 1;
                  // A start line that does not parse falls back to 1, as in resolveTrans, so both
                  // passes start on the same line.
                  try { begRecPos = Integer.parseInt(tmpltP.getBegLinePos()); } catch(Exception e) {}
                  Debug.println(PROC_ID+":procRecData(): begRecPos = "+begRecPos);
                  if(begRecPos > 1) 
                  {
                     for(int i=1;i<begRecPos;i++) { fioIn.readLine(); } 
                  }
                  while(true)
                  {
                     // Flags and record objects are reset for every line, so values from one
                     // record cannot carry into the next.
                     resetSavRecFlgs();
                     clearTranObjs();
                     // Only the record objects that the template's mode can fill are cleared.
                     if(tmpltP.isTrdUploadSet()) { mtObj.clearFlds(); }
                     if(tmpltP.isStlPrcUploadSet()) { stlObj.clearFlds(); }
                     if(tmpltP.isReconSet()) { reconTrdObj.clearFlds(); reconStlObj.clearFlds(); reconAcctObj.clearFlds(); }
                     String dataLine   = fioIn.readLine();
                     if(dataLine == null) 
                     { 
                        // End of file is the normal exit, and retVal is still 1 from the last good
                        // line.
                        fioIn.closeFile();
                        break; 
                     }
                     tmpltP.bldBrkColData(dataLine);
                     isValidRec = false;
                     if(isTradeChkd)
                     {
                        // Recomputed for each line, although it depends only on the template.
                        tradeType   = getTradeTypeID();
                        // Rows are skipped the same way here as in resolveTrans, so both passes
                        // see the same rows.
                        if(tradeType == TemplateParser.ERROR_ID_CHR) { continue; }
                        retVal      = procTradeCols(fileType, tradeType);
                        // One bad row fails the whole file, and closeOutput then treats the output
                        // as failed.
                        if(retVal != 1) { return -1; }
                        isValidRec  = true;
                     }
                     else { isValidRec = true; }
                     if(isStlPrcChkd)
                     {
                        // Settle price and account columns of the same line fill their own
                        // records.
                        retVal = procStlPrcCols(fileType);
                        if(retVal != 1) { return -1; }
                     }
                     if(isAcctChkd)
                     {
                        retVal = procAcctCols(fileType);
                        if(retVal != 1) { return -1; }
                     }
                     // tradeType holds this row's trade kind when trade columns were read, and
                     // '\0' when they were not. writeRecord needs it only for a recon trade
                     // record.
                     String trdTypeStr = null;
                     if(tradeType != TemplateParser.ERROR_ID_CHR) { trdTypeStr = String.valueOf(tradeType); }
                     // Writes what the line filled: one upload line, or up to three recon inserts.
                     retVal = writeRecord(trdTypeStr, dfName);
                     if(retVal != 1) { return -1; }
                  }
               }
            }
            else { retVal = -1; }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+PROC_ID+":procRecData(): "+e.toString()); retVal = -1; }
         // A failed file's upload output is deleted, and a good one is closed. The recon
         // statements are closed either way.
         if(retVal != 1) { closeOutput(true); }
         else { closeOutput(false); }
         return retVal;
      }
      
      /**
       * Translates one raw code through the map and saves its database ID into the column that cO
       * names. Returns -1 when the code has no map entry or its type has no prefix.
       */
      protected final int convertSavTranVal(short fileType, TemplateParser.ColObj cO, String colVal)
      {
         int retVal = 1;
         try
         {
            // For example, the instrument code ABC becomes the key "IN-ABC".
            String keyVal     = appendTranKeyPrefix(cO.m_tranType, colVal);
            if(keyVal == null) { return -1; }
            // A code absent from the map returns -1 without saving anything.
            String tranVal    = getTranLookupVal(keyVal);
            if(tranVal == null) { return -1; }
            // populateTranObj refills the matching lookup object from the stored row. Later steps
            // in the same row rely on this. procTradeCols reads the instrument type and price
            // settings from the instrument object only after the instrument column has passed
            // through here.
            retVal   = populateTranObj(cO.m_tranType, tranVal);
            if(retVal == 1)
            {
               // The saved value is the ID from the lookup object just refilled, not the raw code.
               String senxID = getRalnefenTranID(cO.m_tranType);
               // A row with no ID saves nothing and still returns 1.
               if(senxID != null)
               {
                  savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, senxID);
               }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":convertSavTranVal(): "+e.toString()); retVal = -1; }
         return retVal;
      }
      
      /**
       * The mode is chosen in a fixed order: trade upload first, then settle upload, then recon.
       * An upload column of -1 means the column has no upload field, so the value is dropped and
       * the call still returns 1.
       */
      protected final int savColVal(short recType, int dbColIdx, int upldColIdx, String newVal)
      {
         // Returns 1 after saving or dropping the value, or -1 if setting it throws.
         int retVal = 1;
         try
         {
            if(tmpltP.isTrdUploadSet())
            {
               Debug.println("ProcessLoadThr():savColVal(TRADE_UPLOAD) UpldColIdx = "+upldColIdx+", newVal = "+newVal);
               if(upldColIdx == -1) { return 1; }
               // Upload records are filled by upload column position, and recon records by
               // database column position.
               mtObj.setValue(upldColIdx, newVal);
               savTrdUpldRec = true;
            }
            else if(tmpltP.isStlPrcUploadSet())
            {
               Debug.println("ProcessLoadThr():savColVal(SETTLEPRICE_UPLOAD) UpldColIdx = "+upldColIdx+", newVal = "+newVal);
               if(upldColIdx == -1) { return 1; }
               stlObj.setValue(upldColIdx, newVal);
               savStlUpldRec = true;
            }
            else if(tmpltP.isReconSet())
            {
               Debug.println("ProcessLoadThr():savColVal(RECON)");
               // A recon value is kept only when its record type's CSV section is enabled in the
               // template. Otherwise it is dropped.
               if(recType == TemplateParser.TRADE_RECTYPE && tmpltP.isCsvTradeDataSet())
               {
                  reconTrdObj.setValue(dbColIdx, newVal);
                  savReconTrdRec = true;
               }
               else if(recType == TemplateParser.STLPRC_RECTYPE && tmpltP.isCsvStlPrcDataSet())
               {
                  reconStlObj.setValue(dbColIdx, newVal);
                  savReconStlRec = true;
               }
               else if(recType == TemplateParser.ACCT_RECTYPE && tmpltP.isCsvAcctDataSet())
               {
                  reconAcctObj.setValue(dbColIdx, newVal);
                  savReconAcctRec = true;
               }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":savColVal(): "+e.toString()); retVal = -1; }
         return retVal;
      }
      
      /**
       * Fills the current trade record in four stages: required translation columns, optional
       * translation columns, required plain columns with price conversion, and optional plain
       * columns. It then adds the default alloc, the entered-by ID and the trade date where
       * needed. Returns 1, or -1 when a required value is blank or a price cannot be converted.
       */
      protected final int procTradeCols(short fileType, char tradeType)
      {
         try
         {
            if(tradeType != TemplateParser.ERROR_ID_CHR)
            {
               Object rqT[]      = tmpltP.getModTrdReqTranCols();
               int len           = rqT.length;
               for(int i=0;i<len;i++)
               {
                  String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)rqT[i]);
                  Debug.println(PROC_ID+":procTradeCols(TRD_REQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
                  TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.TRADE_RECTYPE, (String)rqT[i]);
                  // Each required code is replaced by its database ID. A blank one fails the row.
                  if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
                  else { Debug.println(PROC_ID+":procTradeCols(): TRADE (REQ_TRAN): Missing Value For: "+rqT[i]); return -1; }
               }
               boolean isAllocMapped = false;
               Object opT[]   = tmpltP.getModTrdOptTranCols();
               len            = opT.length;
               for(int i=0;i<len;i++)
               {
                  String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)opT[i]);
                  Debug.println(PROC_ID+":procTradeCols(TRD_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
                  // The flag follows the template's columns, not the row's value, so a mapped but
                  // blank alloc scheme gets no default.
                  if(opT[i].equals("AllocScheme")) { isAllocMapped = true; }
                  TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.TRADE_RECTYPE, (String)opT[i]);
                  if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
               }
               // get InstrTypeID
               String instrTypeID = tlI.getValue(TranLookupInstrDefs.INSTRTYPECODEID);
               String defAllocID  = null;
               // When no alloc scheme column is mapped, the default for the row's instrument type
               // comes from hm_defAllocMap. That map is keyed by the decimal string of the type
               // ID. A type with no default, or a row with no instrument type, fails the row.
               if(!isAllocMapped)
               {
                  if(instrTypeID != null)
                  {
                     defAllocID = (String)hm_defAllocMap.get(instrTypeID);
                     if(defAllocID != null)
                     {
                        Debug.println(PROC_ID+"():procTradeCols(): Default AllocID = "+defAllocID);
                        // The default ID goes to the alloc column of both the recon and the upload
                        // record, and savColVal keeps whichever one the template's mode uses.
                        savColVal(TemplateParser.TRADE_RECTYPE, ReconTradeDefs.ALLOCSCHEMEID, MainTradeDefs.ALLOCSCHEMEID, defAllocID);
                     } else { return -1; }
                  } else { return -1; }
               }
               // The template's required plain trade columns, saved as read except for the two
               // price columns.
               Object rqC[]      = tmpltP.getModTrdReqCols();
               len            = rqC.length;
               for(int i=0;i<len;i++)
               {
                  // TradeType comes from the template flags through getTradeTypeID rather than
                  // from a column. writeRecord stores it on the recon trade record.
                  if(rqC[i].equals("TradeType")) { continue; }
                  String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)rqC[i]);
                  Debug.println(PROC_ID+":procTradeCols(TRD_REQ_COLS): DBColName = "+rqC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
                  TemplateParser.ColObj cO  = tmpltP.getColObjItem(TemplateParser.TRADE_RECTYPE, (String)rqC[i]);
                  if(sVal != null && sVal.trim().length() > 0) 
                  { 
                     String instrID    = null;
                     String decCompStr = null;
                     String decActStr  = null;
                     String denomStr   = null;
                     String convDecPrc = null;
                     boolean isDspPrc  = true;
                     // Prices are converted using the instrument row loaded by the translation
                     // loops above. Denominator is field 7, decimal action is field 8 (first
                     // character only) and the decimal component is field 9. A row inserted by
                     // insertTransIntoTable starts with 10, "M" and 1.0000000000 in those fields.
                     if(rqC[i].equals("DisplayPrice") || rqC[i].equals("StrikePrice")) 
                     { 
                        if(rqC[i].equals("StrikePrice")) { isDspPrc = false; } 
                        instrID    = tlI.getValue(TranLookupInstrDefs.INSTRUMENTID);
                        decCompStr = tlI.getValue(TranLookupInstrDefs.PRICEDECIMALCOMP);
                        decActStr  = tlI.getValue(TranLookupInstrDefs.PRICEDECIMALACTION);
                        denomStr   = tlI.getValue(TranLookupInstrDefs.PRICEDENOMINATION);
                        // A missing setting, an unparsable number or an empty action string
                        // (charAt throws, and the outer catch returns -1) fails the whole row.
                        if(decCompStr == null || decActStr == null || denomStr == null) { return -1; }
                        double decComp    = 0.0;
                        int denom         = 0;
                        char decAct       = '\0';
                        try { decComp = Double.parseDouble(decCompStr); } catch(Exception e) { return -1; }
                        decAct            = decActStr.charAt(0);
                        try { denom = Integer.parseInt(denomStr); } catch(Exception e) { return -1; }
                        Debug.println(PROC_ID+"():procTradeCols(DISPLAY_PRICE): DisplayPrc = "+sVal+", Denom = "+denomStr+", DecComp = "+decComp+", DecAct = "+decAct);
                        // convertPrice receives the raw price text and the three settings. A null
                        // result means it could not convert the price.
                        convDecPrc = uDC.convertPrice(sVal, denom, decComp, decAct);
                        if(convDecPrc == null) { return -1; }
                        // Each pair is a recon column followed by an upload column, in
                        // the order savColVal takes them. Display prices keep both the raw and the
                        // converted value. Strike prices keep only the converted value.
                        savColVal(cO.m_recType, ReconTradeDefs.INSTRTYPECODEID, MainTradeDefs.INSTRTYPECODEID, instrTypeID);
                        if(isDspPrc)
                        {
                           savColVal(cO.m_recType, ReconTradeDefs.DISPLAYPRICE, MainTradeDefs.DISPLAYPRICE, sVal);
                           savColVal(cO.m_recType, ReconTradeDefs.DECIMALPRICE, MainTradeDefs.DECIMALPRICE, convDecPrc);
                        }
                        else
                        {
                           savColVal(cO.m_recType, ReconTradeDefs.STRIKEPRICE, MainTradeDefs.STRIKEPRICE, convDecPrc);
                        }
                     } 
                     else 
                     { 
                        // Required columns other than the two prices are saved exactly as read.
                        savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal);
                     } 
                  }
                  else { Debug.println(PROC_ID+":procTradeCols(): TRADE (REQ_COL): Missing Value For: "+rqC[i]); return -1; }
               }
               boolean isTradeDateMapped = false;
               Object optC[]   = tmpltP.getModTrdOptCols();
               len            = optC.length;
               for(int i=0;i<len;i++)
               {
                  String sVal    = tmpltP.deriveCsvColVal(TemplateParser.TRADE_RECTYPE, (String)optC[i]);
                  Debug.println(PROC_ID+":procTradeCols(TRD_OPT_COLS): DBColName = "+optC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
                  // Presence in the template counts, so a mapped but blank TradeDate is not filled
                  // in below.
                  if(optC[i].equals("TradeDate")) { isTradeDateMapped = true; }
                  TemplateParser.ColObj cO  = tmpltP.getColObjItem(TemplateParser.TRADE_RECTYPE, (String)optC[i]);
                  // Blank optional values are skipped without failing the row.
                  if(sVal != null && sVal.trim().length() > 0) { savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal); } 
               }
               // Only trade uploads are stamped with the 'UPL' ID that addDefAdminUpldID looked up
               // at construction.
               if(tmpltP.isTrdUploadSet())
               {
                  savColVal(TemplateParser.TRADE_RECTYPE, ReconTradeDefs.ENTEREDBYID, MainTradeDefs.ENTEREDBYID, defAdmUpldID);
               }
               // When the template maps no TradeDate, the date string from tmpltP fills it in. So
               // every trade record has a trade date.
               if(isTradeDateMapped == false)
               {
                  // Replaces a trade date missing from the template with the parser's current date
                  // string.
                  String dateStr = tmpltP.getCurrDateStr();
                  savColVal(TemplateParser.TRADE_RECTYPE, ReconTradeDefs.TRADEDATE, MainTradeDefs.TRADEDATE, dateStr);
               }
            }
            else { return -1; }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":procTradeCols(): "+e.toString()); return -1; }
         return 1;
      }
      
      /**
       * Fills the current settle price record the way procTradeCols fills a trade, but without the
       * alloc, entered-by and trade date steps. Returns 1, or -1 for a blank required value or a
       * failed conversion.
       */
      protected final int procStlPrcCols(short fileType)
      {
         try
         {
            Object rqT[]      = tmpltP.getModStlPrcReqTranCols();
            int len           = rqT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)rqT[i]);
               Debug.println(PROC_ID+":procStlPrcCols(STLPRC_REQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.STLPRC_RECTYPE, (String)rqT[i]);
               // Each required settle price code is replaced by its database ID. A blank one fails
               // the row.
               if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
               else { Debug.println(PROC_ID+":procStlPrcCols(): SETTLEPRICE (REQ_TRAN): Missing Value For: "+rqT[i]); return -1; }
            }
         // get InstrTypeID
         String instrTypeID = tlI.getValue(TranLookupInstrDefs.INSTRTYPECODEID);
         Object opT[]      = tmpltP.getModStlPrcOptTranCols();
         len               = opT.length;
         for(int i=0;i<len;i++)
         {
            String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)opT[i]);
            Debug.println(PROC_ID+":procStlPrcCols(STLPRC_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
            TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.STLPRC_RECTYPE, (String)opT[i]);
            if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
         }
         // The required plain settle price columns, with the same price handling as in
         // procTradeCols.
         Object rqC[]      = tmpltP.getModStlPrcReqCols();
         len               = rqC.length;
         for(int i=0;i<len;i++)
         {
            String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)rqC[i]);
            Debug.println(PROC_ID+":procStlPrcCols(STLPRC_REQ_COLS): DBColName = "+rqC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
            TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.STLPRC_RECTYPE, (String)rqC[i]);
            if(sVal != null && sVal.trim().length() > 0) 
            { 
               String instrID    = null;
               String decCompStr = null;
               String decActStr  = null;
               String denomStr   = null;
               String convDecPrc = null;
               boolean isDspPrc  = true;
               // Prices use the instrument row refilled by the translation loops above, so an
               // instrument column must be among them.
               if(rqC[i].equals("DisplayPrice") || rqC[i].equals("StrikePrice")) 
               { 
                  if(rqC[i].equals("StrikePrice")) { isDspPrc = false; } 
                  instrID    = tlI.getValue(TranLookupInstrDefs.INSTRUMENTID);
                  decCompStr = tlI.getValue(TranLookupInstrDefs.PRICEDECIMALCOMP);
                  decActStr  = tlI.getValue(TranLookupInstrDefs.PRICEDECIMALACTION);
                  denomStr   = tlI.getValue(TranLookupInstrDefs.PRICEDENOMINATION);
                  if(decCompStr == null || decActStr == null || denomStr == null) { return -1; }
                  double decComp    = 0.0;
                  int denom         = 0;
                  char decAct       = '\0';
                  try { decComp = Double.parseDouble(decCompStr); } catch(Exception e) { return -1; }
                  decAct            = decActStr.charAt(0);
                  try { denom = Integer.parseInt(denomStr); } catch(Exception e) { return -1; }
                  Debug.println(PROC_ID+"():procTradeCols(DISPLAY_PRICE): DisplayPrc = "+sVal+", Denom = "+denomStr+", DecComp = "+decComp+", DecAct = "+decAct);
                  convDecPrc = uDC.convertPrice(sVal, denom, decComp, decAct);
                  if(convDecPrc == null) { return -1; }
                  // The instrument type is saved alongside each converted price.
                  savColVal(cO.m_recType, ReconSettlePriceDefs.INSTRTYPECODEID, SettlePriceDefs.INSTRTYPECODEID, instrTypeID);
                  if(isDspPrc)
                  {
                     // The converted display price goes into the settle price column, and the raw
                     // text is kept as the display price.
                     savColVal(cO.m_recType, ReconSettlePriceDefs.DISPLAYPRICE, SettlePriceDefs.DISPLAYPRICE, sVal);
                     savColVal(cO.m_recType, ReconSettlePriceDefs.SETTLEPRICE, SettlePriceDefs.SETTLEPRICE, convDecPrc);
                  }
                  else
                  {
                     savColVal(cO.m_recType, ReconSettlePriceDefs.STRIKEPRICE, SettlePriceDefs.STRIKEPRICE, convDecPrc);
                  }
               } 
               else 
               { 
                  savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal);
               }
            }
            else { Debug.println(PROC_ID+":procStlPrcCols(): SETTLEPRICE (REQ_COL): Missing Value For: "+rqC[i]); return -1; }
         }
         // Blank optional settle price values are skipped without failing the row.
         Object optC[]     = tmpltP.getModStlPrcOptCols();
         len               = optC.length;
         for(int i=0;i<len;i++)
         {
            String sVal    = tmpltP.deriveCsvColVal(TemplateParser.STLPRC_RECTYPE, (String)optC[i]);
            Debug.println(PROC_ID+":procStlPrcCols(STLPRC_OPT_COLS): DBColName = "+optC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
            TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.STLPRC_RECTYPE, (String)optC[i]);
            if(sVal != null && sVal.trim().length() > 0) { savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal); }
         }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":procStlPrcCols(): "+e.toString()); return -1; }
         return 1;
      }
      
      /**
       * Fills the current account record in the same four stages, with no price conversion.
       * Returns 1, or -1 for a blank required value.
       */
      protected final int procAcctCols(short fileType)
      {
         try
         {
            Object rqT[]      = tmpltP.getModAcctReqTranCols();
            int len           = rqT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)rqT[i]);
               Debug.println(PROC_ID+":procAcctCols(ACCT_REQ_TRAN): DBColName = "+rqT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.ACCT_RECTYPE, (String)rqT[i]);
               // Required account codes are translated to IDs. A blank one fails the row.
               if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
               else { Debug.println(PROC_ID+":procAcctCols(): ACCOUNT (REQ_TRAN): Missing Value For: "+rqT[i]); return -1; }
            }
            Object opT[]   = tmpltP.getModAcctOptTranCols();
            len            = opT.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)opT[i]);
               Debug.println(PROC_ID+":procAcctCols(ACCT_OPT_TRAN): DBColName = "+opT[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.ACCT_RECTYPE, (String)opT[i]);
               if(sVal != null && sVal.trim().length() > 0) { convertSavTranVal(fileType, cO, sVal); }
            }
            Object rqC[]      = tmpltP.getModAcctReqCols();
            len               = rqC.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)rqC[i]);
               Debug.println(PROC_ID+":procAcctCols(ACCT_REQ_COLS): DBColName = "+rqC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.ACCT_RECTYPE, (String)rqC[i]);
               // Required plain account columns are saved as read. A blank one fails the row.
               if(sVal != null && sVal.trim().length() > 0) { savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal); }
               else { Debug.println(PROC_ID+":procAcctCols(): ACCOUNT (REQ_COL): Missing Value For: "+rqC[i]); return -1; }
            }
            Object optC[]     = tmpltP.getModAcctOptCols();
            len               = optC.length;
            for(int i=0;i<len;i++)
            {
               String sVal    = tmpltP.deriveCsvColVal(TemplateParser.ACCT_RECTYPE, (String)optC[i]);
               Debug.println(PROC_ID+":procAcctCols(ACCT_OPT_COLS): DBColName = "+optC[i]+", DerivedVal = "+(sVal != null ? sVal : "null"));
               TemplateParser.ColObj cO = tmpltP.getColObjItem(TemplateParser.ACCT_RECTYPE, (String)optC[i]);
               if(sVal != null && sVal.trim().length() > 0) { savColVal(cO.m_recType, cO.m_dbColPos, cO.m_dbUpColPos, sVal); }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":procAcctCols(): "+e.toString()); return -1; }
         return 1;
      }
      
      /**
       * A code that is not in the map returns null, so the row's column is not translated.
       */
      protected final String getTranLookupVal(String keyVal)
      {
         try
         {
            // The key must match exactly, including its prefix.
            if(!hm_tranLookupMap.containsKey(keyVal))
            {
               return null;
            }
            return (String)hm_tranLookupMap.get(keyVal);
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":getTranLookupVal(): "+e.toString()); return null; }
      }
      
      /**
       * Each prefix here must match the one bldTranMap stored for the same type. An unknown type
       * returns null, which convertSavTranVal treats as a failure.
       */
      protected final String appendTranKeyPrefix(short tranType, String aVal)
      {
         try
         {
            // Uses the shared buffer, and the String it returns is a copy.
            sbFn.setLength(0);
            if(tranType == BusDefs.ACCT_TRAN) { sbFn.append(ACCTTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.ALLOC_TRAN) { sbFn.append(ALLOCTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.CCY_TRAN) { sbFn.append(CCYTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.EXCH_TRAN) { sbFn.append(EXCHTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.FIRM_TRAN) { sbFn.append(FIRMTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.INSTR_TRAN) { sbFn.append(INSTRTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.SPC_TRAN) { sbFn.append(SPCTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.SPCCOM_TRAN) { sbFn.append(SPCCOMTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.STRTGY_TRAN) { sbFn.append(STRTGYTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            if(tranType == BusDefs.TRADER_TRAN) { sbFn.append(TRADERTRAN_KEY_PREFIX+aVal); return sbFn.toString(); }
            return null;
         }
         catch(Exception e) { return null; }
      }

      /**
       * Account and instrument IDs are in field 6. The other types keep theirs in field 5.
       */
      protected final String getRalnefenTranID(short tranType)
      {
         // Reads the ID from the lookup object that populateTranObj just refilled. An unknown type
         // returns null.
         try
         {
            if(tranType == BusDefs.ACCT_TRAN)  { return tlAc.getValue(TranLookupAcctDefs.TRADEACCTNUMID); }
            if(tranType == BusDefs.ALLOC_TRAN)  { return tlAl.getValue(TranLookupAllocDefs.ALLOCSCHEMEID); }
            if(tranType == BusDefs.CCY_TRAN)  { return tlC.getValue(TranLookupCCYDefs.CURRCODEID); }
            if(tranType == BusDefs.EXCH_TRAN)  { return tlE.getValue(TranLookupExchDefs.EXCHCODEID); }
            if(tranType == BusDefs.FIRM_TRAN)  { return tlF.getValue(TranLookupFirmDefs.FIRMCODEID); }
            if(tranType == BusDefs.INSTR_TRAN)  { return tlI.getValue(TranLookupInstrDefs.INSTRUMENTID); }
            if(tranType == BusDefs.SPCCOM_TRAN)  { return tlSC.getValue(TranLookupSpcComDefs.SPCCOMCODEID); }
            if(tranType == BusDefs.SPC_TRAN)  { return tlS.getValue(TranLookupSpcDefs.SPCSHORTNAMEID); }
            if(tranType == BusDefs.STRTGY_TRAN)  { return tlST.getValue(TranLookupStrtgyDefs.STRATEGYNAMEID); }
            if(tranType == BusDefs.TRADER_TRAN)  { return tlT.getValue(TranLookupTraderDefs.TRADERIDENTID); }
            return null;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":populateTranObj(): "+e.toString()); return null; }
      }

      /**
       * Refills the single lookup object of the given type from a stored row string. An unknown
       * type changes nothing and returns 1.
       */
      protected final int populateTranObj(short tranType, String tranStr)
      {
         int retVal = 1;
         try
         {
            if(tranType == BusDefs.ACCT_TRAN) 
            { 
               // Fields are cleared before parsing, so no value from the object's earlier row
               // remains.
               tlAc.clearFlds();
               tlAc.parseRow(tranStr);
            }
            if(tranType == BusDefs.ALLOC_TRAN)  
            { 
               tlAl.clearFlds();
               tlAl.parseRow(tranStr);
            }
            if(tranType == BusDefs.CCY_TRAN) 
            { 
               tlC.clearFlds();
               tlC.parseRow(tranStr);
            }
            if(tranType == BusDefs.EXCH_TRAN) 
            { 
               tlE.clearFlds();
               tlE.parseRow(tranStr);
            }
            if(tranType == BusDefs.FIRM_TRAN) 
            { 
               tlF.clearFlds();
               tlF.parseRow(tranStr);
            }
            if(tranType == BusDefs.INSTR_TRAN) 
            { 
               tlI.clearFlds();
               tlI.parseRow(tranStr);
            }
            if(tranType == BusDefs.SPCCOM_TRAN) 
            { 
               tlSC.clearFlds();
               tlSC.parseRow(tranStr);
            }
            if(tranType == BusDefs.SPC_TRAN) 
            { 
               tlS.clearFlds();
               tlS.parseRow(tranStr);
            }
            if(tranType == BusDefs.STRTGY_TRAN) 
            { 
               tlST.clearFlds();
               tlST.parseRow(tranStr);
            }
            if(tranType == BusDefs.TRADER_TRAN) 
            { 
               tlT.clearFlds();
               tlT.parseRow(tranStr);
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":populateTranObj(): "+e.toString()); retVal = -1; }
         return retVal;
      }

      /**
       * Types 3 and 4 write a CSV file. Type 1 prepares one recon insert for each CSV section the
       * template enables.
       */
      protected final int openOutput(short fileType, String dfName)
      {
         // Returns 1 when the output is ready, or -1 when the upload file cannot be opened or a
         // statement cannot be prepared.
         int retVal = 1;
         try
         {
            if(fileType == BusDefs.TRADE_UPLOAD_FILE || fileType == BusDefs.STLPRC_UPLOAD_FILE)
            {
               retVal = openOutFile(fileType, dfName);
            }
            else if(fileType == BusDefs.RECON_DATA_FILE)
            {
               // A section that the template leaves off keeps a null statement. savColVal sets no
               // recon flag for such a section, so writeRecord never reaches that statement.
               if(tmpltP.isCsvTradeDataSet())
               {
                  String tSQL                   = reconTrdObj.getInsertStmt();
                  reconTrdPS                    = dbIF.openPrepareConn(tSQL);
               }
               if(tmpltP.isCsvStlPrcDataSet())
               {
                  String sSQL                   = reconStlObj.getInsertStmt();
                  reconStlPS                    = dbIF.openPrepareConn(sSQL);
               }
               if(tmpltP.isCsvAcctDataSet())
               {
                  String aSQL                   = reconAcctObj.getInsertStmt();
                  reconAcctPS                   = dbIF.openPrepareConn(aSQL);
               }
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":openOutput(): "+e.toString()); retVal = -1; }
         return retVal;
      }

      /**
       * A failed run's output goes through deleteFile instead of closeFile. The recon prepared
       * statements are closed either way.
       */
      protected final void closeOutput(boolean isDelUpldFile)
      {
         // processRecData calls this, and processFiles calls it again. The second call finds the
         // statements already null.
         if(fioOut != null) 
         { 
            if(isDelUpldFile == true) { fioOut.deleteFile(); }
            else { fioOut.closeFile(); }
         }
         if(reconTrdPS != null)
         {
            try { dbIF.closePrepareStatement(reconTrdPS); } catch(Exception e) {}
            reconTrdPS = null;
         }
         if(reconStlPS != null)
         {
            try { dbIF.closePrepareStatement(reconStlPS); } catch(Exception e) {}
            reconStlPS = null;
         }
         if(reconAcctPS != null)
         {
            try { dbIF.closePrepareStatement(reconAcctPS); } catch(Exception e) {}
            reconAcctPS = null;
         }
      }

      /**
       * Builds the upload CSV name from the data file name, opens it in the output directory
       * chosen for the file type and writes its header line. Returns -1 for any other file type or
       * when the file cannot be opened.
       */
      protected final int openOutFile(short fileType, String dfName)
      {
         int retVal        = 1;
         String outName    = null;
         try
         {
            String fExt = null;
            if(fileType == BusDefs.TRADE_UPLOAD_FILE) { fExt = "-TrdUpld.csv"; }
            else if(fileType == BusDefs.STLPRC_UPLOAD_FILE) { fExt = "-StlPrcUpld.csv"; }
            else return -1;
            // The data file name decides the output name, so two data files that share the text
            // before their first period map to the same output name.
            outName = genOutFileName(dfName, fExt);
            if(outName != null)
            {
               Debug.println(PROC_ID+":openOutFile(): dataFileName = "+dfName+", OutputName = "+outName);
               // The output name must resolve inside m_genDir before it is opened.
               boolean ret = isInsideDir(m_genDir, outName) && fioOut.openFile(m_genDir, outName, true, FileIO.OPEN_FOR_WRITE);
               if(ret == false)
               {
                  pObj.logErr(PROC_ID+":openOutFile(): Failed To Open Output File = "+outName);
                  retVal = -1;
               }
               else 
               { 
                  if(fileType == BusDefs.TRADE_UPLOAD_FILE)
                  {
                     // The first line of each upload file names its record type.
                     fioOut.writeLine("RECTYPE=TRADE", true);
                  }
                  else if(fileType == BusDefs.STLPRC_UPLOAD_FILE)
                  {
                     fioOut.writeLine("RECTYPE=SETTLEPRICE", true);
                  }
                     retVal = 1; 
               }
            }
            else { retVal = -1; }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":openOutFile(): Failed To Open Output File = "+outName); retVal = -1; }
         return retVal;
      }

      /**
       * An upload record is written as one line and returns at once, so recon inserts never happen
       * for the same row. Each recon record gets the request key, a fresh unique number, the data
       * file name and currProcDate in fields 1, 2, 3 and 5.
       */
      protected final int writeRecord(String tradeType, String dfName)
      {
         // Returns 1 when the row's records were written, or -1 when a recon trade record has no
         // trade type or an insert fails.
         int retVal = 1;
         try
         {
            // In trade upload mode savColVal routes each value to mtObj, so only this flag can be
            // set, and the row is written as one CSV line.
            if(savTrdUpldRec)
            {
               String recStr = mtObj.toString();
               // A null string writes nothing, and the row still counts as written.
               if(recStr != null) { fioOut.writeLine(recStr, false); }
               return retVal;
            }
            if(savStlUpldRec)
            {
               String recStr = stlObj.toString();
               if(recStr != null) { fioOut.writeLine(recStr, false); }
               return retVal;
            }
            if(savReconTrdRec)
            {
               // A recon trade record needs a trade type. Without one, the row fails before
               // anything is inserted.
               if(tradeType == null) { return -1; }
               reconTrdObj.setValue(ReconTradeDefs.TRADETYPE, tradeType);
               reconTrdObj.setValue(ReconTradeDefs.RECKEY1, Long.toString(m_recKey1));
               reconTrdObj.setValue(ReconTradeDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
               reconTrdObj.setValue(ReconTradeDefs.FILENAMEREF, dfName);
               reconTrdObj.setValue(ReconTradeDefs.PROCESSDATE, currProcDate);
               reconTrdObj.setPrepareValues(reconTrdPS);
               dbIF.executePrepareUpdate(reconTrdPS);
            }
            // One row can fill trade, settle price and account recon records, giving up to three
            // inserts in that order.
            if(savReconStlRec)
            {
               reconStlObj.setValue(ReconSettlePriceDefs.RECKEY1, Long.toString(m_recKey1));
               reconStlObj.setValue(ReconSettlePriceDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
               reconStlObj.setValue(ReconSettlePriceDefs.FILENAMEREF, dfName);
               reconStlObj.setValue(ReconSettlePriceDefs.PROCESSDATE, currProcDate);
               reconStlObj.setPrepareValues(reconStlPS);
               dbIF.executePrepareUpdate(reconStlPS);
            }
            if(savReconAcctRec)
            {
               reconAcctObj.setValue(ReconAccountDefs.RECKEY1, Long.toString(m_recKey1));
               reconAcctObj.setValue(ReconAccountDefs.RECKEY2, Long.toString(uIF.getUniqNum()));
               reconAcctObj.setValue(ReconAccountDefs.FILENAMEREF, dfName);
               reconAcctObj.setValue(ReconAccountDefs.PROCESSDATE, currProcDate);
               reconAcctObj.setPrepareValues(reconAcctPS);
               dbIF.executePrepareUpdate(reconAcctPS);
            }
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":writeRecord(): "+e.toString()); retVal = -1; }
         return retVal;
      }

      /**
       * The name is cut at the first period. For example, "trades.v2.csv" with "-TrdUpld.csv"
       * becomes "trades-TrdUpld.csv", and "trades" becomes "trades-TrdUpld.csv".
       */
      protected final String genOutFileName(String dfName, String ext)
      {
         try
         {
            String retName    = null;
            sbFn.setLength(0);
            // indexOf finds the first period, so everything from there on is replaced by the
            // extension.
            int periodIdx     = dfName.indexOf(".");
            if(periodIdx != -1) { retName = dfName.substring(0,periodIdx)+ext; }
            else { retName = dfName+ext; }
            return retName;
         }
         catch(Exception e) { pObj.logErr(PROC_ID+":genOutFileName(): "+e.toString()); return null; }
      }

      /* Checks that the named file resolves to a location within the given directory */
      private boolean isInsideDir(String baseDir, String name)
      {
         // A null name counts as outside the directory.
         if(name == null) { return false; }
         try
         {
            // Canonical paths resolve ".." and links before comparing. A null base becomes the
            // current working directory.
            File base         = new File(baseDir != null ? baseDir : "").getCanonicalFile();
            File target       = new File(base, name).getCanonicalFile();
            // The canonical base path is the prefix every allowed target must start with.
            String basePath   = base.getPath();
            // The trailing separator stops "/data" from also admitting "/data2/x". A name that
            // resolves to the base itself is rejected.
            if(!basePath.endsWith(File.separator)) { basePath = basePath + File.separator; }
            // For example, base /data and name ../etc/x resolve to /etc/x, which does not start
            // with "/data/" and is refused. A path that cannot be resolved is also refused,
            // through the catch below.
            return target.getPath().startsWith(basePath);
         }
         catch(IOException e) { return false; }
      }

      /* Retrieves the last processing day before today */
      protected final String getPrevProcDate()
      {
         java.sql.Statement stmt = null;
         java.sql.ResultSet results = null;
         String dateMinusOne  = null;
         String dayNameMinusOne  = null;
         try
         {
            // Today's date, formatted for the database by BusDefs.dateDBFormatter.
            String userDateStr   = BusDefs.dateDBFormatter.format(new Date());
            Debug.println(PROC_ID+"():getPrevProcDate(): currDate(DBFORMAT) = "+userDateStr);
            // This finds the latest day flagged as a processing day that falls strictly before
            // today. The date string comes from the formatter, not from the request.
            String prevDaySql    = "SELECT DayDate, LEFT(DAYNAME(DayDate),3) FROM ProcessingDate WHERE "+
               "DayDate < '"+userDateStr+"' AND IsProcessingDay = 1 ORDER BY DayDate DESC LIMIT 1;";
            // Opens its own statement, which the code after the try closes on every path.
            stmt = dbIF.openConnection();
            results = dbIF.executeSQLQuery(stmt, prevDaySql);
            // LIMIT 1 returns at most one row, so the loop runs once or not at all. With no row,
            // the result stays null.
            while(results.next()) 
            { 
               dateMinusOne   = results.getString(1);
               // A null DayDate falls back to today's date string.
               if(results.wasNull()) { dateMinusOne = userDateStr; }
               dayNameMinusOne   = results.getString(2);
               if(results.wasNull()) { dayNameMinusOne = null; }
            }
         }
         catch(Exception e) 
         {
            // A failure is logged, and the method returns whatever was read before it, which is
            // null when the query itself failed.
            System.err.println(PROC_ID+"():getPrevProcDate(): "+e.toString()); 
         }
         // The closes run outside the try, so cleanup happens after a failure too.
         if(results != null) 
         { 
            try { dbIF.closeResultSet(results); } catch(Exception e2) {}
            results = null; 
         }
         if(stmt != null) 
         { 
            try { dbIF.closeStatement(stmt); } catch(Exception e2) {}
            stmt = null; 
         }
         return dateMinusOne;
      }
   }
}
