/*
 * Prints, previews and exports a Swing JTable to PDF through printer objects, wrapping the table
 * in a fresh J2TablePrinter for each job. Every job method follows the same path. It clears the
 * shared option and printer lists, loads options from a file or built-in defaults with
 * readPrintOpts, and fills the printer list with getPrinters. It then builds a PrintDialog over
 * those lists, runs the job, and finally empties the lists, disposes the dialog and clears the
 * printer's pageable. The one-argument constructor creates the report and preview printers, and
 * the two-argument one creates only the per-page preview printer, so each instance serves only the
 * methods whose printer it built. PDF export can run on a worker thread while a second thread
 * keeps a busy dialog in front for as long as the shared isOnTop flag is true, and inner event
 * handlers record start, done and cancel state for the preview paths.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.DialogMgr;
import com.ralnefen.graphicsObj.ProcessDlg;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.wildcrest.j2printerworks.J2Printer14;
import com.wildcrest.j2printerworks.J2TablePrinter;
import com.wildcrest.j2printerworks.PrintingEventHandler;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;

public class PrintReportObj
{
	private static final Log log = LogFactory.getLog(PersistMgr.class);
	
	protected Frame pFrame = null;                // parent frame
	/**
	 * Holds this only on an object built by the one-argument constructor; freeMemResources clears
	 * it.
	 */
	protected PrintReportObj self = null;
	/**
	 * Set only by the two-argument constructor; when non-null, the event handlers pass each
	 * printing state change on to it through setPrintFlags.
	 */
	protected PrintAllocFormatter parent = null;
	/**
	 * Created only by the two-argument constructor, with pvwaH attached; printPreviewByPage is the
	 * only job that uses it.
	 */
	protected J2Printer14 prevPrinter = null;     // prints per page w/multiple items per page
	
	/**
	 * Built fresh by each job method and disposed at that job's end; freeMemResources also frees
	 * one left behind.
	 */
	protected PrintDialog printDlg = null;
												  // print preview/print/export to PDF dialog

	protected String printOptsFileName = null;
	                                              // name of opts file used for showing dlg w/opts
	protected J2Printer14 rptPrinter = null;      // reportPrinter object   
	/**
	 * Created only by the one-argument constructor, with pvwH attached; printPreview uses it and
	 * reads pvwH afterwards.
	 */
	protected J2Printer14 pviewPrinter = null;
	protected MyPrintingEventHandler prptH = null;// event handler
	protected MyPrintingEventHandler pvwH = null; // event handler
	/**
	 * Listener on prevPrinter; printPreviewByPage resets its flags after each preview.
	 */
	protected MyPrintingEventHandler pvwaH = null;// event handler PV each record
	/**
	 * Created lazily by the dispProcDlg thread and set back to null when that thread's loop ends.
	 */
	public ProcessDlg pDlg = null;                // let user know something's happening
	
												  // set to true to keep the proc dlg 
												  //  on top...set to false after the 
												  //  print job completes to end the 
	                                              //  busy waiting
	
	public boolean isOnTop = true;
	/**
	 * One string per option, in the order of the PrintDefs default arrays; savePrintOpts writes
	 * the first PrintDefs.totPrintOpts entries back, one per line.
	 */
	protected ArrayList aL_printOpts = null;      // printing options - each device unique
	/**
	 * getPrinters fills this with the default printer first (when one exists), followed by every
	 * other name except the default.
	 */
	protected ArrayList aL_printers = null;       // printer strings - dflt 1st, others next

	
	protected String dispMsg = "Exporting To PDF...Please Wait!";  // process dialog message

	public static final boolean NO_PRINT_PREVIEW_INIT = false;   
	public static final boolean PRINT_PREVIEW_INIT = true;       

	public static final short SAVE_DEFAULTS = 1;
	public static final short SAVE_USER_OPTS = 2;
	/**
	 * In loadDefOpts this selects PrintDefs.DefPrintOptsArry; any value other than
	 * DEFLT_TICKET_OPTS does the same.
	 */
	protected static final short DEFLT_OPTS   = 1; // default/master opts - reading
	/**
	 * In loadDefOpts this selects PrintDefs.DefTicketOptsArry instead of the general defaults.
	 */
	protected static final short DEFLT_TICKET_OPTS= 2; 
	                                               // reading File or Doc Opts and if not there
												   // use the TICKET OPTS

	protected static final boolean PRINT_NOT_STARTED = false;  
	                                              // in printing option printing/preview status
	protected static final boolean PRINT_STARTED = true; 
	/**
	 * NOT_STARTED and NOT_DONE are both false, and STARTED and DONE are both true, so the handlers
	 * also reuse these values for the cancel flag.
	 */
	protected static final boolean PRINT_NOT_DONE = false;
	                                              // in printing option printing/preview status
	protected static final boolean PRINT_DONE = true;                                           
	
	
	
	/**
	 * Each printer gets one retry; a second failure falls through to the outer catch, which frees
	 * whatever was built and rethrows to the caller.
	 */
	public PrintReportObj(Frame parentFrame)
		throws Exception
	{
		pFrame = parentFrame;
		self = this;
		
		try
		{
		
		/**********************************************************
		 * create printable objects needed for printing and errors.
		 * use try and catch to attempt to create second object
		 * if first one failed.  Other parts may exist making it 
		 * possible to get it to work.  But only try once.
		 **********************************************************/
		try
		{
			rptPrinter = new J2Printer14("LICENSE-KEY");  
		}
		catch (Exception ee)
		{
			rptPrinter = null;
			log.error ("PrintReportObj(): rptPrinter(EXCPT)!");
			
			// try again
			
			rptPrinter = new J2Printer14("LICENSE-KEY");              
		}

		try
		{	
			pviewPrinter = new J2Printer14("LICENSE-KEY");
		}
		catch (Exception ee)
		{
			pviewPrinter = null;
			log.error ("PrintReportObj(): pviewPrinter(EXCPT)!");
			
			// try again
			
			pviewPrinter = new J2Printer14("LICENSE-KEY");
		}
		
		// Attached so that printPreview can read the preview's done and cancel state from pvwH
		// once the preview returns.
		pvwH = new MyPrintingEventHandler();
		pviewPrinter.addPropertyChangeListener(pvwH);
		
		// The capacities are initial sizes only; both lists grow as options and printer names are
		// added.
		aL_printOpts = new ArrayList(10);         // printing options
		aL_printers = new ArrayList(1);           // printer names
		}
		
		catch (Exception ee)
		{
			log.error ("PrintReportObj(): Exception = " + ee.toString());
			
			// Drops any printer already created before rethrowing, so the caller never receives a
			// half-built object.
			freeMemResources();
			
			throw ee;
		}
		
		return;
	}
	
	/**
	 * parentObj must be a PrintAllocFormatter; the cast runs before the try, so a
	 * ClassCastException reaches the caller without freeMemResources running.
	 */
	public PrintReportObj(Frame parentFrame,
						  Object parentObj)
		throws Exception
	{
		pFrame = parentFrame;
		parent = (PrintAllocFormatter)parentObj;
		self = self;
		
		try
		{
			try
			{
				prevPrinter = new J2Printer14("LICENSE-KEY");  
			}
			catch (Exception ee)
			{
				prevPrinter = null;
				
				// try again
				
				prevPrinter = new J2Printer14("LICENSE-KEY");
			}
		
			// Attached so that the handler's state changes reach the parent formatter during
			// per-page previews.
			pvwaH = new MyPrintingEventHandler();
			prevPrinter.addPropertyChangeListener(pvwaH);
		
			aL_printOpts = new ArrayList(10);     // printing options
			aL_printers = new ArrayList(1);       // printer names
		}
		
		catch (Exception ee)
		{
			log.error ("PrintReportObj(): Exception = " + ee.toString());
			
			freeMemResources();
			
			throw ee;
		}
		
		return;
	}
	
	/**
	 * Frees the dialog first, then detaches each handler before dropping its printer, then empties
	 * and drops the lists. Every step checks for null, so a second call does nothing; afterwards
	 * the job methods fail, because the lists are null.
	 */
	public void freeMemResources()
	{
		if (printDlg != null)                     // print dlg objects
		{	                                      // mem resources
			printDlg.freeMemResources();
			printDlg = null;
		}
	
		
		if (prevPrinter != null)                  // free resources
		{
			// The listener is removed before removeAll so that the handler gets no further events
			// from this printer.
			prevPrinter.removePropertyChangeListener(pvwaH);            
			pvwaH = null;                         // print previewer 
			
			prevPrinter.removeAll();
			prevPrinter = null;    
		}
													// free objects
		if (pviewPrinter != null)                 // listener
		{
			pviewPrinter.removePropertyChangeListener(pvwH);                                                		
			pvwH = null;                          // remove property listener
			pviewPrinter.removeAll();
			pviewPrinter = null;                  // free for garbage collection
		}
		
		if (rptPrinter != null)                   // free up the printer obj
		{
			rptPrinter.removeAll();            
			rptPrinter = null;
		}
		
		printOptsFileName = null;
		
		if (aL_printOpts != null)
			aL_printOpts.clear();
		
		aL_printOpts = null;
		
		if (aL_printers != null)
			aL_printers.clear();
		
		aL_printers = null;
		self = null;
		parent = null;
		pFrame = null;
		
		return;
	}
	
	/**
	 * Returns at once; the export itself runs on a new thread, and the result code of
	 * printRptToPdf is not passed back to the caller.
	 */
	public void exportToPdf(ReporterWin pWin, String dirPath, String fileNoExt, 
							JTable printTable, String printOptsFileName,
							boolean isDispDlgMsg)
	{
		try
		{
			new Thread(new PdfExportObj(pWin, dirPath, fileNoExt, printTable,
									    printOptsFileName, isDispDlgMsg)).start();
		}
		catch (Exception e)
		{
			log.error ("PrintReportObj:exportPDF(): Exception = " + e.toString());
			Thread.currentThread().interrupt();
		}
		
		return;
	}
	
	/**
	 * Carries the export arguments to the worker thread; constructing it sets isOnTop, so a busy
	 * dialog started later keeps looping until the export ends.
	 */
	public class PdfExportObj implements Runnable
	{
		protected ReporterWin parentWin = null;
		protected String dirPath = null;
		protected String fileNoExt = null;
		protected JTable printTable = null;
		protected String printOptsFileName = null;
		protected boolean isDispDlgMsg;
		   
		public PdfExportObj(ReporterWin pWin, String dirPath, String fileNoExt, 
							JTable printTable, String printOptsFileName,
							boolean isDispDlgMsg)
		{
			parentWin = pWin;
			this.dirPath = dirPath;
			this.fileNoExt = fileNoExt;
			this.printTable = printTable;
			this.printOptsFileName = printOptsFileName;
			this.isDispDlgMsg = isDispDlgMsg;
			isOnTop = true;
			return;
		}
							
		public void run()
		{
			try
			{
				// When isDispDlgMsg is true, printRptToPdf reports success or failure through its
				// own dialogs, so the return code is not used here.
				printRptToPdf(parentWin, dirPath, fileNoExt, printTable, 
							  printOptsFileName, isDispDlgMsg);
			}
			catch (Exception e)
			{
			}
			
			return;
		}
	}
	
	/**
	 * The busy dialog stays in front, raised about every 10 ms, until some other code sets isOnTop
	 * to false. In this file printRptToPdf does that after printToPDF returns and again after its
	 * try block.
	 */
	public void dispProcDlg()
	{
		isOnTop = true;
		new Thread()
		{
			public void run()
			{
				try
				{
					// An existing dialog is reused, so a second call while one is still up does
					// not create another.
					if (pDlg == null)
					{
						pDlg = new 
							ProcessDlg(null, 	  // parent - SDI
		                    		   "Exporting To PDF...Please Wait!");     // message to display
		             	pDlg.pack();
		                pDlg.show();
		         	}        
		              
		            // isOnTop was set true before this thread started.
		            
		            while (isOnTop)
		            {
		            	pDlg.toFront();           // still alive and busy
		                 
		                try
		                {
		              	 	Thread.sleep(10);
		                }
		                         
		                 catch (Exception e)
		                {
		                }
		                
		                pDlg.toFront();
		                                          // let other threads run their tasks
			            Thread.yield();  
		            }
		
		            
		            // Once the loop exits, the dialog is hidden, freed and disposed, and the field
		            // is cleared so that the next call builds a new one.
		            isOnTop = false;
		           	pDlg.setVisible(false);       // make it go away 
		           	pDlg.freeMemResources();
		           	pDlg.dispose();
		           	pDlg= null;
				}
				catch (Exception e)
				{
				}
				
				return;
			}
		}.start();
	}
	
	
	/**
	 * Returns 1 on success and -1 when readPrintOpts reports an error or the export throws.
	 * readPrintOpts reports an error when the file's line count is neither 0 nor
	 * PrintDefs.totPrintOpts, when the file cannot be read, or when no file name is set at all. A
	 * missing file is not an error here, because readPrintOpts then loads the general defaults.
	 */
	public int printRptToPdf(ReporterWin pWin, String dirPath, String fileNoExt, 
							 JTable printTable, String printOptsFileName,
							 boolean isDispDlgMsg)
	{
		J2TablePrinter tblPrinter = null;
		int retCode = 1;
		
		Debug.println("PrintReportObj:printRptToPdf(): printOptsFileName = " + printOptsFileName);
				
		try
		{
			// Joined with the platform's separator, so dirPath "C:\out" and fileNoExt "rpt" give
			// "C:\out\rpt.pdf".
			String pdfTmpFile = dirPath + File.separator + fileNoExt + ".pdf";
			
			// Emptied so that options and printer names left over from an earlier job do not mix
			// with this one.
			aL_printOpts.clear();                
			aL_printers.clear();                 
							
			if (readPrintOpts(DEFLT_OPTS, printOptsFileName) == -1)
			{
				if (isDispDlgMsg)
				{
					JOptionPane.showMessageDialog(null,
			 						              "Error: Missing Report Print Options File!", 
							 	   			      "Error Dialog", 
							  	   				  JOptionPane.ERROR_MESSAGE);
				}
				
				retCode = -1;
			}
			else
			{
				// The printer list only fills the settings dialog; a PDF file needs no printer.
				getPrinters(rptPrinter, null);
				tblPrinter = new J2TablePrinter();
				tblPrinter.setTable(printTable);
							
				rptPrinter.setPrintDialogUsed(false);
									    
				// This dialog is built over the same printer, table printer and lists but is never
				// shown here; the cleanup below disposes it.
				printDlg = new PrintDialog(this,
		 						           pFrame,
					 		               rptPrinter,
					       	   			   tblPrinter,
				       	   			       aL_printers,
				       	   			       aL_printOpts,
						 	   			   false);
						
				// The table printer becomes the pageable, so printToPDF renders this table.
				rptPrinter.setPageable(tblPrinter);
					 
				// The frames stay disabled until enableAllFrames runs after the try block, which
				// happens on both the success and the failure path.
				pWin.disableAllFrames();          // disable parent frames
					
				if (isDispDlgMsg)                 // True = Disp Proc Dlg
					dispProcDlg();
				
				rptPrinter.printToPDF(pdfTmpFile);
				
				// Ends the busy-dialog loop on success; the same assignment after the catch covers
				// the failure path.
				isOnTop = false;                  // turn off process dlg
						
				retCode = 1;
			}
		}
			
		catch (Exception ee)
		{
			log.error("PrintReportObj:printRptToPdf(): " + 
	                     ee.toString());
			retCode = -1;
		}
		
		isOnTop = false;                          // turn off process dlg
		pWin.enableAllFrames();
		printOptsFileName = null;
		
		if (aL_printers != null) 
			aL_printers.clear();
		
		if (aL_printOpts != null) 
			aL_printOpts.clear();
		
		if (printDlg != null)
		{
			printDlg.freeMemResources();
			printDlg.dispose();
			printDlg = null;
		}
		
		if (tblPrinter != null)
		{
			tblPrinter.removeAll();
			tblPrinter = null;
		}
	
		// Removes this table from the printer so that the next job starts without it.
		if (rptPrinter != null) 
			rptPrinter.clearPageable();
		
		// Shown after the frames are enabled again; for example, fileNoExt "rpt" gives "Success:
		// Export FileName = rpt.pdf".
		if (isDispDlgMsg)                         // True = Disp Proc Dlg
		{
			pWin.toFront();
			
			if (retCode == 1)
				JOptionPane.showMessageDialog(null,
				 					          "Success: Export FileName = " + fileNoExt + ".pdf", 
						 	   				  "Information Dialog", 
						  	   				  JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(null,
				 					          "Export To PDF Failed!", 
						 	   				  "Error Dialog", 
						  	   				  JOptionPane.ERROR_MESSAGE);
		}

		return retCode;
	}
	
	/**
	 * Stores the options file name in the field, which readPrintOpts falls back to, and prints the
	 * table only if getPrinters finds at least one printer and the dialog's option is OK_OPTION.
	 * Every exception is logged, and the cleanup afterwards runs on all paths.
	 */
	public void printReport(Frame frame, DialogMgr dlgM, JTable printTable, String printOptsFileName)
	{
		J2TablePrinter tblPrinter = null;
		
		this.printOptsFileName = printOptsFileName;
		
		try
		{
			aL_printOpts.clear();                // just in case something left
			aL_printers.clear();                 // just in case something left
							
			// A null name makes readPrintOpts use the field set above. The result is not checked,
			// so after a line-count mismatch the lines that were read stay in aL_printOpts.
			readPrintOpts(DEFLT_OPTS, null);

			                                      // get list of printers
			if (getPrinters(rptPrinter, dlgM) != -1)
			{
				// Reached only when getPrinters finds printers; otherwise getPrinters has already
				// shown an error through dlgM.
				tblPrinter = new J2TablePrinter();
				tblPrinter.setTable(printTable);
							
				rptPrinter.setPrintDialogUsed(false);
									    
				printDlg = new PrintDialog(this,
		 						           pFrame,
					 		               rptPrinter,
					       	   			   tblPrinter,
				       	   			       aL_printers,
				       	   			       aL_printOpts,
						 	   			   false);
						
				printDlg.pack();              // cause true size
				      
				// The fixed 536 by 745 size replaces the size chosen by pack.
				printDlg.setSize(536,745);    // width & height
			
				Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
				// Centres the dialog; on a 1920 by 1080 screen, x = 960 - 268 = 692 and y = 540 -
				// 372 = 168, using integer division.
				printDlg.setLocation ((sdim.width/2) - printDlg.getSize().width/2, 
									  (sdim.height/2) - printDlg.getSize().height/2);
						
				printDlg.show(); 
						
				int option = printDlg.getOption();
						  
				if (option == JOptionPane.OK_OPTION)
				{
					// Double buffering stays off for the print and is turned back on at the end of
					// the method, on every path.
					RepaintManager.currentManager(pFrame).setDoubleBufferingEnabled(false);
    			
					try
					{
						rptPrinter.print(tblPrinter);     // print
					}
					
					catch (Exception ee)
					{
						// If the retry also throws, the exception goes to the outer catch and is
						// logged; nothing is printed.
						rptPrinter.print(tblPrinter);     // print AGAIN
					}
				}
			}
		}
			
		catch (Exception ee)
		{
			log.error("PrintReportObj:printReport: " + 
	                     ee.toString());
		}
		
		dlgM = null;
		printOptsFileName = null;
		
		if (aL_printers != null) 
			aL_printers.clear();
		
		if (aL_printOpts != null) 
			aL_printOpts.clear();
						  
		if (printDlg != null)
		{
			printDlg.freeMemResources();
			printDlg.dispose();
			printDlg = null;
		}
		
		if (tblPrinter != null)
		{
			tblPrinter.removeAll();
			tblPrinter = null;
		}
	
		if (rptPrinter != null) 
			rptPrinter.clearPageable();

	
		RepaintManager.currentManager(pFrame).setDoubleBufferingEnabled(true);
		return;
	}
	
	/**
	 * Shows a 75% scale preview on pviewPrinter, with the settings dialog used as its page setup
	 * dialog. It then brings frame, or pFrame when frame is null, to the front and resets pvwH for
	 * the next preview.
	 */
	public void printPreview(Frame frame, DialogMgr dlgM, JTable printTable, String printOptsFileName)
	{
		J2TablePrinter tblPrinter = null;
		
		this.printOptsFileName = printOptsFileName;
		
		try
		{
			aL_printOpts.clear();                // just in case something left
			aL_printers.clear();                 // just in case something left
							
			readPrintOpts(DEFLT_OPTS, null);
			// The printer list only fills the settings dialog; a preview needs no printer.
			getPrinters(pviewPrinter, null);
			{
				// The bare block runs whatever getPrinters returned, so a preview opens even with
				// an empty printer list.
				tblPrinter = new J2TablePrinter();
				tblPrinter.setTable(printTable);
							
				printDlg = new PrintDialog(this,
		 						           pFrame,
					 		               pviewPrinter,
					       	   			   tblPrinter,
				       	   			       aL_printers,
				       	   			       aL_printOpts,
						 	   			   true);
						
				printDlg.pack();              // cause true size
				      
				printDlg.setSize(536,745);    // width & height
			
				Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
				// Puts the dialog at the screen's top right; for a 1920-pixel-wide screen, x =
				// 1920 - 536 = 1384 and y = 0.
				printDlg.setLocation (sdim.width-printDlg.getSize().width, 0);
						
				pviewPrinter.setPrintDialogUsed(false); 
				pviewPrinter.setPrintPreviewCloseOnPrint(2);      
				// The same dialog built over aL_printOpts serves as the preview's page setup
				// dialog.
				pviewPrinter.setPrintPreviewPageSetupDialog(printDlg);
				pviewPrinter.setPrintPreviewScale(0.75);        // 75% scale
				pviewPrinter.showPrintPreviewDialog(pFrame, tblPrinter);   
											    
				if (frame == null)
				{
					pFrame.toFront();
					pFrame.requestFocus();
				}
				else
				{
					frame.toFront();
					frame.requestFocus();
				}
			}
		}
			
		catch (Exception ee)
		{
			log.error("PrintReportObj:printPreview(): " + 
	                     ee.toString());
		}
		
		// This is checked once: if the handler reports neither done nor canceled, the thread
		// yields a single time and the cleanup then goes on.
		if (pvwH.isPrintCancel() == false && pvwH.isPrintDone() == false)
		{                                         // neither complete nor canceled yet
			try
			{
				Debug.println("PrintReportObj:printPreview(): Printing NOT DONE...");
				
				Thread.yield();
			}
			
			catch (Exception e) 
			{ 
			}
		}
		
		printOptsFileName = null;
		dlgM = null;
		
		if (aL_printers != null) 
			aL_printers.clear();
		
		if (aL_printOpts != null) 
			aL_printOpts.clear();
		
		if (printDlg != null)
		{
			printDlg.freeMemResources();
			printDlg.dispose();
			printDlg = null;
		}

		if (tblPrinter != null)
		{
			tblPrinter.removeAll();
			tblPrinter = null;
		}
	
		if (pviewPrinter != null) 
			pviewPrinter.clearPageable();

		// Returns all three flags to false so that the next preview's check starts from a clean
		// state.
		if (pvwH != null)
			pvwH.resetPrintVals();
		
		frame = null;
		return;
	}
	
	/**
	 * Same path as printPreview, but it needs the two-argument constructor, falls back to the
	 * ticket defaults, parents the dialog to frame, previews at full scale and does not refocus
	 * any frame afterwards.
	 */
	public void printPreviewByPage(Frame frame, DialogMgr dlgM, JTable printTable, String printOptsFileName)
	{
		J2TablePrinter tblPrinter = null;
		
		this.printOptsFileName = printOptsFileName;
		
		try
		{
			aL_printers.clear();                 // just in case something left
			aL_printOpts.clear();                // just in case something left
			
			// When the options file is absent, the ticket defaults fill aL_printOpts instead of
			// the general ones.
			readPrintOpts(DEFLT_TICKET_OPTS, null);
			// The printer list only fills the settings dialog; a preview needs no printer.
			getPrinters(prevPrinter, null);
			{
				tblPrinter = new J2TablePrinter();
				tblPrinter.setTable(printTable);
			
				// Uses the frame argument as the parent, where printPreview uses pFrame.
				printDlg = new PrintDialog(this,
			 							   frame,
								           prevPrinter,
						       	   	 	   tblPrinter,
						       	   			   aL_printers,
						       	   			   aL_printOpts,
						   	   				   true);
			
				printDlg.pack();              // cause true size
			      
				printDlg.setSize(536,745);    // width & height
				
				Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
				printDlg.setLocation (sdim.width-printDlg.getSize().width, 0);
			
				prevPrinter.setPrintDialogUsed(false); 
						                          // Do not show implied popup dlg further
				prevPrinter.setPrintPreviewCloseOnPrint(2);      
				prevPrinter.setPrintPreviewPageSetupDialog(printDlg);
				prevPrinter.setPrintPreviewScale(1.0);        // 100% scale
				prevPrinter.showPrintPreviewDialog(frame, tblPrinter);   
						    
			}
		}
	
		catch (Exception ee)
		{
			log.error("PrintReportObj:printPreviewByPage(): " + 
	                     ee.toString());
		}
	  
		printOptsFileName = null;
		dlgM = null;
		
		if (aL_printers != null) 
			aL_printers.clear();
		
		if (aL_printOpts != null) 
			aL_printOpts.clear();
		
		if (printDlg != null)
		{
			printDlg.freeMemResources();
			printDlg.dispose();
			printDlg = null;
		}

		if (tblPrinter != null)
		{
			tblPrinter.removeAll();
			tblPrinter = null;
		}
		
		if (prevPrinter != null) 
		{
			prevPrinter.clearPageable();
			// pvwaH is reset only when prevPrinter still exists.
			if (pvwaH != null)
				pvwaH.resetPrintVals();
		}
		
		frame = null;
		return;
	}
	
	/**
	 * Returns 1 with the default printer first and the rest in system order, for example default
	 * "B" with all names {"A","B","C"} giving [B, A, C]. It returns -1 with an empty list when no
	 * printers exist or a call throws, including when printer is null. A null dlgM suppresses the
	 * error dialog.
	 */
	private short getPrinters(J2Printer14 printer, DialogMgr dlgM)
	{
		try
		{
			String defPrinter = printer.getDefaultPrinterName(); 
		
			if (defPrinter != null)               // could be null
				aL_printers.add(defPrinter);  
					   						                                                         
			String[] printerNames = printer.getAllPrinterNames();   
			int len = printerNames.length;
			
			if (len == 0)
			{
				if (dlgM != null)
					dlgM.showDialog("Error: Printers Could Not Be Located.\n" +
							 		"Use Control Panel To Define Printers!",
							 		JOptionPane.ERROR_MESSAGE);
				
				// Also removes the default name added above, so the caller sees an empty list
				// together with -1.
				aL_printers.clear();
				
				return -1;
			}
			
			else                                  // list printers - dflt excl
			{
				int j;
				
				for (j = 0; j < len; j++)
				{
					// The default name is skipped here because it is already first; when the
					// default is null, every name is added.
					if (printerNames[j].equals(defPrinter) == false)
						aL_printers.add(printerNames[j]);
				}
			}
			
			return 1;
		}
		
		catch (Exception ee)
		{
			log.error("PrintReportObj:getPrinters(): " + 
				         ee.toString());
			
			aL_printers.clear();
			     
			return -1;
		}
	}
	
	/**
	 * A null name falls back to the field. A missing file loads defaults of the kind given by
	 * defltOpts and returns that result. Otherwise every line is appended, and the method returns
	 * 1 only for zero lines or exactly PrintDefs.totPrintOpts lines. An empty file therefore
	 * returns 1 with an empty list rather than defaults.
	 */
	private int readPrintOpts(short defltOpts, String printOptsFileName)
	{
		File fin = null;
		FileReader fr = null;
		BufferedReader brIn = null;
		short retCode = 1;
		String pOptsFile = null;
		
		try
		{
			if (printOptsFileName == null)
				pOptsFile = this.printOptsFileName;
			else
				pOptsFile = printOptsFileName;
				
			// When both the argument and the field are null, this throws NullPointerException,
			// which the catch turns into -1.
			fin = new File(pOptsFile);
			
			if (fin.exists() == false)            // if file not there,
			{                                         
				retCode = loadDefOpts(defltOpts); // load defaults and return
				fin = null;
				// Returns before any reader is opened, so the close steps below have nothing to
				// release.
				return retCode;
			}
			
			fr = new FileReader(pOptsFile);
			brIn = new BufferedReader(fr);
			String aLine = null;
			aL_printOpts.clear();                 // just in case something left
			int numOpts = PrintDefs.totPrintOpts;
			int optCnt = 0;
			
			while ((aLine = brIn.readLine()) != null)
			{
				aL_printOpts.add(aLine);
				optCnt++;
			}
			
			if (optCnt == 0 || optCnt == numOpts)  // correct # opts?
				retCode = 1;
			else                                   // wrong # read            
				retCode = -1;
		}
		
		catch (Exception ee)
		{
			log.error("PrintReportObj:readPrintOpts(): Exception = " + 
					     ee.toString());
				
			retCode = -1;
		}
		
		// The close steps sit after the try and catch, so the readers are released after both a
		// normal read and a failed one.
		if (brIn != null)
		{
			try
			{
				brIn.close();
			}
			
			catch (Exception ee1){}
		}
		
		if (fr != null)
		{
			try
			{
				fr.close();
			}
			
			catch (Exception ee1){}
		}
		
		brIn = null;
		fr = null;
		fin = null;
		
		return retCode;
	}
		
	/**
	 * Replaces the list with PrintDefs.totPrintOpts entries taken from the ticket or the general
	 * default array. If the chosen array is shorter, the exception is logged, -1 is returned, and
	 * the list stays partly filled.
	 */
	public short loadDefOpts(short defltOpts)
	{
		try
		{
			aL_printOpts.clear();				 
			
			int i;
			
			
			for (i = 0; i < PrintDefs.totPrintOpts; i++)
			{
				if (defltOpts == DEFLT_TICKET_OPTS)
					aL_printOpts.add(PrintDefs.DefTicketOptsArry[i]);
				else
					aL_printOpts.add(PrintDefs.DefPrintOptsArry[i]);
			}
				
			return 1;
		}
		
			catch (Exception ee)
		{
			log.error("PrintReportObj:loadDefOpts(): " + 
					     ee.toString());
			
			return -1;
		}
	}
	
	/**
	 * Writes the first PrintDefs.totPrintOpts entries of aL_printOpts to the file named by the
	 * field printOptsFileName, one per line. It returns 1, or -1 when the file cannot be created
	 * or the list holds fewer entries.
	 */
	public short savePrintOpts()
	{
		File fout = null;
		FileWriter fw = null;
		BufferedWriter brOut = null;
		File foutDir = null;
			
		try
		{
			foutDir = new File("C://sysFiles//PrintOpts");    //dir path given
			
			if (foutDir.exists() == false)
				foutDir.mkdirs();
			
			// Uses the field, which printReport, printPreview and printPreviewByPage set and which
			// freeMemResources clears.
			fout = new File(printOptsFileName);   //file 
			
			if (fout.exists() == false)           // create new empty file
			{
				if (fout.createNewFile() == false)
					return -1;
			}
			
			// FileWriter opened this way truncates an existing file, so the old options are
			// replaced rather than appended to.
			fw = new FileWriter(fout);
			brOut = new BufferedWriter(fw);
			int i;
			
			for (i = 0; i < PrintDefs.totPrintOpts; i++)
			{
				// Each entry ends with a newline, so readPrintOpts reads it back as one line and
				// one entry.
				brOut.write((String)(aL_printOpts.get(i)) + "\n");
			}
			
			brOut.flush();
			
			return 1;
		}

		catch (Exception ee)
		{
			log.error("PrintReportObj:savePrintOpts(): Exception = " + 
					     ee.toString());
			
			return -1;
		}
		
		finally
		{
			// The finally block runs after either return above, so the writers are closed on every
			// path without changing the returned value.
			if (brOut != null)
			{
				try
				{
					brOut.flush();
					brOut.close();
				}
				catch (Exception ee){}
			}
		
			if (fw != null)
			{
				try
				{
					fw.close();
				}
				catch (Exception ee){}
			}
				
			brOut = null;
			fw = null;
			fout = null;
		}
	}
	
	/**
	 * Tracks one printer's job state in three flags. Start and dialog OK mark the job started;
	 * done marks it done; cancel marks it both done and canceled. Each change also goes to the
	 * parent formatter as a (started, done) pair.
	 */
	class MyPrintingEventHandler extends PrintingEventHandler
	{
		/************************************************
		 * Printing VARS
		 ************************************************/	
		protected boolean isPrintStarted = false;	
		protected boolean isPrintDone = false;	
		protected boolean isPrintCancel = false;	
		int totalPages;
		
		public void printingStart()
		{                                         // printing or printPreview started
			isPrintStarted = PRINT_STARTED;
			isPrintDone = PRINT_NOT_DONE;
			isPrintCancel = PRINT_NOT_STARTED;	

			if (parent != null && parent instanceof PrintAllocFormatter)
				parent.setPrintFlags(PRINT_STARTED, PRINT_NOT_DONE);
			
			Debug.println("PrintReportObj:MyPrintingHandler(): PRINT_STARTED...");
			return;
		}
		
		public void printingDone() 
		{                                         // printing or printPreview done
			isPrintDone = PRINT_DONE;
			isPrintStarted = PRINT_NOT_STARTED;
			isPrintCancel = PRINT_NOT_STARTED;

			if (parent != null && parent instanceof PrintAllocFormatter)
				parent.setPrintFlags(PRINT_NOT_STARTED, PRINT_DONE);
				
			Debug.println("PrintReportObj:MyPrintingHandler(): PRINT_DONE...");
			return;               
		}
		
		public void pageStart(int p) 
		{                                         // page is being printed or print preview
		}
		
       /**************************************************************************
        * printDialogOK
        * printing was confirmed from Dialog 
        **************************************************************************/
		public void printDialogOK()
		{
			isPrintStarted = PRINT_STARTED;
			isPrintDone = PRINT_NOT_DONE;
			isPrintCancel = PRINT_NOT_STARTED;

			if (parent != null && parent instanceof PrintAllocFormatter)
				parent.setPrintFlags(PRINT_STARTED, PRINT_NOT_DONE);
				
			Debug.println("PrintReportObj:MyPrintingHandler(): PRINT_DIALOG_OK...");
			return;
		}
		
       /**************************************************************************
        * printDialogCanceled
        * printing was canceled from Dialog 
        **************************************************************************/
		public void printDialogCanceled()
		{
			isPrintStarted = PRINT_NOT_STARTED;
			isPrintDone = PRINT_DONE;
			// The cancel flag takes PRINT_DONE, which is true, so a canceled job reads as both
			// done and canceled.
			isPrintCancel = PRINT_DONE;
			
			if (parent != null && parent instanceof PrintAllocFormatter)
				parent.setPrintFlags(PRINT_NOT_STARTED, PRINT_DONE);
				
			Debug.println("PrintReportObj:MyPrintingHandler(): PRINT_CANCELED...");
			return;
		}
		
		public void setIsPrintStarted(boolean aValue)
		{
			isPrintStarted = aValue;
			return;
		}
		
		public void setIsPrintDone(boolean aValue)
		{
			isPrintDone = aValue;
			return;
		}
		
		public void setIsPrintCancel(boolean aValue)
		{
			isPrintCancel = aValue;
			return;
		}
		
		public boolean isPrintStarted()
		{
			return isPrintStarted;
		}
		
		public boolean isPrintDone()
		{
			return isPrintDone;
		}
		
		public boolean isPrintCancel()
		{
			return isPrintCancel;
		}
		
		/**
		 * Puts every flag back to false, the same state a new handler starts in.
		 */
		public void resetPrintVals()
		{
			isPrintStarted = PRINT_NOT_STARTED;
			isPrintDone = PRINT_NOT_DONE;
			isPrintCancel = PRINT_NOT_STARTED;
			
			return;
		}
		
		/**
		 * Uses pFrame, which freeMemResources sets to null, so this must run before the object is
		 * freed.
		 */
		void windowToFront()                      // bring parent frame to front
		{
			pFrame.toFront();
		}
	}
}
