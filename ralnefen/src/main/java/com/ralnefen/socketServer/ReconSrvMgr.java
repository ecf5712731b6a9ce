/*
 * Serves file-transfer and file-inventory requests for one client connection, dispatching each
 * incoming JMSMessage by its sub-action in processMsg. A transfer is a conversation over several
 * messages. An init message opens a file in the directory chosen by the message's action code.
 * Later messages then either write data blocks to that file or read it out in blocks of up to 5000
 * lines. The open file is held in the shared FileIO between calls, so an init must come before its
 * block messages. Each reply reuses the single sMsg object and goes back through the client
 * handler, and every file name taken from a message passes isInBaseDir before FileIO sees it.
 */
package com.ralnefen.socketServer;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.fileIO.FileIO;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;

/**
 * Holds the per-connection state for file work: the handler used to reply and log, the four base
 * directories, one FileIO that keeps a file open across messages, and one reusable reply message.
 */
public final class ReconSrvMgr
{
   // Class Constants.
   protected static final String PROC_ID = "ReconSrvMgr";

   // Class Variables.
   protected SocketSrvProc.ClientHandler pObj = null;
   protected ObjectOutputStream os = null;
   protected ObjectInputStream  ris = null;
   /**
    * Keeps the file opened by an init sub-action open across later processMsg calls; each transfer
    * ends when a case calls closeFile.
    */
   protected FileIO fio = null;
   protected LoadSrvMgr ldSM = null;
   /**
    * The single reply object; every case clears it first so that fields from the previous reply
    * are not sent again.
    */
   protected JMSMessage sMsg = null;

   // Locally referenced members.
   private String defTmpltDir = null;
   /**
    * Base directories chosen by the file type code in a request; each case maps the code to one of
    * these before touching the file system.
    */
   private String defDataDir = null;
   private String defTrdUpDir = null;
   private String defStlUpDir = null;

   /**
    * Name and directory of the most recent request, overwritten by each case that uses them.
    */
   private String fileName = null;
   private String transDir = null;

   /**
    * Recon Server Manager Class Constructor.
    */
   public ReconSrvMgr(SocketSrvProc.ClientHandler pObj, ObjectOutputStream os, ObjectInputStream ris, String defDataDir, String defTmpltDir, String defTrdUpDir, String defStlUpDir) throws Exception
   {
      // A failure while building FileIO or the message is logged through the handler and rethrown,
      // so the caller never receives a half-built manager.
      try {
         this.pObj = pObj;
         this.os = os;
         this.ris = ris;
         this.defDataDir = defDataDir;
         this.defTmpltDir = defTmpltDir;
         this.defTrdUpDir = defTrdUpDir;
         this.defStlUpDir = defStlUpDir;
         this.fio = new FileIO();
         this.sMsg = new JMSMessage();
      } catch (Exception e) {
         pObj.logErr("ReconSrvMgr:<init>:"+e.toString());
         throw e;
      }
   }

   /**
    * ReconSrvMgr: Free up resources.
    */
   public final void freeMemResources()
   {
      // Call this only after the last processMsg; the cases use fio and sMsg without checking for
      // null, so any later message would fail and be logged by the outer catch.
      if (this.fio != null) {
         this.fio.freeMemResources();
         this.fio = null;
      }
      if (this.sMsg != null) {
         this.sMsg.clearMsg();
         this.sMsg = null;
      }

      this.defDataDir = null;
      this.defTmpltDir = null;
      this.defTrdUpDir = null;
      this.defStlUpDir = null;

      this.ris = null;
      this.os = null;
      this.pObj = null;
   }

   /**
    * Process Recon Asynchronous Message:
    * @param mesg - Input message.
    */
   public final void processMsg(JMSMessage mesg)
   {
      // The outer catch logs any exception from a case, so one bad message is reported instead of
      // being thrown to the handler that called processMsg.
      try {
         ArrayList aL_lines = null;

         //
         // Process Message by Sub-Action
         //
         switch (mesg.getSubAction()) {
            //
            // Download File Transfer Request.
            //
            case BusDefs.RECON_DOWNLOAD_INIT_SUBACTION:
               {
                  // Opens a file for writing so that the following TRANSFILE_DATA and
                  // TRANSFILE_END blocks can be appended to it. Here all three data-like types map
                  // to the data directory, while the upload cases send trade and settlement files
                  // to their own directories.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_DOWNLOAD_INIT_SUBACTION Rcvd!");

                  // Retrieve specific file action code.
                  short fileType = mesg.getActionCode();
                  this.transDir = null;

                  // An unknown type leaves transDir null; it is logged but processing still
                  // continues.
                  Debug.println(this.PROC_ID+":processMsg(DOWNLOAD_INIT): fileType = "+fileType);

                  // Determine Template or Data file request.
                  if (fileType == BusDefs.RECON_DATA_FILE || fileType == BusDefs.TRADE_UPLOAD_FILE || fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsgs(DOWNLOAD_INIT): Unrecognized FileType!");
                  }

                  // Initialize reusable message.
                  this.sMsg.clearMsg();
                  // Replies use error code 1 for success and -1 for failure throughout this
                  // method.
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setErrorCode((short) 1);

                  // Get File Name 
                  this.fileName = mesg.getText();
                  // A message with no file name gets no reply at all.
                  if (this.fileName != null) {
                     // Attempt to Open the Indicated File
                     boolean ret = isInBaseDir(this.transDir, this.fileName) && fio.openFile(this.transDir, this.fileName, true, FileIO.OPEN_FOR_WRITE);
                     if (ret) {
                        this.sMsg.setErrorCode((short) 1);
                     } else {
                        pObj.logErr(this.PROC_ID+":processMsg(DOWNLOAD_INIT): File Open Failed: FileName = "+fileName);
                        // Closes whatever FileIO state is left so that a later data block cannot
                        // write into a file that is only partly open.
                        if (this.fio != null) {
                           this.fio.closeFile();
                        }
                        this.sMsg.setErrorCode((short) -1);
                     }
                     pObj.sendMsg(this.sMsg);
                  }
                  break;
               } 

            //
            // Upload File Transfer Request.
            //
            case BusDefs.RECON_UPLOAD_INIT_SUBACTION:
               {
                  // Opens the requested file for reading and sends its first block in the same
                  // reply. The sub-action on the reply tells the client whether to ask for more.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_UPLOAD_INIT_SUBACTION Rcvd!");

                  // Get File Type Tag
                  short fileType = mesg.getActionCode();
                  this.transDir = null;

                  // Determine Template or Data file request.
                  if (fileType == BusDefs.RECON_DATA_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else if (fileType == BusDefs.TRADE_UPLOAD_FILE) {
                     this.transDir = defTrdUpDir;
                  } else if (fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defStlUpDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_INIT): Unrecognized FileType!");
                  }

                  // Initialize reusable message.
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  // Echoes the file type so the client can send it back with each
                  // RECON_UPLOAD_REQDATA_SUBACTION.
                  this.sMsg.setActionCode(fileType);
                  this.sMsg.setErrorCode((short) 1);

                  // Get File Name 
                  this.fileName = mesg.getText();
                  if (this.fileName != null) {
                     // Attempt to Open the Indicated File
                     boolean ret = isInBaseDir(this.transDir, this.fileName) && this.fio.openFile(this.transDir, this.fileName, false, FileIO.OPEN_FOR_READ);
                     ArrayList aL_retLines = new ArrayList(0);
                     if (ret) {
                        int moreLines = 0;
                        try {
                           aL_retLines.clear();
                           // readLine fills the list and returns READ_ERROR, MORE_LINES, or
                           // another value when the file is exhausted. For example, a 12000-line
                           // file goes out as 5000 lines with DATA, then 5000 with DATA after a
                           // REQDATA, then 2000 with END.
                           moreLines = this.fio.readLine(aL_retLines, 5000);  // Read next block of up to 5000 lines.
                           if (moreLines == FileIO.READ_ERROR) {
                              this.fio.closeFile();
                              this.sMsg.setErrorCode((short) -1);
                              this.sMsg.setObjLoad(null);
                           } else {
                              int subAction = 0;
                              this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                              // The reply's sub-action mirrors the inbound block sub-actions: DATA
                              // means more blocks follow and END means this is the last one.
                              if (moreLines == FileIO.MORE_LINES) {
                                 subAction = BusDefs.RECON_TRANSFILE_DATA_SUBACTION;
                              } else {
                                 subAction = BusDefs.RECON_TRANSFILE_END_SUBACTION;
                              }
                              this.sMsg.setSubAction(subAction);
                              this.sMsg.setObjLoad(aL_retLines);
                           }
                        } catch (Exception e) {
                           pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_INIT): "+e.toString());
                           this.sMsg.setErrorCode((short) -1);
                           this.sMsg.setObjLoad(null);
                        }
                        // The file stays open only while more lines remain, so the next REQDATA
                        // continues from the same read position; in every other outcome it is
                        // closed here.
                        if (moreLines != FileIO.MORE_LINES) {
                           this.fio.closeFile();
                        }
                     } else {
                        pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_INIT): OpenFile Failed: FileName = "+fileName);
                        // On a failed open or a rejected name, any file state is released and a -1
                        // reply is sent with no payload.
                        if (this.fio != null) {
                           this.fio.closeFile();
                        }
                        this.sMsg.setErrorCode((short) -1);
                     }
                     pObj.sendMsg(this.sMsg);
                  }
                  break;
               } 

            //
            // Transmitted File Data Block.
            //
            case BusDefs.RECON_TRANSFILE_DATA_SUBACTION:
               {
                  // Writes one block of lines to the file opened by RECON_DOWNLOAD_INIT_SUBACTION
                  // and acknowledges it.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_TRANSFILE_DATA_SUBACTION Rcvd!");

                  // Initialize reusable message.
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setErrorCode((short) 1);

                  // Read in current block of data lines.
                  aL_lines = (ArrayList)mesg.getObjLoad();
                  if (aL_lines != null) {
                     // Write lines to open file.
                     int retVal = this.fio.writeLine(aL_lines, true);
                     if (retVal == FileIO.SUCCESS) {
                        this.sMsg.setErrorCode((short) 1);
                     } else {
                        this.sMsg.setErrorCode((short) -1);
                        if (this.fio != null) {
                           this.fio.closeFile();
                        }
                     }
                     pObj.sendMsg(this.sMsg);
                  }
                  break;
               } 

            //
            // Transmitted File End Data Block.
            //
            case BusDefs.RECON_TRANSFILE_END_SUBACTION:
               {
                  // Writes the final block and always closes the file afterwards.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_TRANSFILE_END_SUBACTION Rcvd!");

                  // Initialize reusable message.
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setErrorCode((short) 1);

                  // Read in last block of lines and close file.
                  aL_lines = (ArrayList)mesg.getObjLoad();
                  if (aL_lines != null) {
                     // Write lines to open file.
                     int retVal = this.fio.writeLine(aL_lines, true);
                     if (retVal == FileIO.SUCCESS) {
                        this.sMsg.setErrorCode((short) 1);
                     } else {
                        this.sMsg.setErrorCode((short) -1);
                     }
                     pObj.sendMsg(this.sMsg);
                  }
                  // The close happens even when the payload is null, so an END message without
                  // data still ends the transfer.
                  if (this.fio != null) {
                     this.fio.closeFile();
                  }
                  break;
               } 

            //
            // Request Upload of Next File Data Block.
            //
            case BusDefs.RECON_UPLOAD_REQDATA_SUBACTION:
               {
                  // Reads the next block from the file left open by RECON_UPLOAD_INIT_SUBACTION.
                  // The file type only selects transDir and is echoed back; the file is not
                  // reopened here.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_UPLOAD_REQDATA_SUBACTION Rcvd!");

                  // Get File Type Tag
                  short fileType = mesg.getActionCode();
                  this.transDir = null;

                  // Determine Template or Data file request.
                  if (fileType == BusDefs.RECON_DATA_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else if (fileType == BusDefs.TRADE_UPLOAD_FILE) {
                     this.transDir = defTrdUpDir;
                  } else if (fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defStlUpDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_REQDATA): Unrecognized FileType!");
                  }

                  // Initialize reusable message.
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setActionCode(fileType);
                  this.sMsg.setErrorCode((short) 1);

                  // Continue reading from the file opened by UPLOAD_INIT.
                  if (this.fio != null) {
                     boolean ret = true;
                     if (ret) {
                        int moreLines = 0;
                        try {
                           // A fresh list is used for each block because the list itself becomes
                           // the reply payload.
                           ArrayList aL_retMoreLines = new ArrayList(0);
                           moreLines = this.fio.readLine(aL_retMoreLines, 5000);  // Read next block of up to 5000 lines.
                           if (moreLines == FileIO.READ_ERROR) {
                              this.fio.closeFile();
                              this.sMsg.setErrorCode((short) -1);
                              this.sMsg.setObjLoad(null);
                           } else {
                              int subAction = 0;
                              this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                              if (moreLines == FileIO.MORE_LINES) {
                                 subAction = BusDefs.RECON_TRANSFILE_DATA_SUBACTION;
                              } else {
                                 subAction = BusDefs.RECON_TRANSFILE_END_SUBACTION;
                              }
                              this.sMsg.setSubAction(subAction);
                              this.sMsg.setObjLoad(aL_retMoreLines);
                           }
                        } catch (Exception e) {
                           pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_REQDATA): "+e.toString());
                           this.sMsg.setErrorCode((short) -1);
                           this.sMsg.setObjLoad(null);
                        }
                        // As in the init case, the file is closed on end, error or exception, and
                        // kept open only when MORE_LINES was returned.
                        if (moreLines != FileIO.MORE_LINES && this.fio != null) {
                           this.fio.closeFile();
                        }
                     } else {
                        pObj.logErr(this.PROC_ID+":processMsg(UPLOAD_REQDATA): FileName = "+fileName);
                        if (this.fio != null) {
                           this.fio.closeFile();
                        }
                        this.sMsg.setErrorCode((short) -1);
                     }
                     pObj.sendMsg(this.sMsg);
                  }
                  break;
               } 

            //
            // Delete Inventory on File Server request.
            //
            case BusDefs.RECON_DELFILE_SUBACTION:
               {
                  // Deletes each listed file from the directory for the given type and reports one
                  // overall result.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_DELFILE_SUBACTION Rcvd!");

                  // Get File Type of directory to check.
                  short fileType = mesg.getActionCode();
                  this.transDir = null;
                  if (fileType == BusDefs.RECON_DATA_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else if (fileType == BusDefs.TRADE_UPLOAD_FILE) {
                     this.transDir = defTrdUpDir;
                  } else if (fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defStlUpDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsgs(LIST_FILE): Unrecognized FileType!");
                  }

                  // Initialize reusable return Message
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setErrorCode((short) 1);

                  // Get array of files to delete.
                  Object [] delList = (Object[])mesg.getObjLoad();
                  // The payload is an Object array of file names; a null payload counts as zero
                  // names.
                  int len = (delList != null) ? delList.length : 0;

                  // Delete each listed file from the file server.
                  if (this.transDir != null && delList != null && len > 0) {
                     for(int i = 0; i < len; i++) {
                        // A failed or rejected name sets -1 but the loop keeps going. For example,
                        // with three names where the second resolves outside the directory, the
                        // first and third are still deleted and the reply carries -1.
                        boolean ret = isInBaseDir(this.transDir, (String)delList[i]) && this.fio.deleteFile(this.transDir, (String)delList[i]);
                        if (!ret) {
                           this.sMsg.setErrorCode((short) -1);
                        }
                     }
                  } else {
                     // An unknown type or an empty list is answered with -1 and nothing is
                     // deleted.
                     this.sMsg.setErrorCode((short) -1);
                  }

                  // Errors while sending the reply are ignored, so the delete result stands
                  // whether or not the client received it.
                  try {
                     pObj.sendMsg(this.sMsg);
                  } catch (Exception e) {}
                  break;
               } 

            //
            // List Inventory on File Server request.
            //
            case BusDefs.RECON_LISTFILE_SUBACTION:
               {
                  // Returns the directory listing produced by FileIO for the given type as an
                  // Object array.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_LISTFILE_SUBACTION Rcvd!");

                  // Get File Type of directory to check.
                  short fileType = mesg.getActionCode();
                  this.transDir = null;
                  if (fileType == BusDefs.RECON_DATA_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else if (fileType == BusDefs.TRADE_UPLOAD_FILE) {
                     this.transDir = defTrdUpDir;
                  } else if (fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defStlUpDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsgs(LIST_FILE): Unrecognized FileType!");
                  }

                  // Initialize reusable return Message
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);

                  // Retrieve list of inventory lines from file server.
                  ArrayList aL_retList = new ArrayList(0);
                  // With an unknown type, getFileList is skipped, so the reply is the same as for
                  // an empty directory.
                  if (this.transDir != null) {
                     this.fio.getFileList(this.transDir, aL_retList);
                  }
                  // An empty listing is reported as -1 with no payload, so the client cannot tell
                  // an empty directory from a failure.
                  if (!aL_retList.isEmpty()) {
                     sMsg.setErrorCode((short) 1);
                     sMsg.setObjLoad(aL_retList.toArray());
                  } else {
                     sMsg.setErrorCode((short) -1);
                     sMsg.setObjLoad(null);
                  }
                  try {
                     pObj.sendMsg(this.sMsg);
                  } catch (Exception e) {}
                  break;
               } 

            //
            // File Inventory on File Server check request.
            //
            case BusDefs.RECON_ISFILEEXIST_SUBACTION:
               {
                  // Answers whether a named file exists in the directory for the given type.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_ISFILEEXIST_SUBACTION Rcvd!");

                  // Get File Type of directory to check.
                  short fileType = mesg.getActionCode();
                  this.transDir = null;
                  if (fileType == BusDefs.RECON_DATA_FILE) {
                     this.transDir = defDataDir;
                  } else if (fileType == BusDefs.RECON_TEMPLATE) {
                     this.transDir = defTmpltDir;
                  } else if (fileType == BusDefs.TRADE_UPLOAD_FILE) {
                     this.transDir = defTrdUpDir;
                  } else if (fileType == BusDefs.STLPRC_UPLOAD_FILE) {
                     this.transDir = defStlUpDir;
                  } else {
                     pObj.logErr(this.PROC_ID+":processMsgs(ISFILEEXIST): Unrecognized FileType!");
                  }

                  // Initialize reusable return Message
                  this.sMsg.clearMsg();

                  // Get File Name from message text
                  this.fileName = mesg.getText();
                  // With a null name the case sends no reply.
                  Debug.println(this.PROC_ID+":processMsg(): Check FileName = "+fileName);
                  if (this.fileName != null) {
                     // Determine if file exists at indicated location.
                     boolean ret = isInBaseDir(this.transDir, this.fileName) && this.fio.isFileExist(this.transDir, this.fileName);
                     Debug.println(this.PROC_ID+":processMsg(): ISFILEEXIST = "+ret);
                     this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                     // This case replies with RESP_TRUE or RESP_FALSE instead of the 1 and -1
                     // codes used elsewhere.
                     if (ret) {
                        Debug.println("ReconSrvMsg: Sending RESP_TRUE");
                        this.sMsg.setErrorCode(BusDefs.RESP_TRUE);
                     } else {
                        Debug.println("ReconSrvMsg: Sending RESP_FALSE");
                        this.sMsg.setErrorCode(BusDefs.RESP_FALSE);
                     }
                     try {
                        pObj.sendMsg(this.sMsg);
                     } catch (Exception e) {}
                  }
                  // Clears the name so it is not carried over into the next request.
                  this.fileName = null;
                  break;
               } 

            //
            // Retrieve a Data Record from a Data File.
            //
            case BusDefs.RECON_GETDATAREC_SUBACTION:
               {
                  // Returns one data record from a file in the data directory, skipping comment
                  // lines from a given starting line.
                  Debug.println(this.PROC_ID+":processMsg(): RECON_GETDATAREC_SUBACTION Rcvd!");

                  // Data records are read from the data directory.
                  this.transDir = defDataDir;

                  // Initialize reusable return Message
                  Object [] fileInfo = (Object[])mesg.getObjLoad();
                  // The reply is tagged as a data file response whatever action code the request
                  // carried.
                  this.sMsg.clearMsg();
                  this.sMsg.setAction(BusDefs.RECONCILE_ACTION);
                  this.sMsg.setActionCode(BusDefs.RECON_DATA_FILE);
                  this.sMsg.setErrorCode((short) 1);

                  // Initialize search criteria.
                  if (fileInfo != null && !isInBaseDir(this.transDir, (String)fileInfo[0])) {
                     this.sMsg.setErrorCode((short) -1);
                     this.sMsg.setObjLoad(null);
                  } else if (fileInfo != null) {
                     this.fileName = (String)fileInfo[0];
                     String begLine = (String)fileInfo[1];
                     String commDelim = (String)fileInfo[2];
                     // A line counts as a comment when its first totChars characters equal the
                     // prefix.
                     int totChars = commDelim.length();
                     int begLineNo = 1;
                     int totLines = 1;
                     if (begLine != null) {
                        begLineNo = Integer.parseInt(begLine);
                        totLines = begLineNo+20;
                     } else {
                        totLines = begLineNo+20;
                     }

                     // Open file and search for targeted record #.
                     fio.openFile(this.transDir, this.fileName, false, FileIO.OPEN_FOR_READ);
                     int moreLines = 0;
                     try {
                        ArrayList aL_retALine = new ArrayList(0);
                        moreLines = this.fio.readLine(aL_retALine, totLines);
                        if (moreLines != FileIO.READ_ERROR) {
                           int siz = aL_retALine.size();
                           // Converts the 1-based start to a 0-based index and clamps it to the
                           // lines actually read. With 25 lines read, a start of 5 becomes index
                           // 4, and a start of 30 becomes index 24, the last line.
                           if (begLineNo >= siz) {
                              begLineNo = siz -1;
                           } else if (begLineNo > 0){
                              begLineNo -= 1;
                           }
                           // Skip comment lines; stop at the first data record.
                           String dataRec = null;
                           // Scans forward from the start and stops at the first non-comment line.
                           // If every remaining line is a comment, dataRec holds the last line
                           // scanned.
                           for (int i=begLineNo; i<siz; i++) {
                              dataRec = (String)aL_retALine.get(i);
                              String begChars = dataRec.substring(0, totChars);
                              if (!begChars.equals(commDelim)) {
                                 break;
                              }
                           }
                           // dataRec stays null only when no line was scanned, for example when
                           // the file was empty.
                           if (dataRec != null) {
                              this.sMsg.setObjLoad(dataRec);
                              this.sMsg.setErrorCode((short) 1);
                           } else {
                              this.sMsg.setObjLoad(null);
                              this.sMsg.setErrorCode((short) -1);
                           }
                        } else {
                           this.fio.closeFile();
                           this.sMsg.setErrorCode((short) -1);
                           this.sMsg.setObjLoad(null);
                        }
                     } catch (Exception e) {
                        pObj.logErr(this.PROC_ID+":processMsg(GET_DATA_REC): "+e.toString());
                        this.sMsg.setErrorCode((short) -1);
                        this.sMsg.setObjLoad(null);
                     }
                     // Each request opens the file anew, so it is always closed before replying.
                     if (this.fio != null) {
                        this.fio.closeFile();
                     }
                  }
                  try {
                     pObj.sendMsg(this.sMsg);
                  } catch (Exception e) {}
                  break;
               } 

            // Sub-actions not handled above are logged and get no reply.
            default:
               pObj.logErr(this.PROC_ID+":processMsg(): Unrecognized MsgType Received!");
         }
         aL_lines = null;
      } catch (Exception e) {
         pObj.logErr(PROC_ID+":processMsg(): "+e.toString());
      }
   }

   /**
    * Determine whether a file name resolves to a location below the given directory.
    */
   private static boolean isInBaseDir(String dir, String name)
   {
      // Absolute names are rejected before resolving, because resolving an absolute path against
      // the base would ignore the base.
      if (name == null || new File(name).isAbsolute()) {
         return false;
      }
      try {
         // A null or empty directory falls back to the working directory. Normalizing removes "."
         // and ".." segments, so the prefix test compares real locations.
         Path base = new File((dir == null || dir.length() == 0) ? "." : dir).toPath().toAbsolutePath().normalize();
         Path target = base.resolve(name).normalize();
         // Accepts only paths strictly below the base. With base /data, "sub/a.txt" passes, while
         // "../x" becomes /x and fails, and "." equals the base and fails. Invalid path strings
         // throw RuntimeException and are rejected.
         return target.startsWith(base) && !target.equals(base);
      } catch (RuntimeException e) {
         return false;
      }
   }
}
