/*
 * A modal Swing dialog that edits the print settings held as strings in a shared ArrayList,
 * presents them on three tabs (print options, headers, footers) and applies them to a J2Printer14
 * and a J2TablePrinter. The constructor fills the append-choice lists first, then builds every
 * widget from the option list, then calls updatePrintOpts once so the printer objects match the
 * stored options before the dialog appears. updatePrintOpts turns each header and footer area's
 * text, append format, font string and color into an HTML label. It also pushes margins,
 * orientation, scale, copies, pages per sheet, print area and heading settings to the printers,
 * and writes the entered values back into the list as it goes. Buttons route through
 * actionPerformed, and after the dialog hides the caller reads getOption, where 0 means accepted
 * and 2 means cancelled. Key and focus listeners restrict what the numeric fields accept and
 * reformat them when focus leaves.
 */
package com.ralnefen.reporting;

import com.ralnefen.dispTable.ComboListRenderer;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.FontChooser;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistMgr;
import com.wildcrest.j2printerworks.J2Printer;
import com.wildcrest.j2printerworks.J2Printer14;
import com.wildcrest.j2printerworks.J2TablePrinter;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * Dialog used to edit the printer, page, header and footer settings
 * before printing or previewing a report.
 */
	public class PrintDialog
				extends JDialog
				implements ActionListener
{
	/** log for class */
	private static final Log log = LogFactory.getLog( PersistMgr.class );
		/** field used for pointing to parent Swing frame */
		protected Frame frame = null;
		/** field used for pointing to the parent PrintReportObj */
		protected PrintReportObj parent = null;
		/**
		 * array list containing values for all the print options that can be set using the print dialog
		 */
		protected ArrayList aL_printOpts = null;
		/**
		 * reference to the J2Printer class which will be used at actual printing time
		 */
		protected J2Printer14 printer = null;
		/**
		 * reference to the J2TablePrinter class that will be used to set the data to be printed,
		 * and to do the batch printing of the data
		 */
		protected J2TablePrinter tblPrinter = null;
		/**
		 * flag indicating the dialog is used for print preview
		 */
		protected boolean isForPrintPreview = false;
		/**
		 * the list of printer names the user has to select from
		 */
		protected Object[] printerNames = null;
		/**
		 * flag used to determine if the OK (0) or CANCEL (2) btn has been clicked
		 */
		protected int option = 2;
		/**
		 * flag set by updatePrintOpts; false when the last update stopped on an error
		 */
		private boolean optsValid = true;
        /**
         * DecimalFormat that will be used to format user input numeric data
         */
        private static final DecimalFormat numDF = new DecimalFormat( "#0.00" );
        /**
         * DecimalFormatSymbols used by <code>DecimalFormat</code>
         */
        private static final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        /**
         * StringBuffer used to construct format strings
         */
        private final StringBuffer sbFmtBuf = new StringBuffer( 64 );
        /**
         * StringBuffer used to construct temp strings...not used for return values
         */
        private final StringBuffer sbTmpBuf = new StringBuffer( 32 );
		/** internal value for ok action cmd */
		private static final String OK_ACTION = "OK";
		/** internal value for print action cmd */
		private static final String PRINT_ACTION = "PRINT";
		/** internal value for cancel action cmd */
		private static final String CANCEL_ACTION = "CANCEL";
		/** internal value for apply action cmd */
		private static final String APPLY_ACTION = "APPLY";
		/** internal value for save action cmd */
		private static final String SAVE_ACTION = "SAVE";
		/** internal value for select font action cmd */
		private static final String SELECT_FONT_ACTION = "SELFONT";
		/**
		 * JLabel used to hold the left header format that will be used
		 */
		protected final JLabel leftHdrFmtLabel = new JLabel();
		/**
		 * JPanel used to hold the center header format that will be used
		 */
		protected final JPanel centerFmtPanel = new JPanel();
		/**
		 * JLabel used to hold the center header format that will be used
		 */
		protected final JLabel centerHdrFmtLabel = new JLabel();
		/**
		 * JLabel used to hold the center line 2 header format that will be used
		 */
		protected final JLabel centerHdr2FmtLabel = new JLabel();
		/**
		 * JLabel used to hold the center line 3 header format that will be used
		 */
		protected final JLabel centerHdr3FmtLabel = new JLabel();
		/**
		 * JLabel used to hold the right header format that will be used
		 */
		protected final JLabel rightHdrFmtLabel = new JLabel();
		/**
		 * JLabel used to hold the left Footer format that will be used
		 */
		protected final JLabel leftFootFmtLabel = new JLabel();
		/**
		 * JLabel used to hold the center Footer format that will be used
		 */
		protected final JLabel centerFootFmtLabel = new JLabel();
		/**
		 * JLabel used to hold the right Footer format that will be used
		 */
		protected final JLabel rightFootFmtLabel = new JLabel();
	/** the total number of values that can be appended to header / footers */
	private static final int TOT_HDRFOOT_VALS = 10;
	/**
	 * strings used to hold the <code>SimpleDateFormat</code> formats used in populating
	 * the various combo boxes for most of the components of the header and footer
	 */
	private final String[] hdrFootFmts = { 
		" ",
		" |||MM/dd/yyyy|||",
		" |||MM/dd/yyyy h:mm a|||",
		" |||MMM d, yyyy|||",
		" |||MMMMM d, yyyy|||",
		" |||EEE, MMM d, yyyy|||",
		" |||EEEEE, MMMMM d, yyyy|||",
		" |||EEE, MMM d yyyy h:mm a|||",
		" |||EEEEE, MMM d, yyyy h:mm a|||",
		" Page |||###|||"
		};
	/**
	 * <code>SimpleDateFormat</code> objects used to build the displayed values
	 * of the various combo boxes for most of the components of the header and footer
	 */
	private static final SimpleDateFormat dateFmt1 = new SimpleDateFormat( "MM/dd/yyyy" );
	/**
	 * dateFmt1 to dateFmt8 use the same patterns as the text between the ||| delimiters of
	 * hdrFootFmts entries 1 to 8, so dateFmtN renders the on-screen sample for stored entry N.
	 * These formatters are static, so every dialog instance shares them.
	 */
	private static final SimpleDateFormat dateFmt2 = new SimpleDateFormat( "MM/dd/yyyy h:mm a" );
	private static final SimpleDateFormat dateFmt3 = new SimpleDateFormat( "MMM d, yyyy" );
	private static final SimpleDateFormat dateFmt4 = new SimpleDateFormat( "MMMMM d, yyyy" );
	private static final SimpleDateFormat dateFmt5 = new SimpleDateFormat( "EEE, MMM d, yyyy" );
	private static final SimpleDateFormat dateFmt6 = new SimpleDateFormat( "EEEEE, MMMMM d, yyyy" );
	private static final SimpleDateFormat dateFmt7 = new SimpleDateFormat( "EEE, MMM d yyyy h:mm a" );
	private static final SimpleDateFormat dateFmt8 = new SimpleDateFormat( "EEEEE, MMM d, yyyy h:mm a" );
	/** the list of displayed combo box values */
	private final ArrayList aL_comboVals = new ArrayList( 12 );
	/** the list of combo box values as stored in the print options array */
	private final ArrayList aL_comboAppVals = new ArrayList( 12 );
	/**
	 * Root container of the dialog. jbInit gives it a null layout, so the tab pane and the button
	 * panel inside it are placed by the fixed rectangles passed to setBounds rather than by a
	 * layout manager.
	 */
	JPanel rootPanel = new JPanel();
	JTabbedPane printTabPane = new JTabbedPane();
	JPanel btnPanel = new JPanel();
	JPanel printOptPanel = new JPanel();
	JPanel headerPanel = new JPanel();
	JPanel footerPanel = new JPanel();
	JPanel leftHdrPanel = new JPanel();
	TitledBorder titledBorder1;
	JTextField leftHdrTxtFld = new JTextField();
	/** left header append combobox */
	JComboBox leftHdrAppendCB = null;
	JButton leftHdrFontBtn = new JButton();
	JLabel leftHdrCurFontLabel = new JLabel();
	JLabel leftHdrAppLabel = new JLabel();
	JPanel centerHdrPanel = new JPanel();
	TitledBorder titledBorder2;
	JTextField centerHdr1TxtFld = new JTextField();
	/** center header 1st append combobox */
	JComboBox centerHdr1AppendCB = null;
	JLabel centerHdr1AppLabel = new JLabel();
	JLabel centerHdr1CurFontLabel = new JLabel();
	JButton centerHdr1FontBtn = new JButton();
	Border border1;
    Border border2;
    Border border3;
	JButton centerHdr2FontBtn = new JButton();
	JLabel centerHdr2AppLabel = new JLabel();
	JLabel centerHdr2CurFontLabel = new JLabel();
	JTextField centerHdr2TxtFld = new JTextField();
	/** center header 2nd append combobox */
	JComboBox centerHdr2AppendCB = null;
	/** center header 3rd append combobox */
	JComboBox centerHdr3AppendCB = null;
	JButton centerHdr3FontBtn = new JButton();
	JTextField centerHdr3TxtFld = new JTextField();
	JLabel centerHdr3CurFontLabel = new JLabel();
	JLabel centerHdr3AppLabel = new JLabel();
	JPanel rightHdrPanel = new JPanel();
	TitledBorder titledBorder3;
	JButton rightHdrFontBtn = new JButton();
	JLabel rightHdrCurFontLabel = new JLabel();
	JLabel rightHdrAppLabel = new JLabel();
	JTextField rightHdrTxtFld = new JTextField();
	/** right append combobox */
	JComboBox rightHdrAppendCB = null;
	JLabel leftHdrTitleLabel = new JLabel();
	JLabel centerHdrTitleLabel = new JLabel();
	JLabel rightHdrTitleLabel = new JLabel();
	JPanel leftFootPanel = new JPanel();
	JButton leftFootFontBtn1 = new JButton();
	JLabel leftFootCurFontLabel1 = new JLabel();
	JLabel leftFootAppLabel1 = new JLabel();
	JTextField leftFootTxtFld1 = new JTextField();
	/** footer left combobox. */
	JComboBox leftFootAppendCB1 = null;
	JPanel centerFootPanel = new JPanel();
	JButton centerFootFontBtn1 = new JButton();
	JLabel centerFootAppLabel1 = new JLabel();
	JLabel centerFootCurFontLabel1 = new JLabel();
	/** center footer combobox */
	JComboBox centerFootCB1 = new JComboBox();
	JTextField centerFootTxtFld1 = new JTextField();
	JPanel rightFootPanel = new JPanel();
	JTextField rightFootTxtFld1 = new JTextField();
	JLabel rightFootCurFontLabel1 = new JLabel();
	JLabel rightFootAppLabel1 = new JLabel();
	/** footer right append combobox */
	JComboBox rightFootAppendCB1 = null;
	JButton rightFootFontBtn1 = new JButton();
	JPanel orientPanel = new JPanel();
	TitledBorder titledBorder4;
	/**
	 * Groups the three orientation radio buttons so only one can be selected at a time.
	 * updatePrintOpts maps the selected button to a PageFormat constant and falls back to portrait
	 * when neither landscape button is selected.
	 */
	ButtonGroup orientBtnGroup = new ButtonGroup();
	JRadioButton portraitRadioBtn = new JRadioButton();
	JRadioButton landScapeRadioBtn = new JRadioButton();
	JRadioButton revLandScapeRadioBtn = new JRadioButton();
	JPanel alignPanel = new JPanel();
	TitledBorder titledBorder5;
	JLabel leftMarginLabel = new JLabel();
	JLabel rightMarginLabel = new JLabel();
	JLabel topMarginLabel = new JLabel();
	JLabel botMarginLabel = new JLabel();
	JTextField leftMarginTxtFld = new JTextField();
	JTextField rightMarginTxtFld = new JTextField();
	JTextField topMarginTxtFld = new JTextField();
	JTextField botMarginTxtFld = new JTextField();
	JCheckBox centerVertCheckBox = new JCheckBox();
	JCheckBox centerHorizCheckBox = new JCheckBox();
    JButton okBtn = new JButton();
	JButton cancelBtn = new JButton();
	JButton saveBtn = new JButton();
	JPanel miscPrintPanel = new JPanel();
    Border border4;
	TitledBorder titledBorder6;
	JLabel numCopiesLabel = new JLabel();
	JTextField numCopiesTxtFld = new JTextField();
	JLabel scaleLabel = new JLabel();
	JTextField scaleTxtFld = new JTextField();
	JLabel nUpLabel = new JLabel();
	/**
	 * Pages-per-sheet selector whose six items show 1, 2, 4, 6, 9 and 16. The selected index, not
	 * the page count, is stored under PERSHEET, and updatePrintOpts maps it back to the n-up
	 * value.
	 */
	JComboBox nUpComboBox = new JComboBox();
	JCheckBox fitToPageCheckBox = new JCheckBox();
	JPanel headerOptPanel = new JPanel();
	TitledBorder titledBorder7;
	JCheckBox printHdrCheckBox = new JCheckBox();
	JLabel rowHdrLabel = new JLabel();
	/**
	 * Row heading choice, where index 0 is all pages, 1 is left pages and 2 is none. The selected
	 * index is stored at slot 16 of the option list and converted to the J2TablePrinter values 2,
	 * 1 or 0.
	 */
	JComboBox rowHdrComboBox = new JComboBox();
	JLabel colHdrLabel = new JLabel();
	/**
	 * Column heading choice, where index 0 is all pages, 1 is top pages and 2 is none. The
	 * selected index is stored at slot 15 of the option list.
	 */
	JComboBox colHdrComboBox = new JComboBox();
	JPanel hdrBoxPanel = new JPanel();
	ButtonGroup hdrBoxButtonGroup = new ButtonGroup();
	JRadioButton boxHdrRadioBtn = new JRadioButton();
	JRadioButton lineHdrRadioBtn = new JRadioButton();
	JRadioButton noHdrRadioBtn = new JRadioButton();
	TitledBorder titledBorder8;
	JLabel hdrGapLabel = new JLabel();
	JTextField hdrGapTxtFld = new JTextField();
	JPanel colBoxPanel = new JPanel();
	TitledBorder titledBorder9;
	JTextField footerGapTxtFld1 = new JTextField();
	JLabel hdrGapLabel1 = new JLabel();
	ButtonGroup footBoxButtonGroup = new ButtonGroup();
	JRadioButton boxFooterRadioBtn1 = new JRadioButton();
	JRadioButton noFooterRadioBtn1 = new JRadioButton();
	JRadioButton lineFooterRadioBtn1 = new JRadioButton();
	JLabel footerGapLabel1 = new JLabel();
	JPanel printAreaPanel = new JPanel();
	TitledBorder titledBorder10;
	JLabel startColLabel = new JLabel();
	JTextField startColTxtFld = new JTextField();
	JTextField totColTxtFld = new JTextField();
	JLabel totColLabel1 = new JLabel();
	JTextField startRowTxtFld = new JTextField();
	JTextField totRowTxtFld = new JTextField();
	JLabel totRowLabel1 = new JLabel();
	JLabel startRowLabel1 = new JLabel();
	GridBagLayout gridBagLayout6 = new GridBagLayout();
    Border border5;
    Border border6;
	// titles used by hdrs/footers
	TitledBorder titledBorder11;
	TitledBorder titledBorder12;
	TitledBorder titledBorder13;
	TitledBorder titledBorder14;
	TitledBorder titledBorder15;
	TitledBorder titledBorder16;
	// labels that show the current color of each hdr/footer item.  The colors that
	// are used for each of these labels is driven by the current print options array.
	JLabel leftHdrColorLabel = new JLabel();
	JLabel centerHdr1ColorLabel = new JLabel();
	JLabel centerHdr2ColorLabel = new JLabel();
	JLabel centerHdr3ColorLabel = new JLabel();
	JLabel centerLine1Label = new JLabel();
	JLabel centerLine2Label = new JLabel();
	JLabel centerLine3Label = new JLabel();
	JLabel rightHdrColorLabel = new JLabel();
	JLabel leftFootColorLabel = new JLabel();
	JLabel centerFootColorLabel = new JLabel();
	JLabel rightFootColorLabel = new JLabel();
	GridBagLayout gridBagLayout8 = new GridBagLayout();
	GridBagLayout gridBagLayout9 = new GridBagLayout();
	GridBagLayout gridBagLayout10 = new GridBagLayout();
	GridBagLayout gridBagLayout15 = new GridBagLayout();
	GridBagLayout gridBagLayout11 = new GridBagLayout();
	GridBagLayout gridBagLayout12 = new GridBagLayout();
	GridBagLayout gridBagLayout13 = new GridBagLayout();
	GridBagLayout gridBagLayout14 = new GridBagLayout();
	JLabel selPrinterLabel = new JLabel();
	/**
	 * Created in jbInit from printerNames. When no names are supplied it is an empty combo box
	 * whose selected item is null, and updatePrintOpts then leaves the printer choice on J2Printer
	 * untouched.
	 */
	JComboBox printersComboBox = null;
	ButtonGroup numPagesBtnGroup = new ButtonGroup();
	/**
	 * The all-pages button starts selected, and the first and last page fields next to the pages
	 * button start disabled, each holding 1.
	 */
	JRadioButton allPagesRadioBtn = new JRadioButton();
	JRadioButton pagesRadioButton = new JRadioButton();
	JTextField firstPageTxtFld = new JTextField();
	JLabel toPageLabel = new JLabel();
	JTextField endPageTxtFld = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	/**
	 * When checked, updatePrintOpts renders header and footer text in black instead of the chosen
	 * colors, asks J2Printer for monochrome page images and stores 1 under MONOPRINT.
	 */
	JCheckBox blackWhiteCheckBox = new JCheckBox();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout7 = new GridBagLayout();
	/** constructor for class */
	public PrintDialog(	PrintReportObj parent,
						Frame frame, 
						J2Printer14 printer, 
						J2TablePrinter tblPrinter, 
						ArrayList printerNames,
						ArrayList aL_printOpts, 
						boolean isForPrintPreview ) throws Exception 
	{
			// Modal dialog owned by the given frame. Being modal, setVisible(true) from the caller
			// blocks until actionPerformed hides the dialog, after which the caller reads
			// getOption.
			super(frame, "Ralnefen - Printer Settings", true);
	    // Fixed size, since rootPanel and the tab pane and button panel inside it are positioned
	    // with absolute bounds in jbInit.
	    setResizable(false);
			this.frame = frame;
			this.parent = parent;
			this.aL_printOpts = aL_printOpts;
			this.printer = printer;
			this.tblPrinter = tblPrinter;
			this.isForPrintPreview = isForPrintPreview;
			// Converted to an array because jbInit builds the printer combo box from an Object[].
			// printerNames must not be null, because this line runs before the try block and a
			// failure here skips the cleanup below.
			this.printerNames = printerNames.toArray(); 
			try {
					// Must run before jbInit, because the append combo boxes are created from
					// aL_comboVals and the stored append formats are looked up in aL_comboAppVals.
					initComboVals();
					// initialize the DecimalFormat that is used to format
					// user input fields
					numDF.setMinimumIntegerDigits(1);
					numDF.setMinimumFractionDigits(2);
					numDF.setGroupingUsed(false);
					numDF.setDecimalFormatSymbols(dfs);
					// Builds every widget and fills it from aL_printOpts, so the list must already
					// hold a value at each index read there. A missing or unparseable integer
					// option throws out of jbInit into the catch below.
					jbInit();
					// Runs once at construction so the printer objects reflect the stored options
					// before the dialog is shown. A bad number in a field only clears optsValid
					// here, because updatePrintOpts catches its own exceptions, so construction
					// still completes.
					updatePrintOpts();
					// repaint the printer if in print preview mode.
					if( isForPrintPreview )
						printer.repaint();
			}
			catch (Exception e) {
					// Reached when initialization or widget building throws. The exception is
					// logged, the references are released and the same exception goes back to the
					// caller.
					log.error( "PrintDialog(): Exception = " + e.toString() );
					// free up resources
					freeMemResources();
					// Rethrown after releasing references, so the caller gets the original
					// exception and should not use this dialog afterwards.
					throw e;
			}
	}
	/** indicates which option (OK or CANCEL) button has been selected */
	public int getOption() {
		// Returns 0 after an accepted OK or PRINT and 2 otherwise. Because closing the window does
		// nothing, the value changes only through the dialog's buttons.
		return option;	
	}
	/** free up resources */
	public void freeMemResources() {
		// Drops the references the dialog holds. Afterwards updatePrintOpts skips its work,
		// because printer and tblPrinter are null, and SAVE would fail because parent is null, so
		// this belongs after the caller is finished with the dialog.
		printerNames = null;
		// The buffers are final and created with the object, so these checks always pass. Only the
		// contents are cleared, and the buffer objects themselves stay in place.
		if( sbFmtBuf != null )
		    sbFmtBuf.setLength( 0 );
		if( sbTmpBuf != null )
		    sbTmpBuf.setLength( 0 );
		aL_printOpts = null;
		tblPrinter = null;
		printer = null;
		parent = null;
		frame = null;
	}
	/**
	 * This method is used to initialize the array list that holds the values
	 * that will be used to populate the various combo boxes
	 */
	private void initComboVals(){
	    try {
	        // One timestamp is used for all samples, so every date entry in the combo boxes shows
	        // the same moment, the time the dialog was built.
	        Date curDate = new Date();
	        // Index 0 is a blank display entry paired with the blank stored format at
	        // hdrFootFmts[0]. updatePrintOpts treats index 0 as "no append".
	        aL_comboVals.add( " " );
	        aL_comboVals.add( dateFmt1.format( curDate ) );
	        aL_comboVals.add( dateFmt2.format( curDate ) );
	        aL_comboVals.add( dateFmt3.format( curDate ) );
	        aL_comboVals.add( dateFmt4.format( curDate ) );
	        aL_comboVals.add( dateFmt5.format( curDate ) );
	        aL_comboVals.add( dateFmt6.format( curDate ) );
	        aL_comboVals.add( dateFmt7.format( curDate ) );
	        aL_comboVals.add( dateFmt8.format( curDate ) );
	        // Fixed sample text for the page-number entry at index 9, paired with the last
	        // hdrFootFmts entry.
	        aL_comboVals.add( "Page 1" );
	        // Copies all ten stored formats in order, which keeps aL_comboAppVals parallel to
	        // aL_comboVals: entry i of one is the stored form of the displayed entry i of the
	        // other. No entry of hdrFootFmts is null, so the check never skips one.
	        for( int i = 0; i < TOT_HDRFOOT_VALS; i++ ){
	            if( hdrFootFmts[i] != null )
	                aL_comboAppVals.add( hdrFootFmts[i] );
	        }
	    } catch( Exception e ) {
	          // A failure here leaves both lists only partly filled. The combo boxes built from
	          // them in jbInit then show fewer items, and stored formats beyond the filled part
	          // map to the blank entry.
	          log.error( "PrintDialog:initComboVals: " + e.toString() );
	    }
	}
	/** handle OK, PRINT, CANCEL, SAVE, APPLY and font selection buttons */
	@Override
	public void actionPerformed( ActionEvent e ) {
			// Each command is compared as an exact string. Each button gets its command in jbInit,
			// and the eight font buttons all share SELECT_FONT_ACTION.
			String cmd = e.getActionCommand();
			// In preview mode the main button carries OK_ACTION, otherwise PRINT_ACTION. Both
			// branches do the same work, so only the button label differs between the two modes.
			if (cmd.compareTo(OK_ACTION) == 0 ) {
					// Applies the dialog values first. The dialog closes with option 0 only if
					// that update finished without an exception; otherwise it stays open so the
					// user can correct the field that failed.
					updatePrintOpts();
					if( optsValid ) {
						option = 0;
						setVisible(false);
					}
			}
			else if(cmd.compareTo(PRINT_ACTION) == 0 ) {
					updatePrintOpts();
					if( optsValid ) {
						option = 0;
						setVisible(false);
					}
			}
			else if (cmd.compareTo(CANCEL_ACTION) == 0 ) {
					// Cancel hides the dialog without undoing settings already pushed to the
					// printer objects by the constructor's initial update or by earlier APPLY or
					// SAVE clicks.
					option = 2;
					setVisible(false);
			}
			else if( cmd.compareTo( SAVE_ACTION ) == 0 ) {
					// update print options before saving them
					updatePrintOpts();
					// The save runs even when updatePrintOpts stopped on an error. In that case
					// the list holds the new values written before the failure and the old values
					// for everything after it.
					parent.savePrintOpts();
			}
			else if( cmd.compareTo( APPLY_ACTION ) == 0 ) {
					// Pushes the current values to the printer objects and the option list without
					// closing the dialog.
					updatePrintOpts();
			}
			else if( cmd.compareTo( SELECT_FONT_ACTION ) == 0 ) {
					// The eight font buttons share one action command, so the event source decides
					// which current-font label and which color swatch the chooser edits.
					JLabel tmpCurFont = null;
					JLabel tmpColor = null;
					Object object = e.getSource();
					if( object == leftHdrFontBtn ) {
							tmpCurFont = leftHdrCurFontLabel;
							tmpColor = leftHdrColorLabel;
					}
					else if( object == centerHdr1FontBtn ){
							tmpCurFont = centerHdr1CurFontLabel;
							tmpColor = centerHdr1ColorLabel;
					}
					else if( object == centerHdr2FontBtn ){
							tmpCurFont = centerHdr2CurFontLabel;
							tmpColor = centerHdr2ColorLabel;
					}
					else if( object == centerHdr3FontBtn ){
							tmpCurFont = centerHdr3CurFontLabel;
							tmpColor = centerHdr3ColorLabel;
					}
					else if( object == rightHdrFontBtn ){
							tmpCurFont = rightHdrCurFontLabel;
							tmpColor = rightHdrColorLabel;
					}
					else if( object == leftFootFontBtn1 ){
							tmpCurFont = leftFootCurFontLabel1;
							tmpColor = leftFootColorLabel;
					}
					else if( object == centerFootFontBtn1 ){
							tmpCurFont = centerFootCurFontLabel1;
							tmpColor = centerFootColorLabel;
					}
					else if( object == rightFootFontBtn1 ){
							tmpCurFont = rightFootCurFontLabel1;
							tmpColor = rightFootColorLabel;
					}
					// The chooser starts from the label text, which is the same font string
					// string2Font parses later, and from the swatch's background color.
					FontChooser fCH = new FontChooser( frame, tmpCurFont.getText(), tmpColor.getBackground() );
					fCH.show();
					// Option 0 from the chooser means the user accepted. Any other value leaves
					// the label and the swatch as they were.
					if( fCH.getOption() == 0 ) {
							tmpCurFont.setText( fCH.getFontStr() );
							// Foreground and background are kept equal. updatePrintOpts reads the
							// text color from the foreground, while jbInit seeds the foreground
							// from the background.
							tmpColor.setBackground( fCH.getNewColor() );  
							tmpColor.setForeground( fCH.getNewColor() );
					}
					// free up resources
					fCH.freeMemResources();
					fCH = null;
					tmpCurFont = null;
					tmpColor = null;
			}
	}
	/**
	 * This is used to set the default print options.  For the time being
	 * this method does nothing.
	 */
	public void setDefaultOpts( J2Printer printer, J2TablePrinter tblPrinter ) {
	}
	/**
	 * This is used to set all of the J2TablePrinter print options
	 * based on what the end user set in the print options dialog.
	 * <p>
	 * Note that the ArrayList containing the various print options,
	 * aL_printOpts, is updated with all of the correct values for
	 * each of the print options settings made in the dialog.
	 */
	public void updatePrintOpts(){
	    // Starts false. Once the checkbox is read, a true value forces every header and footer
	    // color below to black.
	    boolean monoPrnt = false;
	    // Reset on each call so one failed update does not block later ones. Only the catch block
	    // at the end sets it to false.
	    optsValid = true;
        try {
			// Both printer references are null after freeMemResources. In that case the method
			// does nothing and optsValid stays true.
			if( printer != null && tblPrinter != null ) {
				// the following 2 lines are put in to ensure that any old heading
				// and/or footer settings are wiped out from J2Printer before redoing
				printer.clearHeaders();
				printer.clearFooters();
                // Stored as the text 1 or 0, matching the check jbInit makes when it restores the
                // checkbox.
                monoPrnt = blackWhiteCheckBox.isSelected();
	    		if( monoPrnt == true )
		    	    aL_printOpts.set( PrintDefs.MONOPRINT, "1" );
		    	else
		    	    aL_printOpts.set( PrintDefs.MONOPRINT, "0" );
		    	printer.setPageImagesMonochrome( monoPrnt );
				// sbFmtBuf is shared by all six areas, so it must be cleared before each area's
				// HTML is built. Otherwise the previous area's markup would be prefixed to the
				// next.
				sbFmtBuf.setLength( 0 );
	            // Each area has its own final label object, which is passed to J2Printer and
	            // reused on every update. Only its text and alignment change between calls.
	            leftHdrFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
	            leftHdrFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
	            leftHdrFmtLabel.setVerticalTextPosition( SwingConstants.TOP );
				// The text field value is stored before any other check, so even an empty entry
				// replaces the stored left header text.
				String leftHdrTxt = leftHdrTxtFld.getText();
				// update the print options array
				aL_printOpts.set( PrintDefs.LEFT_HEADER_TEXT, leftHdrTxt );
	            // The combo index selects the stored format in hdrFootFmts at the same position. A
	            // value of -1 means nothing is selected, in which case the stored append value is
	            // left unchanged.
	            int cbSelIdx = leftHdrAppendCB.getSelectedIndex();
                if( cbSelIdx >= 0 ) {
	                // update the print options array
    				aL_printOpts.set( PrintDefs.LEFT_HEADER_APPEND_TEXT, hdrFootFmts[cbSelIdx] );                    
                }
			    // the following logic allows the left header area to be set to blank
			    // if the user does not enter anytext, and does not select an append
			    // format option.
	            if( leftHdrTxt != null && leftHdrTxt.length() == 0 && 
	                cbSelIdx <= 0 ) {
	                // When the text is empty and no append format is chosen, an empty label still
	                // replaces any earlier left header. The font and color slots of the option
	                // list are not updated in this case.
	                leftHdrFmtLabel.setText( "" );
	                printer.setLeftHeader( leftHdrFmtLabel );    
	            }
	            else {
                    // update the print options array
                    aL_printOpts.set( PrintDefs.LEFT_HEADER_FONT_STR, leftHdrCurFontLabel.getText() );
	    			    // string2Font returns a plain SansSerif 10 font when parsing fails, so
	    			    // tmpFont is never null here.
	    			    Font tmpFont = string2Font( leftHdrCurFontLabel.getText() );
			    	  	tmpFont.getFontName();
				    	  // The point size becomes the SIZE attribute through getHTMLFontSize,
				    	  // which only knows the sizes 8, 10, 12, 14 and 18.
				    	  int tmpSize = tmpFont.getSize();
				    	  Color tmpColor = null;
				    	  // Monochrome output replaces the swatch color with black here, and the
				    	  // same rule is repeated for every other area.
				    	  if( monoPrnt == true )
				    	      tmpColor = Color.black;
				    	  else
				    	      tmpColor = leftHdrColorLabel.getForeground();
					    	  boolean isBold = tmpFont.isBold();
					    	  boolean isItalic = tmpFont.isItalic();
					    	  String tmpFamily = tmpFont.getFamily();
					    	  // The label text is HTML so one label can carry face, size, color
					    	  // and bold/italic. For example Arial bold 12 in red with text Report
					    	  // gives <html><left><FONT FACE="Arial" SIZE="-1"
					    	  // COLOR="#ff0000"><b>Report</b></FONT></left></html>.
					    	  sbFmtBuf.append( "<html><left>" );
    				    	  sbFmtBuf.append( "<FONT" ); 
    				    	  sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
    					    	  sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
    					    	  if( tmpColor != null ) {
    					    	      // An opaque color has alpha 0xff in the top byte of getRGB,
    					    	      // so toHexString yields eight hex digits and substring(2)
    					    	      // drops the alpha pair. Black gives ff000000, which becomes
    					    	      // 000000.
    					    	      String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
    					    	      // The same #rrggbb text goes into the option list, where
    					    	      // jbInit reads it back with Color.decode to color the
    					    	      // swatch. The two places must keep the same format.
    					    	      sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
                                    // update the print options array
                                    aL_printOpts.set( PrintDefs.LEFT_HEADER_COLOR, "#" + colorHexVal.substring( 2 ) );
    					    	  }
				    	  sbFmtBuf.append( ">" );
					    	  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  // The user text comes first, then the stored append format is
					    	  // appended directly after it with no separator other than the space
					    	  // that starts each stored format.
					    	  sbFmtBuf.append( leftHdrTxt );
				    	  // append the selected date / page format; the " " option
				    	  // at index 0 means no append text.
	                      if( cbSelIdx > 0 )
    					    	  sbFmtBuf.append( hdrFootFmts[cbSelIdx] );
					    	  // Closing tags are written in the reverse order of the opening tags,
					    	  // so bold and italic nest correctly inside FONT.
					    	  if( isBold )
					    	      sbFmtBuf.append( "</b>" );
					    	  if( isItalic )
					    	      sbFmtBuf.append( "</I>" );
					    	  sbFmtBuf.append( "</FONT>" );
					    	  sbFmtBuf.append( "</left>" );
	    				    	  sbFmtBuf.append( "</html>" );
				    	  // Replacing the text on the shared label object overwrites the previous
				    	  // HTML before the label is handed to the printer again.
				    	  leftHdrFmtLabel.setText( sbFmtBuf.toString() );
			    	  printer.setLeftHeader( leftHdrFmtLabel );
	            }
                // The center area combines three lines into one label. Each used line becomes its
                // own FONT block, and blocks are separated by <br>.
                centerHdrFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
			    centerHdrFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			    centerHdrFmtLabel.setVerticalTextPosition( SwingConstants.BOTTOM );
				// Tracks whether <html><center> has been written. Only the first used line opens
				// the wrapper, and the closing tags are added only if some line was written.
				boolean htmlTagAdded = false;
				sbFmtBuf.setLength( 0 );
				// All three line texts and append indices are read before any HTML is built, so
				// their option slots are updated even for lines that end up unused.
				String hdr1Txt = centerHdr1TxtFld.getText();
				String hdr2Txt = centerHdr2TxtFld.getText();
				String hdr3Txt = centerHdr3TxtFld.getText();
	            int cbSelIdx1 = centerHdr1AppendCB.getSelectedIndex();
				int cbSelIdx2 = centerHdr2AppendCB.getSelectedIndex();
				int cbSelIdx3 = centerHdr3AppendCB.getSelectedIndex();
				// Cleared first so an all-empty center header sends an empty label to the printer
				// rather than the text from the previous call.
				centerHdrFmtLabel.setText( "" );
                // update the print options array
                aL_printOpts.set( PrintDefs.CENTER1_HEADER_TEXT, hdr1Txt );
                aL_printOpts.set( PrintDefs.CENTER2_HEADER_TEXT, hdr2Txt );
                aL_printOpts.set( PrintDefs.CENTER3_HEADER_TEXT, hdr3Txt );
                // The append formats of the three lines are stored independently. A -1 index
                // leaves that line's stored value untouched.
                if( cbSelIdx1 >= 0 )
    				    aL_printOpts.set( PrintDefs.CENTER1_HEADER_APPEND_TEXT, hdrFootFmts[cbSelIdx1] );
                if( cbSelIdx2 >= 0 )
    				    aL_printOpts.set( PrintDefs.CENTER2_HEADER_APPEND_TEXT, hdrFootFmts[cbSelIdx2] );
                if( cbSelIdx3 >= 0 )
    				    aL_printOpts.set( PrintDefs.CENTER3_HEADER_APPEND_TEXT, hdrFootFmts[cbSelIdx3] );
			    // the following logic allows the center area to be set to blank
			    // if the user does not enter any text, and does not select an append
			    // format option.
				if( ( hdr1Txt != null && hdr1Txt.length() > 0 ) || cbSelIdx1 > 0 ) {
                    // update the print options array
				    aL_printOpts.set( PrintDefs.CENTER1_HEADER_FONT_STR, centerHdr1CurFontLabel.getText() );
				    	Font tmpFont = string2Font( centerHdr1CurFontLabel.getText() );
				    	tmpFont.getFontName();
					    int tmpSize = tmpFont.getSize();
					    Color tmpColor = null;
					    if( monoPrnt == true )
					        tmpColor = Color.black;
					    else
			 				 	  tmpColor = centerHdr1ColorLabel.getForeground();
				    	  boolean isBold = tmpFont.isBold();
					    	  boolean isItalic = tmpFont.isItalic();
					    	  String tmpFamily = tmpFont.getFamily();
			    	  sbFmtBuf.append( "<html><center>" );
						    htmlTagAdded = true;
						    sbFmtBuf.append( "<FONT" ); 
						    sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
						    sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
						    if( tmpColor != null ) {
					    	  String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
						        sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
	                      // update the print options array
	                      aL_printOpts.set( PrintDefs.CENTER1_HEADER_COLOR, "#" + colorHexVal.substring( 2 ) );
    					}
    				    sbFmtBuf.append( ">" );

			  	        if( isBold )
		    	            sbFmtBuf.append( "<b>" );
			  	        if( isItalic )
		    	            sbFmtBuf.append( "<I>" );
			  	        // The line text is followed by the chosen stored format when one other
			  	        // than the blank entry is selected, as in the left header.
			  	        sbFmtBuf.append( hdr1Txt );
			  	        // append the selected format
                      if( cbSelIdx1 > 0 )
				      	    sbFmtBuf.append( hdrFootFmts[cbSelIdx1] );
		  	   		    if( isBold )
		    		        sbFmtBuf.append( "</b>" );
		  	   		    if( isItalic )
		    		        sbFmtBuf.append( "</I>" );
		  	   		    sbFmtBuf.append( "</FONT>" );
			    }
			    if( ( hdr2Txt != null && hdr2Txt.length() > 0 ) || cbSelIdx2 > 0 ) {
                    // update the print options array
                    aL_printOpts.set( PrintDefs.CENTER2_HEADER_FONT_STR, centerHdr2CurFontLabel.getText() );
    			         	Font tmpFont = string2Font( centerHdr2CurFontLabel.getText() );
    			         	tmpFont.getFontName();
				    	      int tmpSize = tmpFont.getSize();
				    	      Color tmpColor = null;
				    	      if( monoPrnt == true )
				    	          tmpColor = Color.black;
				    	      else
					         	tmpColor = centerHdr2ColorLabel.getForeground();
				    	      boolean isBold = tmpFont.isBold();
					    	  boolean isItalic = tmpFont.isItalic();
					    	  String tmpFamily = tmpFont.getFamily();
					    	  if( htmlTagAdded )
					    	      sbFmtBuf.append( "<br><FONT" );
					    	  else {
					    	          sbFmtBuf.append( "<html><center>" );
						        htmlTagAdded = true;
					    	          sbFmtBuf.append( "<FONT" );
					    	  }
				    	  sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				    	  sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					    	  if( tmpColor != null ) {
				    	      String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
					    	      sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
                              // update the print options array
					    	      aL_printOpts.set( PrintDefs.CENTER2_HEADER_COLOR, "#" + colorHexVal.substring( 2 ) );
				    	  }
						    sbFmtBuf.append( ">" );
					    	  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( hdr2Txt );
						    // append the selected format
                          if( cbSelIdx2 > 0 )
				      	    sbFmtBuf.append( hdrFootFmts[cbSelIdx2] );
					    	  if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					    	  sbFmtBuf.append( "</FONT>" );
			    }
			    if( ( hdr3Txt != null && hdr3Txt.length() > 0 ) || cbSelIdx3 > 0 ) {
		  	   		  // update the print options array
		  	   		  aL_printOpts.set( PrintDefs.CENTER3_HEADER_FONT_STR, centerHdr3CurFontLabel.getText() );
		  	   		  Font tmpFont = string2Font( centerHdr3CurFontLabel.getText() );
		  	   		  tmpFont.getFontName();
				    	  int tmpSize = tmpFont.getSize();
				    	  Color tmpColor = null;
				    	  if( monoPrnt == true )
				    	      tmpColor = Color.black;
				    	  else
			    		    tmpColor = centerHdr3ColorLabel.getForeground();
		    	      boolean isBold = tmpFont.isBold();
					    	  boolean isItalic = tmpFont.isItalic();
					    	  String tmpFamily = tmpFont.getFamily();
					    	  if( htmlTagAdded )
					    	      sbFmtBuf.append( "<br><FONT" );
					    	  else {
					    	          sbFmtBuf.append( "<html><center>" );
						        htmlTagAdded = true;
					    	          sbFmtBuf.append( "<FONT" );
					    	  }
				    	  sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				    	  sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					    	  if( tmpColor != null ) {
				    	      String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
					    	      sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
                              // update the print options array
					    	      aL_printOpts.set( PrintDefs.CENTER3_HEADER_COLOR, "#" + colorHexVal.substring( 2 ) );
				    	  }
					    	  sbFmtBuf.append( ">" );
					    	  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( hdr3Txt );
		  	   		  // append the selected format
                      if( cbSelIdx3 > 0 )
			      	    sbFmtBuf.append( hdrFootFmts[cbSelIdx3] );
					    	  if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					    	  sbFmtBuf.append( "</FONT>" );
			    }
				// The closing tags are added only when at least one line opened the wrapper.
				if( htmlTagAdded == true ) {
	    			  sbFmtBuf.append( "</center>" );
		    			sbFmtBuf.append( "</html>" );
			  	      centerHdrFmtLabel.setText( sbFmtBuf.toString() );
			  	      printer.setCenterHeader( centerHdrFmtLabel );
			  	      // Clearing the flag has no effect outside this call, since the next call
			  	      // declares a fresh local flag.
			  	      htmlTagAdded = false;
				}
				else
				    printer.setCenterHeader( centerHdrFmtLabel );
				// Cleared because the buffer still holds the center header HTML.
				sbFmtBuf.setLength( 0 );
		            rightHdrFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
			    rightHdrFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			    rightHdrFmtLabel.setVerticalTextPosition( SwingConstants.BOTTOM );
				String rightHdrTxt = rightHdrTxtFld.getText();
	  	        // The right header reads its own text field and combo box, and its text slot is
	  	        // updated before the blank check, as in the left header.
	  	        int cbSelIdx4 = rightHdrAppendCB.getSelectedIndex();
	  	   		// update the print options array
	  	   		aL_printOpts.set( PrintDefs.RIGHT_HEADER_TEXT, rightHdrTxt );
				// As for the left header, a -1 index keeps the stored append value.
				if( cbSelIdx4 >= 0 )
    				    aL_printOpts.set( PrintDefs.RIGHT_HEADER_APPEND_TEXT, hdrFootFmts[cbSelIdx4] );
            // the following logic allows the right header area to be set to blank
            // if the user does not enter anytext, and does not select an append
            // format option.
	            if( rightHdrTxt != null && rightHdrTxt.length() == 0 && 
	                cbSelIdx4 <= 0 ) {
	                // The blank right header uses a fixed minimal HTML string here instead of the
	                // empty string used for the left and center areas.
	                rightHdrFmtLabel.setText( "<html><sp></html>" );
	                printer.setRightHeader( rightHdrFmtLabel );
	            }
	            else {
                    // update the print options array
                    aL_printOpts.set( PrintDefs.RIGHT_HEADER_FONT_STR, rightHdrCurFontLabel.getText() );
	    		    // Built like the left header, with the right header's font label, swatch and
	    		    // option slots. It uses the same <left> wrapper as the left header.
	    		    Font tmpFont = string2Font( rightHdrCurFontLabel.getText() );
	    		    tmpFont.getFontName();
				    	  int tmpSize = tmpFont.getSize();
				    	  Color tmpColor = null;
				    	  if( monoPrnt == true )
				    	      tmpColor = Color.black;
				    	  else
					    	  tmpColor = rightHdrColorLabel.getForeground();
					    	  boolean isBold = tmpFont.isBold();
					    	  boolean isItalic = tmpFont.isItalic();
					    	  String tmpFamily = tmpFont.getFamily();
					    	  // Same markup order as the other areas: wrapper, FONT with face,
					    	  // size and color, optional bold and italic tags, text, append
					    	  // format, then closing tags.
					    	  sbFmtBuf.append( "<html><left>" );
				    	  sbFmtBuf.append( "<FONT" ); 
				    	  sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				    	  sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					    	  if( tmpColor != null ) {
				    	      String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
					    	      sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
                              // update the print options array
					    	      aL_printOpts.set( PrintDefs.RIGHT_HEADER_COLOR, "#" + colorHexVal.substring( 2 ) );
				    	  }
				    	  sbFmtBuf.append( ">" );
					    	  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( rightHdrTxt );
				    	  // append the selected format
                      if( cbSelIdx4 > 0 )
    					    	  sbFmtBuf.append( hdrFootFmts[cbSelIdx4] );
					    	  if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					    	  sbFmtBuf.append( "</FONT>" );
				    	  sbFmtBuf.append( "</left>" );
					    	  sbFmtBuf.append( "</html>" );
				    	  rightHdrFmtLabel.setText( sbFmtBuf.toString() );
				    	  printer.setRightHeader( rightHdrFmtLabel );
	            }
	            // The left footer repeats the left header pattern with the footer's widgets and
	            // option slots, but uses bottom vertical text position like the right header.
	            leftFootFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
			    leftFootFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			    leftFootFmtLabel.setVerticalTextPosition( SwingConstants.BOTTOM );
				String leftFootTxt = leftFootTxtFld1.getText();
	  	        // Footer combo indices map into the same hdrFootFmts table as the header ones,
	  	        // because every append combo box is built from the same aL_comboVals list.
	  	        int cbSelIdx5 = leftFootAppendCB1.getSelectedIndex();
			    	  // update the print options array
			    	  aL_printOpts.set( PrintDefs.LEFT_FOOTER_TEXT, leftFootTxt );
                if( cbSelIdx5 >= 0 )
    				      aL_printOpts.set( PrintDefs.LEFT_FOOTER_APPEND_TEXT, hdrFootFmts[cbSelIdx5] );
				// Needed here because the buffer still holds the right header HTML built above,
				// and nothing has cleared it since.
				sbFmtBuf.setLength( 0 );
            // the following logic allows the left footer area to be set to blank
            // if the user does not enter anytext, and does not select an append
            // format option.
	            if( leftFootTxt != null && leftFootTxt.length() == 0 && 
	                cbSelIdx5 <= 0 ) {
	                // The blank left footer uses an empty label, like the left header.
	                leftFootFmtLabel.setText( "" );
	                printer.setLeftFooter( leftFootFmtLabel );    
	            }
	            else {
	    			  // update the print options array
			    	  aL_printOpts.set( PrintDefs.LEFT_FOOTER_FONT_STR, leftFootCurFontLabel1.getText() );
			    	  Font tmpFont = string2Font( leftFootCurFontLabel1.getText() );
			    	  tmpFont.getFontName();
					        int tmpSize = tmpFont.getSize();
					        Color tmpColor = null;
					        if( monoPrnt == true )
					            tmpColor = Color.black;
					        else
	     				 	    tmpColor = leftFootColorLabel.getForeground();
	     					  boolean isBold = tmpFont.isBold();
	     					  boolean isItalic = tmpFont.isItalic();
	     					  String tmpFamily = tmpFont.getFamily();
				        	// The markup order matches the left header, so the two left areas look
				        	// alike for the same font and color.
				        	sbFmtBuf.append( "<html><left>" );
					        sbFmtBuf.append( "<FONT" ); 
				        	sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				        	sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					        if( tmpColor != null ) {
				           	String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
				           		sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
						          // update the print options array
					        	  aL_printOpts.set( PrintDefs.LEFT_FOOTER_COLOR, "#" + colorHexVal.substring( 2 ) );
					        }
					        sbFmtBuf.append( ">" );
	     					  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( leftFootTxt );
				  	      // append the selected format
                      if( cbSelIdx5 > 0 )
    					    	  sbFmtBuf.append( hdrFootFmts[cbSelIdx5] );
					        if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					        if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					        sbFmtBuf.append( "</FONT>" );
				        	sbFmtBuf.append( "</left>" );
	     					  sbFmtBuf.append( "</html>" );
			    	  leftFootFmtLabel.setText( sbFmtBuf.toString() );
			    	  printer.setLeftFooter( leftFootFmtLabel );
	            }
	            // The center footer follows the same pattern but wraps its single line in <center>
	            // instead of <left>.
	            centerFootFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
			    centerFootFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			    centerFootFmtLabel.setVerticalTextPosition( SwingConstants.TOP );
				String centerFootTxt = centerFootTxtFld1.getText();
				// centerFootCB1 is replaced in jbInit by a combo box built from aL_comboVals, so
				// its indices line up with hdrFootFmts like the other areas.
				int cbSelIdx6 = centerFootCB1.getSelectedIndex();
			    	  // update the print options array
			    	  aL_printOpts.set( PrintDefs.CENTER_FOOTER_TEXT, centerFootTxt );
                if( cbSelIdx6 >= 0 )
    				      aL_printOpts.set( PrintDefs.CENTER_FOOTER_APPEND_TEXT, hdrFootFmts[cbSelIdx6] );
				// Needed because the buffer still holds the left footer HTML.
				sbFmtBuf.setLength( 0 );
            // the following logic allows the center footer area to be set to blank
            // if the user does not enter anytext, and does not select an append
            // format option.
	            if( centerFootTxt != null && centerFootTxt.length() == 0 && 
	                cbSelIdx6 <= 0 ) {
	                // The blank center footer uses an empty label, like the left areas.
	                centerFootFmtLabel.setText( "" );
	                printer.setCenterFooter( centerFootFmtLabel );    
	            }
	            else {
	    			  // update the print options array
			    	  aL_printOpts.set( PrintDefs.CENTER_FOOTER_FONT_STR, centerFootCurFontLabel1.getText() );
			    	  Font tmpFont = string2Font( centerFootCurFontLabel1.getText() );
			    	  tmpFont.getFontName();
					        int tmpSize = tmpFont.getSize();
					        Color tmpColor = null;
					        if( monoPrnt == true )
					            tmpColor = Color.black;
					        else
	     				 	    tmpColor = centerFootColorLabel.getForeground();
	     					  boolean isBold = tmpFont.isBold();
	     					  boolean isItalic = tmpFont.isItalic();
	     					  String tmpFamily = tmpFont.getFamily();
	                sbFmtBuf.append( "<html><center>" );
					        sbFmtBuf.append( "<FONT" ); 
				        	sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				        	sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					        if( tmpColor != null ) {
				           	String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
				           		sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
	     					  // update the print options array
	     					  aL_printOpts.set( PrintDefs.CENTER_FOOTER_COLOR, "#" + colorHexVal.substring( 2 ) );
					        }
					        sbFmtBuf.append( ">" );
	     				if( isBold )
				    	      sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( centerFootTxt );
				      	// append the selected format
                      if( cbSelIdx6 > 0 )
    					    	  sbFmtBuf.append( hdrFootFmts[cbSelIdx6] );
					        if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					        if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					        sbFmtBuf.append( "</FONT>" );
					        sbFmtBuf.append( "</center>" );
	     					  sbFmtBuf.append( "</html>" );
			    	  centerFootFmtLabel.setText( sbFmtBuf.toString() );
			    	  printer.setCenterFooter( centerFootFmtLabel );
	            }
	            // The right footer reuses the right header pattern with the footer's widgets and
	            // option slots.
	            rightFootFmtLabel.setHorizontalAlignment( SwingConstants.LEFT );
			    rightFootFmtLabel.setHorizontalTextPosition( SwingConstants.LEFT );
			    rightFootFmtLabel.setVerticalTextPosition( SwingConstants.TOP );
				String rightFootTxt = rightFootTxtFld1.getText();
				int cbSelIdx7 = rightFootAppendCB1.getSelectedIndex();
			    	  // update the print options array
			    	  aL_printOpts.set( PrintDefs.RIGHT_FOOTER_TEXT, rightFootTxt );
	                if( cbSelIdx7 >= 0 )
    				        aL_printOpts.set( PrintDefs.RIGHT_FOOTER_APPEND_TEXT, hdrFootFmts[cbSelIdx7] );
				// Clears the center footer HTML left in the buffer.
				sbFmtBuf.setLength( 0 );
	            // the following logic allows the right footer area to be set to blank
	            // if the user does not enter anytext, and does not select an append
	            // format option.
		        if( rightFootTxt != null && rightFootTxt.length() == 0 && 
		            cbSelIdx7 <= 0 ) {
		            // The blank right footer uses the same fixed HTML string as the blank right
		            // header.
		            rightFootFmtLabel.setText( "<html><sp></html>" );
		            printer.setRightFooter( rightFootFmtLabel );    
		        }
		        else {
	    			  // update the print options array
			    	  aL_printOpts.set( PrintDefs.RIGHT_FOOTER_FONT_STR, rightFootCurFontLabel1.getText() );
			    	  Font tmpFont = string2Font( rightFootCurFontLabel1.getText() );
			    	  tmpFont.getFontName();
					        int tmpSize = tmpFont.getSize();
					        Color tmpColor = null;
					        if( monoPrnt == true )
					            tmpColor = Color.black;
					        else
	     				 	    tmpColor = rightFootColorLabel.getForeground();
	     					  boolean isBold = tmpFont.isBold();
	     					  boolean isItalic = tmpFont.isItalic();
	     					  String tmpFamily = tmpFont.getFamily();
	                // Wrapped in <left> like the right header, with the right footer's font and
	                // color.
	                sbFmtBuf.append( "<html><left>" );
					        sbFmtBuf.append( "<FONT" ); 
				        	sbFmtBuf.append( " FACE=\"" + tmpFamily + "\"" ); 
				        	sbFmtBuf.append( getHTMLFontSize( tmpSize ) );
					        if( tmpColor != null ) {
				           	String colorHexVal = Integer.toHexString( tmpColor.getRGB() );
				           		sbFmtBuf.append( " COLOR=\"#" + colorHexVal.substring( 2 ) + "\"" );
	     					  // update the print options array
	     						aL_printOpts.set( PrintDefs.RIGHT_FOOTER_COLOR, "#" + colorHexVal.substring( 2 ) );
					        }
					        sbFmtBuf.append( ">" );
	     					  if( isBold )
				    	          sbFmtBuf.append( "<b>" );
					    	  if( isItalic )
				    	          sbFmtBuf.append( "<I>" );
					    	  sbFmtBuf.append( rightFootTxt );
				  	  		// append the selected format
                      if( cbSelIdx7 > 0 )
					      	    sbFmtBuf.append( hdrFootFmts[cbSelIdx7] );
					        if( isBold )
				    	          sbFmtBuf.append( "</b>" );
					        if( isItalic )
				    	          sbFmtBuf.append( "</I>" );
					        sbFmtBuf.append( "</FONT>" );
					        sbFmtBuf.append( "</left>" );
	     					  sbFmtBuf.append( "</html>" );
			    	  rightFootFmtLabel.setText( sbFmtBuf.toString() );
			    	  printer.setRightFooter( rightFootFmtLabel );
	            }
                // header / footer style: 0 = no box or line, 1 = line, 2 = box
                int headerStyle = 0;
                // The radio buttons are checked line first, then box, giving 0 when neither is
                // selected. The number is stored as text, and jbInit maps it back to a button: 0
                // none, 2 box, anything else line.
                if( lineHdrRadioBtn.isSelected() )
                    headerStyle = 1;
                else if( boxHdrRadioBtn.isSelected() )
                    headerStyle = 2;
                printer.setHeaderStyle( headerStyle );
                // update print opts array
                aL_printOpts.set( PrintDefs.HEADER_BOXLINE_IDX, Integer.toString( headerStyle ) );
                // update print opts array
				aL_printOpts.set( PrintDefs.GAP_BELOW_HEADER, hdrGapTxtFld.getText() );
                // The gap text is stored before it is parsed, so a value Double.valueOf rejects
                // stays in the list while the exception skips all remaining settings and clears
                // optsValid.
                printer.setGapBelowHeader( Double.valueOf( hdrGapTxtFld.getText() ) );
                // Footer style uses the same 0, 1, 2 coding as the header style, with its own
                // radio buttons and option slot.
                int footerStyle = 0;
                if( lineFooterRadioBtn1.isSelected() )
                    footerStyle = 1;
                else if( boxFooterRadioBtn1.isSelected() )
                    footerStyle = 2;
                printer.setFooterStyle( footerStyle );
                // update print opts array
                aL_printOpts.set( PrintDefs.FOOTER_BOXLINE_IDX, Integer.toString( footerStyle ) );
                // update print opts array
				aL_printOpts.set( PrintDefs.GAP_ABOVE_FOOTER, footerGapTxtFld1.getText() );
                // Same order as the header gap: the text is stored, then parsed and applied.
                printer.setGapAboveFooter( Double.valueOf( footerGapTxtFld1.getText() ) );
                // update the print options array
                aL_printOpts.set( PrintDefs.LEFT_MARGIN, leftMarginTxtFld.getText() );
				// Each margin text is stored first, then parsed as a double and applied. A margin
				// that cannot be parsed ends the update here, after its bad text has been stored.
				printer.setLeftMargin( Double.valueOf( leftMarginTxtFld.getText() ) );
                // update print options array
				aL_printOpts.set( PrintDefs.RIGHT_MARGIN, rightMarginTxtFld.getText() );
				printer.setRightMargin( Double.valueOf( rightMarginTxtFld.getText() ) );
                // update print options array
				aL_printOpts.set( PrintDefs.TOP_MARGIN, topMarginTxtFld.getText() );
				printer.setTopMargin( Double.valueOf( topMarginTxtFld.getText() ) );
                // update print options array
				aL_printOpts.set( PrintDefs.BOTTOM_MARGIN, botMarginTxtFld.getText() );
				printer.setBottomMargin( Double.valueOf( botMarginTxtFld.getText() ) );
				// Portrait is the default when neither landscape button is selected. The
				// PageFormat constant itself is stored, and jbInit compares the stored integer to
				// the same constants.
				int orient = PageFormat.PORTRAIT;
				if( landScapeRadioBtn.isSelected() ) {
					orient = PageFormat.LANDSCAPE;
				}
				else if( revLandScapeRadioBtn.isSelected() ) {
					orient = PageFormat.REVERSE_LANDSCAPE;
				}
				printer.setOrientation( orient );
                // update print options array
				aL_printOpts.set( PrintDefs.ORIENTATION, Integer.toString( orient ) );
         	// An empty combo box returns null, so the printer is set only when a non-empty name is
         	// selected. The printer selection is not written to the option list.
         	String tmpPrinter = (String)printersComboBox.getSelectedItem();
          	if( tmpPrinter != null && tmpPrinter.length() > 0 )
          	    printer.setPrinter( tmpPrinter );
				// Scale is parsed and applied before it is stored, unlike the margins. If parsing
				// fails, the previously stored scale remains in the list.
				printer.setScale( Double.valueOf( scaleTxtFld.getText() ) );
	            // update print opts array
		    	aL_printOpts.set( PrintDefs.SCALE, scaleTxtFld.getText() );
				// Integer.valueOf rejects an empty field or one with a decimal point, ending the
				// update. The copy count is stored only after a successful parse.
				printer.setNumberOfCopies( Integer.valueOf( numCopiesTxtFld.getText() ) );
				// update the print options array
				aL_printOpts.set( PrintDefs.NUM_COPIES, numCopiesTxtFld.getText() );
				// Only the checked case calls setMaximumPages, with arguments 1 and 0. The
				// unchecked case just records 0 in the list.
				if( fitToPageCheckBox.isSelected() ) {
					tblPrinter.setMaximumPages( 1, 0 );
	        		    // update the print options array
        		    aL_printOpts.set( PrintDefs.FIT_PAGE, "1" );
				}
				else 
        		    aL_printOpts.set( PrintDefs.FIT_PAGE, "0" );
				// map the pages per sheet selection to the n-up value
				int numPgs = nUpComboBox.getSelectedIndex();
				// Resets to 1 first, so index 0 or no selection means one page per sheet. Indices
				// 1 to 5 map to 2, 4, 6, 9 and 16 to match the combo items; for example index 3
				// gives 6.
				printer.setNup( 1 );
				if( numPgs == 1 )
					printer.setNup( 2 );
				else if( numPgs == 2 )
					printer.setNup( 4 );
				else if( numPgs == 3 )
					printer.setNup( 6 );
				else if( numPgs == 4 )
					printer.setNup( 9 );
				else if( numPgs == 5 )
					printer.setNup( 16 );
	            // update print opts array
		    	aL_printOpts.set( PrintDefs.PERSHEET, Integer.toString( numPgs ) );
		    	// print preview does not use a separate print thread
		    	if( isForPrintPreview == true )
		    	    printer.setSeparatePrintThread( false );
		    	else
		    	    printer.setSeparatePrintThread( true );
				// Each of the four fields is parsed with Integer.valueOf, and they are passed as
				// start column, start row, column count and row count, in that order. The texts
				// are stored only after the call succeeds.
				tblPrinter.setPrintArea( 	Integer.valueOf( startColTxtFld.getText() ),
										Integer.valueOf( startRowTxtFld.getText() ),
										Integer.valueOf( totColTxtFld.getText() ),
										Integer.valueOf( totRowTxtFld.getText() ) );
				// update the print options array
				aL_printOpts.set( PrintDefs.START_PRINT_COLUMN, startColTxtFld.getText() );
				aL_printOpts.set( PrintDefs.TOTAL_PRINT_COLUMN, totColTxtFld.getText() );
				aL_printOpts.set( PrintDefs.START_PRINT_ROW, startRowTxtFld.getText() );
				aL_printOpts.set( PrintDefs.TOTAL_PRINT_ROW, totRowTxtFld.getText() );
				// Outside lines are switched off on every update, whatever the dialog shows.
				tblPrinter.setOutsideLines( false );
				// A checked box passes SwingConstants.CENTER, and an unchecked box passes -1. The
				// stored flags are 1 and 0.
				tblPrinter.setHorizontalAlignment( centerHorizCheckBox.isSelected()?SwingConstants.CENTER:-1 );
				tblPrinter.setVerticalAlignment( centerVertCheckBox.isSelected()?SwingConstants.CENTER:-1 );
				// update the print options array
				aL_printOpts.set( PrintDefs.CENTER_HORIZONTALLY, centerHorizCheckBox.isSelected()?"1":"0" );
				aL_printOpts.set( PrintDefs.CENTER_VERTICALLY, centerVertCheckBox.isSelected()?"1":"0" );
				// header printing: 2 = all pages, 1 = top / left pages, 0 = none
				int colHdrOnPages	= 2;
				int rowHdrOnPages	= 2;
				int colHdrSelIdx = 0;
				int rowHdrSelIdx = 0;
				// With headings enabled, each combo index is mapped and stored. With them
				// disabled, both stored slots are set to 2, the NONE index, so the combo boxes
				// show NONE when the dialog is built again.
				if( printHdrCheckBox.isSelected() ) {
		                  // update the print options array
	                  aL_printOpts.set( PrintDefs.PRINT_HEADERS, "1" );
		    	// For example TOP PAGES is index 1, which gives column heading value 1 and stored
		    	// index 1.
		    	if( colHdrComboBox.getSelectedIndex() == 0 ) {
					colHdrOnPages	= 2;
					colHdrSelIdx = 0;
				}
				else if( colHdrComboBox.getSelectedIndex() == 1 ) { 
						colHdrOnPages	= 1;
						colHdrSelIdx = 1;
				}
				else if( colHdrComboBox.getSelectedIndex() == 2 ) { 
						colHdrOnPages	= 0;
						colHdrSelIdx = 2;
				}
				tblPrinter.setColumnHeaderPrinting( colHdrOnPages );
	                  // update the print options array
	                  aL_printOpts.set( 15, Integer.toString( colHdrSelIdx ) );
				// Row headings use the same mapping and are stored in slot 16. jbInit reads slot
				// 16 into rowHdrComboBox and slot 15 into colHdrComboBox, so the two slots must
				// stay in this order.
				if( rowHdrComboBox.getSelectedIndex() == 0 ) {
					rowHdrOnPages	= 2;
					rowHdrSelIdx = 0;
				}
				else if( rowHdrComboBox.getSelectedIndex() == 1 ) { 
					rowHdrOnPages	= 1;
					rowHdrSelIdx = 1;
				}
				else if( rowHdrComboBox.getSelectedIndex() == 2 ) { 
					rowHdrOnPages	= 0;
					rowHdrSelIdx = 2;
				}
				tblPrinter.setRowHeaderPrinting( rowHdrOnPages );
	                  // update the print options array
	                  aL_printOpts.set( 16, Integer.toString( rowHdrSelIdx ) );
				}
				else {
	                aL_printOpts.set( PrintDefs.PRINT_HEADERS, "0" );
	                // store the "none" selections when header printing is disabled
	                aL_printOpts.set( 15, "2" );
	                aL_printOpts.set( 16, "2" );
					// Disabled headings turn off both column and row heading printing on the table
					// printer.
					tblPrinter.setColumnHeaderPrinting( 0 );
					tblPrinter.setRowHeaderPrinting( 0 );
			    }
			}
	    }
	    catch( Exception e ) {
	          // Any exception, most often a number that does not parse, ends the update and clears
	          // optsValid. Settings applied before the failure stay on the printer objects and in
	          // the list.
	          log.error( "PrintDialog:updateOpts(): " + e.toString() );
	          optsValid = false;
	    }
	}
    /**
     * Maps the point sizes 8, 10, 12, 14 and 18 to the relative HTML sizes -3, -2, -1, +0 and +1.
     * The result is an attribute such as SIZE="-1" with a leading space, and any other size
     * returns null.
     */
    private String getHTMLFontSize( int fontSize ){
        String fmtStr = " SIZE=";
        String retStr = null;
        if( fontSize == 8 )
            retStr = fmtStr + "\"-3\"";
        else if( fontSize == 10 )
            retStr = fmtStr + "\"-2\"";
        else if( fontSize == 12 )
            retStr = fmtStr + "\"-1\"";
        else if( fontSize == 14 )
            retStr = fmtStr + "\"+0\"";
        else if( fontSize == 18 )
            retStr = fmtStr + "\"+1\""; 
        return retStr;
    }
	/**
	 * Parses a comma-separated font string: the first token is the name, the second is the size,
	 * and later tokens set bold or italic only when they equal Bold or Italic exactly. It builds
	 * name-STYLE-size for Font.decode, so Arial,12,Bold,Italic becomes Arial-BOLDITALIC-12.
	 */
	private Font string2Font( String s ) {
		try {
	        // sbTmpBuf is shared by calls on this dialog, so it is cleared at the start of each
	        // call.
	        sbTmpBuf.setLength( 0 );
    		String fontName = null;
    		String fontSize = null;
    		boolean isBold = false;
    		boolean isItalic = false;
			// StringTokenizer returns no empty tokens for consecutive commas, so Arial,,Bold
			// yields Bold as the second token, the size.
			StringTokenizer st = new StringTokenizer( s, "," );
			int tokenCnt = 1;
			while( st.hasMoreTokens() ) {
				String tmpStr = st.nextToken();
				if( tokenCnt == 1 ) {
					fontName = tmpStr;
					tokenCnt++;
				}
				else if( tokenCnt == 2 ){
					fontSize = tmpStr;
					tokenCnt++;
				}
				else {
					if( tmpStr.equals( "Bold" ) == true )
						isBold = true;
					else if( tmpStr.equals( "Italic" ) == true )
						isItalic = true;		    
				}
			}
	        // A missing name becomes SansSerif and a missing size becomes 10, so an empty input
	        // string gives SansSerif-PLAIN-10.
	        if( fontName != null )
	            sbTmpBuf.append( fontName );
			else 
	            sbTmpBuf.append( "SansSerif" );
	        // Both flags together give BOLDITALIC. Style words other than Bold and Italic,
	        // including other capitalizations, are ignored.
	        if( isBold && isItalic )
				sbTmpBuf.append( "-BOLDITALIC" );
			else if( isBold )
				sbTmpBuf.append( "-BOLD" );
			else if( isItalic )
				sbTmpBuf.append( "-ITALIC" );
			else
				sbTmpBuf.append( "-PLAIN" );
			if( fontSize != null )
				sbTmpBuf.append( "-" + fontSize.toString() );
			else
				sbTmpBuf.append( "-10" );
			return Font.decode( sbTmpBuf.toString() );
		}
		catch( Exception e ) {
	          log.error( "PrintDialog:string2Font(): " + e.toString() );
			// Reached on any exception, including a null argument, which the StringTokenizer
			// constructor rejects. The fallback is plain SansSerif at size 10.
			return Font.decode( "SansSerif PLAIN 10" );
		}
	}
	/**
	 * The <code>KeyAdapter</code> used to properly validate user input
	 * for <code>JTextField</code> fields that are expected to contain numeric
	 * input provided by user...basically this allows 0-9 and "." to be
	 * entered.
	 * <p>
	 */
	final class NumKeyListener
    				extends KeyAdapter
    {
        /**
         * Length limit checked only when a digit is typed. Other allowed characters are not
         * counted against it.
         */
        int maxChars;
        JTextField txtFld = null;
        public NumKeyListener( JTextField txtFld, int maxChars ) {
            this.txtFld = txtFld;
            this.maxChars = maxChars;
        }
        /**
         * This method handles all key typed events.
         * <p>
         */
        @Override
        public void keyTyped( KeyEvent evt ) {
            // A digit is dropped when the field already holds maxChars characters and nothing is
            // selected, because a selection would be replaced by the typed digit. With maxChars 5
            // and text 12.50, typing 3 is consumed, but with the text selected the 3 replaces it.
            char c = evt.getKeyChar();
            if( Character.isDigit( c ) && /* 0-9 */ 
            	( txtFld.getText().length() >= maxChars ) &&
            	txtFld.getSelectedText() == null )
		                evt.consume(); 
	                // Any character other than a digit, a dot, backspace or delete is consumed, so
	                // letters and signs never reach the field.
	                if( ( !Character.isDigit( c ) && c != '.' ) && 
	    	            ( c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE ) )
    		       	evt.consume();
        }
    }
	/**
	 * The <code>KeyAdapter</code> used to properly validate user input
	 * for <code>JTextField</code> fields that are expected to contain integer
	 * input provided by user...basically this allows 0-9 to be
	 * entered.
	 * <p>
	 */
	final class IntKeyListener
    				extends KeyAdapter
    {
        /**
         * Length limit checked when a digit is typed, as in NumKeyListener.
         */
        int maxChars;
        JTextField txtFld = null;
        public IntKeyListener( JTextField txtFld, int maxChars ) {
            this.txtFld = txtFld;
            this.maxChars = maxChars;
        }
        /**
         * This method handles all key typed events.
         * <p>
         */
        @Override
        public void keyTyped( KeyEvent evt ) {
            // Works like NumKeyListener without the decimal point: only digits, backspace and
            // delete pass, and a digit is dropped at maxChars unless text is selected. With
            // maxChars 2 and text 12, a third digit is consumed.
            char c = evt.getKeyChar();
            if( Character.isDigit( c ) && /* 0-9 */ 
            	( txtFld.getText().length() >= maxChars ) &&
            	txtFld.getSelectedText() == null )
		                evt.consume(); 
	                if( ( !Character.isDigit( c ) ) && ( c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE ) )
    		       	evt.consume();
        }
    }
	/**
	 * The <code>FocusAdapter</code> used when a <code>JTextField</code>
	 * gains the focus.  This is used to highlight the
	 * current text in the <code>JTextField</code> so that it is ready to be
	 * replaced with new text.
	 * <p>
	 */
	final class TxtFldFocusListener 
					extends FocusAdapter 
	{
		boolean showingDialog = false;
        /** 
         * This method sets the current text to be selected so that 
         * the user does not need to have to do it.  Useful for fast
         * keyboard entry.
         * <p>
         */
		@Override
		public final void focusGained( FocusEvent evt ) {
			// ensure that any text that is in the text field is highlighted
			// so when the user starts typing it gets replaced.
			JTextComponent c = (JTextComponent)evt.getSource();
			// Selecting from 0 to the text length means the next typed character replaces the
			// whole value. It also lets the key listeners accept a digit in a field already at its
			// length limit.
			String s = c.getText();
			int len = s.length();
			c.setSelectionStart( 0 );
			c.setSelectionEnd( len );
		}
		@Override
		public final void focusLost( FocusEvent evt ) {
			JTextComponent c = (JTextComponent)evt.getSource();
			// Reads the text only. Losing focus leaves plain text fields unchanged, unlike
			// NumFocusListener.
			c.getText();
		}
	}
	/**
	 * The <code>FocusAdapter</code> used when a <code>JTextField</code>
	 * gains the focus.  This is used to highlight the
	 * current text in the <code>JTextField</code> so that it is ready to be
	 * replaced with new text.
	 * <p>When the field loses focus its value is reformatted as a number;
	 * blank input becomes "0" and invalid input becomes "0.00".
	 * <p>
	 */
	final class NumFocusListener 
					extends FocusAdapter 
	{
		boolean showingDialog = false;
        /** 
         * This method sets the current text to be selected so that 
         * the user does not need to have to do it.  This is useful for fast
         * keyboard entry.
         */
		@Override
		public final void focusGained( FocusEvent evt ) {
			// ensure that any text that is in the text field is highlighted
			// so when the user starts typing it gets replaced.
			JTextComponent c = (JTextComponent)evt.getSource();
			// Same select-all behavior as TxtFldFocusListener, so typing replaces the current
			// number.
			String s = c.getText();
			int len = s.length();
			c.setSelectionStart( 0 );
			c.setSelectionEnd( len );
		}
		@Override
		public final void focusLost( FocusEvent evt ) {
			JTextComponent c = (JTextComponent)evt.getSource();
			// Normalizes the text on focus loss so updatePrintOpts can parse it as a double.
			String s = c.getText();
			// check to see if user left it blank
			if( s == null || s.length() == 0 ) {
				// Blank becomes 0, without decimals, unlike the zero and invalid cases below,
				// which become 0.00.
				s = "0";
				c.setText( s );
				    return;
			}
			// should be a valid floating point value
			double tmpNum = 0;
			try {
				// Text that Double.parseDouble rejects, such as a lone dot or 1.2.3, becomes 0.00.
				// Zero is also set as 0.00, and other values go through numDF, so 1.5 becomes 1.50
				// and 2 becomes 2.00.
				tmpNum = Double.parseDouble( s );
			}
			catch( Exception e ) {
				// a NumberFormatException
				c.setText( "0.00" );
			    return;	
			}
			// we are okay, so set in the formatted value
			if( tmpNum == 0 )
				c.setText( "0.00" );
			else
				c.setText( numDF.format( tmpNum ) );
        }
	}
   	
	/**
	 * The GUI construction method
	 */
	private void jbInit() throws Exception {
	  // The close box has no effect: this handler is empty and the dialog later sets
	  // DO_NOTHING_ON_CLOSE, so the dialog closes only through its buttons.
	  this.addWindowListener(new java.awt.event.WindowAdapter() {

      @Override
      public void windowClosing(WindowEvent e) {
      }
    });
	  titledBorder1 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,new java.awt.Color(255, 255, 235),new java.awt.Color(94, 93, 80),new java.awt.Color(135, 133, 115)),"Left Header");
	  titledBorder2 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,new java.awt.Color(255, 255, 235),new java.awt.Color(94, 93, 80),new java.awt.Color(135, 133, 115)),"Center Header ( Line1, Line2, Line3 )");
	  border1 = new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115));
      // border2 and border3 frame the current-font labels in the header and footer panels.
      border2 = new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115));
      border3 = new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115));
	  titledBorder3 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,new java.awt.Color(255, 255, 235),new java.awt.Color(94, 93, 80),new java.awt.Color(135, 133, 115)),"Right Header");
	  titledBorder4 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Orientation");
	  titledBorder5 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Alignment Options");
	  border4 = new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115));
	  // Title for the printer and page options panel, colored and given a font further below along
	  // with the other first-tab titles.
	  titledBorder6 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Printer / Page Options");
	  titledBorder7 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Header / Footer Options");
	  // Titles for the header and footer box-style panels. Their italic Dialog font is set further
	  // below.
	  titledBorder8 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(255, 255, 235),new Color(135, 133, 115)),"Header");
	  titledBorder9 = new TitledBorder(BorderFactory.createEtchedBorder(new Color(255, 255, 235),new Color(135, 133, 115)),"Footer");
	  titledBorder10 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Print Area Options");
	  // used in printer setup
	  border5 = BorderFactory.createEtchedBorder( new Color( 255, 255, 245 ), new Color( 140, 136, 120 ) );
	  border6 = BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.white, new Color( 255, 255, 231 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 ) );
	  // setup titles used by headers and footer
	   Border hdrIntBorder = new EtchedBorder( EtchedBorder.LOWERED, new Color( 255, 255, 235 ), new Color( 135, 133, 115 ) );
	  // One titled bevel border per header and footer area. Each is later combined with the shared
	  // inner etched border into the compound border its panel uses.
	  titledBorder11 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Left Header");
	  titledBorder12 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Center Header");
	  titledBorder13 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Right Header");
	  titledBorder14 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Left Footer");
	  titledBorder15 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Center Footer");
	  titledBorder16 = new TitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color( 222, 221, 195 ), new Color( 238, 234, 214 ), new Color( 95, 91, 79 ), new Color( 136, 130, 113 )),"Right Footer");
		// titled borders for the append combo boxes of each header/footer field
		TitledBorder leftAppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder center1AppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder center2AppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder center3AppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder rightAppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder leftFootAppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder centerFootAppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		TitledBorder rightFootAppCBTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,new java.awt.Color(255, 255, 235),new java.awt.Color(135, 133, 115)),"Append");
		// Each Append border gets the same red bold title centered at the top, so the eight append
		// combo boxes look alike.
		leftAppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		leftAppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	leftAppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		leftAppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		center1AppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		center1AppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	center1AppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		center1AppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		center2AppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		center2AppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	center2AppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		center2AppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		center3AppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		center3AppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	center3AppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		center3AppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		rightAppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		rightAppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	rightAppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		rightAppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		leftFootAppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		leftFootAppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	leftFootAppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		leftFootAppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		centerFootAppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		centerFootAppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	centerFootAppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		centerFootAppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		rightFootAppCBTitledBorder.setTitleColor(Colors.StdTitleRedColor);
		rightFootAppCBTitledBorder.setTitleFont(Fonts.ms_Bold_11);
    	rightFootAppCBTitledBorder.setTitlePosition(TitledBorder.TOP);
		rightFootAppCBTitledBorder.setTitleJustification(TitledBorder.CENTER);
		// The content pane holds only rootPanel, whose null layout positions everything inside by
		// absolute bounds.
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().setBackground( Colors.StdPanelColor );
		
	// Red title color shared by the option panels on the first tab.
	Color tBorder4Color = new Color(200,0,0);
	titledBorder4.setTitleColor(tBorder4Color);
	titledBorder4.setTitleFont(Fonts.dialog_Bold_11);
	titledBorder5.setTitleColor( tBorder4Color );
	titledBorder5.setTitleFont(Fonts.dialog_Bold_11);
	titledBorder6.setTitleColor( tBorder4Color );
	titledBorder6.setTitleFont( Fonts.dialog_Bold_11 );
	titledBorder7.setTitleColor(tBorder4Color);
	titledBorder7.setTitleFont(Fonts.dialog_Bold_11);
	// Style value 2 is Font.ITALIC.
	titledBorder8.setTitleFont(new java.awt.Font("Dialog", 2, 11));
	
	titledBorder9.setTitleColor(Color.black);
	titledBorder9.setTitleFont(new java.awt.Font("Dialog", 2, 11));
  titledBorder10.setTitleColor(tBorder4Color);
  titledBorder10.setTitleFont( Fonts.dialog_Bold_11 );
  // Replaces the shorter title given when the border was created.
  titledBorder10.setTitle("Print Area Options ( For Printing Specific Columns / Rows )");
	
	// color used by the header/footer titles
	Color tHdrBorderColor = new Color(220,0,0);
	// Header and footer area titles sit just below the top edge, centered, in bold 14 with a red
	// color.
	titledBorder11.setTitleJustification(TitledBorder.CENTER);
	titledBorder11.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder11.setTitleColor(tHdrBorderColor);
	titledBorder11.setTitleFont( Fonts.ms_Bold_14 );
  	titledBorder12.setTitleJustification(TitledBorder.CENTER);
	titledBorder12.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder12.setTitleColor(tHdrBorderColor);
	titledBorder12.setTitleFont( Fonts.ms_Bold_14 );
	titledBorder13.setTitleJustification(TitledBorder.CENTER);
	titledBorder13.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder13.setTitleColor(tHdrBorderColor);
	titledBorder13.setTitleFont( Fonts.ms_Bold_14 );
  	titledBorder14.setTitleJustification(TitledBorder.CENTER);
	titledBorder14.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder14.setTitleColor(tHdrBorderColor);
	titledBorder14.setTitleFont( Fonts.ms_Bold_14 );
  	titledBorder15.setTitleJustification(TitledBorder.CENTER);
	titledBorder15.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder15.setTitleColor(tHdrBorderColor);
	titledBorder15.setTitleFont( Fonts.ms_Bold_14 );
  	titledBorder16.setTitleJustification(TitledBorder.CENTER);
	titledBorder16.setTitlePosition(TitledBorder.BELOW_TOP);
	titledBorder16.setTitleColor(tHdrBorderColor);
	titledBorder16.setTitleFont( Fonts.ms_Bold_14 );
	// build the compound hdr/foot borders
	Border leftHdrBorder = BorderFactory.createCompoundBorder( titledBorder11, hdrIntBorder );
	// hdrIntBorder is reused as the inner part of all six compound borders, so each area panel
	// shows the same inner etched frame.
	Border centerHdrBorder = BorderFactory.createCompoundBorder( titledBorder12, hdrIntBorder );
	Border rightHdrBorder = BorderFactory.createCompoundBorder( titledBorder13, hdrIntBorder );
	Border leftFootBorder = BorderFactory.createCompoundBorder( titledBorder14, hdrIntBorder );
	Border centerFootBorder = BorderFactory.createCompoundBorder( titledBorder15, hdrIntBorder );
	Border rightFootBorder = BorderFactory.createCompoundBorder( titledBorder16, hdrIntBorder );
		// Absolute bounds: the tab pane fills the top 651 pixels and the button panel starts just
		// below at y 652.
		rootPanel.setBounds(new Rectangle(1, 1, 535, 691));
		rootPanel.setLayout(null);
		rootPanel.setBackground(Colors.StdPanelColor);
    rootPanel.setOpaque(true);
	
		printTabPane.setBounds(new Rectangle(-1, 0, 535, 651));
		printTabPane.setBackground(Colors.StdPanelColor);
    printTabPane.setOpaque(true);
		btnPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		btnPanel.setBounds(new Rectangle(-2, 652, 535, 71));
		btnPanel.setLayout(gridBagLayout6);
		btnPanel.setBackground(Colors.StdPanelColor);
		btnPanel.setBorder( Borders.StdBtnPanelBorder );
		printOptPanel.setLayout(gridBagLayout7);
		printOptPanel.setBackground(Colors.StdPanelColor);
    printOptPanel.setOpaque(true);
		headerPanel.setLayout(gridBagLayout14);
		headerPanel.setBackground( Colors.StdPanelColor );
    headerPanel.setOpaque(true);
		footerPanel.setLayout(gridBagLayout15);
		footerPanel.setBackground(Colors.StdPanelColor);
    footerPanel.setOpaque(true);
		// Background shared by the header and footer area panels, their append combo boxes and the
		// printer combo box.
		Color defHdrColor = new Color    (202, 198, 180);
		// Sizes reused below: cbDim for the append combo boxes, appDim for the narrow append
		// labels and txtDim for the header and footer text fields.
		final Dimension cbDim = new Dimension( 170, 53 );
		final Dimension appDim = new Dimension( 15, 22 );
		final Dimension txtDim = new Dimension( 55, 22 );
		// setup left hdr panel components
		leftHdrPanel.setBackground( defHdrColor );
		leftHdrPanel.setBorder( leftHdrBorder );
		leftHdrPanel.setLayout(gridBagLayout11);
		// Each append combo box lists the displayed samples from aL_comboVals, so its index lines
		// up with hdrFootFmts and aL_comboAppVals.
		leftHdrAppendCB = new JComboBox( aL_comboVals.toArray() );
		leftHdrAppendCB.setFont( Fonts.ms_Bold_11 );
		leftHdrAppendCB.setMinimumSize( cbDim );
		leftHdrAppendCB.setPreferredSize( cbDim );
		leftHdrAppendCB.setOpaque( true );
		leftHdrAppendCB.setBackground( defHdrColor );
		leftHdrAppendCB.setBorder( leftAppCBTitledBorder );
		leftHdrAppendCB.setRenderer( new ComboListRenderer() );
		leftHdrAppendCB.setEditable( false );
      // map the stored append format to its displayed combo box value
      String cbVal = null;
      // The stored format is looked up in aL_comboAppVals, and the displayed sample at the same
      // index is selected. A stored " |||MMM d, yyyy|||" is index 3 and selects the date in that
      // pattern; a value not in the list, including null, selects the blank entry.
      String tmpStr = (String)aL_printOpts.get( PrintDefs.LEFT_HEADER_APPEND_TEXT );
      int selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          leftHdrAppendCB.setSelectedItem( cbVal );
      }
		else
		    leftHdrAppendCB.setSelectedIndex( 0 ); // default the entry to blank
		// The text fields are filled straight from the option list and get select-all behavior on
		// focus.
		leftHdrTxtFld.setText( (String)aL_printOpts.get( PrintDefs.LEFT_HEADER_TEXT ) );
		leftHdrTxtFld.setMinimumSize( txtDim );
		leftHdrTxtFld.setPreferredSize( txtDim );
		leftHdrTxtFld.addFocusListener( new TxtFldFocusListener() );
		leftHdrFontBtn.setText("Change Font...");
    leftHdrFontBtn.setBorder( Borders.nonDefBtnBorder );
		leftHdrFontBtn.setBackground( Colors.StdBtnColor );
		leftHdrFontBtn.setFont( Fonts.ms_Bold_11 );
		leftHdrFontBtn.addActionListener( this );
		leftHdrFontBtn.setActionCommand( SELECT_FONT_ACTION );
		leftHdrCurFontLabel.setFont(Fonts.ms_11);
		leftHdrCurFontLabel.setBorder( border2 );
		leftHdrCurFontLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The font string shown here is the same text string2Font parses in updatePrintOpts and
		// the FontChooser starts from.
		leftHdrCurFontLabel.setText( (String)aL_printOpts.get( PrintDefs.LEFT_HEADER_FONT_STR ) );
		leftHdrCurFontLabel.setBackground( Colors.StdBtnColor );
    leftHdrCurFontLabel.setOpaque(true);
    // The preferred size is taken after the text is set, so the label is sized to fit the stored
    // font string and then held at that size.
    Dimension ps = leftHdrCurFontLabel.getPreferredSize();
    // fix the min/max size to the preferred size
  	leftHdrCurFontLabel.setMinimumSize( ps );
    leftHdrCurFontLabel.setMaximumSize( ps );
		leftHdrAppLabel.setFont( Fonts.ms_Bold_11 );
		leftHdrAppLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		leftHdrAppLabel.setMinimumSize( appDim );
		leftHdrAppLabel.setPreferredSize( appDim );
		leftHdrAppLabel.setText( "" );
		// setup center hdr panel components
		centerHdrPanel.setBackground( defHdrColor );
		centerHdrPanel.setBorder( centerHdrBorder);
		centerHdrPanel.setLayout(gridBagLayout12);
		centerHdr1TxtFld.setText( ( (String)aL_printOpts.get( PrintDefs.CENTER1_HEADER_TEXT ) ) );
		centerHdr1TxtFld.setMinimumSize( txtDim );
		centerHdr1TxtFld.setPreferredSize( txtDim );
		centerHdr1TxtFld.addFocusListener( new TxtFldFocusListener() );
		centerHdr1AppLabel.setFont( Fonts.ms_Bold_11 );
		centerHdr1AppLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		centerHdr1AppLabel.setMinimumSize( appDim );
		centerHdr1AppLabel.setPreferredSize( appDim );
		centerHdr1AppLabel.setText( "" );
		centerHdr1CurFontLabel.setText( (String)aL_printOpts.get( PrintDefs.CENTER1_HEADER_FONT_STR ) );
		centerHdr1CurFontLabel.setFont(Fonts.ms_11);
		centerHdr1CurFontLabel.setBorder( border3 );
		centerHdr1CurFontLabel.setHorizontalAlignment(SwingConstants.CENTER);
		centerHdr1CurFontLabel.setBackground( Colors.StdBtnColor );
    centerHdr1CurFontLabel.setOpaque(true);
    ps = centerHdr1CurFontLabel.getPreferredSize();
    // fix the min/max size to the preferred size
  	centerHdr1CurFontLabel.setMinimumSize( ps );
    centerHdr1CurFontLabel.setMaximumSize( ps );
		centerHdr1FontBtn.setText("Change Font...");
    centerHdr1FontBtn.setBorder( Borders.nonDefBtnBorder );
		centerHdr1FontBtn.setFont( Fonts.ms_Bold_11 );
		centerHdr1FontBtn.setBackground( Colors.StdPanelColor );
		centerHdr1FontBtn.addActionListener( this );
		centerHdr1FontBtn.setActionCommand( SELECT_FONT_ACTION );
		// setup for center hdr - line1
		centerHdr1AppendCB = new JComboBox( aL_comboVals.toArray() );
      tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER1_HEADER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          centerHdr1AppendCB.setSelectedItem( cbVal );
      }
		else
		    centerHdr1AppendCB.setSelectedIndex( 0 ); // default the entry to blank
		centerHdr1AppendCB.setFont( Fonts.ms_Bold_11 );
		centerHdr1AppendCB.setMinimumSize( cbDim );
		centerHdr1AppendCB.setPreferredSize( cbDim );
		centerHdr1AppendCB.setOpaque( true );
		centerHdr1AppendCB.setBackground( defHdrColor );
		centerHdr1AppendCB.setBorder( center1AppCBTitledBorder );
		centerHdr1AppendCB.setRenderer( new ComboListRenderer() );
		centerHdr1AppendCB.setEditable( false );
		// setup for center hdr - line2
		centerHdr2TxtFld.setText( ( (String)aL_printOpts.get( PrintDefs.CENTER2_HEADER_TEXT ) ) );
		centerHdr2TxtFld.setMinimumSize( txtDim );
		centerHdr2TxtFld.setPreferredSize( txtDim );
		centerHdr2TxtFld.addFocusListener( new TxtFldFocusListener() );
		centerHdr2FontBtn.setText("Change Font...");
		centerHdr2FontBtn.setBackground( Colors.StdBtnColor );
		centerHdr2FontBtn.setFont( Fonts.ms_Bold_11 );
    centerHdr2FontBtn.setBorder( Borders.nonDefBtnBorder );
		centerHdr2FontBtn.addActionListener( this );
		centerHdr2FontBtn.setActionCommand( SELECT_FONT_ACTION );
		centerHdr2AppLabel.setText( "" );
		centerHdr2AppLabel.setMinimumSize( appDim );
		centerHdr2AppLabel.setPreferredSize( appDim );
		centerHdr2AppLabel.setFont( Fonts.ms_Bold_11 );
		centerHdr2AppLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		centerHdr2CurFontLabel.setText( (String)aL_printOpts.get( PrintDefs.CENTER2_HEADER_FONT_STR ) );
		centerHdr2CurFontLabel.setHorizontalAlignment( SwingConstants.CENTER );
		centerHdr2CurFontLabel.setBorder( border3 );
		centerHdr2CurFontLabel.setFont(Fonts.ms_11);
    centerHdr2CurFontLabel.setBackground( Colors.StdBtnColor );
    centerHdr2CurFontLabel.setOpaque(true);
    ps = centerHdr2CurFontLabel.getPreferredSize();
    // fix the min/max size to the preferred size
  	centerHdr2CurFontLabel.setMinimumSize( ps );
    centerHdr2CurFontLabel.setMaximumSize( ps );
		// handle the append logic for center line 2
		centerHdr2AppendCB = new JComboBox( aL_comboVals.toArray() );
      tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER2_HEADER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          centerHdr2AppendCB.setSelectedItem( cbVal );
      }
		else
		    centerHdr2AppendCB.setSelectedIndex( 0 ); // default the entry to blank
		centerHdr2AppendCB.setFont( Fonts.ms_Bold_11 );
		centerHdr2AppendCB.setMinimumSize( cbDim );
		centerHdr2AppendCB.setPreferredSize( cbDim );
		centerHdr2AppendCB.setOpaque( true );
		centerHdr2AppendCB.setBackground( defHdrColor );
		centerHdr2AppendCB.setBorder( center2AppCBTitledBorder );
		centerHdr2AppendCB.setRenderer( new ComboListRenderer() );
		centerHdr2AppendCB.setEditable( false );
		// setup for center hdr - line3
		centerHdr3TxtFld.setText( ( (String)aL_printOpts.get( PrintDefs.CENTER3_HEADER_TEXT ) ) );
		centerHdr3TxtFld.setMinimumSize( txtDim );
		centerHdr3TxtFld.setPreferredSize( txtDim );
		centerHdr3TxtFld.addFocusListener( new TxtFldFocusListener() );
		centerHdr3FontBtn.setText("Change Font...");
		centerHdr3FontBtn.setFont( Fonts.ms_Bold_11 );
		centerHdr3FontBtn.setBackground( Colors.StdBtnColor );
    centerHdr3FontBtn.setBorder( Borders.nonDefBtnBorder );
		centerHdr3FontBtn.addActionListener( this );
		centerHdr3FontBtn.setActionCommand( SELECT_FONT_ACTION );
		centerHdr3FontBtn.setBounds(new Rectangle(312, 91, 113, 28));
		centerHdr3CurFontLabel.setFont(Fonts.ms_11);
		centerHdr3CurFontLabel.setBorder( border3 );
		centerHdr3CurFontLabel.setHorizontalAlignment(SwingConstants.CENTER);
		centerHdr3CurFontLabel.setText( (String)aL_printOpts.get( PrintDefs.CENTER3_HEADER_FONT_STR ) );
		centerHdr3CurFontLabel.setBackground( Colors.StdBtnColor );
    centerHdr3CurFontLabel.setOpaque(true);
    ps = centerHdr3CurFontLabel.getPreferredSize();
    // fix the min/max size to the preferred size
  	centerHdr3CurFontLabel.setMinimumSize( ps );
    centerHdr3CurFontLabel.setMaximumSize( ps );
		centerHdr3AppLabel.setFont( Fonts.ms_Bold_11 );
		centerHdr3AppLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		centerHdr3AppLabel.setText( "" );
		centerHdr3AppLabel.setMinimumSize( appDim );
		centerHdr3AppLabel.setPreferredSize( appDim );
		// setup for center hdr - line3 append
		centerHdr3AppendCB = new JComboBox( aL_comboVals.toArray() );
      tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER3_HEADER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          centerHdr3AppendCB.setSelectedItem( cbVal );
      }
		else
		    centerHdr3AppendCB.setSelectedIndex( 0 ); // default the entry to blank
		centerHdr3AppendCB.setFont( Fonts.ms_Bold_11 );
		centerHdr3AppendCB.setMinimumSize( cbDim );
		centerHdr3AppendCB.setPreferredSize( cbDim );
		centerHdr3AppendCB.setOpaque( true );
		centerHdr3AppendCB.setBackground( defHdrColor );
		centerHdr3AppendCB.setBorder( center3AppCBTitledBorder );
		centerHdr3AppendCB.setRenderer( new ComboListRenderer() );
		centerHdr3AppendCB.setEditable( false );
		// setup right hdr panel components
		rightHdrPanel.setBackground( defHdrColor );
		rightHdrPanel.setBorder( rightHdrBorder );
		rightHdrPanel.setLayout(gridBagLayout13);
		rightHdrTxtFld.setText( ( (String)aL_printOpts.get( PrintDefs.RIGHT_HEADER_TEXT ) ) );
		rightHdrTxtFld.setMinimumSize( txtDim );
		rightHdrTxtFld.setPreferredSize( txtDim );
		rightHdrTxtFld.addFocusListener( new TxtFldFocusListener() );
		rightHdrFontBtn.setText("Change Font...");
		rightHdrFontBtn.setFont( Fonts.ms_Bold_11 );
    rightHdrFontBtn.setBorder( Borders.nonDefBtnBorder );
		rightHdrFontBtn.setBackground( Colors.StdBtnColor );
		rightHdrFontBtn.addActionListener( this );
		rightHdrFontBtn.setActionCommand( SELECT_FONT_ACTION );
		rightHdrCurFontLabel.setText( (String)aL_printOpts.get( PrintDefs.RIGHT_HEADER_FONT_STR ) );
		rightHdrCurFontLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rightHdrCurFontLabel.setBorder( border2 );
		rightHdrCurFontLabel.setFont(Fonts.ms_11);
		rightHdrCurFontLabel.setBackground( Colors.StdBtnColor );
    rightHdrCurFontLabel.setOpaque(true);
    ps = rightHdrCurFontLabel.getPreferredSize();
    // fix the min/max size to the preferred size
  	rightHdrCurFontLabel.setMinimumSize( ps );
    rightHdrCurFontLabel.setMaximumSize( ps );
		rightHdrAppLabel.setText( "" );
		rightHdrAppLabel.setFont( Fonts.ms_Bold_11 );
		rightHdrAppLabel.setMinimumSize( appDim );
		rightHdrAppLabel.setPreferredSize( appDim );
	    rightHdrAppLabel.setHorizontalAlignment( SwingConstants.RIGHT );
		// handle the append logic for right hdr
		rightHdrAppendCB = new JComboBox( aL_comboVals.toArray() );
      // Same mapping for the right header.
      tmpStr = (String)aL_printOpts.get( PrintDefs.RIGHT_HEADER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          rightHdrAppendCB.setSelectedItem( cbVal );
      }
		else
		    rightHdrAppendCB.setSelectedIndex( 0 ); // default the entry to blank
		rightHdrAppendCB.setFont( Fonts.ms_Bold_11 );
		rightHdrAppendCB.setMinimumSize( cbDim );
		rightHdrAppendCB.setPreferredSize( cbDim );
		rightHdrAppendCB.setOpaque( true );
		rightHdrAppendCB.setBackground( defHdrColor );
		rightHdrAppendCB.setBorder( rightAppCBTitledBorder );
		rightHdrAppendCB.setRenderer( new ComboListRenderer() );
		rightHdrAppendCB.setEditable( false );
		// footer
  		leftFootPanel.setBackground( defHdrColor );
  		leftFootPanel.setBorder( leftFootBorder );
  		leftFootPanel.setLayout(gridBagLayout10);
  		leftFootTxtFld1.setText( ( (String)aL_printOpts.get( PrintDefs.LEFT_FOOTER_TEXT ) ) );
  		leftFootTxtFld1.setMinimumSize( txtDim );
  		leftFootTxtFld1.setPreferredSize( txtDim );
  		leftFootTxtFld1.addFocusListener( new TxtFldFocusListener() );
  		leftFootFontBtn1.setText("Change Font...");
  		leftFootFontBtn1.setBackground( Colors.StdBtnColor );
  		leftFootFontBtn1.setBorder( Borders.nonDefBtnBorder );
  		leftFootFontBtn1.setFont( Fonts.ms_Bold_11 );
  		leftFootFontBtn1.addActionListener( this );
  		leftFootFontBtn1.setActionCommand( SELECT_FONT_ACTION );
  		leftFootCurFontLabel1.setVerticalAlignment(SwingConstants.CENTER);
  		leftFootCurFontLabel1.setText( (String)aL_printOpts.get( PrintDefs.LEFT_FOOTER_FONT_STR ) );
  		leftFootCurFontLabel1.setHorizontalAlignment(SwingConstants.CENTER);
  		leftFootCurFontLabel1.setBorder( border2 );
  		leftFootCurFontLabel1.setFont(Fonts.ms_11);
  		leftFootCurFontLabel1.setBackground( Colors.StdBtnColor );
      leftFootCurFontLabel1.setOpaque(true);
      ps = leftFootCurFontLabel1.getPreferredSize();
      // fix the min/max size to the preferred size
  	  leftFootCurFontLabel1.setMinimumSize( ps );
      leftFootCurFontLabel1.setMaximumSize( ps );
  		leftFootAppLabel1.setText( "" );
  		leftFootAppLabel1.setMinimumSize( appDim );
  		leftFootAppLabel1.setPreferredSize( appDim );
	  	leftFootAppLabel1.setFont( Fonts.ms_Bold_11 );
	    leftFootAppLabel1.setHorizontalAlignment( SwingConstants.RIGHT );
		// setup left footer append cb
		leftFootAppendCB1 = new JComboBox( aL_comboVals.toArray() );
      // Same mapping for the left footer.
      tmpStr = (String)aL_printOpts.get( PrintDefs.LEFT_FOOTER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          leftFootAppendCB1.setSelectedItem( cbVal );
      }
		else
		    leftFootAppendCB1.setSelectedIndex( 0 ); // default the entry to blank
		if( selIdx != -1 )
		    leftFootAppendCB1.setSelectedItem( cbVal );
		leftFootAppendCB1.setFont( Fonts.ms_Bold_11 );
		leftFootAppendCB1.setMinimumSize( cbDim );
		leftFootAppendCB1.setPreferredSize( cbDim );
		leftFootAppendCB1.setOpaque( true );
		leftFootAppendCB1.setBackground( defHdrColor );
		leftFootAppendCB1.setBorder( leftFootAppCBTitledBorder );
		leftFootAppendCB1.setRenderer( new ComboListRenderer() );
		leftFootAppendCB1.setEditable( false );
		centerFootPanel.setBackground( defHdrColor );
		centerFootPanel.setBorder( centerFootBorder );
		centerFootPanel.setLayout(gridBagLayout9);
		centerFootTxtFld1.setText( ( (String)aL_printOpts.get( PrintDefs.CENTER_FOOTER_TEXT ) ) );
		centerFootTxtFld1.setMinimumSize( txtDim );
		centerFootTxtFld1.setPreferredSize( txtDim );
		centerFootTxtFld1.addFocusListener( new TxtFldFocusListener() );
		centerFootFontBtn1.setText("Change Font...");
		centerFootFontBtn1.setFont( Fonts.ms_Bold_11 );
    centerFootFontBtn1.setBorder( Borders.nonDefBtnBorder );
		centerFootFontBtn1.setBackground( Colors.StdBtnColor );
		centerFootFontBtn1.addActionListener( this );
		centerFootFontBtn1.setActionCommand( SELECT_FONT_ACTION );
		centerFootAppLabel1.setText( "" );
		centerFootAppLabel1.setMinimumSize( appDim );
		centerFootAppLabel1.setPreferredSize( appDim );
		centerFootAppLabel1.setFont( Fonts.ms_Bold_11 );
		centerFootAppLabel1.setHorizontalAlignment( SwingConstants.RIGHT );
		centerFootCurFontLabel1.setText( (String)aL_printOpts.get( PrintDefs.CENTER_FOOTER_FONT_STR ) );
		centerFootCurFontLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		centerFootCurFontLabel1.setBorder( border3 );
		centerFootCurFontLabel1.setFont(Fonts.ms_11);
		centerFootCurFontLabel1.setBackground( Colors.StdBtnColor );
    centerFootCurFontLabel1.setOpaque(true);
    ps = centerFootCurFontLabel1.getPreferredSize();
    // fix the min/max size to the preferred size
  	centerFootCurFontLabel1.setMinimumSize( ps );
    centerFootCurFontLabel1.setMaximumSize( ps );
		// handle the append logic for center footer
		centerFootCB1 = new JComboBox( aL_comboVals.toArray() );
      // Same mapping for the center footer. This combo box replaces the one created with the
      // field.
      tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER_FOOTER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          centerFootCB1.setSelectedItem( cbVal );
      }
		else
		    centerFootCB1.setSelectedIndex( 0 ); // default the entry to blank
		centerFootCB1.setFont( Fonts.ms_Bold_11 );
		centerFootCB1.setMinimumSize( cbDim );
		centerFootCB1.setPreferredSize( cbDim );
		centerFootCB1.setOpaque( true );
		centerFootCB1.setBackground( defHdrColor );
		centerFootCB1.setBorder( centerFootAppCBTitledBorder );
		centerFootCB1.setRenderer( new ComboListRenderer() );
		centerFootCB1.setEditable( false );
		rightFootPanel.setBackground( defHdrColor );
		rightFootPanel.setBorder( rightFootBorder );
		rightFootPanel.setLayout(gridBagLayout8);
		rightFootTxtFld1.setText( ( (String)aL_printOpts.get( PrintDefs.RIGHT_FOOTER_TEXT ) ) );
		rightFootTxtFld1.setMinimumSize( txtDim );
		rightFootTxtFld1.setPreferredSize( txtDim );
		rightFootTxtFld1.addFocusListener( new TxtFldFocusListener() );
		rightFootCurFontLabel1.setFont(Fonts.ms_12);
		rightFootCurFontLabel1.setBorder( border2 );
		rightFootCurFontLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		rightFootCurFontLabel1.setText( (String)aL_printOpts.get( PrintDefs.RIGHT_FOOTER_FONT_STR ) );
		rightFootCurFontLabel1.setBackground( Colors.StdBtnColor );
    rightFootCurFontLabel1.setOpaque(true);
    ps = rightFootCurFontLabel1.getPreferredSize();
    // fix the min/max size to the preferred size
  	rightFootCurFontLabel1.setMinimumSize( ps );
    rightFootCurFontLabel1.setMaximumSize( ps );
		rightFootAppLabel1.setFont( Fonts.ms_Bold_11 );
		rightFootAppLabel1.setHorizontalAlignment( SwingConstants.RIGHT );
		rightFootAppLabel1.setText( "" );
		rightFootAppLabel1.setMinimumSize( appDim );
		rightFootAppLabel1.setPreferredSize( appDim );
		rightFootFontBtn1.setText("Change Font...");
    rightFootFontBtn1.setBorder( Borders.nonDefBtnBorder );
		rightFootFontBtn1.setFont( Fonts.ms_Bold_11 );
		rightFootFontBtn1.setBackground( Colors.StdBtnColor );
		rightFootFontBtn1.addActionListener( this );
		rightFootFontBtn1.setActionCommand( SELECT_FONT_ACTION );
		rightFootAppendCB1 = new JComboBox( aL_comboVals.toArray() );
      // Same mapping for the right footer.
      tmpStr = (String)aL_printOpts.get( PrintDefs.RIGHT_FOOTER_APPEND_TEXT );
      selIdx = aL_comboAppVals.indexOf( tmpStr );
      if( selIdx != -1 ) {
          cbVal = (String)aL_comboVals.get( selIdx );
          rightFootAppendCB1.setSelectedItem( cbVal );
      }
		else
		    rightFootAppendCB1.setSelectedIndex( 0 ); // default the entry to blank
		rightFootAppendCB1.setFont( Fonts.ms_Bold_11 );
		rightFootAppendCB1.setMinimumSize( cbDim );
		rightFootAppendCB1.setPreferredSize( cbDim );
		rightFootAppendCB1.setOpaque( true );
		rightFootAppendCB1.setBackground( defHdrColor );
		rightFootAppendCB1.setBorder( rightFootAppCBTitledBorder );
		rightFootAppendCB1.setRenderer( new ComboListRenderer() );
		rightFootAppendCB1.setEditable( false );
		leftHdrColorLabel.setBorder( Borders.nonDefBtnBorder );
		leftHdrColorLabel.setText( " " );
		leftHdrColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		leftHdrColorLabel.setOpaque( true );
		// Color.decode expects the #rrggbb text written by updatePrintOpts, for example #000000
		// for black. The foreground is set equal to the background, so the swatch is a solid block
		// and updatePrintOpts can read the color from the foreground.
		leftHdrColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.LEFT_HEADER_COLOR )) );
		leftHdrColorLabel.setForeground( leftHdrColorLabel.getBackground() );
    // All eight swatches are held to 20 by 20 pixels through this shared Dimension.
    Dimension dim = new Dimension( 20, 20 );
	  leftHdrColorLabel.setMinimumSize( dim );
		leftHdrColorLabel.setMaximumSize( dim );
		centerHdr1ColorLabel.setText( " " );
		centerHdr1ColorLabel.setBorder( Borders.nonDefBtnBorder );
		centerHdr1ColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		centerHdr1ColorLabel.setOpaque( true );
		centerHdr1ColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.CENTER1_HEADER_COLOR )) );
		centerHdr1ColorLabel.setForeground( centerHdr1ColorLabel.getBackground() );
	  centerHdr1ColorLabel.setMinimumSize( dim );
		centerHdr1ColorLabel.setMaximumSize( dim );
		centerHdr2ColorLabel.setBorder( Borders.nonDefBtnBorder );
		centerHdr2ColorLabel.setText( " " );
		centerHdr2ColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		centerHdr2ColorLabel.setOpaque( true );
		centerHdr2ColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.CENTER2_HEADER_COLOR )) );
		centerHdr2ColorLabel.setForeground( centerHdr2ColorLabel.getBackground() );
	  centerHdr2ColorLabel.setMinimumSize( dim );
		centerHdr2ColorLabel.setMaximumSize( dim );
		centerHdr3ColorLabel.setBorder( Borders.nonDefBtnBorder );
		centerHdr3ColorLabel.setText( " " );
		centerHdr3ColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		centerHdr3ColorLabel.setOpaque( true );
		centerHdr3ColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.CENTER3_HEADER_COLOR )) );
		centerHdr3ColorLabel.setForeground( centerHdr3ColorLabel.getBackground() );
	  centerHdr3ColorLabel.setMinimumSize( dim );
		centerHdr3ColorLabel.setMaximumSize( dim );
		rightHdrColorLabel.setBorder( Borders.nonDefBtnBorder );
		rightHdrColorLabel.setText( " " );
		rightHdrColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		rightHdrColorLabel.setOpaque( true );
		rightHdrColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.RIGHT_HEADER_COLOR )) );
		rightHdrColorLabel.setForeground( rightHdrColorLabel.getBackground() );
		rightHdrColorLabel.setMinimumSize( dim );
		rightHdrColorLabel.setMaximumSize( dim );
		leftFootColorLabel.setBorder( Borders.nonDefBtnBorder );
		leftFootColorLabel.setText( " " );
		leftFootColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		leftFootColorLabel.setOpaque( true );
		leftFootColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.LEFT_FOOTER_COLOR )) );
		leftFootColorLabel.setForeground( leftFootColorLabel.getBackground() );
		leftFootColorLabel.setMinimumSize( dim );
		leftFootColorLabel.setMaximumSize( dim );
		centerFootColorLabel.setBorder( Borders.nonDefBtnBorder );
		centerFootColorLabel.setText( " " );
		centerFootColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		centerFootColorLabel.setOpaque( true );
		centerFootColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.CENTER_FOOTER_COLOR )) );
		centerFootColorLabel.setForeground( centerFootColorLabel.getBackground() );
		centerFootColorLabel.setMinimumSize( dim );
		centerFootColorLabel.setMaximumSize( dim );
		rightFootColorLabel.setBorder( Borders.nonDefBtnBorder );
		rightFootColorLabel.setText( " " );
		rightFootColorLabel.setHorizontalAlignment( SwingConstants.CENTER );
		rightFootColorLabel.setOpaque( true );
		rightFootColorLabel.setBackground( Color.decode( (String)aL_printOpts.get( PrintDefs.RIGHT_FOOTER_COLOR )) );
		rightFootColorLabel.setForeground( rightFootColorLabel.getBackground() );
		rightFootColorLabel.setMinimumSize( dim );
		rightFootColorLabel.setMaximumSize( dim );
		orientPanel.setBorder(titledBorder4);
		orientPanel.setLayout(gridBagLayout5);
		orientPanel.setBackground( Colors.StdPanelColor );
        orientPanel.setOpaque(false);
    // The option list must hold parseable integers at the orientation, per-sheet, box-style and
    // heading slots, because a bad value throws out of jbInit and the constructor then frees
    // resources and rethrows. A stored orientation matching none of the three constants leaves all
    // orientation buttons unselected, and updatePrintOpts then uses portrait.
    int orient = Integer.parseInt( (String)aL_printOpts.get( PrintDefs.ORIENTATION ) );
		portraitRadioBtn.setFont(Fonts.ms_11);
		portraitRadioBtn.setText("Portrait");
        portraitRadioBtn.setOpaque(false);
		if( orient == PageFormat.PORTRAIT )
		    portraitRadioBtn.setSelected( true );
		landScapeRadioBtn.setFont(Fonts.ms_11);
		landScapeRadioBtn.setText("Landscape");
        landScapeRadioBtn.setOpaque(false);
		if( orient == PageFormat.LANDSCAPE )
		    landScapeRadioBtn.setSelected( true );
    Dimension revLandDim = new Dimension( 81, 39 );
		revLandScapeRadioBtn.setFont(Fonts.ms_11);
		revLandScapeRadioBtn.setMaximumSize( revLandDim );
		revLandScapeRadioBtn.setMinimumSize( revLandDim );
		// HTML text lets the label wrap onto two lines inside the fixed 81 by 39 size.
		revLandScapeRadioBtn.setText("<html><center>Reverse<br>Landscape</br></center></html>");
        revLandScapeRadioBtn.setOpaque(false);
		if( orient == PageFormat.REVERSE_LANDSCAPE )
		    revLandScapeRadioBtn.setSelected( true );
		alignPanel.setBorder(titledBorder5);
		alignPanel.setLayout(gridBagLayout4);
		alignPanel.setBackground( Colors.StdPanelColor );
    alignPanel.setOpaque(true);
		leftMarginLabel.setFont(Fonts.ms_11);
		leftMarginLabel.setText("Left Margin:");
		leftMarginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		rightMarginLabel.setFont(Fonts.ms_11);
		rightMarginLabel.setText("Right Margin:");
		rightMarginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		topMarginLabel.setFont(Fonts.ms_11);
		topMarginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		topMarginLabel.setText("Top:");
		botMarginLabel.setFont(Fonts.ms_11);
		botMarginLabel.setText("Bottom:");
		botMarginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		Dimension marginDim = new Dimension( 40, 21 );
    // Shared insets for the numeric text fields, giving their text a 5-pixel left margin.
    Insets txtMarginInsets = new Insets( 1, 5, 1, 1 );
		leftMarginTxtFld.setMinimumSize( marginDim );
    leftMarginTxtFld.setPreferredSize( marginDim );
    leftMarginTxtFld.setMargin( txtMarginInsets );
    leftMarginTxtFld.setText( (String)aL_printOpts.get( PrintDefs.LEFT_MARGIN ) );
    leftMarginTxtFld.setColumns( 5 );
    // Margin fields get both listeners: NumKeyListener blocks a typed digit once the text is 5
    // characters long, and NumFocusListener reformats the value on focus loss.
    leftMarginTxtFld.addFocusListener( new NumFocusListener() );
    leftMarginTxtFld.addKeyListener( new  NumKeyListener( leftMarginTxtFld, 5 ) );
		rightMarginTxtFld.setMinimumSize( marginDim );
    rightMarginTxtFld.setPreferredSize( marginDim );
    rightMarginTxtFld.setMargin( txtMarginInsets );
    rightMarginTxtFld.setText( (String)aL_printOpts.get( PrintDefs.RIGHT_MARGIN ) );
    rightMarginTxtFld.setColumns( 5 );
    rightMarginTxtFld.addFocusListener( new NumFocusListener() );
    rightMarginTxtFld.addKeyListener( new  NumKeyListener( rightMarginTxtFld, 5 ) );
		topMarginTxtFld.setMinimumSize( marginDim );
    topMarginTxtFld.setPreferredSize( marginDim );
    topMarginTxtFld.setMargin( txtMarginInsets );
    topMarginTxtFld.setText( (String)aL_printOpts.get( PrintDefs.TOP_MARGIN ) );
    topMarginTxtFld.setColumns( 5 );
    topMarginTxtFld.addFocusListener( new NumFocusListener() );
    topMarginTxtFld.addKeyListener( new  NumKeyListener( topMarginTxtFld, 5 ) );
		botMarginTxtFld.setMinimumSize( marginDim );
    botMarginTxtFld.setPreferredSize( marginDim );
    botMarginTxtFld.setMargin( txtMarginInsets );
    botMarginTxtFld.setText( (String)aL_printOpts.get( PrintDefs.BOTTOM_MARGIN ) );
    botMarginTxtFld.setColumns( 5 );
    botMarginTxtFld.addKeyListener( new  NumKeyListener( botMarginTxtFld, 5 ) );
    botMarginTxtFld.addFocusListener( new NumFocusListener() );
		centerVertCheckBox.setFont(Fonts.ms_11);
		centerVertCheckBox.setText("Centered Vertically");
    centerVertCheckBox.setOpaque(false);
		centerHorizCheckBox.setFont(Fonts.ms_11);
		centerHorizCheckBox.setText("Centered Horizontally");
    centerHorizCheckBox.setOpaque(false);
    // Each check box is selected only when its stored text is exactly 1. Any other value leaves it
    // clear.
    tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER_HORIZONTALLY );
    if( tmpStr.equals( "1" ) )
		    centerHorizCheckBox.setSelected( true );
		tmpStr = (String)aL_printOpts.get( PrintDefs.CENTER_VERTICALLY );
    if( tmpStr.equals( "1" ) )
		    centerVertCheckBox.setSelected( true );
    final Dimension okBtnDim = new Dimension( 50, 28 );
    final Dimension smallBtnDim = new Dimension( 70, 28 );
    final Dimension largeBtnDim = new Dimension( 110, 28 );
		okBtn.setFont( Fonts.dialog_Bold_12 );
    // Preview mode shows OK and sends OK_ACTION, while printing shows PRINT and sends
    // PRINT_ACTION. Both close the dialog with option 0 after a successful update.
    if( isForPrintPreview )
  		okBtn.setText( "OK" );
  	else
  		okBtn.setText( "PRINT" );
    if( isForPrintPreview )
  		okBtn.setActionCommand( OK_ACTION );
    else
  		okBtn.setActionCommand( PRINT_ACTION );
		okBtn.addActionListener( this );
  	okBtn.setMaximumSize( okBtnDim );
  	okBtn.setPreferredSize( okBtnDim );
  	okBtn.setMinimumSize( okBtnDim );
		okBtn.setBackground( Colors.StdBtnColor );
    okBtn.setBorder( Borders.nonDefBtnBorder );
		cancelBtn.setFont( Fonts.dialog_Bold_12 );
		cancelBtn.setText( "CANCEL" );
		cancelBtn.addActionListener( this );
		cancelBtn.setActionCommand( CANCEL_ACTION );
		cancelBtn.setBackground( Colors.StdBtnColor );
    cancelBtn.setBorder( Borders.nonDefBtnBorder );
  	cancelBtn.setPreferredSize( smallBtnDim );
  	cancelBtn.setMinimumSize( smallBtnDim );
  	cancelBtn.setMaximumSize( smallBtnDim );
		saveBtn.setFont( Fonts.dialog_Bold_12 );
		saveBtn.setText( "Save Settings..." );
		saveBtn.addActionListener( this );
		saveBtn.setActionCommand( SAVE_ACTION );
		saveBtn.setBackground( Colors.StdBtnColor );
    saveBtn.setBorder( Borders.nonDefBtnBorder );
  	saveBtn.setPreferredSize( largeBtnDim );
  	saveBtn.setMinimumSize( largeBtnDim );
  	saveBtn.setMaximumSize( largeBtnDim );
		saveBtn.setEnabled( true );
		miscPrintPanel.setBorder(titledBorder6);
		miscPrintPanel.setLayout(gridBagLayout3);
		miscPrintPanel.setBackground( Colors.StdPanelColor );
    miscPrintPanel.setOpaque(true);
		selPrinterLabel.setFont(Fonts.ms_11);
		selPrinterLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		selPrinterLabel.setText("Printer:");
		
     // Only a non-empty list fills the combo box, and its first printer is selected. An empty list
     // leaves the box empty with no selection.
     if( printerNames != null && printerNames.length > 0 ) {
     	printersComboBox = new JComboBox( printerNames );
     	printersComboBox.setSelectedIndex( 0 );
     }
    else
    	printersComboBox = new JComboBox();
		printersComboBox.setFont( Fonts.arial_Bold_12 );
		printersComboBox.setOpaque( true );
		printersComboBox.setBackground( defHdrColor );
		printersComboBox.setRenderer( new ComboListRenderer() );
		printersComboBox.setEditable( false );
		allPagesRadioBtn.setFont(Fonts.ms_11);
		allPagesRadioBtn.setOpaque(false);
		allPagesRadioBtn.setText("Print All Pages");
		// The page range starts as all pages, and the range fields start disabled with 1.
		allPagesRadioBtn.setSelected( true );
		pagesRadioButton.setFont(Fonts.ms_11);
		pagesRadioButton.setOpaque(false);
		pagesRadioButton.setText("Pages:");
		Dimension pgTxtDim = new Dimension( 30, 21 );
		firstPageTxtFld.setMinimumSize( pgTxtDim );
		firstPageTxtFld.setPreferredSize( pgTxtDim );
	    firstPageTxtFld.setFont(Fonts.ms_11);
	    firstPageTxtFld.setText("1");
	    firstPageTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
	    firstPageTxtFld.setEnabled( false );
	    toPageLabel.setFont(Fonts.ms_Bold_11);
	    toPageLabel.setHorizontalAlignment(SwingConstants.LEADING);
	    toPageLabel.setText("TO");
	    toPageLabel.setEnabled( false );
		endPageTxtFld.setMinimumSize( pgTxtDim );
		endPageTxtFld.setPreferredSize( pgTxtDim );
		endPageTxtFld.setFont(Fonts.ms_11);
		endPageTxtFld.setText("1");
		endPageTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
		endPageTxtFld.setEnabled( false );
		numCopiesLabel.setFont(Fonts.ms_11);
		numCopiesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		numCopiesLabel.setText("Copies:");
        // Held at the preferred size computed before the columns and text are set.
        numCopiesTxtFld.setMinimumSize( numCopiesTxtFld.getPreferredSize() );
        numCopiesTxtFld.setMaximumSize( numCopiesTxtFld.getPreferredSize() );
        numCopiesTxtFld.setMargin( txtMarginInsets );
        numCopiesTxtFld.setColumns( 5 );
		numCopiesTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
        numCopiesTxtFld.setText( (String)aL_printOpts.get( PrintDefs.NUM_COPIES ) );
        // The copies field accepts digits only, up to 5 characters, and selects its text on focus
        // but is not reformatted. An empty field therefore reaches Integer.valueOf in
        // updatePrintOpts.
        numCopiesTxtFld.addKeyListener( new IntKeyListener( numCopiesTxtFld, 5 ) );
        numCopiesTxtFld.addFocusListener( new TxtFldFocusListener() );
		scaleLabel.setFont(Fonts.ms_11);
		scaleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		scaleLabel.setText("Scale:");
        scaleTxtFld.setMargin( txtMarginInsets );
        scaleTxtFld.setText( (String)aL_printOpts.get( PrintDefs.SCALE ) );
        scaleTxtFld.setMinimumSize( scaleTxtFld.getPreferredSize() );
        scaleTxtFld.setMaximumSize( scaleTxtFld.getPreferredSize() );
        // Scale allows 4 characters when a digit is typed and is reformatted to two decimals on
        // focus loss.
        scaleTxtFld.addKeyListener( new NumKeyListener( scaleTxtFld, 4 ) );
        scaleTxtFld.addFocusListener( new NumFocusListener() );
		blackWhiteCheckBox.setFont(Fonts.ms_11);
        blackWhiteCheckBox.setOpaque(false);
        blackWhiteCheckBox.setSelected( false );
		blackWhiteCheckBox.setText("Print In MonoChrome");
		tmpStr = (String)aL_printOpts.get( PrintDefs.MONOPRINT );
    if( tmpStr.equals( "1" ) )
		    blackWhiteCheckBox.setSelected( true );
		nUpLabel.setFont(Fonts.ms_11);
		nUpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		nUpLabel.setText("Pages Per Sheet:");
		// The item order must match the index-to-n-up mapping in updatePrintOpts: item i shows the
		// page count used for index i.
		nUpComboBox.addItem( "   1" );
		nUpComboBox.addItem( "   2" );
		nUpComboBox.addItem( "   4" );
		nUpComboBox.addItem( "   6" );
		nUpComboBox.addItem( "   9" );
		nUpComboBox.addItem( "  16" );
		nUpComboBox.setOpaque( true );
		nUpComboBox.setBackground( Colors.StdListColor );
		nUpComboBox.setMinimumSize( new Dimension( 25, 30 ) );
		nUpComboBox.setPreferredSize( new Dimension( 25, 30 ) );
		nUpComboBox.setRenderer( new ComboListRenderer() );
		nUpComboBox.setEditable( false );
    // The stored PERSHEET value is the combo index. JComboBox.setSelectedIndex throws for a value
    // outside -1 to 5, which ends construction through the constructor's catch.
    selIdx = Integer.parseInt( (String)aL_printOpts.get( PrintDefs.PERSHEET ) );
		nUpComboBox.setSelectedIndex( selIdx );
		fitToPageCheckBox.setText("Shrink To Page");
		fitToPageCheckBox.setFont(Fonts.ms_11);
		fitToPageCheckBox.setSelected(false);
		fitToPageCheckBox.setOpaque(false);
		tmpStr = (String)aL_printOpts.get( PrintDefs.FIT_PAGE );
    if( tmpStr.equals( "1" ) )
		    fitToPageCheckBox.setSelected( true );
		headerOptPanel.setBorder(titledBorder7);
		headerOptPanel.setLayout(gridBagLayout2);
		headerOptPanel.setBackground( Colors.StdPanelColor );
    headerOptPanel.setOpaque(true);
		printHdrCheckBox.setFont(Fonts.ms_11);
		printHdrCheckBox.setText("Print Headers");
        printHdrCheckBox.setOpaque(false);
		tmpStr = (String)aL_printOpts.get( PrintDefs.PRINT_HEADERS );
    if( tmpStr.equals( "1" ) )
		    printHdrCheckBox.setSelected( true );
		rowHdrLabel.setFont(Fonts.ms_11);
		rowHdrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rowHdrLabel.setText("Row Headings");
		colHdrLabel.setFont(Fonts.ms_11);
		colHdrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		colHdrLabel.setText("Column Headings");
		// The item order fixes the mapping in updatePrintOpts: 0 all pages, 1 left pages, 2 none.
		rowHdrComboBox.addItem( "ALL PAGES" );
		rowHdrComboBox.addItem( "LEFT PAGES" );
		rowHdrComboBox.addItem( "NONE" );
		rowHdrComboBox.setFont( Fonts.arial_Bold_11 );
		rowHdrComboBox.setOpaque( true );
		rowHdrComboBox.setBackground( Colors.StdListColor );
		rowHdrComboBox.setRenderer( new ComboListRenderer() );
		rowHdrComboBox.setEditable( false );
    // Slot 16 holds the row heading index. A negative value leaves the first item selected.
    selIdx = Integer.parseInt( (String)aL_printOpts.get( 16 ) );
    if( selIdx >= 0 )
		    rowHdrComboBox.setSelectedIndex( selIdx );
		colHdrComboBox.addItem( "ALL PAGES" );
		colHdrComboBox.addItem( "TOP PAGES" );
		colHdrComboBox.addItem( "NONE" );
		colHdrComboBox.setOpaque( true );
		colHdrComboBox.setFont( Fonts.arial_Bold_11 );
		colHdrComboBox.setBackground( Colors.StdListColor );
		colHdrComboBox.setRenderer( new ComboListRenderer() );
		colHdrComboBox.setEditable( false );
    // Slot 15 holds the column heading index, restored the same way as the row index.
    selIdx = Integer.parseInt( (String)aL_printOpts.get( 15 ) );
    if( selIdx >= 0 )
		    colHdrComboBox.setSelectedIndex( selIdx );
		// header box / line options
		hdrBoxPanel.setBorder(titledBorder8);
		// Null layout: the radio buttons, gap label and gap field are placed by the rectangles
		// given below.
		hdrBoxPanel.setLayout(null);
		hdrBoxPanel.setBackground( Colors.StdPanelColor );
    hdrBoxPanel.setOpaque(true);
    // The same three rectangles position both the header and footer radio buttons, so the two
    // box-style panels line up.
    Rectangle rbRect = new Rectangle( 22, 21, 162, 23 );
    Rectangle rbRect1 = new Rectangle( 22, 46, 159, 23 );
    Rectangle rbRect2 = new Rectangle( 22, 70, 160, 23 );
		boxHdrRadioBtn.setFont(Fonts.ms_11);
		boxHdrRadioBtn.setText("Box Around Header");
		boxHdrRadioBtn.setBounds( rbRect );
		boxHdrRadioBtn.setOpaque(false);
		lineHdrRadioBtn.setFont(Fonts.ms_11);
		lineHdrRadioBtn.setText("Line Under Header");
		lineHdrRadioBtn.setBounds( rbRect1 );
        lineHdrRadioBtn.setOpaque(false);
		noHdrRadioBtn.setText("No Box Or Line");
		noHdrRadioBtn.setBounds( rbRect2 );
		noHdrRadioBtn.setFont(Fonts.ms_11);
        noHdrRadioBtn.setOpaque(false);
    // header style: 0 = no box or line, 2 = box, otherwise line
    selIdx = Integer.parseInt( (String)aL_printOpts.get( PrintDefs.HEADER_BOXLINE_IDX ) );
    // Header style code: 0 selects no box or line, 2 selects box, and any other value selects
    // line.
    if( selIdx == 0 )
		    noHdrRadioBtn.setSelected( true );
		else if( selIdx == 2 )
		    boxHdrRadioBtn.setSelected( true );
		else
		    lineHdrRadioBtn.setSelected( true );
		boxFooterRadioBtn1.setBounds( rbRect );
		boxFooterRadioBtn1.setFont(Fonts.ms_11);
		boxFooterRadioBtn1.setText("Box Around Footer");
		boxFooterRadioBtn1.setOpaque(false);
		lineFooterRadioBtn1.setBounds( rbRect1 );
		lineFooterRadioBtn1.setFont(Fonts.ms_11);
		lineFooterRadioBtn1.setText("Line Above Footer");
		lineFooterRadioBtn1.setOpaque(false);
		noFooterRadioBtn1.setBounds( rbRect2 );
		noFooterRadioBtn1.setText("No Box Or Line");
		noFooterRadioBtn1.setFont(Fonts.ms_11);
		noFooterRadioBtn1.setOpaque(false);
    // footer style: 0 = no box or line, 2 = box, otherwise line
    selIdx = Integer.parseInt( (String)aL_printOpts.get( PrintDefs.FOOTER_BOXLINE_IDX ) );
    // Footer style code: 0 selects no box or line, 2 selects box, and any other value selects
    // line.
    if( selIdx == 0 )
		    noFooterRadioBtn1.setSelected( true );
		else if( selIdx == 2 )
		    boxFooterRadioBtn1.setSelected( true );
		else
		    lineFooterRadioBtn1.setSelected( true );
		hdrGapLabel.setFont(Fonts.ms_11);
		hdrGapLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		hdrGapLabel.setText("Gap Below Header:");
		hdrGapLabel.setBounds( new Rectangle(17, 102, 104, 15) );
		Dimension gapDim = new Dimension( 37, 21 );
		hdrGapTxtFld.setMaximumSize( gapDim );
    hdrGapTxtFld.setMinimumSize( gapDim );
    hdrGapTxtFld.setMargin( txtMarginInsets );
    hdrGapTxtFld.setText( (String)aL_printOpts.get( PrintDefs.GAP_BELOW_HEADER ) );
		hdrGapTxtFld.setBounds( new Rectangle(138, 99, 46, 21) );
    hdrGapTxtFld.setColumns( 4 );
    // Gap fields allow 4 characters when a digit is typed and are reformatted on focus loss, like
    // the margins.
    hdrGapTxtFld.addKeyListener( new NumKeyListener( hdrGapTxtFld, 4 ) );
    hdrGapTxtFld.addFocusListener( new NumFocusListener() );
		// footer box / line options
		colBoxPanel.setBorder(titledBorder9);
		colBoxPanel.setLayout(null);
		colBoxPanel.setBackground( Colors.StdPanelColor );
    colBoxPanel.setOpaque(true);
		footerGapTxtFld1.setBounds(new Rectangle(138, 97, 46, 22));
		footerGapTxtFld1.setText( (String)aL_printOpts.get( PrintDefs.GAP_ABOVE_FOOTER ) );
		footerGapTxtFld1.setMargin( txtMarginInsets );
		footerGapTxtFld1.setMinimumSize( gapDim );
    footerGapTxtFld1.setMaximumSize( gapDim );
    footerGapTxtFld1.addKeyListener( new NumKeyListener( footerGapTxtFld1, 4 ) );
    footerGapTxtFld1.addFocusListener( new NumFocusListener() );
    footerGapLabel1.setBounds( new Rectangle( 17, 101, 104, 15) );
    footerGapLabel1.setText("Gap Above Footer:");
    footerGapLabel1.setFont(Fonts.ms_11);
    footerGapLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		printAreaPanel.setBorder(titledBorder10);
		printAreaPanel.setLayout(gridBagLayout1);
		printAreaPanel.setBackground( Colors.StdPanelColor );
    printAreaPanel.setOpaque(true);
    Dimension pTxtDim = new Dimension( 40, 21 );
    startColLabel.setFont(Fonts.ms_11);
    startColLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    startColLabel.setText("Starting Column:");
    startColTxtFld.setMaximumSize( pTxtDim );
    startColTxtFld.setMinimumSize( pTxtDim );
    startColTxtFld.setMargin( txtMarginInsets );
    startColTxtFld.setText( (String)aL_printOpts.get( PrintDefs.START_PRINT_COLUMN ) );
    startColTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
    // Print area fields accept up to 2 digits each and must hold integers, since updatePrintOpts
    // parses them with Integer.valueOf and passes them to setPrintArea.
    startColTxtFld.addKeyListener( new IntKeyListener( startColTxtFld, 2 ) );
    startColTxtFld.addFocusListener( new TxtFldFocusListener() );
    totColLabel1.setText("Number Of Columns:");
    totColLabel1.setFont(Fonts.ms_11);
    totColLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    totColTxtFld.setText( (String)aL_printOpts.get( PrintDefs.TOTAL_PRINT_COLUMN ) );
    totColTxtFld.setMargin( txtMarginInsets );
    totColTxtFld.setMinimumSize( pTxtDim );
    totColTxtFld.setMaximumSize( pTxtDim );
    totColTxtFld.setHorizontalAlignment( SwingConstants.CENTER );
    totColTxtFld.addKeyListener( new IntKeyListener( totColTxtFld, 2 ) );
    totColTxtFld.addFocusListener( new TxtFldFocusListener() );
    startRowLabel1.setText("Starting Row:");
    startRowLabel1.setFont(Fonts.ms_11);
    startRowLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    startRowTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
    startRowTxtFld.setText( (String)aL_printOpts.get( PrintDefs.START_PRINT_ROW ) );
    startRowTxtFld.setMargin( txtMarginInsets );
    startRowTxtFld.setMinimumSize( pTxtDim );
    startRowTxtFld.setMaximumSize( pTxtDim );
    startRowTxtFld.addKeyListener( new IntKeyListener( startRowTxtFld, 2 ) );
    startRowTxtFld.addFocusListener( new TxtFldFocusListener() );
    totRowTxtFld.setHorizontalAlignment(SwingConstants.CENTER);
    totRowTxtFld.setMaximumSize( pTxtDim );
    totRowTxtFld.setMinimumSize( pTxtDim );
    totRowTxtFld.setMargin( txtMarginInsets );
    totRowTxtFld.setText( (String)aL_printOpts.get( PrintDefs.TOTAL_PRINT_ROW ) );
    totRowTxtFld.addKeyListener( new IntKeyListener( totRowTxtFld, 2 ) );
    totRowTxtFld.addFocusListener( new TxtFldFocusListener() );
    totRowLabel1.setFont(Fonts.ms_11);
    totRowLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    totRowLabel1.setText("Number Of Rows:");
    // line labels for the center header
    Color lineColor = new Color( 165, 63, 0 );
    // The center header line labels use a brown-red color to mark the three line groups inside the
    // center header panel.
    centerLine1Label.setFont( Fonts.dialog_Bold_12 );
    centerLine1Label.setForeground( lineColor );
    centerLine1Label.setText( "Line1 Header:" );
    centerLine2Label.setFont( Fonts.dialog_Bold_12 );
    centerLine2Label.setForeground( lineColor );
    centerLine2Label.setText( "Line2 Header:" );
    centerLine3Label.setFont( Fonts.dialog_Bold_12 );
    centerLine3Label.setForeground( lineColor );
    centerLine3Label.setText( "Line3 Header:" );
		getContentPane().add(rootPanel, null);
		this.setBackground( Colors.StdPanelColor );
		// Together with the empty windowClosing handler, this makes closing the window do nothing,
		// so option keeps its current value.
		this.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		rootPanel.add(btnPanel, null);
		// The buttons sit in one row of the button panel: OK or PRINT at column 0, CANCEL at 1 and
		// Save at 2.
		btnPanel.add(saveBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
           ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 43, 17, 21), 4, 5));
		btnPanel.add(okBtn,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 16, 17, 4), 25, 7));
		btnPanel.add(cancelBtn,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(16, 18, 17, 13), 2, 6));
		// The tab pane holds three tabs in this order: Print Options, Headers and Footers.
		rootPanel.add(printTabPane, null);
		printTabPane.add(printOptPanel, "Print Options");
	  // The Print Options tab places orientation and margins in row 0, printer options in row 1,
	  // header and footer options in row 2 and the print area in row 3.
	  printOptPanel.add(orientPanel,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 7, 0, 0), 2, 2));
		orientPanel.add(portraitRadioBtn,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 15, 0, 39), 13, 0));
		orientPanel.add(landScapeRadioBtn,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 0, 26), 6, 0));
		orientPanel.add(revLandScapeRadioBtn,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 17, 8, 18), 14, -5));
		printOptPanel.add(alignPanel,
           new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 11, 0, 28), -1, -2));
	    printTabPane.add( headerPanel, "Headers");
	    printTabPane.add( footerPanel, "Footers");
		// The button groups make the radio buttons mutually exclusive but do not affect layout.
		orientBtnGroup.add(portraitRadioBtn);
		orientBtnGroup.add(landScapeRadioBtn);
		orientBtnGroup.add(revLandScapeRadioBtn);
		alignPanel.add(leftMarginLabel,
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 25, 0, 0), 10, 1));
		alignPanel.add(topMarginLabel,
           new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 18, 0, 0), 12, 1));
		alignPanel.add(botMarginLabel,
           new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(21, 13, 0, 0), 4, 1));
		alignPanel.add(rightMarginLabel,
           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 25, 0, 0), 4, 1));
		alignPanel.add(botMarginTxtFld,
           new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(16, 16, 0, 43), 5, 0));
		alignPanel.add(topMarginTxtFld,
           new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 16, 0, 43), 5, 0));
		alignPanel.add(rightMarginTxtFld,
           new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 13, 0, 6), 6, 0));
		alignPanel.add(leftMarginTxtFld,
           new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 13, 0, 6), 6, 0));
		alignPanel.add(centerVertCheckBox,
           new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 9, 0, 27), 17, 0));
		alignPanel.add(centerHorizCheckBox,
           new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 38, 0, 0), 3, 0));
		miscPrintPanel.add(selPrinterLabel,
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 20, 10, 0), 0, 0));
		miscPrintPanel.add(printersComboBox,
           new GridBagConstraints(1, 0, 4, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 200, 3));
		miscPrintPanel.add(numCopiesLabel,
           new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 0), 0, 0));
		miscPrintPanel.add(numCopiesTxtFld,
           new GridBagConstraints(1, 1, 2, 2, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 12, 0, 7), 35, 0));
		// Negative insets here and in the following constraints pull components left or up into
		// neighboring grid cells. These positions depend on one another, so changing one value can
		// shift several controls.
		miscPrintPanel.add(blackWhiteCheckBox,
           new GridBagConstraints(2, 2, 3, 3, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(-43, -90, 0, 0), 10, 0));
		miscPrintPanel.add(fitToPageCheckBox,
           new GridBagConstraints(3, 0, 4, 4, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(17, 70, 0, 0), 5, 0));
		miscPrintPanel.add(scaleLabel,
           new GridBagConstraints(6, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, -138, 0, 0), 0, 0));
		miscPrintPanel.add(scaleTxtFld,
           new GridBagConstraints(6, 3, 2, 2, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(-13, -100, 7, 0), 10, 0));
		numPagesBtnGroup.add(allPagesRadioBtn);
		numPagesBtnGroup.add(pagesRadioButton);
		miscPrintPanel.add(allPagesRadioBtn,
           new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 18, 0, 0), 11, 0));
		miscPrintPanel.add(pagesRadioButton,
           new GridBagConstraints(0, 4, 2, 2, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 11, 0));
		miscPrintPanel.add(firstPageTxtFld,
           new GridBagConstraints(2, 4, 1, 2, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		miscPrintPanel.add(toPageLabel,
           new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, -134, 0, 0), 0, 0));
		miscPrintPanel.add(endPageTxtFld,
           new GridBagConstraints(4, 4, 1, 2, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, -100, 0, 0), 0, 0));
		miscPrintPanel.add(nUpLabel,
           new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, -190, 0, 4), 0, 0));
		miscPrintPanel.add(nUpComboBox,
           new GridBagConstraints(6, 4, 2, 2, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, -164, 2, 0), 30, 0));
		printOptPanel.add(printAreaPanel,
           new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 7, 28), 0, -3));
		printAreaPanel.add(startColLabel,
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 24, 0, 0), 18, 0));
		printOptPanel.add( headerOptPanel,
           new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 0, 28), 0, -1));
		headerOptPanel.add(rowHdrComboBox,
           new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 14, 0, 0), 119, 0));
		headerOptPanel.add(printHdrCheckBox,
           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 14, 0, 0), 4, 0));
		headerOptPanel.add(rowHdrLabel,
           new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 25, 0, 35), 29, 1));
	  printOptPanel.add(miscPrintPanel,
           new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 0, 28), -2, -8));
		// The header and footer box-style panels sit side by side in row 2 of the header options
		// panel.
		headerOptPanel.add(hdrBoxPanel,
           new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(14, 14, 4, 36), 215, 133));
		hdrBoxButtonGroup.add(boxHdrRadioBtn);
		hdrBoxButtonGroup.add(lineHdrRadioBtn);
		hdrBoxButtonGroup.add(noHdrRadioBtn);
		footBoxButtonGroup.add(boxFooterRadioBtn1);
		footBoxButtonGroup.add(lineFooterRadioBtn1);
		footBoxButtonGroup.add(noFooterRadioBtn1);
		// The footer box-style panel receives its components in a fixed order, each positioned by
		// the absolute bounds set earlier.
		colBoxPanel.add(hdrGapLabel1, null);
		colBoxPanel.add(lineFooterRadioBtn1, null);
		colBoxPanel.add(noFooterRadioBtn1, null);
		colBoxPanel.add(boxFooterRadioBtn1, null);
		colBoxPanel.add(footerGapLabel1, null);
		colBoxPanel.add(footerGapTxtFld1, null);
    headerOptPanel.add(colHdrComboBox,
           new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 50, 0, 15), 126, 0));
		headerOptPanel.add(colHdrLabel,
           new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 55, 0, 47), 32, 1));
		headerOptPanel.add(colBoxPanel,
           new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(14, 0, 4, 3), 213, 133));
		hdrBoxPanel.add(boxHdrRadioBtn, null);
		hdrBoxPanel.add(hdrGapLabel, null);
		hdrBoxPanel.add(noHdrRadioBtn, null);
		hdrBoxPanel.add(lineHdrRadioBtn, null);
  	hdrBoxPanel.add(hdrGapTxtFld, null);
		printAreaPanel.add(startColTxtFld,
           new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 7, 0, 0), 53, -3));
		printAreaPanel.add(startRowLabel1,
           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(23, 24, 6, 0), 30, 0));
		printAreaPanel.add(startRowTxtFld,
           new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(18, 7, 6, 0), 53, 0));
        printAreaPanel.add(totColTxtFld,
           new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 7, 0, 79), 53, -2));
		printAreaPanel.add(totColLabel1,
           new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 30, 0, 0), 6, 0));
		printAreaPanel.add(totRowTxtFld,
           new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(19, 7, 6, 79), 53, 0));
  	printAreaPanel.add(totRowLabel1,
           new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 30, 6, 0), 18, 0));
	    // Header tab rows from the top: the left header spans rows 0 to 2, the center header is in
	    // row 3 and the right header is in row 4.
	    headerPanel.add(centerHdrPanel,
           new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), -2, -3));
  	headerPanel.add(centerHdrTitleLabel,
           new GridBagConstraints(2, 2, 0, 0, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		headerPanel.add(leftHdrPanel,
           new GridBagConstraints(0, 0, 3, 3, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 1), 0, -2));
  	headerPanel.add(leftHdrTitleLabel,
           new GridBagConstraints(1, 1, 0, 0, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  	headerPanel.add(rightHdrTitleLabel,
           new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	    headerPanel.add(rightHdrPanel,
           new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 2, 1), 0, -1));
	    // Footer tab rows: left footer at 0, center at 1 and right at 2. The right footer has a
	    // 70-pixel bottom inset that leaves space below it.
	    footerPanel.add(centerFootPanel,
           new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 1), -16, -2));
	    footerPanel.add(rightFootPanel,
           new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 70, 1), -15, 0));
	    footerPanel.add(leftFootPanel,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(21, 2, 0, 1), -23, 0));
	    // Within each area panel, row 0 holds the text field, append label and append combo box,
	    // and row 1 holds the font label, color swatch and font button.
	    leftHdrPanel.add(leftHdrTxtFld,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(46, 7, 0, 2), 230, 2));
		leftHdrPanel.add(leftHdrAppLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(43, 2, 0, 3), 5, 0));
		leftHdrPanel.add(leftHdrAppendCB,
           new GridBagConstraints(2, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(46, 3, 5, 2), 140, 2));
		leftHdrPanel.add(leftHdrCurFontLabel,
           new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 48, 6), 150, 6));
	    leftHdrPanel.add(leftHdrColorLabel,
           new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 49, 0), 0, 0));
		leftHdrPanel.add(leftHdrFontBtn,
           new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 70, 48, 1), 19, 5));
	    // The center header panel stacks three groups, each made of a line title, a text row and a
	    // font row.
	    centerHdrPanel.add(centerLine1Label,
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(49, 26, 0, 86), 29, -1));
		centerHdrPanel.add(centerHdr1TxtFld,
           new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 7, 0, 2), 230, 2));
	    centerHdrPanel.add(centerHdr1AppLabel,
           new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 3), 5, 0));
	    centerHdrPanel.add(centerHdr1AppendCB,
           new GridBagConstraints(2, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 3, 2), 140, 2));
		centerHdrPanel.add(centerHdr1CurFontLabel,
           new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 3, 6), 150, 6));
	    centerHdrPanel.add(centerHdr1ColorLabel,
           new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 3, 0), 0, 0));
		centerHdrPanel.add(centerHdr1FontBtn,
           new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 80, 9, 1), 19, 5));
	    centerHdrPanel.add(centerLine2Label,
           new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 27, 0, 81), 33, -1));
		centerHdrPanel.add(centerHdr2TxtFld,
           new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 10, 2), 160, 2));
	  centerHdrPanel.add(centerHdr2AppLabel,
           new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 14, 3), 5, 3));
	    centerHdrPanel.add(centerHdr2AppendCB,
           new GridBagConstraints(2, 4, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 16, 2), 130, 2));
		centerHdrPanel.add(centerHdr2CurFontLabel,
           new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(63, 7, 0, 6), 150, 6));
	    centerHdrPanel.add(centerHdr2ColorLabel,
           new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(65, 0, 0, 0), 0, 0));
		centerHdrPanel.add(centerHdr2FontBtn,
           new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(63, 70, 0, 1), 19, 5));
	    centerHdrPanel.add(centerLine3Label,
           new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 24, 0, 85), 32, -1));
		centerHdrPanel.add(centerHdr3TxtFld,
           new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 0, 2), 230, 2));
	  centerHdrPanel.add(centerHdr3AppLabel,
           new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 0, 3), 5, 0));
	    centerHdrPanel.add(centerHdr3AppendCB,
           new GridBagConstraints(2, 7, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 7, 2), 140, 2));
		centerHdrPanel.add(centerHdr3CurFontLabel,
           new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 45, 6), 150, 6));
	    centerHdrPanel.add(centerHdr3ColorLabel,
           new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 46, 0), 0, 0));
		centerHdrPanel.add(centerHdr3FontBtn,
           new GridBagConstraints(3, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 70, 45, 1), 19, 5));
		rightHdrPanel.add(rightHdrTxtFld,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(46, 7, 0, 2), 230, 2));
	    rightHdrPanel.add(rightHdrAppLabel,
           new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(46, 2, 3, 3), 5, 0));
	    rightHdrPanel.add(rightHdrAppendCB,
           new GridBagConstraints(2, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(48, 3, 5, 2), 140, 2));
		rightHdrPanel.add(rightHdrCurFontLabel,
           new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 50, 6), 150, 6));
	    rightHdrPanel.add(rightHdrColorLabel,
           new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 51, 0), 0, 0));
		rightHdrPanel.add(rightHdrFontBtn, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 70, 50, 1), 19, 5));
		// The footer area panels use the same two-row arrangement as the header areas, with
		// slightly different column spans.
		leftFootPanel.add(leftFootTxtFld1,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 8), 225, 2));
		leftFootPanel.add(leftFootAppLabel1,
           new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 3), 5, 0));
	    leftFootPanel.add(leftFootAppendCB1,
           new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 2), 130, 2));
		leftFootPanel.add(leftFootCurFontLabel1, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 4, 10, 0), 157, 9));
	    leftFootPanel.add(leftFootColorLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 10, 0), 0, 0));
		leftFootPanel.add(leftFootFontBtn1,
           new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 94, 10, 0), 24, 6));

		centerFootPanel.add(centerFootTxtFld1, new GridBagConstraints(0, 0, 1, 2, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 88, 8), 230, 2));
		centerFootPanel.add(centerFootAppLabel1,
           new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 3), 5, 0));
	    centerFootPanel.add(centerFootCB1,
           new GridBagConstraints(3, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 2), 130, 2));
		centerFootPanel.add(centerFootCurFontLabel1,
           new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 4, 50, 0), 157, 9));
	    centerFootPanel.add(centerFootColorLabel,
           new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 50, 0), 0, 0));
		centerFootPanel.add(centerFootFontBtn1,
           new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 60, 50, 0), 24, 6));
		// The right footer panel mirrors the center footer layout, with smaller bottom insets.
		rightFootPanel.add(rightFootTxtFld1,
           new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 10, 8), 230, 2));
		rightFootPanel.add(rightFootAppLabel1,
           new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 3), 5, 0));
	    rightFootPanel.add(rightFootAppendCB1,
           new GridBagConstraints(3, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 2), 130, 2));
		rightFootPanel.add(rightFootCurFontLabel1,
           new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 4, 20, 0), 157, 9));
	    rightFootPanel.add(rightFootColorLabel,
           new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 18, 0), 0, 0));
		rightFootPanel.add(rightFootFontBtn1,
           new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 60, 20, 0), 24, 6));
	}
}
