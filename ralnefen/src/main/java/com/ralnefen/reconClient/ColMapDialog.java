/*
 * Shows a modal dialog that maps one named column to a broker data column in one of three modes:
 * trade record types, buy/sell identifiers, or a date format, chosen by the dlgType constant. A
 * constructor stores the column details and builds only that mode's controls in jbInit. The
 * five-argument form then prefills those controls from the TemplateParser with loadSettings.
 * Checkbox events keep the boolean flags and the enabled state of the text fields in step with the
 * screen, and each such event disables OK. Apply runs saveSettings, which writes flags and trimmed
 * identifiers back to the TemplateParser and its ColObj, and re-enables OK only on a result of 1.
 * OK or Cancel hides the dialog, and callers read getOption and getRetVal once showColMapDlg
 * returns.
 */
package com.ralnefen.reconClient;

import com.ralnefen.commonObj.TemplateParser;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

/**
 * Acts as its own listener: actionPerformed handles the three buttons and itemStateChanged handles
 * every checkbox, each dispatching on the event's command or source.
 */
public class ColMapDialog extends JDialog implements ActionListener, ItemListener
{
    /**
     * Entries are logged under the PersistMgr class's logger, not under this class.
     */
    private static final Log log = LogFactory.getLog(PersistMgr.class);
 
    /**
     * Owner frame passed to the JDialog constructor; kept as a field and released in
     * freeMemResources.
     */
    protected Frame frame = null;
    /**
     * Parser that supplies stored settings to loadSettings and receives them from saveSettings;
     * its ColObj for m_recType and m_senColName holds the column mapping.
     */
    private TemplateParser m_tP =  null;
    /**
     * The column names and sample broker data are shown read-only at the top of the dialog; the
     * broker values are either passed in or looked up by index from the parser.
     */
    private String    m_senColName  = null;
    private String    m_brkColName  = null;
    private String    m_brkColData  = null;
    /**
     * Broker column index written to the ColObj's m_brkDataPos1 on a successful save.
     */
    private int       m_brkColIdx   = -1;
    /**
     * Record type used with m_senColName to look up the ColObj in the parser.
     */
    private short     m_recType     = -1;
    /**
     * Set by saveSettings to 1 when the entries are accepted and to -1 otherwise; starts at 0 and
     * is what getRetVal returns.
     */
    private short     m_retVal      = 0;
    /**
     * Receives the formatted date from parseDateStr in date mode; cleared before each parse, and
     * only element 0 is read.
     */
    private ArrayList aL_retDate    = null;
    /**
     * One of BUYSELL_DLG, TRADETYPE_DLG or DATE_DLG; it picks which controls jbInit builds and
     * which branch saveSettings and loadSettings run. Any other value shows only the header and
     * buttons, and a save then returns -1.
     */
    private short     m_dlgType     = -1;
    
    public static final short BUYSELL_DLG   = 1;
    public static final short TRADETYPE_DLG = 2;
    public static final short DATE_DLG      = 3;
    
    /**
     * Mirror the three record-type checkboxes; set by enableTrdObjs, disableTrdObjs and
     * loadSettings, and counted in saveSettings.
     */
    private boolean hasTrades     = false;
    private boolean hasOpenTrades = false;
    private boolean hasTradeDels  = false;
    private boolean isTrdPos      = false;
    /**
     * Each Pos/Neg pair mirrors the "( + ) Value" and "( - ) Value" boxes of one record type;
     * itemStateChanged and loadSettings keep at most one flag of each pair true.
     */
    private boolean isTrdNeg      = false;
    private boolean isOpnTrdPos   = false;
    private boolean isOpnTrdNeg   = false;
    private boolean isTrdDelPos   = false;
    private boolean isTrdDelNeg   = false;
    /**
     * Identifier strings read from the text fields on save, with blank input stored as null.
     */
    private String trdIdentTxt    = null;
    private String opnTrdIdentTxt = null;
    private String trdDelIdentTxt = null;
    
    /**
     * Buy and sell counterparts of the sign flags and identifiers, used only in BUYSELL_DLG mode.
     */
    private boolean isBuyPos      = false;
    private boolean isBuyNeg      = false;
    private boolean isSellPos     = false;
    private boolean isSellNeg     = false;
    private String buyIdentTxt    = null;
    private String sellIdentTxt   = null;
    
    /**
     * Fixed dialog size applied by showColMapDlg after pack; the absolute layout places controls
     * out to about 675 pixels across, so the width must stay large enough to show them.
     */
    protected int intWidth = 705;
    protected int intHeight = 413;
    /**
     * Date format last shown in or read from the date field; null until loadSettings or
     * saveSettings sets it.
     */
    protected String curDateFmt    = null;
    /**
     * Shown in the date field when no format has been loaded; its 10 characters fit the
     * 11-character limit the key listener enforces.
     */
    private static final String defDateFmt = "MM/DD/YYYY";
    /**
     * Action commands set on the buttons in jbInit and matched in actionPerformed.
     */
    private final String OK_CMD = "Ok";
    private final String CANCEL_CMD = "Cancel";
    private final String APPLY_CMD = "Apply";
    
    /**
     * Starts as CANCEL_OPTION, so closing the window without pressing OK reports a cancel.
     */
    private int optionSel = JOptionPane.CANCEL_OPTION;
            
    /**
     * Uses a null layout, set in jbInit, so every child needs explicit bounds.
     */
    JPanel rootPanel = new JPanel();
    JLabel senColLabel = new JLabel();
    JTextField senColTxtFld = new JTextField();
    JLabel brkColLabel = new JLabel();
    JTextField brkColTxtFld = new JTextField();
    JLabel brkDataLabel = new JLabel();
    JTextField brkDataTxtFld = new JTextField();
    JButton okBtn = new JButton();
    JButton cancelBtn = new JButton();
    JButton applyBtn = new JButton();
    
    JLabel enterIDLabel = new JLabel();
    JLabel ifStrValLabel = new JLabel();
    JLabel enterDateIDLabel = new JLabel();
    JLabel dateHelpLabel = new JLabel();
    JLabel selRecLabel = new JLabel();
    JCheckBox trdChkBox = new JCheckBox();
    JCheckBox opnTrdChkBox = new JCheckBox();
    JCheckBox trdDelChkBox = new JCheckBox();
    JLabel trdValLabel = new JLabel();
    JLabel opnTrdValLabel = new JLabel();
    JLabel trdDelValLabel = new JLabel();
    JTextField trdValTxtFld = new JTextField();
    JTextField opnTrdValTxtFld = new JTextField();
    JTextField trdDelValTxtFld = new JTextField();
    JCheckBox trdValPosChkBox    = new JCheckBox();
    JCheckBox trdValNegChkBox    = new JCheckBox();
    JCheckBox opnTrdValPosChkBox = new JCheckBox();
    JCheckBox opnTrdValNegChkBox = new JCheckBox();
    JCheckBox trdDelValPosChkBox = new JCheckBox();
    JCheckBox trdDelValNegChkBox = new JCheckBox();
    
    JLabel buyValLabel = new JLabel();
    JLabel sellValLabel = new JLabel();
    JTextField buyValTxtFld = new JTextField();
    JTextField sellValTxtFld = new JTextField();
    JCheckBox buyValPosChkBox = new JCheckBox();
    JCheckBox buyValNegChkBox = new JCheckBox();
    JCheckBox sellValPosChkBox = new JCheckBox();
    JCheckBox sellValNegChkBox = new JCheckBox();
    
    JLabel dateValLabel = new JLabel();
    JTextField dateValTxtFld = new JTextField();

    /**
     * Builds the dialog from broker column details supplied by the caller. It does not call
     * loadSettings, so the controls start empty apart from the default date format. Exceptions
     * from building are logged and rethrown.
     */
    public ColMapDialog(Frame frame, short dlgType, short recType, TemplateParser tP,
                        String senColName, String brkColName, int brkColIdx,
                        String brkColData) throws Exception
    {
        // Modal, so setVisible(true) in showColMapDlg blocks until OK, Cancel or the window close
        // hides the dialog.
        super((Frame)frame, "Ralnefen - Custom Column Mapping Dialog", true);
        this.setResizable(false);
        this.frame = frame;
        
        try  
        {
            m_tP           = tP;
            m_senColName   = senColName;
            m_brkColName   = brkColName;
            m_brkColData   = brkColData;
            m_brkColIdx    = brkColIdx;
            m_recType      = recType;
            m_dlgType      = dlgType;
            // Only element 0 of this list is ever read, hence the capacity of 1.
            aL_retDate     = new ArrayList(1);
            // jbInit reads the fields just assigned, such as m_senColName and m_dlgType, so they
            // must be set first.
            jbInit();
        }
        catch (Exception e) 
        {
           log.error("ColMapDialog(): " + e.toString());
           throw e;
        }
    }
    
    /**
     * Derives the broker column from the stored mapping. It looks up the ColObj for the record
     * type and column name, takes its m_brkDataPos1 as the broker index, and fetches that column's
     * name and data from the parser. If the lookup returns null, the dereference throws, which is
     * logged and rethrown.
     */
    public ColMapDialog(Frame frame, short dlgType, short recType, 
                        TemplateParser tP, String senColName) throws Exception
    {
        super((Frame)frame, "Ralnefen - Custom Column Mapping Dialog", true);
        this.setResizable(false);
        this.frame = frame; 
        
        try  
        {
            m_tP        = tP;
            m_senColName = senColName;
            m_recType   = recType;
            m_dlgType   = dlgType;
            aL_retDate  = new ArrayList(1);

            TemplateParser.ColObj cO = m_tP.getColObjItem(m_recType, m_senColName);
            // m_brkDataPos1 is the index that saveSettings writes on success, so reopening shows
            // the previously mapped broker column.
            m_brkColIdx  = cO.m_brkDataPos1;
            m_brkColName = (String) m_tP.getBrkColNameByIdx(m_brkColIdx);
            m_brkColData = (String) m_tP.getBrkColDataByIdx(m_brkColIdx);
            
            jbInit();
            // Runs after jbInit because it sets text and checkbox state on controls built there.
            // The checkbox listeners are already attached, so each box it selects fires
            // itemStateChanged.
            loadSettings();
        }
        catch (Exception e) 
        {
           log.error("ColMapDialog(): " + e.toString());
           throw e;
        }
    }
    
    /**
     * Drops references so the dialog holds no parser or data after use. Call it only once the
     * dialog is finished: a later saveSettings or loadSettings hits the null parser, throws inside
     * its try block and returns -1.
     */
    public void freeMemResources()
    {
        if (aL_retDate != null) 
        {
            aL_retDate.clear();
            aL_retDate = null;
        }
        
        trdIdentTxt    = null;
        opnTrdIdentTxt = null;
        trdDelIdentTxt = null;
        buyIdentTxt    = null;
        sellIdentTxt   = null;
        m_senColName   = null;
        m_brkColName   = null;
        m_brkColData   = null;
        m_tP           = null;
        frame          = null;
    }
       
    /************************************************************************
     *  launches column mapping dialog with specified conditions
     * @throws java.lang.Exception
    ************************************************************************/
    public void showColMapDlg() throws Exception
    {
        // show dialog
        try
        {    
            // pack lays out the components; setSize then replaces the packed size with the fixed
            // 705x413.
            pack();
            Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize(); 
            setSize(intWidth,intHeight);
            int pW = getWidth();
            int pH = getHeight();
            // Centers on the screen using integer halves: on a 1920x1080 screen the location is
            // (960-352, 540-206) = (608, 334).
            setLocation((sdim.width/2) - pW/2, (sdim.height/2) - pH/2);
            // Blocks here until the modal dialog is hidden.
            setVisible(true);
        }
        catch (Exception e) 
        {
           log.error("ColMapDialog:showColMapDlg(): Exception = " + e.toString());
           throw e;
        }
    }
    
    /**
     * JOptionPane.OK_OPTION after OK, otherwise CANCEL_OPTION.
     */
    public int getOption() { return optionSel; }
    
    /**
     * Short result of the last save, widened to int.
     */
    public int getRetVal() { return m_retVal; }
    
    /**
     * Dispatches on the action command set in jbInit; commands are matched exactly through
     * compareTo.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        // OK and Cancel only record the choice and hide the dialog; saving happens only through
        // Apply.
        if (cmd.compareTo(OK_CMD) == 0)
        {
            optionSel = JOptionPane.OK_OPTION;
            setVisible(false);
        }
        else if (cmd.compareTo(CANCEL_CMD) == 0)
        {
            optionSel = JOptionPane.CANCEL_OPTION;
            setVisible(false);
        }
        else if (cmd.compareTo(APPLY_CMD) == 0)
        {
            // Only this line can enable OK: a result of 1 enables it and -1 disables it.
            int retVal = saveSettings();
            if (retVal == 1) okBtn.setEnabled(true);
            else  okBtn.setEnabled(false);
        }
    } 

    /**
     * Handles every checkbox in trade and buy/sell modes; date mode attaches no item listeners, so
     * it never runs there.
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Any checkbox change invalidates the last Apply, so OK stays disabled until Apply
        // succeeds again; typing in a text field does not disable it.
        okBtn.setEnabled(false);
        
        Object source  = e.getItemSelectable();
        if (e.getStateChange() == ItemEvent.SELECTED) 
        {
            // Record-type boxes switch their whole row on or off; the sign boxes are handled
            // pairwise below.
            if ((source == trdChkBox) || (source == opnTrdChkBox) || (source == trdDelChkBox))
                enableTrdObjs(source);
            else if (source == trdValPosChkBox) 
            {
                // Selecting a sign box unchecks its partner first. That fires a DESELECTED event
                // for the partner, which may re-enable the text field because this box's flag is
                // not yet set. The lines after it then set the flag and clear and disable the
                // field, so the row ends up with a sign and no text identifier.
                trdValNegChkBox.setSelected(false);
                isTrdPos = true;
                trdValTxtFld.setText("");
                trdValTxtFld.setEnabled(false);
            }
            else if (source == trdValNegChkBox) 
            {
                trdValPosChkBox.setSelected(false);
                isTrdNeg = true;
                trdValTxtFld.setText("");
                trdValTxtFld.setEnabled(false);
            }
            else if (source == opnTrdValPosChkBox) 
            {
                opnTrdValNegChkBox.setSelected(false);
                isOpnTrdPos = true;
                opnTrdValTxtFld.setText("");
                opnTrdValTxtFld.setEnabled(false);
            }
            else if (source == opnTrdValNegChkBox) 
            {
                opnTrdValPosChkBox.setSelected(false);
                isOpnTrdNeg = true;
                opnTrdValTxtFld.setText("");
                opnTrdValTxtFld.setEnabled(false);
            }
            else if (source == trdDelValPosChkBox) 
            {
                trdDelValNegChkBox.setSelected(false);
                isTrdDelPos = true;
                trdDelValTxtFld.setText("");
                trdDelValTxtFld.setEnabled(false);
            }
            else if (source == trdDelValNegChkBox) 
            {
                trdDelValPosChkBox.setSelected(false);
                isTrdDelNeg = true;
                trdDelValTxtFld.setText("");
                trdDelValTxtFld.setEnabled(false);
            }
            // now handle buy-sell-type form
            else if (source == buyValPosChkBox) 
            {
                buyValNegChkBox.setSelected(false);
                isBuyPos = true;
                buyValTxtFld.setText("");
                buyValTxtFld.setEnabled(false);
            }
            else if (source == buyValNegChkBox) 
            {
                buyValPosChkBox.setSelected(false);
                isBuyNeg = true;
                buyValTxtFld.setText("");
                buyValTxtFld.setEnabled(false);
            }
            else if (source == sellValPosChkBox) 
            {
                sellValNegChkBox.setSelected(false);
                isSellPos = true;
                sellValTxtFld.setText("");
                sellValTxtFld.setEnabled(false);
            }
            else if (source == sellValNegChkBox) 
            {
                sellValPosChkBox.setSelected(false);
                isSellNeg = true;
                sellValTxtFld.setText("");
                sellValTxtFld.setEnabled(false);
            }       
        }
        else
        {
            // On deselection a sign box clears its flag and re-enables the text field only when
            // the partner sign box is also clear; record-type boxes reset their whole row.
            if ((source == trdChkBox) || (source == opnTrdChkBox) || (source == trdDelChkBox))
                disableTrdObjs(source);
            else if (source == trdValPosChkBox)  
            {
                isTrdPos = false;
                if (!isTrdNeg) trdValTxtFld.setEnabled(true);
            }
            else if (source == trdValNegChkBox) 
            {
                isTrdNeg = false;
                if (!isTrdPos) trdValTxtFld.setEnabled(true);
            }
            else if (source == opnTrdValPosChkBox)  
            {
                isOpnTrdPos = false;
                if (!isOpnTrdNeg) opnTrdValTxtFld.setEnabled(true);
            }
            else if (source == opnTrdValNegChkBox) 
            {
                isOpnTrdNeg = false;
                if (!isOpnTrdPos) opnTrdValTxtFld.setEnabled(true);
            }
            else if (source == trdDelValPosChkBox)  
            {
                isTrdDelPos = false;
                if (!isTrdDelNeg) trdDelValTxtFld.setEnabled(true);
            }
            else if (source == trdDelValNegChkBox)  
            {
                isTrdDelNeg = false;
                if (!isTrdDelPos) trdDelValTxtFld.setEnabled(true);
            }
            // now handle buy-sell-type form
            else if (source == buyValPosChkBox)  
            {
                isBuyPos = false;
                if (!isBuyNeg) buyValTxtFld.setEnabled(true);
            }
            else if (source == buyValNegChkBox) 
            {
                isBuyNeg = false;
                if (!isBuyPos) buyValTxtFld.setEnabled(true);
            }
            else if (source == sellValPosChkBox)  
            {
                isSellPos = false;
                if (!isSellNeg) sellValTxtFld.setEnabled(true);
            }
            else if (source == sellValNegChkBox) 
            {
                isSellNeg = false;
                if (!isSellPos) sellValTxtFld.setEnabled(true);
            }

        }  
    }
    
    /**
     * Enables the identifier field and both sign boxes for the checked record type and marks that
     * type present; any text already in the field is kept.
     */
    private void enableTrdObjs(Object source)
    {
        if (source == trdChkBox)   
        {
            trdValTxtFld.setEnabled(true);
            trdValPosChkBox.setEnabled(true);
            trdValNegChkBox.setEnabled(true);
            hasTrades = true;
        }
        else if (source == opnTrdChkBox) 
        {
            opnTrdValTxtFld.setEnabled(true);
            opnTrdValPosChkBox.setEnabled(true);
            opnTrdValNegChkBox.setEnabled(true);
            hasOpenTrades = true;
        }
        else if (source == trdDelChkBox) 
        {
            trdDelValTxtFld.setEnabled(true);
            trdDelValPosChkBox.setEnabled(true);
            trdDelValNegChkBox.setEnabled(true);
            hasTradeDels = true;
        }
    }
    
    /**
     * Resets one record type's row: clears both sign flags and boxes, empties and disables the
     * identifier field, and disables the sign boxes.
     */
    private void disableTrdObjs(Object source)
    {
        if (source == trdChkBox)
        {
            hasTrades = false;
            // The flag is cleared before setSelected(false); the resulting DESELECTED event may
            // re-enable the text field, which the last steps of this branch disable again.
            if (isTrdPos) 
            {
                isTrdPos = false;
                trdValPosChkBox.setSelected(false);
            }
            if (isTrdNeg)  
            {
                isTrdNeg = false;
                trdValNegChkBox.setSelected(false);
            }
            trdValPosChkBox.setEnabled(false);
            trdValNegChkBox.setEnabled(false);
            trdValTxtFld.setText("");
            trdValTxtFld.setEnabled(false);
        }
        else if (source == opnTrdChkBox)
        {
            hasOpenTrades = false;
            if (isOpnTrdPos)
            {
                isOpnTrdPos = false;
                opnTrdValPosChkBox.setSelected(false);
            }
            if (isOpnTrdNeg)
            {
                isOpnTrdNeg = false;
                opnTrdValNegChkBox.setSelected(false);
            }
            opnTrdValPosChkBox.setEnabled(false);
            opnTrdValNegChkBox.setEnabled(false);
            opnTrdValTxtFld.setText("");
            opnTrdValTxtFld.setEnabled(false);
        }
        else if (source == trdDelChkBox) 
        {
            hasTradeDels = false;
            if (isTrdDelPos)
            {
                isTrdDelPos = false;
                trdDelValPosChkBox.setSelected(false);
            }
            if (isTrdDelNeg)
            {
                isTrdDelNeg = false;
                trdDelValNegChkBox.setSelected(false);
            }
            trdDelValPosChkBox.setEnabled(false);
            trdDelValNegChkBox.setEnabled(false);
            trdDelValTxtFld.setText("");
            trdDelValTxtFld.setEnabled(false);
        }
    }
    
    /**
     * Validates the current mode's entries and writes them to the parser. Returns 1 on success and
     * -1 otherwise, also keeping the result in m_retVal; any exception is logged and yields -1.
     */
    protected short saveSettings() 
    {
        try 
        {
            m_retVal = -1;
            // Fetched before the mode checks; on success each mode points it at m_brkColIdx and
            // sets m_useAllBrkCol1.
            TemplateParser.ColObj cO = m_tP.getColObjItem(m_recType, m_senColName);

            if (m_dlgType == TRADETYPE_DLG)
            {
                // All trade-type flags, identifiers and sign flags are pushed to the parser before
                // validation, so they are stored even when the result is -1.
                m_tP.setTradesSel(hasTrades);
                m_tP.setOpenTradesSel(hasOpenTrades);
                m_tP.setTradeDelsSel(hasTradeDels);

                // Text is trimmed and blank results become null, so identifiers made only of
                // spaces count as missing in the checks below.
                trdIdentTxt = trdValTxtFld.getText().trim();
                opnTrdIdentTxt = opnTrdValTxtFld.getText().trim();
                trdDelIdentTxt = trdDelValTxtFld.getText().trim();
                if (trdIdentTxt.length() == 0) trdIdentTxt = null;
                if (opnTrdIdentTxt.length() == 0) opnTrdIdentTxt = null;
                if (trdDelIdentTxt.length() == 0) trdDelIdentTxt = null;

                m_tP.setTrdIdentTxt(trdIdentTxt);
                m_tP.setOpnTrdIdentTxt(opnTrdIdentTxt);
                m_tP.setTrdDelIdentTxt(trdDelIdentTxt);

                m_tP.setTrdPosSel(isTrdPos);
                m_tP.setTrdNegSel(isTrdNeg);
                m_tP.setOpnTrdPosSel(isOpnTrdPos);
                m_tP.setOpnTrdNegSel(isOpnTrdNeg);
                m_tP.setTrdDelPosSel(isTrdDelPos);
                m_tP.setTrdDelNegSel(isTrdDelNeg);

                // Counts the checked record types to choose the path below.
                int itemsChkd = 0;
                if (hasTrades) ++itemsChkd;
                if (hasOpenTrades) ++itemsChkd;
                if (hasTradeDels) ++itemsChkd;

                // With exactly one type checked the mapping is accepted at once, without checking
                // that type's identifier or sign. For example, Trade Records alone with an empty
                // identifier and no sign still returns 1.
                if (itemsChkd == 1)
                {
                    cO.m_brkDataPos1 = m_brkColIdx;
                    cO.m_useAllBrkCol1 = true;
                    m_retVal = 1;
                    return m_retVal;
                } 
                else if (itemsChkd > 1)
                { 
                    // With two or three types checked, the ColObj is updated here before each type
                    // is validated, so it keeps the new index even when a check fails. With none
                    // checked, neither branch runs and the result stays -1.
                    cO.m_brkDataPos1 = m_brkColIdx;
                    cO.m_useAllBrkCol1 = true;
                }

                // Each checked type needs an identifier or one sign box, and the first type
                // lacking both returns -1. Example: Trade and Open Trade are checked, Trade has
                // identifier "T", and Open Trade has no text and no sign. The trade check sets 1,
                // then the open-trade check returns -1.
                if (hasTrades)
                {
                    if (((trdIdentTxt != null) && (trdIdentTxt.length() > 0)) || isTrdPos || isTrdNeg)
                        m_retVal = 1;
                    else 
                    {
                        m_retVal = -1;
                        return m_retVal;
                    }
                }
                if (hasOpenTrades)
                {
                    if (((opnTrdIdentTxt != null) && (opnTrdIdentTxt.length() > 0)) || isOpnTrdPos || isOpnTrdNeg)
                        m_retVal = 1;
                    else 
                    {
                        m_retVal = -1;
                        return m_retVal;
                    }
                }
                if (hasTradeDels)
                {
                    if (((trdDelIdentTxt != null) && (trdDelIdentTxt.length() > 0)) || isTrdDelPos || isTrdDelNeg)
                        m_retVal = 1;
                    else 
                    {
                        m_retVal = -1;
                        return m_retVal;
                    }
                }
            }
            else if (m_dlgType == BUYSELL_DLG)
            {
                // Buy/sell mode has no record-type boxes: the fields start enabled and both sides
                // are always validated.
                buyIdentTxt = buyValTxtFld.getText().trim();
                sellIdentTxt = sellValTxtFld.getText().trim();
                if (buyIdentTxt.length() == 0) buyIdentTxt = null;
                if (sellIdentTxt.length() == 0) sellIdentTxt = null;

                m_tP.setBuyIdentTxt(buyIdentTxt);
                m_tP.setSellIdentTxt(sellIdentTxt);

                m_tP.setBuyPosSel(isBuyPos);
                m_tP.setBuyNegSel(isBuyNeg);
                m_tP.setSellPosSel(isSellPos);
                m_tP.setSellNegSel(isSellNeg);

                // Buy and sell must each have an identifier or a sign; only then is the ColObj
                // updated. A buy identifier with an empty sell side returns -1.
                if ((((buyIdentTxt != null) && (buyIdentTxt.length() > 0)) || isBuyPos || isBuyNeg) &&
                    ((((sellIdentTxt != null) && (sellIdentTxt.length() > 0)) || isSellPos || isSellNeg)))
                {
                    cO.m_brkDataPos1 = m_brkColIdx;
                    cO.m_useAllBrkCol1 = true;
                    m_retVal = 1;
                }
                else 
                {
                    m_retVal = -1;
                }
            } 
            else if (m_dlgType == DATE_DLG)
            {
                // The format is taken as typed, untrimmed, and tried against the sample broker
                // value shown in the header.
                curDateFmt = dateValTxtFld.getText();
                aL_retDate.clear(); 
                // A non-empty result list counts as success whatever code is returned; the code is
                // used only to choose the error text.
                short retVal = m_tP.parseDateStr(TemplateParser.RET_DSP_FORMAT,
                                             m_brkColData, curDateFmt, aL_retDate);
                if (!aL_retDate.isEmpty()) 
                {
                    Debug.println("ColMapDialog:saveSettings(): retVal = " + retVal + ", retDate = " + aL_retDate.get(0));
                    String retDateStr = (String) aL_retDate.get(0);
                    int retOpt = JOptionPane.showConfirmDialog(this, 
                                "Date has been formatted as follows:" + "\n\n          [ " + 
                                 retDateStr + " ]\n\nIs this correct?",
                                 "Confirm Date Formatting",
                                 JOptionPane.YES_NO_OPTION,
                                 JOptionPane.QUESTION_MESSAGE);   

                    // Only YES stores the format on the ColObj. NO leaves the ColObj unchanged and
                    // returns -1, so the user can edit the format and Apply again.
                    if (retOpt == JOptionPane.YES_OPTION) 
                    { 
                        Debug.println("ColMapDialog:saveSettings(): user selected: YES");
                        cO.m_dateFmt = curDateFmt.toString();
                        cO.m_brkDataPos1 = m_brkColIdx;
                        cO.m_useAllBrkCol1 = true;
                        m_retVal = 1;
                    }
                    else 
                    {
                        Debug.println("ColMapDialog:saveSettings(): user selected: NO");
                        m_retVal = -1;
                    }
                }
                else
                {
                    Debug.println("ColMapDialog:saveSettings(): retVal = " + retVal + ", retDate = null");
                    String errMsg = null;
                    // Code -1 means the format was rejected and -2 means it did not match the
                    // sample data, as the messages state; any other code leaves errMsg null.
                    if (retVal == -1)
                        errMsg = "Date Format Input Error: " + curDateFmt + "\n" +
                                "Date Format entered is invalid!\nPlease re-enter date format.";
                    else if (retVal == -2)
                        errMsg = "Date Parse Error: " + curDateFmt + "\n" +
                                "Date format does not match date\nvalue from broker data file!";
                 
                    JOptionPane.showMessageDialog(this, errMsg,
                                              "Formatting / Parse Error", JOptionPane.ERROR_MESSAGE);
                    m_retVal = -1;
                }
            }
        }
        catch (Exception e) 
        {
           log.error("ColMapDialog:saveSettings(): " + e.toString());
           m_retVal = -1;
        }
        return m_retVal;
    }
    
    /**
     * Prefills the current mode's controls from the parser or the ColObj; only the five-argument
     * constructor calls it. Selecting boxes here fires itemStateChanged, which enables each
     * checked record type's row. For a selected sign box, the same event clears and disables that
     * row's text field after its identifier was filled in.
     */
    protected short loadSettings() 
    {
        try 
        {
            m_retVal = -1;
            TemplateParser.ColObj cO = m_tP.getColObjItem(m_recType, m_senColName);
 
            if (m_dlgType == TRADETYPE_DLG)
            {
                if (m_tP.isTradesSet()) 
                {
                    hasTrades = true;
                    trdChkBox.setSelected(true);
                }
                if (m_tP.isOpenTradesSet()) 
                {
                    hasOpenTrades = true;
                    opnTrdChkBox.setSelected(true);
                }
                if (m_tP.isTradeDelsSet())
                {
                    hasTradeDels = true;
                    trdDelChkBox.setSelected(true);
                }

                trdIdentTxt = m_tP.getTrdIdentTxt();
                if (trdIdentTxt != null) trdValTxtFld.setText(trdIdentTxt );
                opnTrdIdentTxt = m_tP.getOpnTrdIdentTxt();
                if (opnTrdIdentTxt != null) opnTrdValTxtFld.setText(opnTrdIdentTxt );
                trdDelIdentTxt = m_tP.getTrdDelIdentTxt();
                if (trdDelIdentTxt != null) trdDelValTxtFld.setText(trdDelIdentTxt );

                // If the parser reports both signs, positive wins, keeping at most one box of each
                // pair checked.
                if (m_tP.isTrdPosSet())  
                {
                    isTrdPos = true;
                    trdValPosChkBox.setSelected(true);
                }
                else if (m_tP.isTrdNegSet()) 
                {
                    isTrdNeg = true;
                    trdValNegChkBox.setSelected(true);
                }
                if (m_tP.isOpnTrdPosSet())
                { 
                    isOpnTrdPos = true;
                    opnTrdValPosChkBox.setSelected(true);
                }
                else if (m_tP.isOpnTrdNegSet()) 
                {
                    isOpnTrdNeg = true;
                    opnTrdValNegChkBox.setSelected(true);
                }
                if (m_tP.isTrdDelPosSet())
                {
                    isTrdDelPos = true;
                    trdDelValPosChkBox.setSelected(true);
                }
                else if (m_tP.isTrdDelNegSet()) 
                {
                    isTrdDelNeg = true;
                    trdDelValNegChkBox.setSelected(true);
                }
            }
            else if (m_dlgType == BUYSELL_DLG)
            {
                buyIdentTxt = m_tP.getBuyIdentTxt();
                sellIdentTxt = m_tP.getSellIdentTxt();
                if (buyIdentTxt != null) buyValTxtFld.setText(buyIdentTxt );
                if (sellIdentTxt != null) sellValTxtFld.setText(sellIdentTxt );
                // As in trade mode, the positive sign takes precedence, and selecting a box clears
                // and disables its identifier field through itemStateChanged.
                if (m_tP.isBuyPosSet())  
                {
                    isBuyPos = true;
                    buyValPosChkBox.setSelected(true);
                }
                else if (m_tP.isBuyNegSet())  
                {
                    isBuyNeg = true;
                    buyValNegChkBox.setSelected(true);
                }
                if (m_tP.isSellPosSet()) 
                {
                    isSellPos = true;
                    sellValPosChkBox.setSelected(true);
                }
                else if (m_tP.isSellNegSet())  
                {
                    isSellNeg = true;
                    sellValNegChkBox.setSelected(true);
                }
            }
            else if (m_dlgType == DATE_DLG)
            {
                // Overrides the default format that bldDateObjs placed in the field; a null stored
                // format leaves the default shown.
                curDateFmt  = cO.m_dateFmt;
                if (curDateFmt != null)
                { 
                    dateValTxtFld.setText(curDateFmt);
                }
            }
            
        }
        catch (Exception e) 
        {
           log.error("ColMapDialog:saveSettings(): " + e.toString());
           m_retVal = -1;
        }
        return m_retVal;
    }
    
    /**
     * Filters keystrokes in the date-format field. Letters are upper-cased, then only '-', '/',
     * backspace, D, Y and M pass. Once the text reaches maxChars, only backspace passes unless
     * some text is selected for replacement.
     */
    final class DateFmtKeyListener extends KeyAdapter 
    {
        int maxChars; 
        JTextField txtFld;
        
        public DateFmtKeyListener(JTextField txtFld, int maxChars) 
        {
            this.txtFld = txtFld;
            this.maxChars = maxChars;
        }
        
        @Override
        public void keyTyped(KeyEvent evt)
        {
            // convert char value to cap if is lowercase 
            char c = evt.getKeyChar();
            // The length before this keystroke is applied, so a field holding 10 characters still
            // accepts an 11th.
            int txtLen = txtFld.getText().length();
            
            // Upper-casing before the checks lets 'd', 'y' and 'm' pass as D, Y and M, and the
            // field receives the capital.
            if (Character.isLetter(c)) 
            { 
                String sC = (""+c).toUpperCase();
                c = sC.charAt(0);
                evt.setKeyChar(c);
            } 
            
            // A selection means the typed character will replace it, so allowed characters pass
            // even when the field is full.
            if (txtLen <= maxChars && txtFld.getSelectedText() != null) // textfield full, but user trying to re-enter data, 
            {                                                           // so allow valid characters only
                if (c != KeyEvent.VK_MINUS && c != KeyEvent.VK_SLASH 
                                           && c != KeyEvent.VK_BACK_SPACE 
                                           && c != KeyEvent.VK_D
                                           && c != KeyEvent.VK_Y 
                                           && c != KeyEvent.VK_M) 
                { 
                    evt.consume();
                }
            }
            else if (txtLen < maxChars) // user still entering data, allow all valid chars
            {
                // The VK_ constants used here equal the characters '-', '/', backspace, 'D', 'Y'
                // and 'M', so they are compared directly with the typed character.
                if (c != KeyEvent.VK_MINUS && c != KeyEvent.VK_SLASH 
                                           && c != KeyEvent.VK_BACK_SPACE 
                                           && c != KeyEvent.VK_D
                                           && c != KeyEvent.VK_Y 
                                           && c != KeyEvent.VK_M) 
                { 
                    evt.consume();
                }
            }
            else if (txtLen == maxChars)  // allow only backspace chars 
            {                             // until user changes date fmt
                // At the limit with nothing selected, for example 11 characters in the field, only
                // backspace passes.
                if (c != KeyEvent.VK_BACK_SPACE) 
                {
                    evt.consume();
                }
            }
            else evt.consume(); // disable all other chars
        }
    }  
    
    /**
     * Selects a text field's whole content when it gains focus, so typing replaces the old value;
     * losing focus changes nothing.
     */
    final class TxtInputFocusListener extends FocusAdapter 
    {
      boolean showingDialog = false;

      @Override
      public void focusGained(FocusEvent evt) 
      {
            // The cast assumes the listener is attached only to text components, as every use in
            // this class is.
            JTextComponent c = (JTextComponent) evt.getSource();
            String s = c.getText();
            int len = s.length();
            c.setSelectionStart(0);
            c.setSelectionEnd(len);
      }

      @Override
      public void focusLost(FocusEvent evt) 
      {
            JTextComponent c = (JTextComponent) evt.getSource();
            String s = c.getText();
      }
    }

    
////////////////////////////////////////////////////////////////////////////////
//        Component initialization                                            //
////////////////////////////////////////////////////////////////////////////////
  private void jbInit() throws Exception  
  {
      // The frame's close box only hides the dialog and leaves optionSel as it was, so with no OK
      // pressed the caller sees CANCEL_OPTION; the dialog is not disposed.
      addWindowListener(new WindowAdapter () 
      {
           @Override
           public void windowClosing(WindowEvent evt) 
           {
               ColMapDialog.this.setVisible(false);
           }
      });

      // Turns off Swing's default close handling, so the listener above is the only close action.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      getContentPane().setLayout(new BorderLayout());
  
      rootPanel.setLayout(null);
      senColLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      senColLabel.setText("Ralnefen Column Name:");
      senColLabel.setBounds(new Rectangle(1, 12, 160, 15));
      senColLabel.setFont(Fonts.sansSerif_Bold12);
      senColTxtFld.setText(m_senColName);
      senColTxtFld.setBounds(new Rectangle(170, 10, 160, 20));
      senColTxtFld.setFont(Fonts.sansSerif_12);
      senColTxtFld.setEditable(false);
      senColTxtFld.setBackground(Colors.StdTxtFldBkgColor);
      
      brkColLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      brkColLabel.setText("Broker Column Selected:");
      brkColLabel.setBounds(new Rectangle(1, 35, 160, 15));
      brkColLabel.setFont(Fonts.sansSerif_Bold12);
      brkColTxtFld.setText(m_brkColName);
      brkColTxtFld.setBounds(new Rectangle(170, 33, 80, 20));
      brkColTxtFld.setFont(Fonts.sansSerif_12);
      brkColTxtFld.setEditable(false);
      brkColTxtFld.setBackground(Colors.StdTxtFldBkgColor);
      
      brkDataLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      brkDataLabel.setText("Column Data:");
      brkDataLabel.setBounds(new Rectangle(245, 35, 100, 15));
      brkDataLabel.setFont(Fonts.sansSerif_Bold12);
      brkDataTxtFld.setText(m_brkColData);
      brkDataTxtFld.setBounds(new Rectangle(355, 33, 220, 20));
      brkDataTxtFld.setFont(Fonts.sansSerif_12);
      brkDataTxtFld.setEditable(false);
      brkDataTxtFld.setBackground(Colors.StdTxtFldBkgColor);

      // A blank label 2 pixels tall with an etched border draws a horizontal separator; the same
      // border is reused for the second line at y=330.
      JLabel hLine1 = new JLabel(" ");
      Border border1 = new EtchedBorder(EtchedBorder.RAISED,
          new Color(255, 255, 235), new Color(135, 133, 115));
      hLine1.setBorder(border1);
      hLine1.setBounds(new Rectangle(1, 70, 705, 2));

      // Mode-specific prompt labels are configured here but only added to the panel in the
      // matching block further down.
      if (m_dlgType == DATE_DLG) 
      {
            enterDateIDLabel.setText("Enter the date format for the column selected:");
            enterDateIDLabel.setBounds(new Rectangle(21, 150, 350, 15));
            enterDateIDLabel.setFont(Fonts.sansSerif_Bold12);
            dateHelpLabel.setText("Examples:  MM-DD-YYYY,  YYYY-MM-DD,  MM/DD/YYYY,  YYYY/MM/DD");
            dateHelpLabel.setBounds(new Rectangle(123, 248, 400, 15));
            dateHelpLabel.setFont(Fonts.arial_Bold_12);
      } 
      else 
      {  
            enterIDLabel.setText("Enter a value that uniquely identifies each of the following:");
            enterIDLabel.setBounds(new Rectangle(21, 150, 350, 15));
            enterIDLabel.setFont(Fonts.sansSerif_Bold12);
            ifStrValLabel.setText("If Column Data Is A String:                        OR          If Column Data Is Numeric:");
            ifStrValLabel.setBounds(new Rectangle(230, 180, 380, 15));
            ifStrValLabel.setFont(Fonts.sansSerif_11);
      }

      // Configures the mode's controls and wires their listeners; adding them to the panel happens
      // below.
      if (m_dlgType == TRADETYPE_DLG) 
          bldTradeTypeObjs();
      else if (m_dlgType == BUYSELL_DLG) 
          bldBuySellObjs();
      else if (m_dlgType == DATE_DLG) 
          bldDateObjs();

      JLabel hLine2 = new JLabel(" ");
      hLine2.setBorder(border1);
      hLine2.setBounds(new Rectangle(1, 330, 705, 2));

      applyBtn.setText("Apply");
      applyBtn.setBounds(new Rectangle(250, 350, 100, 25));
      applyBtn.setBorder(Borders.nonDefBtnBorder);
      applyBtn.setActionCommand(APPLY_CMD);
      applyBtn.addActionListener(this);

      okBtn.setText("OK");
      okBtn.setBounds(new Rectangle(430, 350, 100, 25));
      okBtn.setBorder(Borders.nonDefBtnBorder);
      okBtn.setActionCommand(OK_CMD);
      okBtn.addActionListener(this);
      // OK starts disabled and is enabled only by an Apply whose saveSettings returns 1.
      okBtn.setEnabled(false);

      cancelBtn.setText("Cancel");
      cancelBtn.setBounds(new Rectangle(550, 350, 100, 25));
      cancelBtn.setBorder(Borders.nonDefBtnBorder);
      cancelBtn.setActionCommand(CANCEL_CMD);
      cancelBtn.addActionListener(this);
     
      rootPanel.add(hLine1, null);
      rootPanel.add(hLine2, null);
      rootPanel.add(okBtn, null);
      rootPanel.add(cancelBtn, null);
      rootPanel.add(applyBtn, null);

      rootPanel.add(senColLabel, null);
      rootPanel.add(brkColLabel, null);
      rootPanel.add(brkDataLabel, null);
      
      rootPanel.add(senColTxtFld, null);
      rootPanel.add(brkDataTxtFld, null);
      rootPanel.add(brkColTxtFld, null);
      
      // Only the current mode's controls are added, so the other modes' fields, though created,
      // never appear.
      if (m_dlgType == TRADETYPE_DLG || 
          m_dlgType == BUYSELL_DLG) 
      {
            rootPanel.add(enterIDLabel, null);
            rootPanel.add(ifStrValLabel, null);
      }
     
      if (m_dlgType == TRADETYPE_DLG) 
      {
            rootPanel.add(selRecLabel, null);
            rootPanel.add(opnTrdChkBox, null);
            rootPanel.add(trdChkBox, null);
            rootPanel.add(trdDelChkBox, null);
            rootPanel.add(trdValTxtFld, null);
            rootPanel.add(trdValLabel, null);
            rootPanel.add(opnTrdValLabel, null);
            rootPanel.add(trdDelValLabel, null);
            rootPanel.add(trdDelValTxtFld, null);
            rootPanel.add(opnTrdValTxtFld, null);
            rootPanel.add(trdValNegChkBox, null);
            rootPanel.add(trdValPosChkBox, null);
            rootPanel.add(opnTrdValPosChkBox, null);
            rootPanel.add(opnTrdValNegChkBox, null);
            rootPanel.add(trdDelValPosChkBox, null);
            rootPanel.add(trdDelValNegChkBox, null);
      }
      else if (m_dlgType == BUYSELL_DLG) 
      {
            rootPanel.add(buyValTxtFld, null);
            rootPanel.add(buyValLabel, null);
            rootPanel.add(sellValTxtFld, null);
            rootPanel.add(sellValLabel, null);
            rootPanel.add(buyValNegChkBox, null);
            rootPanel.add(buyValPosChkBox, null);
            rootPanel.add(sellValNegChkBox, null);
            rootPanel.add(sellValPosChkBox, null);
      }
      else if (m_dlgType == DATE_DLG) 
      {
            rootPanel.add(enterDateIDLabel, null);
            rootPanel.add(dateHelpLabel, null);
            rootPanel.add(dateValTxtFld, null);
            rootPanel.add(dateValLabel, null);
      }
      getContentPane().add(rootPanel, BorderLayout.CENTER);
  }
  
  /**
   * Sets up the three enabled record-type boxes and, for each type, a label, an identifier field
   * and a sign-box pair. The field and sign boxes stay disabled until the type is checked. The
   * rows for trades, open trades and deletes sit at y=208, 248 and 288.
   */
  private void bldTradeTypeObjs()
  {
      selRecLabel.setText("Select Type Of Records In Data File:");
      selRecLabel.setBounds(new Rectangle(21, 83, 200, 15));
      selRecLabel.setFont(Fonts.sansSerif_Bold12);

      trdChkBox.setText("Trade Records");
      trdChkBox.setBounds(new Rectangle(53, 110, 120, 20));
      trdChkBox.setFont(Fonts.sansSerif_12);
      trdChkBox.addItemListener(this); 
      trdChkBox.setOpaque(false);

      opnTrdChkBox.setText("Open Trade Records");
      opnTrdChkBox.setBounds(new Rectangle(185, 110, 140, 20));
      opnTrdChkBox.setFont(Fonts.sansSerif_12);
      opnTrdChkBox.addItemListener(this); 
      opnTrdChkBox.setOpaque(false);

      trdDelChkBox.setText("Trade Delete Records");
      trdDelChkBox.setBounds(new Rectangle(345, 110, 150, 20));
      trdDelChkBox.setFont(Fonts.sansSerif_12);
      trdDelChkBox.addItemListener(this);
      trdDelChkBox.setOpaque(false);

      trdValLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      trdValLabel.setText("Trade Record Identifier:");
      trdValLabel.setBounds(new Rectangle(43, 210, 160, 15));
      trdValLabel.setFont(Fonts.sansSerif_12);

      opnTrdValLabel.setHorizontalAlignment(SwingConstants.LEADING);;
      opnTrdValLabel.setText("Open Trade Record Identifier:");
      opnTrdValLabel.setBounds(new Rectangle(43, 250, 190, 15));
      opnTrdValLabel.setFont(Fonts.sansSerif_12);

      trdDelValLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      trdDelValLabel.setText("Trade Delete Record Identifier:");
      trdDelValLabel.setBounds(new Rectangle(25, 290, 180, 15));
      trdDelValLabel.setFont(Fonts.sansSerif_12);

      trdValTxtFld.setText("");
      trdValTxtFld.setBounds(new Rectangle(210, 208, 200, 20));
      trdValTxtFld.setFont(Fonts.sansSerif_12);
      trdValTxtFld.addFocusListener(new TxtInputFocusListener());
      // Stays disabled until enableTrdObjs runs for Trade Records.
      trdValTxtFld.setEnabled(false);

      opnTrdValTxtFld.setText("");
      opnTrdValTxtFld.setBounds(new Rectangle(210, 248, 200, 20));
      opnTrdValTxtFld.setFont(Fonts.sansSerif_12);
      opnTrdValTxtFld.addFocusListener(new TxtInputFocusListener());
      opnTrdValTxtFld.setEnabled(false);

      trdDelValTxtFld.setText("");
      trdDelValTxtFld.setBounds(new Rectangle(210, 288, 200, 20));
      trdDelValTxtFld.setFont(Fonts.sansSerif_12);
      trdDelValTxtFld.addFocusListener(new TxtInputFocusListener());
      trdDelValTxtFld.setEnabled(false);
      
      trdValPosChkBox.setText("( + ) Value");
      trdValPosChkBox.setBounds(new Rectangle(475, 206, 100, 20));
      trdValPosChkBox.setFont(Fonts.sansSerif_12);
      trdValPosChkBox.addItemListener(this);
      trdValPosChkBox.setEnabled(false);
      trdValPosChkBox.setOpaque(false);

      trdValNegChkBox.setText("( - ) Value");
      trdValNegChkBox.setBounds(new Rectangle(575, 206, 100, 20));
      trdValNegChkBox.setFont(Fonts.sansSerif_12);
      trdValNegChkBox.addItemListener(this);
      trdValNegChkBox.setEnabled(false);
      trdValNegChkBox.setOpaque(false);

      opnTrdValPosChkBox.setText("( + ) Value");
      opnTrdValPosChkBox.setBounds(new Rectangle(475, 248, 100, 20));
      opnTrdValPosChkBox.setFont(Fonts.sansSerif_12);
      opnTrdValPosChkBox.addItemListener(this);
      opnTrdValPosChkBox.setEnabled(false);
      opnTrdValPosChkBox.setOpaque(false);

      opnTrdValNegChkBox.setText("( - ) Value");
      opnTrdValNegChkBox.setBounds(new Rectangle(575, 248, 100, 20));
      opnTrdValNegChkBox.setFont(Fonts.sansSerif_12);
      opnTrdValNegChkBox.addItemListener(this);
      opnTrdValNegChkBox.setEnabled(false);
      opnTrdValNegChkBox.setOpaque(false);

      trdDelValPosChkBox.setText("( + ) Value");
      trdDelValPosChkBox.setBounds(new Rectangle(475, 288, 100, 20));
      trdDelValPosChkBox.setFont(Fonts.sansSerif_12);
      trdDelValPosChkBox.addItemListener(this);
      trdDelValPosChkBox.setEnabled(false);
      trdDelValPosChkBox.setOpaque(false);

      trdDelValNegChkBox.setText("( - ) Value");
      trdDelValNegChkBox.setBounds(new Rectangle(575, 288, 100, 20));
      trdDelValNegChkBox.setFont(Fonts.sansSerif_12);
      trdDelValNegChkBox.addItemListener(this);
      trdDelValNegChkBox.setEnabled(false);
      trdDelValNegChkBox.setOpaque(false);
  }
  
  /**
   * Lays out buy and sell rows at the same positions as the first two trade rows; every control
   * starts enabled because no record-type box unlocks them.
   */
  private void bldBuySellObjs()
  {
      buyValLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      buyValLabel.setText("BUY Identifier:");
      buyValLabel.setBounds(new Rectangle(103, 210, 90, 15));
      buyValLabel.setFont(Fonts.sansSerif_12);

      sellValLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      sellValLabel.setText("SELL Identifier:");
      sellValLabel.setBounds(new Rectangle(103, 250, 90, 15));
      sellValLabel.setFont(Fonts.sansSerif_12);

      buyValTxtFld.setText("");
      buyValTxtFld.setBounds(new Rectangle(210, 208, 200, 20));
      buyValTxtFld.setFont(Fonts.sansSerif_12);
      buyValTxtFld.addFocusListener(new TxtInputFocusListener());

      sellValTxtFld.setText("");
      sellValTxtFld.setBounds(new Rectangle(210, 248, 200, 20));
      sellValTxtFld.setFont(Fonts.sansSerif_12);
      sellValTxtFld.addFocusListener(new TxtInputFocusListener());
   
      buyValPosChkBox.setText("( + ) Value");
      buyValPosChkBox.setBounds(new Rectangle(475, 206, 100, 20));
      buyValPosChkBox.setFont(Fonts.sansSerif_12);
      buyValPosChkBox.addItemListener(this);
      buyValPosChkBox.setOpaque(false);

      buyValNegChkBox.setText("( - ) Value");
      buyValNegChkBox.setBounds(new Rectangle(575, 206, 100, 20));
      buyValNegChkBox.setFont(Fonts.sansSerif_12);
      buyValNegChkBox.addItemListener(this);
      buyValNegChkBox.setOpaque(false);

      sellValPosChkBox.setText("( + ) Value");
      sellValPosChkBox.setBounds(new Rectangle(475, 248, 100, 20));
      sellValPosChkBox.setFont(Fonts.sansSerif_12);
      sellValPosChkBox.addItemListener(this);
      sellValPosChkBox.setOpaque(false);

      sellValNegChkBox.setText("( - ) Value");
      sellValNegChkBox.setBounds(new Rectangle(575, 248, 100, 20));
      sellValNegChkBox.setFont(Fonts.sansSerif_12);
      sellValNegChkBox.addItemListener(this);
      sellValNegChkBox.setOpaque(false);
  }
  
  /**
   * Builds the date-format label and field; the field is capped at 11 characters by
   * DateFmtKeyListener and selects all of its text on focus.
   */
  private void bldDateObjs()
  {
      dateValLabel.setHorizontalAlignment(SwingConstants.TRAILING);;
      dateValLabel.setText("Date Format:");
      dateValLabel.setBounds(new Rectangle(103, 210, 90, 15));
      dateValLabel.setFont(Fonts.sansSerif_12);

      // curDateFmt is still null when jbInit runs from either constructor, so the default format
      // is shown first; loadSettings replaces it afterwards if a format is stored.
      if (curDateFmt == null) dateValTxtFld.setText(defDateFmt);
      else dateValTxtFld.setText(curDateFmt);
      dateValTxtFld.setBounds(new Rectangle(210, 208, 200, 20));
      dateValTxtFld.setFont(Fonts.sansSerif_12);
      // The column count matches the 11-character limit given to the key listener; in the null
      // layout the bounds set the actual width.
      dateValTxtFld.setColumns(11);
      dateValTxtFld.addFocusListener(new TxtInputFocusListener());
  
      // limit number chars allowed to 11
      dateValTxtFld.addKeyListener(new DateFmtKeyListener(dateValTxtFld, 11));

  }
  
}
