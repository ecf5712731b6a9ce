/*
 * Shows a modal dialog where the user types a report start and end date, then hands back both the
 * typed display text and the converted database form. Each text field has a key listener that
 * filters keystrokes and a focus listener that reformats the entry through pIF and the BusDefs
 * formatters when focus leaves. Pressing OK converts both fields through pIF, and only the start
 * date must convert; Cancel clears the stored dates. Because the dialog is modal, the caller
 * blocks while it shows, then reads getOption and the date getters once it is hidden.
 */
package com.ralnefen.reporting;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class InputDateDlg extends JDialog implements ActionListener
{
    /**
     * Converts typed text to database date strings; the focus listener skips reformatting while
     * this is null.
     */
    protected PersistIF pIF = null;
    protected Frame frame = null;

    /**
     * Raw field text captured when OK is pressed, before conversion.
     */
    protected String m_dispStartDate = null;
    protected String m_dispEndDate = null;
    /**
     * Converted dates, seeded from the constructor arguments, overwritten by a successful OK and
     * nulled by Cancel.
     */
    protected String m_startDate = null;
    protected String m_endDate = null;
    // 0 = OK, 2 = CANCEL
    private int m_option = 2;

    /**
     * Action command strings that link the two buttons to actionPerformed.
     */
    private static final String OK_ACTION = "OK";
    private static final String CANCEL_ACTION = "CN";

    JPanel rootPanel = new JPanel();
    JPanel topPanel = new JPanel();
    JLabel titleLabel = new JLabel();
    JPanel middlePanel = new JPanel();
    JLabel startDateLabel = new JLabel();
    JPanel bottomPanel = new JPanel();
    JButton okBtn = new JButton();
    JButton cancelBtn = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    Border border1;
    JTextField startDateTextFld = new JTextField();
    JLabel endDateLabel = new JLabel();
    JTextField endDateTextFld = new JTextField();
    Border border2;
    FlowLayout flowLayout3 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Builds the layout only, with no owner frame, no pIF and no initial dates.
     */
    public InputDateDlg() throws Exception
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    /**
     * Builds the modal layout, then fills each field from its argument; a null argument leaves the
     * field at 00/00/0000 and its stored date null.
     */
    public InputDateDlg(Frame frame,PersistIF pIF,String startDate,String endDate) throws Exception
    {
        super(frame, "Select Date Range", true);

        this.frame = frame;
        this.pIF = pIF;

        try
        {

            jbInit();

            if(startDate != null)
            {
                m_startDate = startDate;
                startDateTextFld.setText(startDate);
            }
            else
            {
                startDateTextFld.setText("00/00/0000");
            }

            if(endDate != null)
            {
                m_endDate = endDate;
                endDateTextFld.setText(endDate);
            }
            else
            {
                endDateTextFld.setText("00/00/0000");
            }

            // Selects the whole start text so the first keystroke replaces it.
            startDateTextFld.setSelectionStart(0);
            startDateTextFld.setSelectionEnd(startDateTextFld.getText().length());

        }
        catch(Exception e)
        {
            // Drops the held strings and references before rethrowing the failure to the caller.
            System.err.println("InputDateDlg(): Exception = " + e.toString());
            freeMemResources();
            throw e;
        }

    }

    /**
     * Nulls the stored dates and the pIF and frame references, so every date getter returns null
     * afterwards.
     */
    public void freeMemResources()
    {
        m_dispStartDate = null;
        m_dispEndDate = null;
        m_startDate = null;
        m_endDate = null;

        pIF = null;
        frame = null;
    }

    /**
     * Starts at the cancel value and becomes 0 only after OK with a convertible start date, so
     * pressing Cancel reports cancel.
     */
    public int getOption()
    {
        return(m_option);
    }

    public String getDispStartDate()
    {
        return(m_dispStartDate);
    }

    public String getDispEndDate()
    {
        return(m_dispEndDate);
    }

    public String getStartDate()
    {
        return(m_startDate);
    }

    public String getEndDate()
    {
        return(m_endDate);
    }

    private void showErrorDialog(String errMsg)
    {

        JOptionPane.showMessageDialog(this, errMsg, "Error Dialog", JOptionPane.ERROR_MESSAGE);

    }

    /**
     * Dispatches on the button's action command; any other command is ignored.
     */
    public void actionPerformed(ActionEvent e)
    {

        String cmd = e.getActionCommand();


        if(cmd.compareTo(OK_ACTION) == 0)
        {

            // The display text is kept even if conversion below fails.
            m_dispStartDate = startDateTextFld.getText();
            m_dispEndDate = endDateTextFld.getText();

            // if not null than they should be valid dates
            String startDate = pIF.convertToDBDate(m_dispStartDate);
            String endDate = pIF.convertToDBDate(m_dispEndDate);

            // Only the start date decides success: if the end text does not convert, m_endDate
            // keeps its previous value, such as the one passed to the constructor, and the dialog
            // still closes.
            if(startDate != null)
            {
                m_startDate = startDate;
                if(endDate != null) m_endDate = endDate;

                m_option = 0;
                setVisible(false);
            }
            else
            {
                // On failure the dialog stays open and the start text is reselected for retyping.
                showErrorDialog("Invalid Start Date!\nDate Format should be: 00/00/0000");
                startDateTextFld.requestFocus();
                startDateTextFld.setSelectionStart(0);
                startDateTextFld.setSelectionEnd(startDateTextFld.getText().length());
            }

        }
        else
        if(cmd.compareTo(CANCEL_ACTION) == 0)
        {
            // Cancel discards both converted dates so getters report nothing chosen.
            m_option = 2;
            m_startDate = null;
            m_endDate = null;

            setVisible(false);

        }

    }

    /**
     * Filters keyTyped events: digits, '-', '/', backspace and delete pass, anything else is
     * consumed. A digit is also consumed once the text has maxChars characters, unless some text
     * is selected and would be replaced; the length limit only blocks digits.
     */
    final class DateKeyListener extends KeyAdapter
    {
        int maxChars;
        JTextField txtFld;

        public DateKeyListener(JTextField txtFld,int maxChars)
        {
            this.txtFld = txtFld;
            this.maxChars = maxChars;
        }

        public void keyTyped(KeyEvent evt)
        {
            // disable keys if not valid
            char c = evt.getKeyChar();

            // limit length of input
            if(Character.isDigit(c) && (txtFld.getText().length() >= maxChars) && (txtFld.getSelectedText() == null) )
            {
                evt.consume();
            }

            if(!Character.isDigit(c) && (c != '-') && (c != '/') && (c != KeyEvent.VK_BACK_SPACE) && (c != KeyEvent.VK_DELETE) )
            {
                evt.consume();
            }

        }

    }

    /**
     * Selects all text on focus gain and normalizes it on focus loss: pIF converts with the 'D'
     * flag, the result is parsed with the database formatter and rewritten with the display
     * formatter. Text that does not convert or parse becomes 00/00/0000.
     */
    final class InputFldFocusListener extends FocusAdapter
    {

        boolean showingDialog = false;

        public final void focusGained(FocusEvent evt)
        {
            JTextComponent c = (JTextComponent)evt.getSource();
            String s = c.getText();
            int len = s.length();

            c.setSelectionStart(0);
            c.setSelectionEnd(len);
        }

        public final void focusLost(FocusEvent evt)
        {
            JTextComponent c = (JTextComponent)evt.getSource();

            if((pIF != null) && (c != null) )
            {
                // get date from JTextField
                String s = c.getText();
                String dspDate = null;

                // make sure it's a valid date

                String dateStr = pIF.convertToDBDate(s,'D');

                // The placeholder is handled like a failed conversion, so it is never parsed.
                if(dateStr != null && !(dateStr.equals("00/00/0000")) )
                {
                    try
                    {
                        java.util.Date tmpDate = BusDefs.dateDBFormatter.parse(dateStr);
                        dspDate = BusDefs.dateDspFormatter.format(tmpDate);

                        c.setText(dspDate);
                    }
                    catch(Exception e)
                    {
                        c.setText("00/00/0000");
                    }
                }
                else
                {
                    // set data field to "00/00/0000" which maps to null
                   c.setText("00/00/0000");
                }

            }

        }

    }

    /**
     * Builds the widgets, wires the listeners, sizes and positions the dialog, and gives the start
     * field initial focus.
     */
    private void jbInit() throws Exception
    {
        getContentPane().setLayout(borderLayout2);
        // The window close box does nothing, so only OK and Cancel hide the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        rootPanel.setLayout(borderLayout1);
        topPanel.setBackground(Colors.StdPanelColor);
        topPanel.setBorder(Borders.StdBtnPanelBorder);
        topPanel.setLayout(flowLayout1);
        titleLabel.setFont(new java.awt.Font("SansSerif", Font.BOLD, 13));
        titleLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        titleLabel.setText("Please Enter Date(s) For Report:");
              middlePanel.setLayout(gridBagLayout1);
        middlePanel.setBackground(new Color(232, 228, 216));
        startDateLabel.setFont(Fonts.sansSerif_Bold12);
        startDateLabel.setText("Start Date:");
        bottomPanel.setBackground(Colors.StdPanelColor);
        bottomPanel.setBorder(Borders.StdBtnPanelBorder);
        bottomPanel.setLayout(flowLayout3);
        Dimension btnDim = new Dimension(75,35);
        okBtn.setBackground(Colors.StdBtnColor);
        okBtn.setBorder(Borders.defBtnBorder);
        okBtn.setFont(Fonts.sansSerif_Bold12);
        okBtn.setMinimumSize(btnDim);
        okBtn.setPreferredSize(btnDim);
        okBtn.setText("OK");
        okBtn.setDefaultCapable(true);
        okBtn.setActionCommand(OK_ACTION);
        okBtn.addActionListener(this);
        // Making OK the default button lets Enter trigger the OK path.
        getRootPane().setDefaultButton(okBtn);
        cancelBtn.setBackground(Colors.StdBtnColor);
        cancelBtn.setFont(Fonts.sansSerif_Bold12);
        cancelBtn.setBorder(Borders.nonDefBtnBorder);
        cancelBtn.setMinimumSize(btnDim);
        cancelBtn.setPreferredSize(btnDim);
        cancelBtn.setText("CANCEL");
        cancelBtn.setActionCommand(CANCEL_ACTION);
        cancelBtn.addActionListener(this);
        startDateTextFld.setFont(Fonts.sansSerif_12);
        startDateTextFld.setText("00/00/0000");
        startDateTextFld.setPreferredSize(new Dimension(75, 25));
        startDateTextFld.setHorizontalAlignment(SwingConstants.CENTER);
        startDateTextFld.addFocusListener(new InputFldFocusListener());
        // Digits are blocked once the field holds 10 characters, the length of 00/00/0000.
        startDateTextFld.addKeyListener(new DateKeyListener(startDateTextFld,10));
        endDateLabel.setFont(Fonts.sansSerif_Bold12);
        endDateLabel.setIconTextGap(4);
        endDateLabel.setText("End Date:");
        endDateTextFld.setFont(Fonts.sansSerif_12);
        endDateTextFld.setText("00/00/0000");
        endDateTextFld.setPreferredSize(new Dimension(75, 25));
        endDateTextFld.setHorizontalAlignment(SwingConstants.CENTER);
        endDateTextFld.addFocusListener(new InputFldFocusListener());
        endDateTextFld.addKeyListener(new DateKeyListener(endDateTextFld,10));
        bottomPanel.add(okBtn, null);
        bottomPanel.add(cancelBtn, null);
        getContentPane().add(rootPanel, BorderLayout.CENTER);
        rootPanel.add(topPanel, BorderLayout.NORTH);
        topPanel.add(titleLabel, null);
        rootPanel.add(middlePanel, BorderLayout.CENTER);
        rootPanel.add(bottomPanel,  BorderLayout.SOUTH);
        // One grid row: start label and field in columns 0 and 1, end label and field in columns 2
        // and 3; only the fields have weightx 1.0, so they take any extra width.
        middlePanel.add(endDateLabel,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(28, 38, 33, 0), 0, 0));
        middlePanel.add(startDateLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(28, 40, 33, 0), 0, 0));
        middlePanel.add(endDateTextFld,  new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(28, 6, 33, 55), 0, 0));
        middlePanel.add(startDateTextFld,  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(28, 5, 33, 0), 0, 0));
        setResizable(false);

        // pack must run first so getSize below returns the laid-out size.
        pack();

        Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();

        // Centers the dialog horizontally and puts its middle a quarter of the way down the
        // screen; e.g. a 1920x1080 screen and a 400x150 dialog give x = 960-200 = 760 and y =
        // 270-75 = 195. Math.abs keeps the position non-negative when the dialog is larger than
        // the target offset.
        int fWidth = getSize().width / 2;
        int fHeight = getSize().height / 2;

        int sWidth = Math.abs((sdim.width / 2) - fWidth);
        int sHeight = Math.abs((sdim.height / 4) - fHeight);

        setLocation(sWidth, sHeight);

        toFront();

        startDateTextFld.requestFocusInWindow();
    }

}
