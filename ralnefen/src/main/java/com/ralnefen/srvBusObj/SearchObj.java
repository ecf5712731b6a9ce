package com.ralnefen.srvBusObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.dbManager.DbIF;
import com.ralnefen.msgObj.JMSException;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.msgObj.JMSTmpQueue;
import com.ralnefen.sqlGen.SQLMgr;

import java.util.ArrayList;

/***************************************************************************
 * SearchObj handles executing SQL statements to the database and 
 * searching the database for values that match the search criteria.
 ***************************************************************************/
 
public class SearchObj {
   /**
    * A single reply message is reused for every search and cleared at the start of each one.
    */
   private final JMSMessage retMsg = new JMSMessage();
   private JMSTmpQueue mSrvQ 		= null;
   private final ArrayList aL_retList = new ArrayList(30);
   private DbIF dbIF 			= null;
   private ArrayList aL_cols = null;
   private ArrayList aL_tbl  = null;
   private ArrayList aL_crit = null;
   

/***************************************************************************
 * Creates SearchObj object and initializes instance variables
 * @param JMSTmpQueue	The request topic queue
 * @param DbIF        The connection to the database
 *
 ***************************************************************************/
   public SearchObj(JMSTmpQueue mSrvQ, DbIF dbIF) throws Exception 
   {
      try {
         this.mSrvQ       = mSrvQ; 
         this.dbIF        = dbIF;
      } catch (Exception e) {
         System.err.println("SearchObj: Creation Failed: " + e.toString());
         freeMemResources();
         throw e;
      }
   }
   
/***************************************************************************
 * Processes the message.
 * @param JMSMessage	The request message
 *
 ***************************************************************************/
   public final void processMsg(JMSMessage mesg) throws JMSException 
   {
     try {
         // Only sub-action 600 is handled. Any other value is ignored and gets no reply.
         switch (mesg.getSubAction()) {
            case BusDefs.PROCESS_SUBACTION:
               processSearch(mesg);
               break;
         }
      } catch (JMSException jmse) {
         // A JMSException goes back to the caller. Any other exception is logged without a reply.
         throw jmse;
      } catch (Exception e) {
         System.err.println("SearchObj: processMsg Failed: " + e.toString());
      }
   }
   
/***************************************************************************
 * Free memory attached to object.
 *
 ***************************************************************************/
   public final void freeMemResources()
   {   
      mSrvQ 	= null;
      dbIF 		= null;
      aL_cols  = null;
      aL_tbl 	= null;
      aL_crit  = null;
      aL_retList.clear();
      retMsg.clearMsg();
   }

/***************************************************************************
 * Clear the arrays
 *
 ***************************************************************************/
   private final void clearArrays()
   {
      aL_cols  = null;
      aL_tbl 	= null;
      aL_crit  = null;
      aL_retList.clear();
   }

   
/***************************************************************************
 * Perform a search. Send the results back on the request queue.
 * SELECT Column,Column FROM Table WHERE Criteria
 *
 * @param JMSMessage	The request message
 *
 ***************************************************************************/
   private final void processSearch(JMSMessage mesg) throws JMSException
   {
      // The reply echoes the request's timestamp, action and sub-action so the requester can match
      // it.
      retMsg.clearMsg();
      retMsg.setMsgTimeStamp(mesg.getMsgTimeStamp());
      retMsg.setAction(mesg.getAction());
      retMsg.setSubAction(mesg.getSubAction());
      retMsg.setColumnLoad(null);
      try {
         aL_cols  = (ArrayList) mesg.getColumnLoad();
         aL_tbl   = (ArrayList) mesg.getTableLoad();
         aL_crit  = (ArrayList) mesg.getCritLoad();
         // Result rows are added to aL_retList, and the return code is copied into the reply
         // unchanged.
         short retCode = SQLMgr.parseIntoSearchArray
            (dbIF, aL_retList, aL_cols, aL_tbl, aL_crit);
         if (retCode == 1)
         {
            retMsg.setErrorCode((short)1);
         } else {
            retMsg.setErrorCode(retCode);
         }
         
      } catch (Exception e) {
         // Any failure other than a JMSException while reading the loads, parsing or querying is
         // reported as error code -1.
         retMsg.setErrorCode((short)-1);
      }
      // An empty result is sent as a null object load, not as an empty list.
      if (aL_retList.isEmpty()) {
         retMsg.setObjLoad(null);
      } else {
         retMsg.setObjLoad(aL_retList);
      }
      try {
         mSrvQ.sendMessage(retMsg);
      } finally {
         // This runs after the send so the result list given as the object load is still filled when
         // the message goes out.
         clearArrays();
      }
   }
}
